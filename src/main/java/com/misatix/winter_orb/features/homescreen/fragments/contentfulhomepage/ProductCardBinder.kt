/*
 * Fills one product card from a content item. bind loads a sized backdrop and an unsized box-art
 * image through Glide, sets the title in uppercase and the description as formatted HTML, and
 * wires the action button to open the item's link. On click, the code builds a UTM-tagged URI and
 * checks that some activity can handle it; only then does it record the click and start that
 * activity. calculateAspectSize supplies the pixel size for the backdrop request.
 */
package com.misatix.winter_orb.features.homescreen.fragments.contentfulhomepage

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.core.text.HtmlCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.contentful.CustomObjectsForContentful

import app.auth.AuthModel
import app.databinding.ProductLayoutBinding
import logging.Logger

class ProductCardBinder(val binding: ProductLayoutBinding, private val context: Context?) {

    fun bind(item: CustomObjectsForContentful.Products, clickListener: AuthModel?) {
        // Image fields are joined after "https:" with no slashes, so stored values are expected to
        // begin with "//" and a host.
        this.loadSizedBackgroundImage(
            binding.productBadge,
            context,
            "https:${item.backDropImage}",
            item.backDropWidth,
            item.backDropHeight
        )

        this.loadBackgroundImage(
            binding.productImage,
            context,
            "https:${item.boxArt}")

        binding.productPrice.text = item.launchDate

        // Set title in uppercase
        binding.productTitle.text = item.title?.uppercase()

        // Handle HTML tags in description
        binding.productSubtitle.text = null
        // With a null description the subtitle stays cleared from the line above, so a reused row
        // shows no stale text.
        item.description?.let { desc ->
            try {
                // Paragraph tags are stripped so the legacy HTML mode does not add blank lines
                // around the text; other tags, such as bold or links, are still rendered.
                val cleanedDesc = desc
                    .replace("<p>", "", ignoreCase = true)
                    .replace("</p>", "", ignoreCase = true)

                val formattedText = HtmlCompat.fromHtml(cleanedDesc, HtmlCompat.FROM_HTML_MODE_LEGACY)
                binding.productSubtitle.text = formattedText
            } catch (e: Exception) {
                Logger.logError(e, "Error parsing description HTML")
                // On a parse failure the raw text, tags included, is shown instead.
                binding.productSubtitle.text = desc
            }
        }

        binding.actionButton.text = item.ctaLabel
        // The lambda captures this item, so a recycled card gets a fresh listener on each bind.
        binding.actionButton.setOnClickListener { view ->
            openCtaLink(item, clickListener, view)
        }
    }

    private fun openCtaLink(
        item: CustomObjectsForContentful.Products,
        clickListener: AuthModel?,
        view: View
    ) {
        // Does nothing when either the context or the link is null.
        context?.let { ctx ->
            item.ctaLink?.let { link ->
                val uri = UtmLinkBuilder().buildLinkUri(item.ctaLink, HomeLinkType.LATEST_PRODUCTS_CAROUSEL)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                val pm = ctx.packageManager
                // Checking for a handler first avoids an ActivityNotFoundException from
                // startActivity; when none is found, a toast is shown and nothing is tracked.
                val resolveInfos = pm.queryIntentActivities(intent, 0)
                if (resolveInfos.isEmpty()) {
                    Toast.makeText(ctx, R.string.no_browser_app_present, Toast.LENGTH_SHORT).show()
                } else {
                    // Tracking happens before the launch and only when a handler exists, so each
                    // recorded click matches an opened link.
                    ContentfulTracker().trackLatestProductClick(
                        item.ctaLink,
                        item.ctaLabel,
                        item.setName,
                        item.setAbbreviation,
                        clickListener,
                        ctx
                    )

                    ctx.startActivity(intent)
                }
            }
        }
    }

    private fun loadBackgroundImage(view: ImageView, context: Context?, url: String?) {
        if (context != null && url != null) {
            try {
                val uri = Uri.parse(url)

                // A spinning progress drawable serves as the placeholder until Glide delivers the
                // image.
                val circularProgressDrawable = CircularProgressDrawable(context)
                circularProgressDrawable.strokeWidth = 10f
                circularProgressDrawable.centerRadius = 60f
                circularProgressDrawable.setColorSchemeColors(-1)
                circularProgressDrawable.start()

                // Glide loads asynchronously, so this try only catches errors raised while setting
                // up the request.
                Glide.with(context)
                    .load(uri)
                    .placeholder(circularProgressDrawable)
                    .centerCrop()
                    .into(view)
            } catch (e: Exception) {
                Logger.logError(e, "Failed to load background image: $url")
            }
        }
    }

    private fun loadSizedBackgroundImage(
        view: ImageView,
        context: Context?,
        url: String?,
        width: Double?,
        height: Double?
    ) {
        if (context != null && url != null) {
            try {
                val widthHeight = this.calculateAspectSize(width, height)

                val uri = Uri.parse(url)

                val circularProgressDrawable = CircularProgressDrawable(context)
                circularProgressDrawable.strokeWidth = 10f
                circularProgressDrawable.centerRadius = 60f
                circularProgressDrawable.setColorSchemeColors(-1)
                circularProgressDrawable.start()

                // override makes Glide decode at the computed size rather than at the view's size.
                Glide.with(context)
                    .load(uri)
                    .apply(
                        RequestOptions()
                            .override(widthHeight.width, widthHeight.height)
                    )
                    .centerCrop()
                    .placeholder(circularProgressDrawable)
                    .into(view)
            } catch (e: Exception) {
                Logger.logError(e, "Failed to load background image small: $url")
            }
        }
    }

    /**
     * Fixes the shorter side at 300 and scales the longer side by the aspect ratio. For 1200×800,
     * 1200/800×300 = 450, giving 450×300; 400×1000 gives 300×750; a square takes the else branch
     * and gives 300×300. Missing or non-positive sizes fall back to 600×300.
     */
    fun calculateAspectSize(
        width: Double?,
        height: Double?
    ): CustomObjectsForContentful.WidthAndHeight {
        if (width != null && height != null) {
            if (width <= 0 || height <= 0) {
                Logger.logInfo("Invalid dimensions for aspect ratio: width=$width, height=$height")
                return CustomObjectsForContentful.WidthAndHeight(600, 300)
            }

            if (width > height) {
                val targetHeight = 300
                val scaledWidth = (width / height * targetHeight).toInt()

                if (scaledWidth > 0) {
                    return CustomObjectsForContentful.WidthAndHeight(scaledWidth, targetHeight)
                }
            } else {
                val targetWidth = 300
                // NaN inputs pass the checks above, land here and convert to 0, so they fall
                // through to the 600×300 default.
                val scaledHeight = (height / width * targetWidth).toInt()

                if (scaledHeight > 0) {
                    return CustomObjectsForContentful.WidthAndHeight(targetWidth, scaledHeight)
                }
            }
        }

        return CustomObjectsForContentful.WidthAndHeight(600, 300)
    }
}
