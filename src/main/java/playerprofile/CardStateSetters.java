/*
 * Stores an AuthModel in a given AvatarPickerFragment's analyticsTracker field.
 */
package playerprofile;

import app.auth.AuthModel;

public abstract class CardStateSetters {
  public static void setCard(AvatarPickerFragment flrAvatarPickerFragment,
      AuthModel value) {
    flrAvatarPickerFragment.analyticsTracker = value;
  }
}
