/*
 * Concrete binding for the round-complete screen. A FrameLayout root wraps a ConstraintLayout, and
 * that layout holds fourteen id-mapped views plus an included timer layout. The constructor maps
 * seventeen slots, passes them to the base class, clears the tags on both containers and registers
 * the timer child. mDirtyFlags tracks a timer change or a full invalidation. executeBindings
 * clears the flags and runs the timer's bindings in the same pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

public class RoundCompleteBinding extends RoundCompleteBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include table has 17 slots, matching the size of the bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // The timer include is nested in slot 1, the ConstraintLayout, and its binding is stored
        // in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"timer_layout"}
            , new int[] {2}
            , new int[] {R.layout.timer_layout});
        // The id-mapped views take slots 3 to 16 in the order listed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topPaddingGuideline, 3);
        sViewsWithIds.put(R.id.victoryLabel, 4);
        sViewsWithIds.put(R.id.invisibleBuffer, 5);
        sViewsWithIds.put(R.id.winningPlayerName, 6);
        sViewsWithIds.put(R.id.winningPlayerDisplayName, 7);
        sViewsWithIds.put(R.id.winningPlayerScore, 8);
        sViewsWithIds.put(R.id.roundDescription, 9);
        sViewsWithIds.put(R.id.loserPaddingLine, 10);
        sViewsWithIds.put(R.id.loserPlayerName, 11);
        sViewsWithIds.put(R.id.loserPlayerDisplayName, 12);
        sViewsWithIds.put(R.id.loserPlayerScore, 13);
        sViewsWithIds.put(R.id.bottomGuide, 14);
        sViewsWithIds.put(R.id.nextRoundText, 15);
        // The view with this id fills slot 16 and becomes the base class's explanationText field.
        sViewsWithIds.put(R.id.explanationTextForEndOfMatch, 16);
    }
    private final FrameLayout frameRoot;
    private final ConstraintLayout rootLayout;
    /**
     * Bit 0x1 marks a change in the timer child and 0x2 a full invalidation. The starting value -1
     * marks everything dirty.
     */
    private long mDirtyFlags = -1L;

    public RoundCompleteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots: the frame root (0), the inner ConstraintLayout (1), the timer binding
        // (2) and fourteen views (3 to 16).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private RoundCompleteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the timer child, observed as field 0. Arguments follow the base
        // constructor's alphabetical order, so bottomGuide from slot 14 comes first.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (TextView) bindings[16]
            , (TextView) bindings[5]
            , (View) bindings[10]
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (TextView) bindings[13]
            , (TextView) bindings[15]
            , (TextView) bindings[9]
            , (app.databinding.TimerBaseBinding) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (com.misatix.winter_orb.features.player.customviews.CurvedTextView) bindings[4]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
        );
        this.frameRoot = (FrameLayout) bindings[0];
        // Both wrapping containers have their tags cleared, since neither is exposed as a field.
        this.frameRoot.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        // Makes this binding the container of the timer binding, so the timer's rebind requests
        // are forwarded here.
        setContainedBinding(this.timerLayout);
        // Tags the root so DataBindingUtil.getBinding can return this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen also counts as pending while the timer child is.
        if (timerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // For example, a timer change after this sets the flags to 2 | 1 = 3 until
                // executeBindings clears them.
                mDirtyFlags = 2;
        }
        // The child is invalidated before the single rebind request.
        timerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The only observed field is 0, the timer. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTimerLayout((app.databinding.TimerBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTimerLayout(app.databinding.TimerBaseBinding TimerLayout, int fieldId) {
        // Only fieldId 0 sets bit 0x1. Other ids leave the flags as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The reset happens before the child runs, so a change raised during the timer's pass
            // is kept for the next pass.
            mDirtyFlags = 0;
        }
        // Runs the timer's pending bindings within this pass.
        executeBindingsOn(timerLayout);
    }
}
