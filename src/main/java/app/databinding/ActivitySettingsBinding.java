/*
 * Holds the views of a settings screen, among them an included toolbar binding and a marketing
 * settings section, plus the MarketingSettingsViewModel variable the layout binds to. Callers
 * inflate activity_settings through the static methods and supply the model with setSettingsModel,
 * which a concrete subclass implements.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;
import com.misatix.winter_orb.features.common.ui.SettingsSectionUI;
import app.settings.marketing.MarketingSettingsViewModel;

public abstract class ActivitySettingsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView helpButton;

    @NonNull
    public final SettingsSectionUI marketingSection;

    /**
     * Protected so that the subclass can store the model in setSettingsModel and read it when
     * binding; it stays null until set.
     */
    protected MarketingSettingsViewModel settingsModel;

    @NonNull
    public final CompanionToolbarBinding layoutCompanionToolbar;

    @NonNull
    public final TextView titleText;

    /**
     * The parameter order differs from the field order: the toolbar binding comes first and
     * helpButton last.
     */
    protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CompanionToolbarBinding layoutCompanionToolbar, TextView titleText, ImageView backButton,
        SettingsSectionUI marketingSection, ImageView helpButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.helpButton = helpButton;
        this.marketingSection = marketingSection;
        this.layoutCompanionToolbar = layoutCompanionToolbar;
        this.titleText = titleText;
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component from DataBindingUtil, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent and no attach, so the caller places the returned root view.
        return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, null, false, component);
    }

    /**
     * Implemented by the concrete binding; the annotation allows null.
     */
    public abstract void setSettingsModel(@Nullable MarketingSettingsViewModel settingsModel);
}
