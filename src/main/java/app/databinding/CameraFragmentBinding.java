/*
 * Base binding for the camera fragment layout. It exposes the PreviewView and builds itself from
 * that layout through the data binding library's inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

public abstract class CameraFragmentBinding extends ViewDataBinding {
    public final PreviewView previewView;

    protected CameraFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        PreviewView previewView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.previewView = previewView;
    }

    public static CameraFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and attachToRoot false, so the root view comes back detached and
     * must be added to a hierarchy before it is shown.
     */
    public static CameraFragmentBinding inflate(LayoutInflater inflater,
            Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.camera_fragment, null, false, component);
    }
}
