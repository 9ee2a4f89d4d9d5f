package com.misatix.winter_orb.features.contentful

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.config.AppDispatchers
import com.contentful.java.cda.CDAArray
import com.contentful.java.cda.CDAAsset
import com.contentful.java.cda.CDACallback
import com.contentful.java.cda.CDAClient
import com.contentful.java.cda.CDAEntry
import logging.Logger
import org.joda.time.DateTime
import java.util.concurrent.ConcurrentHashMap

/**
 * The home page content, read from Contentful's delivery API. Each section is one entry, fetched by
 * its id (LoadingActivity passes them), and published on a LiveData the home page observes; the
 * articles are the newest entries of the article content type. ContentfulSavedData fills the same
 * LiveData from the copy saved at the last start, so a fetch that fails leaves that copy showing.
 *
 * A section's fields carry the names of its CustomObjectsForContentful properties. A nested object
 * or list is a linked entry or a list of them, an image is a linked asset (its scheme-relative
 * url), and an image's width and height come from the asset's file details.
 */
object ContentfulRepository {
    // Placeholders, like the other service keys of this build.
    private const val SPACE_ID = "YOUR_CONTENTFUL_SPACE_ID"
    private const val ACCESS_TOKEN = "YOUR_CONTENTFUL_ACCESS_TOKEN"
    private const val ARTICLE_CONTENT_TYPE = "article"
    private const val ARTICLE_COUNT = 10
    // Sections link entries three levels deep (a slide, its background images entry, their assets).
    private const val LINK_DEPTH = 3

    private val heroSlides = MutableLiveData<List<CustomObjectsForContentful.Slide>>()
    private val secretLair = MutableLiveData<CustomObjectsForContentful.SecretLair>()
    private val secretLairBanner = MutableLiveData<CustomObjectsForContentful.SecretLairBanner>()
    private val secretLairVisible = MutableLiveData<Boolean>()
    private val magicArticleTitle = MutableLiveData<CustomObjectsForContentful.MagicArticleTitleInfo>()
    private val articles = MutableLiveData<List<CustomObjectsForContentful.Article>>()
    private val arenaBanner = MutableLiveData<CustomObjectsForContentful.ArenaBanner>()
    private val latestProducts = MutableLiveData<CustomObjectsForContentful.LatestProducts>()

    /**
     * How to fetch each section again, kept from its last fetch, for loadMissingData.
     */
    private val reloads = LinkedHashMap<LiveData<*>, () -> Unit>()
    /**
     * The sections whose fetch has not answered yet.
     */
    private val loading = HashSet<LiveData<*>>()

    /**
     * One client per content address, read when a fetch starts (AppDispatchers may point elsewhere).
     */
    private val clients = ConcurrentHashMap<String, CDAClient>()

    private val client: CDAClient
        get() = clients.getOrPut(AppDispatchers.contentBaseUrl) {
            CDAClient.builder()
                .setSpace(SPACE_ID)
                .setToken(ACCESS_TOKEN)
                .setEndpoint(AppDispatchers.contentBaseUrl)
                .build()
        }

    fun getHeroSlides(): MutableLiveData<List<CustomObjectsForContentful.Slide>> = heroSlides

    fun getSecretLair(): MutableLiveData<CustomObjectsForContentful.SecretLair> = secretLair

    fun getSecretLairBanner(): MutableLiveData<CustomObjectsForContentful.SecretLairBanner> = secretLairBanner

    /**
     * True when the older Secret Lair section is to be shown: the banner entry has no image.
     */
    fun getSecretLairVisible(): LiveData<Boolean> = secretLairVisible

    fun getMagicArticleTitle(): MutableLiveData<CustomObjectsForContentful.MagicArticleTitleInfo> = magicArticleTitle

    fun getArticles(): MutableLiveData<List<CustomObjectsForContentful.Article>> = articles

    fun getArenaBanner(): MutableLiveData<CustomObjectsForContentful.ArenaBanner> = arenaBanner

    fun getLatestProducts(): MutableLiveData<CustomObjectsForContentful.LatestProducts> = latestProducts

    fun fetchHeroSlides(entryId: String) {
        fetchEntry(entryId, heroSlides, { fetchHeroSlides(entryId) }) { entry ->
            entry.entries("slides").map { toSlide(it) }
        }
    }

    fun fetchSecretLairBanner(entryId: String) {
        fetchEntry(entryId, secretLairBanner, { fetchSecretLairBanner(entryId) }) { entry ->
            val banner = CustomObjectsForContentful.SecretLairBanner(
                entry.assetUrl("image"),
                entry.text("linkUrl"),
                entry.text("identifier")
            )
            secretLairVisible.postValue(banner.image.isNullOrEmpty())
            banner
        }
    }

    fun fetchSecretLair(entryId: String) {
        fetchEntry(entryId, secretLair, { fetchSecretLair(entryId) }) { entry ->
            CustomObjectsForContentful.SecretLair(
                entry.text("header"),
                entry.text("description"),
                entry.entries("button").map {
                    CustomObjectsForContentful.SecretLairButton(it.text("buttonLabel"), it.text("buttonShape"), it.text("buttonURL"))
                },
                entry.entries("secretLairItems").map {
                    CustomObjectsForContentful.SecretLairItem(
                        it.text("title"),
                        it.assetUrl("imageURL"),
                        it.text("linkURL"),
                        it.text("dropName"),
                        it.text("setAbbreviation")
                    )
                }
            )
        }
    }

    fun fetchMagicArticleTitle(entryId: String) {
        fetchEntry(entryId, magicArticleTitle, { fetchMagicArticleTitle(entryId) }) { entry ->
            CustomObjectsForContentful.MagicArticleTitleInfo(
                entry.text("title"),
                entry.entries("cta").map {
                    CustomObjectsForContentful.MagicArticleTitleCta(
                        it.text("discoverMoreLabel"),
                        it.assetUrl("discoverMoreIcon"),
                        it.text("discoverMoreLink")
                    )
                }
            )
        }
    }

    fun fetchArenaBanner(entryId: String) {
        fetchEntry(entryId, arenaBanner, { fetchArenaBanner(entryId) }) { entry ->
            val background = entry.asset("backgroundImage")
            CustomObjectsForContentful.ArenaBanner(
                entry.assetUrl("topImage"),
                background?.url(),
                background?.imageSize("width"),
                background?.imageSize("height"),
                entry.text("title"),
                entry.text("description"),
                entry.text("ctaLabel"),
                entry.text("ctaAction"),
                entry.text("ctaColor")
            )
        }
    }

    fun fetchLatestProducts(entryId: String) {
        fetchEntry(entryId, latestProducts, { fetchLatestProducts(entryId) }) { entry ->
            CustomObjectsForContentful.LatestProducts(
                entry.assetUrl("backgroundImage"),
                entry.text("header"),
                entry.entries("products").map { toProduct(it) }
            )
        }
    }

    /**
     * The newest articles first, by their published date.
     */
    fun fetchArticles() {
        synchronized(this) {
            reloads[articles] = { fetchArticles() }
            if (!loading.add(articles)) return
        }
        client.fetch(CDAEntry::class.java)
            .withContentType(ARTICLE_CONTENT_TYPE)
            .reverseOrderBy("fields.publishedDate")
            .limit(ARTICLE_COUNT)
            .include(LINK_DEPTH)
            .all(object : CDACallback<CDAArray>() {
                override fun onSuccess(result: CDAArray) {
                    done(articles)
                    try {
                        articles.postValue(result.items().filterIsInstance<CDAEntry>().map { toArticle(it) })
                    } catch (e: Exception) {
                        Logger.logError(e, "Failed to read the articles")
                    }
                }

                override fun onFailure(error: Throwable) {
                    done(articles)
                    Logger.logError(error, "Failed to fetch the articles")
                }
            })
    }

    /**
     * Fetches again every section that has no content yet, neither saved nor fetched, and is not
     * being fetched now. Before the banner is fetched again, a saved banner decides which Secret
     * Lair section shows.
     */
    fun loadMissingData() {
        val banner = secretLairBanner.value
        if (secretLairVisible.value == null && banner != null) {
            secretLairVisible.value = banner.image.isNullOrEmpty()
        }
        val missing = synchronized(this) {
            reloads.filter { (data, _) -> data.value == null && data !in loading }.values.toList()
        }
        missing.forEach { it() }
    }

    private fun <T> fetchEntry(
        entryId: String,
        target: MutableLiveData<T>,
        reload: () -> Unit,
        read: (CDAEntry) -> T
    ) {
        synchronized(this) {
            reloads[target] = reload
            if (!loading.add(target)) return
        }
        client.fetch(CDAEntry::class.java)
            .include(LINK_DEPTH)
            .one(entryId, object : CDACallback<CDAEntry>() {
                override fun onSuccess(result: CDAEntry) {
                    done(target)
                    try {
                        target.postValue(read(result))
                    } catch (e: Exception) {
                        Logger.logError(e, "Failed to read content entry $entryId")
                    }
                }

                override fun onFailure(error: Throwable) {
                    done(target)
                    Logger.logError(error, "Failed to fetch content entry $entryId")
                }
            })
    }

    private fun done(target: LiveData<*>) {
        synchronized(this) {
            loading.remove(target)
        }
    }

    private fun toSlide(entry: CDAEntry): CustomObjectsForContentful.Slide {
        val images = entry.entry("backgroundImages")
        return CustomObjectsForContentful.Slide(
            entry.assetUrl("imageHeaderImage"),
            CustomObjectsForContentful.BackGroundImages(
                images?.assetUrl("backgroundImagew1023"),
                images?.assetUrl("backgroundImagew767"),
                images?.assetUrl("backgroundImagew575")
            ),
            entry.entries("callToActions").map {
                CustomObjectsForContentful.CallToActions(
                    it.text("shape"),
                    it.text("link"),
                    it.text("buttonBorderColor"),
                    it.text("label"),
                    it.text("buttonColor")
                )
            },
            entry.text("verticalPlacement"),
            entry.text("horizontalPlacement"),
            entry.text("subheader"),
            entry.text("setName"),
            entry.text("setAbbreviation")
        )
    }

    private fun toProduct(entry: CDAEntry): CustomObjectsForContentful.Products {
        val backDrop = entry.asset("backDropImage")
        val boxArt = entry.asset("boxArt")
        return CustomObjectsForContentful.Products(
            backDrop?.url(),
            backDrop?.imageSize("width"),
            backDrop?.imageSize("height"),
            boxArt?.url(),
            boxArt?.imageSize("width"),
            boxArt?.imageSize("height"),
            entry.text("launchDate"),
            entry.text("title"),
            entry.text("description"),
            entry.text("ctaLabel"),
            entry.text("ctaLink"),
            entry.text("setName"),
            entry.text("setAbbreviation")
        )
    }

    /**
     * publishedTime is the published date as the entry gives it; the times in milliseconds are
     * 0 where a date is missing or unreadable.
     */
    private fun toArticle(entry: CDAEntry): CustomObjectsForContentful.Article {
        val publishedDate = entry.text("publishedDate")
        return CustomObjectsForContentful.Article(
            entry.text("title"),
            entry.assetUrl("image"),
            entry.text("description"),
            entry.text("category"),
            entry.text("slug"),
            entry.assetUrl("authorImage"),
            entry.text("authorName"),
            publishedDate ?: "",
            toMillis(publishedDate),
            toMillis(entry.getAttribute<Any?>("createdAt")?.toString()),
            toMillis(entry.getAttribute<Any?>("updatedAt")?.toString()),
            CustomObjectsForContentful.ArticleBIData(
                entry.id(),
                publishedDate,
                entry.texts("keywords"),
                entry.texts("topics"),
                entry.texts("tags"),
                entry.texts("authors")
            )
        )
    }

    private fun toMillis(date: String?): Long {
        if (date.isNullOrEmpty()) return 0L
        return try {
            DateTime(date).millis
        } catch (e: IllegalArgumentException) {
            0L
        }
    }

    private fun CDAEntry.text(key: String): String? = getField<Any?>(key)?.toString()

    private fun CDAEntry.texts(key: String): List<String>? =
        (getField<Any?>(key) as? List<*>)?.mapNotNull { it?.toString() }

    private fun CDAEntry.entry(key: String): CDAEntry? = getField<Any?>(key) as? CDAEntry

    private fun CDAEntry.entries(key: String): List<CDAEntry> =
        (getField<Any?>(key) as? List<*>)?.filterIsInstance<CDAEntry>() ?: emptyList()

    private fun CDAEntry.asset(key: String): CDAAsset? = getField<Any?>(key) as? CDAAsset

    private fun CDAEntry.assetUrl(key: String): String? = asset(key)?.url()

    /**
     * The asset's image width or height from its file details, null for a file that is no image.
     */
    private fun CDAAsset.imageSize(dimension: String): Double? {
        val details = fileField<Any?>("details") as? Map<*, *>
        val image = details?.get("image") as? Map<*, *>
        return (image?.get(dimension) as? Number)?.toDouble()
    }
}
