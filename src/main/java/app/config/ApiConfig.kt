package app.config

import android.content.Context

class ApiConfig {
    /**
     * The base URL is a constant ending in "/", so relative paths can be appended directly.
     */
    fun getBaseUrl(context: Context): String {
        return "https://api.platform.example/"
    }
}
