/*
 * Stores an AuthModel in a given FavoriteStoreBottomSheet's tracker field, overwriting any earlier
 * value.
 */
package playerprofile;

import app.auth.AuthModel;

public abstract class FilterSetters {
  public static void setFilter(FavoriteStoreBottomSheet flrFavoriteStoreBottomSheet,
      AuthModel value) {
    flrFavoriteStoreBottomSheet.tracker = value;
  }
}
