package app.webview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import logging.Logger

object WebViewHelper {
    /**
     * Keeps a page load inside the web view only when its URL starts with one of allowedUrls. Any
     * other link opens in the app that handles it, or is dropped when no app does.
     */
    @JvmStatic
    fun setup(webView: WebView, allowedUrls: List<String>) {
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                if (allowedUrls.any { url.startsWith(it) }) {
                    return false
                }
                try {
                    view.context.startActivity(Intent(Intent.ACTION_VIEW, request.url))
                } catch (e: ActivityNotFoundException) {
                    Logger.logError(e, url)
                }
                return true
            }
        }
    }
}
