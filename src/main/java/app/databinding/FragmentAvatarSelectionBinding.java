/*
 * Holds references to the avatar selection views and inflates the fragment_avatar_selection
 * layout. A concrete subclass maps the views and passes them to the protected constructor in its
 * parameter order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.misatix.winter_orb.R;

public abstract class FragmentAvatarSelectionBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton applyButton;

    @NonNull
    public final RecyclerView avatarRecycler;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView exitButton;

    @NonNull
    public final TextView titleText;

    /**
     * The parameters come in this order: apply button, list, root, exit button, title. Subclasses
     * must pass the views this way.
     */
    protected FragmentAvatarSelectionBinding(Object _bindingComponent, View _root,
        int _localFieldCount, MaterialButton applyButton, RecyclerView avatarRecycler,
        ConstraintLayout rootLayout, ImageView exitButton, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.applyButton = applyButton;
        this.avatarRecycler = avatarRecycler;
        this.rootLayout = rootLayout;
        this.exitButton = exitButton;
        this.titleText = titleText;
    }

    @NonNull
    public static FragmentAvatarSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAvatarSelectionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent and not attached, so the caller places the returned root view.
        return ViewDataBinding.<FragmentAvatarSelectionBinding>inflateInternal(inflater, R.layout.fragment_avatar_selection, null, false, component);
    }

}
