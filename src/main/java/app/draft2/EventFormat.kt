/*
 * Value type for one event format: its flags, an optional brand list and a nested event tag, read
 * and written by EventFormatAdapter.
 */
package app.draft2

public data class EventFormat(
  val id: String,
  val name: String,
  val includesDraft: Boolean,
  val includesDeckbuilding: Boolean,
  val isActive: Boolean,
  val supportedBrands: List<SupportedBrand>?,
  val eventTag: EventTag,
) {
  public data class SupportedBrand(
    val brandId: String,
    val brandName: String,
  )

  public data class EventTag(
    val __typename: String,
    val eventTypeTags: EventTypeTags,
  )
}
