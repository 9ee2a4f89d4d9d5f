package com.google.android.libraries.places.widget

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a function to an [Observer]; two adapters are equal when their functions are equal.
 */
internal class zzp<T>(private val function: Function1<T?, Unit>) : Observer<T>,
        FunctionAdapter {
    override val functionDelegate: Function<*>
        get() = function

    /**
     * Equal only to other observer adapters that wrap an equal function.
     */
    override fun equals(other: Any?) = if (other is Observer<*> && other is FunctionAdapter) {
        functionDelegate == other.functionDelegate
    } else {
        false
    }

    /**
     * Must stay consistent with equals, so it hashes the same function.
     */
    override fun hashCode() = functionDelegate.hashCode()

    override fun onChanged(value: T) = function(value)
}
