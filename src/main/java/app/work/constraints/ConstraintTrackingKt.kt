package app.work.constraints

import androidx.work.impl.utils.futures.c_2
import k3.h_2

/**
 * Computed once when this file's class loads and shared by its helpers.
 */
internal val TAG: String = h_2.i("ConstraintTrkngWrkr")

/**
 * Public wrappers keep the private receiver extensions hidden from callers.
 */
internal fun isEnqueued(future: c_2<androidx.work.c_2.a_2>): Boolean = future.isEnqueuedState()

internal fun isRunning(future: c_2<androidx.work.c_2.a_2>): Boolean = future.isRunningState()

private fun c_2<androidx.work.c_2.a_2>.isEnqueuedState(): Boolean =
    o(androidx.work.c_2.a_2.a())

private fun c_2<androidx.work.c_2.a_2>.isRunningState(): Boolean =
    o(androidx.work.c_2.a_2.b())
