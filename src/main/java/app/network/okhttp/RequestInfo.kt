package app.network.okhttp

import okhttp3.Request
import v5.a_2

/**
 * Wraps an OkHttp Request as an a_2; DelegatingErrorResolver unwraps it again.
 */
class RequestInfo(val request: Request) : a_2 {

}
