/*
 * Data holder pairing a name with nullable custom attributes, compared by value.
 */
package app.graph

data class Node(
    val name: String,
    val customAttributes: Map<String, Any?>
)
