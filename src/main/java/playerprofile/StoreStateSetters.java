/*
 * Stores an AuthModel in a given EventOptionsSheet's session field.
 */
package playerprofile;

import app.auth.AuthModel;

public abstract class StoreStateSetters {
  public static void setStore(EventOptionsSheet bttmsEventOptionsSheet,
      AuthModel value) {
    bttmsEventOptionsSheet.session = value;
  }
}
