/*
 * Abstract binding for the team creation screen. It holds public final references to the refresh
 * layout, the team code and QR views, the team name row, the member list, the dissolve text and
 * the submit button, plus the included companion toolbar binding. The static inflate methods build
 * the create_team_fragment layout through ViewDataBinding, which returns the binding created for
 * that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.misatix.winter_orb.R;

import de.mustafagercek.materialloadingbutton.LoadingButton;

public abstract class CreateTeamFragmentBinding extends ViewDataBinding {

    @NonNull
    public final CompanionToolbarBinding companionToolbar;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final TextView dissolveTeamText;
    @NonNull
    public final TextView qrCodeDescription;
    @NonNull
    public final ImageView qrCodeImage;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final LoadingButton submitTeam;
    @NonNull
    public final TextView teamCode;
    @NonNull
    public final TextView teamLabel;
    @NonNull
    public final TextView teamName;
    @NonNull
    public final RecyclerView teamList;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout teamNameLayout;

    /**
     * The toolbar binding comes last in the parameter list though it is declared first; a subclass
     * has to follow the parameter order, not the field order.
     */
    protected CreateTeamFragmentBinding(Object c, View root, int localFieldCount, ConstraintLayout rootLayout, TextView dissolveTeamText, TextView qrCodeDescription, ImageView qrCodeImage, SwipeRefreshLayout refreshLayout, LoadingButton submitTeam, TextView teamCode, TextView teamLabel, RecyclerView teamList, TextView teamName, ConstraintLayout teamNameLayout, CompanionToolbarBinding companionToolbar) {
        super(c, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.dissolveTeamText = dissolveTeamText;
        this.qrCodeDescription = qrCodeDescription;
        this.qrCodeImage = qrCodeImage;
        this.refreshLayout = refreshLayout;
        this.submitTeam = submitTeam;
        this.teamCode = teamCode;
        this.teamLabel = teamLabel;
        this.teamList = teamList;
        this.teamName = teamName;
        this.teamNameLayout = teamNameLayout;
        this.companionToolbar = companionToolbar;
    }

    public static CreateTeamFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the app-wide default DataBindingComponent, which is null when none was set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CreateTeamFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and attachToParent false, so the inflated root is returned detached and
        // the caller must add it to a container, for example as a fragment's view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.create_team_fragment, null, false, component);
    }

}
