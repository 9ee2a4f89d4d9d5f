package app.events

import api.ApiRequest

/**
 * Wraps an ApiRequest; only its type sets it apart from SubmitRequest.
 */
class FetchRequest(
    val request : ApiRequest
) : RequestEvent
