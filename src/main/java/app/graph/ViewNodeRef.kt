/*
 * Pairs a weakly held view with an optional Node, and compares them by the view the reference
 * currently holds rather than by the reference object.
 */
package app.graph

import java.lang.ref.WeakReference

class ViewNodeRef(
    val viewRef: WeakReference<Any?> = WeakReference(null),
    val node: Node? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ViewNodeRef) return false
        return viewRef.get() == other.viewRef.get() &&
                node == other.node
    }

    override fun hashCode(): Int {
        // Hashes the live referent to match equals, so a cleared reference adds 0.
        var result = viewRef.get()?.hashCode() ?: 0
        result = 31 * result + (node?.hashCode() ?: 0)
        return result
    }
}
