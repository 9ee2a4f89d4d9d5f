/*
 * Runs one tournament round on screen. The screen has a two-tab pager for pairings and standings,
 * a header, and a single button that submits results, starts the next round or ends the event. The
 * injected TournamentRoundModel drives the screen through LiveData. A round observer redraws the
 * header, button, pairings and leaderboard on each update. A leaderboard observer fills the
 * standings tab, and a round-complete observer toggles the button. Button clicks go through
 * submitButtonClick, which may detour through confirmation or save-group activities whose results
 * return in onActivityResult before endTournament runs. State survives recreation only through the
 * model's saveState and restoreState.
 */
package com.misatix.winter_orb.features.tournament;

import android.app.Activity;
import androidx.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.FragmentManager;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.drawerlayout.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.misatix.winter_orb.R;
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication;
import com.misatix.winter_orb.features.common.errors.ConnectivityErrorFragment;
import com.misatix.winter_orb.features.common.helpers.DoubleClickPreventionListener;
import com.misatix.winter_orb.features.common.helpers.Enumerators;
import com.misatix.winter_orb.features.common.models.auth.AuthModel;
import com.misatix.winter_orb.features.common.navigation.NavigationDrawerActivity;
import com.misatix.winter_orb.features.tournament.adapters.RoundTabAdapter;
import com.misatix.winter_orb.features.tournament.models.players.TournamentPlayersModel;
import com.misatix.winter_orb.features.tournament.models.rounds.LeaderboardDto;
import com.misatix.winter_orb.features.tournament.models.rounds.TournamentRoundModel;
import com.misatix.winter_orb.features.tournament.models.rounds.WinterOrbRoundDto;
import com.misatix.winter_orb.features.tournament.models.start.TournamentStartModel;

import java.util.zip.DataFormatException;

import javax.inject.Inject;

public class TournamentRoundActivity extends NavigationDrawerActivity
{
    private DrawerLayout drawer;

    private RoundTabAdapter roundTabAdapter;
    private TabLayout roundTabLayout;
    private ViewPager roundViewPager;
    private TextView roundNumberText;
    private Button nextRoundButton;
    private ProgressBar loadingIndicator;
    private TextView finalStandings;
    private TextView headerText;
    private FragmentManager fm;
    /**
     * Mirrors the last value passed to setTabMenuClicks; it is reset to false at the start of
     * every round update.
     */
    private Boolean resultTabEnabled = false;

    /**
     * Request codes for startActivityForResult, dispatched in onActivityResult; the draws
     * confirmation uses the literal code 1, so these two must stay different from 1 and from each
     * other.
     */
    public static final int SAVE_GROUP_END_PROMPT = 12;
    public static final int SAVE_GROUP_LOGIN_PROMPT = 13;

    /**
     * The injected fields stay null until the inject calls in onCreate run, so nothing may read
     * them before that point.
     */
    @Inject
    TournamentRoundModel tournamentRoundModel;

    @Inject
    TournamentStartModel tournamentStartModel;

    @Inject
    TournamentPlayersModel tournamentPlayersModel;

    @Inject
    AuthModel authModel;

    /**
     * Each fragment is swapped into the connectivityErrorFragment container when a load fails; its
     * retry button re-runs submitResults or getLeaderboard.
     */
    ConnectivityErrorFragment resultsErrorFragment;
    ConnectivityErrorFragment leaderboardErrorFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tournament_round);
        ((DaggerBaseApplication)getApplication()).getDaggerComponent().inject(this);
        ((DaggerBaseApplication)getApplication()).getLegacyComponent().inject(this);
        // Passed as the LifecycleOwner, so LiveData delivers updates only while this activity is
        // active and drops the observers when it is destroyed.
        final TournamentRoundActivity roundActivity = this;

        resultsErrorFragment = new ConnectivityErrorFragment();
        resultsErrorFragment.getRetryBtnObservable().observe(roundActivity, x -> submitResults());

        leaderboardErrorFragment = new ConnectivityErrorFragment();
        leaderboardErrorFragment.getRetryBtnObservable().observe(roundActivity, x -> getLeaderboard());

        roundViewPager = findViewById(R.id.roundViewPager);
        roundTabLayout = findViewById(R.id.roundTabLayout);
        // roundNumberText and headerText are bound to the same view id, so the last write through
        // either one wins; the final-round branch relies on this to replace the round header with
        // the event-results text.
        roundNumberText = findViewById(R.id.headerText);
        nextRoundButton = findViewById(R.id.next_round_btn);

        loadingIndicator = findViewById(R.id.loadingIndicator);
        finalStandings = findViewById(R.id.finalStandings);
        headerText = findViewById(R.id.headerText);

        fm = getSupportFragmentManager();
        roundTabAdapter = new RoundTabAdapter(
                fm,
                getResources().getString(R.string.pairings),
                getResources().getString(R.string.standings));

        roundViewPager.setAdapter(roundTabAdapter);
        roundTabLayout.setupWithViewPager(roundViewPager);
        // Must run after setupWithViewPager, because it reaches into the tab strip children that
        // the TabLayout builds from the adapter.
        setTabMenuClicks(false);

        //set up observers
        tournamentRoundModel.getRoundObservable().observe(roundActivity, getWinterOrbRoundDtoObserver());

        tournamentRoundModel.getLeaderboardObservable().observe(roundActivity, getLeaderboardObserver());

        //set click handlers
        nextRoundButton.setOnClickListener(getNextButtonClickHandler(roundActivity));

        setNavContentView();

        // isComplete is auto-unboxed, so a null emission would throw; the same flag becomes
        // getbuttonText's isRoundStartButton argument.
        tournamentRoundModel.isRoundComplete().observe(roundActivity, new Observer<Boolean>()
        {
            @Override
            public void onChanged(@Nullable Boolean isComplete)
            {
                if(isComplete)enableNextRoundButton();
                else disableNextRoundButton();
                nextRoundButton.setText(getbuttonText(isComplete));
            }
        });

        // On recreation the model reloads from the bundle instead of starting a fresh tournament,
        // and the observers registered above receive the restored values.
        if(savedInstanceState != null)
        {
            tournamentRoundModel.restoreState(savedInstanceState);
        }
        else
        {
            //init round
            tournamentRoundModel.startTournament();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        tournamentRoundModel.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    private void enableNextRoundButton()
    {
        nextRoundButton.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
        nextRoundButton.setBackground(getResources().getDrawable(R.drawable.orange_rounded_corners));
        nextRoundButton.setEnabled(true);
    }

    private void disableNextRoundButton()
    {
        nextRoundButton.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.light_grey));
        nextRoundButton.setBackground(getResources().getDrawable(R.drawable.black_background_round_corners));
        nextRoundButton.setEnabled(false);
    }

    /**
     * Chooses the label by priority: tournament complete, then results submitted, then the flag,
     * then waiting. It resets the typeface to regular first so that an italic label from an
     * earlier call does not stick. Example: round 2 submitted, not final, min rounds 4 gives
     * start_next_round filled with "3" and "4".
     */
    private String getbuttonText(boolean isRoundStartButton)
    {
        Context context = getApplicationContext();
        WinterOrbRoundDto round = tournamentRoundModel.getRoundDto();
        Typeface myTypeface = ResourcesCompat.getFont(context, R.font.opensans_italic);
        Typeface opensansStandard = ResourcesCompat.getFont(context, R.font.opensans_regular);
        nextRoundButton.setTypeface(opensansStandard);
        if(round.isTournamentComplete()) return getResources().getString(R.string.tournament_ended);
        else if(round.hasResultsBeenSubmitted())
        {
            if(tournamentRoundModel.isFinalRound())
            {
                return getResources().getString(R.string.end_tournament);
            }
            else
            {
                return getResources().getString(
                R.string.start_next_round,
                new Integer(round.getRoundNumber()+1).toString(),
                round.getMinRounds().toString());
            }
        }
        else if(isRoundStartButton)
        {
            if(tournamentRoundModel.isFinalRound())
            {
                return getResources().getString(R.string.submit_final_round_results);
            }
            else return getResources().getString(
                R.string.start_next_round,
                new Integer(round.getRoundNumber()+1).toString(),
                round.getMinRounds().toString());
        }
        else
        {
            // The waiting and illegal-score labels are the only ones drawn in italic.
            if(tournamentRoundModel.hasIllegalScore())
            {
                nextRoundButton.setTypeface(myTypeface);
                return getResources().getString(R.string.illegal_score_detected);
            }
            nextRoundButton.setTypeface(myTypeface);
            return getResources().getString(R.string.waiting_for_results);
        }
    }

    /**
     * Every click starts unconfirmed, so a round with draws always passes through the confirmation
     * screen first.
     */
    private View.OnClickListener getNextButtonClickHandler(TournamentRoundActivity roundActivity)
    {
        return new DoubleClickPreventionListener()
        {
            @Override
            public void onNonDoubleClick(View v)
            {
                submitButtonClick(false);
            }
        };
    }

    /**
     * The spinner shows while loading. On error, the leaderboard error fragment replaces the
     * container without a back-stack entry; otherwise the standings fragment refreshes from the
     * model. A null emission would throw on the first dereference.
     */
    private Observer<LeaderboardDto> getLeaderboardObserver()
    {
        return new Observer<LeaderboardDto>()
        {
            @Override
            public void onChanged(@Nullable LeaderboardDto standings)
            {
                if(standings.isLoading()) loadingIndicator.setVisibility(View.VISIBLE);
                else
                {
                    loadingIndicator.setVisibility(View.GONE);
                    if (standings.hasError())
                    {

                        getSupportFragmentManager().beginTransaction()
                            .replace(R.id.connectivityErrorFragment, leaderboardErrorFragment)
                            .commit();
                    }
                    else
                    {
                        roundTabAdapter.getLeaderboardFragment().updateResults(tournamentRoundModel);
                    }
                }
            }
        };
    }

    /**
     * Every update first disables tab clicks, and only the branch at the standings-fetch step
     * enables them again. An error screen appears only while results are unsubmitted. Example: for
     * round 3, unsubmitted and not final, the button is disabled, pairings are drawn, and because
     * the round is above 1 the leaderboard is fetched, tabs are enabled and standings are shown.
     * Round 1 unsubmitted fetches nothing and keeps tabs disabled.
     */
    private Observer<WinterOrbRoundDto> getWinterOrbRoundDtoObserver()
    {
        return new Observer<WinterOrbRoundDto>()
        {
            @Override
            public void onChanged(@Nullable WinterOrbRoundDto roundDto)
            {
                //gray out results button
                setTabMenuClicks(false);
                if (roundDto.isLoading()) loadingIndicator.setVisibility(View.VISIBLE);
                else
                {
                    loadingIndicator.setVisibility(View.GONE);
                    if (roundDto.hasError()&&!roundDto.hasResultsBeenSubmitted())
                    {
                        getSupportFragmentManager().beginTransaction()
                            .replace(R.id.connectivityErrorFragment, resultsErrorFragment)
                            .addToBackStack(null)
                            .commit();
                    }
                    else
                    {
                        roundNumberText.setText(getHeaderText());
                        // Passing true makes an unsubmitted round read as submit-final or
                        // start-next instead of the waiting label.
                        nextRoundButton.setText(getbuttonText(true));
                        if(!roundDto.hasResultsBeenSubmitted())
                        {
                            disableNextRoundButton();
                            roundTabAdapter.getRoundPairingsFragment().updatePairings(
                                tournamentRoundModel,
                                tournamentStartModel.getNumOfGamesToWin());
                        }
                        else if(!tournamentRoundModel.isFinalRound())
                        {
                            // A submitted round that is not final moves straight on to a new round
                            // from inside this observer.
                            tournamentRoundModel.startNewRound();
                            enableNextRoundButton();

                        }

                        // A completed tournament overrides the enable call just above.
                        if(roundDto.isTournamentComplete()) disableNextRoundButton();

                        // On the final submitted round, the screen switches to standings (item 1),
                        // hides the tab bar and shows the final standings label.
                        if(roundDto.hasResultsBeenSubmitted() && tournamentRoundModel.isFinalRound())
                        {
                            getLeaderboard();
                            roundTabAdapter.makeLeaderBoardVisible();
                            roundViewPager.setCurrentItem(1,false);
                            roundTabLayout.setVisibility(View.GONE);
                            finalStandings.setVisibility(View.VISIBLE);
                            headerText.setText(R.string.event_results);
                            roundDto.tournamentCompleted();
                            setTabMenuClicks(false);
                        }
                        else if(
                            (!tournamentRoundModel.isFinalRound() && roundDto.hasResultsBeenSubmitted())
                            || roundDto.getRoundNumber() > 1)
                        {
                            getLeaderboard();
                            setTabMenuClicks(true);
                        }
                        if(roundDto.getRoundNumber() > 1) roundTabAdapter.makeLeaderBoardVisible();
                    }
                }

            }
        };
    }

    private void getLeaderboard()
    {
        tournamentRoundModel.getLeaderboard();
    }

    private String getHeaderText()
    {
        if(tournamentRoundModel.isFinalRound())
        {
            return getResources().getString(R.string.final_round);
        }
        else
        {
            return getResources().getString(
                R.string.current_round,
                tournamentRoundModel.getRoundDto().getRoundNumber().toString());
        }

    }

    /**
     * Child 0 of the TabLayout is cast to the LinearLayout tab strip; its children 0 and 1 are the
     * pairings and standings tabs, and the second is null-checked. The strip itself is always
     * disabled. setTabTextColors takes the unselected colour first, so only the unselected tab's
     * orange changes between bright and dark.
     */
    private void setTabMenuClicks(Boolean shouldBeEnabled)
    {
        resultTabEnabled = shouldBeEnabled;
        LinearLayout roundLayout = (LinearLayout)roundTabLayout.getChildAt(0);
        roundLayout.setEnabled(false);
        roundLayout.getChildAt(0).setClickable(shouldBeEnabled);
        if(roundLayout.getChildAt(1)!= null)
        {
            roundLayout.getChildAt(1).setClickable(shouldBeEnabled);
        }
        if (shouldBeEnabled)
        {
            roundTabLayout.setTabTextColors (
            ContextCompat.getColor(getApplicationContext(), R.color.mtg_orange),
            ContextCompat.getColor(getApplicationContext(), R.color.white));
        }
        else
        {
            roundTabLayout.setTabTextColors(
            ContextCompat.getColor(getApplicationContext(), R.color.mtg_orange_dark),
            ContextCompat.getColor(getApplicationContext(), R.color.white));
        }
    }

    /**
     * Used by the retry button; a DataFormatException is only printed, so a failed retry leaves
     * the screen unchanged.
     */
    private void submitResults()
    {
        try
        {
            tournamentRoundModel.submitResults();
        }
        catch (DataFormatException e)
        {
            e.printStackTrace();
        }

    }

    /**
     * An unconfirmed click with draws, while the tournament is not complete, opens the draws
     * confirmation, and a RESULT_OK re-enters here confirmed. The end branch needs submitted
     * results and a round number at least the minimum: with min 3, round 3 submitted ends the
     * tournament, while round 2 falls through to submission.
     */
    private void submitButtonClick(Boolean hasBeenConfirmed)
    {
        WinterOrbRoundDto round = tournamentRoundModel.getRoundDto();
        if(!hasBeenConfirmed && tournamentRoundModel.hasDraws() && !round.isTournamentComplete())
        {
            Intent confirmationIntent = new Intent(this, DrawsConfirmationActivity.class);
            startActivityForResult(confirmationIntent, 1);
            return;
        }
        if(round.getMinRounds() <= round.getRoundNumber() && round.hasResultsBeenSubmitted())
        {
            String playerGroupName = tournamentStartModel.getSelectedGroupName();
            // A guest is first asked whether to save the group; a registered user is sent straight
            // to saving only when the group changed.
            if(!isUserLoggedIn())
            {
                Intent savePlayerGroupIntent = new Intent(this, SavePlayerGroupPromptActivity.class);
                startActivityForResult(savePlayerGroupIntent, SAVE_GROUP_LOGIN_PROMPT);
            }
            else if (tournamentPlayersModel.didPlayerGroupChange(playerGroupName))
            {
                Intent savePlayerGroupIntent = new Intent(this, SavePlayerGroupActivity.class);
                startActivityForResult(savePlayerGroupIntent, SAVE_GROUP_END_PROMPT);
            }
            else
            {
                endTournament();
            }
            return;
        }

        // Skipped after the ending branch above. With results already submitted, it acts only
        // when the round has an error, starting a new round again.
        try
        {
            if(!round.hasResultsBeenSubmitted()) tournamentRoundModel.submitResults();
            if(round.hasResultsBeenSubmitted() && round.hasError())
            {
                tournamentRoundModel.startNewRound();
            }
        }
        catch (DataFormatException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Any level other than REGISTERED counts as not logged in; a null level would throw here.
     */
    private boolean isUserLoggedIn()
    {
        return authModel.getPermissionLevel().equals(Enumerators.PermisionLevel.REGISTERED);
    }

    /**
     * Cancelling the draws prompt (code 1) leaves the round unsubmitted. SAVE_GROUP_END_PROMPT
     * ends the tournament whatever the result. For the login prompt, cancel ends the tournament,
     * while OK opens the save screen, whose return arrives as SAVE_GROUP_END_PROMPT and then ends
     * it. Other codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode)
        {
            case 1:
                if(resultCode == Activity.RESULT_OK)
                {
                    submitButtonClick(true);
                }
                break;
            case SAVE_GROUP_END_PROMPT:
                endTournament();
                break;
            case SAVE_GROUP_LOGIN_PROMPT:
                if(resultCode == Activity.RESULT_CANCELED)
                {
                    endTournament();
                }
                else if(resultCode == Activity.RESULT_OK)
                {
                    Intent savePlayerGroupIntent = new Intent(this, SavePlayerGroupActivity.class);
                    startActivityForResult(savePlayerGroupIntent, SAVE_GROUP_END_PROMPT);
                }
                break;
        }
    }

    private void endTournament()
    {
        // The model is ended before the start screen launches, and the ended round's screen
        // closes.
        tournamentRoundModel.endTournament();
        Intent newTournamentIntent = new Intent(this, TournamentStartActivity.class);
        startActivity(newTournamentIntent);
        // finish removes this screen from the back stack, so back from the start screen does not
        // return to the ended round.
        finish();
    }

    /**
     * super is not called, so back never closes this screen directly; it always opens the
     * end-tournament screen.
     */
    @Override
    public void onBackPressed()
    {
        Intent endTournamentIntent = new Intent(this, EndTournamentActivity.class);
        startActivity(endTournamentIntent);
    }
}
