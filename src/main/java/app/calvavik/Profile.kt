/*
 * Holds one stored profile's fields; profileId defaults to 0 and pictureType to "DEFAULT".
 */
package app.calvavik

data class Profile(

    val profileId: Int = 0,
    val profileName: String,
    val pictureIdentifier: String,
    val pictureType: String = "DEFAULT",
    val simplifiedUI: Boolean,
    val defaultEntry: Boolean,
    val creationId: Long
)
