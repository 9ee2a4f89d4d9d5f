/*
 * Turns an image's width and height into a pixel size whose shorter side is 100, then loads the
 * image into a view at that size, center-cropped behind a spinner placeholder.
 */
package com.misatix.winter_orb.features.homescreen.fragments.contentfulhomepage

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.widget.ImageView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.misatix.winter_orb.features.contentful.CustomObjectsForContentful

class ImageSizer {
    /**
     * Keeps the aspect ratio with the shorter side at 100. For example, 1600 by 900 gives 177 by
     * 100 (toInt truncates 177.7), 600 by 900 gives 100 by 150, and a square falls to the else
     * branch as 100 by 100. If either value is missing, the result is 200 by 100.
     */
    fun computeWidthAndHeight(width: Double?, height: Double?): CustomObjectsForContentful.WidthAndHeight {
        if (width == null || height == null) {
            return CustomObjectsForContentful.WidthAndHeight(200, 100)
        }

        return if (width > height) {
            val number = (width/height) * 100
            CustomObjectsForContentful.WidthAndHeight(number.toInt(), 100)
        } else {
            val number = (height/width) * 100
            CustomObjectsForContentful.WidthAndHeight(100, number.toInt())
        }
    }

    fun loadSizedImage(imageView: ImageView, context: Context?, imageURL: String?, width: Double?, height: Double?) {
        val widthAndHeight = computeWidthAndHeight(width, height)

        if (context != null && imageURL != null) {
            val imageUri = Uri.parse(imageURL)

            val loadingIndicator = CircularProgressDrawable(context).apply {
                strokeWidth = 10f
                centerRadius = 60f
                setColorSchemeColors(Color.WHITE)
                start()
            }

            Glide.with(context)
                .load(imageUri)
                .apply(RequestOptions().override(widthAndHeight.width, widthAndHeight.height))
                .centerCrop()
                .placeholder(loadingIndicator)
                .into(imageView)
        }
    }
}
