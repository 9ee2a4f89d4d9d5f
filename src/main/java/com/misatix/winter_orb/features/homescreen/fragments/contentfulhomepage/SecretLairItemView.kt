/*
 * Inflates and fills one item card: the image, the title as description text, and a click handler
 * on the container. A click opens the item's link in a browser after adding UTM parameters,
 * checking that an app can handle it, and recording a tracking event.
 */
package com.misatix.winter_orb.features.homescreen.fragments.contentfulhomepage

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import app.auth.AuthModel
import com.bumptech.glide.Glide
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.contentful.CustomObjectsForContentful

class SecretLairItemView(layoutInflater: LayoutInflater, container: ViewGroup) {
    /**
     * Inflated without attaching; the adapter hands it to RecyclerView as the holder's item view.
     */
    val view: View = layoutInflater.inflate(R.layout.secret_lair_item_view, container, false)

    /**
     * Views are looked up by id on every bind, and each bind sets a new click listener that
     * replaces the previous one.
     */
    fun bind(dto: CustomObjectsForContentful.SecretLairItem, authModel: AuthModel?) {
        val imageView = view.findViewById<ImageView>(R.id.image)
        val description = view.findViewById<TextView>(R.id.description)
        val context = view.context

        loadImage(imageView, context, "https:${dto.imageURL}")

        description.text = dto.title

        val container = view.findViewById<ConstraintLayout>(R.id.container)

        container.setOnClickListener {
            onItemClicked(dto, this, authModel, it)
        }
    }

    private fun onItemClicked(
            dto: CustomObjectsForContentful.SecretLairItem,
            itemView: SecretLairItemView,
            authModel: AuthModel?,
            view: View
    ) {
        // With no link, the click does nothing.
        val urlToGoTo = dto.linkURL ?: return

        val uri = UtmLinkBuilder().buildLinkUri(urlToGoTo, HomeLinkType.SECRET_LAIR_CAROUSEL)
        val intent = Intent(Intent.ACTION_VIEW, uri)

        // Checking for a matching activity first avoids launching an intent nothing can handle; in
        // that case the toast is shown instead.
        val canHandleWebAction = itemView.view.context.packageManager.queryIntentActivities(intent, 0).isNotEmpty()

        if (!canHandleWebAction) {
            Toast.makeText(itemView.view.context, R.string.no_browser_app_present, Toast.LENGTH_SHORT).show()
            return
        }

        // The event is tracked only when the browser is about to open.
        ContentfulTracker().trackSecretLairDropClick(dto.linkURL, dto.title, dto.dropName, dto.setAbbreviation, authModel, itemView.view.context)
        itemView.view.context.startActivity(intent)
    }

    private fun loadImage(imageView: ImageView, context: Context, imageURL: String?) {
        // A null URL skips loading and leaves the view's current image in place.
        imageURL?.let {
            val imageUri = Uri.parse(imageURL)

            val loadingIndicator = CircularProgressDrawable(context).apply {
                strokeWidth = 10f
                centerRadius = 60f
                setColorSchemeColors(Color.WHITE)
                start()
            }

            Glide.with(context)
                    .load(imageUri)
                    .placeholder(loadingIndicator)
                    .into(imageView)
        }
    }
}
