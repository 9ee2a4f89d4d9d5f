/*
 * Holds direct references to the views of a drawer-based screen, including two included bindings
 * for a navigation drawer and a toolbar, and inflates the activity_register layout. A concrete
 * subclass maps the inflated tree and calls the protected constructor with the views in its
 * parameter order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.misatix.winter_orb.R;

public abstract class ActivityRegisterBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout containerA;

    @NonNull
    public final FrameLayout containerB;

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final FrameLayout fragmentContainerHomeScreen;

    @NonNull
    public final CompanionToolbarBinding layoutCompanionToolbar;

    @NonNull
    public final NavigationDrawerBinding layoutNavView;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The parameter order differs from the field order (layoutNavView comes before
     * layoutCompanionToolbar), and subclasses must pass views in this order. _localFieldCount
     * sizes the base class's table of observed fields.
     */
    protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout containerA, FrameLayout containerB, DrawerLayout drawerLayout,
        FrameLayout fragmentContainerHomeScreen, NavigationDrawerBinding layoutNavView,
        CompanionToolbarBinding layoutCompanionToolbar, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerA = containerA;
        this.containerB = containerB;
        this.drawerLayout = drawerLayout;
        this.fragmentContainerHomeScreen = fragmentContainerHomeScreen;
        this.layoutNavView = layoutNavView;
        this.layoutCompanionToolbar = layoutCompanionToolbar;
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls back to the default component set through DataBindingUtil, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller adds the root view itself;
        // the concrete type returned is whatever binding the library maps to this layout.
        return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, null, false, component);
    }

}
