package app.push

import android.app.Activity
import android.content.Context

/**
 * Push registration around the session: the device is registered at startup and when the push
 * token changes, and unregistered when the player signs out. DeviceRegistrationManager implements
 * it.
 */
interface OnboardingCallback {
    fun registerDevice(context: Context?)

    /**
     * Unregisters, clears auth, then restarts the app at the home screen.
     */
    fun unregisterDeviceAndRestart(activity: Activity?)

    /**
     * Unregisters, clears auth, marks a restart pending and posts the sign-out state.
     */
    fun unregisterDeviceAndSetFlag(activity: Activity?)

    /**
     * Unregisters, clears auth and posts the sign-out state, without a restart.
     */
    fun unregisterDeviceWithContext(context: Context?)
}
