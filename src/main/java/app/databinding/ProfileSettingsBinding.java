/*
 * Binds a navigation drawer whose root is a NavigationView. It holds 30 id-marked children: an
 * environment label, profile, inbox and learn sections, six NavigationItem entries with shadow
 * views, and a login/logout area. The constructor maps 31 slots, passes every view to
 * NavigationDrawerBinding and schedules one rebind. No includes or observed fields are used, and a
 * long of dirty bits is the only state, set by invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.navigation.NavigationView;
import com.misatix.winter_orb.R;
import com.misatix.winter_orb.features.common.navigation.NavigationItem;
import com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.TopScaleImageView;

public class ProfileSettingsBinding extends NavigationDrawerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no includes. Slots 1 to 30 come from ids, and slot 0 is the NavigationView
        // root. A new id needs a free slot below 31, the count passed to mapBindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.environmentSetting, 1);
        sViewsWithIds.put(R.id.profileLayout, 2);
        sViewsWithIds.put(R.id.profileIcon, 3);
        sViewsWithIds.put(R.id.avatarIcon, 4);
        sViewsWithIds.put(R.id.whiteOutline, 5);
        sViewsWithIds.put(R.id.policyShadow, 6);
        sViewsWithIds.put(R.id.inboxLayout, 7);
        sViewsWithIds.put(R.id.inboxIcon, 8);
        sViewsWithIds.put(R.id.unreadIcon, 9);
        sViewsWithIds.put(R.id.inboxShadow, 10);
        sViewsWithIds.put(R.id.learnLayout, 11);
        sViewsWithIds.put(R.id.learnIcon, 12);
        sViewsWithIds.put(R.id.shadow1, 13);
        sViewsWithIds.put(R.id.footer, 14);
        sViewsWithIds.put(R.id.settings, 15);
        sViewsWithIds.put(R.id.shadow2, 16);
        sViewsWithIds.put(R.id.privacyPolicy, 17);
        sViewsWithIds.put(R.id.shadow3, 18);
        sViewsWithIds.put(R.id.doNotSell, 19);
        sViewsWithIds.put(R.id.shadow4, 20);
        sViewsWithIds.put(R.id.feedback, 21);
        sViewsWithIds.put(R.id.shadow5, 22);
        sViewsWithIds.put(R.id.deleteAccount, 23);
        sViewsWithIds.put(R.id.shadow6, 24);
        sViewsWithIds.put(R.id.acknowledgements, 25);
        sViewsWithIds.put(R.id.shadow7, 26);
        sViewsWithIds.put(R.id.loginReg, 27);
        sViewsWithIds.put(R.id.loginImageView, 28);
        sViewsWithIds.put(R.id.logInText, 29);
        sViewsWithIds.put(R.id.logOutText, 30);
    }

    /**
     * Only bit 0x1 is used. The constructor's invalidateAll replaces the -1 start value.
     */
    private long mDirtyFlags = -1L;
    public ProfileSettingsBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private ProfileSettingsBinding(final DataBindingComponent bindingComponent, final View root_, final Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order, so each slot is picked by
        // id. For example, slot 25 (R.id.acknowledgements) comes first, slot 4 (R.id.avatarIcon)
        // is the TopScaleImageView, and slot 0 is the NavigationView. Nine arguments are plain
        // Views, so a swap between them compiles silently.
        super(bindingComponent, root_, 0
            , (NavigationItem) bindings[25]
            , (TopScaleImageView) bindings[4]
            , (NavigationItem) bindings[23]
            , (NavigationItem) bindings[19]
            , (TextView) bindings[1]
            , (NavigationItem) bindings[21]
            , (ConstraintLayout) bindings[14]
            , (ImageView) bindings[8]
            , (ConstraintLayout) bindings[7]
            , (View) bindings[10]
            , (ImageView) bindings[12]
            , (ConstraintLayout) bindings[11]
            , (TextView) bindings[29]
            , (TextView) bindings[30]
            , (ImageView) bindings[28]
            , (ConstraintLayout) bindings[27]
            , (NavigationView) bindings[0]
            , (View) bindings[6]
            , (NavigationItem) bindings[17]
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[2]
            , (NavigationItem) bindings[15]
            , (View) bindings[13]
            , (View) bindings[16]
            , (View) bindings[18]
            , (View) bindings[20]
            , (View) bindings[22]
            , (View) bindings[24]
            , (View) bindings[26]
            , (TextView) bindings[9]
            , (ImageView) bindings[5]
        );
        // The root's tag is cleared through navigationView, and setRootTag then attaches this
        // binding to root_.
        this.navigationView.setTag(null);
        setRootTag(root_);
        invalidateAll();
    }
    /**
     * Returns true only from invalidateAll until the next executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Overwrites the bits with 0x1 and schedules executeBindings through requestRebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    /**
     * Stores nothing and returns true for every variableId and value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Always returns false, so no field change requests a rebind.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    /**
     * Clears the bits and touches no view, so the login texts, unread icon and other views keep
     * whatever callers set on them directly.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
