/*
 * Declares what the app's dependency component must offer: one accessor that returns an AuthModel
 * on demand, and one inject overload per target type. The two styles work in opposite directions:
 * getAuthModel hands a dependency out to whoever asks, while inject pushes dependencies into an
 * object that already exists. A target's injected members stay unset until its overload has run,
 * so that call has to come before the target reads any of them. The interface holds no state; how
 * dependencies are built and shared is left to the implementing class.
 */
package app.config;

import app.auth.AuthModel;

import app.carddetail.CardDetailsFragment;

import cardsearch.CardSearchFragment2;
import cardsearch.SearchFragment;
import cardsearch.SearchFragment2;

import app.cardsearch.CardResultsFragment;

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

import app.home.PlayHostFragment;
import app.home.PlayJoinFragment;

import app.hostevent.HostEventFragment;

import app.join.JoinEventFragment;


import learn.LearnFragment;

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
import com.misatix.winter_orb.features.minerel.MineRel;
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventdetail.StoreDetailActivity;
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter.StoreFilterFragment;


import profile.ProfileHost;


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
 * Each inject overload takes one concrete screen or service type and sets the @Inject members that
 * type and its superclasses declare. An implementation must provide every overload declared here,
 * so a new entry means a new method in any implementing class. The overload is picked by the
 * argument's static type: a subclass passed as its parent gets only the parent's members, so a
 * separate overload is needed for the subclass to be handled as its own type.
 */
public interface AppComponent {

    /**
     * Returns an AuthModel directly, so code that is not one of the injection targets below can
     * still obtain one; whether each call yields a new or a shared instance depends on the
     * implementation.
     */
    AuthModel getAuthModel();

    void inject(FavoriteStoreFragment instance);

    void inject(PlayerLobbyFragment instance);

    void inject(RouterActivity instance);

    void inject(GalleryFragment instance);

    void inject(AvatarPickerFragment instance);

    void inject(MineRelFragment instance);

    void inject(RegisterActivity instance);

    void inject(UpdateUserInfoActivity instance);

    void inject(HomeOptionsFragment instance);

    /**
     * MineRelSetupFragment and MineRelSetupChooserFragment, further down, are unrelated overloads,
     * so injecting one leaves the other's members unset.
     */
    void inject(MineRelSetupFragment instance);

    void inject(MatchFragment instance);

    void inject(ReportReasonSheet instance);

    void inject(EventSetupFragment instance);

    /**
     * FavoriteStoreBottomSheet, FavoriteStoreDialog and FavoriteStoreFragment are three distinct
     * types, so each needs its own overload, and handling one fills none of the others.
     */
    void inject(FavoriteStoreBottomSheet instance);

    void inject(CardResultsFragment instance);

    /**
     * StoreDetailActivity sits in a different package from the store locator fragments, but it is
     * injected through this same component.
     */
    void inject(StoreDetailActivity instance);

    void inject(FavoriteStoreDialog instance);

    void inject(PlayerRoundFragment instance);

    void inject(GeneralErrorActivity instance);

    void inject(ChapterVideoFragment instance);

    void inject(LobbyWaitFragment instance);

    void inject(ObsaRexFragment instance);

    /**
     * NorbeNixFragment2 and NorbeNixFragment are separate types with separate overloads. Handling
     * one does not cover the other.
     */
    void inject(NorbeNixFragment2 instance);

    void inject(JoinTeamFragment instance);

    void inject(TeamInfoFragment instance);

    /**
     * NotificationService takes its members from this same component, so any dependency the
     * implementation shares is shared with it as well.
     */
    void inject(NotificationService instance);

    void inject(TutorialFragment instance);

    void inject(PlayHostFragment instance);

    void inject(HomeViewActivity instance);

    void inject(DeckBuildingFragment instance);

    void inject(HostEventFragment instance);

    void inject(PlayerWaitingFragment instance);

    void inject(LobbyFragment instance);

    void inject(EventOptionsSheet instance);

    void inject(JoinQueueFragment instance);

    /**
     * SearchFragment, SearchFragment2 and CardSearchFragment2 each have a separate overload, so
     * each class is injected only by the overload that names it.
     */
    void inject(SearchFragment instance);

    void inject(NorbeNixFragment instance);

    void inject(LateRegistrationFragment instance);

    void inject(MatchHistoryFragment instance);

    void inject(ProfileHost instance);

    void inject(SavedEventsViewAllFragment instance);

    void inject(CardDetailsFragment instance);

    void inject(StoreAndEventLocatorFragment instance);

    void inject(PairingsFragment instance);

    void inject(JoinEventFragment instance);

    /**
     * Named by its full package path instead of an import; only app.event.ui.EditProfileFragment
     * matches this overload, and a class with the same simple name in another package would need
     * its own.
     */
    void inject(app.event.ui.EditProfileFragment instance);

    void inject(CardSearchFragment2 instance);

    void inject(StoreFilterFragment instance);

    void inject(SavedStoresAndEventsViewAllFragment instance);

    void inject(ReleaseTeaserFragment instance);

    void inject(TournamentRoundFragment instance);

    void inject(DraftFragment instance);

    void inject(HomePage instance);

    void inject(MatchLobbyFragment instance);

    void inject(AutoCompleteFragment instance);

    void inject(MineRelSetupChooserFragment instance);

    void inject(RoundPairingsFragment instance);

    void inject(ProfileFragment instance);

    void inject(RemoveSavedEventDialog instance);

    void inject(TwoHeadedGiantOptionsFragment instance);

    void inject(SearchFragment2 instance);

    void inject(RoundCompleteFragment instance);

    void inject(MarketingSettingsFragment instance);

    void inject(LoadingActivity instance);

    /**
     * The parameter is called activity here and in the NavigationDrawerActivity overload, but
     * parameter names play no part in which overload a call resolves to.
     */
    void inject(LogInActivity activity);

    void inject(StoreLocatorFragment instance);

    void inject(PlayJoinFragment instance);

    void inject(LearnFragment instance);

    void inject(NavigationDrawerActivity activity);

    /**
     * The order of declarations carries no meaning, so overloads can be reordered or grouped
     * without changing which one a call picks.
     */
    void inject(MineRel instance);
}
