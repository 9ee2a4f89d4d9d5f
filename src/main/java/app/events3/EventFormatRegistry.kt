/*
 * Holds one shared list of event formats, which starts as fifteen built-in entries and is replaced
 * whole when EventFormatStore parses a stored list. The store writes through setFormats and
 * serializes getFormats back to storage. findFormat resolves a free-text name against whichever
 * list is current.
 */
package app.events3

import app.draft2.EventFormat
import app.draft2.EventTypeTags

object EventFormatRegistry {
    /**
     * Returns the live list, not a copy, so a caller that adds or removes entries changes what
     * findFormat and saveFormats see, until the next setFormats replaces the list.
     */
    fun getFormats(): MutableList<EventFormat> {
        return formats
    }

    /**
     * Must stay declared above formats, because object properties initialize in source order and
     * createDefaultFormats reads this field. If it were moved below, every default entry would get
     * a still-null brand list.
     */
    private val magicBrands: List<EventFormat.SupportedBrand> = listOf(
        EventFormat.SupportedBrand("MAGIC_THE_GATHERING", "Magic: The Gathering")
    )

    /**
     * Built once when the object is first touched; it is a var because setFormats swaps in a new
     * list.
     */
    private var formats: MutableList<EventFormat> = this.createDefaultFormats()

    /**
     * Builds the fallback list used until setFormats succeeds. The three booleans sit in the
     * positions that EventFormatStore fills from includesDraft, includesDeckbuilding and isActive.
     * Only Booster Draft includes a draft, only Four Pack Sealed and Sealed Deck include
     * deckbuilding, and all fifteen are active. The list order matters to findFormat.
     */
    private fun createDefaultFormats(): MutableList<EventFormat> {
        val result: MutableList<EventFormat> = ArrayList<EventFormat>()
        result.add(
            EventFormat(
                "xHsPSsnBDbiEXV5wA1swh",
                "Booster Draft",
                true,
                false,
                true,
                magicBrands,
                EventFormat.EventTag(
                    "Tag", EventTypeTags("kmHzMZ74z7zbM1nz6DHv8", "Booster Draft [Tag]", "booster_draft", true)
                )
            )
        )
        result.add(
            EventFormat(
                "3Kc16FaKj3CGuH2SrfhPbh",
                "Brawl",
                false,
                false,
                true,
                magicBrands,
                EventFormat.EventTag("Tag", EventTypeTags("ufc7wnNZoZrsy5cDhpSvC", "Brawl [Tag]", "brawl", true))
            )
        )
        result.add(
            EventFormat(
                "5iHivnNhxMmSTOhGjL7cyo",
                "Commander",
                false,
                false,
                true,
                magicBrands,
                EventFormat.EventTag("Tag", EventTypeTags("5df4Y4mSChC7qCEFiuRHN3", "Commander [Tag]", "commander", true))
            )
        )
        result.add(
            EventFormat(
                "2oIXGbzw3qoPnBgWPWpKZm",
                "Four Pack Sealed",
                false,
                true,
                true,
                magicBrands,
                EventFormat.EventTag(
                    "Tag",
                    EventTypeTags("2UIV3eJd0ei3fEclFRrJ7p", "Four Pack Sealed [Tag]", "four_pack_sealed", true)
                )
            )
        )
        result.add(
            EventFormat(
                "7CCL3O2pKMZv71uHJ6xUEi",
                "Historic",
                false,
                false,
                true,
                magicBrands,
                EventFormat.EventTag("Tag", EventTypeTags("7kh6gwErzvtaDrE3351n0P", "Historic [Tag]", "historic", true))
            )
        )
        result.add(
            EventFormat(
                "1QT2d9JhKm0dnP1kkrdqxj",
                "Jumpstart",
                false,
                false,
                true,
                magicBrands,
                EventFormat.EventTag("Tag", EventTypeTags("4yIMg40TZdTRZ3AXIwqelB", "Jumpstart", "jumpstart", true))
            )
        )
        result.add(
            EventFormat(
                "4gSJtqqvMaWKAKNfkhfLQj",
                "Legacy",
                false,
                false,
                true,
                magicBrands,
                EventFormat.EventTag("Tag", EventTypeTags("3pj2pVoh1LF13BqkGzgUTU", "Legacy [Tag]", "legacy", true))
            )
        )
        result.add(
            EventFormat(
                "6TazUV5SERvtGIQzzh17PZ",
                "Modern",
                false,
                false,
                true,
                magicBrands,
                EventFormat.EventTag("Tag", EventTypeTags("lhb3af8rsd6G2U8woqZLt", "Modern [Tag]", "modern", true))
            )
        )
        result.add(
            EventFormat(
                "5nqaDZ2h9MoCn6TakM4xZB",
                "New Player Event",
                false,
                false,
                true,
                magicBrands,
                EventFormat.EventTag(
                    "Tag",
                    EventTypeTags("5JtZKnhCo3PpuchWBow6cg", "New Player Event [Tag]", "new_player_event", true)
                )
            )
        )
        result.add(
            EventFormat(
                "1ZxmsLpNQrfg1vhPjpekzo",
                "Other",
                false,
                false,
                true,
                magicBrands,
                EventFormat.EventTag("Tag", EventTypeTags("7JMnjM8LAgFGWRjNjpYCHp", "Other [Tag]", "other", true))
            )
        )
        result.add(
            EventFormat(
                "7uyjldU9xB1IhLH6SY6UFf",
                "Pauper",
                false,
                false,
                true,
                magicBrands,
                EventFormat.EventTag("Tag", EventTypeTags("1MhN1Yzae3OwqDZwF5vtrq", "Pauper [Tag]", "pauper", true))
            )
        )
        result.add(
            EventFormat(
                "32NLFpWio3WIzfKjp20fHK",
                "Pioneer",
                false,
                false,
                true,
                magicBrands,
                EventFormat.EventTag("Tag", EventTypeTags("4jGovsDw28TXWnzdVkPJKL", "Pioneer [Tag]", "pioneer", true))
            )
        )
        result.add(
            EventFormat(
                "6NBaFsOfSbfCl7Ea12oyl3",
                "Sealed Deck",
                false,
                true,
                true,
                magicBrands,
                EventFormat.EventTag("Tag", EventTypeTags("7pMqvyogmxQRp0u1eOlUBr", "Sealed Deck [Tag]", "sealed_deck", true))
            )
        )
        // Has the same id and tag as findFormat's built-in fallback and differs only in the name's
        // casing, so while the defaults are loaded a failed lookup returns this entry.
        result.add(
            EventFormat(
                "PfqTSCxZa1oNiWfYOqHHf",
                "Standard",
                false,
                false,
                true,
                magicBrands,
                EventFormat.EventTag("Tag", EventTypeTags("fdpWSxaEK8mXI1ujaX8fa", "Standard [Tag]", "standard", true))
            )
        )
        result.add(
            EventFormat(
                "6tbLh6Bpo4I8syxPZKG0uB",
                "Vintage",
                false,
                false,
                true,
                magicBrands,
                EventFormat.EventTag("Tag", EventTypeTags("1Dgj61JvlejMSEjRkBipwh", "Vintage [Tag]", "vintage", true))
            )
        )

        return result
    }

    /**
     * Scans in list order and returns the first format whose lowercased name contains the
     * lowercased query. Before a match, each name containing "standard" overwrites the fallback,
     * so when nothing matches the last such entry wins. Each name must be non-null or the !!
     * throws. Traced on the defaults: "modern" stops at index 7, and "sealed" stops at Four Pack
     * Sealed (index 3), never reaching Sealed Deck. "xyz" ends on Standard at index 13, and an
     * empty query matches Booster Draft at index 0.
     */
    fun findFormat(formatName: String): EventFormat {
        // Returned only when no list entry matches and no name contains "standard".
        var result: EventFormat = EventFormat(
            "PfqTSCxZa1oNiWfYOqHHf",
            "STANDARD",
            false,
            false,
            true,
            magicBrands,
            EventFormat.EventTag("Tag", EventTypeTags("fdpWSxaEK8mXI1ujaX8fa", "Standard [Tag]", "standard", true))
        )

        for (format in getFormats()) {
            if (format.name!!.lowercase()
                    .contains("STANDARD".lowercase())
            ) {
                result = format
            }
            // Checked after the Standard step, and only this branch ends the loop, so a real match
            // overrides any Standard entry found earlier.
            if (format.name!!.lowercase().contains(formatName.lowercase())) {
                result = format
                break
            }
        }
        return result
    }

    /**
     * Null or empty input is ignored and the previous list is kept, so a parse that yields nothing
     * never leaves findFormat with nothing to scan.
     */
    fun setFormats(inputFormats: MutableList<EventFormat>?) {
        if (!inputFormats.isNullOrEmpty()) {
            // Stores a copy, so later edits to the caller's list do not reach the registry.
            formats = inputFormats.toMutableList()
        }
    }
}
