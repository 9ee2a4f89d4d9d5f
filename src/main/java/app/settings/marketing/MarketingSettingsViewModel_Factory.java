/*
 * Dagger factory: create wraps a repository provider, and each get asks that provider for a
 * repository and hands it to newInstance, which calls the view model's constructor.
 */
package app.settings.marketing;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new MarketingSettingsViewModel on each get, from the repository its provider gives.
 */
public final class MarketingSettingsViewModel_Factory implements Factory<MarketingSettingsViewModel> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public MarketingSettingsViewModel_Factory(Provider<SettingsRepository> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public MarketingSettingsViewModel get() {
    // The provider is asked again on every call, so whether view models share one repository
    // depends on how that provider is scoped.
    return newInstance(settingsRepositoryProvider.get());
  }

  public static MarketingSettingsViewModel_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new MarketingSettingsViewModel_Factory(settingsRepositoryProvider);
  }

  public static MarketingSettingsViewModel newInstance(SettingsRepository settingsRepository) {
    return new MarketingSettingsViewModel(settingsRepository);
  }
}
