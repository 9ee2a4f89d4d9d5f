package com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.returnobjects

import Xa.a_2
import Xa.c_2
import androidx.annotation.Keep

@Keep
data class Item(
    @a_2
    @c_2("resourceId")
    var resourceId: String? = null,
    @a_2
    @c_2("multiverseId")
    var multiverseId: Int? = null,
    @a_2
    @c_2("kind")
    var kind: String? = null,
    @a_2
    @c_2("id")
    var id: String? = null,
    @a_2
    @c_2("convertedManaCost")
    var convertedManaCost: Int? = null,
    @a_2
    @c_2("cardColor")
    var cardColor: String? = null,
    @a_2
    @c_2("cardNumber")
    var cardNumber: String? = null,
    @a_2
    @c_2("cardNumberVariant")
    var cardNumberVariant: String? = null,
    @a_2
    @c_2("englishLanguageName")
    var englishLanguageName: String? = null,
    @a_2
    @c_2("instanceName")
    var instanceName: String? = null,
    @a_2
    @c_2("language")
    var language: Language? = null,
    @a_2
    @c_2("languageCode")
    var languageCode: String? = null,
    @a_2
    @c_2("nativeLanguageName")
    var nativeLanguageName: String? = null,
    @a_2
    @c_2("oracleName")
    var oracleName: String? = null,
    @a_2
    @c_2("nameKebab")
    var nameKebab: String? = null,
    @a_2
    @c_2("rarityCode")
    var rarityCode: String? = null,
    @a_2
    @c_2("rarityName")
    var rarityName: String? = null,
    @a_2
    @c_2("setCode")
    var setCode: String? = null,
    @a_2
    @c_2("setName")
    var setName: String? = null,
    @a_2
    @c_2("artistName")
    var artistName: String? = null,
    @a_2
    @c_2("flavorText")
    var flavorText: String? = null,
    @a_2
    @c_2("instanceManaText")
    var instanceManaText: String? = null,
    @a_2
    @c_2("instanceSubtype")
    var instanceSubtype: String? = null,
    @a_2
    @c_2("instanceText")
    var instanceText: String? = null,
    @a_2
    @c_2("instanceType")
    var instanceType: String? = null,
    @a_2
    @c_2("instanceTypeLine")
    var instanceTypeLine: String? = null,
    @a_2
    @c_2("oracleManaText")
    var oracleManaText: String? = null,
    @a_2
    @c_2("oraclePower")
    var oraclePower: String? = null,
    @a_2
    @c_2("oracleSubtype")
    var oracleSubtype: String? = null,
    @a_2
    @c_2("oracleText")
    var oracleText: String? = null,
    @a_2
    @c_2("oracleToughness")
    var oracleToughness: String? = null,
    @a_2
    @c_2("oracleType")
    var oracleType: String? = null,
    @a_2
    @c_2("oracleTypeLine")
    var oracleTypeLine: String? = null,
    @a_2
    @c_2("oracleTypes")
    var oracleTypes: List<String>? = null,
    @a_2
    @c_2("oracleSubtypes")
    var oracleSubtypes: List<String>? = null,
    @a_2
    @c_2("oracleSupertypes")
    var oracleSupertypes: List<String>? = null,
    @a_2
    @c_2("instanceTypes")
    var instanceTypes: List<String>? = null,
    @a_2
    @c_2("instanceSubtypes")
    var instanceSubtypes: List<String>? = null,
    @a_2
    @c_2("instanceSupertypes")
    var instanceSupertypes: List<String>? = null,
    @a_2
    @c_2("imageUrls")
    var imageUrls: ImageUrls? = null,
    @a_2
    @c_2("compositeCard")
    var compositeCard: CompositeCard? = null,
    @a_2
    @c_2("colors")
    var colors: List<Color>? = null,
    @a_2
    @c_2("formatLegalities")
    var formatLegalities: List<FormatLegality>? = null,
    @a_2
    @c_2("relatedCardInstances")
    var relatedCardInstances: List<Any>? = null,
    @a_2
    @c_2("rulings")
    var rulings: List<Rulings>? = null,
    @a_2
    @c_2("setReleaseDate")
    var setReleaseDate: String? = null,
    @a_2
    @c_2("otherLanguages")
    var otherLanguages: List<OtherLanguage>? = null
)
