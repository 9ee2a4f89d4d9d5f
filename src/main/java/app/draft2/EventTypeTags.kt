/*
 * Holds one tag: a required id, tagName and tag, and an optional active flag.
 */
package app.draft2

data class EventTypeTags(
  val id: String,
  val tagName: String,
  val tag: String,
  val isActive: Boolean?,
) {
  override fun toString(): String = "EventTypeTags(id=$id, tagName=$tagName, tag=$tag, isActive=$isActive)"
}
