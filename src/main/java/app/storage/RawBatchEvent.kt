package app.storage

/**
 * RawBatchEvent. A plain old data class,
 * that holds the raw data and metadata as byte array information.
 *
 * @param data event byte array
 * @param metadata event meta byte array
 */
internal class RawBatchEvent(val data: ByteArray, val metadata: ByteArray = EMPTY_METADATA) {

    /**
     * Compares array contents rather than references, so two events holding equal bytes are equal.
     * hashCode is built the same way to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as RawBatchEvent

        if (!data.contentEquals(other.data)) return false
        if (!metadata.contentEquals(other.metadata)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = data.contentHashCode()
        result = 31 * result + metadata.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "RawBatchEvent(data=${data.contentToString()}, metadata=${metadata.contentToString()})"
    }

    private companion object {
        /**
         * A single zero-length array is shared by every event created without metadata.
         */
        private val EMPTY_METADATA = ByteArray(0)
    }
}
