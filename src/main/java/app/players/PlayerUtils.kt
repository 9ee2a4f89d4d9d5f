package app.players

import app.auth.AuthModel
import app.navigation.SessionStore
import app.shared.PlayerNameFormatter
import com.misatix.winter_orb.features.common.services.EventReservationService.RegisteredPlayerDto

/**
 * Helpers for the host lobby's player rows.
 */
object PlayerUtils {

    /**
     * A row for the signed-in player, who adds themselves to the lobby: it carries the persona id,
     * the names and the display name of authModel's player. index counts the rows added in one go
     * and listSize is the number of rows already in the list; the row itself does not depend on
     * them. Without an auth model the row is empty.
     */
    @Suppress("UNUSED_PARAMETER")
    fun createPlayerViewModel(index: Int, listSize: Int, authModel: AuthModel?): PlayerViewModel {
        val player = authModel?.player ?: return PlayerViewModel()
        return PlayerViewModel(
            player.getDisplayNameForHelper(),
            player.getFirstName(),
            player.getLastName(),
            player.getPersonaId()
        )
    }

    /**
     * True when a row of the list has this persona id, compared without case. A null list has
     * none.
     */
    fun containsPersonaId(players: List<PlayerViewModel>?, personaId: String): Boolean {
        return players?.any { it.getPersonaId().equals(personaId, ignoreCase = true) } ?: false
    }

    /**
     * A copy of the row as the dto the registration requests are built from.
     */
    fun toRegisteredDto(playerViewModel: PlayerViewModel): RegisteredPlayerDto {
        val dto = RegisteredPlayerDto()
        dto.setPersonaId(playerViewModel.getPersonaId())
        dto.setDisplayName(playerViewModel.getDisplayNameForHelper())
        dto.setFirstName(playerViewModel.getFirstName())
        dto.setLastName(playerViewModel.getLastName())
        dto.registrationId = playerViewModel.registrationId
        return dto
    }

    /**
     * Sets isValid on every row: a row is invalid when its name, formatted as the list shows it
     * (display names for online events), is blank or equals another row's name, ignoring case.
     */
    fun validatePlayers(isOnline: Boolean, players: List<RegisteredPlayerDto?>) {
        val formatter = PlayerNameFormatter()
        val names = players.map { formatter.formatDtoPlayer(isOnline, false, it).trim() }
        players.forEachIndexed { index, player ->
            if (player != null) {
                val name = names[index]
                val duplicates = names.count { it.equals(name, ignoreCase = true) }
                player.isValid = name.isNotEmpty() && duplicates == 1
            }
        }
    }

    /**
     * Whether names show as display names: true when the hosted event is online (falls back to
     * the joined event when nothing is hosted).
     */
    fun isFeatureEnabled(): Boolean =
        SessionStore.hostFlow.value?.eventObject?.isOnline ?: isDraftEnabled()

    /**
     * Whether names show as display names in the joined event: true when it is online.
     */
    fun isDraftEnabled(): Boolean = SessionStore.joinFlow.value?.joinEventObject?.isOnline ?: false
}
