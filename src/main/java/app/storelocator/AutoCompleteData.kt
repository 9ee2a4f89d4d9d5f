/*
 * Holds one autocomplete place as an id and name pair, with value equality over both fields and a
 * hash computed as 31 times the id hash plus the name hash.
 */
package app.storelocator

class AutoCompleteData(
    private val placeId: String,
    private val placeName: String
) {

    fun getPlaceId(): String = placeId
    fun getPlaceName(): String = placeName

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AutoCompleteData) return false
        return placeId == other.placeId && placeName == other.placeName
    }

    override fun hashCode(): Int {
        return 31 * placeId.hashCode() + placeName.hashCode()
    }

    override fun toString(): String {
        return "AutoCompleteData(placeId=$placeId, placeName=$placeName)"
    }
}
