/*
 * Renders a carousel slide with background and header images, an HTML subheader and two
 * call-to-action buttons. bind fills the views and passes the first two CTAs to configureButton,
 * which sets each button's label, optional fill and border colors and a click handler. A tap
 * classifies the URL, builds it through UtmLinkBuilder, reports the click with ContentfulTracker
 * and opens it in another app, or shows a toast when no app can handle it.
 */
package com.misatix.winter_orb.features.homescreen.fragments.contentfulhomepage

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.auth.AuthModel
import com.google.android.material.button.MaterialButton
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.contentful.CustomObjectsForContentful.CallToActions
import com.misatix.winter_orb.features.contentful.CustomObjectsForContentful.Slide
import logging.Logger
import androidx.core.text.HtmlCompat

/**
 * One inflated layout is reused for each slide bound to this holder, so bind resets the views it
 * touches.
 */
class HomeAdapterItemTwo(layoutInflater: LayoutInflater, container: ViewGroup) :
    BaseHomeViewHolder(layoutInflater, container) {

    /**
     * The root view
     *
     */
    private val itemView: View =
        layoutInflater.inflate(R.layout.home_adapter_item_two, container, false)

    override fun bind(item: Slide, authModel: AuthModel?) {
        super.bind(item, authModel)

        itemView.findViewById<ImageView>(R.id.backgroundImage).loadLargeImage(
            itemView.context,
            "https:" + item.backgroundImages.backgroundImagew575
        )
        itemView.findViewById<ImageView>(R.id.textImage)
            .loadImage(itemView.context, "https:" + item.imageHeaderImage)
        val desc = itemView.findViewById<TextView>(R.id.description)
        // HTML in the subheader is rendered as styled text rather than literal tags.
        item.subheader?.let {
            val spanned = HtmlCompat.fromHtml(it, 256)
            desc.text = spanned
        }
        // An empty text plus INVISIBLE hides a recycled subheader while the layout keeps its
        // height.
        if (item.subheader == null) {
            desc.text = ""
            desc.visibility = View.INVISIBLE
        } else {
            desc.visibility = View.VISIBLE
        }

        // Buttons are configured only when at least two CTAs exist; entries after the second are
        // ignored.
        if (item.callToActions.size >= 2) {
            try {
                itemView.findViewById<MaterialButton>(R.id.actionOne)
                    .configureButton(item.callToActions[0], item, authModel)

                itemView.findViewById<MaterialButton>(R.id.actionTwo)
                    .configureButton(item.callToActions[1], item, authModel)
            } catch (e: IndexOutOfBoundsException) {
                // Indexing failures are logged instead of crashing the bind.
                Logger.error(e, "Array index out of bounds for callToActions")
            }
        }
    }

    override fun getRootView(): View = itemView

    private fun MaterialButton.configureButton(
        actions: CallToActions,
        slide: Slide,
        authModel: AuthModel?
    ) {
        // Set button text and style with safe color parsing
        try {
            // Styling errors are caught by the outer try, so the listener below is still
            // installed.
            text = actions.label

            // Safely parse button color
            actions.buttonColor?.let { buttonColor ->
                try {
                    // Validate color format before parsing
                    if (buttonColor.isNotEmpty() &&
                        (buttonColor.startsWith("#") || buttonColor.length == 6 || buttonColor.length == 8)
                    ) {
                        // The empty state array means the tint holds in every button state. Values
                        // starting with # or of length 6 or 8 reach parseColor; one it cannot
                        // read, such as 00FF00 without #, raises IllegalArgumentException, which
                        // is logged below.
                        backgroundTintList = ColorStateList(arrayOf(intArrayOf()), intArrayOf(Color.parseColor(buttonColor)))
                    } else {
                        Logger.info("Invalid color format: $buttonColor")
                    }
                } catch (e: IllegalArgumentException) {
                    Logger.error(e, "Failed to parse button color: $buttonColor")
                }
            }

            // Safely parse border color
            actions.buttonBorderColor?.let { borderColor ->
                try {
                    if (borderColor.isNotEmpty() &&
                        (borderColor.startsWith("#") || borderColor.length == 6 || borderColor.length == 8)
                    ) {
                        val color = Color.parseColor(borderColor)
                        // Two density-independent pixels become whole pixels, e.g. 2dp at density
                        // 2.5 is 5 px; with no valid border color the stroke keeps whatever it
                        // had.
                        strokeWidth = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            2f,
                            context.resources.displayMetrics
                        ).toInt()
                        strokeColor = ColorStateList(arrayOf(intArrayOf()), intArrayOf(color))
                    } else {
                        Logger.info("Invalid border color format: $borderColor")
                    }
                } catch (e: IllegalArgumentException) {
                    Logger.error(e, "Failed to parse border color: $borderColor")
                }
            }
        } catch (e: Exception) {
            Logger.error(e, "Error setting up button")
        }

        // Set click listener with error handling
        setOnClickListener {
            try {
                // Without a link the listener returns without doing anything.
                actions.link?.let { link ->
                    // Determine link type based on content
                    val linkType = if (link.contains("/shop")) {
                        HomeLinkType.SET_PROMO_CAROUSEL_BUY
                    } else {
                        HomeLinkType.SET_PROMO_CAROUSEL_LEARN
                    }

                    // Build the URI for the link type
                    val utmLinkBuilder = UtmLinkBuilder()
                    // URLs containing /shop go in as SET_PROMO_CAROUSEL_BUY, all others as
                    // SET_PROMO_CAROUSEL_LEARN.
                    val linkUri = utmLinkBuilder.buildLinkUri(link, linkType)

                    val intent = Intent(Intent.ACTION_VIEW, linkUri)
                    val packageManager = context.packageManager
                    // Querying for a matching activity first avoids ActivityNotFoundException and
                    // lets a toast replace the launch.
                    val activities = packageManager.queryIntentActivities(intent, 0)

                    if (activities.isEmpty()) {
                        Toast.makeText(
                            context,
                            R.string.no_browser_app_present,
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        // Track the click
                        ContentfulTracker().trackSetPromoClick(
                            actions.link,
                            actions.label,
                            slide.setName,
                            slide.setAbbreviation,
                            authModel,
                            context
                        )
                        // Tracking runs before the launch, so a tap counts even when startActivity
                        // fails and the catch handles it.
                        context.startActivity(intent)
                    }
                }
            } catch (e: Exception) {
                // Any exception in the handler is logged with the link and answered with a short
                // toast.
                Logger.error(e, "Failed to open link: ${actions.link}")
                Toast.makeText(context, "Unable to open link", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
