package app.rum.metric

/**
 * A refuse all [NetworkSettledFilter].
 */
class RejectAllFilter : NetworkSettledFilter {
    /**
     * Always returns false, so no resource is ever accepted.
     */
    override fun accepts(context: NetworkSettledResourceContext): Boolean = false
}
