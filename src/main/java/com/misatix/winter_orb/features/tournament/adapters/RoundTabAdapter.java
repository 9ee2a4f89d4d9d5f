/*
 * Serves pager tabs from two parallel lists of fragments and titles, starting with only the
 * pairings tab and appending the standings tab on request. The constructor looks among the
 * fragment manager's existing fragments for a pairings fragment and a leaderboard fragment,
 * creating new ones only when none is found. Getters expose both fragments so callers can push
 * data into the leaderboard before its tab is shown.
 */
package com.misatix.winter_orb.features.tournament.adapters;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.misatix.winter_orb.features.tournament.fragments.LeaderboardFragment;
import com.misatix.winter_orb.features.tournament.fragments.RoundPairingsFragment;

import java.util.ArrayList;
import java.util.List;

public class RoundTabAdapter extends FragmentStatePagerAdapter {
    /**
     * Parallel lists: index i in each describes tab i, and addFragment always appends to both
     * together.
     */
    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mFragmentTitleList = new ArrayList<>();

    private RoundPairingsFragment roundPairingsFragment;
    private LeaderboardFragment leaderboardFragment;

    private String pairings;
    private String standings;

    public RoundTabAdapter(FragmentManager fm, String pairings, String standings) {
        super(fm);
        this.pairings = pairings;
        this.standings = standings;

        // Reusing fragments already held by the manager, e.g. after recreation, keeps the adapter
        // pointing at the instances actually on screen.
        List<Fragment> fragments = fm.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof RoundPairingsFragment) {
                roundPairingsFragment = (RoundPairingsFragment)fragment;
            }
            if (fragment instanceof LeaderboardFragment) {
                leaderboardFragment = (LeaderboardFragment)fragment;
            }
        }

        if (roundPairingsFragment == null) {
            roundPairingsFragment = new RoundPairingsFragment();
        }
        if (leaderboardFragment == null) {
            leaderboardFragment = new LeaderboardFragment();
        }

        addFragment(roundPairingsFragment, this.pairings);
    }

    private void addFragment(Fragment fragment, String title) {
        mFragmentList.add(fragment);
        mFragmentTitleList.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitleList.get(position);
    }

    /**
     * Idempotent: once the leaderboard is in the list, later calls return early; otherwise it is
     * appended and notifyDataSetChanged lets the pager add the tab.
     */
    public void makeLeaderBoardVisible() {
        if (mFragmentList.contains(leaderboardFragment)) {
            return;
        }
        addFragment(leaderboardFragment, this.standings);
        notifyDataSetChanged();
    }

    public RoundPairingsFragment getRoundPairingsFragment() {
        return roundPairingsFragment;
    }

    public LeaderboardFragment getLeaderboardFragment() {
        return leaderboardFragment;
    }
}
