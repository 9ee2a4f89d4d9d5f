/*
 * Holds the views of a profile edit form: an avatar image, name and bio inputs with their layouts
 * and labels, a save button, a progress indicator, a title, two constraint layouts and an included
 * toolbar binding. The static methods inflate fragment_update_profile into an optional parent; a
 * concrete subclass maps the views and calls the protected constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;
import com.misatix.winter_orb.R;
import com.misatix.winter_orb.features.common.helpers.EditTextSoftKeyBoard;
import com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.TopScaleImageView;

public abstract class FragmentUpdateProfileBinding extends ViewDataBinding {
    @NonNull
    public final TopScaleImageView avatarImage;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final EditTextSoftKeyBoard bioInput;

    @NonNull
    public final TextInputLayout bioInputLayout;

    @NonNull
    public final TextView bioLabel;

    /**
     * Set from the constructor's last parameter, which is named layoutCompanionToolbar there.
     */
    @NonNull
    public final CompanionToolbarBinding companionToolbar;

    @NonNull
    public final EditTextSoftKeyBoard nameInput;

    @NonNull
    public final TextInputLayout nameInputLayout;

    @NonNull
    public final TextView nameLabel;

    @NonNull
    public final CircularProgressIndicator progressIndicator;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Thirteen views come in a fixed order unlike the field order: avatar, content layout, title,
     * progress, name input and its layout, bio input and its layout, save, root, name label, bio
     * label, toolbar. Two ConstraintLayouts, three TextViews, two inputs and two input layouts
     * share types, so swapped arguments would compile.
     */
    protected FragmentUpdateProfileBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TopScaleImageView avatarImage, ConstraintLayout contentLayout,
        TextView titleText, CircularProgressIndicator progressIndicator,
        EditTextSoftKeyBoard nameInput, TextInputLayout nameInputLayout, EditTextSoftKeyBoard bioInput,
        TextInputLayout bioInputLayout, Button saveButton, ConstraintLayout rootLayout,
        TextView nameLabel, TextView bioLabel, CompanionToolbarBinding layoutCompanionToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.progressIndicator = progressIndicator;
        this.nameInput = nameInput;
        this.nameInputLayout = nameInputLayout;
        this.bioInput = bioInput;
        this.bioInputLayout = bioInputLayout;
        this.saveButton = saveButton;
        this.contentLayout = contentLayout;
        this.nameLabel = nameLabel;
        this.bioLabel = bioLabel;
        // The toolbar binding is stored under a different name from its parameter.
        this.companionToolbar = layoutCompanionToolbar;
    }

    @NonNull
    public static FragmentUpdateProfileBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUpdateProfileBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The parent and the attach flag are passed unchanged to the layout inflation.
        return ViewDataBinding.<FragmentUpdateProfileBinding>inflateInternal(inflater, R.layout.fragment_update_profile, root, attachToRoot, component);
    }
}
