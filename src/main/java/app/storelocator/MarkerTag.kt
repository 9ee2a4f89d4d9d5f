/*
 * Immutable tag holding an item count, an organization id and list positions.
 */
package app.storelocator

data class MarkerTag(
    val numberOfItems: Int,
    val organizationId: String,
    val positionInList: Int,
    private val eventPositionInList: Int = -1
)
