/*
 * Creates and remembers ComposableLambda objects, checks whether two recompose scopes match, and
 * computes bit shifts for type codes. rememberComposableLambda keeps one ComposableLambdaImpl per
 * call site across recompositions and gives it the newest block on every call.
 */
package app.runtime

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.RecomposeScope
import androidx.compose.runtime.RecomposeScopeImpl

object ComposableLambdas {
    private val sentinel = Any()

    @JvmStatic
    @Composable
    fun rememberComposableLambda(key: Int, tracked: Boolean, block: Any): ComposableLambda {
        val result = remember { ComposableLambdaImpl(key, tracked, block) }
        result.update(block)
        return result
    }

    @JvmStatic
    fun isCompatible(composeTill: RecomposeScope?, newScope: RecomposeScope?): Boolean {
        // A null old scope always matches. Otherwise both scopes must be RecomposeScopeImpl, and
        // they match if the old one is no longer valid, is the same scope or has the same anchor.
        if (composeTill == null) return true
        if (composeTill !is RecomposeScopeImpl || newScope !is RecomposeScopeImpl) {
            return false
        }
        return !composeTill.valid ||
               composeTill == newScope ||
               composeTill.anchor == newScope.anchor
    }

    @JvmStatic
    fun startShift(stride: Int): Int = keyShift(2, stride)
    @JvmStatic
    fun endShift(stride: Int): Int = keyShift(1, stride)
    /**
     * The shift count is stride mod 10 times 3 plus 1; for example type 2 with stride 4 gives 2
     * shl 13 = 16384.
     */
    @JvmStatic
    fun keyShift(type: Int, stride: Int): Int = type shl (stride % 10 * 3 + 1)

    @JvmStatic
    fun createComposableLambda(i: Int, z: Boolean, tag: Any): ComposableLambda {
        return ComposableLambdaImpl(i, z, tag)
    }
}
