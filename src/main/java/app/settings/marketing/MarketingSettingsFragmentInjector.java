package app.settings.marketing;

import androidx.lifecycle.ViewModelProvider;

/**
 * Sets the @Inject members that MarketingSettingsFragment declares. DaggerAppComponent calls it.
 */
public abstract class MarketingSettingsFragmentInjector {

    public static void injectViewModelFactory(MarketingSettingsFragment instance,
            ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
