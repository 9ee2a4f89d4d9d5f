/*
 * Holds references to one match row of a profile list: name, opponent, score, result, date and
 * status texts, a divider, and the barriers and guidelines that position them inside a constraint
 * root. The static methods inflate profile_match_first_item into an optional parent; a subclass
 * supplies the views through the protected constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

public abstract class ProfileMatchFirstItemBinding extends ViewDataBinding {
    @NonNull
    public final View divider;

    @NonNull
    public final Barrier endBarrier;

    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final TextView opponentText;

    @NonNull
    public final TextView resultText;

    @NonNull
    public final TextView scoreText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final Barrier startBarrier;

    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView dateText;

    /**
     * Twelve views come in an order unlike the field order: start barrier, divider, root, name,
     * end barrier, score, start and end guidelines, opponent, result, date, status. Six TextViews,
     * plus two Barriers and two Guidelines, share types, so swapped arguments would compile
     * without any error.
     */
    protected ProfileMatchFirstItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, Barrier startBarrier, View divider, ConstraintLayout rootLayout, TextView nameText, Barrier endBarrier,
        TextView scoreText, Guideline startGuideline, Guideline endGuideline,
        TextView opponentText, TextView resultText,  TextView dateText, TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.startBarrier = startBarrier;
        this.divider = divider;
        this.rootLayout = rootLayout;
        this.nameText = nameText;
        this.endBarrier = endBarrier;
        this.scoreText = scoreText;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.opponentText = opponentText;
        this.resultText = resultText;
        this.dateText = dateText;
        this.statusText = statusText;
    }

    @NonNull
    public static ProfileMatchFirstItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProfileMatchFirstItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passing a parent with attachToRoot false gives the root that parent's layout params
        // without adding it to the parent.
        return ViewDataBinding.<ProfileMatchFirstItemBinding>inflateInternal(inflater, R.layout.profile_match_first_item, root, attachToRoot, component);
    }
}
