/*
 * Wraps an inflated view whose root is a ConstraintLayout and holds the ImageView found under it
 * by the background id. The constructor is private, so instances come only from bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.misatix.winter_orb.R;

public final class BackgroundImageBinding {
    private final ConstraintLayout rootView;

    public final ImageView backgroundImage;

    private BackgroundImageBinding(ConstraintLayout rootView,
            ImageView backgroundImage) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
    }

    public static BackgroundImageBinding bind(View rootView) {
        int id;
        // Breaking out of this labeled block skips the return and falls through to the throw,
        // which names the missing id by its resource name.
        missingId: {
            id = R.id.background;
        ImageView backgroundImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (backgroundImage == null) {
            break missingId;
        }

        return new BackgroundImageBinding((ConstraintLayout) rootView, backgroundImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
