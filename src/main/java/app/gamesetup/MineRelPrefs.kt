/*
 * Keeps four setup choices in memory and persists them as ints in a private SharedPreferences file
 * named after the package plus a suffix. loadPreferences overwrites the fields with stored values,
 * falling back to the same defaults as the field initializers. savePreferences writes all four
 * back. Callers should load before relying on the fields.
 */
package app.gamesetup

import android.content.Context
import androidx.fragment.app.FragmentActivity

object MineRelPrefs {

  /**
   * These are restored as positions: the spinner index and the picker option indices.
   */
  var eventFormat: Int = 6
  var playerCount: Int = 3
  var startingLife: Int = 3
  var orientationSelection: Int = 0

  /** Load preferences from SharedPreferences */
  fun loadPreferences(fragmentActivity: FragmentActivity) {
    val sharedPref = fragmentActivity.getSharedPreferences(fragmentActivity.packageName + "_life_tracker_setup", Context.MODE_PRIVATE)

    eventFormat = sharedPref.getInt("event_format", 6)
    playerCount = sharedPref.getInt("player_count", 3)
    startingLife = sharedPref.getInt("starting_life", 3)
    orientationSelection = sharedPref.getInt("orientation_selection", 0)
  }

  /** Save preferences to SharedPreferences */
  fun savePreferences(fragmentActivity: FragmentActivity) {
    val sharedPref = fragmentActivity.getSharedPreferences(fragmentActivity.packageName + "_life_tracker_setup", Context.MODE_PRIVATE)
    val editor = sharedPref.edit()

    editor.putInt("event_format", eventFormat)
    editor.putInt("player_count", playerCount)
    editor.putInt("starting_life", startingLife)
    editor.putInt("orientation_selection", orientationSelection)

    // apply writes to disk asynchronously, but the in-memory fields already hold the values.
    editor.apply()
  }
}
