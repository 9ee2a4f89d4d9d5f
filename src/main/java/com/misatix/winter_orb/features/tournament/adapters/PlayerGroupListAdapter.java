/*
 * Lists the tournament's player groups, each with its name and size, and publishes the group the
 * user taps through a LiveData. The rows come from the players model's map of group name to
 * players, flattened by updateGroupList into PlayerGroupDto entries. Rows show only for registered
 * users. Each shown row also has a remove button that starts DeletePlayerGroupActivity for that
 * group's name.
 */
package com.misatix.winter_orb.features.tournament.adapters;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misatix.winter_orb.R;
import com.misatix.winter_orb.features.common.helpers.DoubleClickPreventionListener;
import com.misatix.winter_orb.features.common.helpers.Enumerators;
import com.misatix.winter_orb.features.common.models.auth.AuthModel;
import com.misatix.winter_orb.features.tournament.DeletePlayerGroupActivity;
import com.misatix.winter_orb.features.tournament.models.players.PlayerViewModel;
import com.misatix.winter_orb.features.tournament.models.players.TournamentPlayersModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PlayerGroupListAdapter extends BaseAdapter {

    private final AuthModel authModel;

    private final TournamentPlayersModel tournamentPlayersModel;

    /**
     * Replaced as a whole by updateGroupList rather than edited in place.
     */
    private List<PlayerGroupDto> playerGroupDtos;

    private Context context;

    /**
     * Holds the last tapped group, or null after resetSelectedGroup. Values are posted, so
     * observers see them asynchronously on the main thread.
     */
    private final MutableLiveData<PlayerGroupDto> mutableSelectedPlayerGroupDto;

    private Drawable navyBackground;

    private int whiteTextColor;

    public PlayerGroupListAdapter(AuthModel authModel, TournamentPlayersModel tournamentPlayersModel, Context context) {
        this.authModel = authModel;
        this.tournamentPlayersModel = tournamentPlayersModel;
        // Runs before context is set, which works because updateGroupList does not use the
        // context.
        this.updateGroupList(tournamentPlayersModel.getGroups());
        this.context = context;
        // Resolved once here and reused by resetView for every row.
        this.navyBackground = context.getResources().getDrawable(R.drawable.navy_background_light_blue_border);
        this.whiteTextColor = ContextCompat.getColor(context, R.color.white);
        this.mutableSelectedPlayerGroupDto = new MutableLiveData<>();
    }

    private View.OnClickListener getRemoveBtnClickListener(PlayerGroupDto group) {
        // Clicks reach onNonDoubleClick through DoubleClickPreventionListener.
        return new DoubleClickPreventionListener() {
            @Override
            public void onNonDoubleClick(View v) {
                String groupName = group.getGroupName();
                Intent intent = new Intent(PlayerGroupListAdapter.this.context, DeletePlayerGroupActivity.class);
                // The group is passed to the started activity only by its name, under the
                // "groupName" extra.
                intent.putExtra("groupName", groupName);
                // The adapter holds the application context, from which an activity starts only in
                // a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PlayerGroupListAdapter.this.context.startActivity(intent);
            }
        };
    }

    private boolean isUserLoggedIn() {
        // Only the REGISTERED permission level counts as logged in; every other level hides the
        // rows.
        return this.authModel.getPermissionLevel().equals(Enumerators.PermisionLevel.REGISTERED);
    }

    private void populateView(PlayerListItemViewHolder holder, PlayerGroupDto dto) {

        holder.groupSize.setText(dto.getGroupSize().toString());
        holder.groupName.setText(dto.getGroupName());
        // A tap publishes this row's DTO as the selection; observers read it from
        // getSelectedPlayerGroup.
        holder.groupListViewItem.setOnClickListener(v -> {
            if(this.mutableSelectedPlayerGroupDto.getValue() != null) {
                this.mutableSelectedPlayerGroupDto.getValue();
            }
            this.mutableSelectedPlayerGroupDto.postValue(dto);
        });

    }

    private void resetView(PlayerListItemViewHolder holder) {
        holder.groupName.setText("");
        holder.groupSize.setText("");
        holder.groupListViewItem.setBackground(this.navyBackground);
        holder.groupSize.setTextColor(this.whiteTextColor);
        holder.groupListViewItem.setOnClickListener(null);
    }

    @Override
    public int getCount() {
        return this.playerGroupDtos.size();
    }

    @Override
    public Object getItem(int i) {
        return this.playerGroupDtos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public LiveData<PlayerGroupDto> getSelectedPlayerGroup() {
        return this.mutableSelectedPlayerGroupDto;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        PlayerListItemViewHolder holder;

        if(view == null) {

            view = LayoutInflater.from(this.context).inflate(R.layout.player_group_list_item, viewGroup, false);

            holder = new PlayerListItemViewHolder();

            holder.groupName = view.findViewById(R.id.groupName);
            holder.groupSize = view.findViewById(R.id.groupSize);
            holder.groupListViewItem = view.findViewById(R.id.groupListViewItem);
            holder.removeGroupButton = view.findViewById(R.id.removeGroupButton);

            view.setTag(holder);

        } else {
            holder = (PlayerListItemViewHolder) view.getTag();
        }

        // Each recycled row is cleared before binding, so a hidden row never keeps an earlier
        // group's name or click listener.
        this.resetView(holder);

        if(this.isUserLoggedIn()) {
            view.setVisibility(View.VISIBLE);
            PlayerGroupDto dto = this.playerGroupDtos.get(i);
            this.populateView(holder, dto);
            holder.removeGroupButton.setOnClickListener(this.getRemoveBtnClickListener(this.playerGroupDtos.get(i)));
        } else {
            // Hidden rows are still counted by getCount, so for other users the list has the right
            // number of rows but shows none of them.
            view.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Posting null clears the selection, so observers must accept null values.
     */
    public void resetSelectedGroup() {
        this.mutableSelectedPlayerGroupDto.postValue(null);
    }

    /**
     * Turns each map entry into a DTO of key and list size. For example, {"A": 3 players, "B": 1
     * player} gives (A, 3) and (B, 1), and an empty map gives an empty list. Row order follows the
     * map's key iteration order.
     */
    public void updateGroupList(Map<String, List<PlayerViewModel>> tournamentPlayers) {
        this.playerGroupDtos = new ArrayList<PlayerGroupDto>();
        for(String key : tournamentPlayers.keySet()) {
            PlayerGroupDto dto = new PlayerGroupDto(key, tournamentPlayers.get(key).size());
            this.playerGroupDtos.add(dto);
        }
    }

    class PlayerListItemViewHolder {

        public TextView groupName;

        public TextView groupSize;

        public ImageButton removeGroupButton;

        public LinearLayout groupListViewItem;
    }
}
