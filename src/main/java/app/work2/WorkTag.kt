/*
 * Holds a tag string together with a work spec id as one record.
 */
package app.work2

class WorkTag(val tag: String, val workSpecId: String)
