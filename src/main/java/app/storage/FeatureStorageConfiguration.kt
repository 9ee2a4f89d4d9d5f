package app.storage

import android.text.format.DateUtils

/**
 * @param maxItemSize the max size that a single item can be.
 * @param maxItemsPerBatch the item count limit per batch
 * @param maxBatchSize the batch size limit per batch
 * @param oldBatchThreshold the threshold that determines if a batch is too old in ms
 */
data class FeatureStorageConfiguration(
    val maxItemSize: Long,
    val maxItemsPerBatch: Int,
    val maxBatchSize: Long,
    val oldBatchThreshold: Long,
) {

    companion object {
        /**
         * Defaults are 512 KiB per item (524,288 bytes), 500 items or 4 MiB (4,194,304 bytes) per
         * batch, and 18 hours (64,800,000 ms) before a batch counts as old.
         */
        val DEFAULT = FeatureStorageConfiguration(
            maxItemSize = 512 * 1024L,
            maxItemsPerBatch = 500,
            maxBatchSize = 4 * 1024 * 1024L,
            oldBatchThreshold = 18 * DateUtils.HOUR_IN_MILLIS
        )
    }
}
