/*
 * Base for home screen view holders: each subclass supplies its root view and overrides bind to
 * fill that view from a slide. Subclasses can also use the two ImageView extensions, which load
 * remote images behind a white spinner placeholder. These extensions are members, so they can be
 * called only inside this class and its subclasses.
 */
package com.misatix.winter_orb.features.homescreen.fragments.contentfulhomepage

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import app.auth.AuthModel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.contentful.CustomObjectsForContentful

abstract class BaseHomeViewHolder(layoutInflater: LayoutInflater, container: ViewGroup) {
    /**
     * Inflated without attaching to container, so the parent is used only for layout parameters.
     */
    private val itemView: View = layoutInflater.inflate(R.layout.home_adapter_item, container, false)

    abstract fun getRootView(): View
    
    /**
     * Does nothing by default; subclasses that show slide content override it.
     */
    open fun bind(slide: CustomObjectsForContentful.Slide, authModel: AuthModel?) {
        
    }

    fun ImageView.loadImage(context: Context, imageURL: String?) {
        imageURL?.let {
            val imageUri = Uri.parse(it)

            val loadingIndicator = CircularProgressDrawable(context).apply {
                strokeWidth = 10f
                centerRadius = 60f
                setColorSchemeColors(Color.WHITE)
                start()
            }

            Glide.with(context)
                    .load(imageUri)
                    .placeholder(loadingIndicator)
                    .into(this)
        }
    }

    /**
     * Same as loadImage, except that Glide resizes the image to 400 by 500 pixels and center-crops
     * it to fill the view; a null URL loads nothing.
     */
    fun ImageView.loadLargeImage(context: Context, imageURL: String?) {
        imageURL?.let {
            val imageUri = Uri.parse(it)

            val loadingIndicator = CircularProgressDrawable(context).apply {
                strokeWidth = 10f
                centerRadius = 60f
                setColorSchemeColors(Color.WHITE)
                start()
            }

            Glide.with(context)
                    .load(imageUri)
                    .apply(RequestOptions().override(400, 500))
                    .centerCrop()
                    .placeholder(loadingIndicator)
                    .into(this)
        }
    }
}
