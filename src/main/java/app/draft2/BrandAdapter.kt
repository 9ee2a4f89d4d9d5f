/*
 * Converts a supported-brand JSON object to and from EventFormat.SupportedBrand, matching each key
 * by its position in RESPONSE_NAMES.
 */
package app.draft2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object BrandAdapter: Adapter<EventFormat.SupportedBrand> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EventFormat.SupportedBrand {
    var brandId: String? = null
    var brandName: String? = null
    while (true) {
      // selectName gives the index of the next key found in RESPONSE_NAMES, so 0 fills brandId and
      // 1 fills brandName. Any other result ends the loop, and a repeated key overwrites the
      // earlier value.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> brandId = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> brandName = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both fields are required, so if either key was missing or null the !! throws
    // NullPointerException.
    return EventFormat.SupportedBrand(
      brandId = brandId!!,
      brandName = brandName!!
    )
  }

  /**
   * Writes only names and values; opening and closing the enclosing object is left to the caller.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EventFormat.SupportedBrand) {
    writer.name("brandId")
    StringAdapter.toJson(writer, customScalarAdapters, value.brandId)
    writer.name("brandName")
    StringAdapter.toJson(writer, customScalarAdapters, value.brandName)
  }

  val RESPONSE_NAMES: List<String> = listOf(
    "brandId",
    "brandName",
  )
}
