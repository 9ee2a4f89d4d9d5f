/*
 * Binds a leaderboard player row with 21 id-marked children: a player block and an opponent block
 * of titles and values, two guidelines and a divider. The constructor maps the hierarchy into 22
 * slots, passes the views to LeaderboardPlayerBindingBase in its parameter order and schedules one
 * rebind. Nothing is observed or bound, so a long of dirty bits is the only state, set by
 * invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

public class LeaderboardPlayerBinding extends LeaderboardPlayerBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no includes. Slots 1 to 21 come from ids and slot 0 is the root. Each slot
        // must stay unique and below 22, the size given to mapBindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.leaderboard_player_layout_container, 1);
        sViewsWithIds.put(R.id.player_information, 2);
        sViewsWithIds.put(R.id.players_name, 3);
        sViewsWithIds.put(R.id.points_title, 4);
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.players_points, 6);
        sViewsWithIds.put(R.id.rank_title, 7);
        sViewsWithIds.put(R.id.players_rank, 8);
        sViewsWithIds.put(R.id.constraintLayout, 9);
        sViewsWithIds.put(R.id.record_title, 10);
        sViewsWithIds.put(R.id.players_record, 11);
        sViewsWithIds.put(R.id.guideline_player, 12);
        sViewsWithIds.put(R.id.win_percentage_title, 13);
        sViewsWithIds.put(R.id.players_win_percentage, 14);
        sViewsWithIds.put(R.id.opponents_information, 15);
        sViewsWithIds.put(R.id.opponents_name, 16);
        sViewsWithIds.put(R.id.match_win_percentage_opponent_title, 17);
        sViewsWithIds.put(R.id.opponent_match_win_percentage, 18);
        sViewsWithIds.put(R.id.guideline_opponent, 19);
        sViewsWithIds.put(R.id.opponent_game_win_percentage_title, 20);
        sViewsWithIds.put(R.id.opponent_game_win_percentage, 21);
    }
    @NonNull
    private final ConstraintLayout mRoot;

    /**
     * Only bit 0x1 is used, meaning invalidated. The constructor's invalidateAll replaces the -1
     * start value.
     */
    private long mDirtyFlags = -1L;
    public LeaderboardPlayerBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private LeaderboardPlayerBinding(final DataBindingComponent bindingComponent, final View root_, final Object[] bindings) {
        // Base parameters are in alphabetical order of field name while slots follow the ids
        // above, so each index is picked by id. For example, slot 9 (R.id.constraintLayout) goes
        // first as constraintLayout, slot 19 (R.id.guideline_opponent) becomes guidelineOpponent,
        // and slot 12 (R.id.guideline_player) becomes guidelinePlayer. Adding a view needs a new
        // id entry, a larger slot count and an argument in the matching position.
        super(bindingComponent, root_, 0
            , (ConstraintLayout) bindings[9]
            , (View) bindings[5]
            , (Guideline) bindings[19]
            , (Guideline) bindings[12]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[17]
            , (TextView) bindings[21]
            , (TextView) bindings[20]
            , (TextView) bindings[18]
            , (ConstraintLayout) bindings[15]
            , (TextView) bindings[16]
            , (ConstraintLayout) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[11]
            , (TextView) bindings[14]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[10]
            , (TextView) bindings[13]
        );
        // Slot 0 is the root ConstraintLayout, kept here to clear its tag. setRootTag then
        // attaches this binding to root_.
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root_);
        invalidateAll();
    }
    /**
     * Returns true only between invalidateAll and the next executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Overwrites the bits with 0x1 and schedules executeBindings through requestRebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    /**
     * Stores nothing and returns true for every variableId and value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Always returns false, so no field change requests a rebind.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    /**
     * Clears the bits and leaves every view as it is.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
