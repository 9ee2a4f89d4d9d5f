package app.carddetail

import android.content.Context
import android.text.Html
import android.text.SpannableStringBuilder
import app.cards.LegalStatus
import app.cardsearch.CompositeCardMapper
import logging.Logger
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.returnobjects.FormatLegality
import com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.returnobjects.Item
import com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.returnobjects.Rulings
import androidx.core.text.HtmlCompat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Converts single newlines to double newlines for oracle text display.
 */
fun toDoubleNewlines(s: String?): String =
    s?.replace(Regex("(?<!\n)\n(?!\n)"), "\n\n") ?: ""

/**
 * Appends text preserving line breaks using HTML formatting.
 *
 * @param text The text to append.
 * @param ssb The SpannableStringBuilder to build upon.
 * @return The final SpannableStringBuilder with appended text.
 */
fun appendFormattedText(text: String, ssb: SpannableStringBuilder): SpannableStringBuilder =
    appendHtmlLines(text, ssb)

/**
 * Appends text preserving line breaks using HTML formatting.
 * @param text The text to append.
 * @param ssb The SpannableStringBuilder to build the final text.
 * @return The final SpannableStringBuilder with appended text.
 */
fun appendHtmlLines(text: String, ssb: SpannableStringBuilder): SpannableStringBuilder = ssb.apply {
    // Html.fromHtml treats raw newlines as whitespace, so they become <br/> first. Any HTML markup
    // already in text is interpreted too.
    append(
        Html.fromHtml(
            text.replace("\n", "<br/>")
        )
    )
}

/**
 * Builds a list of cards for the carousel.
 *
 * @param magicCard The primary card data.
 * @param language The language code.
 */
fun buildCardList(magicCard: Item?, setAbbrev: String?, language: String): MutableList<CardData> {
    // Yields 0 items for a null card, 2 for a card with a composite, otherwise 1.
    val list: MutableList<CardData> = ArrayList()
    if (magicCard != null) {
        if (magicCard.compositeCard != null) {
            list.add(
                CardData(
                    magicCard,
                    setAbbrev ?: "",
                    language
                )
            )
            // The second entry takes its images from the composite card but all text fields from
            // magicCard.
            list.add(
                CardData(
                    magicCard.compositeCard,
                    magicCard,
                    setAbbrev,
                    language
                )
            )
        } else {
            list.add(
                CardData(
                    magicCard,
                    setAbbrev ?: "",
                    language
                )
            )
        }
    }
    return list
}

/**
 * Formats a name, followed by "(first/second)" when both extra parts are present.
 *
 * @param oracleName The leading name text.
 * @param assistName First part inside the parentheses.
 * @param artistName Second part inside the parentheses.
 */
fun formatCardTitle(oracleName: String?, assistName: String?, artistName: String?) =
    buildString {
        // A null name still gets the suffix; ("Name", "A", "B") gives "Name(A/B)" with no space.
        oracleName?.let { append(it) }
        // If only one of the two parts is present, nothing is added.
        if (assistName != null && artistName != null) {
            append("(")
            append(assistName)
            append("/")
            append(artistName)
            append(")")
        }
    }


fun getRarityText(card: Item?): String = card?.rarityName ?: ""

/**
 * Concatenates a prefix string with text, separated by a space.
 *
 * @param prefixText The label prefix.
 * @param text The main text value.
 * @return SpannableStringBuilder containing prefix and text.
 */
fun concatWithSpace(prefixText: String,text: String?): SpannableStringBuilder {
    return SpannableStringBuilder().apply {
        append(prefixText).append(" ").append(text ?: "")
    }
}

/**
 * Builds the legality entry list from the card's format legalities.
 *
 * @param formatLegalities List of format legality entries from the card data.
 * @return Pre-configured list of LegalityEntry items with status mapped from the card data.
 */
fun buildLegalityList(formatLegalities: List<FormatLegality>): MutableList<LegalityEntry> {
    // Starts from the fixed format list. Formats in formatLegalities that are not in it are
    // ignored, and listed formats with no match keep a null legality.
    val cg = mutableListOf<LegalityEntry>()
    val fnp = createFormatList()

    cg.addAll(fnp)

    for (fm in formatLegalities) {
        val fn = fm.formatName

        if (fn == null) continue

        cg.forEach {
            // Names match case-insensitively. A later duplicate overwrites an earlier one, and a
            // null legality leaves the entry unchanged.
            if (fn.equals(it.formatName, ignoreCase = true)) {
                val lg = fm.legality
                if (lg != null) {
                    it.legality = LegalStatus.parse(lg)
                }
            }
        }
    }


    return cg
}

/**
 * A fresh list each call, because buildLegalityList mutates the entries and each card needs its
 * own.
 */
private fun createFormatList(): MutableList<LegalityEntry> {
    val fnp = mutableListOf<LegalityEntry>()

    fnp.add(LegalityEntry("commander", R.string.commander))
    fnp.add(LegalityEntry("standard", R.string.standard))
    fnp.add(LegalityEntry("modern", R.string.modern))
    fnp.add(LegalityEntry("pioneer", R.string.pioneer))
    fnp.add(LegalityEntry("pauper", R.string.pauper))
    fnp.add(LegalityEntry("historic", R.string.historic))
    fnp.add(LegalityEntry("vintage", R.string.vintage))
    fnp.add(LegalityEntry("brawl", R.string.brawl))
    fnp.add(LegalityEntry("legacy", R.string.legacy))
    fnp.add(LegalityEntry("alchemy", R.string.alchemy))
    fnp.add(LegalityEntry("explorer", R.string.explorer))
    return fnp
}

/**
 * Joins power and toughness into a formatted string (e.g. "2/3").
 *
 * @param power The card's power value. May be null or blank.
 * @param toughness The card's toughness value. May be null or blank.
 * @return Formatted power/toughness string, or an empty string if either value is missing.
 */
fun joinPowerToughness(power: String?, toughness: String?): String {
    // Either value null or blank gives ""; ("2", "3") gives "2/3".
    val result = when {
        power.isNullOrBlank() or toughness.isNullOrBlank() -> ""
        else -> "$power/$toughness"
    }
    if (result.equals("/", ignoreCase = true)) {
        return ""
    } else {
        return result
    }
}

/**
 * Gets the oracle text from the card data.
 *
 * @param card The card data containing oracle text.
 * @return The oracle text string, or an empty string if not available.
 */
fun getOracleText(card: Item?): String =
    card?.oracleText ?: ""

/**
 * Formats card rulings into a SpannableStringBuilder, each with its date in bold.
 *
 * @param rulings List of ruling objects from the card data.
 * @param context Android context used to format the ruling statements.
 * @return Formatted SpannableStringBuilder containing all rulings.
 */
fun formatRulings(rulings: List<Rulings?>, context: Context): SpannableStringBuilder {
    val ssb = SpannableStringBuilder()
    // Locale.US keeps the parse and output digits in ASCII whatever the device locale.
    val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
    val outputFormat = SimpleDateFormat("yyyy/MM/dd", Locale.US)

    // The trailing Z is only a literal in the pattern, so UTC is set here to read the timestamp as
    // UTC.
    inputFormat.timeZone = TimeZone.getTimeZone("UTC")
    outputFormat.timeZone = TimeZone.getTimeZone("UTC")

    for (ruling in rulings) {
        // A ruling without a date still gets its statement, just with no date line.
        if (ruling?.rulingDate != null) {
            try {
                val date = inputFormat.parse(ruling.rulingDate)
                if (date != null) {
                    ssb.append(HtmlCompat.fromHtml("<b>${outputFormat.format(date)}</b>", 0))
                }
            } catch (e: Exception) {
                // An unparseable date is logged and shown as the raw string.
                Logger.instance.e(e)
                ssb.append(HtmlCompat.fromHtml("<b>${ruling.rulingDate}</b>", 0))
            }
        }
        // Each ruling is laid out as date, line break, statement, blank line.
        ssb.append("\n")
            .append(ManaTextFormatter().toSpannedText(ruling?.rulingStatement, context))
            .append("\n\n")
    }
    return ssb
}

/**
 * Retrieves set codes from a list of card data items, mapping them to composite cards.
 * Uses CompositeCardMapper and defaults to "-1" if mapping fails.
 *
 * @param cardDataList List of raw card data items to process.
 * @return List of set code strings, with "-1" as fallback for unmapped entries.
 */
fun getSetCodes(cardDataList: List<Item?>): MutableList<String?> {
    val setCodes = mutableListOf<String?>()

    // Exactly one code per input item, in the same order, so index i still refers to
    // cardDataList[i]. "-1" marks an item the mapper could not map.
    for (i in cardDataList.indices) {
        val mapper = CompositeCardMapper().map(cardDataList[i])
        if (mapper != null) {
            setCodes.add(mapper.setCode)
        } else {
            setCodes.add("-1")
        }
    }

    return setCodes
}
