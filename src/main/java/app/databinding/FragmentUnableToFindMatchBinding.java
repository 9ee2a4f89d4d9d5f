/*
 * Holds the description, icon and title of a no-match error layout and inflates
 * fragment_unable_to_find_match, optionally into a parent. A concrete subclass supplies the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

public abstract class FragmentUnableToFindMatchBinding extends ViewDataBinding {
    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final ImageView errorIcon;

    @NonNull
    public final TextView titleText;

    /**
     * The order is description, icon, title; it must be kept because two parameters share the
     * TextView type.
     */
    protected FragmentUnableToFindMatchBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView descriptionText, ImageView errorIcon, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionText = descriptionText;
        this.errorIcon = errorIcon;
        this.titleText = titleText;
    }

    @NonNull
    public static FragmentUnableToFindMatchBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUnableToFindMatchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passing a parent lets the root take that parent's layout params; with attachToRoot true,
        // the root is also added to the parent right away.
        return ViewDataBinding.<FragmentUnableToFindMatchBinding>inflateInternal(inflater, R.layout.fragment_unable_to_find_match, root, attachToRoot, component);
    }
}
