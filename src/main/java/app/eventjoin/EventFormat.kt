/*
 * Value type for an event format: a private id, a display name, and draft and deckbuilding flags,
 * with equality, hashing and text form built from all four fields.
 */
package app.eventjoin

class EventFormat(
    private val id: String,
    val name: String,
    val includesDraft: Boolean,
    val includesDeckbuilding: Boolean,
) {
    fun getTitle(): String {
        return name
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventFormat) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (includesDraft != other.includesDraft) return false
        if (includesDeckbuilding != other.includesDeckbuilding) return false

        return true
    }

    /**
     * Mixes the same four fields as equals using the 31-multiplier scheme, so formats that compare
     * equal also hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + includesDraft.hashCode()
        result = 31 * result + includesDeckbuilding.hashCode()
        return result
    }

    override fun toString(): String {
        return "EventFormatObject(id=$id, name=$name, includesDraft=$includesDraft, includesDeckbuilding=$includesDeckbuilding)"
    }
}
