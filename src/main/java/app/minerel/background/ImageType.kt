package app.minerel.background

/**
 * Kind of a profile background. The name is what the profile table stores in pictureType
 * (BackgroundCatalog.toImageType reads it back); NOT_A_RESOURCE marks a profile without a catalog
 * image.
 */
enum class ImageType {
    DEFAULT,
    NO_BACKGROUND,
    PLANES_WALKER,
    LEGENDARY_CREATURE,
    OTHER,
    LAND,
    NOT_A_RESOURCE
}
