package app.config

import android.content.Context

class ApiConfig {
    /**
     * The account platform's base URL from AppDispatchers. It ends in "/", so relative paths can be
     * appended directly.
     */
    fun getBaseUrl(context: Context): String {
        return AppDispatchers.platformBaseUrl
    }
}
