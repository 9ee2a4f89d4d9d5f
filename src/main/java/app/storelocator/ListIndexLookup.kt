package app.storelocator

class ListIndexLookup(private val items: List<*>) : Function1<Int, Any?> {
    /**
     * Always returns null; an out-of-range index still throws from the read.
     */
    override fun invoke(p1: Int): Any? {
        // Reads the item at the index; no content type is supplied.
        items[p1]
        return null
    }
}
