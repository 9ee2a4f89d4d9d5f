/*
 * Turns a CardSearchFilter from the search screen into the list of Filter objects sent with a card
 * search. buildFilters checks each criterion in a fixed order and appends one or more Filters,
 * each made of a field name, a combining mode such as "And" or "Or", and the Value entries built
 * by the helpers. Text chips become "Inc" values, and is/is-not chips become "Eq" or "Neq" through
 * operatorFor. Numeric ranges become "Gte"/"Lte" bounds. The class holds no state, so one instance
 * can be reused.
 */
package app.cards

import cardsearch.CardSearchFilter
import cardsearch.SearchFilterParcel

import com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.Filter
import com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.Value

import java.util.Locale

class SearchFilterBuilder {
    /**
     * A criterion that is empty adds nothing, so an empty search object returns an empty list.
     * Each text or type chip gets its own Filter, so two name chips give two separate CardName
     * filters.
     */
    fun buildFilters(searchObject: CardSearchFilter) : List<Filter> {
        val filterList = mutableListOf<Filter>()

        if (searchObject.cardNameChips.isNotEmpty()) {
            for(value in searchObject.cardNameChips) {
                // A null label is still sent, as an empty string.
                val name = value.label ?: ""
                val values = buildContainsValues(name)
                filterList.add(Filter("CardName", "Autocomplete", values))
            }
        }
        if (searchObject.rulesTextChips.isNotEmpty()) {
            for(value in searchObject.rulesTextChips) {
                val rulesText = value.label ?: ""
                val values = buildContainsValues(rulesText)
                filterList.add(Filter("RulesText", "Phrase", values))
            }
        }
        if (searchObject.cardSuperTypeChips.isNotEmpty()) {
            for(value in searchObject.cardSuperTypeChips) {
                val supertype = value.label ?: ""
                // The chip's name carries its operator. A null name counts as "is" and so maps to
                // "Eq".
                val operator = value.name ?: "is"
                val values = buildAndValues(supertype, operator)
                filterList.add(Filter("CardSupertype", "And", values))
            }
        }
        if (searchObject.cardTypeChips.isNotEmpty()) {
            for(value in searchObject.cardTypeChips) {
                val type = value.label ?: ""
                val operator = value.name ?: "is"
                val values = buildAndValues(type, operator)
                filterList.add(Filter("CardType", "And", values))
            }
        }
        if (searchObject.cardSubTypeChips.isNotEmpty()) {
            for(value in searchObject.cardSubTypeChips) {
                val subtype = value.label ?: ""
                val operator = value.name ?: "is"
                val values = buildAndValues(subtype, operator)
                filterList.add(Filter("CardSubtype", "And", values))
            }
        }
        if (searchObject.manaSelectorChips.isNotEmpty()) {
            // Only the first mana selector chip is read. An exact "includes" match joins the
            // colors with "Or", and any other operator joins them with "And". For example,
            // "includes" with [W, U] gives an Or filter holding W Eq and U Eq.
            val manaOperator = searchObject.manaSelectorChips[0].name
            val manaColors = searchObject.manaSelectorChips[0].values
            if (manaOperator != null && manaColors != null && manaColors.isNotEmpty()) {
                if (manaOperator == "includes") {
                    val values = buildColorValues(manaColors, manaOperator)
                    filterList.add(Filter("CardColor", "Or", values))
                }
                else {
                    val values = buildColorValues(manaColors, manaOperator)
                    filterList.add(Filter("CardColor", "And", values))
                }
            }
        }
        // A range is sent only when its array holds exactly two entries, which is also what
        // buildRangeValues reads.
        if (searchObject.mana.size == 2) {
            val values = buildRangeValues(searchObject.mana)
            filterList.add(Filter("ConvertedManaCost", "And", values))
        }
        if (searchObject.power.size == 2) {
            val values = buildRangeValues(searchObject.power)
            filterList.add(Filter("Power", "And", values))
        }
        if (searchObject.toughness.size == 2) {
            val values = buildRangeValues(searchObject.toughness)
            filterList.add(Filter("Toughness", "And", values))
        }
        if (searchObject.loyalty.size == 2) {
            val values = buildRangeValues(searchObject.loyalty)
            filterList.add(Filter("Loyalty", "And", values))
        }
        if(searchObject.formatList.isNotEmpty()) {
            val values = buildFormatLegalityValues(searchObject.formatList)
            filterList.add(Filter("FormatLegality", "And", values))
        }
        if (searchObject.expansionChips.isNotEmpty()) {
            val values = buildSetCodeValues(searchObject.expansionChips)
            filterList.add(Filter("SetCode", "Or", values))
        }
        if (searchObject.rarityList.isNotEmpty()) {
            val values = buildRarityValues(searchObject.rarityList)
            filterList.add(Filter("rarityCode", "Or", values))
        }
        if(searchObject.artistsChips.isNotEmpty()) {
            val values = buildArtistValues(searchObject.artistsChips)
            filterList.add(Filter("artistName", "Or", values))
        }

        return filterList
    }

    /**
     * The operator is matched case-insensitively here, and an unknown operator behaves like
     * "includes". For "exactly", every chosen color gets "Eq" and each of the six codes left over
     * gets "Neq". For example, exactly [W, U] gives W Eq, U Eq, B Neq, R Neq, G Neq, C Neq.
     */
    fun buildColorValues(colorList: List<String>, operator: String): List<Value> {
        val valueList = mutableListOf<Value>()
        // A fresh mutable list is built on each call, because the "exactly" branch removes the
        // chosen colors from it.
        val fullColorList = mutableListOf("W", "U", "B", "R", "G", "C")

        when (operator.lowercase()) {
            "includes" -> {
                for (color in colorList) {
                    valueList.add(Value(color, null, "Eq"))
                }
            }
            "exactly" -> {
                for (color in colorList) {
                    valueList.add(Value(color, null, "Eq"))
                }
                fullColorList.removeAll(colorList)
                for (color in fullColorList) {
                    valueList.add(Value(color, null, "Neq"))
                }
            }
            "excludes" -> {
                for (color in colorList) {
                    valueList.add(Value(color, null, "Neq"))
                }
            }
            else -> {
                for (color in colorList) {
                    valueList.add(Value(color, null, "Eq"))
                }
            }
        }
        return valueList
    }

    private fun buildArtistValues(list: List<SearchFilterParcel>): List<Value> {
        val valueList = mutableListOf<Value>()

        for (chip in list) {
            // Artist chips send their label as the value.
            valueList.add(Value(chip.label, null, operatorFor(chip.name ?: "is")))
        }
        return valueList
    }

    private fun buildRarityValues(list: List<String>): List<Value> {
        val valueList = mutableListOf<Value>()
        for (rarity in list) {
            valueList.add(Value(rarity, null, "Eq"))
        }
        return valueList
    }

    private fun buildSetCodeValues(list: List<SearchFilterParcel>): List<Value> {
        val valueList = mutableListOf<Value>()
        for (chip in list) {
            // Set code chips send the chip's type as the value, not its label.
            valueList.add(Value(chip.type, null, operatorFor(chip.name ?: "is")))
        }
        return valueList
    }

    private fun buildFormatLegalityValues(formatList: List<String>): List<Value> {
        val valueList = mutableListOf<Value>()

        for (format in formatList) {
            // legalityLabel("legal") always returns ": Legal", so a format "X" is sent as "X:
            // Legal".
            valueList.add(Value(format + legalityLabel("legal"), null, "Eq"))
        }

        return valueList
    }

    /**
     * Matching ignores case and uses Locale.ROOT. Any unknown input returns " Legal", which has no
     * colon.
     */
    private fun legalityLabel(format: String): String {
        val formatLowerCase = format.lowercase(Locale.ROOT)

        val formatStandard = when (formatLowerCase) {
            "legal" -> ": Legal"
            "notlegal" -> ": NotLegal"
            "restricted" -> ": Restricted"
            "banned" -> ": Banned"
            else -> " Legal"
        }

        return formatStandard
    }

    private fun buildContainsValues(option: String) : List<Value> {
        val valueList = mutableListOf<Value>()
        valueList.add(Value(option, null, "Inc"))
        return valueList
    }
    private fun buildAndValues(option: String, operator: String) : List<Value> {
        val valueList = mutableListOf<Value>()
        valueList.add(Value(option, null, operatorFor(operator)))
        return valueList
    }
    private fun operatorFor(name: String) : String {
        // Only "is", in any letter case, gives "Eq". Any other text, including an empty string,
        // gives "Neq".
        val operator = if (name.equals("is", ignoreCase = true)) "Eq" else "Neq"
        return operator
    }

    // Values above 10 mean "10 or more", so only a lower bound is sent then
    private fun buildRangeValues(rangeList: FloatArray) : List<Value> {
        // Indexes 0 and 1 are read directly, so the array must hold at least two entries.
        // buildFilters guarantees exactly two.
        val firstValue = rangeList[0]
        val secondValue = rangeList[1]
        val valueList = mutableListOf<Value>()
        var twoValues = false
        if (firstValue > 10 || secondValue > 10) {
            twoValues = true
        }
        // The order of the two entries does not matter, because the smaller one becomes the "Gte"
        // bound. Equal values take the else branch and give Gte v and Lte v. Floats are truncated
        // by toInt. For example, [2.0, 5.0] gives Gte 2 and Lte 5, while [12.0, 3.0] gives only
        // Gte 3.
        if (firstValue < secondValue) {
            valueList.add(Value(null, firstValue.toInt(), "Gte"))
            if (twoValues == false) {
               valueList.add(Value(null, secondValue.toInt(), "Lte"))
            }
        }
        else {
            valueList.add(Value(null, secondValue.toInt(), "Gte"))
            if (twoValues == false) {
                valueList.add(Value(null, firstValue.toInt(), "Lte"))
            }
        }

        return valueList
    }
}
