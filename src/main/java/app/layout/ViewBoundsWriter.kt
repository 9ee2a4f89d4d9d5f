/*
 * Copies positions into a render writer in a fixed order. For each edge in the list built at init,
 * writeBounds reads its value from the node's edge state and passes the current, optional
 * transition source and target, and maximum insets to writeEdges. That helper unpacks them against
 * the writer's width and height. The node's rect states follow, each written as four sides.
 */
package app.layout

import app.collection.IntKeyMap
import app.collection.SortDirection
import app.view.ConstraintIds
import android.graphics.Rect
import app.state.MutableState

/**
 * Writes the packed edge insets of each edge and the rect bounds of a [LayoutNode]
 * into a [RenderWriter].
 */
internal object ViewBoundsWriter {

    val boundsMap: SortDirection

    private val edgeKeys: Array<Edge>

    init {
        val map = IntKeyMap<Edge>(8)
        val defaults = Edge.defaults
        map.set(ConstraintIds.EdgeIds.leftId(), defaults.left())
        map.set(ConstraintIds.EdgeIds.topId(), defaults.top())
        map.set(ConstraintIds.EdgeIds.rightId(), defaults.right())
        map.set(ConstraintIds.EdgeIds.bottomId(), defaults.bottom())
        map.set(ConstraintIds.EdgeIds.centerXId(), defaults.centerX())
        map.set(ConstraintIds.EdgeIds.centerYId(), defaults.centerY())
        map.set(ConstraintIds.EdgeIds.baselineId(), defaults.baseline())
        map.set(ConstraintIds.EdgeIds.endId(), defaults.end())
        boundsMap = map

        edgeKeys = arrayOf(
            defaults.left(),
            defaults.top(),
            defaults.right(),
            defaults.baseline(),
            defaults.centerX(),
            defaults.centerY(),
            defaults.bottom(),
            defaults.start(),
            defaults.end()
        )
    }

    private fun writeEdges(writer: RenderWriter, edgeIndex: EdgeIndex, packed: Long, w: Int, h: Int) {
        // Packed as 16-bit left, top, right and bottom insets; the unspecified value writes nothing.
        if(PackedInsets.isEqual(packed, unspecifiedInsets()))return

        writer.write(edgeIndex.left(), ((packed ushr 48) and 0xffffL).toInt())
        writer.write(edgeIndex.top(), ((packed ushr 32) and 0xffffL).toInt())
        // Right and bottom are stored as distances from the far side, so with width 400 and a
        // right inset of 16 the written right is 384.
        writer.write(edgeIndex.right(), w - ((packed ushr 16) and 0xffffL).toInt())
        writer.write(edgeIndex.bottom(), h - (packed and 0xffffL).toInt())
    }

    fun writeBounds(writer: RenderWriter, metrics: LayoutNode) {
        val bitcode = writer.coordinates().size()
        val edges = metrics.edgeState().valueMap()
        // Size packed as width in the high 32 bits and height in the low 32 bits.
        val width = (bitcode shr 32).toInt()
        // For example a size of 0x0000019000000320 gives width 400 and height 800.
        val height = (bitcode and 0xffffffffL).toInt()

        var w = writer
        for (edge in edgeKeys) {
            // Each listed edge must have a value in the edge state; a missing one throws
            // IllegalStateException.
            val value = checkNotNull(edges.get(edge)) as EdgeValue
            writeEdges(w, edge.currentEdges(), value.currentInsets(), width, height)
            // Source and target insets are written only while the value reports a transition.
            if (value.hasTransition()) {
                writeEdges(w, value.sourceEdges(), value.sourceInsets(), width, height)
                writeEdges(w, value.targetEdges(), value.targetInsets(), width, height)
            }
            writeEdges(w, edge.maximumEdges(), value.maximumInsets(), width, height)
        }

        val textData = metrics.rectStates()
        // With no rect states the method ends after the edges.
        if(!textData.isNotEmpty())return

        val texts = metrics.rectEdges()
        val content = textData.content
        val size = textData.size
        // Rect states and rect edge indexes are paired by position, so both must hold at least
        // size entries.
        for (myBound in 0 until size) {
            val state = content[myBound] as MutableState<*>
            val edgeIndex = texts[myBound] as EdgeIndex
            val rect = state.value as Rect
            w.write(edgeIndex.left(), rect.left)
            w.write(edgeIndex.top(), rect.top)
            w.write(edgeIndex.right(), rect.right)
            w.write(edgeIndex.bottom(), rect.bottom)
        }
    }
}
