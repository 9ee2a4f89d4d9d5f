package app.cardsearch

import com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.returnobjects.CompositeCard
import com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.returnobjects.Item

/**
 * Maps a search result to the CompositeCard form: its number, names, language, resource id, set
 * code and images.
 */
class CompositeCardMapper {
    /**
     * Null for a null item.
     */
    fun map(item: Item?): CompositeCard? {
        if (item == null) return null
        return CompositeCard(
            cardNumber = item.cardNumber,
            compositeType = null,
            instanceName = item.instanceName,
            languageCode = item.languageCode,
            oracleName = item.oracleName,
            resourceId = item.resourceId,
            setCode = item.setCode,
            imageUrls = item.imageUrls
        )
    }
}
