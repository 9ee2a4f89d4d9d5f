/*
 * Result event carrying an optional id and a string-keyed payload map.
 */
package app.events

class PayloadResult(
    override val id: String?,
    val payload : Map<String, Any?>
) : ResultEvent
