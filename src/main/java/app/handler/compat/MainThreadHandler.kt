/*
 * Sealed coroutine dispatcher base with delay support; each subclass must supply copyHandler.
 */
package app.handler.compat

import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.Delay

/** Sealed base of [HandlerWrapper]. */
sealed class MainThreadHandler : MainCoroutineDispatcher(), Delay {
  abstract fun copyHandler(): MainThreadHandler
}
