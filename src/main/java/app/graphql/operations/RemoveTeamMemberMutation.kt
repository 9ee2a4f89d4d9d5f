/*
 * Builds the request that takes a player off a team in an event and returns the team's updated
 * state. TeamInputAdapter2 writes the three variables from this object. document() supplies the
 * query text, including the TeamFields fragment and the Registration and Reservation fragments it
 * spreads. RemoveTeamMemberResultAdapter reads the reply into Data and then RemoveTeamMember. Here
 * the result field is a non-null Kotlin type, so a Data instance always holds a RemoveTeamMember.
 */
package app.graphql.operations

import app.graphql.adapter.RemoveTeamMemberResultAdapter
import app.graphql.adapter.TeamInputAdapter2
import app.draft2.TeamFields
import app.event.query.TeamPlayerInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType

/**
 * teamPlayer is an input object, so whether two requests with the same event and team compare
 * equal depends on its own equals.
 */
class RemoveTeamMemberMutation(
  val eventId: String,
  val teamCode: String,
  val teamPlayer: TeamPlayerInput,
) : Mutation<RemoveTeamMemberMutation.Data> {
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // GraphQL binds variables by name, so the names TeamInputAdapter2 writes must match $eventId,
    // $teamCode and $teamPlayer in document().
    TeamInputAdapter2.writeTo(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> =
      RemoveTeamMemberResultAdapter.obj()

  override fun document(): String = Companion.document()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RemoveTeamMemberMutation) return false
    if (eventId != other.eventId) return false
    if (teamCode != other.teamCode) return false
    if (teamPlayer != other.teamPlayer) return false
    return true
  }

  /**
   * Folds the three hashes in order. With hashes 1, 2 and 3 the result is (31*1+2)*31+3 = 1026.
   */
  override fun hashCode(): Int {
    var result = eventId.hashCode()
    result = 31 * result + teamCode.hashCode()
    result = 31 * result + teamPlayer.hashCode()
    return result
  }

  override fun id(): String =
      "403973233a62743f77d285995e31435a5957722b7af529d70cb7b95e13615092"

  override fun name(): String = "removeTeamMember"
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  override fun toString(): String =
      "RemoveTeamMemberMutation(eventId=" + eventId + ", teamCode=" + teamCode + ", teamPlayer=" +
      teamPlayer + ")"

  companion object {
    /**
     * Registration and Reservation select the same person fields, except that only Registration
     * asks for id. TeamFields uses Registration for registrations and Reservation for
     * reservations.
     */
    fun document(): String =
        "mutation removeTeamMember(\$eventId: ID!, \$teamCode: String!, \$teamPlayer: TeamPlayerInput!) { removeTeamMember(eventId: \$eventId, teamCode: \$teamCode, teamPlayer: \$teamPlayer) { __typename ...TeamFields } }  fragment Registration on Registration { id personaId displayName firstName lastName }  fragment Reservation on Registration { personaId displayName firstName lastName }  fragment TeamFields on TeamPayload { id eventId teamCode isLocked isRegistered registrations { __typename ...Registration } reservations { __typename ...Reservation } }"
  }

  /**
   * removeTeamMember is non-null, so hashCode calls its hashCode directly with no fallback to 0.
   */
  class Data(
    val removeTeamMember: RemoveTeamMember,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (removeTeamMember != other.removeTeamMember) return false
      return true
    }

    override fun hashCode(): Int {
      var result = removeTeamMember.hashCode()
      return result
    }

    override fun toString(): String =
        "Data(removeTeamMember=" + removeTeamMember + ")"
  }

  /**
   * Wraps the reply's __typename and the parsed TeamFields, which carry teamCode, isLocked,
   * isRegistered and the registration and reservation lists.
   */
  class RemoveTeamMember(
    val typename: String,
    val teamFields: TeamFields,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is RemoveTeamMember) return false
      if (typename != other.typename) return false
      if (teamFields != other.teamFields) return false
      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + teamFields.hashCode()
      return result
    }

    override fun toString(): String =
        "RemoveTeamMember(__typename=" + typename + ", teamFields=" + teamFields + ")"
  }
}
