package app.players

import com.misatix.winter_orb.features.common.services.EventReservationService.RegisteredPlayerDto

/**
 * One row of the host lobby's player list. It is a RegisteredPlayerDto, so the list adapter can
 * read it as a PlayerDto or a RegisteredPlayerDto as well.
 */
class PlayerViewModel() : RegisteredPlayerDto() {

    /**
     * A guest typed in by the host. The typed name is kept as the first name, and the row has no
     * persona until the registration answers.
     */
    constructor(name: String, setFocus: Boolean) : this() {
        setFirstName(name)
        setLastName("")
        isSetFocus = setFocus
    }

    /**
     * A player that is registered with a persona.
     */
    constructor(displayName: String, firstName: String?, lastName: String?, personaId: String?) : this() {
        setDisplayName(displayName)
        setFirstName(firstName)
        setLastName(lastName)
        setPersonaId(personaId)
    }
}
