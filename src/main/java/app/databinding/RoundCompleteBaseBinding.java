/*
 * Holds typed references to the views of the round-complete screen: the winning and losing player
 * texts, the score texts, the guidelines and an included timer layout. A subclass passes in the
 * views it found, including the timer's child binding. The inflate overloads delegate to the data
 * binding runtime with that layout resource. They accept a parent and an attach flag, so the
 * screen can be inflated directly into a container.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;
import com.misatix.winter_orb.features.player.customviews.CurvedTextView;

public abstract class RoundCompleteBaseBinding extends ViewDataBinding {
  /**
   * A guideline is a layout helper with no drawn content; it is held here so its position can be
   * changed in code.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Guideline bottomGuide;

  @NonNull
  public final TextView explanationText;

  @NonNull
  public final TextView invisibleBuffer;

  @NonNull
  public final View loserPaddingLine;

  @NonNull
  public final TextView loserPlayerDisplayName;

  @NonNull
  public final TextView loserPlayerName;

  @NonNull
  public final TextView loserPlayerScore;

  @NonNull
  public final TextView nextRoundText;

  @NonNull
  public final TextView roundDescription;

  /**
   * Child binding of the included timer layout, not a view. The subclass registers it as a
   * contained binding.
   */
  @NonNull
  public final TimerBaseBinding timerLayout;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline topPaddingGuideline;

  /**
   * A custom text view type, so the subclass has to cast its slot to this class.
   */
  @NonNull
  public final CurvedTextView victoryLabel;

  @NonNull
  public final TextView winningPlayerDisplayName;

  @NonNull
  public final TextView winningPlayerName;

  @NonNull
  public final TextView winningPlayerScore;

  /**
   * All fifteen references are stored as given. The parameter order is alphabetical by field name
   * and differs from the order the views appear in the layout.
   */
  protected RoundCompleteBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline bottomGuide, TextView explanationText, TextView invisibleBuffer,
      View loserPaddingLine, TextView loserPlayerDisplayName, TextView loserPlayerName,
      TextView loserPlayerScore, TextView nextRoundText, TextView roundDescription,
      TimerBaseBinding timerLayout, Guideline topPaddingGuideline, CurvedTextView victoryLabel,
      TextView winningPlayerDisplayName, TextView winningPlayerName, TextView winningPlayerScore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomGuide = bottomGuide;
    this.explanationText = explanationText;
    this.invisibleBuffer = invisibleBuffer;
    this.loserPaddingLine = loserPaddingLine;
    this.loserPlayerDisplayName = loserPlayerDisplayName;
    this.loserPlayerName = loserPlayerName;
    this.loserPlayerScore = loserPlayerScore;
    this.nextRoundText = nextRoundText;
    this.roundDescription = roundDescription;
    this.timerLayout = timerLayout;
    this.topPaddingGuideline = topPaddingGuideline;
    this.victoryLabel = victoryLabel;
    this.winningPlayerDisplayName = winningPlayerDisplayName;
    this.winningPlayerName = winningPlayerName;
    this.winningPlayerScore = winningPlayerScore;
  }

  @NonNull
  public static RoundCompleteBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses DataBindingUtil's default component, which may be null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RoundCompleteBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object _bindingComponent) {
    // The parent and the attach flag are passed to the inflater unchanged.
    return ViewDataBinding.<RoundCompleteBaseBinding>inflateInternal(inflater, R.layout.round_complete_fragment, parent, attachToParent, _bindingComponent);
  }
}
