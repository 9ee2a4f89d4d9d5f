/*
 * Describes the lockTeam GraphQL mutation for an Apollo client. The two constructor arguments are
 * its variables: serializeVariables hands the whole object to TeamInputAdapter to write them, and
 * adapter() supplies LockTeamDataAdapter to read the response into Data. That response wraps a
 * LockTeam, whose team details arrive through the TeamFields fragment. equals and hashCode use
 * both arguments, so two mutations for the same event and team compare equal.
 */
package app.graphql.operations

import app.draft2.TeamFields
import app.graphql.adapter.LockTeamDataAdapter
import app.graphql.adapter.TeamInputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

class LockTeamMutation(
  val eventId: String,
  val teamCode: String,
) : Mutation<LockTeamMutation.Data> {
  override fun id(): String = "a1a674fe78e31f394ae8e775a555948ad691bc88d582c17cd6a1c97939f203aa"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "lockTeam"
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    TeamInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = LockTeamDataAdapter.obj()

  override fun toString(): String = "LockTeamMutation(eventId=$eventId, teamCode=$teamCode)"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LockTeamMutation) return false

    if (eventId != other.eventId) return false
    if (teamCode != other.teamCode) return false

    return true
  }

  override fun hashCode(): Int {
    // Mixes both fields with the multiplier 31. For example, hashes 97 and 98 give 31*97+98 =
    // 3105.
    var result = eventId.hashCode()
    result = 31 * result + teamCode.hashCode()
    return result
  }

  data class Data(
    val lockTeam: LockTeam,
  ) : Mutation.Data

  data class LockTeam(
    val __typename: String,
    val teamFields: TeamFields,
  )

  companion object {
    /**
     * ${'$'} puts a literal dollar sign in the text, so the GraphQL variables are not read as
     * Kotlin templates. The Registration and Reservation fragments are included because TeamFields
     * spreads them, and GraphQL rejects a document that uses an undefined fragment.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "mutation lockTeam(${'$'}eventId: ID!, ${'$'}teamCode: String!) { lockTeam(eventId: ${'$'}eventId, teamCode: ${'$'}teamCode) { __typename ...TeamFields } }  fragment Registration on Registration { id personaId displayName firstName lastName }  fragment Reservation on Registration { personaId displayName firstName lastName }  fragment TeamFields on TeamPayload { id eventId teamCode isLocked isRegistered registrations { __typename ...Registration } reservations { __typename ...Reservation } }"
  }
}
