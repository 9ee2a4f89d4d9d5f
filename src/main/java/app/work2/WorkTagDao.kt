/*
 * Stores tag records and reads back the tag strings for a work spec id.
 */
package app.work2

interface WorkTagDao {

    fun insert(tag: WorkTag)

    fun getTagsByWorkSpecId(workSpecId: String): List<String>

    /**
     * Inserts one WorkTag per tag, and an empty set inserts nothing.
     */
    fun insertTags(workSpecId: String, tags: Set<String>) {
        for (tag in tags) {
            insert(WorkTag(tag, workSpecId))
        }
    }
}
