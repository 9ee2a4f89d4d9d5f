/*
 * Plain mutable holder of timer settings; only retries is fixed after construction.
 */
package app.swarm.reporting

class ScheduledTimer(
  var delayMillis: Long,
  var tag: String?,
  var enabled: Boolean,
  val retries: Int,
  var timerId: String
)
