/*
 * Sets up the home screen background image: finds the background ImageView in the given view, and
 * when an activity is passed, puts the play background drawable on it and hands it to ImageBinder.
 */
package app.home

import androidx.core.content.res.ResourcesCompat
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.misatix.winter_orb.R
import imaging.ImageBinder

class BackgroundBinder {

    private fun onBackgroundClick(view: View) {
        //ignore click
    }

    fun bindBackground(view: View, resources: Resources, activity: FragmentActivity?) {
        val imageView = view.findViewById<ImageView>(R.id.background)
        if (imageView != null) {
            // Attaching a listener makes the image clickable, so taps land on it and do nothing.
            imageView.setOnClickListener { onBackgroundClick(it) }
            val drawable: Drawable? = ResourcesCompat.getDrawable(resources, R.drawable.play_background_flow, null)

            activity?.let {
                imageView.setImageDrawable(drawable)
                ImageBinder.bind(it, imageView)
            }
        }
    }
}
