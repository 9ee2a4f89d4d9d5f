/*
 * Base binding for the card results fragment layout. It holds final references to the layout's
 * views, plus a nested CompanionToolbarBinding in loadingState. The two inflate overloads build it
 * from the card results layout with no parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.misatix.winter_orb.R;
import com.misatix.winter_orb.features.homescreen.fragments.cardresults.MySpinner;

public abstract class CardResultsFragmentBinding extends ViewDataBinding {
    public final CompanionToolbarBinding loadingState;

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public final ImageView emptyIcon;

    public final RecyclerView resultsList;

    public final CircularProgressIndicator progressIndicator;

    public final ImageView filterIcon;

    public final Spinner sortSpinner;

    public final MySpinner cardSetSpinner;

    public final TextView statusText;

    /**
     * Some parameter names differ from the fields they fill: container goes to rootLayout, spinner
     * to cardSetSpinner and statusTextView to statusText. The argument order is what subclasses
     * must match.
     */
    protected CardResultsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CompanionToolbarBinding loadingState, androidx.constraintlayout.widget.ConstraintLayout container,
        ImageView emptyIcon, RecyclerView resultsList, CircularProgressIndicator progressIndicator,
        ImageView filterIcon, Spinner sortSpinner, MySpinner spinner, TextView statusTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingState = loadingState;
        this.rootLayout = container;
        this.emptyIcon = emptyIcon;
        this.resultsList = resultsList;
        this.progressIndicator = progressIndicator;
        this.filterIcon = filterIcon;
        this.sortSpinner = sortSpinner;
        this.cardSetSpinner = spinner;
        this.statusText = statusTextView;
    }

    public static CardResultsFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null parent and attachToRoot false, so the returned root is unattached and takes no
     * layout params from a parent. The component is handed to the binding as its binding
     * component.
     */
    public static CardResultsFragmentBinding inflate(LayoutInflater inflater,
            Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.card_results_fragment, null, false, component);
    }
}
