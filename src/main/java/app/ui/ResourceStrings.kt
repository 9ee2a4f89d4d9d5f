/*
 * Turns a display label into a string resource name and looks it up, falling back to the label
 * itself. The plain variant only lowercases and swaps spaces for underscores, while the sanitized
 * variant also rewrites "&" and ":". Any failure is logged, and the original untouched text is
 * returned.
 */
package app.ui

import android.content.res.Resources
import logging.Logger
import java.util.Locale

object ResourceStrings {
    fun resolveStringResource(
        type: String,
        resources: Resources,
        packageName: String?
    ): CharSequence {
        var resID = type.lowercase(Locale.getDefault()).replace(" ", "_")

        // getIdentifier returns 0 for an unknown name, and getString(0) throws
        // Resources.NotFoundException, which is caught here. For example, "Round Robin" looks up
        // round_robin, or else comes back as "Round Robin".
        return try {
            val resourceId = resources.getIdentifier(resID.lowercase(Locale.getDefault()), "string", packageName)
            resources.getString(resourceId)
        }catch (e : Exception) {
            Logger.logException(e)
            type
        }
    }

    fun resolveSanitizedStringResource(
        type: String,
        resources: Resources,
        packageName: String?
    ): CharSequence {
        // Spaces become underscores, ampersands become "and" and colons are dropped to form the resource key.
        var resID = type.lowercase(Locale.getDefault()).replace(" ", "_")
            .replace("&","and")
            .replace(":","")

        return try {
            val resourceId = resources.getIdentifier(resID.lowercase(Locale.getDefault()), "string", packageName)
            resources.getString(resourceId)
        }catch (e : Exception) {
            Logger.logException(e)
            type
        }
    }
}
