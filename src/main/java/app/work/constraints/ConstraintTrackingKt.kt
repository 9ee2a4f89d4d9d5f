/*
 * Provides a prefixed WorkManager log tag and two helpers that complete a worker's result future:
 * isEnqueued with a failure result and isRunning with a retry result.
 */
package app.work.constraints

import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.impl.utils.futures.SettableFuture

internal val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")

internal fun isEnqueued(future: SettableFuture<ListenableWorker.Result>): Boolean = future.isEnqueuedState()

internal fun isRunning(future: SettableFuture<ListenableWorker.Result>): Boolean = future.isRunningState()

/**
 * set returns true only if this call completed the future; a future already done returns false.
 */
private fun SettableFuture<ListenableWorker.Result>.isEnqueuedState(): Boolean =
    set(ListenableWorker.Result.failure())

private fun SettableFuture<ListenableWorker.Result>.isRunningState(): Boolean =
    set(ListenableWorker.Result.retry())
