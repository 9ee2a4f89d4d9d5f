package app.graphql.operations

import A3.b_2
import A3.d
import A3.k_2
import A3.t_2
import A3.w_2
import E3.g_2
import app.graphql.adapter.RemoveTeamMemberResultAdapter
import adapter.TeamInputAdapter
import app.draft2.TeamFields
import app.event.query.TeamPlayerInput

/**
 * teamPlayer is an input object, so equality and hashing depend on TeamPlayerInput's own equals
 * and hashCode.
 */
class RemoveTeamMemberMutation(
  val eventId: String,
  val teamCode: String,
  val teamPlayer: TeamPlayerInput,
) : t_2<RemoveTeamMemberMutation.Data> {
  override fun a(writer: g_2, customScalarAdapters: k_2) {
    // GraphQL binds variables by name, so the names TeamInputAdapter writes must match $eventId,
    // $teamCode and $teamPlayer in document().
    TeamInputAdapter.writeTo(writer, customScalarAdapters, this)
  }

  override fun b(): b_2<Data> =
      RemoveTeamMemberResultAdapter.d()

  override fun c(): String = Companion.document()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RemoveTeamMemberMutation) return false
    if (eventId != other.eventId) return false
    if (teamCode != other.teamCode) return false
    if (teamPlayer != other.teamPlayer) return false
    return true
  }

  override fun hashCode(): Int {
    var result = eventId.hashCode()
    result = 31 * result + teamCode.hashCode()
    result = 31 * result + teamPlayer.hashCode()
    return result
  }

  override fun id(): String =
      "403973233a62743f77d285995e31435a5957722b7af529d70cb7b95e13615092"

  override fun name(): String = "removeTeamMember"

  override fun toString(): String =
      "RemoveTeamMemberMutation(eventId=" + eventId + ", teamCode=" + teamCode + ", teamPlayer=" +
      teamPlayer + ")"

  companion object {
    /**
     * Reservation is declared on Registration but leaves out id, so reservations come back without
     * ids while registrations carry them. TeamFields spreads both fragments, so both must be
     * defined alongside it.
     */
    fun document(): String =
        "mutation removeTeamMember(\$eventId: ID!, \$teamCode: String!, \$teamPlayer: TeamPlayerInput!) { removeTeamMember(eventId: \$eventId, teamCode: \$teamCode, teamPlayer: \$teamPlayer) { __typename ...TeamFields } }  fragment Registration on Registration { id personaId displayName firstName lastName }  fragment Reservation on Registration { personaId displayName firstName lastName }  fragment TeamFields on TeamPayload { id eventId teamCode isLocked isRegistered registrations { __typename ...Registration } reservations { __typename ...Reservation } }"
  }

  /**
   * Unlike the other operations here, removeTeamMember is non-null, so hashCode below calls it
   * directly with no null fallback.
   */
  class Data(
    val removeTeamMember: RemoveTeamMember,
  ) : w_2.a_2 {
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
