/*
 * Carries the required application, session and vital ids, plus optional vital and view details.
 */
package app.rum

data class TTIDRumContext(
    val applicationId: String,
    val sessionId: String,
    val vitalId: String,
    val vitalName: String?,
    val viewId: String?,
    val viewName: String?,
)
