/*
 * Base binding for the choose-player item layout, exposing its arrow, container, image and name
 * views. Inflation uses the item layout under a parent the caller chooses.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

public abstract class ChoosePlayerItemBinding extends ViewDataBinding {
    public final ImageView arrowImage;

    public final ConstraintLayout playerContainer;

    public final ImageView playerImage;

    public final TextView playerName;

    protected ChoosePlayerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView arrowImage, ConstraintLayout playerContainer, ImageView playerImage,
        TextView playerName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowImage = arrowImage;
        this.playerContainer = playerContainer;
        this.playerImage = playerImage;
        this.playerName = playerName;
    }

    public static ChoosePlayerItemBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The parent supplies layout params for the inflated root, and the root is added to it only
     * when attachToRoot is true, as LayoutInflater does. The shorter overload passes the default
     * binding component.
     */
    public static ChoosePlayerItemBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_choose_player, root, attachToRoot, component);
    }
}
