package logging

import android.util.Log

/**
 * The app's log, written to logcat through android.util.Log under one tag.
 *
 * A message with arguments is formatted with String.format, e.g. log("Page Selected %s", 3). A
 * Throwable, passed alone or ahead of a message, is written with its stack trace. The levels:
 * log, d and debug write DEBUG; info and logInfo INFO; warn WARN; error, e, logError,
 * logException and recordException ERROR.
 *
 * Kotlin callers reach it directly or through instance / appLogger, which are this object; Java
 * callers use the static methods.
 */
object Logger {

    private const val TAG = "WinterOrb"

    @JvmStatic
    val instance: Logger
        get() = this

    @JvmStatic
    val appLogger: Logger
        get() = this

    @JvmStatic
    fun log(message: Any?, vararg args: Any?) = write(Log.DEBUG, TAG, null, message, args)

    @JvmStatic
    fun d(message: Any?, vararg args: Any?) = write(Log.DEBUG, TAG, null, message, args)

    @JvmStatic
    fun debug(message: Any?, vararg args: Any?) = write(Log.DEBUG, TAG, null, message, args)

    @JvmStatic
    fun info(message: Any?, vararg args: Any?) = write(Log.INFO, TAG, null, message, args)

    @JvmStatic
    fun logInfo(message: Any?, vararg args: Any?) = write(Log.INFO, TAG, null, message, args)

    @JvmStatic
    fun warn(message: Any?, vararg args: Any?) = write(Log.WARN, TAG, null, message, args)

    @JvmStatic
    fun warn(t: Throwable?, message: String?) = write(Log.WARN, TAG, t, message, emptyArray())

    @JvmStatic
    fun error(message: Any?, vararg args: Any?) = write(Log.ERROR, TAG, null, message, args)

    @JvmStatic
    fun error(t: Throwable?, message: String?) = write(Log.ERROR, TAG, t, message, emptyArray())

    @JvmStatic
    fun e(message: Any?, vararg args: Any?) = write(Log.ERROR, TAG, null, message, args)

    @JvmStatic
    fun logError(message: Any?, vararg args: Any?) = write(Log.ERROR, TAG, null, message, args)

    @JvmStatic
    fun logError(t: Throwable?, message: String?) = write(Log.ERROR, TAG, t, message, emptyArray())

    @JvmStatic
    fun logException(t: Throwable?) = write(Log.ERROR, TAG, t, null, emptyArray())

    @JvmStatic
    fun recordException(t: Throwable?) = write(Log.ERROR, TAG, t, null, emptyArray())

    /**
     * A log under another tag, for one call: withTag("debug").log("swarm not ready yet").
     */
    @JvmStatic
    fun withTag(tag: String): Tagged = Tagged(tag)

    class Tagged internal constructor(private val tag: String) {
        fun log(message: Any?, vararg args: Any?) = write(Log.DEBUG, tag, null, message, args)
    }

    /**
     * A Throwable given as the message counts as the throwable. Arguments are applied only when
     * there are some, so a message holding a lone "%" is written as is.
     */
    private fun write(priority: Int, tag: String, t: Throwable?, message: Any?, args: Array<out Any?>) {
        val throwable = t ?: message as? Throwable
        val text = when {
            message == null || message === throwable -> null
            args.isEmpty() -> message.toString()
            else -> String.format(message.toString(), *args)
        }
        val trace = throwable?.let { Log.getStackTraceString(it).ifEmpty { it.toString() } }
        Log.println(priority, tag, listOfNotNull(text, trace).joinToString("\n"))
    }
}
