// Part of the GraphQL stand-in: reads the selections of an operation's document (fields, nested selections,
// fragment spreads) and shapes a value to them, so that an answer holds what the document asks for, in its order.
package servers

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject

class GraphQLDocument(text: String) {
    /** A field (under its response name), or a fragment spread when [spread] is set. */
    class Selection(val name: String, val alias: String, val fields: List<Selection>?, val spread: Boolean = false)

    private val tokens = Regex("""\.\.\.|[_A-Za-z][_0-9A-Za-z]*|"(?:\\.|[^"\\])*"|[-+.0-9eE]+|[{}()\[\]:$!=@]""")
        .findAll(text).map { it.value }.toList()
    private var at = 0
    private val fragments = HashMap<String, List<Selection>>()

    /** The root fields of the operation. */
    val root: List<Selection>

    init {
        var operation: List<Selection>? = null
        while (at < tokens.size) {
            when (tokens[at]) {
                "fragment" -> tokens[at + 1].let { name -> at += 4; fragments[name] = selections() }
                "{" -> operation = selections()
                else -> at++
            }
        }
        root = operation ?: throw IllegalArgumentException("No operation in the document")
    }

    private fun selections(): List<Selection> {
        val list = mutableListOf<Selection>()
        at++ // {
        while (tokens[at] != "}") {
            if (tokens[at] == "...") {
                list += Selection(tokens[at + 1], tokens[at + 1], null, spread = true)
                at += 2
                continue
            }
            var alias = tokens[at++]
            var name = alias
            if (tokens[at] == ":") name = tokens[at + 1].also { at += 2 }
            if (tokens[at] == "(") {
                var depth = 0
                do {
                    if (tokens[at] == "(") depth++ else if (tokens[at] == ")") depth--
                    at++
                } while (depth > 0)
            }
            list += Selection(name, alias, if (tokens[at] == "{") selections() else null)
        }
        at++ // }
        return list
    }

    /** The value shaped to the selections: each object keeps only the fields selected, null where it has none. */
    fun shape(value: JsonElement?, fields: List<Selection>?): JsonElement = when {
        value == null || value.isJsonNull -> JsonNull.INSTANCE
        fields == null -> value
        value.isJsonArray -> JsonArray().apply { value.asJsonArray.forEach { add(shape(it, fields)) } }
        else -> JsonObject().also { select(it, value.asJsonObject, fields) }
    }

    private fun select(out: JsonObject, value: JsonObject, fields: List<Selection>) {
        for (field in fields) {
            if (field.spread) {
                select(out, value, fragments[field.name] ?: throw IllegalArgumentException("Unknown fragment ${field.name}"))
            } else {
                out.add(field.alias, shape(value.get(field.name), field.fields))
            }
        }
    }
}
