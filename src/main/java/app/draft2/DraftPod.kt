/*
 * Holds a draft's pods, each a typename with its PodV2, and an optional timer id.
 */
package app.draft2

data class DraftPod(
  val pods: List<Pod>,
  val timerId: String?,
) {
  data class Pod(
    val __typename: String,
    val podV2: PodV2,
  )
}
