/*
 * Request event wrapping an Apollo request of any operation data type.
 */
package app.events

import com.apollographql.apollo3.api.ApolloRequest

class SubmitRequest(
    val request : ApolloRequest<*>
) : RequestEvent
