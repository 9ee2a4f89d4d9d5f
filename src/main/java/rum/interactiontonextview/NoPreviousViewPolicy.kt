/*
 * Policy that rejects every previous-view context, whatever it contains.
 */
package rum.interactiontonextview

internal class NoPreviousViewPolicy : InteractionPolicy {
    override fun accepts(context: PreviousViewContext) = false
}
