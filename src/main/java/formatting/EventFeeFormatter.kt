package formatting

import android.content.Context
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter.EntryFee
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * Builds the cost line of an event row: the entry fee in its currency, then the places still free.
 * spotsLeft is -1234 when the capacity or the player count is unknown, and then only the fee is
 * shown. A free event with unknown places gives "", which the row reads as "no cost line".
 */
class EventFeeFormatter {

    fun format(fee: EntryFee, spotsLeft: Int, context: Context): String {
        val parts = mutableListOf<String>()
        if (fee.amount > 0) parts.add(formatAmount(fee, context))
        if (spotsLeft != UNKNOWN_SPOTS) parts.add("$spotsLeft spots left")
        return parts.joinToString(" | ")
    }

    /**
     * The amount is in the currency's smallest unit (cents for USD), so 1500 USD shows as $15.00
     * in a US locale. An unknown currency code shows the plain number.
     */
    private fun formatAmount(fee: EntryFee, context: Context): String {
        val locale = context.resources.configuration.locales.get(0) ?: Locale.getDefault()
        val currency = try {
            Currency.getInstance(fee.currency.toString())
        } catch (e: IllegalArgumentException) {
            null
        } ?: return fee.amount.toString()
        val digits = currency.defaultFractionDigits.coerceAtLeast(0)
        var value = fee.amount.toDouble()
        repeat(digits) { value /= 10 }
        val format = NumberFormat.getCurrencyInstance(locale)
        format.currency = currency
        return format.format(value)
    }

    private companion object {
        const val UNKNOWN_SPOTS = -1234
    }
}
