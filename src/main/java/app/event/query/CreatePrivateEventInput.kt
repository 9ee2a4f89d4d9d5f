/*
 * Holds input for creating a private event, where title, pairing type and games to win are
 * required and the other fields default to Absent.
 */
package app.event.query

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Optional.Absent

data class CreatePrivateEventInput(
    val title: String,
    val description: Optional<String?> = Absent,
    val eventFormatId: Optional<String?> = Absent,
    val pairingType: PairingType,
    val gamesToWin: Int,
    val scheduledStartDateTime: Optional<String?> = Absent
)
