/*
 * Builds a WorkSpecId from a WorkSpec's id and generation.
 */
package app.work2

fun WorkSpec.toWorkSpecId(): WorkSpecId {
    return WorkSpecId(id, generation)
}
