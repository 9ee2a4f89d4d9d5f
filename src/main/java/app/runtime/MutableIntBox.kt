/*
 * Holds one mutable Int, and toString prints it with the hash code in hex.
 */
package app.runtime

class MutableIntBox(var value: Int = 0) {
    override fun toString(): String = "IntRef(element = $value)@${hashCode().toString(16)}"
}
