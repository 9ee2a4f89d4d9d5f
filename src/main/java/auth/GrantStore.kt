package auth

import com.misatix.winter_orb.features.common.services.GameKeeper.PlayerDto

/**
 * Persistent storage of the refresh token, the grant JSON and the player. SharedTokenStore keeps
 * them encrypted in preferences.
 */
interface GrantStore {
    /**
     * The saved refresh token, or null when none is saved or it cannot be decrypted.
     */
    fun get(): String?

    /**
     * A null token leaves any saved token in place.
     */
    fun setRefreshToken(token: String?)

    /**
     * The saved grant JSON, or null when none is saved or it cannot be decrypted.
     */
    fun getPersistedGrant(): String?

    /**
     * A null JSON removes the saved grant and its creation time.
     */
    fun saveGrantJson(grantJson: String?, creationTimeMillis: Long)

    /**
     * Never null: fields never saved read as "".
     */
    fun getPlayer(): PlayerDto

    /**
     * A null player is ignored.
     */
    fun setPlayer(playerDto: PlayerDto?)

    /**
     * Removes the token, the grant and the player.
     */
    fun clear()
}
