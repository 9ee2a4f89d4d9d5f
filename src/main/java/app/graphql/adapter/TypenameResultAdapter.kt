package app.graphql.adapter

import app.draft2.RegistrationAdapter
import app.graphql.operations.PlayerRegisteredSubscription

/**
 * Custom adapter for PlayerRegisteredSubscription.AddedPlayer that uses fragment-based definition.
 */
object TypenameResultAdapter : A3.b_2<PlayerRegisteredSubscription.AddedPlayer> {
    private val RESPONSE_KEYS = listOf("__typename")

    /**
     * Reads __typename first, then passes the same reader to RegistrationAdapter so the
     * registration fragment is built from the same object.
     */
    override fun fromJson(reader: E3.f_2, customScalarAdapters: A3.k_2): PlayerRegisteredSubscription.AddedPlayer {
        var typename: String? = null

        // Index 0 is the only one that stores a value; any other result ends the loop.
        while (true) {
            when (reader.Y0(RESPONSE_KEYS)) {
                0 -> typename = A3.d_2.a.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Rewind to read the fragment fields from the same object
        reader.k()
        val fragment_registration = RegistrationAdapter.fromJson(reader, customScalarAdapters)
        // typename!! throws when no __typename field was read.
        return PlayerRegisteredSubscription.AddedPlayer(
            typename = typename!!,
            registration = fragment_registration
        )
    }

    override fun toJson(writer: E3.g_2, customScalarAdapters: A3.k_2, `value`: PlayerRegisteredSubscription.AddedPlayer) {
        // __typename is written before the fragment fields, the same order fromJson reads them.
        writer.i1("__typename")
        A3.d_2.a.toJson(writer, customScalarAdapters, value.typename)
        // Write fragment fields
        RegistrationAdapter.toJson(writer, customScalarAdapters, value.registration)
    }
}
