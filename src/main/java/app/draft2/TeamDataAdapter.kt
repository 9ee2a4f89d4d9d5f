package app.draft2

import A3.b_2
import A3.d_2
import A3.k_2
import E3.f_2
import E3.g_2

object TeamDataAdapter : b_2<EventJoin.Team> {
  /**
   * Reads the object twice: first for __typename, then from its start again for the fragment
   * fields.
   */
  override fun fromJson(reader: f_2, customScalarAdapters: k_2): EventJoin.Team {
    var __typename: String? = null

    while(true) {
      when(reader.Y0(RESPONSE_NAMES)) {
        0 -> __typename = d_2.a.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Go back so the fragment adapter reads the same object
    reader.k()
    val teamFields = EventRegistrationAdapter.fromJson(reader, customScalarAdapters)

    // Throws if __typename never arrived or was null, because it is required.
    return EventJoin.Team(
        __typename = __typename!!,
        teamFields = teamFields
    )
  }

  override fun toJson(writer: g_2, customScalarAdapters: k_2, value: EventJoin.Team) {
    // Writes __typename, then the fragment fields, into the same object, which matches the two
    // passes in fromJson.
    writer.i1("__typename")
    d_2.a.toJson(writer, customScalarAdapters, value.__typename)
    EventRegistrationAdapter.toJson(writer, customScalarAdapters, value.teamFields)
  }

  val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )
}
