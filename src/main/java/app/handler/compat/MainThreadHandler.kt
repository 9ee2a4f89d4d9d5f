package app.handler.compat

import Hd.J0_2
import Hd.W_2

/** Sealed base of [HandlerWrapper]. */
sealed class MainThreadHandler : J0_2(), W_2 {
  /**
   * Sealed, so every subclass, such as HandlerWrapper, is declared in this module.
   */
  abstract fun copyHandler(): MainThreadHandler
}
