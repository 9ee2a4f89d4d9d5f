// Stand-in for Contentful's delivery API, as the Contentful java SDK of ContentfulRepository calls it:
// GET /spaces/{space}/environments/{environment}/{locales|content_types|entries}, the space's one default
// locale, and its content types and entries (with the entries and assets they link to as includes) from
// in-memory maps that start empty, filtered by sys.id and content_type (400 for a type it lacks), ordered,
// skipped and limited.
// Entries and assets are given in that locale; an asset's file lives on this server (its url is a path here).
package servers

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import mockwebserver3.Dispatcher
import mockwebserver3.MockResponse
import mockwebserver3.RecordedRequest
import java.io.File
import java.util.concurrent.ConcurrentHashMap

class ContentServer : Dispatcher() {
    /** The space's locale, its default. */
    val locale = "en-US"

    /** Content types, entries and assets by id, each a JSON object as the delivery API gives it (sys, fields). */
    val contentTypes = ConcurrentHashMap<String, JsonObject>()
    val entries = ConcurrentHashMap<String, JsonObject>()
    val assets = ConcurrentHashMap<String, JsonObject>()

    /** Puts in the content types, entries and assets of a data file such as stubs/servers/content.json. */
    fun load(file: File) {
        val data = JsonParser.parseString(file.readText()).asJsonObject
        mapOf("contentTypes" to contentTypes, "entries" to entries, "assets" to assets).forEach { (key, map) ->
            data.getAsJsonArray(key).forEach { map[text(it.asJsonObject, "sys.id")!!] = it.asJsonObject }
        }
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val segments = request.url.pathSegments
        if (request.method != "GET" || segments.size != 5 || segments[0] != "spaces" || segments[2] != "environments") {
            return notFound()
        }
        val query = { name: String -> request.url.queryParameter(name) }
        val host = "${request.url.host}:${request.url.port}"
        return when (segments[4]) {
            "locales" -> array(listOf(localeJson()), query, host)
            "content_types" -> array(select(contentTypes.values, query), query, host)
            "entries" -> if (query("content_type")?.let { !contentTypes.containsKey(it) } == true) invalidQuery() else
                array(select(entries.values, query), query, host, (query("include")?.toIntOrNull() ?: 1).coerceIn(0, 10))
            else -> notFound()
        }
    }

    private fun localeJson() = JsonObject().apply {
        addProperty("code", locale)
        addProperty("name", locale)
        addProperty("default", true)
        add("fallbackCode", null)
        add("sys", JsonObject().apply {
            addProperty("id", locale)
            addProperty("type", "Locale")
            addProperty("version", 1)
        })
    }

    /** The resources the query's sys.id and content_type match, in the query's order. */
    private fun select(resources: Collection<JsonObject>, query: (String) -> String?): List<JsonObject> {
        val id = query("sys.id")
        val type = query("content_type")
        var found = resources.filter { resource ->
            (id == null || text(resource, "sys.id") == id) && (type == null || text(resource, "sys.contentType.sys.id") == type)
        }.sortedBy { text(it, "sys.id") }
        query("order")?.split(',')?.reversed()?.forEach { order ->
            val field = order.removePrefix("-")
            found = if (order.startsWith("-")) found.sortedByDescending { text(it, field) } else found.sortedBy { text(it, field) }
        }
        return found
    }

    /** A delivery API array of the page the query's skip and limit ask for, with linked entries and assets up to [depth] deep. */
    private fun array(found: List<JsonObject>, query: (String) -> String?, host: String, depth: Int = 0): MockResponse {
        val skip = query("skip")?.toIntOrNull() ?: 0
        val limit = query("limit")?.toIntOrNull() ?: 100
        val page = found.drop(skip).take(limit)
        val body = JsonObject().apply {
            add("sys", JsonObject().apply { addProperty("type", "Array") })
            addProperty("total", found.size)
            addProperty("skip", skip)
            addProperty("limit", limit)
            add("items", JsonArray().apply { page.forEach { add(localized(it, host)) } })
            includes(page, depth, host)?.let { add("includes", it) }
        }
        return MockResponse(body = body.toString())
    }

    /** The entries and assets the page links to, following links of linked entries up to [depth] levels; null when none. */
    private fun includes(page: List<JsonObject>, depth: Int, host: String): JsonObject? {
        val linkedEntries = linkedMapOf<String, JsonObject>()
        val linkedAssets = linkedMapOf<String, JsonObject>()
        var level = page
        repeat(depth) {
            val next = mutableListOf<JsonObject>()
            level.forEach { resource ->
                links(resource.get("fields")) { type, id ->
                    when (type) {
                        "Entry" -> {
                            val entry = entries[id]
                            if (entry != null && entry !in page && id !in linkedEntries) {
                                linkedEntries[id] = entry
                                next += entry
                            }
                        }
                        "Asset" -> assets[id]?.let { linkedAssets[id] = it }
                    }
                }
            }
            level = next
        }
        if (linkedEntries.isEmpty() && linkedAssets.isEmpty()) return null
        return JsonObject().apply {
            add("Entry", JsonArray().apply { linkedEntries.values.forEach { add(localized(it, host)) } })
            add("Asset", JsonArray().apply { linkedAssets.values.forEach { add(localized(it, host)) } })
        }
    }

    /** An entry or asset as given in the space's locale (sys.locale); an asset's file url scheme-relative on [host]. */
    private fun localized(resource: JsonObject, host: String): JsonObject {
        val type = text(resource, "sys.type")
        if (type != "Entry" && type != "Asset") return resource
        return resource.deepCopy().apply {
            getAsJsonObject("sys").addProperty("locale", locale)
            text(this, "fields.file.url")?.let { getAsJsonObject("fields").getAsJsonObject("file").addProperty("url", "//$host$it") }
        }
    }

    /** Calls [found] with the link type and id of every link in the element. */
    private fun links(element: JsonElement?, found: (String, String) -> Unit) {
        when {
            element == null -> {}
            element.isJsonArray -> element.asJsonArray.forEach { links(it, found) }
            element.isJsonObject -> {
                val obj = element.asJsonObject
                if (text(obj, "sys.type") == "Link") {
                    found(text(obj, "sys.linkType").orEmpty(), text(obj, "sys.id").orEmpty())
                } else {
                    obj.entrySet().forEach { links(it.value, found) }
                }
            }
        }
    }

    /** The text at a dotted path such as sys.id or fields.publishedDate; null where there is none. */
    private fun text(resource: JsonObject, path: String): String? {
        var element: JsonElement? = resource
        path.split('.').forEach { key -> element = element?.takeIf { it.isJsonObject }?.asJsonObject?.get(key) }
        return element?.takeIf { it.isJsonPrimitive }?.asString
    }

    /** Contentful's answer for a query on a content type the space does not have. */
    private fun invalidQuery() = MockResponse(
        code = 400,
        body = """{"sys":{"type":"Error","id":"InvalidQuery"},"message":"The query you sent was invalid."}""",
    )

    /** Contentful's answer for a path it does not serve. */
    private fun notFound() = MockResponse(
        code = 404,
        body = """{"sys":{"type":"Error","id":"NotFound"},"message":"The resource could not be found."}""",
    )
}
