/*
 * Stores an AuthModel in a given RemoveSavedEventDialog's dataSource field, replacing any earlier
 * value.
 */
package playerprofile;

import app.auth.AuthModel;

public abstract class EventListStateSetters {
  public static void setEventList(RemoveSavedEventDialog dgbRemoveSavedEventDialog,
      AuthModel value) {
    dgbRemoveSavedEventDialog.dataSource = value;
  }
}
