/*
 * Reads and writes Organization2 as JSON through Apollo's Adapter interface. fromJson walks the
 * names of the current object and stores each value in a nullable local chosen by its index in
 * RESPONSE_NAMES, then assembles Organization2 once the loop ends. id, name and postalAddress use
 * the non-null StringAdapter. The other five fields use nullable adapters and may be absent or
 * null. toJson emits the same eight names in the order of RESPONSE_NAMES.
 */
package app.draft2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OrganizationAdapter : Adapter<Organization2> {
    /**
     * The indices 0..7 must match the when branches in fromJson. Inserting a name in the middle
     * shifts every later index; for example, "website" is 7.
     */
    val RESPONSE_NAMES = listOf(
        "id",
        "name",
        "latitude",
        "longitude",
        "phoneNumber",
        "isPremium",
        "postalAddress",
        "website"
    )
        /**
         * id, name and postalAddress are read with StringAdapter, which expects a JSON string. The
         * Nullable adapters used for the other fields map a JSON null to null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Organization2 {
            var id: String? = null
            var name: String? = null
            var latitude: Double? = null
            var longitude: Double? = null
            var phoneNumber: String? = null
            var isPremium: Boolean? = null
            var postalAddress: String? = null
            var website: String? = null

            // The loop exits on the first selectName result outside 0..7. Unmatched fields stay null, and
            // a repeated index overwrites the earlier value.
            while(true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> latitude = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    3 -> longitude = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    4 -> phoneNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> isPremium = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    6 -> postalAddress = StringAdapter.fromJson(reader, customScalarAdapters)
                    7 -> website = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // An absent id, name or postalAddress leaves its local null, and the !! below then
            // throws a NullPointerException. Missing optional fields simply become null.
            return Organization2(
                id = id!!,
                name = name!!,
                latitude = latitude,
                longitude = longitude,
                phoneNumber = phoneNumber,
                isPremium = isPremium,
                postalAddress = postalAddress!!,
                website = website
            )
        }

        /**
         * Nullable fields are still written with their name, so a null latitude is emitted as
         * "latitude": null rather than being left out.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Organization2) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("latitude")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
            writer.name("longitude")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
            writer.name("phoneNumber")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)
            writer.name("isPremium")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isPremium)
            writer.name("postalAddress")
            StringAdapter.toJson(writer, customScalarAdapters, value.postalAddress)
            writer.name("website")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.website)
        }
}
