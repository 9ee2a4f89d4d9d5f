/*
 * Carries Int values for an alert's title, message and two icons plus an optional redirect string.
 */
package app.events4

data class AppAlert(
  val appAlertTitle: Int,
  val appAlertMessage: Int,
  val iconId: Int,
  val clearIcon: Int,
  val appAlertRedirect: String?
) {
  /**
   * Labels the output MyAppAlert rather than the class name.
   */
  override fun toString(): String {
    return "MyAppAlert(" +
        "appAlertTitle=$appAlertTitle, " +
        "appAlertMessage=$appAlertMessage, " +
        "iconId=$iconId, " +
        "clearIcon=$clearIcon, " +
        "appAlertRedirect=$appAlertRedirect" +
        ")"
  }
}
