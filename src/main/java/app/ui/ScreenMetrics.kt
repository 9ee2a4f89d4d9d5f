/*
 * Reads the display's current pixel height and width from the context's display metrics.
 */
package app.ui

import android.content.Context

class ScreenMetrics {
    fun getScreenHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }
    fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }
}
