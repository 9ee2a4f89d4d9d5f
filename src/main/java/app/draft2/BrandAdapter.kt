package app.draft2

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2

object BrandAdapter: b_2<EventFormat.SupportedBrand> {
  override fun fromJson(reader: f_2, customScalarAdapters: k_2): EventFormat.SupportedBrand {
    var brandId: String? = null
    var brandName: String? = null
    while (true) {
      // Index 0 is brandId and 1 is brandName, following RESPONSE_NAMES order.
      when (reader.Y0(RESPONSE_NAMES)) {
        0 -> brandId = d_2.a.fromJson(reader, customScalarAdapters)
        1 -> brandName = d_2.a.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both fields are required; a missing one throws NullPointerException.
    return EventFormat.SupportedBrand(
      brandId = brandId!!,
      brandName = brandName!!
    )
  }

  override fun toJson(writer: g_2, customScalarAdapters: k_2, value: EventFormat.SupportedBrand) {
    writer.i1("brandId")
    d_2.a.toJson(writer, customScalarAdapters, value.brandId)
    writer.i1("brandName")
    d_2.a.toJson(writer, customScalarAdapters, value.brandName)
  }

  /**
   * Keep in step with the when indices above.
   */
  val RESPONSE_NAMES: List<String> = listOf(
    "brandId",
    "brandName",
  )
}
