package app.events

import api.ApiRequest

/**
 * Same shape as FetchRequest; only the class tells the two apart.
 */
class SubmitRequest(
    val request : ApiRequest
) : RequestEvent
