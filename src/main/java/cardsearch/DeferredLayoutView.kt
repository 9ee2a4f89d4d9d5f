/*
 * Sets itself up as a full-width, wrap-height frame and fills itself later by inflating a
 * subclass-chosen layout off the main thread. Work requested before that finishes is queued and
 * replayed once the wrapped content has been added.
 */
package cardsearch

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.asynclayoutinflater.view.AsyncLayoutInflater

abstract class DeferredLayoutView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    private var loaded = false
    private var pendingActions = mutableListOf<(DeferredLayoutView) -> Unit>()
    /**
     * getLayoutId returns this -1 unless a subclass overrides it.
     */
    private val layoutResId: Int = -1

    init {
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        setLayoutParams(layoutParams)
        setPadding(0,0,0,30)
    }

    /**
     * loaded is set before replaying, so an action that calls runWhenInflated runs at once instead
     * of adding to the list being iterated.
     */
    private fun addInflatedView(view: View, resId: Int, parent: ViewGroup?) {
        addView(createContent(view))
        loaded = true
        pendingActions.forEach { it(this) }
        pendingActions.clear()
    }

    open fun getLayoutId(): Int {
        return layoutResId
    }

    // Inflates the layout asynchronously; queued actions run once it is attached
    fun inflateLayout() {
        val inflater = AsyncLayoutInflater(context)
        inflater.inflate(this.getLayoutId(), this) { view, resId, parent -> this.addInflatedView(view, resId, parent) }
    }

    fun runWhenInflated(action: (DeferredLayoutView) -> Unit) {
        if (loaded)
            action(this)
        else
            pendingActions.add(action)
    }

    abstract fun createContent(content: View): View
}
