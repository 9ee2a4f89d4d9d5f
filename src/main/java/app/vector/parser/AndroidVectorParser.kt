/*
 * Reads attributes during vector parsing and, on every read, merges the source TypedArray's
 * changing-configuration flags into config. Each read method fetches a value, either through
 * TypedArrayReader's named helpers, which also receive the XML parser, or directly from the
 * TypedArray, then ORs in that array's changingConfigurations before returning. Because config
 * only gains bits, after parsing it holds the union of configuration changes the read attributes
 * depend on. equals and hashCode use the parser and the current config, so both can change as
 * reads are made.
 */
package app.vector.parser

import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.util.AttributeSet
import org.xmlpull.v1.XmlPullParser
import resource.ComplexResourceValue
import resource.TypedArrayReader
import vector.VectorStateHolder

class AndroidVectorParser(val xmlParser: XmlPullParser, config: Int = 0) {
    /**
     * Starts at the constructor value and changes only through updateConfig, which never clears
     * bits.
     */
    var config: Int = config
        private set

    @JvmField
    val vectorState: VectorStateHolder

    init {
        this.vectorState = VectorStateHolder()
    }

    fun readColorStateList(
        a: TypedArray,
        theme: Resources.Theme,
        str: String,
        index: Int
    ): ColorStateList? {
        val result = TypedArrayReader.getNamedColorStateList(a, xmlParser, theme, str, index)
        updateConfig(a.changingConfigurations)
        return result
    }

    /**
     * Takes the flags of the newly obtained array, since no array is passed in.
     */
    fun obtainAttributes(res: Resources, theme: Resources.Theme, set: AttributeSet, attrs: IntArray): TypedArray {
        val result = TypedArrayReader.obtainAttributes(res, theme, set, attrs)
        updateConfig(result.changingConfigurations)
        return result
    }

    fun readComplexResource(
        a: TypedArray,
        theme: Resources.Theme,
        str: String,
        index: Int,
        type: Int
    ): ComplexResourceValue? {
        val result = TypedArrayReader.getNamedComplexResource(a, xmlParser, theme, str, index, type)
        updateConfig(a.changingConfigurations)
        return result
    }

    fun readBoolean(a: TypedArray, str: String, index: Int, defaultValue: Boolean): Boolean {
        val result = TypedArrayReader.getNamedBoolean(a, xmlParser, str, index, defaultValue)
        updateConfig(a.changingConfigurations)
        return result
    }

    fun readNamedFloat(a: TypedArray, str: String, index: Int, defaultValue: Float): Float {
        val result = TypedArrayReader.getNamedFloat(a, xmlParser, str, index, defaultValue)
        updateConfig(a.changingConfigurations)
        return result
    }

    fun readNamedInt(a: TypedArray, str: String, index: Int, defaultValue: Int): Int {
        val result = TypedArrayReader.getNamedInt(a, xmlParser, str, index, defaultValue)
        updateConfig(a.changingConfigurations)
        return result
    }

    fun readString(a: TypedArray, index: Int): String? {
        val result = a.getString(index)
        updateConfig(a.changingConfigurations)
        return result
    }

    fun readFloat(a: TypedArray, index: Int, defaultValue: Float): Float {
        val result = a.getFloat(index, defaultValue)
        updateConfig(a.changingConfigurations)
        return result
    }

    fun readInt(a: TypedArray, index: Int, defaultValue: Int): Int {
        val result = a.getInt(index, defaultValue)
        updateConfig(a.changingConfigurations)
        return result
    }

    fun readDimension(a: TypedArray, index: Int, defaultValue: Float): Float {
        val result = a.getDimension(index, defaultValue)
        updateConfig(a.changingConfigurations)
        return result
    }

    /**
     * Bitwise OR, e.g. config 0x1 after a read whose array reports 0x4 becomes 0x5, and a later
     * read reporting 0x1 leaves it at 0x5.
     */
    private fun updateConfig(config: Int) {
        this.config = this.config or config
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AndroidVectorParser) return false
        if (xmlParser != other.xmlParser) return false
        if (config != other.config) return false
        return true
    }

    /**
     * Combines the same two fields equals compares with the usual 31 multiplier, so equal objects
     * hash alike; the hash changes after any read that adds bits.
     */
    override fun hashCode(): Int {
        var result = xmlParser.hashCode()
        result = 31 * result + config.hashCode()
        return result
    }

    override fun toString(): String {
        return "AndroidVectorParser(xmlParser=$xmlParser, config=$config)"
    }
}
