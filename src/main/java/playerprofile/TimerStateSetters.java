/*
 * Stores an AuthModel in a given MatchHistoryFragment's sourceTag field.
 */
package playerprofile;

import app.auth.AuthModel;

public abstract class TimerStateSetters {
  public static void setTimer(MatchHistoryFragment fraMatchHistoryFragment,
      AuthModel value) {
    fraMatchHistoryFragment.sourceTag = value;
  }
}
