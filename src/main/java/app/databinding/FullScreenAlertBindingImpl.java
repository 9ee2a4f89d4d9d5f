/*
 * Concrete binding that turns an AlertViewModel into the alert screen: a background drawable on
 * rootLayout, four texts, and the text and visibility of both buttons. setAlertModel (or
 * setVariable with id 2) sets dirty bit 0x1, and invalidateAll sets 0x2. Either bit makes
 * executeBindings read the model and its ScreenConfigData and apply every value. Flag reads and
 * writes happen under the object's lock, so a setter that runs during a pass is not lost.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

public class FullScreenAlertBindingImpl extends FullScreenAlertBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the overlay, logo, guideline and bottom gradient are found by id, in slots 7 to 10.
        // None of them receives a bound value.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backgroundOverlay, 7);
        sViewsWithIds.put(R.id.magicLogo, 8);
        sViewsWithIds.put(R.id.middleGuide, 9);
        sViewsWithIds.put(R.id.bottomGradient, 10);
    }
    private final FrameLayout frameLayout;

    public FullScreenAlertBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FullScreenAlertBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers decide which view fills which base field: slot 1 is rootLayout, 2 bodyText,
        // 5 primaryButton, 6 secondaryButton, 3 subtitleText and 4 titleText. The FrameLayout root
        // is in slot 0.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.TextView) bindings[4]
            );
        // The views in slots 0 to 6 are not in the id map and have their tag cleared here.
        // setRootTag then records this binding on the root.
        this.rootLayout.setTag(null);
        this.bodyText.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.subtitleText.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x2 alone marks a full refresh, replacing the all-ones value set by the field
        // initializer.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setAlertModel(app.alert.AlertViewModel AlertModel) {
        this.mAlertModel = AlertModel;
        synchronized(this) {
            // OR-ing keeps a pending full refresh in place. notifyPropertyChanged(2) tells
            // property listeners that variable 2 changed before a rebind is requested.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the id setAlertModel reports. Any other id is refused with false.
        if (2 == variableId) {
            setAlertModel((app.alert.AlertViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared in one locked step, so changes made during this pass set
        // fresh bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views get when the model or its screen config is null: no
        // background drawable, null texts, and both buttons VISIBLE because the hide flags stay
        // false.
        int alertModelScreenBackground = 0;
        int alertModelScreenConfigHideNegativeButtonScreenConfigHideNegativeButtonVISIBLEGONE2 = 0;
        boolean alertModelScreenConfigHideNegativeButton = false;
        java.lang.String alertModelScreenConfigConfirmButtonText = null;
        java.lang.String alertModelScreenConfigAlertTitle = null;
        java.lang.String alertModelScreenConfigNegativeButtonText = null;
        int alertModelScreenConfigHidePositiveButtonScreenConfigHidePositiveButtonVISIBLEGONE1 = 0;
        java.lang.String alertModelScreenConfigMainText = null;
        boolean alertModelScreenConfigHidePositiveButton = false;
        android.graphics.drawable.Drawable alertModelScreenBackgroundCoroutinesRootLayoutGetContextGetDrawableAlertModelScreenBackground = null;
        java.lang.String alertModelScreenConfigSubText = null;
        app.alert.AlertViewModel alertModel = mAlertModel;
        app.alert.ScreenConfigData alertModelScreenConfig = null;

        // 0x3 is true after either a new model (0x1) or invalidateAll (0x2). With neither bit set,
        // no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {



                if (alertModel != null) {
                    // read alertModel.screenBackground
                    alertModelScreenBackground = alertModel.getScreenBackground();
                    // read alertModel.screenConfig
                    alertModelScreenConfig = alertModel.getScreenConfig();
                }
            if ((dirtyFlags & 0x3L) != 0) {
                // A null screen config leaves all its texts null and both hide flags false. The
                // background id read from the model above still applies.
                if(alertModelScreenConfig != null) {
                    // read alertModel.screenConfig.confirmButtonText
                    alertModelScreenConfigConfirmButtonText = alertModelScreenConfig.getConfirmButtonText();
                    // read alertModel.screenConfig.subText
                    alertModelScreenConfigSubText = alertModelScreenConfig.getSubText();
                    // read alertModel.screenConfig.hidePositiveButton
                    alertModelScreenConfigHidePositiveButton = alertModelScreenConfig.getHidePositiveButton();
                    // read alertModel.screenConfig.mainText
                    alertModelScreenConfigMainText = alertModelScreenConfig.getMainText();
                    // read alertModel.screenConfig.alertTitle
                    alertModelScreenConfigAlertTitle = alertModelScreenConfig.getAlertTitle();
                    // read alertModel.screenConfig.hideNegativeButton
                    alertModelScreenConfigHideNegativeButton = alertModelScreenConfig.getHideNegativeButton();
                    // read alertModel.screenConfig.negativeButtonText
                    alertModelScreenConfigNegativeButtonText = alertModelScreenConfig.getNegativeButtonText();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(alertModelScreenConfigHidePositiveButton) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(alertModelScreenConfigHideNegativeButton) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read alertModel.screenBackground
                alertModelScreenBackgroundCoroutinesRootLayoutGetContextGetDrawableAlertModelScreenBackground = (alertModelScreenBackground != 0) ? getRoot().getContext().getDrawable(alertModelScreenBackground) : null;

                // read alertModel.screenConfig.hidePositiveButton ? View.GONE : View.VISIBLE
                alertModelScreenConfigHidePositiveButtonScreenConfigHidePositiveButtonVISIBLEGONE1 = ((alertModelScreenConfigHidePositiveButton) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read alertModel.screenConfig.hideNegativeButton ? View.GONE : View.VISIBLE
                alertModelScreenConfigHideNegativeButtonScreenConfigHideNegativeButtonVISIBLEGONE2 = ((alertModelScreenConfigHideNegativeButton) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // A background id of 0 yields a null drawable; any other id is resolved through the root
        // view's context. The hide flags map true to GONE and false to VISIBLE. The pairings are:
        // bodyText shows alertTitle, subtitleText mainText, titleText subText, primaryButton the
        // negative text governed by hideNegativeButton, and secondaryButton the confirm text
        // governed by hidePositiveButton.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, alertModelScreenBackgroundCoroutinesRootLayoutGetContextGetDrawableAlertModelScreenBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bodyText, alertModelScreenConfigAlertTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryButton, alertModelScreenConfigNegativeButtonText);
            // For example, a config with hideNegativeButton true and hidePositiveButton false
            // leaves primaryButton GONE and secondaryButton VISIBLE.
            this.primaryButton.setVisibility(alertModelScreenConfigHideNegativeButtonScreenConfigHideNegativeButtonVISIBLEGONE2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryButton, alertModelScreenConfigConfirmButtonText);
            this.secondaryButton.setVisibility(alertModelScreenConfigHidePositiveButtonScreenConfigHidePositiveButtonVISIBLEGONE1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, alertModelScreenConfigMainText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, alertModelScreenConfigSubText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): alertModel
        flag 1 (0x2L): null
        flag 2 (0x4L): alertModel.screenConfig.hidePositiveButton
        flag 3 (0x8L): alertModel.screenConfig.hidePositiveButton
        flag 4 (0x10L): alertModel.screenConfig.hideNegativeButton
        flag 5 (0x20L): alertModel.screenConfig.hideNegativeButton
    flag mapping end*/
}
