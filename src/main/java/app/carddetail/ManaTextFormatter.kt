/*
 * Turns mana-cost strings and card rules text into display forms: lists of ManaInfo built from a
 * drawable resource and a text, and a SpannableStringBuilder that mixes inline symbol images with
 * HTML-styled text. For costs, tokenizeManaCost splits the string into ManaObject tokens, one of
 * the two expand methods turns each token into entries, and toManaSymbol chooses the icon. For
 * rules text, toSpannedText normalizes braces, wraps o-prefixed codes in braces, splits at brace
 * groups, resolves symbols through getSymbolDrawableRes, and passes the remaining pieces to
 * Html.fromHtml while carrying open tags across pieces. The two lookup tables expect different
 * keys: toManaSymbol gets hybrid keys with parentheses removed, while getSymbolDrawableRes gets
 * them still in parentheses.
 */
package app.carddetail

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import com.misatix.winter_orb.R
import app.shared.ContextColorUtils
import logging.Logger
import java.util.Locale

/**
 * Has no fields, so nothing is shared between calls; the tag lists used by toSpannedText are local
 * to each call.
 */
class ManaTextFormatter {
    /**
     * key is a symbol name with its parentheses stripped, or "generic" for a number; amount is the
     * number itself for generic and a repeat count otherwise.
     */
    data class ManaObject(val key: String, val amount: Int)
    /**
     * Rewrites brace-wrapped pieces inside a parenthesized symbol into one braced group, e.g.
     * "{({W}/{P})}" becomes "{(W/P)}" and "{S}i}" becomes "{Si}".
     */
    fun normalizeManaCodes(input: String): String {
        return input
            .replace("){(}", ")(")
            .replace("{(}", "{(")
            .replace("{S}i}", "{Si}")
            .replace(Regex("\\{\\((.*?)\\)\\}")) {
                val content = it.groupValues[1].replace(Regex("[{}]"), "")
                "{($content)}"
            }
    }
    /**
     * Display variant: a cost of exactly fifteen B symbols becomes one token, and the limited
     * expansion shows it as a single icon.
     */
    fun parseManaCostForDisplay(cost: String?): List<ManaInfo> {
        val tokens = tokenizeManaCost(cost, display = true)
        return expandManaSymbolsLimited(tokens)
    }
    /**
     * Full variant: no fifteen-B shortcut, and every non-generic token gets its own entry.
     */
    fun parseManaCost(cost: String?): List<ManaInfo> {
        val tokens = tokenizeManaCost(cost, display = false)
        return expandManaSymbols(tokens)
    }
    /**
     * Returns an empty list for null; otherwise one ManaObject per regex match, in match order,
     * and any text between matches is dropped.
     */
    fun tokenizeManaCost(cost: String?, display: Boolean): List<ManaObject> {
        if (cost == null) return emptyList()
        // Alternatives are tried in order at each position, so "Si" wins over "S" and a
        // parenthesized group is taken whole. Single letters outside parentheses must be
        // uppercase. "2WW" yields "2", "W", "W", and "(2/W)" yields one match.
        val symbolMatches = Regex("""\(([^)]+)\)|[WUBRGCXYZ]|(Si)|(S)|\d+|( // )|(?<=\()/P(?=\))| \s?\((HALF)?\)""").findAll(cost)
        val data = mutableListOf<ManaObject>()
        // The comparison ignores case, but this check runs only when display is true; in that case
        // no regex matches are used.
        if (cost.equals("BBBBBBBBBBBBBBB",ignoreCase = true) && display) {
            data.add(ManaObject("B", 15))
            return data
        }
        for(match in symbolMatches) {
            // A match that parses as an Int becomes a generic token, so "12" gives ("generic",
            // 12). Anything else, including a digit run too long for an Int, is kept as a key with
            // parentheses removed and amount 1.
            match.value.toIntOrNull()?.let {
                data.add(ManaObject("generic",it))
            }?: run {
                data.add(ManaObject(match.value.replace("(","").replace(")",""),1))
            }
            Logger.instance.log("Mana Item: %s",match.value)
        }

        return data
    }
    /**
     * Same as expandManaSymbols, except that a non-generic token with an amount above 10 is shown
     * as one fixed icon instead of being repeated.
     */
    private fun expandManaSymbolsLimited(data:List<ManaObject>): MutableList<ManaInfo> {
        val expanded = mutableListOf<ManaInfo>()
        for (obj in data) {
            // maxOf keeps at least one pass, so a generic amount of 0 still produces its zero
            // icon.
            for (i in 0..<maxOf(obj.amount, 1)) {
                // Among tokens from tokenizeManaCost, only the fifteen-B shortcut has a
                // non-generic amount above 1, so this branch is reached only through that case.
                if (obj.amount > 10 && !obj.key.equals("generic",ignoreCase = true)) {
                    expanded.add(ManaInfo(R.drawable.ic_bfm_icon, ""))
                    break
                }
                // The amount is passed as a string because toManaSymbol chooses numbered generic
                // icons by text.
                expanded.add(toManaSymbol(obj.key, obj.amount.toString()))
                // A generic token stands for its whole number in one icon, so the loop ends after
                // one entry, e.g. ("generic", 7) gives a single seven icon.
                if (obj.key.equals("generic", ignoreCase = true)) break
            }
        }
        return expanded
    }
    /**
     * Repeats each non-generic key amount times and emits one entry per generic number. For
     * example, [("generic",3), ("W",1), ("W",1)] becomes three entries.
     */
    private fun expandManaSymbols(data:List<ManaObject>): MutableList<ManaInfo> {
        val expanded = mutableListOf<ManaInfo>()
        for (obj in data) {
            for (i in 0..<maxOf(obj.amount, 1)) {
                expanded.add(toManaSymbol(obj.key,  obj.amount.toString()))
                if (obj.key.equals("generic", ignoreCase = true)) break
            }
        }
        return expanded
    }
    /**
     * Maps a stripped key, lowercased with Locale.US, to an icon. Known symbols get an empty text,
     * and any unknown key falls back to the plain colorless icon with the amount as its text.
     */
    private fun toManaSymbol(symbol: String, amount: String): ManaInfo {
        return when (symbol.lowercase(Locale.US)) {
            "g" -> ManaInfo(R.drawable.ic_green_mana_active_color, "")
            "r" -> ManaInfo(R.drawable.ic_red_mana_active_color, "")
            "w" -> ManaInfo(R.drawable.ic_white_mana_active_color, "")
            "b" -> ManaInfo(R.drawable.ic_black_mana_active_color, "")
            "u" -> ManaInfo(R.drawable.ic_blue_mana_active_color, "")
            "c" -> ManaInfo(R.drawable.ic_waste_mana, "")
            "d" -> ManaInfo(R.drawable.symbol_drop, "")
            "l" -> ManaInfo(R.drawable.symbol_legendary, "")
            "s", "si" -> ManaInfo(R.drawable.ic_snow_mana, "")
            "x" -> ManaInfo(R.drawable.ic_colorless_mana_active_x,"")
            "y" -> ManaInfo(R.drawable.ic_mana_generic_y,"")
            "z" -> ManaInfo(R.drawable.ic_mana_generic_z,"")
            "generic" -> {
                // Generic 0 through 21 have their own icons; a larger number such as 25 uses the
                // plain colorless icon with "25" as its text.
                when (amount) {
                    "0" -> ManaInfo(R.drawable.ic_colorless_mana_active_zero,"")
                    "1" -> ManaInfo(R.drawable.ic_colorless_mana_active_one,"")
                    "2" -> ManaInfo(R.drawable.ic_colorless_mana_active_two,"")
                    "3" -> ManaInfo(R.drawable.ic_colorless_mana_active_three,"")
                    "4" -> ManaInfo(R.drawable.ic_colorless_mana_active_four,"")
                    "5" -> ManaInfo(R.drawable.ic_colorless_mana_active_five,"")
                    "6" -> ManaInfo(R.drawable.ic_colorless_mana_active_six,"")
                    "7" -> ManaInfo(R.drawable.ic_colorless_mana_active_seven,"")
                    "8" -> ManaInfo(R.drawable.ic_colorless_mana_active_eight,"")
                    "9" -> ManaInfo(R.drawable.ic_colorless_mana_active_nine,"")
                    "10" -> ManaInfo(R.drawable.ic_colorless_mana_active_ten,"")
                    "11" -> ManaInfo(R.drawable.ic_colorless_mana_active_eleven,"")
                    "12" -> ManaInfo(R.drawable.ic_colorless_mana_active_twelve,"")
                    "13" -> ManaInfo(R.drawable.ic_colorless_mana_active_thirteen,"")
                    "14" -> ManaInfo(R.drawable.ic_colorless_mana_active_fourteen,"")
                    "15" -> ManaInfo(R.drawable.ic_colorless_mana_active_fifteen,"")
                    "16" -> ManaInfo(R.drawable.ic_colorless_mana_active_sixteen,"")
                    "17" -> ManaInfo(R.drawable.ic_colorless_mana_active_seventeen,"")
                    "18" -> ManaInfo(R.drawable.ic_colorless_mana_active_eighteen,"")
                    "19" -> ManaInfo(R.drawable.ic_colorless_mana_active_nineteen,"")
                    "20" -> ManaInfo(R.drawable.ic_colorless_mana_active_twenty,"")
                    "21" -> ManaInfo(R.drawable.ic_colorless_mana_active_twenty_one,"")
                    else -> ManaInfo(R.drawable.ic_colorless_mana_active_color, amount)
                }
            }

            "g/p" -> ManaInfo(R.drawable.ic_phyrexian_green_mana,"")
            "u/p" -> ManaInfo(R.drawable.ic_phyrexian_blue_mana,"")
            "r/p" -> ManaInfo(R.drawable.ic_phyrexian_red_mana,"")
            "w/p" -> ManaInfo(R.drawable.ic_phyrexian_white_mana,"")
            "b/p" -> ManaInfo(R.drawable.ic_phyrexian_black_mana,"")

            "w/u" -> ManaInfo(R.drawable.ic_white_blue_hybrid_mana,"")
            "u/b" -> ManaInfo(R.drawable.ic_blue_black_hybrid_mana,"")
            "b/r" -> ManaInfo(R.drawable.ic_black_red_hybrid_mana,"")
            "r/g" -> ManaInfo(R.drawable.ic_red_green_hybrid_mana,"")
            "g/w" -> ManaInfo(R.drawable.ic_green_white_hybrid_mana,"")

            "w/b" -> ManaInfo(R.drawable.ic_white_black_hybrid_mana,"")
            "u/r" -> ManaInfo(R.drawable.ic_blue_red_hybrid_mana,"")
            "b/g" -> ManaInfo(R.drawable.ic_black_green_hybrid_mana,"")
            "r/w" -> ManaInfo(R.drawable.ic_red_white_hybrid_mana,"")
            "g/u" -> ManaInfo(R.drawable.ic_green_blue_hybrid_mana,"")
            "2/w" -> ManaInfo(R.drawable.ic_mono_white_hybrid_two_mana,"")
            "2/u" -> ManaInfo(R.drawable.ic_mono_blue_hybrid_two_mana,"")
            "2/b" -> ManaInfo(R.drawable.ic_mono_black_hybrid_two_mana,"")
            "2/r" -> ManaInfo(R.drawable.ic_mono_red_hybrid_two_mana,"")
            "2/g" -> ManaInfo(R.drawable.ic_mono_green_hybrid_two_mana,"")

            "3/w" -> ManaInfo(R.drawable.ic_mono_white_hybrid_three_mana,"")
            "3/u" -> ManaInfo(R.drawable.ic_mono_blue_hybrid_three_mana,"")
            "3/b" -> ManaInfo(R.drawable.ic_mono_black_hybrid_three_mana,"")
            "3/r" -> ManaInfo(R.drawable.ic_mono_red_hybrid_three_mana,"")
            "3/g" -> ManaInfo(R.drawable.ic_mono_green_hybrid_three_mana,"")
            "4/w" -> ManaInfo(R.drawable.ic_mono_white_hybrid_four_mana,"")
            "4/u" -> ManaInfo(R.drawable.ic_mono_blue_hybrid_four_mana,"")
            "4/b" -> ManaInfo(R.drawable.ic_mono_black_hybrid_four_mana,"")
            "4/r" -> ManaInfo(R.drawable.ic_mono_red_hybrid_four_mana,"")
            "4/g" -> ManaInfo(R.drawable.ic_mono_green_hybrid_four_mana,"")
            "5/w" -> ManaInfo(R.drawable.ic_mono_white_hybrid_five_mana,"")
            "5/u" -> ManaInfo(R.drawable.ic_mono_blue_hybrid_five_mana,"")
            "5/b" -> ManaInfo(R.drawable.ic_mono_black_hybrid_five_mana,"")
            "5/r" -> ManaInfo(R.drawable.ic_mono_red_hybrid_five_mana,"")
            "5/g" -> ManaInfo(R.drawable.ic_mono_green_hybrid_five_mana,"")


            "b/g/p" -> ManaInfo(R.drawable.mana_bgp,"")
            "b/r/p" -> ManaInfo(R.drawable.mana_brp,"")
            "g/u/p" -> ManaInfo(R.drawable.mana_gup,"")
            "g/w/p" -> ManaInfo(R.drawable.mana_gwp,"")
            "r/g/p" -> ManaInfo(R.drawable.mana_rgp,"")
            "r/w/p" -> ManaInfo(R.drawable.mana_rwp,"")
            "u/b/p" -> ManaInfo(R.drawable.mana_ubp,"")
            "u/r/p" -> ManaInfo(R.drawable.mana_urp,"")
            "w/b/p" -> ManaInfo(R.drawable.mana_wbp,"")
            "w/u/p" -> ManaInfo(R.drawable.mana_wup,"")

            "c/w" -> ManaInfo(R.drawable.ic_colorless_hybrid_mana_w,"")
            "c/u" -> ManaInfo(R.drawable.ic_colorless_hybrid_mana_u,"")
            "c/b" -> ManaInfo(R.drawable.ic_colorless_hybrid_mana_b,"")
            "c/r" -> ManaInfo(R.drawable.ic_colorless_hybrid_mana_r,"")
            "c/g" -> ManaInfo(R.drawable.ic_colorless_hybrid_mana_g,"")
            "c/p" -> ManaInfo(R.drawable.mana_cp,"")

            else -> ManaInfo(R.drawable.ic_colorless_mana_active_color, amount)
        }
    }

    /**
     * Splits after a tag of 1 to 14 characters between "<" and ">", and before any tag, so
     * "a<i>b</i>" gives "a", "<i>", "b", "</i>". Trailing empty pieces are removed.
     */
    private fun splitAtTags(text:String):Array<String> {
        return text.split(Regex("(?<=[<].{1,14}[>])|(?=[<].*?[>])"))
            .dropLastWhile(String::isEmpty)
            .toTypedArray()
    }
    /**
     * Splits on the pattern and drops only trailing empty strings, so a leading empty piece from a
     * zero-width match at the start can remain.
     */
    private fun splitByRegex(text:String,reg:String):Array<String> {
        return text.split(Regex(reg))
            .dropLastWhile(String::isEmpty)
            .toTypedArray()
    }

    // Symbols from card text keep their parentheses, e.g. "(2/w)" or "(b/g/p)"
    private fun getSymbolDrawableRes(symbol: String): Int {
        // Lowercased with the default locale. Single letters and numbers come without parentheses,
        // because the caller breaks them out one character or one digit run at a time. Unmatched
        // keys fall back to the plain colorless icon.
        return when (symbol.lowercase(Locale.getDefault())) {
            "l" -> R.drawable.symbol_legendary
            "d" -> R.drawable.symbol_drop
            "p" -> R.drawable.paw_symbol
            "e" -> R.drawable.ic_energy_symbol_white
            "t" -> R.drawable.ic_tap_symbol
            "q" -> R.drawable.ic_untap_symbol
            "0" -> R.drawable.ic_colorless_mana_active_zero
            "1" -> R.drawable.ic_colorless_mana_active_one
            "2" -> R.drawable.ic_colorless_mana_active_two
            "3" -> R.drawable.ic_colorless_mana_active_three
            "4" -> R.drawable.ic_colorless_mana_active_four
            "5" -> R.drawable.ic_colorless_mana_active_five
            "6" -> R.drawable.ic_colorless_mana_active_six
            "7" -> R.drawable.ic_colorless_mana_active_seven
            "8" -> R.drawable.ic_colorless_mana_active_eight
            "9" -> R.drawable.ic_colorless_mana_active_nine
            "10" -> R.drawable.ic_colorless_mana_active_ten
            "11" -> R.drawable.ic_colorless_mana_active_eleven
            "12" -> R.drawable.ic_colorless_mana_active_twelve
            "13" -> R.drawable.ic_colorless_mana_active_thirteen
            "14" -> R.drawable.ic_colorless_mana_active_fourteen
            "15" -> R.drawable.ic_colorless_mana_active_fifteen
            "16" -> R.drawable.ic_colorless_mana_active_sixteen
            "17" -> R.drawable.ic_colorless_mana_active_seventeen
            "18" -> R.drawable.ic_colorless_mana_active_eighteen
            "19" -> R.drawable.ic_colorless_mana_active_nineteen
            "20" -> R.drawable.ic_colorless_mana_active_twenty
            "21" -> R.drawable.ic_colorless_mana_active_twenty_one

            "c" -> R.drawable.ic_waste_mana
            "x" -> R.drawable.ic_colorless_mana_active_x
            "y" -> R.drawable.ic_mana_generic_y
            "z" -> R.drawable.ic_mana_generic_z
            "s", "si" -> R.drawable.ic_snow_mana
            "w" -> R.drawable.ic_white_mana_active_color
            "u" -> R.drawable.ic_blue_mana_active_color
            "b" -> R.drawable.ic_black_mana_active_color
            "r" -> R.drawable.ic_red_mana_active_color
            "g" -> R.drawable.ic_green_mana_active_color

            "c/w" -> R.drawable.ic_colorless_hybrid_mana_w
            "c/u" -> R.drawable.ic_colorless_hybrid_mana_u
            "c/b" -> R.drawable.ic_colorless_hybrid_mana_b
            "c/r" -> R.drawable.ic_colorless_hybrid_mana_r
            "c/g" -> R.drawable.ic_colorless_hybrid_mana_g
            "(c/p)" -> R.drawable.mana_cp

            "(2/w)" -> R.drawable.ic_mono_white_hybrid_two_mana
            "(2/u)" -> R.drawable.ic_mono_blue_hybrid_two_mana
            "(2/b)" -> R.drawable.ic_mono_black_hybrid_two_mana
            "(2/r)" -> R.drawable.ic_mono_red_hybrid_two_mana
            "(2/g)" -> R.drawable.ic_mono_green_hybrid_two_mana

            "(3/w)" -> R.drawable.ic_mono_white_hybrid_three_mana
            "(3/u)" -> R.drawable.ic_mono_blue_hybrid_three_mana
            "(3/b)" -> R.drawable.ic_mono_black_hybrid_three_mana
            "(3/r)" -> R.drawable.ic_mono_red_hybrid_three_mana
            "(3/g)" -> R.drawable.ic_mono_green_hybrid_three_mana
            "(4/w)" -> R.drawable.ic_mono_white_hybrid_four_mana
            "(4/u)" -> R.drawable.ic_mono_blue_hybrid_four_mana
            "(4/b)" -> R.drawable.ic_mono_black_hybrid_four_mana
            "(4/r)" -> R.drawable.ic_mono_red_hybrid_four_mana
            "(4/g)" -> R.drawable.ic_mono_green_hybrid_four_mana
            "(5/w)" -> R.drawable.ic_mono_white_hybrid_five_mana
            "(5/u)" -> R.drawable.ic_mono_blue_hybrid_five_mana
            "(5/b)" -> R.drawable.ic_mono_black_hybrid_five_mana
            "(5/r)" -> R.drawable.ic_mono_red_hybrid_five_mana
            "(5/g)" -> R.drawable.ic_mono_green_hybrid_five_mana

            "(g/p)" -> R.drawable.ic_phyrexian_green_mana
            "(u/p)" -> R.drawable.ic_phyrexian_blue_mana
            "(r/p)" -> R.drawable.ic_phyrexian_red_mana
            "(w/p)" -> R.drawable.ic_phyrexian_white_mana
            "(b/p)" -> R.drawable.ic_phyrexian_black_mana
            "(w/u)" -> R.drawable.ic_white_blue_hybrid_mana
            "(u/b)" -> R.drawable.ic_blue_black_hybrid_mana
            "(b/r)" -> R.drawable.ic_black_red_hybrid_mana
            "(r/g)" -> R.drawable.ic_red_green_hybrid_mana
            "(g/w)" -> R.drawable.ic_green_white_hybrid_mana
            "(w/b)" -> R.drawable.ic_white_black_hybrid_mana
            "(u/r)" -> R.drawable.ic_blue_red_hybrid_mana
            "(b/g)" -> R.drawable.ic_black_green_hybrid_mana
            "(r/w)" -> R.drawable.ic_red_white_hybrid_mana
            "(g/u)" -> R.drawable.ic_green_blue_hybrid_mana
            "(b/g/p)" -> R.drawable.mana_bgp
            "(b/r/p)" -> R.drawable.mana_brp
            "(g/u/p)" -> R.drawable.mana_gup
            "(g/w/p)" -> R.drawable.mana_gwp
            "(r/g/p)" -> R.drawable.mana_rgp
            "(r/w/p)" -> R.drawable.mana_rwp
            "(u/b/p)" -> R.drawable.mana_ubp
            "(u/r/p)" -> R.drawable.mana_urp
            "(w/b/p)" -> R.drawable.mana_wbp
            "(w/u/p)" -> R.drawable.mana_wup

            else -> R.drawable.ic_colorless_mana_active_color

        }
    }
    /**
     * Builds the styled text in one pass over the split pieces, appending to displayText in input
     * order. A null input is treated as an empty string, which yields an empty builder.
     */
    fun toSpannedText(input: String?, context: Context): SpannableStringBuilder {

        // Zero-width split points: after a brace group of 1 to 42 characters, and before any brace
        // group, so each "{...}" becomes its own piece.
        val manaSymbolSplitRegex = "(?<=[{].{1,42}[}])|(?=[{].*?[}])"
        // Matches "o" followed by up to three digits, up to three capitals, or a parenthesized
        // symbol, e.g. "oT", "o10" or "o(2/W)".
        val manaSymbolRegex = "o(\\d{1,3}|[A-Z]{1,3}|\\([a-zA-Z0-9/]+\\))"
        val regexRemapped = manaSymbolRegex.toRegex()
        // Braces are normalized and &lt; and &gt; turned back into tags before wrapping and
        // splitting, so the tag handling below sees real markup.
        val prep = normalizeManaCodes(input ?: "")
            .replace("&lt;","<")
            .replace("&gt;",">")
        // "Pay o2oW: draw" becomes "Pay {o2}{oW}: draw", so the codes get the same treatment as
        // text that already uses braces.
        val arr = prep.replace(regexRemapped) {
            "{" + it.value + "}"
        }
        // The example above splits into "Pay ", "{o2}", "{oW}", ": draw".
        val tmp = splitByRegex(arr, manaSymbolSplitRegex)
        for (i in tmp.indices) {
            Logger.instance.log("Split Text: %s", tmp[i])
        }
        val displayText = SpannableStringBuilder()
        // Opening tags still unclosed at the end of a text piece. This list persists across
        // pieces, so styling opened before a symbol also applies to text after it.
        val opens = mutableListOf<String>()
        // Closing tags to append to the current text piece only; the list is reset after each
        // piece that contains a tag.
        var autoCloseTags = mutableListOf<String>()
        for (split in tmp) {
            var tX = split
            if (tX.contains("{")) {
                val st = when {
                    // An o-code such as "{o2}" is stripped to "o2" and split on "o"; the first,
                    // empty piece is dropped, leaving "2".
                    tX.contains("o") -> {
                        splitByRegex(tX.replace("{", "").replace("}",""), "o").drop(1)
                    }

                    // Brace groups without "o", such as "{(W/P)}" from normalizeManaCodes, are
                    // split at each parenthesized group. An empty piece gives no drawables,
                    // because its loop never runs.
                    tX.contains("(") -> {
                        splitByRegex(tX.replace("{", "").replace("}",""), "(?<=[(].{1,42}[)])|(?=[(].*?[)])").toMutableList()
                            .also { if (it[0].isEmpty()) it.drop(1) }
                    }

                    else -> {
                        listOf(tX.replace("{", "").replace("}",""))
                    }
                }


                // Each piece can produce several drawables; all are appended in order, each
                // followed by a space.
                for (external in st) {
                    val drawables = mutableListOf<Drawable?>()
                    // One drawable per character, except that a parenthesized, snow or all-digit symbol takes the rest of the string
                    for (i in external.indices) {
                        if (i+1 == external.length)
                            drawables.add(
                                ContextColorUtils.getDrawable(
                                    context, getSymbolDrawableRes(external.substring(i))
                                )
                            )
                        else {
                            val cc = external.substring(i)
                            // "WU" gives W and then U, one per character, while "12" gives the
                            // twelve icon and "(2/W)" the hybrid icon, each taken whole before the
                            // loop stops.
                            if (cc.startsWith("(") || cc.lowercase(Locale.getDefault()).contains("si") || cc.all { it.isDigit() }) {
                                drawables.add(
                                    ContextColorUtils.getDrawable(
                                        context, getSymbolDrawableRes(cc)
                                    )
                                )
                                break
                            } else {
                                drawables.add(
                                    ContextColorUtils.getDrawable(
                                        context, getSymbolDrawableRes(external.substring(i,i+1))
                                    )
                                )
                            }
                        }
                    }
                    for (dr in drawables) {
                        dr?.let {
                            // Bounds must be set before the drawable goes into an ImageSpan, or it
                            // has no size to draw.
                            it.setBounds(0, 0, 35, 35)
                            // The appended text is only a placeholder that the image covers; its
                            // trailing space stays outside the span and separates consecutive
                            // symbols.
                            tX = "$dr "
                            displayText.append(tX)
                            // Right after the append, length minus the placeholder length is the
                            // placeholder's start, and the span ends before the trailing space.
                            displayText.setSpan(
                                ImageSpan(it, ImageSpan.ALIGN_BASELINE),
                                if (displayText.length - tX.length > -1) (displayText.length - tX.length) else 0,
                                displayText.length - 1,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }
            } else {
                // A piece containing markup is rebuilt so that it is balanced by itself, because
                // each piece goes to Html.fromHtml separately.
                if (tX.contains("<")) {
                    val verbatim = splitAtTags(tX)
                    // Tags opened in earlier pieces are put back in front, so "<i>Flying", then
                    // "{oT}", then ": more</i>" gives the third piece as "<i>: more</i>".
                    for (it in opens) {
                        tX = it + tX
                    }
                    for (it in verbatim) {
                        if (it.contains("<")) {
                            // A closing tag with no matching open gets its opening tag prepended;
                            // in either case the tag is then no longer open.
                            if (it.contains("/")) {
                                if (!opens.contains(it.replace("/", "")))
                                    tX = it.replace("/", "") + tX
                                opens.remove(it.replace("/", ""))
                            } else {
                                // A newly opened tag stays open for later pieces, and its closing
                                // form is queued for this piece.
                                opens.add(it.replace("/", ""))
                                autoCloseTags.add(it.replace("<", "</"))
                            }
                        }
                    }
                    // Queued closings are appended in reverse order, so "<b><i>x" ends as
                    // "<b><i>x</i></b>".
                    for (i in autoCloseTags.size downTo 1) {
                        tX += autoCloseTags[i - 1]
                    }
                    autoCloseTags = mutableListOf()
                }
                else if(opens.size != 0){
                    // A plain piece inside open tags is wrapped in each one, e.g. "text" with
                    // "<i>" open becomes "<i>text</i>".
                    for(it in opens){
                        tX = it + tX + it.replace("<","</")
                    }
                }
                // Newlines become "<br/>" because Html.fromHtml would otherwise collapse them; the
                // returned Spanned keeps its styling when appended.
                displayText.append(Html.fromHtml(tX.replace("\n","<br/>")))
            }
        }

        // The image spans and HTML styling are all in this builder, ready to be set on a text
        // view.
        return displayText
    }

}
