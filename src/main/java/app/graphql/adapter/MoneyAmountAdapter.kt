/*
 * Reads and writes an entry fee of the advanced event search as two fields. amount is an integer,
 * and currency is any JSON value read through AnyAdapter. Keys may arrive in either order because
 * selectName returns their index in RESPONSE_NAMES. toJson always writes amount first and currency
 * second.
 */
package app.graphql.adapter

import app.graphql.operations.AdvancedEventSearchQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName", "RedundantExplicitType", "PrivatePropertyName")
object MoneyAmountAdapter : Adapter<AdvancedEventSearchQuery.EntryFee> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AdvancedEventSearchQuery.EntryFee {
    var amount: Int? = null
    var currency: Any? = null
    while (true) {
      // 0 selects amount and 1 selects currency. Any other result, including -1 at the end of the
      // object, stops the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> amount = IntAdapter.fromJson(reader, customScalarAdapters)
        // AnyAdapter keeps whatever JSON value appears here, such as a string, number, map or
        // list, as an untyped Any.
        1 -> currency = AnyAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Both fields go through !!. For example, {"amount":500} with no currency throws, as does a
    // JSON null for either key.
    return AdvancedEventSearchQuery.EntryFee(
      amount = amount!!,
      currency = currency!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AdvancedEventSearchQuery.EntryFee) {
    writer.name("amount")
    IntAdapter.toJson(writer, customScalarAdapters, value.amount)

    writer.name("currency")
    AnyAdapter.toJson(writer, customScalarAdapters, value.currency)
  }

  /**
   * The order of these names must match the indexes in the when above.
   */
  private val RESPONSE_NAMES: List<String> = listOf("amount", "currency")
}
