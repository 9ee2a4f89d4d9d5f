/*
 * Holds an event as EventMyActiveAdapter decodes it. Both start times are untyped because they
 * pass through NullableAnyAdapter.
 */
package app.draft2

data class EventMyActive(
  val id: String,
  val title: String,
  val scheduledStartTime: Any?,
  val actualStartTime: Any?,
  val shortCode: String?,
  val createdBy: String?,
  val eventFormat: EventFormat?,
) {
  override fun toString(): String = "EventMyActive(id=$id, title=$title, scheduledStartTime=$scheduledStartTime, actualStartTime=$actualStartTime, shortCode=$shortCode, createdBy=$createdBy, eventFormat=$eventFormat)"

  /**
   * Pairs the JSON __typename with an app.draft2.EventFormat that EventFormatAdapter3 parses from
   * the same object.
   */
  data class EventFormat(
    val __typename: String,
    val eventFormat: app.draft2.EventFormat,
  ) {
    override fun toString(): String = "EventFormat(__typename=$__typename, eventFormat=$eventFormat)"
  }
}
