/*
 * Reads and writes the gatherer display choice as an int in a private SharedPreferences file named
 * after the package.
 */
package app.cardsearch

import android.app.Application
import android.content.Context

object GathererPreferences {
    /**
     * Returns 2 when nothing has been saved.
     */
    @JvmStatic
    fun getDisplayChoice(application: Application): Int = application.getSharedPreferences(
        "${application.packageName}_gatherer_saved_data",
        Context.MODE_PRIVATE
    ).getInt("GathererDisplayChoice", 2)

    @JvmStatic
    fun setDisplayChoice(app: Application?, choice: Int) {
        // A null Application skips the write, and apply() saves asynchronously.
        app?.getSharedPreferences(
            "${app.packageName}_gatherer_saved_data",
            Context.MODE_PRIVATE
        )?.edit()?.apply {
            putInt("GathererDisplayChoice", choice)
        }?.apply()
    }
}
