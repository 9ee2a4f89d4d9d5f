/*
 * Holds an event's month, day and time as text, each defaulting to an empty string.
 */
package app.storelocator

data class EventDateParts(
    val month: String = "",
    val day: String = "",
    val time: String = ""
)
