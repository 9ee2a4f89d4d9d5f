/*
 * Abstract binding for the profile overview layout, made of two included bindings, a header and a
 * content section, which it exposes to callers. inflate builds fragment_profile_overview detached
 * from any parent, using the default component when none is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

public abstract class ProfileOverviewFragmentBinding extends ViewDataBinding {

    @NonNull
    public final HasEventsBindingBase overviewHeader;
    @NonNull
    public final MostPlayedBaseBinding overviewContent;

    /**
     * The header binding comes before the content binding; subclasses pass them in that order.
     */
    protected ProfileOverviewFragmentBinding(Object c, View root, int localFieldCount, HasEventsBindingBase overviewHeader, MostPlayedBaseBinding overviewContent) {
        super(c, root, localFieldCount);
        this.overviewHeader = overviewHeader;
        this.overviewContent = overviewContent;
    }

    public static ProfileOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ProfileOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_profile_overview, null, false, component);
    }

}
