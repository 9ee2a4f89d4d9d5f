package app.events

/**
 * A result that arrives over the event connection, keyed by the id of the request it answers
 * (null when it answers none).
 */
interface ResultEvent {
    val id: String?
}
