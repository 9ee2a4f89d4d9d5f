/*
 * Renders a carousel slide with a background image, a header image, an HTML subheader and at most
 * one call-to-action button. bind fills the views from the slide and passes the first CTA to
 * configureButton, which applies its label and optional colors and installs a click handler. On
 * click, the handler picks a link type from the URL, builds the URI with UtmLinkBuilder, reports
 * the click through ContentfulTracker and opens the link in another app, or shows a toast when no
 * app can take it.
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
 * The layout is inflated once per holder and reused across slides, so bind has to reset every view
 * it touches or a previous slide's state stays visible.
 */
class HomeAdapterItemOne(layoutInflater: LayoutInflater, container: ViewGroup) :
    BaseHomeViewHolder(layoutInflater, container) {

    /**
     * The root view
     *
     */
    private val itemView: View =
        layoutInflater.inflate(R.layout.home_adapter_item_one, container, false)

    override fun bind(item: Slide, authModel: AuthModel?) {
        super.bind(item, authModel)

        itemView.findViewById<ImageView>(R.id.backgroundImage).loadLargeImage(
            itemView.context,
            "https:" + item.backgroundImages.backgroundImagew575
        )

        itemView.findViewById<ImageView>(R.id.textImage)
            .loadImage(itemView.context, "https:" + item.imageHeaderImage)

        val desc = itemView.findViewById<TextView>(R.id.description)
        // The subheader is parsed as HTML, so markup in the content shows as styled text instead
        // of raw tags.
        item.subheader?.let {
            val spanned = HtmlCompat.fromHtml(it, 256)
            desc.text = spanned
        }
        // Clearing the text removes a subheader left over from a recycled slide, and INVISIBLE
        // rather than GONE keeps the description's space.
        if (item.subheader == null) {
            desc.text = ""
            desc.visibility = View.INVISIBLE
        } else {
            desc.visibility = View.VISIBLE
        }

        // With no call-to-action, the button is hidden. INVISIBLE keeps its space, so the layout
        // does not shift.
        val actionOne = itemView.findViewById<MaterialButton>(R.id.actionOne)
        if (item.callToActions.isNotEmpty()) {
            actionOne.visibility = View.VISIBLE
            // Only the first call-to-action is used; any further entries are ignored by this
            // layout.
            actionOne.configureButton(item.callToActions[0], item, authModel)
        } else {
            // Removing the listener stops a recycled button from opening the previous slide's
            // link.
            actionOne.setOnClickListener(null)
            actionOne.visibility = View.INVISIBLE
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
            // The outer try keeps a styling failure from preventing the click listener below from
            // being set.
            text = actions.label

            // Safely parse button color
            actions.buttonColor?.let { buttonColor ->
                try {
                    // Validate color format before parsing
                    if (buttonColor.isNotEmpty() &&
                        (buttonColor.startsWith("#") || buttonColor.length == 6 || buttonColor.length == 8)
                    ) {
                        // An empty state set matches every state, so one color applies whether
                        // pressed, disabled or idle. A bare hex such as FF0000 passes the length
                        // test, but parseColor rejects it without a leading # and the catch below
                        // logs it.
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
                        // The 2dp stroke is converted to pixels and truncated, giving 6 px at
                        // density 3; without a valid border color the stroke is left unchanged.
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
                // A CTA with no link makes a tap do nothing.
                actions.link?.let { link ->
                    // Determine link type based on content
                    val linkType = if (link.contains("/shop")) {
                        HomeLinkType.SET_PROMO_CAROUSEL_BUY
                    } else {
                        HomeLinkType.SET_PROMO_CAROUSEL_LEARN
                    }

                    // Build the URI for the link type
                    val utmLinkBuilder = UtmLinkBuilder()
                    val linkUri = utmLinkBuilder.buildLinkUri(link, linkType)

                    val intent = Intent(Intent.ACTION_VIEW, linkUri)
                    val packageManager = context.packageManager
                    // Checking for a matching activity first avoids ActivityNotFoundException and
                    // shows a toast instead.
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
                        // The click is reported before the activity starts, so a tap is counted
                        // even if startActivity then throws into the catch below.
                        context.startActivity(intent)
                    }
                }
            } catch (e: Exception) {
                // Failures while building or opening the link are logged with the link and shown
                // as a short toast, keeping the error inside the click handler.
                Logger.error(e, "Failed to open link: ${actions.link}")
                Toast.makeText(context, "Unable to open link", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
