/*
 * Holds a card search filter's criteria and carries them across a Parcel. writeToParcel writes
 * each chip list as a count followed by its chips, then the six float arrays, then the format and
 * rarity string lists, with cardSuperTypeChips last. The Parcel constructor reads in exactly that
 * order, so adding, removing or reordering a field means changing both in step. Rarity is kept
 * only as code strings, set from RarityDto objects through setRarityList or from plain strings
 * through the secondary constructor.
 */
package cardsearch

import android.os.Parcel
import android.os.Parcelable

import com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.RarityDto

/**
 * Search filter state that can be passed in a Parcel. Chip lists hold SearchFilterParcel chips,
 * and the float arrays and string lists hold the other criteria.
 */
class CardSearchFilter() : Parcelable {
    /**
     * Chip lists are replaced whole by the constructors rather than filled in place, so any
     * reference taken before construction ends may point at a discarded list.
     */
    var manaSelectorChips = mutableListOf<SearchFilterParcel>()
    var cardNameChips = mutableListOf<SearchFilterParcel>()
    var rulesTextChips = mutableListOf<SearchFilterParcel>()
    var cardTypeChips = mutableListOf<SearchFilterParcel>()
    var cardSubTypeChips = mutableListOf<SearchFilterParcel>()
    var manaCostChips = mutableListOf<SearchFilterParcel>()
    var expansionChips = mutableListOf<SearchFilterParcel>()
    var expansionTwoChips = mutableListOf<SearchFilterParcel>()
    var artistsChips = mutableListOf<SearchFilterParcel>()
    var markChips = mutableListOf<SearchFilterParcel>()
    /**
     * The float arrays start empty and are non-nullable, so writeFloatArray always writes a real
     * array and createFloatArray's non-null assertion holds on the way back.
     */
    var mana = floatArrayOf()
    var power = floatArrayOf()
    var toughness = floatArrayOf()
    var loyalty = floatArrayOf()
    var handModifier = floatArrayOf()
    var lifeModifier = floatArrayOf()
    var formatList = emptyList<String>()
    var cardSuperTypeChips = mutableListOf<SearchFilterParcel>()
    /**
     * Private so the only writers are setRarityList and the two non-default constructors.
     */
    private var rarityCodes: List<String> = emptyList()

    /**
     * Returns the stored list itself rather than a copy.
     */
    val rarityList: List<String>
        get() = rarityCodes

    // Keeps only the rarity codes; a missing code becomes an empty string.
    private fun toRarityCodes(list: List<RarityDto>): List<String> =
        list.map { rarity ->
            rarity.rarityCode ?: ""
        }

    /**
     * Replaces any earlier codes and keeps one entry per DTO in order: DTOs with codes "C" and
     * null give ["C", ""].
     */
    fun setRarityList(list: List<RarityDto>) {
        rarityCodes = toRarityCodes(list)
    }

    /**
     * Stores every argument by reference without copying, so later changes the caller makes to a
     * passed MutableList show up in this filter. rarityList goes straight into rarityCodes,
     * skipping the DTO mapping.
     */
    constructor(
        manaSelectorChips: MutableList<SearchFilterParcel> = mutableListOf(),
        cardNameChips: MutableList<SearchFilterParcel> = mutableListOf(),
        rulesTextChips: MutableList<SearchFilterParcel> = mutableListOf(),
        cardTypeChips: MutableList<SearchFilterParcel> = mutableListOf(),
        cardSubTypeChips: MutableList<SearchFilterParcel> = mutableListOf(),
        manaCostChips: MutableList<SearchFilterParcel> = mutableListOf(),
        expansionChips: MutableList<SearchFilterParcel> = mutableListOf(),
        expansionTwoChips: MutableList<SearchFilterParcel> = mutableListOf(),
        artistsChips: MutableList<SearchFilterParcel> = mutableListOf(),
        markChips: MutableList<SearchFilterParcel> = mutableListOf(),
        mana: FloatArray = floatArrayOf(),
        power: FloatArray = floatArrayOf(),
        toughness: FloatArray = floatArrayOf(),
        loyalty: FloatArray = floatArrayOf(),
        handModifier: FloatArray = floatArrayOf(),
        lifeModifier: FloatArray = floatArrayOf(),
        formatList: List<String> = emptyList(),
        rarityList: List<String> = emptyList(),
        cardSuperTypeChips: MutableList<SearchFilterParcel> = mutableListOf()
    ) : this() {
        this.manaSelectorChips = manaSelectorChips
        this.cardNameChips = cardNameChips
        this.rulesTextChips = rulesTextChips
        this.cardTypeChips = cardTypeChips
        this.cardSubTypeChips = cardSubTypeChips
        this.manaCostChips = manaCostChips
        this.expansionChips = expansionChips
        this.expansionTwoChips = expansionTwoChips
        this.artistsChips = artistsChips
        this.markChips = markChips
        this.mana = mana
        this.power = power
        this.toughness = toughness
        this.loyalty = loyalty
        this.handModifier = handModifier
        this.lifeModifier = lifeModifier
        this.formatList = formatList
        rarityCodes = rarityList
        this.cardSuperTypeChips = cardSuperTypeChips
    }

    /**
     * Must mirror writeToParcel field for field; reading out of order would misread counts as
     * data.
     */
    constructor(parcel: Parcel) : this() {
        // Each chip list is an int count followed by that many parcelables; a count of 0 leaves
        // the list empty.
        manaSelectorChips = mutableListOf<SearchFilterParcel>().apply {
            repeat(parcel.readInt()) {
                // Uses this class's class loader to locate SearchFilterParcel. A null chip in the
                // parcel throws here.
                add(parcel.readParcelable<SearchFilterParcel>(CardSearchFilter::class.java.classLoader)!!)
            }
        }
        cardNameChips = mutableListOf<SearchFilterParcel>().apply {
            repeat(parcel.readInt()) {
                add(parcel.readParcelable<SearchFilterParcel>(CardSearchFilter::class.java.classLoader)!!)
            }
        }
        rulesTextChips = mutableListOf<SearchFilterParcel>().apply {
            repeat(parcel.readInt()) {
                add(parcel.readParcelable<SearchFilterParcel>(CardSearchFilter::class.java.classLoader)!!)
            }
        }
        cardTypeChips = mutableListOf<SearchFilterParcel>().apply {
            repeat(parcel.readInt()) {
                add(parcel.readParcelable<SearchFilterParcel>(CardSearchFilter::class.java.classLoader)!!)
            }
        }
        cardSubTypeChips = mutableListOf<SearchFilterParcel>().apply {
            repeat(parcel.readInt()) {
                add(parcel.readParcelable<SearchFilterParcel>(CardSearchFilter::class.java.classLoader)!!)
            }
        }
        manaCostChips = mutableListOf<SearchFilterParcel>().apply {
            repeat(parcel.readInt()) {
                add(parcel.readParcelable<SearchFilterParcel>(CardSearchFilter::class.java.classLoader)!!)
            }
        }
        expansionChips = mutableListOf<SearchFilterParcel>().apply {
            repeat(parcel.readInt()) {
                add(parcel.readParcelable<SearchFilterParcel>(CardSearchFilter::class.java.classLoader)!!)
            }
        }
        expansionTwoChips = mutableListOf<SearchFilterParcel>().apply {
            repeat(parcel.readInt()) {
                add(parcel.readParcelable<SearchFilterParcel>(CardSearchFilter::class.java.classLoader)!!)
            }
        }
        artistsChips = mutableListOf<SearchFilterParcel>().apply {
            repeat(parcel.readInt()) {
                add(parcel.readParcelable<SearchFilterParcel>(CardSearchFilter::class.java.classLoader)!!)
            }
        }
        markChips = mutableListOf<SearchFilterParcel>().apply {
            repeat(parcel.readInt()) {
                add(parcel.readParcelable<SearchFilterParcel>(CardSearchFilter::class.java.classLoader)!!)
            }
        }
        // Non-null assertions throw if a field was written as a null array or list, which
        // writeToParcel never does for these non-nullable fields.
        mana = parcel.createFloatArray()!!
        power = parcel.createFloatArray()!!
        toughness = parcel.createFloatArray()!!
        loyalty = parcel.createFloatArray()!!
        handModifier = parcel.createFloatArray()!!
        lifeModifier = parcel.createFloatArray()!!
        formatList = parcel.createStringArrayList()!!
        // Read straight into the codes, matching writeStringList(rarityCodes) on the write side.
        rarityCodes = parcel.createStringArrayList()!!
        // Read last because writeToParcel writes the super-type chips after the rarity list.
        cardSuperTypeChips = mutableListOf<SearchFilterParcel>().apply {
            repeat(parcel.readInt()) {
                add(parcel.readParcelable<SearchFilterParcel>(CardSearchFilter::class.java.classLoader)!!)
            }
        }
    }

    /**
     * No file descriptors or other special contents are flagged.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example, two name chips write the int 2 and then both chips, each with the same flags
     * passed down.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(manaSelectorChips.size)
        manaSelectorChips.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(cardNameChips.size)
        cardNameChips.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(rulesTextChips.size)
        rulesTextChips.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(cardTypeChips.size)
        cardTypeChips.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(cardSubTypeChips.size)
        cardSubTypeChips.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(manaCostChips.size)
        manaCostChips.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(expansionChips.size)
        expansionChips.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(expansionTwoChips.size)
        expansionTwoChips.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(artistsChips.size)
        artistsChips.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(markChips.size)
        markChips.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeFloatArray(mana)
        parcel.writeFloatArray(power)
        parcel.writeFloatArray(toughness)
        parcel.writeFloatArray(loyalty)
        parcel.writeFloatArray(handModifier)
        parcel.writeFloatArray(lifeModifier)
        // writeStringList writes the list's size before its strings, and createStringArrayList
        // reads that size back to rebuild the list.
        parcel.writeStringList(formatList)
        parcel.writeStringList(rarityCodes)
        // Kept after the string lists so the order stays the same as in the Parcel constructor.
        parcel.writeInt(cardSuperTypeChips.size)
        cardSuperTypeChips.forEach { parcel.writeParcelable(it, flags) }
    }

    /**
     * Android finds a Parcelable's creator through a static field named CREATOR, and naming the
     * companion CREATOR provides it.
     */
    companion object CREATOR : Parcelable.Creator<CardSearchFilter> {
        override fun createFromParcel(parcel: Parcel): CardSearchFilter {
            return CardSearchFilter(parcel)
        }

        /**
         * Gives the typed array Parcel needs for arrays of this class; all slots start null.
         */
        override fun newArray(size: Int): Array<CardSearchFilter?> {
            return arrayOfNulls(size)
        }
    }
}
