/*
 * Serializes a StoreByLocationInput (coordinates, a radius, optional paging and an isPremium flag)
 * into JSON object fields, and rejects decoding. Required numbers go straight through
 * DoubleAdapter and IntAdapter. Each optional one is checked for Optional.Present and then written
 * through a present()-wrapped nullable adapter. No beginObject or endObject is called here, so the
 * caller supplies the surrounding object.
 */
package adapters

import app.event.query.StoreByLocationInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * StoreByLocationInput Input
 */

object LocationSearchAdapter: Adapter<StoreByLocationInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoreByLocationInput {
        // Input types are write-only here, so decoding always throws.
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * latitude, longitude and maxMeters are required and always written. page, pageSize and
     * isPremium are left out unless they are Optional.Present values.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoreByLocationInput) {
        writer.name("latitude")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
        writer.name("longitude")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
        writer.name("maxMeters")
        IntAdapter.toJson(writer, customScalarAdapters, value.maxMeters)
        if (value.page is Optional.Present) {
            writer.name("page")
            // Present(2) writes "page": 2, while Present(null) writes "page": null instead of
            // omitting the key.
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.page)
        }
        if (value.pageSize is Optional.Present) {
            writer.name("pageSize")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.pageSize)
        }
        if (value.isPremium is Optional.Present) {
            writer.name("isPremium")
            // This uses the same gating as page: the Boolean inside Present is written as true,
            // false or null.
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isPremium)
        }
    }
}
