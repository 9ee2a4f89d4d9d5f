package app.handler.compat

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

@Volatile
private var choreographer: Choreographer? = null

/**
 * Null when building the async main handler throws, so callers must handle null.
 */
@JvmField
val MAIN: MainThreadHandler? = try {
  HandlerWrapper(createHandler(Looper.getMainLooper(), true))
} catch (e: Throwable) {
  // Ignored.
  null
}

fun createHandler(looper: Looper, mAsync: Boolean): Handler {
  return if (mAsync) {
    // createAsync is static, so invoke gets a null target; reflection errors here propagate to the
    // caller.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      // Android Pie has introduced getting async handlers through a factory.
      Handler::class.java.getDeclaredMethod(
          "createAsync", Looper::class.java
      ).invoke(null, looper) as Handler
    } else {
      // Prior Android P, async handlers are created through a hidden constructor.
      try {
        // Only NoSuchMethodException falls back to a plain Handler; other reflection errors
        // propagate.
        Handler::class.java.getDeclaredConstructor(
            Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
        ).newInstance(
            looper, null, true
        )
      } catch (e: NoSuchMethodException) {
        // Failed to create async handler -> simply return a normal handler.
        Handler(looper)
      }
    }
  } else Handler(looper)
}

fun wrapHandler(handler: Handler, mName: String): MainThreadHandler {
  return HandlerWrapper(handler, mName)
}
