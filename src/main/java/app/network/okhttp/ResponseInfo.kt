package app.network.okhttp

import okhttp3.Response
import s5.a_2
import v5.b_2

/**
 * Wraps an OkHttp Response as a b_2 for the delegate's b overload.
 */
class ResponseInfo(
    val response: Response,
    private val internalLogger: a_2
) : b_2 {


    companion object {

    }
}
