package app.event.query

import app.input.OptionalInput
import app.input.OptionalInput.Absent

/**
 * title, pairingType and gamesToWin are required; every other field defaults to Absent.
 */
data class CreatePrivateEventInput(
    val title: String,
    val description: OptionalInput<String?> = Absent,
    val eventFormatId: OptionalInput<String?> = Absent,
    val pairingType: PairingType,
    val gamesToWin: Int,
    val scheduledStartDateTime: OptionalInput<String?> = Absent
)
