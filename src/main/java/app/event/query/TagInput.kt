package app.event.query

/**
 * One tag filter of AdvancedEventSearchQuery.tags: both fields are required.
 */
data class TagInput(
  val tag: String,
  val modifier: BooleanModifier
)
