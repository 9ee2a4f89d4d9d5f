/*
 * Defines plain data holders for content entries: product listings, arena and secret lair promos,
 * carousel slides, call-to-action buttons and articles. Each is a Kotlin data class nested in an
 * outer class that has no members of its own, so every value gets structural equals, hashCode,
 * copy and toString. Most string fields are nullable, so code that reads them must handle absent
 * values.
 */
package com.misatix.winter_orb.features.contentful

import androidx.annotation.Keep

@Keep
class CustomObjectsForContentful {

    @Keep
    data class LatestProducts(
        val backgroundImage: String?,
        val header: String?,
        val products: List<Products>
    )

    /**
     * The cta list itself is non-null, though every string inside each MagicArticleTitleCta may be
     * null.
     */
    @Keep
    data class MagicArticleTitleInfo(
        val title: String?,
        val cta: List<MagicArticleTitleCta>
    )

    @Keep
    data class MagicArticleTitleCta(
        val discoverMoreLabel: String?,
        val discoverMoreIcon: String?,
        val discoverMoreLink: String?
    )

    /**
     * Image sizes arrive as nullable Double values next to each image string, unlike
     * WidthAndHeight, which holds non-null Int values.
     */
    @Keep
    data class Products(
        val backDropImage: String?,
        val backDropWidth: Double?,
        val backDropHeight: Double?,
        val boxArt: String?,
        val boxArtWidth: Double?,
        val boxArtHeight: Double?,
        val launchDate: String?,
        val title: String?,
        val description: String?,
        val ctaLabel: String?,
        val ctaLink: String?,
        val setName: String?,
        val setAbbreviation: String?
    )

    // ARENA BANNER
    @Keep
    data class ArenaBanner(
        val topImage: String?,
        val backgroundImage: String?,
        val backgroundImageWidth: Double?,
        val backgroundImageHeight: Double?,
        val title: String?,
        val description: String?,
        val ctaLabel: String?,
        val ctaAction: String?,
        val ctaColor: String?
    )

    // SECRET LAIR
    @Keep
    data class SecretLair(
        val header: String?,
        val description: String?,
        val button: List<SecretLairButton>?,
        val secretLairItems: List<SecretLairItem>
    )

    /**
     * Elements of SecretLair.secretLairItems, which is a non-null list.
     */
    @Keep
    data class SecretLairItem(
        val title: String?,
        val imageURL: String?,
        val linkURL: String?,
        val dropName: String?,
        val setAbbreviation: String?
    )

    @Keep
    data class SecretLairBanner(
        val image: String?,
        val linkUrl: String?,
        val identifier: String?
    )

    /**
     * SecretLair.button is a nullable list of these, so readers must tell a missing list apart
     * from an empty one.
     */
    @Keep
    data class SecretLairButton(
        val buttonLabel: String?,
        val buttonShape: String?,
        val buttonURL: String?
    )

    // GENERAL USE
    @Keep
    data class CallToActions(
        val shape: String?,
        val link: String?,
        val buttonBorderColor: String?,
        val label: String?,
        val buttonColor: String?
    )

    /**
     * backgroundImages is non-null, so a Slide can't be built without a BackGroundImages value,
     * though each of its three strings may still be null.
     */
    @Keep
    data class Slide(
        val imageHeaderImage: String?,
        val backgroundImages: BackGroundImages,
        val callToActions: List<CallToActions>,
        val verticalPlacement: String?,
        val horizontalPlacement: String?,
        val subheader: String?,
        val setName: String?,
        val setAbbreviation: String?
    )

    // ARTICLE STUFF
    @Keep
    data class Article(
        val title: String?,
        val image: String?,
        val description: String?,
        val category: String?,
        val slug: String?,
        val authorImage: String?,
        val authorName: String?,
        val publishedTime: String,
        val publishedTimeInMilliseconds: Long,
        val createdAt: Long,
        val dateUpdated: Long,
        val biData: ArticleBIData
    )

    /**
     * Every field here may be null, including each list.
     */
    @Keep
    data class ArticleBIData(
        val id: String?,
        val publishedDate: String?,
        val keywords: List<String>?,
        val topics: List<String>?,
        val tags: List<String>?,
        val authors: List<String>?
    )

    // MISC GENERAL THINGS
    @Keep
    data class WidthAndHeight(
        val width: Int,
        val height: Int
    )

    @Keep
    data class BackGroundImages(
        val backgroundImagew1023: String?,
        val backgroundImagew767: String?,
        val backgroundImagew575: String?
    )
}
