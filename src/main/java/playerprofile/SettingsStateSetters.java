/*
 * Stores an AuthModel in a given FavoriteStoreDialog's navigator field.
 */
package playerprofile;

import app.auth.AuthModel;

public abstract class SettingsStateSetters {
  public static void setSettings(FavoriteStoreDialog dgbFavoriteStoreDialog,
      AuthModel value) {
    dgbFavoriteStoreDialog.navigator = value;
  }
}
