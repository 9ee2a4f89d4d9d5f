/*
 * Lists the current round's match pairings and lets the user enter game wins by tapping each
 * player's win button. The matches come once from the round model's round DTO. Each tap changes
 * the WinterOrbMatchDto in place, passes it to the model through updateMatchState, and recolours
 * the row by which scores the model counts as a win. Rows are recycled, so every bind starts with
 * resetView to clear text, colours and listeners left by an earlier match. Bye matches show fixed,
 * disabled scores.
 */
package com.misatix.winter_orb.features.tournament.adapters;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misatix.winter_orb.R;
import com.misatix.winter_orb.features.tournament.models.rounds.TournamentRoundModel;
import com.misatix.winter_orb.features.tournament.models.rounds.WinterOrbMatchDto;

import java.util.List;

public class PairingsListAdapter extends BaseAdapter {

    private final TournamentRoundModel tournamentRoundModel;

    private final List<WinterOrbMatchDto> matchPairings;

    private Context context;

    /**
     * Highest win count a button can reach before it wraps back to zero.
     */
    private Integer numOfGamesToWin;

    public PairingsListAdapter(TournamentRoundModel observable, Context context, Integer minimumWins) {
        this.tournamentRoundModel = observable;
        // The match list is captured once here; the DTOs in it are the same objects the click
        // listeners change.
        this.matchPairings = observable.getRoundDto().getMatches();
        this.context = context;
        this.numOfGamesToWin = minimumWins;
    }

    /**
     * Cycles a score through 0..numOfGamesToWin. With numOfGamesToWin 2, taps give 0 → 1 → 2 → 0,
     * so a mistaken entry is undone by tapping on around the cycle.
     */
    private Integer incrementWins(Integer wins) {
        Integer returnVal = wins + 1;
        return returnVal > this.numOfGamesToWin ? 0 : returnVal;
    }

    /**
     * Restores only the default colours and the "vs" text. Text and listeners stay, which lets
     * updateMatchState recolour a row without clearing its scores.
     */
    private void partialViewReset(PairingsListViewHolder holder) {
        holder.player1View.setBackground(this.context.getResources().getDrawable(R.drawable.navy_background));
        holder.player2View.setBackground(this.context.getResources().getDrawable(R.drawable.navy_background));
        holder.player1Wins.setBackground(this.context.getResources().getDrawable(R.drawable.orange_rounded_corners));
        holder.player2Wins.setBackground(this.context.getResources().getDrawable(R.drawable.orange_rounded_corners));
        holder.player1Name.setTextColor(ContextCompat.getColor(this.context, R.color.white));
        holder.player2Name.setTextColor(ContextCompat.getColor(this.context, R.color.white));
        holder.pairingListView.setBackground(this.context.getResources().getDrawable(R.drawable.navy_background));
        holder.vsImageView.setVisibility(View.GONE);
        holder.vsTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the recycled holder first so no listener or colour from another match remains, then
     * binds player 1. Player 1 is bound for every match, byes included.
     */
    private void populateView(PairingsListViewHolder holder, WinterOrbMatchDto dto) {

        this.resetView(holder);

        holder.player1Wins.setText(dto.getPlayer1Wins().toString());
        holder.player1Name.setText(dto.getPlayer1().displayName);
        // The listener holds this dto and holder, so a tap changes the match shown in this row at
        // bind time. Rebinding replaces the listener.
        holder.player1Wins.setOnClickListener(v -> {
            dto.setPlayer1Wins(this.incrementWins(dto.getPlayer1Wins()));
            ((Button)v).setText(dto.getPlayer1Wins().toString());
            this.updateMatchState(dto, holder);
        });

        // A bye returns early, so player 2 gets no listener and updateMatchState is not called for
        // it. setupBye then disables both buttons, so the player 1 listener set above is not
        // triggered by taps.
        if(dto.getIsBye() == true) {
            this.setupBye(holder, dto);
            return;
        }

        holder.player2Name.setText(dto.getPlayer2().displayName);
        holder.player2Wins.setText(dto.getPlayer2Wins().toString());
        holder.player2Wins.setOnClickListener(v -> {
            dto.setPlayer2Wins(this.incrementWins(dto.getPlayer2Wins()));
            ((Button)v).setText(dto.getPlayer2Wins().toString());
            this.updateMatchState(dto, holder);
        });

        // Run once at bind time so the row's colours match scores that were entered earlier.
        this.updateMatchState(dto, holder);
    }

    private void resetView(PairingsListViewHolder holder) {
        this.partialViewReset(holder);
        holder.player1Wins.setText("");
        holder.player1Name.setText("");
        holder.player1Wins.setEnabled(true);
        holder.player1Wins.setOnClickListener(null);
        holder.player2Name.setText("");
        holder.player2Wins.setEnabled(true);
        holder.player2Wins.setOnClickListener(null);
    }

    /**
     * Shows the bye label in place of player 2, with both scores read-only and set on black. The
     * next resetView puts the orange button backgrounds back.
     */
    private void setupBye(PairingsListViewHolder holder, WinterOrbMatchDto dto) {

        holder.player2Name.setText(holder.byeText);
        holder.player2Wins.setEnabled(false);
        holder.player1Wins.setEnabled(false);
        holder.player1Wins.setText(dto.getPlayer1Wins().toString());
        holder.player2Wins.setText(dto.getPlayer2Wins().toString());
        holder.player1Name.setTextColor(ContextCompat.getColor(this.context, R.color.mtg_orange));
        holder.player2Name.setTextColor(ContextCompat.getColor(this.context, R.color.light_grey));
        holder.player1Wins.setBackgroundColor(ContextCompat.getColor(this.context, R.color.black));
        holder.player2Wins.setBackgroundColor(ContextCompat.getColor(this.context, R.color.black));
    }

    /**
     * The model is told about the new scores before the row is recoloured. If the model counts
     * both scores as a win, the row turns red and shows the vs image. If it counts one, that side
     * turns blue. If it counts neither, the navy defaults from partialViewReset stay.
     */
    private void updateMatchState(WinterOrbMatchDto dto, PairingsListViewHolder holder) {

        this.tournamentRoundModel.updateMatchState(dto);

        this.partialViewReset(holder);
        if(this.tournamentRoundModel.isScoreAWin(dto.getPlayer1Wins()) &&
                this.tournamentRoundModel.isScoreAWin(dto.getPlayer2Wins())) {
            holder.player1View.setBackground(this.context.getResources().getDrawable(R.drawable.red_background));
            holder.player2View.setBackground(this.context.getResources().getDrawable(R.drawable.red_background));
            holder.pairingListView.setBackground(this.context.getResources().getDrawable(R.drawable.red_background));
            holder.vsImageView.setVisibility(View.VISIBLE);
            holder.vsTextView.setVisibility(View.GONE);
        } else if(this.tournamentRoundModel.isScoreAWin(dto.getPlayer1Wins())) {
            holder.player1View.setBackground(this.context.getResources().getDrawable(R.drawable.blue_background));
            holder.player2View.setBackground(this.context.getResources().getDrawable(R.drawable.navy_background));
            holder.pairingListView.setBackground(this.context.getResources().getDrawable(R.drawable.navy_background));
        } else if(this.tournamentRoundModel.isScoreAWin(dto.getPlayer2Wins())) {
            holder.player2View.setBackground(this.context.getResources().getDrawable(R.drawable.blue_background));
            holder.player1View.setBackground(this.context.getResources().getDrawable(R.drawable.navy_background));
            holder.pairingListView.setBackground(this.context.getResources().getDrawable(R.drawable.navy_background));
        }
    }

    @Override
    public int getCount() {
        // With no match list the adapter is empty, which also keeps getItem's null case out of
        // getView.
        return this.matchPairings != null ? this.matchPairings.size() : 0;
    }

    @Override
    public WinterOrbMatchDto getItem(int i) {
        return this.matchPairings != null ? this.matchPairings.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        PairingsListViewHolder holder;


        if(view == null) {

            view = LayoutInflater.from(this.context).inflate(R.layout.pairing_list_item, viewGroup, false);

            holder = new PairingsListViewHolder();
            // The bye label is read from resources once per inflated row and kept in the holder
            // for setupBye.
            holder.byeText = view.getResources().getString(R.string.bye);
            holder.player1Wins = view.findViewById(R.id.player1Wins);
            holder.player1Name = view.findViewById(R.id.player1Name);
            holder.player2Name = view.findViewById(R.id.player2Name);
            holder.player2Wins = view.findViewById(R.id.player2Wins);
            holder.player1View = view.findViewById(R.id.player1View);
            holder.player2View = view.findViewById(R.id.player2View);
            holder.pairingListView = view.findViewById(R.id.pairingListView);
            holder.vsTextView = view.findViewById(R.id.vsTextView);
            holder.vsImageView = view.findViewById(R.id.vsImageView);

            view.setTag(holder);
        } else {
            holder = (PairingsListViewHolder) view.getTag();
        }

        // getItem gives null only when there is no match list, in which case getCount is 0.
        WinterOrbMatchDto dto = this.getItem(i);
        if(dto == null) {
            return view;
        }

        this.populateView(holder, dto);

        return view;
    }

    class PairingsListViewHolder {

        public Button player1Wins;

        public TextView player1Name;

        public TextView player2Name;

        public Button player2Wins;

        public LinearLayout player1View;

        public LinearLayout player2View;

        public LinearLayout pairingListView;

        public ImageView vsImageView;

        public TextView vsTextView;

        public String byeText;
    }

}
