/*
 * Allows disk reads on this thread only while the operation runs, and restores the previous policy
 * even if it throws.
 */
package app.util2

import android.os.StrictMode

fun <T> withThreadDiskReadsAllowed(operation: () -> T): T {
    val policy = StrictMode.allowThreadDiskReads()
    try {
        return operation()
    } finally {
        StrictMode.setThreadPolicy(policy)
    }
}
