package app.cards

/**
 * The legality of a card in a format, as the card server reports it ("Legal", "NotLegal",
 * "Banned", "Restricted", "Suspended").
 */
enum class LegalStatus {
    LEGAL,
    NOT_LEGAL,
    BANNED,
    RESTRICTED,
    SUSPENDED;

    companion object {
        /**
         * Reads a server value, ignoring case, spaces and underscores ("NotLegal", "not_legal" and
         * "Not Legal" all give NOT_LEGAL). An unknown value gives null.
         */
        @JvmStatic
        fun parse(value: String?): LegalStatus? {
            val key = value?.replace(" ", "")?.replace("_", "")?.lowercase() ?: return null
            return entries.firstOrNull { it.name.replace("_", "").lowercase() == key }
        }
    }
}
