/*
 * Binds the settings screen. It includes a toolbar layout whose binding is nested in slot 2, looks
 * up three views by id, and shows a header image taken from a MarketingSettingsViewModel. Dirty
 * bits record what changed: 0x1 a toolbar change, 0x2 a new model, 0x4 a full invalidation.
 * executeBindings reads and clears them, refreshes the image when 0x2 or 0x4 is set, then runs the
 * toolbar's own bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import app.settings.marketing.MarketingSettingsViewModel;

public class SettingsBindingImpl extends ActivitySettingsBinding {

	private static final ViewDataBinding.IncludedLayouts INCLUDES;

	private static final SparseIntArray VIEW_ID_MAP;

	static {
		INCLUDES = new ViewDataBinding.IncludedLayouts(6);
		// The toolbar layout is included directly under the root at index 0, and its binding lands
		// in slot 2 of six.
		INCLUDES.setIncludes(0, new String[]{"layout_companion_toolbar"}, new int[]{2}, new int[]{R.layout.layout_companion_toolbar});
		VIEW_ID_MAP = new SparseIntArray();
		VIEW_ID_MAP.put(R.id.settingsOverlay, 3);
		VIEW_ID_MAP.put(R.id.notificationsTitle, 4);
		VIEW_ID_MAP.put(R.id.settingsMarketingSection, 5);
	}

	private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
	private long dirtyFlags = 0xFFFFFFFFFFFFFFFFL;

	public SettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_ID_MAP));
	}
	private SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 1 is the number of observed local fields. The toolbar binding is field 0, which is
		// why onFieldChange handles only case 0.
		super(bindingComponent, root, 1
			, (CompanionToolbarBinding) bindings[2]
			, (android.widget.TextView) bindings[4]
			, (android.widget.ImageView) bindings[1]
			, (com.misatix.winter_orb.features.common.ui.SettingsSectionUI) bindings[5]
			, (android.widget.ImageView) bindings[3]
			);
		// Makes this binding the container of the toolbar binding, so the toolbar's rebind
		// requests go through this one.
		setContainedBinding(this.layoutCompanionToolbar);
		this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.backButton.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				dirtyFlags = 0x4L;
		}
		// The nested toolbar is invalidated too, so one full rebind refreshes both layouts.
		layoutCompanionToolbar.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		if (layoutCompanionToolbar.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Variable id 2 is the only one accepted. Any other id returns false and leaves the model
		// unchanged.
		if (2 == variableId) {
			setSettingsModel((MarketingSettingsViewModel) variable);
		}
		else {
			variableSet = false;
		}
			return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onToolbarChanged((CompanionToolbarBinding) object, fieldId);
		}
		return false;
	}
	private boolean onToolbarChanged(CompanionToolbarBinding Toolbar, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		layoutCompanionToolbar.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public void setSettingsModel(@Nullable MarketingSettingsViewModel settingsModel) {
		this.settingsModel = settingsModel;
		synchronized(this) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(2);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		android.graphics.drawable.Drawable settingsModelHeaderImagesettings = null;
		MarketingSettingsViewModel settingsModel = this.settingsModel;

		// Mask 0x6 covers a new model and a full invalidation. A toolbar-only change with flags
		// 0x1 gives 0x1 & 0x6 = 0 and skips the image. A null model leaves the drawable null,
		// which clears the image on backButton.
		if ((dirtyFlags & 0x6L) != 0) {
			if (settingsModel != null) {
				// read settingsModel.headerImage(context)
				settingsModelHeaderImagesettings = settingsModel.getHeaderImage(getRoot().getContext());
			}
		}
		if ((dirtyFlags & 0x6L) != 0) {
			ImageViewBindingAdapter.setImageDrawable(this.backButton, settingsModelHeaderImagesettings);
		}
		executeBindingsOn(layoutCompanionToolbar);
	}
}
