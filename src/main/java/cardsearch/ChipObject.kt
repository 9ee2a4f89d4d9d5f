/*
 * Holds the arguments addChip needs to rebuild one chip; numberId simply returns numberIdentifier.
 */
package cardsearch

data class ChipObject(
    val operator: String,
    val tagOperator: String,
    val selectedList: MutableList<String>,
    val largeIcon: Boolean,
    val setAbbreviation: String?,
    val numberIdentifier: Int

) {
    // numberId returns the chip identifier
    val numberId get() = numberIdentifier
}
