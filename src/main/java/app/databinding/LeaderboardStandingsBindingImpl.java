/*
 * Connects the views of the leaderboard standings layout to the base binding's fields, and passes
 * binding work on to the two included page bindings. The constructor maps the inflated tree into
 * eight slots, hands slots 1 to 7 to the base class, links both pages to this binding and marks
 * everything dirty. Dirty state lives in one long. Bits 0 and 1 are set when the player or ranking
 * page reports field 0 changed, and bit 2 is set by invalidateAll. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each cascade to both pages, and after
 * construction the flags are only read or written under the binding's own lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

/**
 * Binding for leaderboard_standings_layout. Both included pages sit directly under the root, in
 * slots 4 and 5. There are no variables.
 */
public class LeaderboardStandingsBindingImpl extends LeaderboardStandingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: the root at 0, the five id-tagged views at 1, 2, 3, 6 and 7, and the two
        // included pages at 4 and 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Index 0 means the includes sit under the root view; the layout name, slot and layout id
        // at the same array position belong together.
        sIncludes.setIncludes(0, 
            new String[] {"leaderboard_player_page_layout", "leaderboard_recycler_layout"},
            new int[] {4, 5},
            new int[] {R.layout.leaderboard_player_page_layout, R.layout.leaderboard_recycler_layout});
        // Maps each view id to its slot; mapBindings places the view found with that id into that
        // slot of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loadingErrorContainer, 6);
        sViewsWithIds.put(R.id.loadingIndicator, 7);
        sViewsWithIds.put(R.id.playerSelectorButton, 2);
        sViewsWithIds.put(R.id.rankingSelectorButton, 3);
        sViewsWithIds.put(R.id.standingsActionsContainer, 1);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LeaderboardStandingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 must equal the size given to IncludedLayouts and cover the highest slot
        // used, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LeaderboardStandingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local fields, one per included page, matching the two cases in
        // onFieldChange. The arguments follow the base constructor's parameter order, so the slots
        // are passed out of index order.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[7]
            , (app.databinding.LeaderboardPlayerBindingBase) bindings[4]
            , (android.widget.Button) bindings[2]
            , (app.databinding.LeaderboardRankingBindingBase) bindings[5]
            , (android.widget.Button) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links each included page to this binding as its container.
        setContainedBinding(this.playerPage);
        setContainedBinding(this.rankingPage);
        setRootTag(root);
        // Leaves the binding dirty, so the first rebind also runs both pages.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: bits 0 and 1 are dropped and only bit 2 stays set,
                // giving the value 4.
                mDirtyFlags = 0x4L;
        }
        // Each page keeps its own dirty state, so each one is invalidated separately.
        playerPage.invalidateAll();
        rankingPage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either page counts as pending here, even when mDirtyFlags is 0.
        if (playerPage.hasPendingBindings()) {
            return true;
        }
        if (rankingPage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both pages get the same owner as this binding.
        playerPage.setLifecycleOwner(lifecycleOwner);
        rankingPage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the player page and field 1 the ranking page; any other id returns
        // false and changes nothing.
        switch (localFieldId) {
            case 0 :
                return onChangePlayerPage((app.databinding.LeaderboardPlayerBindingBase) object, fieldId);
            case 1 :
                return onChangeRankingPage((app.databinding.LeaderboardRankingBindingBase) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlayerPage(app.databinding.LeaderboardPlayerBindingBase PlayerPage, int fieldId) {
        // Only field id 0 of the page marks it dirty. For example, flags 0 become 1, and
        // hasPendingBindings then returns true. Other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRankingPage(app.databinding.LeaderboardRankingBindingBase RankingPage, int fieldId) {
        // Same rule as the player page, but sets bit 1, so flags of 1 become 3.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the pages run, so a change that arrives during the run
            // sets its bit again and is not lost.
            mDirtyFlags = 0;
        }
        // No expressions are bound here; the only work is running each page's pending bindings,
        // the player page first.
        executeBindingsOn(playerPage);
        executeBindingsOn(rankingPage);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): playerPage
        flag 1 (0x2L): rankingPage
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
