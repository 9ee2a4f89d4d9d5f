/*
 * Declares typed fields for a chapter description layout: a root ConstraintLayout, a description
 * TextView and a RecyclerView of chapters. Both inflate methods inflate
 * fragment_chapter_description without a parent and cast the result. The shorter one supplies the
 * default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.misatix.winter_orb.R;

public abstract class ChapterDescriptionBinding extends ViewDataBinding {

	@androidx.annotation.NonNull
	public final ConstraintLayout rootLayout;

	@androidx.annotation.NonNull
	public final TextView descriptionText;

	@androidx.annotation.NonNull
	public final RecyclerView chapterList;

	protected ChapterDescriptionBinding( Object bindingComponent, View root, int localFieldCount, @androidx.annotation.NonNull ConstraintLayout rootLayout, @androidx.annotation.NonNull TextView descriptionText, @androidx.annotation.NonNull RecyclerView chapterList) {
		super(bindingComponent, root, localFieldCount);
		this.rootLayout = rootLayout;

		this.descriptionText = descriptionText;

		this.chapterList = chapterList;

	}

	public static ChapterDescriptionBinding inflate( @androidx.annotation.NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@androidx.annotation.NonNull
	public static ChapterDescriptionBinding inflate( @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object bindingComponent) {
		// With a null parent and attachToRoot false, the returned binding's root is not added to
		// any view group, so the caller has to attach it.
		return (ChapterDescriptionBinding)inflateInternal(inflater, R.layout.fragment_chapter_description, null, false, bindingComponent);
	}
}
