package app.network2

import android.content.Context
import android.net.ConnectivityManager
import com.misatix.winter_orb.features.common.errors.NoConnectivityException
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class NetworkConnectivityInterceptor(private val context: Context) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Fails before the request is sent, so no connection is attempted while offline.
        if (!isNetworkConnected(context)) {
            throw NoConnectivityException()
        }

        // Proceeds with an unmodified copy of the request.
        val request = chain.request().newBuilder().build()
        return chain.proceed(request)
    }

    companion object {
        /**
         * Checks if the device is currently connected to the network.
         *
         * @param context The context used to look up the connectivity service
         * @return `true` if connected, `false` otherwise
         */
        fun isNetworkConnected(context: Context): Boolean {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE)
            // A missing or unexpected service counts as disconnected.
            if (connectivityManager !is ConnectivityManager) return false

            // Null when there is no active network.
            val networkInfo = connectivityManager.activeNetworkInfo
            return networkInfo != null && networkInfo.isConnected
        }
    }
}
