/*
 * Two static setters fill fields of a given ProfileFragment. One stores an AuthModel in
 * playerStore and the other a PlayerProfileService in profileRepository; a null value is stored as
 * is.
 */
package playerprofile;

import app.auth.AuthModel;
import app.profile.PlayerProfileService;

public abstract class ListStateSetters {
  public static void setSubscription(ProfileFragment fraProfileFragment,
      AuthModel value) {
    fraProfileFragment.playerStore = value;
  }

  public static void setCallback(ProfileFragment fraProfileFragment,
      PlayerProfileService value) {
    fraProfileFragment.profileRepository = value;
  }
}
