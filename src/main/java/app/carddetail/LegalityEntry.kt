/*
 * Holds one format's legality for a card and turns it into an icon and a toast message.
 * buildLegalityList creates entries with a format key and label resource, then sets legality on
 * the matching ones; the icon and message are computed from that value each time they are read, so
 * they follow later changes to it.
 */
package app.carddetail

import android.content.Context
import app.cards.LegalStatus
import com.misatix.winter_orb.R

class LegalityEntry(private val rawFormatName: String?, private val rawNameResId: Int) {
    var legality: LegalStatus? = null

    /**
     * A resource id of 0 falls back to the commander label.
     */
    val nameResId: Int get() = if (rawNameResId == 0) R.string.commander else rawNameResId
    val formatName: String get() = rawFormatName ?: ""
    val legalityIcon: Int get() = legalityIconRes(legality)

    /**
     * A null legality, as on entries buildLegalityList never matched, shows the not-legal icon.
     */
    private fun legalityIconRes(legality: LegalStatus?): Int = when (legality) {
        LegalStatus.LEGAL -> R.drawable.ic_legal_icon
        LegalStatus.SUSPENDED -> R.drawable.ic_suspend_icon
        LegalStatus.BANNED -> R.drawable.ic_banned_icon
        LegalStatus.RESTRICTED -> R.drawable.ic_restricted_icon
        else -> R.drawable.ic_not_legal_icon
    }

    /**
     * Restricted cards use a template with only the card and format names; every other status also
     * fills in a status label.
     */
    private fun buildToastMessage(context: Context, legality: LegalStatus?, cardName: String?): String = when (legality) {
        LegalStatus.RESTRICTED -> context.resources.getString(
            R.string.restricted_toast_message,
            cardName ?: "",
            context.resources.getString(rawNameResId)
        )
        else -> context.resources.getString(
            R.string.legality_toast_message,
            cardName ?: "",
            legalityLabel(context, legality),
            context.resources.getString(rawNameResId)
        )
    }

    /**
     * A null legality also yields the not-legal label.
     */
    private fun legalityLabel(context: Context, legality: LegalStatus?): String = when (legality) {
        LegalStatus.LEGAL -> context.resources.getString(R.string.legality_legal)
        LegalStatus.SUSPENDED -> context.resources.getString(R.string.legality_suspended)
        LegalStatus.BANNED -> context.resources.getString(R.string.legality_banned)
        LegalStatus.RESTRICTED -> context.resources.getString(R.string.legality_restricted)
        LegalStatus.NOT_LEGAL -> context.resources.getString(R.string.legality_not_legal)
        else -> context.resources.getString(R.string.legality_not_legal)
    }

    fun getToastMessage(context: Context, cardName: String?): String = buildToastMessage(context, legality, cardName)
}
