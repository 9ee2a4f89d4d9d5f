package app.eventjoin

import com.apollographql.apollo3.api.ApolloResponse

/**
 * Receives the raw reply of a TournamentApi2 request: the whole response, errors included, or the
 * exception that kept it from arriving.
 */
interface Callback {

    fun onResponse(response: ApolloResponse<*>)

    fun onFailure(e: Exception)
}
