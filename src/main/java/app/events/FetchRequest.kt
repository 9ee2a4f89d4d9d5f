package app.events

import com.apollographql.apollo3.api.ApolloRequest

/**
 * Wraps an ApolloRequest; only its type sets it apart from SubmitRequest.
 */
class FetchRequest(
    val request : ApolloRequest<*>
) : RequestEvent
