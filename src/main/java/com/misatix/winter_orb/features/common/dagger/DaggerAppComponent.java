/*
 * Wires the app's dependencies by hand: a Builder takes the AppModule, build() makes an
 * AppComponentImpl, and its constructor runs initialize, which turns the module into one Provider
 * field per dependency type. Each inject overload of AppComponent forwards to a private inject
 * method that reads values from those providers and hands each one, with the target, to a static
 * injector or setter helper of the target's class, in a fixed sequence per target. The provider
 * fields are the only state, and every inject call on one component shares them. The tournament
 * round provider alone is memoized with DoubleCheck, and getAuthModel reads the same AuthModel
 * provider the screens use. appModule must be set on the Builder before build, and no inject call
 * can run before build returns.
 */
package com.misatix.winter_orb.features.common.dagger;

import androidx.lifecycle.ViewModel;
import app.auth.AuthModel;
import app.carddetail.CardDetailsFragment;
import app.carddetail.CardDetailsFragmentInjector;
import app.cardsearch.CardResultsFragment;
import app.cardsearch.CardResultsFragmentInjector;
import app.chapterlist.HomeOptionsFragment;
import app.chapterlist.HomeOptionsFragmentInjector;
import app.config.AppComponent;
import app.config.ConfigRepository;
import app.dradaria.ui.ChapterVideoFragment;
import app.dradaria.ui.ChapterVideoFragmentInjector;
import app.draft.DeckBuildingFragment;
import app.draft.DeckBuildingFragmentSetters;
import app.draft.DraftFragment;
import app.draft.DraftFragmentAccessor;
import app.draft.PairingsFragment;
import app.draft.PairingsFragmentAccessor;
import app.draft.TournamentRoundFragment;
import app.draft.TournamentRoundFragmentInjector;
import app.event.EventSetupFragment;
import app.event.EventSetupFragmentInjector;
import app.event.ui.EditProfileFragmentInjector;
import app.event.ui.LateRegistrationFragment;
import app.event.ui.LateRegistrationFragmentInjector;
import app.event.ui.PlayerRoundFragment;
import app.event.ui.PlayerRoundFragmentInjector;
import app.event.ui.RoundCompleteFragment;
import app.event.ui.RoundCompleteFragmentInjector;
import app.gamesetup.MineRelSetupFragment;
import app.gamesetup.MineRelSetupFragmentInjector;
import app.home.PlayHostFragment;
import app.home.PlayHostFragmentInjector;
import app.home.PlayJoinFragment;
import app.home.PlayJoinFragmentInjector;
import app.hostevent.HostEventFragment;
import app.hostevent.HostEventFragmentInjector;
import app.join.JoinEventFragment;
import app.join.JoinEventFragmentInjector;
import app.leaderboard2.MatchLobbyFragment;
import app.leaderboard2.MatchLobbyFragmentInjector;
import app.lobby.JoinTeamFragment;
import app.lobby.JoinTeamFragmentInjector;
import app.lobby.LobbyFragment;
import app.lobby.LobbyFragmentInjector;
import app.lobby.LobbyWaitFragment;
import app.lobby.LobbyWaitFragmentInjector;
import app.lobby.TeamInfoFragment;
import app.lobby.TeamInfoFragmentInjector;
import app.lobby.TwoHeadedGiantOptionsFragment;
import app.lobby.TwoHeadedGiantOptionsFragmentInjector;
import app.lobby2.ManaBinder;
import app.lobby2.ManaBinderAlt;
import app.lobby2.PlayerLobbyFragment;
import app.lobby2.PlayerWaitingFragment;
import app.match.JoinQueueFragment;
import app.match.ReferenceBinder;
import app.minerel.background.GalleryFragment;
import app.minerel.background.GalleryFragmentInjector;
import app.norbenix.NorbeNixFragment;
import app.norbenix.NorbeNixFragment2;
import app.norbenix.NorbeNixFragment2Injector;
import app.norbenix.NorbeNixFragmentInjector;
import app.profile.PlayerProfileService;
import app.push.OnboardingCallback;
import app.settings.marketing.MarketingSettingsFragment;
import app.settings.marketing.MarketingSettingsFragmentInjector;
import app.settings.marketing.MarketingSettingsViewModel;
import app.settings.marketing.MarketingSettingsViewModel_Factory;
import app.settings.marketing.SettingsRepository;
import app.setup.MineRelSetupChooserFragment;
import app.setup.MineRelSetupChooserFragmentInjector;
import app.shared.UserSettingsRepository;
import app.storelocator.AutoCompleteFragment;
import app.storelocator.AutoCompleteFragmentInjector;
import app.storelocator.SavedStoresAndEventsViewAllFragment;
import app.storelocator.SavedStoresAndEventsViewAllFragmentInjector;
import app.storelocator.StoreAndEventLocatorFragment;
import app.storelocator.StoreAndEventLocatorFragmentInjector;
import app.storelocator.StoreLocatorFragment;
import app.storelocator.StoreLocatorFragmentInjector;
import app.tournament.flow.TournamentRoundContract;
import app.tutorial.TutorialFragment;
import app.tutorial.TutorialFragmentInjector;
import app.viewmodel.MapViewModelFactory;
import app.zaltemex.MineRelFragment;
import app.zaltemex.MineRelFragmentInjector;
import auth.GrantStore;
import cardsearch.CardSearchFragment2;
import cardsearch.CardSearchFragment2Injector;
import cardsearch.SearchFragment;
import cardsearch.SearchFragment2;
import cardsearch.SearchFragment2Injector;
import cardsearch.SearchFragmentInjector;
import com.misatix.winter_orb.features.common.errors.GeneralErrorActivity;
import com.misatix.winter_orb.features.common.navigation.LogInActivity;
import com.misatix.winter_orb.features.common.navigation.LogInActivityInjector;
import com.misatix.winter_orb.features.common.navigation.NavigationDrawerActivity;
import com.misatix.winter_orb.features.common.navigation.NavigationDrawerActivityInjector;
import com.misatix.winter_orb.features.common.navigation.RegisterActivity;
import com.misatix.winter_orb.features.common.navigation.RegisterActivityInjector;
import com.misatix.winter_orb.features.common.navigation.UpdateUserInfoActivity;
import com.misatix.winter_orb.features.common.navigation.UpdateUserInfoActivityInjector;
import com.misatix.winter_orb.features.common.services.SyndicateMessenger.NotificationService;
import com.misatix.winter_orb.features.common.services.SyndicateMessenger.NotificationServiceInjector;
import com.misatix.winter_orb.features.homescreen.fragments.contentfulhomepage.HomePage;
import com.misatix.winter_orb.features.homescreen.fragments.contentfulhomepage.HomePageInjector;
import com.misatix.winter_orb.features.loading.LoadingActivity;
import com.misatix.winter_orb.features.loading.LoadingActivityInjector;
import com.misatix.winter_orb.features.loading.RouterActivity;
import com.misatix.winter_orb.features.loading.RouterActivityInjector;
import com.misatix.winter_orb.features.loading.home.HomeViewActivity;
import com.misatix.winter_orb.features.loading.home.HomeViewActivityInjector;
import com.misatix.winter_orb.features.loading.home.ReleaseTeaserFragment;
import com.misatix.winter_orb.features.loading.home.ReleaseTeaserFragmentInjector;
import com.misatix.winter_orb.features.minerel.MineRel;
import com.misatix.winter_orb.features.minerel.MineRelInjector;
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventdetail.StoreDetailActivity;
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter.StoreFilterFragment;
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter.StoreFilterFragmentInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;
import learn.LearnFragment;
import learn.LearnFragmentInjector;
import match.ui.MatchFragment;
import match.ui.MatchFragmentInjector;
import obsarex.ObsaRexFragment;
import obsarex.ObsaRexFragmentInjector;
import pairing.RoundPairingsFragment;
import playerprofile.AvatarPickerFragment;
import playerprofile.CardStateSetters;
import playerprofile.EventListStateSetters;
import playerprofile.EventOptionsSheet;
import playerprofile.FavoriteStoreBottomSheet;
import playerprofile.FavoriteStoreDialog;
import playerprofile.FavoriteStoreFragment;
import playerprofile.FilterSetters;
import playerprofile.ItemStateSetters;
import playerprofile.ListStateSetters;
import playerprofile.MatchHistoryFragment;
import playerprofile.NotificationStateSetters;
import playerprofile.ProfileFragment;
import playerprofile.RemoveSavedEventDialog;
import playerprofile.ReportReasonSheet;
import playerprofile.SavedEventsViewAllFragment;
import playerprofile.SettingsStateSetters;
import playerprofile.StoreStateSetters;
import playerprofile.TimerStateSetters;
import playerprofile.ViewStateSetters;
import profile.ProfileHost;
import profile.ProfileHostInjector;

/**
 * The app's component, kept by hand in the shape Dagger generates (this build runs no annotation
 * processing). Each inject overload of AppComponent sets exactly the @Inject members its class and
 * the class's superclasses declare, from the module's providers.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAppComponent {
  // No instance of the outer class is ever made; it only hosts builder() and the nested types.
  private DaggerAppComponent() {
  }

  // Each call returns a fresh Builder, so separate callers never share a half-set module.
  public static Builder builder() {
    return new Builder();
  }

  // Collects the single required AppModule. Each build() makes a new component with its own
  // providers.
  public static final class Builder {
    /**
     * Stays null until appModule(...) is called; build() checks it before anything else happens.
     */
    private AppModule appModule;

    private Builder() {
    }

    /**
     * checkNotNull throws NullPointerException on a null module, so the error surfaces at this
     * call rather than later in build(). Returning this lets the caller chain straight into
     * build().
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public AppComponent build() {
      // Throws IllegalStateException naming AppModule when appModule(...) was never called, so no
      // component with unset providers can be built.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // Two components built from the same module each wrap their own DoubleCheck round provider,
      // so they hold separate round objects even though the module is shared.
      return new AppComponentImpl(appModule);
    }
  }

  private static final class AppComponentImpl implements AppComponent {
    private final AppModule appModule;

    private final AppComponentImpl appComponentImpl = this;

    /**
     * The module builds its shared objects once, in its constructor, and its getters return those
     * same instances, so these providers hand every target the same AuthModel, ConfigRepository,
     * PlayerProfileService, OnboardingCallback, GrantStore and UserSettingsRepository. The
     * TournamentRoundContract and SettingsRepository providers build a new object on each get, as
     * the module's create methods do.
     */
    private Provider<AuthModel> cacheProvider;

    private Provider<ConfigRepository> repositoryProvider;

    /**
     * The PlayerProfileService goes to six targets: the register, update-user-info and log-in
     * activities, and the event setup, edit profile and profile fragments.
     */
    private Provider<PlayerProfileService> apiServiceProvider;

    /**
     * The OnboardingCallback reaches the five drawer-based activities, NotificationService and
     * LoadingActivity.
     */
    private Provider<OnboardingCallback> contentRepositoryProvider;

    /**
     * Read only by injectLoadingActivity, which passes the GrantStore to its refresh-token helper.
     */
    private Provider<GrantStore> storageProvider;

    /**
     * After initialize this holds a DoubleCheck wrapper. The first get builds the round through
     * the module, and every later get on this component returns that same object.
     */
    private Provider<TournamentRoundContract> dataMapperProvider;

    /**
     * No inject method reads this; its one use is as an argument to SwarmIntelligenceFactory in
     * initialize.
     */
    private Provider<UserSettingsRepository> databaseProvider;

    private Provider<SettingsRepository> swarmIntelligenceProvider;

    /**
     * Typed to the concrete view model, which is why mapOfClassOfAndProviderOfViewModel needs a
     * raw cast to file it under Provider<ViewModel>.
     */
    private Provider<MarketingSettingsViewModel> marketingSettingsViewModelProvider;

    /**
     * Every provider field is assigned inside initialize before this constructor returns, so once
     * build() hands the component out the inject methods never meet a null provider.
     */
    private AppComponentImpl(AppModule appModuleParam) {
      this.appModule = appModuleParam;
      initialize(appModuleParam);
    }

    /**
     * The view model factory knows MarketingSettingsViewModel only; each create asks its provider
     * for a new view model.
     */
    private Map<Class<?>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
      // The map is immutable and has one key, so a lookup for any other ViewModel class finds
      // nothing here. The raw (Provider) cast is needed because Java generics are invariant: a
      // Provider<MarketingSettingsViewModel> is not a Provider<ViewModel>. The class-level
      // SuppressWarnings covers the unchecked conversion.
      return Collections.<Class<?>, Provider<ViewModel>>singletonMap(
          MarketingSettingsViewModel.class, (Provider) marketingSettingsViewModelProvider);
    }

    private MapViewModelFactory mapViewModelFactory() {
      // Builds a new map and a new factory on each call. Its one caller,
      // injectMarketingSettingsFragment, therefore gives each fragment its own factory, though all
      // of them draw on the same view model provider.
      return new MapViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    private void initialize(final AppModule appModuleParam) {
      // These five providers are stored unwrapped, so each get goes back to the module. Any
      // sharing of their values comes from the module returning one object, not from this
      // component.
      this.cacheProvider = CacheFactory.create(appModuleParam);
      this.repositoryProvider = RepositoryFactory.create(appModuleParam);
      this.apiServiceProvider = ApiServiceFactory.create(appModuleParam);
      this.contentRepositoryProvider = ContentRepositoryFactory.create(appModuleParam);
      this.storageProvider = StorageFactory.create(appModuleParam);
      // One round model for the component: the home activity, the round and deck-building screens
      // and the drawer's end and drop read and post the same round.
      this.dataMapperProvider = DoubleCheck.provider(DataMapperFactory.create(appModuleParam));
      this.databaseProvider = DatabaseFactory.create(appModuleParam);
      // Keeps the two providers, not values taken from them, so both must be assigned above.
      this.swarmIntelligenceProvider =
          SwarmIntelligenceFactory.create(appModuleParam, databaseProvider, cacheProvider);
      // Receives the current value of swarmIntelligenceProvider, so it must run after the
      // statement above; moving it earlier would pass null into the view model factory.
      this.marketingSettingsViewModelProvider =
          MarketingSettingsViewModel_Factory.create(swarmIntelligenceProvider);
    }

    /**
     * Calls the same provider the inject methods use for AuthModel, so it yields whatever the
     * module hands out on each get; this component caches no value of its own.
     */
    @Override
    public AuthModel getAuthModel() {
      return cacheProvider.get();
    }

    /**
     * Each overload forwards to its private inject method and drops the returned instance. Java
     * picks the overload by the argument's static type, so a subclass passed in as its parent type
     * gets only the parent's sequence of calls.
     */
    @Override
    public void inject(FavoriteStoreFragment instance) {
      injectFavoriteStoreFragment(instance);
    }

    @Override
    public void inject(PlayerLobbyFragment instance) {
      injectPlayerLobbyFragment(instance);
    }

    @Override
    public void inject(RouterActivity instance) {
      injectRouterActivity(instance);
    }

    @Override
    public void inject(GalleryFragment instance) {
      injectGalleryFragment(instance);
    }

    @Override
    public void inject(AvatarPickerFragment instance) {
      injectAvatarPickerFragment(instance);
    }

    @Override
    public void inject(MineRelFragment instance) {
      injectMineRelFragment(instance);
    }

    @Override
    public void inject(RegisterActivity instance) {
      injectRegisterActivity(instance);
    }

    @Override
    public void inject(UpdateUserInfoActivity instance) {
      injectUpdateUserInfoActivity(instance);
    }

    @Override
    public void inject(HomeOptionsFragment instance) {
      injectHomeOptionsFragment(instance);
    }

    @Override
    public void inject(MineRelSetupFragment instance) {
      injectMineRelSetupFragment(instance);
    }

    @Override
    public void inject(MatchFragment instance) {
      injectMatchFragment(instance);
    }

    @Override
    public void inject(ReportReasonSheet instance) {
      injectReportReasonSheet(instance);
    }

    @Override
    public void inject(EventSetupFragment instance) {
      injectEventSetupFragment(instance);
    }

    @Override
    public void inject(FavoriteStoreBottomSheet instance) {
      injectFavoriteStoreBottomSheet(instance);
    }

    @Override
    public void inject(CardResultsFragment instance) {
      injectCardResultsFragment(instance);
    }

    @Override
    public void inject(StoreDetailActivity instance) {
      injectStoreDetailActivity(instance);
    }

    @Override
    public void inject(FavoriteStoreDialog instance) {
      injectFavoriteStoreDialog(instance);
    }

    @Override
    public void inject(PlayerRoundFragment instance) {
      injectPlayerRoundFragment(instance);
    }

    /**
     * GeneralErrorActivity declares no @Inject members, so the activity is left as passed in.
     */
    @Override
    public void inject(GeneralErrorActivity instance) {
    }

    @Override
    public void inject(ChapterVideoFragment instance) {
      injectChapterVideoFragment(instance);
    }

    @Override
    public void inject(LobbyWaitFragment instance) {
      injectLobbyWaitFragment(instance);
    }

    @Override
    public void inject(ObsaRexFragment instance) {
      injectObsaRexFragment(instance);
    }

    @Override
    public void inject(NorbeNixFragment2 instance) {
      injectNorbeNixFragment2(instance);
    }

    @Override
    public void inject(JoinTeamFragment instance) {
      injectJoinTeamFragment(instance);
    }

    @Override
    public void inject(TeamInfoFragment instance) {
      injectTeamInfoFragment(instance);
    }

    @Override
    public void inject(NotificationService instance) {
      injectNotificationService(instance);
    }

    @Override
    public void inject(TutorialFragment instance) {
      injectTutorialFragment(instance);
    }

    @Override
    public void inject(PlayHostFragment instance) {
      injectPlayHostFragment(instance);
    }

    @Override
    public void inject(HomeViewActivity instance) {
      injectHomeViewActivity(instance);
    }

    @Override
    public void inject(DeckBuildingFragment instance) {
      injectDeckBuildingFragment(instance);
    }

    @Override
    public void inject(HostEventFragment instance) {
      injectHostEventFragment(instance);
    }

    @Override
    public void inject(PlayerWaitingFragment instance) {
      injectPlayerWaitingFragment(instance);
    }

    @Override
    public void inject(LobbyFragment instance) {
      injectLobbyFragment(instance);
    }

    @Override
    public void inject(EventOptionsSheet instance) {
      injectEventOptionsSheet(instance);
    }

    @Override
    public void inject(JoinQueueFragment instance) {
      injectJoinQueueFragment(instance);
    }

    @Override
    public void inject(SearchFragment instance) {
      injectSearchFragment(instance);
    }

    @Override
    public void inject(NorbeNixFragment instance) {
      injectNorbeNixFragment(instance);
    }

    @Override
    public void inject(LateRegistrationFragment instance) {
      injectLateRegistrationFragment(instance);
    }

    @Override
    public void inject(MatchHistoryFragment instance) {
      injectMatchHistoryFragment(instance);
    }

    @Override
    public void inject(ProfileHost instance) {
      injectProfileHost(instance);
    }

    @Override
    public void inject(SavedEventsViewAllFragment instance) {
      injectSavedEventsViewAllFragment(instance);
    }

    @Override
    public void inject(CardDetailsFragment instance) {
      injectCardDetailsFragment(instance);
    }

    @Override
    public void inject(StoreAndEventLocatorFragment instance) {
      injectStoreAndEventLocatorFragment(instance);
    }

    @Override
    public void inject(PairingsFragment instance) {
      injectPairingsFragment(instance);
    }

    @Override
    public void inject(JoinEventFragment instance) {
      injectJoinEventFragment(instance);
    }

    /**
     * The target type is written with its package because only its injector is imported.
     */
    @Override
    public void inject(app.event.ui.EditProfileFragment instance) {
      injectEditProfileFragment(instance);
    }

    @Override
    public void inject(CardSearchFragment2 instance) {
      injectCardSearchFragment2(instance);
    }

    @Override
    public void inject(StoreFilterFragment instance) {
      injectStoreFilterFragment(instance);
    }

    @Override
    public void inject(SavedStoresAndEventsViewAllFragment instance) {
      injectSavedStoresAndEventsViewAllFragment(instance);
    }

    @Override
    public void inject(ReleaseTeaserFragment instance) {
      injectReleaseTeaserFragment(instance);
    }

    @Override
    public void inject(TournamentRoundFragment instance) {
      injectTournamentRoundFragment(instance);
    }

    @Override
    public void inject(DraftFragment instance) {
      injectDraftFragment(instance);
    }

    @Override
    public void inject(HomePage instance) {
      injectHomePage(instance);
    }

    @Override
    public void inject(MatchLobbyFragment instance) {
      injectMatchLobbyFragment(instance);
    }

    @Override
    public void inject(AutoCompleteFragment instance) {
      injectAutoCompleteFragment(instance);
    }

    @Override
    public void inject(MineRelSetupChooserFragment instance) {
      injectMineRelSetupChooserFragment(instance);
    }

    @Override
    public void inject(RoundPairingsFragment instance) {
      injectRoundPairingsFragment(instance);
    }

    @Override
    public void inject(ProfileFragment instance) {
      injectProfileFragment(instance);
    }

    @Override
    public void inject(RemoveSavedEventDialog instance) {
      injectRemoveSavedEventDialog(instance);
    }

    @Override
    public void inject(TwoHeadedGiantOptionsFragment instance) {
      injectTwoHeadedGiantOptionsFragment(instance);
    }

    @Override
    public void inject(SearchFragment2 instance) {
      injectSearchFragment2(instance);
    }

    @Override
    public void inject(RoundCompleteFragment instance) {
      injectRoundCompleteFragment(instance);
    }

    @Override
    public void inject(MarketingSettingsFragment instance) {
      injectMarketingSettingsFragment(instance);
    }

    @Override
    public void inject(LoadingActivity instance) {
      injectLoadingActivity(instance);
    }

    @Override
    public void inject(LogInActivity instance) {
      injectLogInActivity(instance);
    }

    @Override
    public void inject(StoreLocatorFragment instance) {
      injectStoreLocatorFragment(instance);
    }

    @Override
    public void inject(PlayJoinFragment instance) {
      injectPlayJoinFragment(instance);
    }

    @Override
    public void inject(LearnFragment instance) {
      injectLearnFragment(instance);
    }

    @Override
    public void inject(NavigationDrawerActivity instance) {
      injectNavigationDrawerActivity(instance);
    }

    @Override
    public void inject(MineRel instance) {
      injectMineRel(instance);
    }

    /**
     * Every private inject method has one shape: fetch each value from its provider at call time,
     * pass it with the instance to a static helper, and return the same instance.
     * FavoriteStoreFragment needs only the AuthModel, which goes to ViewStateSetters.setValue.
     */
    private FavoriteStoreFragment injectFavoriteStoreFragment(FavoriteStoreFragment instance) {
      ViewStateSetters.setValue(instance, cacheProvider.get());
      return instance;
    }

    /**
     * Two helpers on ManaBinder are used: bindSecond receives the ConfigRepository and bindFirst
     * the AuthModel, called in that order. PlayerWaitingFragment uses the matching pair on
     * ManaBinderAlt.
     */
    private PlayerLobbyFragment injectPlayerLobbyFragment(PlayerLobbyFragment instance) {
      ManaBinder.bindSecond(instance, repositoryProvider.get());
      ManaBinder.bindFirst(instance, cacheProvider.get());
      return instance;
    }

    /**
     * Sets the AuthModel through ProfileHostInjector, the helper that injectProfileHost and
     * injectStoreDetailActivity also use, then passes the ConfigRepository to
     * injectNotificationTracker. Changing that shared helper touches all three targets.
     */
    private RouterActivity injectRouterActivity(RouterActivity instance) {
      ProfileHostInjector.injectAuthModel(instance, cacheProvider.get());
      RouterActivityInjector.injectNotificationTracker(instance, repositoryProvider.get());
      return instance;
    }

    private GalleryFragment injectGalleryFragment(GalleryFragment instance) {
      GalleryFragmentInjector.injectCurrentUser(instance, cacheProvider.get());
      return instance;
    }

    private AvatarPickerFragment injectAvatarPickerFragment(AvatarPickerFragment instance) {
      CardStateSetters.setCard(instance, cacheProvider.get());
      return instance;
    }

    private MineRelFragment injectMineRelFragment(MineRelFragment instance) {
      MineRelFragmentInjector.injectSetTimerCallbacks(instance, cacheProvider.get());
      return instance;
    }

    /**
     * The first four calls repeat, in the same order and with the same providers, the body of
     * injectNavigationDrawerActivity. injectUpdateUserInfoActivity, injectHomeViewActivity and
     * injectLogInActivity repeat them too, so a change to those drawer members must be made in all
     * five methods. The drawer's round comes from the memoized provider, so each of these
     * activities receives the same round object.
     */
    private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
      NavigationDrawerActivityInjector.injectOnboardingCallback(instance, contentRepositoryProvider.get());
      NavigationDrawerActivityInjector.injectAuthModel(instance, cacheProvider.get());
      NavigationDrawerActivityInjector.injectTournamentRound(instance, dataMapperProvider.get());
      NavigationDrawerActivityInjector.injectConfigRepository(instance, repositoryProvider.get());
      // Only after the drawer members does the activity's own helper receive the
      // PlayerProfileService.
      RegisterActivityInjector.injectRegistrationService(instance, apiServiceProvider.get());
      return instance;
    }

    private UpdateUserInfoActivity injectUpdateUserInfoActivity(UpdateUserInfoActivity instance) {
      NavigationDrawerActivityInjector.injectOnboardingCallback(instance, contentRepositoryProvider.get());
      NavigationDrawerActivityInjector.injectAuthModel(instance, cacheProvider.get());
      NavigationDrawerActivityInjector.injectTournamentRound(instance, dataMapperProvider.get());
      NavigationDrawerActivityInjector.injectConfigRepository(instance, repositoryProvider.get());
      // Same drawer sequence as injectRegisterActivity; the one difference is that the
      // PlayerProfileService goes to injectLoginService.
      UpdateUserInfoActivityInjector.injectLoginService(instance, apiServiceProvider.get());
      return instance;
    }

    private HomeOptionsFragment injectHomeOptionsFragment(HomeOptionsFragment instance) {
      HomeOptionsFragmentInjector.injectSession(instance, cacheProvider.get());
      return instance;
    }

    /**
     * MineRelSetupFragment, like its chooser, needs only the AuthModel.
     */
    private MineRelSetupFragment injectMineRelSetupFragment(MineRelSetupFragment instance) {
      MineRelSetupFragmentInjector.injectAuthModel(instance, cacheProvider.get());
      return instance;
    }

    private MatchFragment injectMatchFragment(MatchFragment instance) {
      MatchFragmentInjector.injectAuthModel(instance, cacheProvider.get());
      return instance;
    }

    private ReportReasonSheet injectReportReasonSheet(ReportReasonSheet instance) {
      NotificationStateSetters.setNotification(instance, cacheProvider.get());
      return instance;
    }

    /**
     * Three values come from three providers: injectSettingsRepository receives the
     * PlayerProfileService, injectAuthModel the AuthModel and injectSettings the ConfigRepository.
     */
    private EventSetupFragment injectEventSetupFragment(EventSetupFragment instance) {
      EventSetupFragmentInjector.injectSettingsRepository(instance, apiServiceProvider.get());
      EventSetupFragmentInjector.injectAuthModel(instance, cacheProvider.get());
      EventSetupFragmentInjector.injectSettings(instance, repositoryProvider.get());
      return instance;
    }

    private FavoriteStoreBottomSheet injectFavoriteStoreBottomSheet(FavoriteStoreBottomSheet instance) {
      FilterSetters.setFilter(instance, cacheProvider.get());
      return instance;
    }

    private CardResultsFragment injectCardResultsFragment(CardResultsFragment instance) {
      CardResultsFragmentInjector.injectImageLoader(instance, cacheProvider.get());
      return instance;
    }

    /**
     * Only the AuthModel is set, through ProfileHostInjector rather than an injector named for
     * this activity.
     */
    private StoreDetailActivity injectStoreDetailActivity(StoreDetailActivity instance) {
      ProfileHostInjector.injectAuthModel(instance, cacheProvider.get());
      return instance;
    }

    private FavoriteStoreDialog injectFavoriteStoreDialog(FavoriteStoreDialog instance) {
      SettingsStateSetters.setSettings(instance, cacheProvider.get());
      return instance;
    }

    private PlayerRoundFragment injectPlayerRoundFragment(PlayerRoundFragment instance) {
      PlayerRoundFragmentInjector.injectSession(instance, cacheProvider.get());
      return instance;
    }

    private ChapterVideoFragment injectChapterVideoFragment(ChapterVideoFragment instance) {
      ChapterVideoFragmentInjector.injectTracker(instance, cacheProvider.get());
      return instance;
    }

    /**
     * LobbyWaitFragment and LobbyFragment get the same pair: first the ConfigRepository through
     * injectFactory, then the AuthModel, each through its own injector class.
     */
    private LobbyWaitFragment injectLobbyWaitFragment(LobbyWaitFragment instance) {
      LobbyWaitFragmentInjector.injectFactory(instance, repositoryProvider.get());
      LobbyWaitFragmentInjector.injectFieldData(instance, cacheProvider.get());
      return instance;
    }

    private ObsaRexFragment injectObsaRexFragment(ObsaRexFragment instance) {
      ObsaRexFragmentInjector.injectAuthModel(instance, cacheProvider.get());
      return instance;
    }

    private NorbeNixFragment2 injectNorbeNixFragment2(NorbeNixFragment2 instance) {
      NorbeNixFragment2Injector.injectTracker(instance, cacheProvider.get());
      return instance;
    }

    private JoinTeamFragment injectJoinTeamFragment(JoinTeamFragment instance) {
      JoinTeamFragmentInjector.injectAuthModel(instance, cacheProvider.get());
      return instance;
    }

    private TeamInfoFragment injectTeamInfoFragment(TeamInfoFragment instance) {
      TeamInfoFragmentInjector.injectSession(instance, cacheProvider.get());
      return instance;
    }

    /**
     * Draws from three different providers: the OnboardingCallback goes to injectRegistrar, the
     * ConfigRepository to injectPreferences and the AuthModel to injectPlayerSession.
     */
    private NotificationService injectNotificationService(NotificationService instance) {
      NotificationServiceInjector.injectRegistrar(instance, contentRepositoryProvider.get());
      NotificationServiceInjector.injectPreferences(instance, repositoryProvider.get());
      NotificationServiceInjector.injectPlayerSession(instance, cacheProvider.get());
      return instance;
    }

    private TutorialFragment injectTutorialFragment(TutorialFragment instance) {
      TutorialFragmentInjector.injectAnalytics(instance, cacheProvider.get());
      return instance;
    }

    /**
     * The ConfigRepository is passed before the AuthModel; PlayJoinFragment, by contrast, takes
     * the AuthModel alone.
     */
    private PlayHostFragment injectPlayHostFragment(PlayHostFragment instance) {
      PlayHostFragmentInjector.injectGameSettings(instance, repositoryProvider.get());
      PlayHostFragmentInjector.injectAuthModel(instance, cacheProvider.get());
      return instance;
    }

    /**
     * Runs the drawer sequence first, then sets two members of its own. dataMapperProvider.get()
     * runs twice here, and both calls return one object because that provider is memoized. If this
     * is the component's first round request, the call for injectTournamentRound builds the round
     * and the call for injectEventTracker gets it back. injectPlayerSession draws from the same
     * provider as injectAuthModel.
     */
    private HomeViewActivity injectHomeViewActivity(HomeViewActivity instance) {
      NavigationDrawerActivityInjector.injectOnboardingCallback(instance, contentRepositoryProvider.get());
      NavigationDrawerActivityInjector.injectAuthModel(instance, cacheProvider.get());
      NavigationDrawerActivityInjector.injectTournamentRound(instance, dataMapperProvider.get());
      NavigationDrawerActivityInjector.injectConfigRepository(instance, repositoryProvider.get());
      HomeViewActivityInjector.injectPlayerSession(instance, cacheProvider.get());
      HomeViewActivityInjector.injectEventTracker(instance, dataMapperProvider.get());
      return instance;
    }

    /**
     * The AuthModel goes to setUser and the memoized round to setSession, so this fragment holds
     * the same round as the drawer activities and TournamentRoundFragment.
     */
    private DeckBuildingFragment injectDeckBuildingFragment(DeckBuildingFragment instance) {
      DeckBuildingFragmentSetters.setUser(instance, cacheProvider.get());
      DeckBuildingFragmentSetters.setSession(instance, dataMapperProvider.get());
      return instance;
    }

    /**
     * The ConfigRepository goes to injectEventFormat and the AuthModel to injectEvent.
     */
    private HostEventFragment injectHostEventFragment(HostEventFragment instance) {
      HostEventFragmentInjector.injectEventFormat(instance, repositoryProvider.get());
      HostEventFragmentInjector.injectEvent(instance, cacheProvider.get());
      return instance;
    }

    private PlayerWaitingFragment injectPlayerWaitingFragment(PlayerWaitingFragment instance) {
      ManaBinderAlt.bindSecond(instance, repositoryProvider.get());
      ManaBinderAlt.bindFirst(instance, cacheProvider.get());
      return instance;
    }

    private LobbyFragment injectLobbyFragment(LobbyFragment instance) {
      LobbyFragmentInjector.injectFactory(instance, repositoryProvider.get());
      LobbyFragmentInjector.injectTeamField(instance, cacheProvider.get());
      return instance;
    }

    private EventOptionsSheet injectEventOptionsSheet(EventOptionsSheet instance) {
      StoreStateSetters.setStore(instance, cacheProvider.get());
      return instance;
    }

    private JoinQueueFragment injectJoinQueueFragment(JoinQueueFragment instance) {
      ReferenceBinder.bindValue(instance, cacheProvider.get());
      return instance;
    }

    /**
     * SearchFragment and SearchFragment2 each take only the AuthModel, through their own injector
     * classes.
     */
    private SearchFragment injectSearchFragment(SearchFragment instance) {
      SearchFragmentInjector.injectSearchNavigator(instance, cacheProvider.get());
      return instance;
    }

    private NorbeNixFragment injectNorbeNixFragment(NorbeNixFragment instance) {
      NorbeNixFragmentInjector.injectRewardCallback(instance, cacheProvider.get());
      return instance;
    }

    private LateRegistrationFragment injectLateRegistrationFragment(LateRegistrationFragment instance) {
      LateRegistrationFragmentInjector.injectSettings(instance, cacheProvider.get());
      return instance;
    }

    private MatchHistoryFragment injectMatchHistoryFragment(MatchHistoryFragment instance) {
      TimerStateSetters.setTimer(instance, cacheProvider.get());
      return instance;
    }

    private ProfileHost injectProfileHost(ProfileHost instance) {
      ProfileHostInjector.injectAuthModel(instance, cacheProvider.get());
      return instance;
    }

    private SavedEventsViewAllFragment injectSavedEventsViewAllFragment(SavedEventsViewAllFragment instance) {
      ItemStateSetters.setItem(instance, cacheProvider.get());
      return instance;
    }

    private CardDetailsFragment injectCardDetailsFragment(CardDetailsFragment instance) {
      CardDetailsFragmentInjector.injectPresenter(instance, cacheProvider.get());
      return instance;
    }

    private StoreAndEventLocatorFragment injectStoreAndEventLocatorFragment(StoreAndEventLocatorFragment instance) {
      StoreAndEventLocatorFragmentInjector.injectUserSession(instance, cacheProvider.get());
      return instance;
    }

    private PairingsFragment injectPairingsFragment(PairingsFragment instance) {
      PairingsFragmentAccessor.setUser(instance, cacheProvider.get());
      return instance;
    }

    /**
     * The ConfigRepository goes to injectNavigationHelper, then the AuthModel to injectAuthModel.
     */
    private JoinEventFragment injectJoinEventFragment(JoinEventFragment instance) {
      JoinEventFragmentInjector.injectNavigationHelper(instance, repositoryProvider.get());
      JoinEventFragmentInjector.injectAuthModel(instance, cacheProvider.get());
      return instance;
    }

    /**
     * The PlayerProfileService goes to injectApi and the AuthModel to injectProfileStore.
     */
    private app.event.ui.EditProfileFragment injectEditProfileFragment(app.event.ui.EditProfileFragment instance) {
      EditProfileFragmentInjector.injectApi(instance, apiServiceProvider.get());
      EditProfileFragmentInjector.injectProfileStore(instance, cacheProvider.get());
      return instance;
    }

    private CardSearchFragment2 injectCardSearchFragment2(CardSearchFragment2 instance) {
      CardSearchFragment2Injector.injectAuthModel(instance, cacheProvider.get());
      return instance;
    }

    private StoreFilterFragment injectStoreFilterFragment(StoreFilterFragment instance) {
      StoreFilterFragmentInjector.injectAuthModel(instance, cacheProvider.get());
      return instance;
    }

    private SavedStoresAndEventsViewAllFragment injectSavedStoresAndEventsViewAllFragment(SavedStoresAndEventsViewAllFragment instance) {
      SavedStoresAndEventsViewAllFragmentInjector.injectSource(instance, cacheProvider.get());
      return instance;
    }

    private ReleaseTeaserFragment injectReleaseTeaserFragment(ReleaseTeaserFragment instance) {
      ReleaseTeaserFragmentInjector.injectConfig(instance, cacheProvider.get());
      return instance;
    }

    /**
     * Uses three providers in the order round, AuthModel, ConfigRepository. The round comes from
     * the memoized provider, so it is the same object the drawer activities and
     * DeckBuildingFragment received from this component.
     */
    private TournamentRoundFragment injectTournamentRoundFragment(TournamentRoundFragment instance) {
      TournamentRoundFragmentInjector.injectRoundViewModel(instance, dataMapperProvider.get());
      TournamentRoundFragmentInjector.injectRoundRepository(instance, cacheProvider.get());
      TournamentRoundFragmentInjector.injectTimerHelper(instance, repositoryProvider.get());
      return instance;
    }

    /**
     * setUser is the only call here; unlike DeckBuildingFragment and TournamentRoundFragment in
     * the same package, this fragment receives no round.
     */
    private DraftFragment injectDraftFragment(DraftFragment instance) {
      DraftFragmentAccessor.setUser(instance, cacheProvider.get());
      return instance;
    }

    /**
     * HomePage gets the AuthModel through injectCache and nothing else.
     */
    private HomePage injectHomePage(HomePage instance) {
      HomePageInjector.injectCache(instance, cacheProvider.get());
      return instance;
    }

    private MatchLobbyFragment injectMatchLobbyFragment(MatchLobbyFragment instance) {
      MatchLobbyFragmentInjector.injectSession(instance, cacheProvider.get());
      return instance;
    }

    private AutoCompleteFragment injectAutoCompleteFragment(AutoCompleteFragment instance) {
      AutoCompleteFragmentInjector.injectCallback(instance, cacheProvider.get());
      return instance;
    }

    private MineRelSetupChooserFragment injectMineRelSetupChooserFragment(MineRelSetupChooserFragment instance) {
      MineRelSetupChooserFragmentInjector.injectNavigator(instance, cacheProvider.get());
      return instance;
    }

    /**
     * The accessor from the pairing package is named in full because
     * app.draft.PairingsFragmentAccessor is imported under the same simple name.
     */
    private RoundPairingsFragment injectRoundPairingsFragment(RoundPairingsFragment instance) {
      pairing.PairingsFragmentAccessor.setEventType(instance, cacheProvider.get());
      return instance;
    }

    /**
     * ProfileFragment is the one playerprofile target with two members: setCallback receives the
     * PlayerProfileService and setSubscription the AuthModel.
     */
    private ProfileFragment injectProfileFragment(ProfileFragment instance) {
      ListStateSetters.setCallback(instance, apiServiceProvider.get());
      ListStateSetters.setSubscription(instance, cacheProvider.get());
      return instance;
    }

    /**
     * Like every playerprofile target except ProfileFragment, this dialog receives only the
     * AuthModel, each through its own setter class.
     */
    private RemoveSavedEventDialog injectRemoveSavedEventDialog(RemoveSavedEventDialog instance) {
      EventListStateSetters.setEventList(instance, cacheProvider.get());
      return instance;
    }

    private TwoHeadedGiantOptionsFragment injectTwoHeadedGiantOptionsFragment(TwoHeadedGiantOptionsFragment instance) {
      TwoHeadedGiantOptionsFragmentInjector.injectTeam(instance, cacheProvider.get());
      return instance;
    }

    private SearchFragment2 injectSearchFragment2(SearchFragment2 instance) {
      SearchFragment2Injector.injectAuthModel(instance, cacheProvider.get());
      return instance;
    }

    /**
     * RoundCompleteFragment, like PlayerRoundFragment and LateRegistrationFragment in the same
     * package, takes only the AuthModel.
     */
    private RoundCompleteFragment injectRoundCompleteFragment(RoundCompleteFragment instance) {
      RoundCompleteFragmentInjector.injectAuthModel(instance, cacheProvider.get());
      return instance;
    }

    /**
     * The one target that receives a factory instead of a provider value. mapViewModelFactory()
     * runs on each call, so injecting twice gives two factories, both able to create only
     * MarketingSettingsViewModel.
     */
    private MarketingSettingsFragment injectMarketingSettingsFragment(MarketingSettingsFragment instance) {
      MarketingSettingsFragmentInjector.injectViewModelFactory(instance, mapViewModelFactory());
      return instance;
    }

    /**
     * The only target that uses the GrantStore, passed to injectRefreshTokenHandler. It also
     * receives the AuthModel and the OnboardingCallback, but none of the drawer members and no
     * round.
     */
    private LoadingActivity injectLoadingActivity(LoadingActivity instance) {
      LoadingActivityInjector.injectPlayerRepository(instance, cacheProvider.get());
      LoadingActivityInjector.injectRefreshTokenHandler(instance, storageProvider.get());
      LoadingActivityInjector.injectStartupInitializer(instance, contentRepositoryProvider.get());
      return instance;
    }

    /**
     * Runs the drawer sequence, then passes the PlayerProfileService to injectPlayerApi.
     */
    private LogInActivity injectLogInActivity(LogInActivity instance) {
      NavigationDrawerActivityInjector.injectOnboardingCallback(instance, contentRepositoryProvider.get());
      NavigationDrawerActivityInjector.injectAuthModel(instance, cacheProvider.get());
      NavigationDrawerActivityInjector.injectTournamentRound(instance, dataMapperProvider.get());
      NavigationDrawerActivityInjector.injectConfigRepository(instance, repositoryProvider.get());
      LogInActivityInjector.injectPlayerApi(instance, apiServiceProvider.get());
      return instance;
    }

    /**
     * StoreAndEventLocatorFragment and SavedStoresAndEventsViewAllFragment in the same package
     * likewise get only the AuthModel.
     */
    private StoreLocatorFragment injectStoreLocatorFragment(StoreLocatorFragment instance) {
      StoreLocatorFragmentInjector.injectUserProfile(instance, cacheProvider.get());
      return instance;
    }

    /**
     * Unlike PlayHostFragment, which also takes the ConfigRepository, this fragment receives only
     * the AuthModel.
     */
    private PlayJoinFragment injectPlayJoinFragment(PlayJoinFragment instance) {
      PlayJoinFragmentInjector.injectAuthModel(instance, cacheProvider.get());
      return instance;
    }

    private LearnFragment injectLearnFragment(LearnFragment instance) {
      LearnFragmentInjector.injectChapter(instance, cacheProvider.get());
      return instance;
    }

    /**
     * The base sequence of four drawer members: OnboardingCallback, AuthModel, round,
     * ConfigRepository. The four other drawer-based activities run these same calls before their
     * own, so keep them in step with this method.
     */
    private NavigationDrawerActivity injectNavigationDrawerActivity(NavigationDrawerActivity instance) {
      NavigationDrawerActivityInjector.injectOnboardingCallback(instance, contentRepositoryProvider.get());
      NavigationDrawerActivityInjector.injectAuthModel(instance, cacheProvider.get());
      NavigationDrawerActivityInjector.injectTournamentRound(instance, dataMapperProvider.get());
      NavigationDrawerActivityInjector.injectConfigRepository(instance, repositoryProvider.get());
      return instance;
    }

    /**
     * MineRel gets the AuthModel through MineRelInjector.injectTimerHandle, as MineRelFragment
     * does through its own injector.
     */
    private MineRel injectMineRel(MineRel instance) {
      MineRelInjector.injectTimerHandle(instance, cacheProvider.get());
      return instance;
    }
  }
}
