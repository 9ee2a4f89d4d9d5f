/*
 * Base binding for a settings section row, holding its container, icon, name and switch as final
 * fields. It declares no inflate methods of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class SettingsSectionBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public final ImageView sectionIcon;

    public final TextView sectionName;

    public final SwitchMaterial sectionSwitch;

    /**
     * The container argument fills rootLayout. The other three fill fields of the same name, in
     * the order a subclass must pass them.
     */
    protected SettingsSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout container, ImageView sectionIcon, TextView sectionName,
        SwitchMaterial sectionSwitch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = container;
        this.sectionIcon = sectionIcon;
        this.sectionName = sectionName;
        this.sectionSwitch = sectionSwitch;
    }
}
