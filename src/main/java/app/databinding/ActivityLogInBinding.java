/*
 * Holds typed references to the views of the log-in layout, so screen code can reach them without
 * id lookups. Callers get an instance from one of the two inflate methods. The one-argument form
 * passes the default binding component to the two-argument form, which inflates
 * R.layout.activity_log_in through the data-binding runtime and casts the result. The constructor
 * only stores the views it is handed. A concrete subclass must therefore find those views in the
 * inflated tree and pass them in, after giving the base class the binding component, root and
 * local field count.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.misatix.winter_orb.R;

public abstract class ActivityLogInBinding extends ViewDataBinding {
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final TextView forgotPasswordText;
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final TextInputEditText inputEmail;
    @NonNull
    public final TextInputLayout inputEmailLayout;
    @NonNull
    public final TextInputEditText inputPassword;
    @NonNull
    public final TextInputLayout inputPasswordLayout;
    @NonNull
    public final ProgressBar loadingIndicator;
    @NonNull
    public final Button logInButton;
    @NonNull
    public final ConstraintLayout loginContainer;
    @NonNull
    public final ScrollView logInScrollView;
    @NonNull
    public final TextView loginHint;
    @NonNull
    public final TextView loginRegTextView;
    /**
     * The navigation drawer and toolbar are held as bindings of their included layouts rather than
     * as plain views, and unlike every other field here they are annotated nullable.
     */
    @Nullable
    public final NavigationDrawerBinding navView;
    @Nullable
    public final CompanionToolbarBinding toolbar;
    @NonNull
    public final TextView orText;
    @NonNull
    public final TextView privacyPolicyText;
    @NonNull
    public final Button registerButton;
    @NonNull
    public final View view1;
    @NonNull
    public final View view2;

    /**
     * Parameters arrive in the same order as the fields. A subclass that swaps two arguments of
     * the same type, such as view1 and view2 or the two TextInputEditText views, still compiles
     * but wires the wrong views.
     */
    protected ActivityLogInBinding(Object _bindingComponent, View _root, int _localFieldCount,
            DrawerLayout drawerLayout, TextView forgotPasswordText, FrameLayout fragmentContainer,
            TextInputEditText inputEmail, TextInputLayout inputEmailLayout,
            TextInputEditText inputPassword, TextInputLayout inputPasswordLayout,
            ProgressBar loadingIndicator, Button logInButton, ConstraintLayout loginContainer,
            ScrollView logInScrollView, TextView loginHint, TextView loginRegTextView,
            NavigationDrawerBinding navView, CompanionToolbarBinding toolbar, TextView orText,
            TextView privacyPolicyText, Button registerButton, View view1, View view2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drawerLayout = drawerLayout;
        this.forgotPasswordText = forgotPasswordText;
        this.fragmentContainer = fragmentContainer;
        this.inputEmail = inputEmail;
        this.inputEmailLayout = inputEmailLayout;
        this.inputPassword = inputPassword;
        this.inputPasswordLayout = inputPasswordLayout;
        this.loadingIndicator = loadingIndicator;
        this.logInButton = logInButton;
        this.loginContainer = loginContainer;
        this.logInScrollView = logInScrollView;
        this.loginHint = loginHint;
        this.loginRegTextView = loginRegTextView;
        this.navView = navView;
        this.toolbar = toolbar;
        this.orText = orText;
        this.privacyPolicyText = privacyPolicyText;
        this.registerButton = registerButton;
        this.view1 = view1;
        this.view2 = view2;
    }

    @NonNull
    public static ActivityLogInBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLogInBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The layout is inflated with no parent and is not attached, so the caller must place
        // getRoot() in a hierarchy or set it as the content view itself.
        return (ActivityLogInBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_log_in, null, false, component);
    }
}
