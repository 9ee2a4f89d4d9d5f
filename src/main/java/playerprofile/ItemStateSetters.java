/*
 * Stores an AuthModel in a given SavedEventsViewAllFragment's analytics field, overwriting any
 * earlier value.
 */
package playerprofile;

import app.auth.AuthModel;

public abstract class ItemStateSetters {
  public static void setItem(SavedEventsViewAllFragment virSavedEventsViewAllFragment,
      AuthModel value) {
    virSavedEventsViewAllFragment.analytics = value;
  }
}
