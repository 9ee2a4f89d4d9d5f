/*
 * Item holds one card record as read from a JSON search result, with each property bound to a JSON
 * key through its SerializedName annotation. Gson fills it by reflection, so JSON key names and
 * property types must stay in step. Any key that is absent or null leaves its property null, so
 * readers must null-check every field. Nested objects and lists are parsed into the other
 * return-object types of this package. The Expose annotations only filter fields when the Gson
 * instance is built with excludeFieldsWithoutExposeAnnotation; otherwise every field is read
 * regardless.
 */
package com.misatix.winter_orb.features.homescreen.cardsearch.cardservice.returnobjects

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Keep stops R8 or ProGuard from stripping or renaming the class and its fields. Renaming would
 * break Gson's reflective lookup and leave the properties unfilled. Because every constructor
 * parameter has a default, Kotlin also generates a no-argument constructor, which Gson can use so
 * that missing keys keep their null defaults. The properties are var so the parsed object can be
 * changed after creation. The relatedCardInstances list is typed Any, so Gson parses its elements
 * into generic maps, lists, strings or Double values rather than typed objects, and callers must
 * cast them.
 */
@Keep
data class Item(
    @Expose
    @SerializedName("resourceId")
    var resourceId: String? = null,
    @Expose
    @SerializedName("multiverseId")
    var multiverseId: Int? = null,
    @Expose
    @SerializedName("kind")
    var kind: String? = null,
    @Expose
    @SerializedName("id")
    var id: String? = null,
    @Expose
    @SerializedName("convertedManaCost")
    var convertedManaCost: Int? = null,
    @Expose
    @SerializedName("cardColor")
    var cardColor: String? = null,
    @Expose
    @SerializedName("cardNumber")
    var cardNumber: String? = null,
    @Expose
    @SerializedName("cardNumberVariant")
    var cardNumberVariant: String? = null,
    @Expose
    @SerializedName("englishLanguageName")
    var englishLanguageName: String? = null,
    @Expose
    @SerializedName("instanceName")
    var instanceName: String? = null,
    @Expose
    @SerializedName("language")
    var language: Language? = null,
    @Expose
    @SerializedName("languageCode")
    var languageCode: String? = null,
    @Expose
    @SerializedName("nativeLanguageName")
    var nativeLanguageName: String? = null,
    @Expose
    @SerializedName("oracleName")
    var oracleName: String? = null,
    @Expose
    @SerializedName("nameKebab")
    var nameKebab: String? = null,
    @Expose
    @SerializedName("rarityCode")
    var rarityCode: String? = null,
    @Expose
    @SerializedName("rarityName")
    var rarityName: String? = null,
    @Expose
    @SerializedName("setCode")
    var setCode: String? = null,
    @Expose
    @SerializedName("setName")
    var setName: String? = null,
    @Expose
    @SerializedName("artistName")
    var artistName: String? = null,
    @Expose
    @SerializedName("flavorText")
    var flavorText: String? = null,
    @Expose
    @SerializedName("instanceManaText")
    var instanceManaText: String? = null,
    @Expose
    @SerializedName("instanceSubtype")
    var instanceSubtype: String? = null,
    @Expose
    @SerializedName("instanceText")
    var instanceText: String? = null,
    @Expose
    @SerializedName("instanceType")
    var instanceType: String? = null,
    @Expose
    @SerializedName("instanceTypeLine")
    var instanceTypeLine: String? = null,
    @Expose
    @SerializedName("oracleManaText")
    var oracleManaText: String? = null,
    @Expose
    @SerializedName("oraclePower")
    var oraclePower: String? = null,
    @Expose
    @SerializedName("oracleSubtype")
    var oracleSubtype: String? = null,
    @Expose
    @SerializedName("oracleText")
    var oracleText: String? = null,
    @Expose
    @SerializedName("oracleToughness")
    var oracleToughness: String? = null,
    @Expose
    @SerializedName("oracleType")
    var oracleType: String? = null,
    @Expose
    @SerializedName("oracleTypeLine")
    var oracleTypeLine: String? = null,
    @Expose
    @SerializedName("oracleTypes")
    var oracleTypes: List<String>? = null,
    @Expose
    @SerializedName("oracleSubtypes")
    var oracleSubtypes: List<String>? = null,
    @Expose
    @SerializedName("oracleSupertypes")
    var oracleSupertypes: List<String>? = null,
    @Expose
    @SerializedName("instanceTypes")
    var instanceTypes: List<String>? = null,
    @Expose
    @SerializedName("instanceSubtypes")
    var instanceSubtypes: List<String>? = null,
    @Expose
    @SerializedName("instanceSupertypes")
    var instanceSupertypes: List<String>? = null,
    @Expose
    @SerializedName("imageUrls")
    var imageUrls: ImageUrls? = null,
    @Expose
    @SerializedName("compositeCard")
    var compositeCard: CompositeCard? = null,
    @Expose
    @SerializedName("colors")
    var colors: List<Color>? = null,
    @Expose
    @SerializedName("formatLegalities")
    var formatLegalities: List<FormatLegality>? = null,
    @Expose
    @SerializedName("relatedCardInstances")
    var relatedCardInstances: List<Any>? = null,
    @Expose
    @SerializedName("rulings")
    var rulings: List<Rulings>? = null,
    @Expose
    @SerializedName("setReleaseDate")
    var setReleaseDate: String? = null,
    @Expose
    @SerializedName("otherLanguages")
    var otherLanguages: List<OtherLanguage>? = null
)
