/*
 * Pairs an achievement id with its Braze custom attribute name.
 */
package app.achievements

data class DictionaryObject(
    val achievementId: String,
    val brazeCustomAttrName: String
)
