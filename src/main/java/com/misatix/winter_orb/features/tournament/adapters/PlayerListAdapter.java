/*
 * Backs a list of editable player-name rows with the player list that the tournament players model
 * holds when the adapter is built. Each row shows a 1-based number, a name field and a remove
 * button. Typing writes the new name into the row's view model, asks the model to recheck names,
 * then repaints every row bound so far in red or navy by its validity flag. Removal goes through
 * the model using the row's displayed number, and only while more than two players remain.
 */
package com.misatix.winter_orb.features.tournament.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misatix.winter_orb.R;
import com.misatix.winter_orb.features.common.helpers.DoubleClickPreventionListener;
import com.misatix.winter_orb.features.tournament.models.players.PlayerViewModel;
import com.misatix.winter_orb.features.tournament.models.players.TournamentPlayersModel;

import java.util.List;

public class PlayerListAdapter extends BaseAdapter {

    private Context context;
    private List<PlayerViewModel> playerList;
    private final TournamentPlayersModel TournamentPlayersModel;
    private Drawable redBackground;
    private Drawable navyBackground;
    private int navyTextColor;

    private int lightGreyTextColor;

    /**
     * Holder last bound at each position, filled by getView and walked by every text watcher to
     * repaint rows; an entry stays null until its position is first shown.
     */
    private PlayerListItemViewHolder[] subviewHolders;

    public PlayerListAdapter(TournamentPlayersModel TournamentPlayersModel, Context context) {
        this.TournamentPlayersModel = TournamentPlayersModel;
        // The list is read once from the model's current value, and getCount and getItem read this
        // same list object.
        this.playerList = TournamentPlayersModel.getPlayerList().getValue();
        this.subviewHolders = new PlayerListItemViewHolder[playerList.size()];
        this.context = context;
        this.redBackground = context.getResources().getDrawable(R.drawable.red_background_grey_border);
        this.navyBackground = context.getResources().getDrawable(R.drawable.navy_background_grey_border);
        this.navyTextColor = ContextCompat.getColor(context, R.color.navy);
        this.lightGreyTextColor = context.getResources().getColor(R.color.light_grey);
    }

    /**
     * Remove handler whose base class is given 1000, which by its name screens out rapid repeat
     * clicks; it removes only while the model still has more than two players.
     */
    class RemoveButtonClickListener extends DoubleClickPreventionListener{

        PlayerListItemViewHolder holder;
        public RemoveButtonClickListener(PlayerListItemViewHolder holder) {
            super(1000);
            this.holder = holder;
        }

        @Override
        public void onNonDoubleClick(View v) {
            if (PlayerListAdapter.this.TournamentPlayersModel.getPlayerList().getValue().size() > 2){
                // The displayed number is position + 1, so subtracting one gives the list index,
                // e.g. label "3" removes index 2; names are rechecked afterwards because removing
                // one of a duplicate pair can clear the other's warning.
                PlayerListAdapter.this.TournamentPlayersModel.removePlayer(Integer.parseInt(holder.playerNumber.getText().toString()) - 1);
                TournamentPlayersModel.checkForInvalidNames();
            }
        }
    }

    /**
     * Caches a row's child views and state; it is stored as the row view's tag so a recycled row
     * skips the findViewById lookups.
     */
    class PlayerListItemViewHolder {
        public EditText playerName;
        public TextView playerNumber;
        public PlayerViewModel playerViewModel;
        public ImageView duplicateWarningIcon;
        public LinearLayout playerListViewItem;
        public ImageButton removePlayerButton;
        public TextWatcher watcher;
    }

    public int getCount() {
        return playerList.size();
    }

    public PlayerViewModel getItem(int position) {
        return playerList.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id, so ids shift down when an earlier player is removed.
        return position;
    }


    /**
     * Invalid look: red background, warning icon shown and a greyed number.
     */
    private void makeViewInvalid(PlayerListItemViewHolder holder){
        holder.playerListViewItem.setBackground(redBackground);
        holder.duplicateWarningIcon.setVisibility(View.VISIBLE);
        holder.playerNumber.setTextColor(lightGreyTextColor);
    }

    private void makeViewValid(PlayerListItemViewHolder holder){
        holder.playerListViewItem.setBackground(navyBackground);
        holder.duplicateWarningIcon.setVisibility(View.INVISIBLE);
        holder.playerNumber.setTextColor(navyTextColor);
    }

    public View getView(final int position, View r, ViewGroup parent) {

        final PlayerListItemViewHolder holder;
        // A row is inflated only when no recycled view is offered; otherwise the holder cached in
        // the tag is reused.
        if (r == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            r = inflater.inflate(R.layout.player_list_item, parent, false);

            holder = new PlayerListItemViewHolder();
            holder.playerName = r.findViewById(R.id.playerName);
            holder.playerNumber = r.findViewById(R.id.playerNumber);
            holder.duplicateWarningIcon = r.findViewById(R.id.duplicateWarningIcon);
            holder.playerListViewItem = r.findViewById(R.id.playerListView);
            holder.removePlayerButton = r.findViewById(R.id.removePlayerButton);
            holder.playerViewModel = getItem(position);

            r.setTag(holder);
        } else {
            holder = (PlayerListItemViewHolder) r.getTag();
        }

        // Recorded under its current position so the watcher of any row can repaint this one.
        subviewHolders[position] = holder;
        final PlayerViewModel viewModel = getItem(position);

        // The previous watcher must come off before setText below, or filling in this row's name
        // would fire a watcher bound to another player's view model and overwrite that player's
        // name.
        holder.playerName.removeTextChangedListener(holder.watcher);


        holder.playerNumber.setText(Integer.toString(position + 1));
        holder.playerName.setText(viewModel.displayName);
        holder.playerViewModel = viewModel;

        holder.playerListViewItem.setBackground(navyBackground);
        holder.duplicateWarningIcon.setVisibility(View.INVISIBLE);
        holder.playerNumber.setTextColor(navyTextColor);

        // The validity flag is the one set by the model's checkForInvalidNames.
        if (! viewModel.isValid) {
            makeViewInvalid(holder);
        }
        else{
            makeViewValid(holder);
            holder.playerListViewItem.setBackground(navyBackground);
            holder.duplicateWarningIcon.setVisibility(View.INVISIBLE);
            holder.playerNumber.setTextColor(navyTextColor);
        }

        // A new watcher is built on each bind so it captures this bind's view model rather than
        // that of a row the view previously showed.
        holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // The edited text goes straight into the view model, which the model's name check
                // then reads.
                viewModel.displayName = s.toString();
                PlayerListAdapter.this.TournamentPlayersModel.checkForInvalidNames();
                // A rename can change the validity of other rows too, so refresh every known row
                for (int i =0; i < subviewHolders.length; i ++) {
                    // Positions never shown have no holder yet and are skipped.
                    if (subviewHolders[i] != null && subviewHolders[i].playerListViewItem != null)
                    {
                        if (! subviewHolders[i].playerViewModel.isValid) {
                            makeViewInvalid(subviewHolders[i]);
                        }
                        else{
                            makeViewValid(subviewHolders[i]);
                        }
                    }
                }
            }
        };

        holder.playerName.addTextChangedListener(holder.watcher);

        // A fresh listener per bind ties the click to this holder, whose number label reflects the
        // current position at click time.
        holder.removePlayerButton.setOnClickListener(new RemoveButtonClickListener(holder));

        // setFocus is a one-shot request: clearing it first stops a later rebind of this row from
        // grabbing focus and raising the keyboard again.
        if (holder.playerViewModel.setFocus) {
            holder.playerViewModel.setFocus = false;
            holder.playerName.requestFocus();
            InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
        }

        return r;
    }

}
