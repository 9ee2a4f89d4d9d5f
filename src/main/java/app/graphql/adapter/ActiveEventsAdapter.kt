/*
 * Decodes and encodes the data of MyActiveEventsQuery, whose only field is the myActiveEvents
 * array. Each element goes through TypenameStatusAdapter, wrapped by obj(true) and then list(). As
 * a result, the array is read as a list of JSON objects, and each object is buffered before
 * TypenameStatusAdapter reads it.
 */
package app.graphql.adapter

import app.graphql.operations.MyActiveEventsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object ActiveEventsAdapter : Adapter<MyActiveEventsQuery.Data> {
    private val RESPONSE_KEYS = listOf("myActiveEvents")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MyActiveEventsQuery.Data {
        var myActiveEvents: List<MyActiveEventsQuery.MyActiveEvent>? = null

        while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                // The true flag buffers each element, which TypenameStatusAdapter needs because it
                // rewinds the reader and reads each object a second time.
                0 -> myActiveEvents = TypenameStatusAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The field is required: if the key never appeared, the !! throws NullPointerException. An
        // empty array gives an empty list.
        return MyActiveEventsQuery.Data(
            myActiveEvents = myActiveEvents!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: MyActiveEventsQuery.Data) {
        writer.name("myActiveEvents")
        TypenameStatusAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.myActiveEvents)
    }
}
