/*
 * Builds a ConverterFactories around a Gson instance whose DateTime values are handled by
 * DateTimeTypeConverter; each createApiService call builds a new one.
 */
package app.network

import converter.ConverterFactories
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.misatix.winter_orb.features.common.models.DateTimeTypeConverter
import org.joda.time.DateTime

object ApiClientFactory {
    @JvmStatic
    fun createApiService(): ConverterFactories = ConverterFactories.create(createGson())

    private fun createGson(): Gson =
        GsonBuilder()
            .registerTypeAdapter(DateTime::class.java, DateTimeTypeConverter())
            .create()
}
