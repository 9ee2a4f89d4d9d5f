/*
 * Checks three generated Apollo operations end to end without a server. Each test builds its
 * operation, checks the request variables with variables, and then passes a hand-written response
 * through roundTrip. Both helpers read operation.document(). variables takes the operation name
 * and the declared variable names from the document's header, and DocumentShape turns the document
 * into the tree of JSON keys a response must carry. assertShape walks JSON against that tree,
 * first for the given response and then for what the data adapter writes back, before the written
 * JSON is read again and compared with the parsed data.
 */
package app.graphql

import app.draft2.Organization2
import app.draft2.Registration
import app.draft2.Reservation
import app.draft2.TeamFields
import app.draft2.Timer
import app.event.query.StoreByLocationInput
import app.event.query.TeamPlayerInput
import app.event.query.TimerState
import app.graphql.operations.JoinTeamMutation
import app.graphql.operations.StoreByLocationQuery
import app.graphql.operations.TimerUpdatedSubscription
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.composeJsonRequest
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.json.BufferedSourceJsonReader
import com.apollographql.apollo3.api.json.MapJsonWriter
import com.apollographql.apollo3.api.parseJsonResponse
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test

/**
 * One query, one mutation and one subscription payload of the project's own operations, each through its own
 * adapters: the variables must be written under the names the document declares, a response shaped as the
 * document selects must parse, and the data written back by the data adapter must keep that shape and read
 * back equal.
 */
class OperationRoundTripTest {

    @Test
    fun storeByLocationQuery() {
        // pageSize is Optional.present, so it is written as a variable. The expected map shows it
        // nested under location beside the required fields.
        val query = StoreByLocationQuery(StoreByLocationInput(47.61, -122.33, 25000, pageSize = Optional.present(10)))
        assertEquals(
            mapOf("location" to mapOf("latitude" to 47.61, "longitude" to -122.33, "maxMeters" to 25000, "pageSize" to 10)),
            variables(query)
        )

        val data = roundTrip(
            query,
            """{"data":{"storesByLocation":{"pageInfo":{"pageSize":10,"page":1,"totalResults":11},"hasMoreResults":true,
              "stores":[{"__typename":"Organization","id":"st-7","name":"Card Vault","latitude":47.6,"longitude":-122.3,
              "phoneNumber":"555-0100","isPremium":true,"postalAddress":"1 Pike St","website":"https://vault.example"}]}}}"""
        )
        val page = data.storesByLocation
        assertEquals(listOf(10, 1, 11, true), listOf(page.pageInfo.pageSize, page.pageInfo.page, page.pageInfo.totalResults, page.hasMoreResults))
        // Each store carries __typename directly and the Organization2 fields through its
        // organization property.
        assertEquals("Organization", page.stores.single().__typename)
        assertEquals(
            Organization2("st-7", "Card Vault", 47.6, -122.3, "555-0100", true, "1 Pike St", "https://vault.example"),
            page.stores.single().organization
        )
    }

    @Test
    fun joinTeamMutation() {
        // registrationId is wrapped in Optional.present so that it appears in the nested
        // teamPlayer map. personaId is a plain value.
        val mutation = JoinTeamMutation("ev-1", "ABC123", TeamPlayerInput(registrationId = Optional.present("reg-1"), personaId = "p-1"))
        assertEquals(
            mapOf("eventId" to "ev-1", "teamCode" to "ABC123", "teamPlayer" to mapOf("registrationId" to "reg-1", "personaId" to "p-1")),
            variables(mutation)
        )

        val data = roundTrip(
            mutation,
            """{"data":{"addTeamMember":{"__typename":"TeamPayload","id":"team-1","eventId":"ev-1","teamCode":"ABC123",
              "isLocked":false,"isRegistered":true,
              "registrations":[{"__typename":"Registration","id":"reg-1","personaId":"p-1","displayName":"Jace B","firstName":"Jace","lastName":"Beleren"}],
              "reservations":[{"__typename":"Registration","personaId":"p-2","displayName":"Liliana V","firstName":"Liliana","lastName":"Vess"}]}}}"""
        )
        assertEquals("TeamPayload", data.addTeamMember.__typename)
        // Registrations and reservations parse into separate fragment types. The reservation JSON
        // has no id, so each list is checked against its own selection.
        assertEquals(
            TeamFields(
                "team-1", "ev-1", "ABC123", false, true,
                listOf(TeamFields.Registration("Registration", Registration("reg-1", "p-1", "Jace B", "Jace", "Beleren"))),
                listOf(TeamFields.Reservation("Registration", Reservation("p-2", "Liliana V", "Liliana", "Vess")))
            ),
            data.addTeamMember.teamFields
        )
    }

    @Test
    fun timerUpdatedSubscriptionPayload() {
        val subscription = TimerUpdatedSubscription("timer-9")
        // The subscription declares one variable, id.
        assertEquals(mapOf("id" to "timer-9"), variables(subscription))

        val data = roundTrip(
            subscription,
            """{"data":{"timerUpdated":{"__typename":"Timer","id":"timer-9","state":"RUNNING","durationMs":3000000,
              "durationStartTime":"2024-05-04T10:00:00Z","serverTime":"2024-05-04T10:05:00Z"}}}"""
        )
        assertEquals("Timer", data.timerUpdated.__typename)
        // state parses from the string RUNNING into TimerState.RUNNING, while both times stay the
        // strings given in the response.
        assertEquals(
            Timer("timer-9", TimerState.RUNNING, 3000000, "2024-05-04T10:00:00Z", "2024-05-04T10:05:00Z"),
            data.timerUpdated.timer
        )
    }

    /** The variables of the operation's request, after checking that they are the ones its document declares. */
    private fun variables(operation: Operation<*>): Map<*, *> {
        // MapJsonWriter collects the request as nested maps, so fields are read by key instead of
        // by parsing text.
        val writer = MapJsonWriter()
        operation.composeJsonRequest(writer, CustomScalarAdapters.Empty)
        val request = writer.root() as Map<*, *>
        // Group 1 is the operation type, group 2 its name, and group 3 the text inside its
        // variable parentheses. The ^ anchors at the start of the document, so the !! fails the
        // test when the document does not open with an operation that has a parenthesised variable
        // list.
        val header = Regex("""^\s*(query|mutation|subscription)\s+(\w+)\s*\(([^)]*)\)""").find(operation.document())!!
        assertEquals(header.groupValues[2], request["operationName"])
        assertEquals(operation.document(), request["query"])
        val variables = request["variables"] as Map<*, *>
        // Every $name followed by a colon counts as declared: for ($a: X!, $b: Y) the set is {a,
        // b}. It must equal the written keys exactly, so a declared variable left out of the
        // request fails, and so does an extra key.
        assertEquals(Regex("""\$(\w+)\s*:""").findAll(header.groupValues[3]).map { it.groupValues[1] }.toSet(), variables.keys)
        return variables
    }

    /**
     * Parses the response through the operation's data adapter, writes the data back with the same adapter and
     * reads it again. The response and the written data must both have the shape the document selects.
     */
    private fun <D : Operation.Data> roundTrip(operation: Operation<D>, response: String): D {
        // The shape is built from the document text rather than from the generated classes, so it
        // is independent of the adapters under test.
        val shape = DocumentShape(operation.document()).response()
        // The hand-written response is checked first, so a mismatch in the test data fails here
        // before the adapter ever parses it.
        assertShape(shape, (readJson(response) as Map<*, *>)["data"], "response data")

        val parsed = operation.parseJsonResponse(response)
        // A response carrying errors fails here, and a null data fails at the !! below.
        assertNull(parsed.errors)
        val data = parsed.data!!

        val written = Buffer()
        // use closes the writer once toJson is done, so the JSON is complete before readUtf8 takes
        // it.
        BufferedSinkJsonWriter(written).use { operation.adapter().toJson(it, CustomScalarAdapters.Empty, data) }
        val json = written.readUtf8()
        // The written JSON must carry exactly the selected keys too, so a field the adapter adds
        // or drops fails here.
        assertShape(shape, readJson(json), "written data")
        // The data read back from the written JSON must equal the parsed data, which depends on
        // the generated classes' equals.
        assertEquals(data, operation.adapter().fromJson(BufferedSourceJsonReader(Buffer().writeUtf8(json)), CustomScalarAdapters.Empty))
        return data
    }

    /**
     * AnyAdapter reads JSON into maps, lists and scalars, the form that assertShape walks.
     */
    private fun readJson(json: String): Any? = AnyAdapter.fromJson(BufferedSourceJsonReader(Buffer().writeUtf8(json)), CustomScalarAdapters.Empty)

    /** Fails unless every object in json has exactly the fields the shape selects, objects where it selects sub-fields. */
    private fun assertShape(shape: Map<String, Any?>, json: Any?, path: String) {
        when (json) {
            // null passes for both scalar and object selections, and nothing under it is checked.
            null -> Unit
            is List<*> -> json.forEachIndexed { n, element -> assertShape(shape, element, "$path[$n]") }
            is Map<*, *> -> {
                // Keys must match exactly, so a missing field and an unselected extra field both
                // fail. The path is the message, for example "response
                // data.storesByLocation.stores[0]".
                assertEquals(path, shape.keys, json.keys)
                for ((name, sub) in shape) {
                    // A sub-shape means the field selects sub-fields and is checked recursively.
                    // Null means a scalar, which fails only when an object turns up. A list under
                    // a scalar selection is not looked into.
                    @Suppress("UNCHECKED_CAST")
                    if (sub != null) assertShape(sub as Map<String, Any?>, json[name], "$path.$name")
                    else if (json[name] is Map<*, *>) fail("$path.$name: the document selects a scalar, got an object")
                }
            }
            else -> fail("$path: the document selects an object, got $json")
        }
    }

    /** The fields a GraphQL document selects, with its fragment spreads merged in, as the response JSON carries them. */
    private class DocumentShape(document: String) {
        /**
         * A selection is either a field with optional sub-selections or a spread naming a
         * fragment, which shape expands later.
         */
        private sealed interface Selection
        private class Field(val key: String, val selections: List<Selection>?) : Selection
        private class Spread(val fragment: String) : Selection

        /**
         * Tokens are "...", single braces, parentheses or colons, or runs of any other characters.
         * Whitespace, commas and dots only separate tokens: "id: $id)" gives id, :, $id and ).
         */
        private val tokens = Regex("""\.\.\.|[{}():]|[^\s{}():,.]+""").findAll(document).map { it.value }.toList()
        /**
         * at is the read position shared by init and selectionSet. Each selectionSet call leaves
         * it just past its own closing brace.
         */
        private var at = 0
        /**
         * Fragments are kept by name, so a spread may come before or after the fragment's
         * definition; they are only expanded once init has read the whole document.
         */
        private val fragments = mutableMapOf<String, List<Selection>>()
        /**
         * Only the last non-fragment definition is kept.
         */
        private var operation: List<Selection>? = null

        /**
         * Each pass reads one top-level definition. A fragment takes its name from the token after
         * "fragment", and everything up to the first brace, such as a type condition or a variable
         * list, is skipped: "fragment F on T { id }" stores fragments["F"] = [id].
         */
        init {
            while (at < tokens.size) {
                val fragment = if (tokens[at] == "fragment") tokens[at + 1] else null
                while (tokens[at] != "{") at++
                val selections = selectionSet()
                if (fragment != null) fragments[fragment] = selections else operation = selections
            }
        }

        private fun selectionSet(): List<Selection> {
            // Skips the opening brace the caller stopped on.
            at++
            val selections = mutableListOf<Selection>()
            while (tokens[at] != "}") {
                // A spread takes the next token as its fragment name and consumes both tokens.
                if (tokens[at] == "...") {
                    selections += Spread(tokens[at + 1])
                    at += 2
                    continue
                }
                // For an alias such as "store: storeById", key is the alias, which is the name the
                // response uses, and the colon and the real field name are skipped.
                val key = tokens[at++]
                if (tokens[at] == ":") at += 2
                // Arguments are skipped up to the first closing parenthesis, so nothing inside
                // them becomes a field.
                if (tokens[at] == "(") {
                    while (tokens[at] != ")") at++
                    at++
                }
                // A following brace means sub-selections, read recursively. Without one, the field
                // is a scalar.
                selections += Field(key, if (tokens[at] == "{") selectionSet() else null)
            }
            // Steps past this set's closing brace so the caller resumes after it.
            at++
            return selections
        }

        /**
         * Throws a NullPointerException when the document holds only fragments.
         */
        fun response(): Map<String, Any?> = shape(operation!!)

        /**
         * A spread merges its fragment's fields into the same level, as the response JSON holds
         * them. A later entry with the same key replaces an earlier one, and an unknown fragment
         * name throws from getValue.
         */
        private fun shape(selections: List<Selection>): Map<String, Any?> = buildMap {
            for (selection in selections) when (selection) {
                is Field -> put(selection.key, selection.selections?.let { shape(it) })
                is Spread -> putAll(shape(fragments.getValue(selection.fragment)))
            }
        }
    }
}
