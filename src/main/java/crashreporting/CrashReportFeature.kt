/*
 * Installs a crash handler on initialize and restores the earlier default uncaught exception
 * handler on stop, tracking the on and off state in an atomic flag.
 */
package crashreporting

import android.content.Context
import java.util.concurrent.atomic.AtomicBoolean
import sdk.SdkCore
import sdk.SdkFeature

internal class CrashReportFeature(
        private val sdkCore: SdkCore) : SdkFeature {

    // region SdkFeature

    private val enabled = AtomicBoolean(false)
    override val name: String = "crash"
    private var previousHandler = Thread.getDefaultUncaughtExceptionHandler()

    override fun onInitialize(
            appContext: Context) {
        installHandler(appContext)
        enabled.set(true)
    }

    override fun onStop() {
        restorePreviousHandler()
        enabled.set(false)
    }

    // endregion

    companion object {

    }

    // region Internal

    private fun restorePreviousHandler() {
        Thread.setDefaultUncaughtExceptionHandler(previousHandler)
    }

    private fun installHandler(context: Context) {
        // Captured again just before registering, so onStop restores the handler that was current
        // at install time, not at construction.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        val handler = CrashReportWriter(sdkCore, context)
        handler.register()
    }

    // endregion
}
