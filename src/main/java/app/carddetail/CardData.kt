/*
 * Flattens a search-result Item into a display record for the card detail screen, replacing each
 * missing text with an empty string and each missing list with an empty one. One constructor takes
 * the image URLs from the Item itself; the other takes them from a related CompositeCard while
 * copying every other field from the Item. buildCardList uses the first for a card and adds the
 * second when the card has a composite card, and CardCarouselAdapter reads mediumImage and
 * smallImage from the results.
 */
package app.carddetail

import com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.returnobjects.Color
import com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.returnobjects.CompositeCard
import com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.returnobjects.FormatLegality
import com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.returnobjects.Item
import com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.returnobjects.Rulings

class CardData {
    private val cardKey: String
    private var resourceId: String
    private var colors: MutableList<Color>
    private var convertedManaCost: Int?
    val formats: MutableList<FormatLegality>
    val oracleManaText: String
    val oracleName: String
    val oraclePower: String
    private var relatedCards: MutableList<CompositeCard?>
    val rulings: MutableList<Rulings>
    private var oracleSubtypes: MutableList<String?>
    private var instanceSupertypes: MutableList<String?>
    val oracleToughness: String
    private var oracleTypes: MutableList<String?>
    /**
     * Never null; an empty string marks a missing image, which the carousel treats as absent.
     */
    val mediumImage: String
    val smallImage: String
    /**
     * Unlike the other oracle fields, stays null when the Item has no oracle text.
     */
    val oracleText: String?
    val oracleTypeLine: String
    private var artistName: String
    val cardNumber: String
    val rarityName: String
    val setName: String
    private var setCode: String
    private var placeholderText: String
    /**
     * Keeps the source Item so callers can reach fields not copied into this record.
     */
    val magicCard: Item

    /**
     * Both constructors leave this list empty.
     */
    private val reservedList: MutableList<FormatLegality>

    /**
     * List fields are copied with toMutableList, so editing formats or rulings here does not
     * change the Item's own lists.
     */
    constructor(
        magicCard: Item,
        setAbbrev: String,
        language: String
    ) {
        this.resourceId = magicCard.resourceId ?: ""
        // Both constructors set cardKey and placeholderText to "" and relatedCards to an empty
        // list, whatever the input.
        this.cardKey = ""
        this.colors = magicCard.colors?.toMutableList() ?: ArrayList()
        this.convertedManaCost = magicCard.convertedManaCost
        this.reservedList = mutableListOf()
        this.formats = magicCard.formatLegalities?.toMutableList() ?: ArrayList()
        this.oracleManaText = magicCard.oracleManaText ?: ""
        this.oracleName = magicCard.oracleName ?: ""
        this.oraclePower = magicCard.oraclePower ?: ""
        this.relatedCards = mutableListOf()
        this.rulings = magicCard.rulings?.toMutableList() ?: ArrayList()
        this.oracleSubtypes = magicCard.oracleSubtypes?.toMutableList() ?: ArrayList()
        this.instanceSupertypes = magicCard.instanceSupertypes?.toMutableList() ?: ArrayList()
        this.oracleToughness = magicCard.oracleToughness ?: ""
        this.oracleTypeLine = magicCard.oracleTypeLine ?: ""
        this.oracleTypes = magicCard.oracleTypes?.toMutableList() ?: ArrayList()
        this.mediumImage = extractMediumUrl(magicCard, setAbbrev, language)
        this.smallImage = extractSmallUrl(magicCard, setAbbrev, language)
        this.oracleText = magicCard.oracleText
        this.artistName = magicCard.artistName ?: ""
        this.cardNumber = magicCard.cardNumber ?: ""
        this.rarityName = magicCard.rarityName ?: ""
        this.setName = magicCard.setName ?: ""
        this.setCode = magicCard.setCode ?: ""
        this.placeholderText = ""
        this.magicCard = magicCard
    }

    /**
     * Every field except the two image URLs comes from magicCard; a null relatedCard or missing
     * imageUrls gives empty URLs rather than falling back to the Item's.
     */
    constructor(
        relatedCard: CompositeCard?,
        magicCard: Item,
        setAbbrev: String?,
        language: String?
    ) {
        this.resourceId = magicCard.resourceId ?: ""
        this.cardKey = ""
        this.colors = magicCard.colors?.toMutableList() ?: ArrayList()
        this.convertedManaCost = magicCard.convertedManaCost
        this.reservedList = mutableListOf()
        this.formats = magicCard.formatLegalities?.toMutableList() ?: ArrayList()
        this.oracleManaText = magicCard.oracleManaText ?: ""
        this.oracleName = magicCard.oracleName ?: ""
        this.oraclePower = magicCard.oraclePower ?: ""
        this.relatedCards = mutableListOf()
        this.rulings = magicCard.rulings?.toMutableList() ?: ArrayList()
        this.oracleSubtypes = magicCard.oracleSubtypes?.toMutableList() ?: ArrayList()
        this.instanceSupertypes = magicCard.instanceSupertypes?.toMutableList() ?: ArrayList()
        this.oracleToughness = magicCard.oracleToughness ?: ""
        this.oracleTypeLine = magicCard.oracleTypeLine ?: ""
        this.oracleTypes = magicCard.oracleTypes?.toMutableList() ?: ArrayList()
        this.mediumImage = relatedCard?.imageUrls?.medium ?: ""
        this.smallImage = relatedCard?.imageUrls?.small ?: ""
        this.oracleText = magicCard.oracleText
        this.artistName = magicCard.artistName ?: ""
        this.cardNumber = magicCard.cardNumber ?: ""
        this.rarityName = magicCard.rarityName ?: ""
        this.setName = magicCard.setName ?: ""
        this.setCode = magicCard.setCode ?: ""
        this.placeholderText = ""
        this.magicCard = magicCard
    }

    /**
     * setAbbrev and language do not affect the result; only the Item's own imageUrls is read.
     */
    private fun extractMediumUrl(card: Item, setAbbrev: String, language: String): String =
        card.imageUrls?.medium ?: ""

    private fun extractSmallUrl(card: Item, setAbbrev: String, language: String): String =
        card.imageUrls?.small ?: ""
}
