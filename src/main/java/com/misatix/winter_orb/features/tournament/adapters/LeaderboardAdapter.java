/*
 * Shows the tournament leaderboard in a list, one row per LeaderboardResultDto. The constructor
 * reads the result list once from the round model's leaderboard LiveData. getView inflates or
 * reuses a row and writes the points, player name and win-loss-draw record into it.
 */
package com.misatix.winter_orb.features.tournament.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.misatix.winter_orb.R;
import com.misatix.winter_orb.features.common.services.HTOService.LeaderboardResultDto;
import com.misatix.winter_orb.features.tournament.models.rounds.TournamentRoundModel;

import java.util.List;

public class LeaderboardAdapter extends BaseAdapter {

    private final TournamentRoundModel tournamentRoundModel;

    private final List<LeaderboardResultDto> resultDtos;

    private Context context;

    public LeaderboardAdapter(TournamentRoundModel model, Context context) {

        this.tournamentRoundModel = model;
        // Precondition: the leaderboard LiveData must already hold a value. The list is read only
        // here, so a later leaderboard value needs a new adapter.
        this.resultDtos = this.tournamentRoundModel.getLeaderboardObservable().getValue().getLeaderboardResults();
        this.context = context;

    }

    @Override
    public int getCount() {
        return this.resultDtos.size();
    }

    @Override
    public LeaderboardResultDto getItem(int i) {
        return this.resultDtos.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the row position, so ids are not stable across data changes.
        return (long) i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        LeaderboardViewHolder holder;

        // A null view means there is no row to reuse; a reused row keeps its holder in the tag,
        // which saves the findViewById lookups.
        if(view == null) {

            view = LayoutInflater.from(this.context).inflate(R.layout.leaderboard_item, viewGroup, false);

            holder = new LeaderboardViewHolder();
            holder.matchPoints = view.findViewById(R.id.matchPoints);
            holder.playerName = view.findViewById(R.id.playerName);
            holder.leaderboardResult = view.findViewById(R.id.leaderboardResult);

            view.setTag(holder);
        } else {
            holder = (LeaderboardViewHolder) view.getTag();
        }

        LeaderboardResultDto dto = this.getItem(i);
        holder.matchPoints.setText(Integer.toString(dto.getMatchPoints()));
        holder.playerName.setText(dto.getPlayerName());
        // Joins the record in win, loss, draw order, e.g. 3 wins, 1 loss and 0 draws shows as "3 -
        // 1 - 0".
        holder.leaderboardResult.setText(dto.getWins() + " - " + dto.getLosses() + " - " + dto.getDraws());

        return view;
    }

    class LeaderboardViewHolder {

        public TextView matchPoints;

        public TextView playerName;

        public TextView leaderboardResult;

    }


}
