package app.storelocator

/**
 * Receives the place a user picks from the autocomplete list.
 */
interface AutoCompleteListener {
    fun onPlaceSelected(placeId: String)
}
