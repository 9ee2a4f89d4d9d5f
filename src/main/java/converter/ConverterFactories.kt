package converter

import com.google.gson.Gson
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type

/**
 * The JSON converter of the app's Retrofit clients: request and response bodies go through Gson.
 * create() uses a default Gson; create(gson) one configured by the caller, such as
 * ApiClientFactory's with its DateTime adapter.
 */
class ConverterFactories private constructor(gson: Gson) : Converter.Factory() {
    private val gsonFactory: GsonConverterFactory = GsonConverterFactory.create(gson)

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        return gsonFactory.responseBodyConverter(type, annotations, retrofit)
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        return gsonFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
    }

    companion object {
        @JvmStatic
        fun create(): ConverterFactories = create(Gson())

        @JvmStatic
        fun create(gson: Gson): ConverterFactories = ConverterFactories(gson)
    }
}
