/*
 * Top-level log tag, built once by WorkLogger.tagWithPrefix and shared across the package.
 */
package app.work

import app.logging.WorkLogger

val TAG: String = WorkLogger.tagWithPrefix("WorkConstraintsTracker")
