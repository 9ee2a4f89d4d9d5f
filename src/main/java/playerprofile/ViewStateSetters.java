/*
 * Stores an AuthModel in a given FavoriteStoreFragment's tracker field.
 */
package playerprofile;

import app.auth.AuthModel;

public abstract class ViewStateSetters {
  public static void setValue(FavoriteStoreFragment fraFavoriteStoreFragment,
      AuthModel value) {
    fraFavoriteStoreFragment.tracker = value;
  }
}
