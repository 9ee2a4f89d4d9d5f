/*
 * Fills one news article row from an article: title, a readable category label, HTML description,
 * two remote images and the author name, and makes the whole row open the article in a browser.
 * With a null context the label, images and click action do nothing. On click the URL built from
 * category and slug gets UTM parameters from UtmLinkBuilder, is checked for an app that can open
 * it, is tracked, and only then is opened.
 */
package com.misatix.winter_orb.features.homescreen.fragments.contentfulhomepage

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.widget.ImageView
import android.widget.Toast
import androidx.core.text.HtmlCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import app.auth.AuthModel
import app.databinding.NewsArticleItemBinding
import com.bumptech.glide.Glide
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.contentful.CustomObjectsForContentful

class ArticleBinder(val binding: NewsArticleItemBinding, private val context: Context?) {

    fun bind(article: CustomObjectsForContentful.Article, authModel: AuthModel?) {
        binding.title.text = article.title
        setCategoryLabel(article)

        // Opening and closing <p> tags are removed before parsing, because legacy mode puts blank
        // lines around paragraph blocks.
        val cleanedDescription = article.description?.replace("<p>", "")?.replace("</p>", "")
        // Cleared first so an article with a null description shows no text instead of whatever
        // the view last held.
        binding.description.text = null
        cleanedDescription?.let { description ->
            binding.description.text = HtmlCompat.fromHtml(
                description,
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        }

        // The stored image paths are prefixed with the https: scheme before they are loaded.
        loadImage(binding.topImage, context, "https:${article.image}")
        loadImage(binding.authorIcon, context, "https:${article.authorImage}")

        binding.authorName.text = article.authorName

        binding.rootLayout.setOnClickListener {
                    // A missing category or slug ends the handler without any action, because both
                    // go into the article URL path.
                    context?.let { context ->
                        val category = article.category ?: return@let

                        val slug = article.slug ?: return@let

                        val urlToGoTo = "https://articles.example/news/$category/${slug}"

                        val uri = UtmLinkBuilder().buildLinkUri(urlToGoTo, HomeLinkType.MAGIC_ARTICLE_FEED)

                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        // Asking the package manager first avoids starting an intent that no app
                        // can handle; when nothing matches, a short toast is shown instead.
                        val canHandleWebAction = context.packageManager.queryIntentActivities(intent, 0).isNotEmpty()

                        if (!canHandleWebAction) {
                            Toast.makeText(context,  R.string.no_browser_app_present, Toast.LENGTH_SHORT).show()
                            return@let
                        }

                        // Tracking runs only on the path that actually opens the browser, right
                        // before startActivity.
                        ContentfulTracker().trackMagicArticleClick(article.title, article.description, article.slug, article.biData, authModel, context)
                        context.startActivity(intent)
                    }
                }
    }

    private fun setCategoryLabel(article: CustomObjectsForContentful.Article) {
        context?.let { context ->
            val category = article.category
            // Known category slugs map to localized strings. Any other value has its hyphens
            // turned into spaces, so "deck-building" becomes "deck building", and a null category
            // leaves the label null.
            val categoryText = when (category) {
                "magic-story" -> context.getString(R.string.magic_story)
                "mtg-arena" -> context.getString(R.string.mtg_arena)
                "card-preview" -> context.getString(R.string.card_preview)
                "card-image-gallery" -> context.getString(R.string.card_image_gallery)
                "announcements" -> context.getString(R.string.announcements)
                "feature" -> context.getString(R.string.feature)
                "making-magic" -> context.getString(R.string.making_magic)
                else -> category?.replace("-", " ")
            }

            binding.typeText.text = categoryText
        }
    }

    private fun loadImage(imageView: ImageView, context: Context?, imageURL: String?) {
        if (context != null && imageURL != null) {
            val imageUri = Uri.parse(imageURL)

            // The white spinner is started so it animates as Glide's placeholder until the image
            // arrives and replaces it.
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
