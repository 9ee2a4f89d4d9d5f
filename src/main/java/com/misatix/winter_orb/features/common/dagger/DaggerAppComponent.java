package com.misatix.winter_orb.features.common.dagger;

import account.AnalyticsSource;
import account.LogInActivityInjector;
import account.RegisterActivityInjector;
import account.UpdateUserInfoActivityInjector;

import base.BaseActivity;
import base.BaseActivityInjector;

import app.cardsearch.CardDetailFragment;
import carddetail.CardDetailFragmentInjector;

import cardsearch.CardResultsFragment;
import cardsearch.CardResultsFragmentInjector;
import cardsearch.SearchFragment;
import cardsearch.SearchFragment2;
import cardsearch.SearchFragment2Injector;
import cardsearch.SearchFragmentInjector;

import app.dradaria.ui.ChapterVideoFragment;
import chapter.ChapterVideoFragmentInjector;

import com.google.common.collect.ImmutableMap;
import com.misatix.winter_orb.features.common.errors.GeneralErrorActivity;
import com.misatix.winter_orb.features.common.navigation.LogInActivity;
import com.misatix.winter_orb.features.common.navigation.NavigationDrawerActivity;
import com.misatix.winter_orb.features.common.navigation.RegisterActivity;
import com.misatix.winter_orb.features.common.navigation.UpdateUserInfoActivity;
import com.misatix.winter_orb.features.common.services.SyndicateMessenger.NotificationService;
import com.misatix.winter_orb.features.homescreen.fragments.contentfulhomepage.HomePage;
import com.misatix.winter_orb.features.homescreen.fragments.contentfulhomepage.HomePageInjector;
import com.misatix.winter_orb.features.loading.LoadingActivity;
import com.misatix.winter_orb.features.loading.RouterActivity;
import com.misatix.winter_orb.features.loading.home.HomeFragment;
import com.misatix.winter_orb.features.loading.home.HomeViewActivity;
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventdetail.StoreDetailActivity;
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter.StoreAndEventFilterFragment;

import app.config.AppComponent;

import config.ConfigStore;

import context.ContextProvider;

import core.AppDependency;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import decks.DeckFragment;
import decks.DeckFragmentInjector;

import obsarex.ObsaRexFragment;
import obsarex.ObsaRexFragmentInjector;

import event.ArticleCardBinder;
import event.ArticleCardFragment;
import event.EventFragment;
import event.EventFragmentInjector;
import event.EventListFragment;
import event.EventListFragmentInjector;
import event.EventSettingsFragment;
import event.EventSettingsFragmentInjector;

import feed.FeedFragment;
import feed.FeedFragmentInjector;
import feed.FeedViewModel;
import feed.FeedViewModel_Factory;

import filter.StoreAndEventFilterFragmentInjector;

import home.HomeFragmentInjector;
import home.HomeViewActivityInjector;

import app.hostevent.HostEventFragment;
import hostevent.HostEventFragmentInjector;

import java.util.Map;

import judge.JudgeFragment;
import judge.JudgeFragmentInjector;

import app.learn.HomeScreenFragment;
import learn.HomeScreenFragmentInjector;

import app.zaltemex.MineRelFragment;
import minerel.MineRelFragmentInjector;

import app.lobby.LobbyFragment;
import lobby.LobbyFragmentInjector;
import app.lobby.LobbyWaitFragment;
import lobby.LobbyWaitFragmentInjector;
import lobby.StoreDetailsFragment;
import lobby.StoreDetailsFragmentInjector;
import app.lobby.TeamInfoFragment;
import lobby.TeamInfoFragmentInjector;
import app.lobby.TwoHeadedGiantOptionsFragment;
import lobby.TwoHeadedGiantOptionsFragmentInjector;

import match.ui.MatchFragment;
import matches.MatchFragmentInjector;

import messaging.JobScheduler;
import messaging.NotificationServiceInjector;

import news.NewsFragment;
import news.NewsFragmentInjector;

import notifications.NotificationResponseService;
import notifications.NotificationResponseServiceInjector;
import notifications.NotificationSettingsFragment;
import notifications.NotificationSettingsFragmentInjector;

import onboarding.OnboardingFragment;
import onboarding.OnboardingFragmentInjector;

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
import playerprofile.PlayerStatsFragment;
import playerprofile.PlayerStatsFragmentInjector;
import playerprofile.ProfileFragment;
import playerprofile.RemoveSavedEventDialog;
import playerprofile.ReportReasonSheet;
import playerprofile.SavedEventsViewAllFragment;
import playerprofile.SettingsStateSetters;
import playerprofile.StoreStateSetters;
import playerprofile.TimerStateSetters;
import playerprofile.ViewStateSetters;

import pods.PodFragment;
import pods.PodFragmentInjector;

import registration.RegistrationFragment;
import registration.RegistrationFragmentInjector;

import results.ResultsFragment;
import results.ResultsFragmentInjector;

import rewards.RewardsFragment;
import rewards.RewardsFragmentInjector;

import session.UserSession;

import settings.SettingsStore;

import standings.StandingsFragment;
import standings.StandingsFragmentInjector;

import startup.LoadingActivityInjector;
import startup.RouterActivityInjector;

import app.storelocator.AutoCompleteFragment;
import storelocator.AutoCompleteFragmentInjector;
import app.storelocator.SavedStoresAndEventsViewAllFragment;
import storelocator.SavedStoresAndEventsViewAllFragmentInjector;
import app.storelocator.StoreAndEventLocatorFragment;
import storelocator.StoreAndEventLocatorFragmentInjector;
import app.storelocator.StoreLocatorFragment;
import storelocator.StoreLocatorFragmentInjector;

import app.norbenix.NorbeNixFragment;
import app.norbenix.NorbeNixFragment2;
import norbenix.NorbeNixFragment2Injector;
import norbenix.NorbeNixFragmentInjector;

import timer.TimerFragment;
import timer.TimerFragmentInjector;

import tooltip.TooltipFragment;
import tooltip.TooltipFragmentInjector;

import app.draft.DraftFragment;
import tournament.DraftFragmentInjector;
import app.draft.PairingsFragment;
import tournament.PairingsFragmentInjector;
import tournament.SimilarPlayersFragment;
import tournament.SimilarPlayersFragmentInjector;
import app.draft.TournamentRoundFragment;
import tournament.TournamentRoundFragmentInjector;

import trade.TradeFragment;
import trade.TradeFragmentInjector;

import app.tutorial.TutorialFragment;
import tutorial.TutorialFragmentInjector;

import app.viewmodel.MapViewModelFactory;

import app.lobby2.ManaBinderAlt;
import waiting.PlayerListFragment;
import waiting.PlayerListFragmentInjector;
import app.lobby2.PlayerWaitingFragment;

/**
 * Covers the raw Provider and Map types used throughout this class and the casts made on their
 * results.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class DaggerAppComponent {
  // Every call returns a fresh builder with no module set.
  public static Builder builder() {
    return new Builder();
  }

  // Collects the single required AppModule. Each build() makes a new component with its own
  // providers, so two builds from one builder share no singletons.
  public static final class Builder {
    private AppModule module;

    public AppComponent build() {
      // Throws IllegalStateException when appModule was never called, so a missing module fails at
      // build() rather than at the first injection.
      Preconditions.checkBuilderRequirement(this.module, AppModule.class);
      // Each call returns a new component; earlier components keep their own singletons.
      return new AppComponentImpl(this.module);
    }

    public Builder appModule(AppModule module) {
      // A null module throws NullPointerException here, at the call that passed it, instead of
      // being stored and failing later in build().
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Private so that builder() is the only way to obtain a builder.
     */
    private Builder() {}
  }

  // Implements every inject overload by writing the component's shared objects into the target's
  // fields through per-type injector helpers. All of those objects come from the providers set up
  // in initialize, which the constructor runs before any inject call can reach this instance.
  private static final class AppComponentImpl implements AppComponent {
    private final AppComponentImpl self = this;
    /**
     * Providers are raw, so each get() result is cast where it is used; a provider wired to the
     * wrong module factory would show up as a ClassCastException at injection time, not when the
     * component is built.
     */
    Provider appDependency;
    Provider jobScheduler;
    Provider userSession;
    Provider settingsStore;
    Provider contextProvider;
    Provider configStore;
    Provider dataSourceProvider;
    Provider repositoryProvider;
    Provider viewModelProvider;
    private final AppModule module;

    AppComponentImpl(AppModule module) {
      // Stored before initialize because injectHomeViewActivity reads this.module directly rather
      // than through a provider.
      this.module = module;
      this.initialize(module);
    }

    private NewsFragment injectNewsFragment(NewsFragment instance) {
      // Returns the same object it was given; the inject overloads ignore the result.
      NewsFragmentInjector.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      return instance;
    }

    private StoreAndEventFilterFragment injectStoreAndEventFilterFragment(StoreAndEventFilterFragment instance) {
      StoreAndEventFilterFragmentInjector.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      return instance;
    }

    private HomeFragment injectHomeFragment(HomeFragment instance) {
      HomeFragmentInjector.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      return instance;
    }

    private StoreAndEventLocatorFragment injectStoreAndEventLocatorFragment(StoreAndEventLocatorFragment instance) {
      StoreAndEventLocatorFragmentInjector.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      return instance;
    }

    private CardDetailFragment injectCardDetailFragment(CardDetailFragment instance) {
      CardDetailFragmentInjector.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      return instance;
    }

    private StoreLocatorFragment injectStoreLocatorFragment(StoreLocatorFragment instance) {
      StoreLocatorFragmentInjector.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      return instance;
    }

    private ChapterVideoFragment injectChapterVideoFragment(ChapterVideoFragment instance) {
      ChapterVideoFragmentInjector.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      return instance;
    }

    private StoreDetailActivity injectStoreDetailActivity(StoreDetailActivity instance) {
      // This activity receives only the base-activity members: no user session, job scheduler or
      // config store.
      BaseActivityInjector.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      BaseActivityInjector.injectContextProvider(instance, (ContextProvider)this.contextProvider.get());
      return instance;
    }

    private OnboardingFragment injectOnboardingFragment(OnboardingFragment instance) {
      OnboardingFragmentInjector.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      return instance;
    }

    private FavoriteStoreDialog injectFavoriteStoreDialog(FavoriteStoreDialog instance) {
      SettingsStateSetters.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      return instance;
    }

    private TeamInfoFragment injectTeamInfoFragment(TeamInfoFragment instance) {
      TeamInfoFragmentInjector.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      return instance;
    }

    private NorbeNixFragment injectNorbeNixFragment(NorbeNixFragment instance) {
      NorbeNixFragmentInjector.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      return instance;
    }

    private SimilarPlayersFragment injectSimilarPlayersFragment(SimilarPlayersFragment instance) {
      SimilarPlayersFragmentInjector.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      // Besides the app dependency, this fragment is the only one given the context provider.
      SimilarPlayersFragmentInjector.injectContextProvider(instance, (ContextProvider)this.contextProvider.get());
      return instance;
    }

    private TournamentRoundFragment injectTournamentRoundFragment(TournamentRoundFragment instance) {
      // The three writes do not depend on one another; each provider stands alone, so their order
      // carries no meaning.
      TournamentRoundFragmentInjector.injectContextProvider(instance, (ContextProvider)this.contextProvider.get());
      TournamentRoundFragmentInjector.injectUserSession(instance, (UserSession)this.userSession.get());
      TournamentRoundFragmentInjector.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      return instance;
    }

    private DraftFragment injectDraftFragment(DraftFragment instance) {
      DraftFragmentInjector.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      return instance;
    }

    private TooltipFragment injectTooltipFragment(TooltipFragment instance) {
      TooltipFragmentInjector.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      return instance;
    }

    private ObsaRexFragment injectObsaRexFragment(ObsaRexFragment instance) {
      ObsaRexFragmentInjector.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      return instance;
    }

    private LobbyFragment injectLobbyFragment(LobbyFragment instance) {
      // The user session is one shared object across every lobby, event and results screen
      // injected by this component.
      LobbyFragmentInjector.injectUserSession(instance, (UserSession)this.userSession.get());
      LobbyFragmentInjector.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      return instance;
    }

    private RemoveSavedEventDialog injectRemoveSavedEventDialog(RemoveSavedEventDialog instance) {
      EventListStateSetters.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      return instance;
    }

    private LobbyWaitFragment injectLobbyWaitFragment(LobbyWaitFragment instance) {
      LobbyWaitFragmentInjector.injectUserSession(instance, (UserSession)this.userSession.get());
      LobbyWaitFragmentInjector.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      return instance;
    }

    private RegistrationFragment injectRegistrationFragment(RegistrationFragment instance) {
      // Registration needs the config store in addition to the session and app dependency, unlike
      // the other lobby fragments.
      RegistrationFragmentInjector.injectUserSession(instance, (UserSession)this.userSession.get());
      RegistrationFragmentInjector.injectConfigStore(instance, (ConfigStore)this.configStore.get());
      RegistrationFragmentInjector.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      return instance;
    }

    private TwoHeadedGiantOptionsFragment injectTwoHeadedGiantOptionsFragment(TwoHeadedGiantOptionsFragment instance) {
      TwoHeadedGiantOptionsFragmentInjector.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      return instance;
    }

    private FavoriteStoreFragment injectFavoriteStoreFragment(FavoriteStoreFragment instance) {
      ViewStateSetters.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      return instance;
    }

    private EventFragment injectEventFragment(EventFragment instance) {
      // The event screen receives the config store along with the app dependency but no user
      // session.
      EventFragmentInjector.injectConfigStore(instance, (ConfigStore)this.configStore.get());
      EventFragmentInjector.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      return instance;
    }

    private FavoriteStoreBottomSheet injectFavoriteStoreBottomSheet(FavoriteStoreBottomSheet instance) {
      FilterSetters.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      return instance;
    }

    private UpdateUserInfoActivity injectUpdateUserInfoActivity(UpdateUserInfoActivity instance) {
      // BaseActivityInjector and AnalyticsSource both write the app dependency and context
      // provider. The second write stores the same objects as the first, because each get() on
      // these double-checked providers returns one instance. The config store specific to this
      // activity is written last.
      BaseActivityInjector.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      BaseActivityInjector.injectContextProvider(instance, (ContextProvider)this.contextProvider.get());
      AnalyticsSource.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      AnalyticsSource.injectContextProvider(instance, (ContextProvider)this.contextProvider.get());
      AnalyticsSource.injectUserSession(instance, (UserSession)this.userSession.get());
      AnalyticsSource.injectJobScheduler(instance, (JobScheduler)this.jobScheduler.get());
      UpdateUserInfoActivityInjector.injectConfigStore(instance, (ConfigStore)this.configStore.get());
      return instance;
    }

    private HomePage injectHomePage(HomePage instance) {
      HomePageInjector.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      return instance;
    }

    private HomeViewActivity injectHomeViewActivity(HomeViewActivity instance) {
      // Same layering as the other analytics-carrying activities, but the last step supplies a
      // data source from the module instead of a config store.
      BaseActivityInjector.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      BaseActivityInjector.injectContextProvider(instance, (ContextProvider)this.contextProvider.get());
      AnalyticsSource.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      AnalyticsSource.injectContextProvider(instance, (ContextProvider)this.contextProvider.get());
      AnalyticsSource.injectUserSession(instance, (UserSession)this.userSession.get());
      AnalyticsSource.injectJobScheduler(instance, (JobScheduler)this.jobScheduler.get());
      // Calls the module's provide method directly instead of going through dataSourceProvider, so
      // the module is asked again on each HomeViewActivity injection. Nothing here ties this data
      // source to the one the feed repository receives.
      HomeViewActivityInjector.injectDataSource(instance, AppModule_ProvideDataSourceFactory.provideDataSource(this.module));
      return instance;
    }

    private HostEventFragment injectHostEventFragment(HostEventFragment instance) {
      HostEventFragmentInjector.injectUserSession(instance, (UserSession)this.userSession.get());
      HostEventFragmentInjector.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      return instance;
    }

    private StandingsFragment injectStandingsFragment(StandingsFragment instance) {
      StandingsFragmentInjector.injectUserSession(instance, (UserSession)this.userSession.get());
      StandingsFragmentInjector.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      return instance;
    }

    private StoreDetailsFragment injectStoreDetailsFragment(StoreDetailsFragment instance) {
      StoreDetailsFragmentInjector.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      return instance;
    }

    private EventListFragment injectEventListFragment(EventListFragment instance) {
      EventListFragmentInjector.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      return instance;
    }

    private TradeFragment injectTradeFragment(TradeFragment instance) {
      TradeFragmentInjector.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      return instance;
    }

    private HomeScreenFragment injectHomeScreenFragment(HomeScreenFragment instance) {
      HomeScreenFragmentInjector.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      return instance;
    }

    private MineRelFragment injectMineRelFragment(MineRelFragment instance) {
      MineRelFragmentInjector.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      return instance;
    }

    private MatchFragment injectMatchFragment(MatchFragment instance) {
      MatchFragmentInjector.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      return instance;
    }

    private PodFragment injectPodFragment(PodFragment instance) {
      PodFragmentInjector.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      return instance;
    }

    private JudgeFragment injectJudgeFragment(JudgeFragment instance) {
      JudgeFragmentInjector.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      return instance;
    }

    private LoadingActivity injectLoadingActivity(LoadingActivity instance) {
      // The loading activity is the only target given the settings store, and it also receives the
      // job scheduler during start-up.
      LoadingActivityInjector.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      LoadingActivityInjector.injectSettingsStore(instance, (SettingsStore)this.settingsStore.get());
      LoadingActivityInjector.injectJobScheduler(instance, (JobScheduler)this.jobScheduler.get());
      return instance;
    }

    private LogInActivity injectLogInActivity(LogInActivity instance) {
      // Base members, then analytics members, then the config store; the repeated app dependency
      // and context provider writes carry identical objects.
      BaseActivityInjector.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      BaseActivityInjector.injectContextProvider(instance, (ContextProvider)this.contextProvider.get());
      AnalyticsSource.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      AnalyticsSource.injectContextProvider(instance, (ContextProvider)this.contextProvider.get());
      AnalyticsSource.injectUserSession(instance, (UserSession)this.userSession.get());
      AnalyticsSource.injectJobScheduler(instance, (JobScheduler)this.jobScheduler.get());
      LogInActivityInjector.injectConfigStore(instance, (ConfigStore)this.configStore.get());
      return instance;
    }

    private ResultsFragment injectResultsFragment(ResultsFragment instance) {
      ResultsFragmentInjector.injectUserSession(instance, (UserSession)this.userSession.get());
      ResultsFragmentInjector.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      return instance;
    }

    private MatchHistoryFragment injectMatchHistoryFragment(MatchHistoryFragment instance) {
      TimerStateSetters.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      return instance;
    }

    private NavigationDrawerActivity injectNavigationDrawerActivity(NavigationDrawerActivity instance) {
      // Receives the base and analytics members only, with no config store or data source.
      BaseActivityInjector.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      BaseActivityInjector.injectContextProvider(instance, (ContextProvider)this.contextProvider.get());
      AnalyticsSource.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      AnalyticsSource.injectContextProvider(instance, (ContextProvider)this.contextProvider.get());
      AnalyticsSource.injectUserSession(instance, (UserSession)this.userSession.get());
      AnalyticsSource.injectJobScheduler(instance, (JobScheduler)this.jobScheduler.get());
      return instance;
    }

    private NotificationService injectNotificationService(NotificationService instance) {
      // Services take the job scheduler and user session from the same singletons the activities
      // use, so they see the same session object as the UI.
      NotificationServiceInjector.injectJobScheduler(instance, (JobScheduler)this.jobScheduler.get());
      NotificationServiceInjector.injectUserSession(instance, (UserSession)this.userSession.get());
      NotificationServiceInjector.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      return instance;
    }

    private NotificationResponseService injectNotificationResponseService(NotificationResponseService instance) {
      // The response service gets the app dependency and user session but no job scheduler.
      NotificationResponseServiceInjector.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      NotificationResponseServiceInjector.injectUserSession(instance, (UserSession)this.userSession.get());
      return instance;
    }

    private NotificationSettingsFragment injectNotificationSettingsFragment(NotificationSettingsFragment instance) {
      NotificationSettingsFragmentInjector.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      return instance;
    }

    private DeckFragment injectDeckFragment(DeckFragment instance) {
      DeckFragmentInjector.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      return instance;
    }

    private PlayerListFragment injectPlayerListFragment(PlayerListFragment instance) {
      PlayerListFragmentInjector.injectUserSession(instance, (UserSession)this.userSession.get());
      PlayerListFragmentInjector.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      return instance;
    }

    private EventSettingsFragment injectEventSettingsFragment(EventSettingsFragment instance) {
      EventSettingsFragmentInjector.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      return instance;
    }

    private ProfileFragment injectProfileFragment(ProfileFragment instance) {
      // The profile screen is given both the app dependency and the config store through a single
      // helper.
      ListStateSetters.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      ListStateSetters.injectConfigStore(instance, (ConfigStore)this.configStore.get());
      return instance;
    }

    private TimerFragment injectTimerFragment(TimerFragment instance) {
      TimerFragmentInjector.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      return instance;
    }

    private PlayerWaitingFragment injectPlayerWaitingFragment(PlayerWaitingFragment instance) {
      // The waiting screen gets the same session and app dependency pair as the other lobby
      // screens, through a differently named helper.
      ManaBinderAlt.injectUserSession(instance, (UserSession)this.userSession.get());
      ManaBinderAlt.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      return instance;
    }

    private NorbeNixFragment2 injectNorbeNixFragment2(NorbeNixFragment2 instance) {
      NorbeNixFragment2Injector.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      return instance;
    }

    private TutorialFragment injectTutorialFragment(TutorialFragment instance) {
      TutorialFragmentInjector.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      return instance;
    }

    private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
      // Registration follows the same sequence as log-in, ending with the config store.
      BaseActivityInjector.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      BaseActivityInjector.injectContextProvider(instance, (ContextProvider)this.contextProvider.get());
      AnalyticsSource.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      AnalyticsSource.injectContextProvider(instance, (ContextProvider)this.contextProvider.get());
      AnalyticsSource.injectUserSession(instance, (UserSession)this.userSession.get());
      AnalyticsSource.injectJobScheduler(instance, (JobScheduler)this.jobScheduler.get());
      RegisterActivityInjector.injectConfigStore(instance, (ConfigStore)this.configStore.get());
      return instance;
    }

    private ReportReasonSheet injectReportReasonSheet(ReportReasonSheet instance) {
      NotificationStateSetters.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      return instance;
    }

    private ArticleCardFragment injectArticleCardFragment(ArticleCardFragment instance) {
      ArticleCardBinder.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      return instance;
    }

    private PairingsFragment injectPairingsFragment(PairingsFragment instance) {
      PairingsFragmentInjector.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      return instance;
    }

    private RouterActivity injectRouterActivity(RouterActivity instance) {
      // Takes the user session on top of the base members, without the analytics members the
      // log-in and registration activities receive.
      BaseActivityInjector.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      BaseActivityInjector.injectContextProvider(instance, (ContextProvider)this.contextProvider.get());
      RouterActivityInjector.injectUserSession(instance, (UserSession)this.userSession.get());
      return instance;
    }

    private void initialize(AppModule module) {
      // A double-checked provider calls the module once, on its first get(), and returns that same
      // object on every later call from any thread. Nothing is built during initialize itself, so
      // a module method that throws surfaces at the first injection that needs it. These
      // singletons belong to this component instance: building two components yields two app
      // dependencies, two user sessions and so on.
      this.appDependency = DoubleCheck.provider(AppModule_ProvideAppDependencyFactory.create(module));
      this.jobScheduler = DoubleCheck.provider(AppModule_ProvideJobSchedulerFactory.create(module));
      this.userSession = DoubleCheck.provider(AppModule_ProvideUserSessionFactory.create(module));
      this.settingsStore = DoubleCheck.provider(AppModule_ProvideSettingsStoreFactory.create(module));
      this.contextProvider = DoubleCheck.provider(AppModule_ProvideContextProviderFactory.create(module));
      this.configStore = DoubleCheck.provider(AppModule_ProvideConfigStoreFactory.create(module));
      // The data source provider is left unwrapped, so nothing caches its result: every get()
      // calls the module's provide method again. The repository and view model providers built on
      // top of it are unwrapped as well, so each feed view model request asks the module for a
      // fresh repository and data source, while the app dependency they read stays the one shared
      // instance.
      this.dataSourceProvider = AppModule_ProvideDataSourceFactory.create(module);
      // The factory keeps the provider objects handed to it, not values taken from them, so
      // dataSourceProvider and appDependency must already be assigned when this runs; moving it
      // above those assignments would give it null. The view model provider on the next line must
      // follow this one for the same reason.
      this.repositoryProvider = AppModule_ProvideRepositoryFactory.create(module, this.dataSourceProvider, this.appDependency);
      // A new FeedViewModel is produced on every get(); nothing here keeps one alive between
      // requests.
      this.viewModelProvider = FeedViewModel_Factory.create(this.repositoryProvider);
    }

    private EventOptionsSheet injectEventOptionsSheet(EventOptionsSheet instance) {
      StoreStateSetters.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      return instance;
    }

    private CardResultsFragment injectCardResultsFragment(CardResultsFragment instance) {
      CardResultsFragmentInjector.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      return instance;
    }

    private SavedEventsViewAllFragment injectSavedEventsViewAllFragment(SavedEventsViewAllFragment instance) {
      ItemStateSetters.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      return instance;
    }

    private RewardsFragment injectRewardsFragment(RewardsFragment instance) {
      RewardsFragmentInjector.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      return instance;
    }

    private SavedStoresAndEventsViewAllFragment injectSavedStoresAndEventsViewAllFragment(SavedStoresAndEventsViewAllFragment instance) {
      SavedStoresAndEventsViewAllFragmentInjector.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      return instance;
    }

    private AutoCompleteFragment injectAutoCompleteFragment(AutoCompleteFragment instance) {
      AutoCompleteFragmentInjector.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      return instance;
    }

    private FeedFragment injectFeedFragment(FeedFragment instance) {
      // This fragment receives a view model factory and no app dependency of its own; the app
      // dependency reaches the feed only through the repository provider.
      FeedFragmentInjector.injectViewModelFactory(instance, this.mapViewModelFactory());
      return instance;
    }

    private PlayerStatsFragment injectPlayerStatsFragment(PlayerStatsFragment instance) {
      PlayerStatsFragmentInjector.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      return instance;
    }

    private SearchFragment injectSearchFragment(SearchFragment instance) {
      SearchFragmentInjector.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      return instance;
    }

    private BaseActivity injectBaseActivity(BaseActivity instance) {
      // Writes only the base members, so a subclass injected through this overload gets none of
      // its own extra fields.
      BaseActivityInjector.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      BaseActivityInjector.injectContextProvider(instance, (ContextProvider)this.contextProvider.get());
      return instance;
    }

    private SearchFragment2 injectSearchFragment2(SearchFragment2 instance) {
      SearchFragment2Injector.injectAppDependency(instance, (AppDependency)this.appDependency.get());
      return instance;
    }

    @Override
    public AppDependency appDependency() {
      // Hands out the instance injected into every activity, fragment and service; whichever path
      // asks first triggers its creation through the module.
      return (AppDependency)this.appDependency.get();
    }

    @Override
    public void inject(FavoriteStoreFragment fragment) {
      this.injectFavoriteStoreFragment(fragment);
    }

    @Override
    public void inject(PlayerListFragment fragment) {
      this.injectPlayerListFragment(fragment);
    }

    @Override
    public void inject(RouterActivity activity) {
      this.injectRouterActivity(activity);
    }

    @Override
    public void inject(RewardsFragment fragment) {
      this.injectRewardsFragment(fragment);
    }

    @Override
    public void inject(PlayerStatsFragment fragment) {
      this.injectPlayerStatsFragment(fragment);
    }

    @Override
    public void inject(MineRelFragment fragment) {
      this.injectMineRelFragment(fragment);
    }

    @Override
    public void inject(RegisterActivity activity) {
      this.injectRegisterActivity(activity);
    }

    @Override
    public void inject(HomeScreenFragment fragment) {
      this.injectHomeScreenFragment(fragment);
    }

    @Override
    public void inject(UpdateUserInfoActivity activity) {
      this.injectUpdateUserInfoActivity(activity);
    }

    @Override
    public void inject(MatchFragment fragment) {
      this.injectMatchFragment(fragment);
    }

    @Override
    public void inject(PodFragment fragment) {
      this.injectPodFragment(fragment);
    }

    @Override
    public void inject(OnboardingFragment fragment) {
      this.injectOnboardingFragment(fragment);
    }

    @Override
    public void inject(ReportReasonSheet sheet) {
      this.injectReportReasonSheet(sheet);
    }

    /**
     * Raw Map, keyed by view model class, with the provider as value.
     */
    Map viewModelProviderMap() {
      // FeedViewModel is the only key, so a factory built from this map has no provider for any
      // other view model class. The map holds the unscoped provider, not a view model, so each
      // view model it yields goes through the repository and data source chain again.
      return ImmutableMap.of(FeedViewModel.class, this.viewModelProvider);
    }

    @Override
    public void inject(RegistrationFragment fragment) {
      this.injectRegistrationFragment(fragment);
    }

    /**
     * Builds a new map and a new factory on every call, one per FeedFragment injection; only the
     * providers inside them are shared across calls.
     */
    MapViewModelFactory mapViewModelFactory() {
      return new MapViewModelFactory(this.viewModelProviderMap());
    }

    @Override
    public void inject(FavoriteStoreBottomSheet sheet) {
      this.injectFavoriteStoreBottomSheet(sheet);
    }

    @Override
    public void inject(NotificationSettingsFragment fragment) {
      this.injectNotificationSettingsFragment(fragment);
    }

    @Override
    public void inject(CardDetailFragment fragment) {
      this.injectCardDetailFragment(fragment);
    }

    @Override
    public void inject(StoreDetailActivity activity) {
      this.injectStoreDetailActivity(activity);
    }

    @Override
    public void inject(FavoriteStoreDialog dialog) {
      this.injectFavoriteStoreDialog(dialog);
    }

    @Override
    public void inject(EventSettingsFragment fragment) {
      this.injectEventSettingsFragment(fragment);
    }

    /**
     * Writes no members; the activity is left exactly as passed in.
     */
    @Override
    public void inject(GeneralErrorActivity activity) {}

    @Override
    public void inject(ChapterVideoFragment fragment) {
      this.injectChapterVideoFragment(fragment);
    }

    @Override
    public void inject(LobbyWaitFragment fragment) {
      this.injectLobbyWaitFragment(fragment);
    }

    @Override
    public void inject(ObsaRexFragment fragment) {
      this.injectObsaRexFragment(fragment);
    }

    @Override
    public void inject(NorbeNixFragment fragment) {
      this.injectNorbeNixFragment(fragment);
    }

    @Override
    public void inject(StoreDetailsFragment storeDetailsFragment) {
      this.injectStoreDetailsFragment(storeDetailsFragment);
    }

    @Override
    public void inject(TeamInfoFragment fragment) {
      this.injectTeamInfoFragment(fragment);
    }

    @Override
    public void inject(NotificationService service) {
      this.injectNotificationService(service);
    }

    @Override
    public void inject(TooltipFragment fragment) {
      this.injectTooltipFragment(fragment);
    }

    @Override
    public void inject(NotificationResponseService notificationResponseService) {
      this.injectNotificationResponseService(notificationResponseService);
    }

    @Override
    public void inject(HomeViewActivity activity) {
      this.injectHomeViewActivity(activity);
    }

    @Override
    public void inject(SimilarPlayersFragment similarPlayersFragment) {
      this.injectSimilarPlayersFragment(similarPlayersFragment);
    }

    @Override
    public void inject(HostEventFragment fragment) {
      this.injectHostEventFragment(fragment);
    }

    @Override
    public void inject(PlayerWaitingFragment fragment) {
      this.injectPlayerWaitingFragment(fragment);
    }

    @Override
    public void inject(LobbyFragment fragment) {
      this.injectLobbyFragment(fragment);
    }

    @Override
    public void inject(EventOptionsSheet sheet) {
      this.injectEventOptionsSheet(sheet);
    }

    @Override
    public void inject(TutorialFragment fragment) {
      this.injectTutorialFragment(fragment);
    }

    @Override
    public void inject(SearchFragment fragment) {
      this.injectSearchFragment(fragment);
    }

    @Override
    public void inject(NorbeNixFragment2 fragment) {
      this.injectNorbeNixFragment2(fragment);
    }

    @Override
    public void inject(EventListFragment fragment) {
      this.injectEventListFragment(fragment);
    }

    @Override
    public void inject(MatchHistoryFragment fragment) {
      this.injectMatchHistoryFragment(fragment);
    }

    @Override
    public void inject(BaseActivity activity) {
      this.injectBaseActivity(activity);
    }

    @Override
    public void inject(SavedEventsViewAllFragment savedEventsViewAllFragment) {
      this.injectSavedEventsViewAllFragment(savedEventsViewAllFragment);
    }

    @Override
    public void inject(NewsFragment fragment) {
      this.injectNewsFragment(fragment);
    }

    @Override
    public void inject(StoreAndEventLocatorFragment fragment) {
      this.injectStoreAndEventLocatorFragment(fragment);
    }

    @Override
    public void inject(PairingsFragment fragment) {
      this.injectPairingsFragment(fragment);
    }

    @Override
    public void inject(StandingsFragment fragment) {
      this.injectStandingsFragment(fragment);
    }

    @Override
    public void inject(EventFragment fragment) {
      this.injectEventFragment(fragment);
    }

    @Override
    public void inject(CardResultsFragment fragment) {
      this.injectCardResultsFragment(fragment);
    }

    @Override
    public void inject(StoreAndEventFilterFragment fragment) {
      this.injectStoreAndEventFilterFragment(fragment);
    }

    @Override
    public void inject(SavedStoresAndEventsViewAllFragment savedStoresAndEventsViewAllFragment) {
      this.injectSavedStoresAndEventsViewAllFragment(savedStoresAndEventsViewAllFragment);
    }

    @Override
    public void inject(HomeFragment fragment) {
      this.injectHomeFragment(fragment);
    }

    @Override
    public void inject(ResultsFragment fragment) {
      this.injectResultsFragment(fragment);
    }

    @Override
    public void inject(TournamentRoundFragment fragment) {
      this.injectTournamentRoundFragment(fragment);
    }

    @Override
    public void inject(DraftFragment fragment) {
      this.injectDraftFragment(fragment);
    }

    @Override
    public void inject(HomePage page) {
      this.injectHomePage(page);
    }

    @Override
    public void inject(TradeFragment fragment) {
      this.injectTradeFragment(fragment);
    }

    @Override
    public void inject(AutoCompleteFragment fragment) {
      this.injectAutoCompleteFragment(fragment);
    }

    @Override
    public void inject(JudgeFragment fragment) {
      this.injectJudgeFragment(fragment);
    }

    @Override
    public void inject(DeckFragment fragment) {
      this.injectDeckFragment(fragment);
    }

    @Override
    public void inject(TimerFragment fragment) {
      this.injectTimerFragment(fragment);
    }

    @Override
    public void inject(ProfileFragment fragment) {
      this.injectProfileFragment(fragment);
    }

    @Override
    public void inject(RemoveSavedEventDialog dialog) {
      this.injectRemoveSavedEventDialog(dialog);
    }

    @Override
    public void inject(TwoHeadedGiantOptionsFragment fragment) {
      this.injectTwoHeadedGiantOptionsFragment(fragment);
    }

    @Override
    public void inject(SearchFragment2 fragment) {
      this.injectSearchFragment2(fragment);
    }

    @Override
    public void inject(ArticleCardFragment fragment) {
      this.injectArticleCardFragment(fragment);
    }

    @Override
    public void inject(FeedFragment fragment) {
      this.injectFeedFragment(fragment);
    }

    @Override
    public void inject(LoadingActivity activity) {
      this.injectLoadingActivity(activity);
    }

    @Override
    public void inject(LogInActivity activity) {
      this.injectLogInActivity(activity);
    }

    @Override
    public void inject(StoreLocatorFragment fragment) {
      this.injectStoreLocatorFragment(fragment);
    }

    @Override
    public void inject(NavigationDrawerActivity activity) {
      this.injectNavigationDrawerActivity(activity);
    }
  }
}
