/*
 * Models one selectable background drawable with its lookup name, category, and mutable enabled
 * and selected flags. Each subclass fixes the category and starts with selected false. Default and
 * no-background entries start disabled, while the other four take enabled from the caller.
 */
package app.minerel.background

/**
 * Each of the six subclasses passes available as true and supplies its own type.
 */
sealed class BackgroundImage
    (val resourceId: Int, val name: String, val type: ImageType = ImageType.NOT_A_RESOURCE, val available: Boolean = true, var enabled: Boolean = true, var selected: Boolean = false) {
    class NoBackgroundImage(resourceId: Int, name: String) :
        BackgroundImage(resourceId, name, ImageType.NO_BACKGROUND, true, false, false)
    class DefaultBackgroundImage(resourceId: Int, name: String) :
        BackgroundImage(resourceId, name, ImageType.DEFAULT, true, false, false)
    class PlanesWalkerBackgroundImage(resourceId: Int, name: String, enabled: Boolean) :
        BackgroundImage(resourceId, name, ImageType.PLANES_WALKER, true, enabled, false)
    class LegendaryCreatureBackgroundImage(resourceId: Int, name: String, enabled: Boolean) :
        BackgroundImage(resourceId, name, ImageType.LEGENDARY_CREATURE, true, enabled, false)
    class OtherBackgroundImage(resourceId: Int, name: String, enabled: Boolean) :
        BackgroundImage(resourceId, name, ImageType.OTHER, true, enabled, false)
    class LandBackgroundImage(resourceId: Int, name: String, enabled: Boolean) :
        BackgroundImage(resourceId, name, ImageType.LAND, true, enabled, false)
}
