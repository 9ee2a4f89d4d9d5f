/*
 * Gives typed access to the asset gallery layout and holds a BackgroundPickerViewModel for
 * binding. The layout has a header with back, close and menu images and a title, seven labels, six
 * dividers and six RecyclerView lists. Callers obtain the binding through inflate, which inflates
 * R.layout.fragment_asset_gallery through the data-binding runtime, and supply the model through
 * setModel, which a concrete subclass implements. The constructor only copies the views it is
 * given into the final fields, after passing the component, root and local field count to the base
 * class.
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

import app.minerel.background.BackgroundPickerViewModel;

import com.misatix.winter_orb.R;

public abstract class FragmentAssetGalleryBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView assetList;
    @NonNull
    public final RecyclerView assetListFive;
    @NonNull
    public final RecyclerView assetListFour;
    @NonNull
    public final RecyclerView assetListSix;
    @NonNull
    public final RecyclerView assetListThree;
    @NonNull
    public final RecyclerView assetListTwo;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final View divider1;
    @NonNull
    public final View divider2;
    @NonNull
    public final View divider3;
    @NonNull
    public final View divider4;
    @NonNull
    public final View divider5;
    @NonNull
    public final View divider6;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final TextView label1;
    @NonNull
    public final TextView label2;
    @NonNull
    public final TextView label3;
    @NonNull
    public final TextView label4;
    @NonNull
    public final TextView label5;
    @NonNull
    public final TextView label6;
    @NonNull
    public final TextView label7;
    @NonNull
    public final ImageView menuImage;
    @NonNull
    public final TextView titleText;
    /**
     * The last model given to setModel, possibly null; subclasses read it when rebinding.
     */
    protected BackgroundPickerViewModel model;

    /**
     * Parameters are grouped by screen section: header views first, then dividers, labels and
     * lists. This differs from the alphabetical field order, so a subclass must follow this exact
     * order. Same-typed neighbours, such as the six lists or seven labels, would still compile if
     * swapped.
     */
    protected FragmentAssetGalleryBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView backImage, ImageView closeImage, ImageView menuImage,
            ConstraintLayout headerLayout, TextView titleText, View divider1, View divider2,
            View divider3, View divider4, View divider5, View divider6, TextView label1,
            TextView label2, TextView label3, TextView label4, TextView label5, TextView label6,
            TextView label7, RecyclerView assetList, RecyclerView assetListTwo,
            RecyclerView assetListThree, RecyclerView assetListFour, RecyclerView assetListFive,
            RecyclerView assetListSix) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.closeImage = closeImage;
        this.menuImage = menuImage;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.divider5 = divider5;
        this.divider6 = divider6;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
        this.label7 = label7;
        this.assetList = assetList;
        this.assetListTwo = assetListTwo;
        this.assetListThree = assetListThree;
        this.assetListFour = assetListFour;
        this.assetListFive = assetListFive;
        this.assetListSix = assetListSix;
    }

    /**
     * The parameter may be null. Each subclass decides how the model reaches the views.
     */
    public abstract void setModel(@Nullable BackgroundPickerViewModel model);

    @NonNull
    public static FragmentAssetGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        // The default component, if one is registered, is passed as the component.
        Object component = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, component);
    }

    @NonNull
    public static FragmentAssetGalleryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflated with no parent and not attached, so the caller places the returned root view.
        return (FragmentAssetGalleryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_asset_gallery, null, false, component);
    }
}
