/*
 * Builds click analytics for home-page content and sends each event to two reporters,
 * SwarmReporter and a new BrazeManager, under one shared event name. Most track methods copy their
 * non-null arguments into a Gson JsonObject, then send only when a Context is given;
 * trackArenaCtaClick sends its event with no metadata. The class keeps no state, so the carousel
 * holders create a fresh instance for each click and any call order works.
 */
package com.misatix.winter_orb.features.homescreen.fragments.contentfulhomepage

import android.content.Context
import app.auth.AuthModel
import analytics.BrazeManager
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService.SwarmReporter
import com.misatix.winter_orb.features.contentful.CustomObjectsForContentful
import java.util.Locale

class ContentfulTracker {

    /**
     * Converts a nullable string list to a Gson JsonArray in its original order; null and empty
     * lists both give an empty array, though callers here only pass lists already checked for
     * null.
     */
    private fun List<String>?.toJsonArray(): JsonArray {
        val array = JsonArray()
        this?.forEach { item ->
            array.add(item)
        }
        return array
    }

    /**
     * Uses report rather than reportWithMetadata because this event carries no properties; a null
     * context drops the event for both reporters.
     */
    fun trackArenaCtaClick(authModel: AuthModel?, context: Context?) {
        context?.let {
            SwarmReporter.report(
                context = it,
                event = "arena-cta-clicked",
                authModel = authModel,
            )
            BrazeManager().sendEvent(it, event = "arena-cta-clicked", appAuthModel = authModel)
        }
    }

    fun trackMagicArticleClick(
        title: String?,
        description: String?,
        slug: String?,
        biData: CustomObjectsForContentful.ArticleBIData,
        authModel: AuthModel?,
        context: Context?
    ) {
        // Each key is added only when its value is non-null, so an absent field is left out of the
        // payload rather than sent as JSON null; an article with only slug and id set gives
        // exactly two keys.
        val properties = JsonObject().apply {
            title?.let { addProperty("title", it) }
            description?.let { addProperty("description", it) }
            slug?.let { addProperty("slug", it) }
            biData.id?.let { addProperty("id", it) }
            biData.publishedDate?.let { addProperty("published_date", it) }
            // List fields stay nested as JSON arrays, one element per entry, rather than being
            // joined into one string.
            biData.keywords?.let { add("keywords", it.toJsonArray()) }
            biData.topics?.let { add("topics", it.toJsonArray()) }
            biData.tags?.let { add("tags", it.toJsonArray()) }
            biData.authors?.let { add("authors", it.toJsonArray()) }
        }

        // The same properties object goes to both reporters, so they receive identical metadata.
        context?.let {
            SwarmReporter.reportWithMetadata(
                context = it,
                event = "magic-article-clicked",
                meta = properties,
                authModel = authModel,
            )
            BrazeManager().sendEvent(
                context = it,
                event = "magic-article-clicked",
                meta = properties,
                appAuthModel = authModel,
            )
        }
    }

    fun trackLatestProductClick(
        link: String?,
        label: String?,
        setName: String?,
        setAbbreviation: String?,
        authModel: AuthModel?,
        context: Context?
    ) {
        val properties = JsonObject().apply {
            link?.let { addProperty("cta_link", it) }
            label?.let { addProperty("cta_label", it) }
            setName?.let {
                addProperty("set_name", it)
            }
            // Locale.ROOT makes the uppercasing independent of the device language, so an
            // abbreviation like dmu becomes DMU on every device.
            setAbbreviation?.let { setAbbreviation ->
                addProperty("set_abbreviation", setAbbreviation.uppercase(Locale.ROOT))
            }
        }

        // The properties are built before this check, so with a null context they are discarded.
        context?.let {
            SwarmReporter.reportWithMetadata(
                context = it,
                event = "latest-product-clicked",
                meta = properties,
                authModel = authModel,
            )
            BrazeManager().sendEvent(
                context = it,
                event = "latest-product-clicked",
                meta = properties,
                appAuthModel = authModel,
            )
        }
    }

    fun trackSecretLairDropClick(
        link: String?,
        label: String?,
        dropName: String?,
        setAbbreviation: String?,
        authModel: AuthModel?,
        context: Context?,
    ) {
        // Same payload shape as the latest-product event, with drop_name in place of set_name.
        val properties = JsonObject().apply {
            link?.let { addProperty("cta_link", it) }
            label?.let { addProperty("cta_label", it) }
            dropName?.let {
                addProperty("drop_name", it)
            }
            setAbbreviation?.let { setAbbreviation ->
                addProperty("set_abbreviation", setAbbreviation.uppercase(Locale.ROOT))
            }
        }

        context?.let {
            SwarmReporter.reportWithMetadata(
                context = it,
                event = "secret-lair-drop-clicked",
                meta = properties,
                authModel = authModel,
            )
            BrazeManager().sendEvent(
                context = it,
                event = "secret-lair-drop-clicked",
                meta = properties,
                appAuthModel = authModel,
            )
        }
    }

    fun trackSetPromoClick(
        link: String?,
        label: String?,
        setName: String?,
        setAbbreviation: String?,
        authModel: AuthModel?,
        context: Context?,
    ) {
        // This is the event the carousel buttons send: set_name and set_abbreviation come from the
        // slide, cta_link and cta_label from the tapped button.
        val properties = JsonObject().apply {
            link?.let { addProperty("cta_link", it) }
            label?.let { addProperty("cta_label", it) }
            setName?.let {
                addProperty("set_name", it)
            }
            setAbbreviation?.let { setAbbreviation ->
                addProperty("set_abbreviation", setAbbreviation.uppercase(Locale.ROOT))
            }
        }

        context?.let {
            SwarmReporter.reportWithMetadata(
                context = it,
                event = "set-promo-clicked",
                meta = properties,
                authModel = authModel,
            )
            BrazeManager().sendEvent(
                context = it,
                event = "set-promo-clicked",
                meta = properties,
                appAuthModel = authModel,
            )
        }
    }

    fun trackViewMoreClick(section: String, authModel: AuthModel?, context: Context?) {
        // section is non-null, so this payload always has exactly one key.
        val properties = JsonObject().apply {
            addProperty("section", section)
        }

        context?.let {
            SwarmReporter.reportWithMetadata(
                context = it,
                event = "view-more-clicked",
                meta = properties,
                authModel = authModel,
            )
            BrazeManager().sendEvent(
                context = it,
                event = "view-more-clicked",
                meta = properties,
                appAuthModel = authModel,
            )
        }
    }

}
