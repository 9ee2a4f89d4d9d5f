/*
 * Shows a WebView's fullscreen video by adding the view given to onShowCustomView to parent at
 * full size and hiding content, and onHideCustomView undoes both steps. customView keeps the shown
 * view between the two calls so that it can be removed again.
 */
package app.dradaria.ui

import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.FrameLayout

class FullscreenChromeClient(
    private val parent: ViewGroup,
    private val content: ViewGroup
) : WebChromeClient() {
    private val layoutParams = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )
    private var customView: View? = null

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        customView = view

        view?.let {
            it.setLayoutParams(layoutParams)
        }
        parent.addView(view)
        content.visibility = View.GONE
    }

    override fun onHideCustomView() {
        content.visibility = View.VISIBLE
        parent.removeView(customView)
        customView = null
    }
}
