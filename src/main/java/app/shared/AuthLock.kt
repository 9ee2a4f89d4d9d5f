/*
 * Stores a lockout timestamp in a package-scoped preferences file. A check clears the timestamp
 * once it is two hours old, and otherwise logs how many milliseconds are left.
 */
package app.shared

import android.content.Context
import android.content.SharedPreferences
import logging.Logger

object AuthLock {
    @JvmStatic
    fun setLockOut(sharedPreferences: SharedPreferences, lockOut: Long) {

        val editor = sharedPreferences.edit()
        editor.putLong("LOCK_OUT", lockOut)
        editor.apply()

    }

    @JvmStatic
    fun getLockPrefs(context: Context): SharedPreferences {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        return context.getSharedPreferences(context.packageName + "_auth_gate_lock", 0)
    }

    @JvmStatic
    fun checkLockOut(sharedPreferences: SharedPreferences) {
        val time = System.currentTimeMillis()
        val lockOut = sharedPreferences.getLong("LOCK_OUT", 0)
        // the lock out lasts two hours from the stored timestamp
        val lockoutTimeEnd = 7200000 + lockOut
        // Zero or a negative value means there is no lockout, so an unset key and an expired
        // lockout both reset the stored value to 0. For example, a stamp taken 7,100,000 ms ago
        // has 100,000 ms left.
        if (time >= lockoutTimeEnd || lockOut <= 0) {
            setLockOut(sharedPreferences, 0)
        } else {
            val remaining = (lockoutTimeEnd - System.currentTimeMillis())
            //this is how much lock out time is left
            Logger.appLogger.info("Lock Out Remaining: %s", remaining)
        }

    }
}
