/*
 * Holds the 21 views of a leaderboard player row as public final fields. The player block has
 * name, points, rank, record and win-percentage values with their titles, and the opponent block
 * has a name and match and game win-percentage values with titles. The rest are four
 * ConstraintLayout containers, two guidelines and a divider. Fields are set once in the
 * constructor, and no rebind logic lives here, so a subclass supplies it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class LeaderboardPlayerBindingBase extends ViewDataBinding {
  /**
   * This is an inner ConstraintLayout, not the row's root: LeaderboardPlayerBinding fills it from
   * slot 9 and keeps slot 0 separately.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline guidelineOpponent;

  @NonNull
  public final Guideline guidelinePlayer;

  /**
   * This container is also not the root; LeaderboardPlayerBinding fills it from slot 1.
   */
  @NonNull
  public final ConstraintLayout leaderboardPlayerLayoutContainer;

  @NonNull
  public final TextView matchWinPercentageOpponentTitle;

  @NonNull
  public final TextView opponentGameWinPercentage;

  @NonNull
  public final TextView opponentGameWinPercentageTitle;

  @NonNull
  public final TextView opponentMatchWinPercentage;

  @NonNull
  public final ConstraintLayout opponentsInformation;

  @NonNull
  public final TextView opponentsName;

  @NonNull
  public final ConstraintLayout playerInformation;

  @NonNull
  public final TextView playersName;

  @NonNull
  public final TextView playersPoints;

  @NonNull
  public final TextView playersRank;

  @NonNull
  public final TextView playersRecord;

  @NonNull
  public final TextView playersWinPercentage;

  @NonNull
  public final TextView pointsTitle;

  @NonNull
  public final TextView rankTitle;

  @NonNull
  public final TextView recordTitle;

  @NonNull
  public final TextView winPercentageTitle;

  /**
   * Takes the views in alphabetical order of field name, each already cast. Because 14 of the
   * parameters are TextView, two swapped text arguments still compile but put the wrong view in a
   * field.
   */
  protected LeaderboardPlayerBindingBase(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final ConstraintLayout constraintLayout, final View divider,
      final Guideline guidelineOpponent, final Guideline guidelinePlayer,
      final ConstraintLayout leaderboardPlayerLayoutContainer,
      final TextView matchWinPercentageOpponentTitle, final TextView opponentGameWinPercentage,
      final TextView opponentGameWinPercentageTitle, final TextView opponentMatchWinPercentage,
      final ConstraintLayout opponentsInformation, final TextView opponentsName,
      final ConstraintLayout playerInformation, final TextView playersName,
      final TextView playersPoints, final TextView playersRank, final TextView playersRecord,
      final TextView playersWinPercentage, final TextView pointsTitle, final TextView rankTitle,
      final TextView recordTitle, final TextView winPercentageTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.divider = divider;
    this.guidelineOpponent = guidelineOpponent;
    this.guidelinePlayer = guidelinePlayer;
    this.leaderboardPlayerLayoutContainer = leaderboardPlayerLayoutContainer;
    this.matchWinPercentageOpponentTitle = matchWinPercentageOpponentTitle;
    this.opponentGameWinPercentage = opponentGameWinPercentage;
    this.opponentGameWinPercentageTitle = opponentGameWinPercentageTitle;
    this.opponentMatchWinPercentage = opponentMatchWinPercentage;
    this.opponentsInformation = opponentsInformation;
    this.opponentsName = opponentsName;
    this.playerInformation = playerInformation;
    this.playersName = playersName;
    this.playersPoints = playersPoints;
    this.playersRank = playersRank;
    this.playersRecord = playersRecord;
    this.playersWinPercentage = playersWinPercentage;
    this.pointsTitle = pointsTitle;
    this.rankTitle = rankTitle;
    this.recordTitle = recordTitle;
    this.winPercentageTitle = winPercentageTitle;
  }
}
