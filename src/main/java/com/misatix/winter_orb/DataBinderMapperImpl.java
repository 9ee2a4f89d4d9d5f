/*
 * Resolves Android data binding objects for this app's layouts: given a layout resource id and the
 * inflated root view, it returns the matching ViewDataBinding, and it also turns root tags back
 * into layout ids and variable ids into names. A layout resource id is first translated into a
 * dense internal id from 1 to 87 through INTERNAL_LAYOUT_ID_LOOKUP. The id is then routed by range
 * to one of two switch helpers, which check the root view's tag string before constructing the
 * binding. An unknown layout id gives null, while a known layout with a missing or mismatched tag
 * throws. The internal id constants, the static lookup, the switch cases and InnerLayoutIdLookup
 * all describe the same set of layouts, so they must be changed together when a layout is added,
 * removed or renamed.
 */
package com.misatix.winter_orb;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.CompanionProfileBinding;
import app.databinding.InstallArenaBinding;
import app.databinding.TopInboxToolbarBinding;
import app.databinding.ProfileManagerFragmentBindingImpl;
import app.databinding.CreateTeamFragmentBindingImpl;
import app.databinding.ProfileSettingsBinding;
import app.databinding.ProfileOverviewBinding;
import app.databinding.LeaderboardPlayerBinding;
import app.databinding.DltpChapterBinding;
import app.databinding.ChapterSeparatorBinding;
import app.databinding.DltpSubchapterBinding;
import app.databinding.LeaderboardRankingBinding;
import app.databinding.MatchHistoryBinding;
import app.databinding.LeaderboardStandingsBindingImpl;
import app.databinding.DltpItemBinding;
import app.databinding.MostPlayedBinding;
import app.databinding.WaysToLearnBindingImpl;
import app.databinding.ExpansionViewBindingImpl;
import app.databinding.ProfileToastBindingImpl;
import app.databinding.MineRelOptionsButtonsBindingImpl;
import app.databinding.FavoriteStoresTitleBindingImpl;
import app.databinding.QuestFragmentBindingImpl;
import app.databinding.MineRelOptionsFragmentBindingImpl;
import app.databinding.FavoriteStoreItemBindingImpl;
import app.databinding.RegisterStepOneBindingImpl;
import app.databinding.MaQuestItemBindingImpl;
import app.databinding.StoreEmptyStateBindingImpl;
import app.databinding.MaNorbeNixBulletItemBindingImpl;
import app.databinding.FavoriteStoresBindingImpl;
import app.databinding.SavedEventsViewAllBindingImpl;
import app.databinding.MaNorbeNixItemBindingImpl;
import app.databinding.FavoritedEventItemBindingImpl;
import app.databinding.StoreAndEventFilterBindingImpl;
import app.databinding.NewsArticleItemBindingImpl;
import app.databinding.FavoritedEventItemLastBindingImpl;
import app.databinding.NorbeNixDetailBindingImpl;
import app.databinding.NewsFeedBindingImpl;
import app.databinding.FlipperFragmentBindingImpl;
import app.databinding.FragmentTutorialCompletedBindingImpl;
import app.databinding.PlayerMatchFragmentBindingImpl;
import app.databinding.ActivityLogInBindingImpl;
import app.databinding.AssetGalleryBinding;
import app.databinding.ErrorDescriptionBinding;
import app.databinding.GameDetailBinding;
import app.databinding.ActivityHomeBinding;
import app.databinding.AvatarSelectionBinding;
import app.databinding.UpdateAccountBindingImpl;
import app.databinding.EventStatsBindingImpl;
import app.databinding.SettingsBindingImpl;
import app.databinding.CardPreviewBindingImpl;
import app.databinding.CarouselBindingImpl;
import app.databinding.ProfileMatchItemBindingImpl;
import app.databinding.StoreDetailBindingImpl;
import app.databinding.ChapterDescriptionBinding2;
import app.databinding.HomePageFragmentBindingImpl;
import app.databinding.TransactionItemBindingImpl;
import app.databinding.UpdateUserInfoBindingImpl;
import app.databinding.CommanderMatchBindingImpl;
import app.databinding.ProductsSectionBinding;
import app.databinding.ErrorFragmentBinding;
import app.databinding.SearchFilterBinding;
import app.databinding.FavoriteStoresBinding2;
import app.databinding.SecretLairBinding;
import app.databinding.RoundCompleteBinding;
import app.databinding.AvatarRecyclerItemBinding;
import app.databinding.GalleryItemBindingImpl;
import app.databinding.EventDetailItemBindingImpl;
import app.databinding.CameraFragmentBindingImpl;
import app.databinding.FullScreenAlertBindingImpl;
import app.databinding.ChoosePlayerItemBindingImpl;
import app.databinding.SettingsSectionBindingImpl;
import app.databinding.HomeBinding;
import app.databinding.CardResultsBinding;
import app.databinding.FilterItemImplBinding;
import app.databinding.TimerBinding;
import app.databinding.PlayerListBinding;
import app.databinding.CardTutorialFollowUpBinding;
import app.databinding.MatchHistoryBinding2;
import app.databinding.TopSpacerBinding;
import app.databinding.ProfileFragmentBindingImpl;
import app.databinding.CardZoomFragmentBindingImpl;
import app.databinding.ItemPlayersNameBindingImpl;
import app.databinding.TwoHGLobbyFragmentBindingImpl;
import app.databinding.FragmentProfileEditorBindingImpl;
import app.databinding.ChapterDetailBinding;
import app.databinding.ProfileCardBinding;
import app.databinding.LobbyWaitingBinding;

/**
 * Every table is static and filled once in a static initializer, so instances carry no state of
 * their own and any two instances answer every call the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold. getDataBinder relies on this and treats a lookup result of 0 as an unknown layout. The
   * values then run from 1 to 87 with no gaps, which the range split in getDataBinder depends on.
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 1;

  /**
   * Each value must stay unique, because Java rejects duplicate case labels: two constants sharing
   * a value would stop the helper switches from compiling.
   */
  private static final int LAYOUT_ACTIVITYREGISTER = 2;

  private static final int LAYOUT_ACTIVITYSETTINGS = 3;

  private static final int LAYOUT_ACTIVITYSTOREDETAIL = 4;

  private static final int LAYOUT_ACTIVITYUPDATEUSERINFO = 5;

  private static final int LAYOUT_ADVANCEDSEARCHFRAGMENT = 6;

  private static final int LAYOUT_AVATARRECYCLERITEM = 7;

  private static final int LAYOUT_CAMERAFRAGMENT = 8;

  private static final int LAYOUT_CARDRESULTSFRAGMENT = 9;

  private static final int LAYOUT_CARDTUTORIALFOLLOWUP = 10;

  private static final int LAYOUT_CARDZOOMFRAGMENT = 11;

  private static final int LAYOUT_CHAPTERLAYOUT = 12;

  private static final int LAYOUT_CONTENTFULARENACTA = 13;

  private static final int LAYOUT_CREATETEAMFRAGMENT = 14;

  private static final int LAYOUT_DLTPCHAPTERVIEW = 15;

  private static final int LAYOUT_DLTPSUBCHAPTERITEM = 16;

  private static final int LAYOUT_DLTPSUBCHAPTERVIDEOTIMEITEM = 17;

  private static final int LAYOUT_EXPANSIONVIEW = 18;

  private static final int LAYOUT_FAVORITESTOREFIRSTITEM = 19;

  private static final int LAYOUT_FAVORITESTOREITEM = 20;

  private static final int LAYOUT_FAVORITESTORESEMPTY = 21;

  private static final int LAYOUT_FAVORITESTORESNOTEMPTY = 22;

  private static final int LAYOUT_FAVORITEDEVENTITEM = 23;

  private static final int LAYOUT_FAVORITEDEVENTITEMLAST = 24;

  private static final int LAYOUT_FLIPPERFRAGMENT = 25;

  private static final int LAYOUT_FRAGMENTASSETGALLERY = 26;

  private static final int LAYOUT_FRAGMENTAVATARSELECTION = 27;

  private static final int LAYOUT_FRAGMENTCARDPREVIEW = 28;

  private static final int LAYOUT_FRAGMENTCHAPTERDESCRIPTION = 29;

  private static final int LAYOUT_FRAGMENTCOMMANDERMATCH = 30;

  private static final int LAYOUT_FRAGMENTFAVORITESTORE = 31;

  private static final int LAYOUT_FRAGMENTFULLSCREENALERT = 32;

  private static final int LAYOUT_FRAGMENTLEARNTOPLAY = 33;

  private static final int LAYOUT_FRAGMENTPLAYERLIST = 34;

  private static final int LAYOUT_FRAGMENTPLAYERPROFILE = 35;

  private static final int LAYOUT_FRAGMENTPROFILEEDITOR = 36;

  private static final int LAYOUT_FRAGMENTPROFILEINBOX = 37;

  private static final int LAYOUT_FRAGMENTPROFILEMANAGER = 38;

  private static final int LAYOUT_FRAGMENTPROFILEOVERVIEW = 39;

  /**
   * Ids 40 to 42 belong to the profile overview variants. Together with id 39, each of these four
   * layouts has its own tag and its own binding class, so none can be bound through another's
   * case.
   */
  private static final int LAYOUT_FRAGMENTPROFILEOVERVIEWHASEVENTS = 40;

  private static final int LAYOUT_FRAGMENTPROFILEOVERVIEWHASEVENTSNEW = 41;

  private static final int LAYOUT_FRAGMENTPROFILEOVERVIEWNOEVENTS = 42;

  private static final int LAYOUT_FRAGMENTPROFILETOAST = 43;

  private static final int LAYOUT_FRAGMENTQUESTDETAIL = 44;

  private static final int LAYOUT_FRAGMENTREGISTERSTEPONE = 45;

  private static final int LAYOUT_FRAGMENTSAVEDEVENTSVIEWALL = 46;

  private static final int LAYOUT_FRAGMENTSTOREANDEVENTFILTER = 47;

  /**
   * Value 48 is registered for the layout fragment_norbenix_detail, not for a layout that matches
   * this constant's name. Dispatch uses only the value, so the name does not affect which case
   * runs.
   */
  private static final int LAYOUT_FRAGMENTSUBQUESTDETAIL = 48;

  private static final int LAYOUT_FRAGMENTTUTORIALCOMPLETED = 49;

  /**
   * 50 is the last id handled by internalGetViewDataBinding0, since integer division gives (50 -
   * 1) / 50 = 0.
   */
  private static final int LAYOUT_FRAGMENTUNABLETOFINDMATCH = 50;

  /**
   * 51 is the first id routed to internalGetViewDataBinding1, since (51 - 1) / 50 = 1.
   */
  private static final int LAYOUT_FRAGMENTUPDATEPROFILE = 51;

  private static final int LAYOUT_HEROSLIDERLAYOUT = 52;

  private static final int LAYOUT_HOMEPAGEFRAGMENT = 53;

  private static final int LAYOUT_HOMEPAGELATESTPRODUCTSLAYOUT = 54;

  private static final int LAYOUT_HOMESECRETLAIRLAYOUT = 55;

  private static final int LAYOUT_ITEMASSETGALLERYIMAGE = 56;

  private static final int LAYOUT_ITEMCHOOSEPLAYER = 57;

  private static final int LAYOUT_ITEMFILTERLIST = 58;

  private static final int LAYOUT_ITEMHORIZONTALRECYCLER = 59;

  private static final int LAYOUT_ITEMPLAYERSNAME = 60;

  private static final int LAYOUT_ITEMPROFILEMANAGER = 61;

  private static final int LAYOUT_LAYOUTCOMPANIONTOOLBAR = 62;

  private static final int LAYOUT_LAYOUTNAVVIEW = 63;

  private static final int LAYOUT_LEADERBOARDPLAYERPAGELAYOUT = 64;

  private static final int LAYOUT_LEADERBOARDRECYCLERLAYOUT = 65;

  private static final int LAYOUT_LEADERBOARDSTANDINGSLAYOUT = 66;

  private static final int LAYOUT_LEARNTOPLAYWAYSTOLEARNLAYOUT = 67;

  private static final int LAYOUT_LIFETRACKEROPTIONSBUTTONS = 68;

  private static final int LAYOUT_LIFETRACKEROPTIONSFRAGMENTREDESIGN = 69;

  private static final int LAYOUT_MAQUESTLISTITEM = 70;

  /**
   * Value 71 is registered for ma_norbenix_bullet_item and 72 for ma_norbenix_item. Their constant
   * names do not follow those layout names, so search by value when tracing either layout.
   */
  private static final int LAYOUT_MASUBQUESTBULLETITEM = 71;

  private static final int LAYOUT_MASUBQUESTITEM = 72;

  private static final int LAYOUT_NEWSARTICLEITEMLAYOUT = 73;

  private static final int LAYOUT_NEWSFEEDLAYOUT = 74;

  private static final int LAYOUT_PLAYERMATCHFRAGMENT = 75;

  private static final int LAYOUT_PRODUCTLAYOUT = 76;

  private static final int LAYOUT_PROFILEMATCHFIRSTITEM = 77;

  private static final int LAYOUT_PROFILEMATCHITEM = 78;

  private static final int LAYOUT_PROFILEOVERVIEWITEM = 79;

  private static final int LAYOUT_ROUNDALERTFRAGMENT = 80;

  private static final int LAYOUT_ROUNDCOMPLETEFRAGMENT = 81;

  private static final int LAYOUT_SELDETAILEVENTITEM = 82;

  private static final int LAYOUT_SETTINGSSECTION = 83;

  private static final int LAYOUT_TIMERLAYOUT = 84;

  private static final int LAYOUT_TOPSPACER = 85;

  private static final int LAYOUT_TWOHGLOBBYFRAGMENT = 86;

  /**
   * 87 is the highest id and equals the capacity given to both lookup tables. (87 - 1) / 50 = 1
   * keeps it in the second helper. An id of 101 or more would give 2, which getDataBinder has no
   * case for, so going past 100 layouts needs a third helper and a third case.
   */
  private static final int LAYOUT_TWOHGWAITINGFRAGMENT = 87;

  /**
   * Keys are R.layout resource ids and values are the internal ids above. The capacity of 87 is
   * only a starting size, since SparseIntArray grows on further puts. getDataBinder reads this
   * table on every call, and nothing writes to it after the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(87);

  static {
    // Each put pairs a layout resource with its internal constant, and that pairing decides which
    // switch case, and so which binding class, a layout gets. A layout left out of this block
    // makes getDataBinder return null for it, even if a matching case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_log_in, LAYOUT_ACTIVITYLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_detail, LAYOUT_ACTIVITYSTOREDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_update_user_info, LAYOUT_ACTIVITYUPDATEUSERINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.advanced_search_fragment, LAYOUT_ADVANCEDSEARCHFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.avatar_recycler_item, LAYOUT_AVATARRECYCLERITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.camera_fragment, LAYOUT_CAMERAFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_results_fragment, LAYOUT_CARDRESULTSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_tutorial_follow_up, LAYOUT_CARDTUTORIALFOLLOWUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_zoom_fragment, LAYOUT_CARDZOOMFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chapter_layout, LAYOUT_CHAPTERLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contentful_arena_cta, LAYOUT_CONTENTFULARENACTA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_team_fragment, LAYOUT_CREATETEAMFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dltp_chapter_view, LAYOUT_DLTPCHAPTERVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dltp_subchapter_item, LAYOUT_DLTPSUBCHAPTERITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dltp_subchapter_videotime_item, LAYOUT_DLTPSUBCHAPTERVIDEOTIMEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.expansion_view, LAYOUT_EXPANSIONVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.favorite_store_first_item, LAYOUT_FAVORITESTOREFIRSTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.favorite_store_item, LAYOUT_FAVORITESTOREITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.favorite_stores_empty, LAYOUT_FAVORITESTORESEMPTY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.favorite_stores_not_empty, LAYOUT_FAVORITESTORESNOTEMPTY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.favorited_event_item, LAYOUT_FAVORITEDEVENTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.favorited_event_item_last, LAYOUT_FAVORITEDEVENTITEMLAST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flipper_fragment, LAYOUT_FLIPPERFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_asset_gallery, LAYOUT_FRAGMENTASSETGALLERY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_avatar_selection, LAYOUT_FRAGMENTAVATARSELECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_card_preview, LAYOUT_FRAGMENTCARDPREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chapter_description, LAYOUT_FRAGMENTCHAPTERDESCRIPTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_commander_match, LAYOUT_FRAGMENTCOMMANDERMATCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favorite_store, LAYOUT_FRAGMENTFAVORITESTORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_full_screen_alert, LAYOUT_FRAGMENTFULLSCREENALERT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_learn_to_play, LAYOUT_FRAGMENTLEARNTOPLAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_player_list, LAYOUT_FRAGMENTPLAYERLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_player_profile, LAYOUT_FRAGMENTPLAYERPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_editor, LAYOUT_FRAGMENTPROFILEEDITOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_inbox, LAYOUT_FRAGMENTPROFILEINBOX);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_manager, LAYOUT_FRAGMENTPROFILEMANAGER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_overview, LAYOUT_FRAGMENTPROFILEOVERVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_overview_has_events, LAYOUT_FRAGMENTPROFILEOVERVIEWHASEVENTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_overview_has_events_new, LAYOUT_FRAGMENTPROFILEOVERVIEWHASEVENTSNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_overview_no_events, LAYOUT_FRAGMENTPROFILEOVERVIEWNOEVENTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_toast, LAYOUT_FRAGMENTPROFILETOAST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_quest_detail, LAYOUT_FRAGMENTQUESTDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register_step_one, LAYOUT_FRAGMENTREGISTERSTEPONE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_saved_events_view_all, LAYOUT_FRAGMENTSAVEDEVENTSVIEWALL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_store_and_event_filter, LAYOUT_FRAGMENTSTOREANDEVENTFILTER);
        // fragment_norbenix_detail is paired with id 48, so its root views reach the case that
        // builds NorbeNixDetailBindingImpl.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_norbenix_detail, LAYOUT_FRAGMENTSUBQUESTDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tutorial_completed, LAYOUT_FRAGMENTTUTORIALCOMPLETED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_unable_to_find_match, LAYOUT_FRAGMENTUNABLETOFINDMATCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_profile, LAYOUT_FRAGMENTUPDATEPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hero_slider_layout, LAYOUT_HEROSLIDERLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_fragment, LAYOUT_HOMEPAGEFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_latest_products_layout, LAYOUT_HOMEPAGELATESTPRODUCTSLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_secret_lair_layout, LAYOUT_HOMESECRETLAIRLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_asset_gallery_image, LAYOUT_ITEMASSETGALLERYIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_choose_player, LAYOUT_ITEMCHOOSEPLAYER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filter_list, LAYOUT_ITEMFILTERLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_horizontal_recycler, LAYOUT_ITEMHORIZONTALRECYCLER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_players_name, LAYOUT_ITEMPLAYERSNAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_profile_manager, LAYOUT_ITEMPROFILEMANAGER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_companion_toolbar, LAYOUT_LAYOUTCOMPANIONTOOLBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_nav_view, LAYOUT_LAYOUTNAVVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.leaderboard_player_page_layout, LAYOUT_LEADERBOARDPLAYERPAGELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.leaderboard_recycler_layout, LAYOUT_LEADERBOARDRECYCLERLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.leaderboard_standings_layout, LAYOUT_LEADERBOARDSTANDINGSLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.learn_to_play_ways_to_learn_layout, LAYOUT_LEARNTOPLAYWAYSTOLEARNLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.life_tracker_options_buttons, LAYOUT_LIFETRACKEROPTIONSBUTTONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.life_tracker_options_fragment_redesign, LAYOUT_LIFETRACKEROPTIONSFRAGMENTREDESIGN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ma_quest_list_item, LAYOUT_MAQUESTLISTITEM);
        // The two ma_norbenix layouts take ids 71 and 72, which send them to the second helper,
        // where they build MaNorbeNixBulletItemBindingImpl and MaNorbeNixItemBindingImpl.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ma_norbenix_bullet_item, LAYOUT_MASUBQUESTBULLETITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ma_norbenix_item, LAYOUT_MASUBQUESTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_article_item_layout, LAYOUT_NEWSARTICLEITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_feed_layout, LAYOUT_NEWSFEEDLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_match_fragment, LAYOUT_PLAYERMATCHFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_layout, LAYOUT_PRODUCTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_match_first_item, LAYOUT_PROFILEMATCHFIRSTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_match_item, LAYOUT_PROFILEMATCHITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_overview_item, LAYOUT_PROFILEOVERVIEWITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.round_alert_fragment, LAYOUT_ROUNDALERTFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.round_complete_fragment, LAYOUT_ROUNDCOMPLETEFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sel_detail_event_item, LAYOUT_SELDETAILEVENTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_section, LAYOUT_SETTINGSSECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timer_layout, LAYOUT_TIMERLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.top_spacer, LAYOUT_TOPSPACER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.two_h_g_lobby_fragment, LAYOUT_TWOHGLOBBYFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.two_h_g_waiting_fragment, LAYOUT_TWOHGWAITINGFRAGMENT);
  }

  /**
   * Handles internal ids 1 to 50. For each id it accepts exactly one tag, the layout path with the
   * suffix _0, and builds the binding class tied to that case from the given component and root
   * view. Any other tag for a known id throws IllegalArgumentException naming the layout and the
   * tag received.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The case labels are internal constants, so the id passed in must already have been
    // translated through INTERNAL_LAYOUT_ID_LOOKUP. An untranslated R.layout id belongs to a
    // different number space and would not select the intended case.
    switch(internalId) {
      case  LAYOUT_ACTIVITYLOGIN: {
        // The literal is the receiver of equals, so a tag that is not a String, or is not exactly
        // this text, gives false and reaches the throw. It does not fail with a cast or null
        // error.
        if ("layout/activity_log_in_0".equals(tag)) {
          // Each call creates a new binding object and nothing is cached, so binding the same view
          // twice yields two separate binding instances.
          return new ActivityLogInBindingImpl(component, view);
        }
        // String concatenation prints the tag through its toString. For example, a view tagged
        // "layout/activity_log_in_1" that reaches this case is reported with that exact text after
        // Received.
        throw new IllegalArgumentException("The tag for activity_log_in is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGISTER: {
        if ("layout/activity_register_0".equals(tag)) {
          // The class built for a layout is fixed by this line and is not derived from the
          // layout's name: activity_register yields ActivityHomeBinding. Renaming or swapping a
          // binding class therefore means editing the matching case, and callers must cast to this
          // class.
          return new ActivityHomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGS: {
        if ("layout/activity_settings_0".equals(tag)) {
          return new SettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTOREDETAIL: {
        if ("layout/activity_store_detail_0".equals(tag)) {
          return new StoreDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUPDATEUSERINFO: {
        if ("layout/activity_update_user_info_0".equals(tag)) {
          return new UpdateUserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_update_user_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ADVANCEDSEARCHFRAGMENT: {
        if ("layout/advanced_search_fragment_0".equals(tag)) {
          // The advanced_search_fragment layout is bound with SearchFilterBinding. Code that
          // receives the ViewDataBinding for this layout has to cast to that class.
          return new SearchFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for advanced_search_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_AVATARRECYCLERITEM: {
        if ("layout/avatar_recycler_item_0".equals(tag)) {
          return new AvatarRecyclerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for avatar_recycler_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CAMERAFRAGMENT: {
        if ("layout/camera_fragment_0".equals(tag)) {
          return new CameraFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for camera_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDRESULTSFRAGMENT: {
        if ("layout/card_results_fragment_0".equals(tag)) {
          return new CardResultsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for card_results_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDTUTORIALFOLLOWUP: {
        if ("layout/card_tutorial_follow_up_0".equals(tag)) {
          return new CardTutorialFollowUpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for card_tutorial_follow_up is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDZOOMFRAGMENT: {
        if ("layout/card_zoom_fragment_0".equals(tag)) {
          return new CardZoomFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for card_zoom_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CHAPTERLAYOUT: {
        if ("layout/chapter_layout_0".equals(tag)) {
          // chapter_layout produces ChapterDetailBinding, so callers binding that layout work with
          // this class rather than one named after the layout.
          return new ChapterDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for chapter_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTENTFULARENACTA: {
        if ("layout/contentful_arena_cta_0".equals(tag)) {
          return new InstallArenaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for contentful_arena_cta is invalid. Received: " + tag);
      }
      case  LAYOUT_CREATETEAMFRAGMENT: {
        if ("layout/create_team_fragment_0".equals(tag)) {
          return new CreateTeamFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for create_team_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DLTPCHAPTERVIEW: {
        if ("layout/dltp_chapter_view_0".equals(tag)) {
          // The three dltp layouts, ids 15 to 17, produce three different classes: the chapter
          // view, the subchapter item, and the videotime subchapter item, which uses
          // DltpItemBinding.
          return new DltpChapterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dltp_chapter_view is invalid. Received: " + tag);
      }
      case  LAYOUT_DLTPSUBCHAPTERITEM: {
        if ("layout/dltp_subchapter_item_0".equals(tag)) {
          return new DltpSubchapterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dltp_subchapter_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DLTPSUBCHAPTERVIDEOTIMEITEM: {
        if ("layout/dltp_subchapter_videotime_item_0".equals(tag)) {
          return new DltpItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dltp_subchapter_videotime_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EXPANSIONVIEW: {
        if ("layout/expansion_view_0".equals(tag)) {
          return new ExpansionViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for expansion_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FAVORITESTOREFIRSTITEM: {
        if ("layout/favorite_store_first_item_0".equals(tag)) {
          // favorite_store_first_item is bound with FavoriteStoresTitleBindingImpl, while
          // favorite_store_item at id 20 gets FavoriteStoreItemBindingImpl. A list using both
          // layouts receives two unrelated binding types.
          return new FavoriteStoresTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for favorite_store_first_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FAVORITESTOREITEM: {
        if ("layout/favorite_store_item_0".equals(tag)) {
          return new FavoriteStoreItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for favorite_store_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FAVORITESTORESEMPTY: {
        if ("layout/favorite_stores_empty_0".equals(tag)) {
          return new StoreEmptyStateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for favorite_stores_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_FAVORITESTORESNOTEMPTY: {
        if ("layout/favorite_stores_not_empty_0".equals(tag)) {
          // favorite_stores_not_empty produces FavoriteStoresBindingImpl. This is a different
          // class from FavoriteStoresBinding2, which fragment_favorite_store builds at id 31.
          return new FavoriteStoresBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for favorite_stores_not_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_FAVORITEDEVENTITEM: {
        if ("layout/favorited_event_item_0".equals(tag)) {
          return new FavoritedEventItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for favorited_event_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FAVORITEDEVENTITEMLAST: {
        if ("layout/favorited_event_item_last_0".equals(tag)) {
          return new FavoritedEventItemLastBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for favorited_event_item_last is invalid. Received: " + tag);
      }
      case  LAYOUT_FLIPPERFRAGMENT: {
        if ("layout/flipper_fragment_0".equals(tag)) {
          return new FlipperFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flipper_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTASSETGALLERY: {
        if ("layout/fragment_asset_gallery_0".equals(tag)) {
          return new AssetGalleryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_asset_gallery is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAVATARSELECTION: {
        if ("layout/fragment_avatar_selection_0".equals(tag)) {
          return new AvatarSelectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_avatar_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCARDPREVIEW: {
        if ("layout/fragment_card_preview_0".equals(tag)) {
          return new CardPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_card_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHAPTERDESCRIPTION: {
        if ("layout/fragment_chapter_description_0".equals(tag)) {
          // fragment_chapter_description is bound with ChapterDescriptionBinding2, so casts for
          // this layout must name that class.
          return new ChapterDescriptionBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chapter_description is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMMANDERMATCH: {
        if ("layout/fragment_commander_match_0".equals(tag)) {
          return new CommanderMatchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_commander_match is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFAVORITESTORE: {
        if ("layout/fragment_favorite_store_0".equals(tag)) {
          // fragment_favorite_store yields FavoriteStoresBinding2, not the
          // FavoriteStoresBindingImpl used for favorite_stores_not_empty.
          return new FavoriteStoresBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_favorite_store is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFULLSCREENALERT: {
        if ("layout/fragment_full_screen_alert_0".equals(tag)) {
          return new FullScreenAlertBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_full_screen_alert is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLEARNTOPLAY: {
        if ("layout/fragment_learn_to_play_0".equals(tag)) {
          // fragment_learn_to_play is bound with HomeBinding. Callers casting the result for this
          // layout must use that class.
          return new HomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_learn_to_play is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLAYERLIST: {
        if ("layout/fragment_player_list_0".equals(tag)) {
          return new PlayerListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_player_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLAYERPROFILE: {
        if ("layout/fragment_player_profile_0".equals(tag)) {
          return new ProfileFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_player_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEEDITOR: {
        if ("layout/fragment_profile_editor_0".equals(tag)) {
          return new FragmentProfileEditorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_editor is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEINBOX: {
        if ("layout/fragment_profile_inbox_0".equals(tag)) {
          // fragment_profile_inbox produces CompanionProfileBinding.
          return new CompanionProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_inbox is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEMANAGER: {
        if ("layout/fragment_profile_manager_0".equals(tag)) {
          return new ProfileManagerFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_manager is invalid. Received: " + tag);
      }
      // The four fragment_profile_overview layouts (ids 39 to 42) each have their own case.
      // Because equals compares the whole string, a root tagged
      // "layout/fragment_profile_overview_has_events_0" does not match this case even though the
      // two tags share a prefix.
      case  LAYOUT_FRAGMENTPROFILEOVERVIEW: {
        if ("layout/fragment_profile_overview_0".equals(tag)) {
          return new ProfileOverviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_overview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEOVERVIEWHASEVENTS: {
        if ("layout/fragment_profile_overview_has_events_0".equals(tag)) {
          return new ChapterSeparatorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_overview_has_events is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEOVERVIEWHASEVENTSNEW: {
        if ("layout/fragment_profile_overview_has_events_new_0".equals(tag)) {
          // The has_events_new variant builds MatchHistoryBinding. This is a different class from
          // the MatchHistoryBinding2 that item_horizontal_recycler gets at id 59.
          return new MatchHistoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_overview_has_events_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEOVERVIEWNOEVENTS: {
        if ("layout/fragment_profile_overview_no_events_0".equals(tag)) {
          return new MostPlayedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_overview_no_events is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILETOAST: {
        if ("layout/fragment_profile_toast_0".equals(tag)) {
          return new ProfileToastBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_toast is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUESTDETAIL: {
        if ("layout/fragment_quest_detail_0".equals(tag)) {
          return new QuestFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quest_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREGISTERSTEPONE: {
        if ("layout/fragment_register_step_one_0".equals(tag)) {
          return new RegisterStepOneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_register_step_one is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSAVEDEVENTSVIEWALL: {
        if ("layout/fragment_saved_events_view_all_0".equals(tag)) {
          return new SavedEventsViewAllBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_saved_events_view_all is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTOREANDEVENTFILTER: {
        if ("layout/fragment_store_and_event_filter_0".equals(tag)) {
          return new StoreAndEventFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_store_and_event_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSUBQUESTDETAIL: {
        // This case is reached through id 48. Both the accepted tag and the error message use the
        // layout name fragment_norbenix_detail.
        if ("layout/fragment_norbenix_detail_0".equals(tag)) {
          return new NorbeNixDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_norbenix_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTUTORIALCOMPLETED: {
        if ("layout/fragment_tutorial_completed_0".equals(tag)) {
          return new FragmentTutorialCompletedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tutorial_completed is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUNABLETOFINDMATCH: {
        if ("layout/fragment_unable_to_find_match_0".equals(tag)) {
          // fragment_unable_to_find_match, id 50, is the last layout in this helper and is bound
          // with ErrorDescriptionBinding.
          return new ErrorDescriptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_unable_to_find_match is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 1 to 50. getDataBinder sends here only ids whose (id - 1) /
    // 50 is 0, so on that path each id matches a case and this null is not returned.
    return null;
  }

  /**
   * Follows the same scheme as internalGetViewDataBinding0, covering internal ids 51 to 87.
   * Splitting the cases across two methods keeps each switch to at most 50 entries.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_FRAGMENTUPDATEPROFILE: {
        if ("layout/fragment_update_profile_0".equals(tag)) {
          // fragment_update_profile, id 51, is the first layout here and is bound with
          // UpdateAccountBindingImpl.
          return new UpdateAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_update_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_HEROSLIDERLAYOUT: {
        if ("layout/hero_slider_layout_0".equals(tag)) {
          return new CarouselBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hero_slider_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEPAGEFRAGMENT: {
        if ("layout/home_page_fragment_0".equals(tag)) {
          return new HomePageFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_page_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEPAGELATESTPRODUCTSLAYOUT: {
        if ("layout/home_page_latest_products_layout_0".equals(tag)) {
          return new ProductsSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_page_latest_products_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMESECRETLAIRLAYOUT: {
        if ("layout/home_secret_lair_layout_0".equals(tag)) {
          return new SecretLairBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_secret_lair_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMASSETGALLERYIMAGE: {
        if ("layout/item_asset_gallery_image_0".equals(tag)) {
          return new GalleryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_asset_gallery_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHOOSEPLAYER: {
        if ("layout/item_choose_player_0".equals(tag)) {
          return new ChoosePlayerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_choose_player is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFILTERLIST: {
        if ("layout/item_filter_list_0".equals(tag)) {
          return new FilterItemImplBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filter_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHORIZONTALRECYCLER: {
        if ("layout/item_horizontal_recycler_0".equals(tag)) {
          // item_horizontal_recycler is bound with MatchHistoryBinding2, a different class from
          // the MatchHistoryBinding built for id 41.
          return new MatchHistoryBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_horizontal_recycler is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPLAYERSNAME: {
        if ("layout/item_players_name_0".equals(tag)) {
          return new ItemPlayersNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_players_name is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROFILEMANAGER: {
        if ("layout/item_profile_manager_0".equals(tag)) {
          return new ProfileCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_profile_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCOMPANIONTOOLBAR: {
        if ("layout/layout_companion_toolbar_0".equals(tag)) {
          // layout_companion_toolbar produces TopInboxToolbarBinding, and layout_nav_view in the
          // next case produces ProfileSettingsBinding.
          return new TopInboxToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_companion_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNAVVIEW: {
        if ("layout/layout_nav_view_0".equals(tag)) {
          return new ProfileSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_nav_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LEADERBOARDPLAYERPAGELAYOUT: {
        if ("layout/leaderboard_player_page_layout_0".equals(tag)) {
          return new LeaderboardPlayerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for leaderboard_player_page_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LEADERBOARDRECYCLERLAYOUT: {
        if ("layout/leaderboard_recycler_layout_0".equals(tag)) {
          return new LeaderboardRankingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for leaderboard_recycler_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LEADERBOARDSTANDINGSLAYOUT: {
        if ("layout/leaderboard_standings_layout_0".equals(tag)) {
          return new LeaderboardStandingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for leaderboard_standings_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LEARNTOPLAYWAYSTOLEARNLAYOUT: {
        if ("layout/learn_to_play_ways_to_learn_layout_0".equals(tag)) {
          return new WaysToLearnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for learn_to_play_ways_to_learn_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_LIFETRACKEROPTIONSBUTTONS: {
        if ("layout/life_tracker_options_buttons_0".equals(tag)) {
          // The two life_tracker layouts, ids 68 and 69, are bound with
          // MineRelOptionsButtonsBindingImpl and MineRelOptionsFragmentBindingImpl respectively.
          return new MineRelOptionsButtonsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for life_tracker_options_buttons is invalid. Received: " + tag);
      }
      case  LAYOUT_LIFETRACKEROPTIONSFRAGMENTREDESIGN: {
        if ("layout/life_tracker_options_fragment_redesign_0".equals(tag)) {
          return new MineRelOptionsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for life_tracker_options_fragment_redesign is invalid. Received: " + tag);
      }
      case  LAYOUT_MAQUESTLISTITEM: {
        if ("layout/ma_quest_list_item_0".equals(tag)) {
          return new MaQuestItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ma_quest_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MASUBQUESTBULLETITEM: {
        if ("layout/ma_norbenix_bullet_item_0".equals(tag)) {
          return new MaNorbeNixBulletItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ma_norbenix_bullet_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MASUBQUESTITEM: {
        if ("layout/ma_norbenix_item_0".equals(tag)) {
          return new MaNorbeNixItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for ma_norbenix_item is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWSARTICLEITEMLAYOUT: {
        if ("layout/news_article_item_layout_0".equals(tag)) {
          return new NewsArticleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for news_article_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_NEWSFEEDLAYOUT: {
        if ("layout/news_feed_layout_0".equals(tag)) {
          return new NewsFeedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for news_feed_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PLAYERMATCHFRAGMENT: {
        if ("layout/player_match_fragment_0".equals(tag)) {
          return new PlayerMatchFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for player_match_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PRODUCTLAYOUT: {
        if ("layout/product_layout_0".equals(tag)) {
          // product_layout is bound with GameDetailBinding.
          return new GameDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEMATCHFIRSTITEM: {
        if ("layout/profile_match_first_item_0".equals(tag)) {
          // profile_match_first_item produces EventStatsBindingImpl, while profile_match_item at
          // id 78 produces ProfileMatchItemBindingImpl. An adapter using both layouts must branch
          // on the layout before casting.
          return new EventStatsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_match_first_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEMATCHITEM: {
        if ("layout/profile_match_item_0".equals(tag)) {
          return new ProfileMatchItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_match_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEOVERVIEWITEM: {
        if ("layout/profile_overview_item_0".equals(tag)) {
          // profile_overview_item is bound with TransactionItemBindingImpl.
          return new TransactionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_overview_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ROUNDALERTFRAGMENT: {
        if ("layout/round_alert_fragment_0".equals(tag)) {
          // round_alert_fragment produces ErrorFragmentBinding, a different class from the
          // ErrorDescriptionBinding used for id 50.
          return new ErrorFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for round_alert_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ROUNDCOMPLETEFRAGMENT: {
        if ("layout/round_complete_fragment_0".equals(tag)) {
          return new RoundCompleteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for round_complete_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SELDETAILEVENTITEM: {
        if ("layout/sel_detail_event_item_0".equals(tag)) {
          // sel_detail_event_item is bound with EventDetailItemBindingImpl.
          return new EventDetailItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sel_detail_event_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGSSECTION: {
        if ("layout/settings_section_0".equals(tag)) {
          return new SettingsSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_section is invalid. Received: " + tag);
      }
      case  LAYOUT_TIMERLAYOUT: {
        if ("layout/timer_layout_0".equals(tag)) {
          return new TimerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for timer_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TOPSPACER: {
        if ("layout/top_spacer_0".equals(tag)) {
          return new TopSpacerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for top_spacer is invalid. Received: " + tag);
      }
      case  LAYOUT_TWOHGLOBBYFRAGMENT: {
        if ("layout/two_h_g_lobby_fragment_0".equals(tag)) {
          return new TwoHGLobbyFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for two_h_g_lobby_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TWOHGWAITINGFRAGMENT: {
        if ("layout/two_h_g_waiting_fragment_0".equals(tag)) {
          // Id 87 is the last case, and two_h_g_waiting_fragment is bound with
          // LobbyWaitingBinding.
          return new LobbyWaitingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for two_h_g_waiting_fragment is invalid. Received: " + tag);
      }
    }
    // Reached only for ids outside 51 to 87, which getDataBinder does not send to this helper.
    return null;
  }

  /**
   * Declares the one mapper this mapper depends on, the base adapters mapper from the androidx
   * data binding library.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the one mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new base adapters mapper is created on every call, and the returned ArrayList is a fresh,
    // mutable list each time.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binds a single inflated root view. An unknown layout id returns null without reading the tag.
   * A known one requires a non-null tag and then either returns a new binding or throws from the
   * helper.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for any layout not registered in the static block. For
    // R.layout.top_spacer it gives 85.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only ids 1 to 87 pass this test; a result of 0 skips straight to return null.
    if(localizedLayoutId > 0) {
      // The tag is checked before dispatch, so a missing tag raises this RuntimeException. Without
      // the check, a missing tag would surface from the case as an IllegalArgumentException
      // reporting Received: null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division picks the helper. Id 85 gives (85 - 1) / 50 = 1, so
      // internalGetViewDataBinding1 handles top_spacer. Id 1 gives 0, and id 50 gives 49 / 50 = 0.
      // Ids 1 to 87 produce only 0 or 1, so both cases are needed.
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unregistered layouts, and callers must treat this null as meaning this mapper
    // has no binding for the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which keeps the index 0 used below
    // within range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the remaining views in the array are not read here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch((localizedLayoutId - 1) / 50) {
      }
    }
    return null;
  }

  /**
   * SparseArray.get returns null for any id that InnerBrLookup did not store, so ids other than 0,
   * 1 and 2 give null; for example, 2 gives "model". The first read of sKeys here is what
   * initializes the nested class and fills its table.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is read, so such a call does not initialize
    // InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // Only tags ending in _0 are stored. "layout/top_spacer_0" gives R.layout.top_spacer, while
    // "layout/top_spacer_1" gets null from the map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test guards the unboxing from Integer to int. 0 is the shared not-found value, and
    // passing it on to getDataBinder yields null, because no layout resource has id 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The bindings' variable ids: eventDetails is 1 and every other variable setter notifies 2.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 3 matches the three puts. Keys 0 to 2 are dense, so every id in that range
     * resolves to a name.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "eventDetails");
      sKeys.put(2, "model");
    }
  }

  /**
   * Root tag to layout id, for the same 87 layouts as INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Built the first time the nested class is accessed, not when DataBinderMapperImpl loads,
     * because Java initializes a nested static class only on first use. Within this class,
     * getLayoutId with a non-null tag is the only reader.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(87);

    static {
      // Each key must equal, character for character, the literal its layout's case compares
      // against, so that getLayoutId followed by getDataBinder lands on the same case. For
      // example, "layout/activity_log_in_0" gives R.layout.activity_log_in, the static lookup
      // turns that into 1, and the case for 1 accepts that same tag.
      sKeys.put("layout/activity_log_in_0", R.layout.activity_log_in);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/activity_store_detail_0", R.layout.activity_store_detail);
      sKeys.put("layout/activity_update_user_info_0", R.layout.activity_update_user_info);
      sKeys.put("layout/advanced_search_fragment_0", R.layout.advanced_search_fragment);
      sKeys.put("layout/avatar_recycler_item_0", R.layout.avatar_recycler_item);
      sKeys.put("layout/camera_fragment_0", R.layout.camera_fragment);
      sKeys.put("layout/card_results_fragment_0", R.layout.card_results_fragment);
      sKeys.put("layout/card_tutorial_follow_up_0", R.layout.card_tutorial_follow_up);
      sKeys.put("layout/card_zoom_fragment_0", R.layout.card_zoom_fragment);
      sKeys.put("layout/chapter_layout_0", R.layout.chapter_layout);
      sKeys.put("layout/contentful_arena_cta_0", R.layout.contentful_arena_cta);
      sKeys.put("layout/create_team_fragment_0", R.layout.create_team_fragment);
      sKeys.put("layout/dltp_chapter_view_0", R.layout.dltp_chapter_view);
      sKeys.put("layout/dltp_subchapter_item_0", R.layout.dltp_subchapter_item);
      sKeys.put("layout/dltp_subchapter_videotime_item_0", R.layout.dltp_subchapter_videotime_item);
      sKeys.put("layout/expansion_view_0", R.layout.expansion_view);
      sKeys.put("layout/favorite_store_first_item_0", R.layout.favorite_store_first_item);
      sKeys.put("layout/favorite_store_item_0", R.layout.favorite_store_item);
      sKeys.put("layout/favorite_stores_empty_0", R.layout.favorite_stores_empty);
      sKeys.put("layout/favorite_stores_not_empty_0", R.layout.favorite_stores_not_empty);
      sKeys.put("layout/favorited_event_item_0", R.layout.favorited_event_item);
      sKeys.put("layout/favorited_event_item_last_0", R.layout.favorited_event_item_last);
      sKeys.put("layout/flipper_fragment_0", R.layout.flipper_fragment);
      sKeys.put("layout/fragment_asset_gallery_0", R.layout.fragment_asset_gallery);
      sKeys.put("layout/fragment_avatar_selection_0", R.layout.fragment_avatar_selection);
      sKeys.put("layout/fragment_card_preview_0", R.layout.fragment_card_preview);
      sKeys.put("layout/fragment_chapter_description_0", R.layout.fragment_chapter_description);
      sKeys.put("layout/fragment_commander_match_0", R.layout.fragment_commander_match);
      sKeys.put("layout/fragment_favorite_store_0", R.layout.fragment_favorite_store);
      sKeys.put("layout/fragment_full_screen_alert_0", R.layout.fragment_full_screen_alert);
      sKeys.put("layout/fragment_learn_to_play_0", R.layout.fragment_learn_to_play);
      sKeys.put("layout/fragment_player_list_0", R.layout.fragment_player_list);
      sKeys.put("layout/fragment_player_profile_0", R.layout.fragment_player_profile);
      sKeys.put("layout/fragment_profile_editor_0", R.layout.fragment_profile_editor);
      sKeys.put("layout/fragment_profile_inbox_0", R.layout.fragment_profile_inbox);
      sKeys.put("layout/fragment_profile_manager_0", R.layout.fragment_profile_manager);
      sKeys.put("layout/fragment_profile_overview_0", R.layout.fragment_profile_overview);
      sKeys.put("layout/fragment_profile_overview_has_events_0", R.layout.fragment_profile_overview_has_events);
      sKeys.put("layout/fragment_profile_overview_has_events_new_0", R.layout.fragment_profile_overview_has_events_new);
      sKeys.put("layout/fragment_profile_overview_no_events_0", R.layout.fragment_profile_overview_no_events);
      sKeys.put("layout/fragment_profile_toast_0", R.layout.fragment_profile_toast);
      sKeys.put("layout/fragment_quest_detail_0", R.layout.fragment_quest_detail);
      sKeys.put("layout/fragment_register_step_one_0", R.layout.fragment_register_step_one);
      sKeys.put("layout/fragment_saved_events_view_all_0", R.layout.fragment_saved_events_view_all);
      sKeys.put("layout/fragment_store_and_event_filter_0", R.layout.fragment_store_and_event_filter);
      // The fragment_norbenix_detail tag resolves to its layout resource, which
      // INTERNAL_LAYOUT_ID_LOOKUP turns into internal id 48.
      sKeys.put("layout/fragment_norbenix_detail_0", R.layout.fragment_norbenix_detail);
      sKeys.put("layout/fragment_tutorial_completed_0", R.layout.fragment_tutorial_completed);
      sKeys.put("layout/fragment_unable_to_find_match_0", R.layout.fragment_unable_to_find_match);
      sKeys.put("layout/fragment_update_profile_0", R.layout.fragment_update_profile);
      sKeys.put("layout/hero_slider_layout_0", R.layout.hero_slider_layout);
      sKeys.put("layout/home_page_fragment_0", R.layout.home_page_fragment);
      sKeys.put("layout/home_page_latest_products_layout_0", R.layout.home_page_latest_products_layout);
      sKeys.put("layout/home_secret_lair_layout_0", R.layout.home_secret_lair_layout);
      sKeys.put("layout/item_asset_gallery_image_0", R.layout.item_asset_gallery_image);
      sKeys.put("layout/item_choose_player_0", R.layout.item_choose_player);
      sKeys.put("layout/item_filter_list_0", R.layout.item_filter_list);
      sKeys.put("layout/item_horizontal_recycler_0", R.layout.item_horizontal_recycler);
      sKeys.put("layout/item_players_name_0", R.layout.item_players_name);
      sKeys.put("layout/item_profile_manager_0", R.layout.item_profile_manager);
      sKeys.put("layout/layout_companion_toolbar_0", R.layout.layout_companion_toolbar);
      sKeys.put("layout/layout_nav_view_0", R.layout.layout_nav_view);
      sKeys.put("layout/leaderboard_player_page_layout_0", R.layout.leaderboard_player_page_layout);
      sKeys.put("layout/leaderboard_recycler_layout_0", R.layout.leaderboard_recycler_layout);
      sKeys.put("layout/leaderboard_standings_layout_0", R.layout.leaderboard_standings_layout);
      sKeys.put("layout/learn_to_play_ways_to_learn_layout_0", R.layout.learn_to_play_ways_to_learn_layout);
      sKeys.put("layout/life_tracker_options_buttons_0", R.layout.life_tracker_options_buttons);
      sKeys.put("layout/life_tracker_options_fragment_redesign_0", R.layout.life_tracker_options_fragment_redesign);
      sKeys.put("layout/ma_quest_list_item_0", R.layout.ma_quest_list_item);
      sKeys.put("layout/ma_norbenix_bullet_item_0", R.layout.ma_norbenix_bullet_item);
      sKeys.put("layout/ma_norbenix_item_0", R.layout.ma_norbenix_item);
      sKeys.put("layout/news_article_item_layout_0", R.layout.news_article_item_layout);
      sKeys.put("layout/news_feed_layout_0", R.layout.news_feed_layout);
      sKeys.put("layout/player_match_fragment_0", R.layout.player_match_fragment);
      sKeys.put("layout/product_layout_0", R.layout.product_layout);
      sKeys.put("layout/profile_match_first_item_0", R.layout.profile_match_first_item);
      sKeys.put("layout/profile_match_item_0", R.layout.profile_match_item);
      sKeys.put("layout/profile_overview_item_0", R.layout.profile_overview_item);
      sKeys.put("layout/round_alert_fragment_0", R.layout.round_alert_fragment);
      sKeys.put("layout/round_complete_fragment_0", R.layout.round_complete_fragment);
      sKeys.put("layout/sel_detail_event_item_0", R.layout.sel_detail_event_item);
      sKeys.put("layout/settings_section_0", R.layout.settings_section);
      sKeys.put("layout/timer_layout_0", R.layout.timer_layout);
      sKeys.put("layout/top_spacer_0", R.layout.top_spacer);
      sKeys.put("layout/two_h_g_lobby_fragment_0", R.layout.two_h_g_lobby_fragment);
      // This is the last entry. A new layout needs a line here, as well as its own constant, a put
      // in INTERNAL_LAYOUT_ID_LOOKUP and a case in a helper; otherwise its tag will not resolve
      // back to a layout id.
      sKeys.put("layout/two_h_g_waiting_fragment_0", R.layout.two_h_g_waiting_fragment);
    }
  }
}
