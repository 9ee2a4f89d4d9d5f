/*
 * Holds the views of the tutorial-completed screen: a scroll view with a title, a close icon, two
 * descriptions and a card list. Either inflate method inflates
 * R.layout.fragment_tutorial_completed through the data-binding runtime, the shorter one using the
 * default binding component. The constructor stores the views a subclass hands in.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.misatix.winter_orb.R;

public abstract class FragmentTutorialCompletedBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView cardList;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView description;
    @NonNull
    public final TextView descriptionTwo;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView title;

    /**
     * Parameters follow the field order. The three TextViews are interchangeable to the compiler,
     * so their positions must be kept.
     */
    protected FragmentTutorialCompletedBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RecyclerView cardList, ImageView closeIcon,
            ConstraintLayout container, TextView description, TextView descriptionTwo,
            ScrollView scrollView, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardList = cardList;
        this.closeIcon = closeIcon;
        this.container = container;
        this.description = description;
        this.descriptionTwo = descriptionTwo;
        this.scrollView = scrollView;
        this.title = title;
    }

    @NonNull
    public static FragmentTutorialCompletedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTutorialCompletedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflated without a parent and not attached, so the caller places the root.
        return (FragmentTutorialCompletedBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tutorial_completed, null, false, component);
    }
}
