/*
 * Holds fixed, in-memory lists of background drawables grouped by category, and maps a stored
 * category string and image name back to an image, its list position or its drawable id. Callers
 * first turn a saved string into an ImageType with toImageType. They then pass that type and a
 * name to findImageForType or findResourceId, which pick the matching list and search it by name.
 * Each failed lookup, and each null, blank or unknown input, falls back to the single
 * no-background entry at position 0. The lists are built once and shared, so selected flags set
 * during a lookup stay visible to every other user of the catalog.
 */
package app.minerel.background

import android.content.res.Resources
import com.misatix.winter_orb.R

object BackgroundCatalog {
    /**
     * Default entries get enabled set to false by their subclass. Their names are the exact keys
     * that findImage compares against.
     */
    private val defaultImages = listOf(
        BackgroundImage.DefaultBackgroundImage(R.drawable.default_player_one, "DEFAULT_PLAYER_ONE"),
        BackgroundImage.DefaultBackgroundImage(R.drawable.default_player_two, "DEFAULT_PLAYER_TWO"),
        BackgroundImage.DefaultBackgroundImage(R.drawable.default_player_three, "DEFAULT_PLAYER_THREE"),
        BackgroundImage.DefaultBackgroundImage(R.drawable.default_player_four, "DEFAULT_PLAYER_FOUR"),
        BackgroundImage.DefaultBackgroundImage(R.drawable.default_player_five, "DEFAULT_PLAYER_FIVE"),
        BackgroundImage.DefaultBackgroundImage(R.drawable.default_player_six, "DEFAULT_PLAYER_SIX")
    )

    /**
     * Holds one entry. Index 0 of this list is the fallback returned by every failed lookup in
     * this object, so the list must not be emptied.
     */
    private val noBackgroundImages = listOf(
        BackgroundImage.NoBackgroundImage(R.drawable.no_background_full, "NO_BACKGROUND_IMAGE")
    )

    /**
     * Ten entries, each created with enabled = true. The picker view model later flips these flags
     * on the same shared instances.
     */
    private val planesWalkerImages = listOf(
        BackgroundImage.PlanesWalkerBackgroundImage(R.drawable.life_tracker_background_planeswalkers_one_full, "PLANES_WALKER_ONE", true),
        BackgroundImage.PlanesWalkerBackgroundImage(R.drawable.life_tracker_background_planeswalkers_two_full, "PLANES_WALKER_TWO", true),
        BackgroundImage.PlanesWalkerBackgroundImage(R.drawable.life_tracker_background_planeswalkers_three_full, "PLANES_WALKER_THREE", true),
        BackgroundImage.PlanesWalkerBackgroundImage(R.drawable.life_tracker_background_planeswalkers_four_full, "PLANES_WALKER_FOUR", true),
        BackgroundImage.PlanesWalkerBackgroundImage(R.drawable.life_tracker_background_planeswalkers_five_full, "PLANES_WALKER_FIVE", true),
        BackgroundImage.PlanesWalkerBackgroundImage(R.drawable.life_tracker_background_planeswalkers_six_full, "PLANES_WALKER_SIX", true),
        BackgroundImage.PlanesWalkerBackgroundImage(R.drawable.life_tracker_background_planeswalkers_seven_full, "PLANES_WALKER_SEVEN", true),
        BackgroundImage.PlanesWalkerBackgroundImage(R.drawable.life_tracker_background_planeswalkers_eight_full, "PLANES_WALKER_EIGHT", true),
        BackgroundImage.PlanesWalkerBackgroundImage(R.drawable.life_tracker_background_planeswalkers_nine_full, "PLANES_WALKER_NINE", true),
        BackgroundImage.PlanesWalkerBackgroundImage(R.drawable.life_tracker_background_planeswalkers_ten_full, "PLANES_WALKER_TEN", true)
    )

    private val legendaryCreatureImages = listOf(
        BackgroundImage.LegendaryCreatureBackgroundImage(R.drawable.life_tracker_background_legendary_creature_one_full, "LEGENDARY_CREATURE_ONE", true),
        BackgroundImage.LegendaryCreatureBackgroundImage(R.drawable.life_tracker_background_legendary_creature_two_full, "LEGENDARY_CREATURE_TWO", true),
        BackgroundImage.LegendaryCreatureBackgroundImage(R.drawable.life_tracker_background_legendary_creature_three_full, "LEGENDARY_CREATURE_THREE", true),
        BackgroundImage.LegendaryCreatureBackgroundImage(R.drawable.life_tracker_background_legendary_creature_four_full, "LEGENDARY_CREATURE_FOUR", true),
        BackgroundImage.LegendaryCreatureBackgroundImage(R.drawable.life_tracker_background_legendary_creature_five_full, "LEGENDARY_CREATURE_FIVE", true),
        BackgroundImage.LegendaryCreatureBackgroundImage(R.drawable.life_tracker_background_legendary_creature_six_full, "LEGENDARY_CREATURE_SIX", true),
        BackgroundImage.LegendaryCreatureBackgroundImage(R.drawable.life_tracker_background_legendary_creature_seven_full, "LEGENDARY_CREATURE_SEVEN", true),
        BackgroundImage.LegendaryCreatureBackgroundImage(R.drawable.life_tracker_background_legendary_creature_eight_full, "LEGENDARY_CREATURE_EIGHT", true),
        BackgroundImage.LegendaryCreatureBackgroundImage(R.drawable.life_tracker_background_legendary_creature_nine_full, "LEGENDARY_CREATURE_NINE", true),
        BackgroundImage.LegendaryCreatureBackgroundImage(R.drawable.life_tracker_background_legendary_creature_ten_full, "LEGENDARY_CREATURE_TEN", true)
    )

    private val otherImages = listOf(
        BackgroundImage.OtherBackgroundImage(R.drawable.life_tracker_background_other_one_full, "OTHER_ONE", true),
        BackgroundImage.OtherBackgroundImage(R.drawable.life_tracker_background_other_two_full, "OTHER_TWO", true),
        BackgroundImage.OtherBackgroundImage(R.drawable.life_tracker_background_other_three_full, "OTHER_THREE", true),
        BackgroundImage.OtherBackgroundImage(R.drawable.life_tracker_background_other_four_full, "OTHER_FOUR", true),
        BackgroundImage.OtherBackgroundImage(R.drawable.life_tracker_background_other_five_full, "OTHER_FIVE", true),
        BackgroundImage.OtherBackgroundImage(R.drawable.life_tracker_background_other_six_full, "OTHER_SIX", true),
        BackgroundImage.OtherBackgroundImage(R.drawable.life_tracker_background_other_seven_full, "OTHER_SEVEN", true),
        BackgroundImage.OtherBackgroundImage(R.drawable.life_tracker_background_other_eight_full, "OTHER_EIGHT", true),
        BackgroundImage.OtherBackgroundImage(R.drawable.life_tracker_background_other_nine_full, "OTHER_NINE", true),
        BackgroundImage.OtherBackgroundImage(R.drawable.life_tracker_background_other_ten_full, "OTHER_TEN", true)
    )

    /**
     * Names here use a LANDS_ prefix while the category string is LAND. A name is only searched
     * within the list chosen by its type, so the two never need to match.
     */
    private val landImages = listOf(
        BackgroundImage.LandBackgroundImage(R.drawable.life_tracker_background_land_one_full, "LANDS_ONE", true),
        BackgroundImage.LandBackgroundImage(R.drawable.life_tracker_background_land_two_full, "LANDS_TWO", true),
        BackgroundImage.LandBackgroundImage(R.drawable.life_tracker_background_land_three_full, "LANDS_THREE", true),
        BackgroundImage.LandBackgroundImage(R.drawable.life_tracker_background_land_four_full, "LANDS_FOUR", true),
        BackgroundImage.LandBackgroundImage(R.drawable.life_tracker_background_land_five_full, "LANDS_FIVE", true),
        BackgroundImage.LandBackgroundImage(R.drawable.life_tracker_background_land_six_full, "LANDS_SIX", true),
        BackgroundImage.LandBackgroundImage(R.drawable.life_tracker_background_land_seven_full, "LANDS_SEVEN", true),
        BackgroundImage.LandBackgroundImage(R.drawable.life_tracker_background_land_eight_full, "LANDS_EIGHT", true),
        BackgroundImage.LandBackgroundImage(R.drawable.life_tracker_background_land_nine_full, "LANDS_NINE", true),
        BackgroundImage.LandBackgroundImage(R.drawable.life_tracker_background_land_ten_full, "LANDS_TEN", true)
    )

    // Marks the image with the given name as selected; falls back to the first no-background image.
    private fun findImage(
        name: String,
        images: List<BackgroundImage>
    ): Pair<BackgroundImage, Int> {
        // Starts at the no-background entry with index 0. That index is returned even when a
        // different list was searched, so an index of 0 alone does not tell a hit from a miss. For
        // example, in landImages, LANDS_ELEVEN gives (NO_BACKGROUND_IMAGE, 0) and LANDS_ONE gives
        // (LANDS_ONE, 0).
        var currentImage = Pair<BackgroundImage, Int>(noBackgroundImages[0], 0)

        // Walks the whole list without stopping early. If two entries shared a name, the later one
        // would be returned and both would end up with selected set.
        images.forEachIndexed { index, image ->
            if (image.name == name) {
                // Changes the shared catalog entry itself. Flags on other entries are left as they
                // are, so clearing an earlier selection is up to the caller, as the picker view
                // model does by name.
                image.selected = true
                currentImage = Pair(image, index)
            }
        }

        return currentImage
    }

    /**
     * Returns the list instance held here, not a copy. Changing enabled or selected on its items
     * changes them for all callers, and the other getters behave the same way.
     */
    fun getDefaultImages(): List<BackgroundImage> {
        return defaultImages
    }

    fun getLandImages(): List<BackgroundImage> {
        return landImages
    }

    fun getLegendaryCreatureImages(): List<BackgroundImage> {
        return legendaryCreatureImages
    }

    fun getNoBackgroundImages(): List<BackgroundImage> {
        return noBackgroundImages
    }

    fun getOtherImages(): List<BackgroundImage> {
        return otherImages
    }

    fun getPlanesWalkerImages(): List<BackgroundImage> {
        return planesWalkerImages
    }

    fun findImageForType(
        type: ImageType?,
        name: String?
    ): Pair<BackgroundImage, Int> {
        // A missing saved type or name returns the no-background entry at position 0 without
        // searching, so nothing is marked selected.
        if (type == null || name == null) return Pair(noBackgroundImages[0], 0)
        // Each category searches only its own list. For example, LAND with LANDS_THREE returns
        // that entry with index 2.
        return when (type) {
            ImageType.DEFAULT -> findImage(name, defaultImages)
            ImageType.NO_BACKGROUND -> findImage(name, noBackgroundImages)
            ImageType.PLANES_WALKER -> findImage(name, planesWalkerImages)
            ImageType.LEGENDARY_CREATURE -> findImage(name, legendaryCreatureImages)
            ImageType.OTHER -> findImage(name, otherImages)
            ImageType.LAND -> findImage(name, landImages)
            else -> Pair(noBackgroundImages[0], 0)
        }
    }

    /**
     * Compares the exact, case-sensitive category string. A value such as land, or an empty
     * string, maps to NOT_A_RESOURCE, which the lookups treat as no background.
     */
    fun toImageType(pictureType: String): ImageType {
        return when (pictureType) {
            "DEFAULT" -> ImageType.DEFAULT
            "PLANES_WALKER" -> ImageType.PLANES_WALKER
            "LAND" -> ImageType.LAND
            "OTHER" -> ImageType.OTHER
            "NO_BACKGROUND" -> ImageType.NO_BACKGROUND
            "LEGENDARY_CREATURE" -> ImageType.LEGENDARY_CREATURE
            else -> ImageType.NOT_A_RESOURCE
        }
    }

    fun findResourceId(
        imagePath: String,
        imageType: ImageType
    ): Int {
        // Blank paths and non-resource types skip the search, so no entry is marked selected in
        // that case.
        if (imageType == ImageType.NOT_A_RESOURCE || imagePath.isBlank()) return noBackgroundImages[0].resourceId

        // Goes through findImage, so a successful lookup also sets selected on the matched entry.
        // An unknown name yields the no-background drawable.
        val resourceId = when(imageType) {
            ImageType.DEFAULT -> findImage(imagePath, defaultImages).first.resourceId
            ImageType.NO_BACKGROUND -> findImage(imagePath, noBackgroundImages).first.resourceId
            ImageType.PLANES_WALKER -> findImage(imagePath, planesWalkerImages).first.resourceId
            ImageType.LEGENDARY_CREATURE -> findImage(imagePath, legendaryCreatureImages).first.resourceId
            ImageType.OTHER -> findImage(imagePath, otherImages).first.resourceId
            ImageType.LAND -> findImage(imagePath, landImages).first.resourceId
            else -> noBackgroundImages[0].resourceId
        }

        return resourceId
    }

    fun pixelsToDp(pixels: Int): Float {
        // Divides by the device-wide density from the system resources. At density 2.0, 300 pixels
        // give 150.0 dp, and the Int is promoted to Float so fractions are kept.
        return pixels / Resources.getSystem().displayMetrics.density
    }
}
