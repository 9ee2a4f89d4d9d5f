package app.config;

import app.auth.AuthModel;

import app.carddetail.CardDetailsFragment;

import cardsearch.CardSearchFragment2;
import cardsearch.SearchFragment;
import cardsearch.SearchFragment2;

import app.cardsearch.CardDetailFragment;

import app.chapterlist.HomeOptionsFragment;

import app.draft.DeckBuildingFragment;
import app.draft.DraftFragment;
import app.draft.PairingsFragment;
import app.draft.TournamentRoundFragment;

import app.event.EventSetupFragment;

import app.event.ui.LateRegistrationFragment;
import app.event.ui.PlayerRoundFragment;
import app.event.ui.RoundCompleteFragment;

import app.gamesetup.MineRelSetupFragment;

import app.home.HomeFragment;
import app.home.PlayHostFragment;

import app.hostevent.HostEventFragment;

import app.join.JoinEventFragment;

import app.learn.HomeScreenFragment;

import app.dradaria.ui.ChapterVideoFragment;

import app.leaderboard2.MatchLobbyFragment;

import app.minerel.background.GalleryFragment;

import app.zaltemex.MineRelFragment;

import app.lobby.JoinTeamFragment;
import app.lobby.LobbyFragment;
import app.lobby.LobbyWaitFragment;
import app.lobby.TeamInfoFragment;
import app.lobby.TwoHeadedGiantOptionsFragment;

import app.lobby2.PlayerLobbyFragment;
import app.lobby2.PlayerWaitingFragment;

import app.match.JoinQueueFragment;

import app.settings.marketing.MarketingSettingsFragment;

import app.setup.MineRelSetupChooserFragment;

import app.storelocator.AutoCompleteFragment;
import app.storelocator.SavedStoresAndEventsViewAllFragment;
import app.storelocator.StoreAndEventLocatorFragment;
import app.storelocator.StoreLocatorFragment;

import app.norbenix.NorbeNixFragment;
import app.norbenix.NorbeNixFragment2;

import app.tutorial.TutorialFragment;

import com.misatix.winter_orb.features.common.errors.GeneralErrorActivity;
import com.misatix.winter_orb.features.common.navigation.LogInActivity;
import com.misatix.winter_orb.features.common.navigation.NavigationDrawerActivity;
import com.misatix.winter_orb.features.common.navigation.RegisterActivity;
import com.misatix.winter_orb.features.common.navigation.UpdateUserInfoActivity;
import com.misatix.winter_orb.features.common.services.SyndicateMessenger.NotificationService;
import com.misatix.winter_orb.features.homescreen.fragments.contentfulhomepage.HomePage;
import com.misatix.winter_orb.features.loading.LoadingActivity;
import com.misatix.winter_orb.features.loading.RouterActivity;
import com.misatix.winter_orb.features.loading.home.HomeViewActivity;
import com.misatix.winter_orb.features.loading.home.ReleaseTeaserFragment;
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventdetail.StoreDetailActivity;
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter.StoreFilterFragment;

import collection.CollectionFragment;

import profile.ProfileHost;

import cardlist.CardListFragment;

import match.ui.MatchFragment;

import pairing.RoundPairingsFragment;

import obsarex.ObsaRexFragment;

import playerprofile.AvatarPickerFragment;
import playerprofile.EventOptionsSheet;
import playerprofile.FavoriteStoreBottomSheet;
import playerprofile.FavoriteStoreDialog;
import playerprofile.FavoriteStoreFragment;
import playerprofile.MatchHistoryFragment;
import playerprofile.ProfileFragment;
import playerprofile.RemoveSavedEventDialog;
import playerprofile.ReportReasonSheet;
import playerprofile.SavedEventsViewAllFragment;

/**
 * Each method takes one concrete screen or service type, and its name repeats that type. An
 * implementation must provide every method declared here, so a new entry means a new method in any
 * implementing class. A subclass instance still compiles against its parent's method, so a
 * separate method is needed for the subclass to be handled as its own type.
 */
public interface AppComponent {

    /**
     * This is the only accessor that returns an object rather than acting on a passed instance.
     * Callers can get the AuthModel without holding any screen.
     */
    AuthModel getAuthModel();

    /**
     * All inject methods return void, so their only visible effect is on the state of the instance
     * passed in.
     */
    void injectFavoriteStoreFragment(FavoriteStoreFragment instance);

    void injectPlayerLobbyFragment(PlayerLobbyFragment instance);

    void injectRouterActivity(RouterActivity instance);

    void injectGalleryFragment(GalleryFragment instance);

    void injectAvatarPickerFragment(AvatarPickerFragment instance);

    void injectMineRelFragment(MineRelFragment instance);

    void injectRegisterActivity(RegisterActivity instance);

    void injectHomeScreenFragment(HomeScreenFragment instance);

    void injectUpdateUserInfoActivity(UpdateUserInfoActivity instance);

    void injectHomeOptionsFragment(HomeOptionsFragment instance);

    void injectMineRelSetupFragment(MineRelSetupFragment instance);

    void injectMatchFragment(MatchFragment instance);

    void injectReportReasonSheet(ReportReasonSheet instance);

    void injectEventSetupFragment(EventSetupFragment instance);

    void injectFavoriteStoreBottomSheet(FavoriteStoreBottomSheet instance);

    void injectHomeFragment(HomeFragment instance);

    /**
     * CardDetailFragment comes from app.cardsearch and differs from CardDetailsFragment in
     * app.carddetail further down. Each has its own method, and the names differ by one letter.
     */
    void injectCardDetailFragment(CardDetailFragment instance);

    void injectStoreDetailActivity(StoreDetailActivity instance);

    void injectFavoriteStoreDialog(FavoriteStoreDialog instance);

    void injectPlayerRoundFragment(PlayerRoundFragment instance);

    void injectGeneralErrorActivity(GeneralErrorActivity instance);

    void injectChapterVideoFragment(ChapterVideoFragment instance);

    void injectLobbyWaitFragment(LobbyWaitFragment instance);

    void injectObsaRexFragment(ObsaRexFragment instance);

    /**
     * NorbeNixFragment2 and NorbeNixFragment are separate types with separate methods. Handling
     * one does not cover the other.
     */
    void injectNorbeNixFragment2(NorbeNixFragment2 instance);

    void injectJoinTeamFragment(JoinTeamFragment instance);

    void injectTeamInfoFragment(TeamInfoFragment instance);

    void injectNotificationService(NotificationService instance);

    void injectTutorialFragment(TutorialFragment instance);

    void injectPlayHostFragment(PlayHostFragment instance);

    void injectHomeViewActivity(HomeViewActivity instance);

    void injectDeckBuildingFragment(DeckBuildingFragment instance);

    void injectHostEventFragment(HostEventFragment instance);

    void injectPlayerWaitingFragment(PlayerWaitingFragment instance);

    void injectLobbyFragment(LobbyFragment instance);

    void injectEventOptionsSheet(EventOptionsSheet instance);

    void injectJoinQueueFragment(JoinQueueFragment instance);

    /**
     * SearchFragment, SearchFragment2 and CardSearchFragment2 are three distinct types, and each
     * needs its own call.
     */
    void injectSearchFragment(SearchFragment instance);

    void injectNorbeNixFragment(NorbeNixFragment instance);

    void injectLateRegistrationFragment(LateRegistrationFragment instance);

    void injectMatchHistoryFragment(MatchHistoryFragment instance);

    void injectProfileHost(ProfileHost instance);

    void injectSavedEventsViewAllFragment(SavedEventsViewAllFragment instance);

    void injectCardDetailsFragment(CardDetailsFragment instance);

    void injectStoreAndEventLocatorFragment(StoreAndEventLocatorFragment instance);

    void injectPairingsFragment(PairingsFragment instance);

    void injectJoinEventFragment(JoinEventFragment instance);

    /**
     * The type is written out in full, so importing another class named EditProfileFragment would
     * not change which type this method accepts.
     */
    void injectEditProfileFragment(app.event.ui.EditProfileFragment instance);

    void injectCardSearchFragment2(CardSearchFragment2 instance);

    void injectStoreFilterFragment(StoreFilterFragment instance);

    void injectSavedStoresAndEventsViewAllFragment(SavedStoresAndEventsViewAllFragment instance);

    void injectReleaseTeaserFragment(ReleaseTeaserFragment instance);

    void injectCollectionFragment(CollectionFragment instance);

    void injectTournamentRoundFragment(TournamentRoundFragment instance);

    void injectDraftFragment(DraftFragment instance);

    void injectHomePage(HomePage instance);

    void injectMatchLobbyFragment(MatchLobbyFragment instance);

    void injectAutoCompleteFragment(AutoCompleteFragment instance);

    void injectMineRelSetupChooserFragment(MineRelSetupChooserFragment instance);

    void injectCardListFragment(CardListFragment instance);

    void injectRoundPairingsFragment(RoundPairingsFragment instance);

    void injectProfileFragment(ProfileFragment instance);

    void injectRemoveSavedEventDialog(RemoveSavedEventDialog instance);

    void injectTwoHeadedGiantOptionsFragment(TwoHeadedGiantOptionsFragment instance);

    void injectSearchFragment2(SearchFragment2 instance);

    void injectRoundCompleteFragment(RoundCompleteFragment instance);

    void injectMarketingSettingsFragment(MarketingSettingsFragment instance);

    void injectLoadingActivity(LoadingActivity instance);

    /**
     * Only the parameter name differs from the other methods. Callers pass a LogInActivity the
     * same way.
     */
    void injectLogInActivity(LogInActivity activity);

    void injectStoreLocatorFragment(StoreLocatorFragment instance);

    void injectNavigationDrawerActivity(NavigationDrawerActivity activity);
}
