/*
 * Immutable queue record built by QueueObjectAdapter; description and players may be null.
 */
package app.draft2

data class QueueObject(
    val queueId: String,
    val eventId: String,
    val name: String,
    val description: String?,
    val groupSize: Int,
    val isGlobal: Boolean,
    val queueSize: Int,
    val players: List<String>?,
)
