/*
 * Result event carrying a failure's Throwable; its id is always null.
 */
package app.events

class ErrorResult(
    val cause: Throwable
) : ResultEvent {
    override val id : String? = null
}
