/*
 * Persists the refresh token, the grant JSON and the player profile in SharedPreferences files
 * named from the package name. Secrets are encrypted through TokenCipher on every write and
 * decrypted on every read, with no in-memory cache. Token and grant share the alias in
 * storageName, so one Keystore key protects both. Writes use apply(), so they reach disk
 * asynchronously while later reads in the process see them at once.
 */
package auth

import android.content.Context
import android.util.Base64
import com.misatix.winter_orb.features.common.services.GameKeeper.PlayerDto
import com.misatix.winter_orb.features.common.services.Platform.TokenStore

/**
 * Keeps the token and the grant encrypted in one preferences file as Base64 ciphertext plus IV.
 * Player fields are kept as plain strings in a second file. As the tournament's TokenStore it holds
 * the same refresh token.
 */
class SharedTokenStore(private val context: Context) : GrantStore, TokenStore {
    /**
     * TokenStore's setter writes the same "token" entry that get() reads back.
     */
    override fun set(token: String) = setRefreshToken(token)

    /**
     * Keystore alias for both token and grant. Changing it makes stored ciphertext undecryptable,
     * and reads then return null.
     */
    private val storageName = "magic_companion_token_storage"
    override fun getPlayer(): PlayerDto {
        val prefs =
            context.getSharedPreferences(
                context.packageName + "_auth_player_dto",
                Context.MODE_PRIVATE
            )
        // Keys that were never written read back as empty strings, so a fresh install yields a
        // PlayerDto with "" in every field instead of nulls.
        val playerDto = PlayerDto()
        playerDto.setDisplayName(prefs.getString("displayName", ""))
        playerDto.setPersonaID(prefs.getString("personaID", ""))
        // The two spellings of the persona key are stored and restored independently of each
        // other.
        playerDto.setPersonaId(prefs.getString("personaId", ""))
        playerDto.setFirstName(prefs.getString("firstName", ""))
        playerDto.setLastName(prefs.getString("lastName", ""))
        playerDto.setEmailAddress(prefs.getString("email", ""))
        playerDto.setExternalID(prefs.getString("externalID", ""))
        playerDto.setCreatedAt(prefs.getString("createdAt", ""))
        playerDto.setAccountId(prefs.getString("accountId", ""))
        return playerDto
    }

    override fun setRefreshToken(token: String?) {
        // A null token returns without touching storage, so any earlier token remains.
        token?.let {
            val sharedPreferences =
                context.getSharedPreferences(
                    context.packageName + "_token_store_preferences",
                    Context.MODE_PRIVATE
                )
            val editor = sharedPreferences.edit()
            val tokenCipher = TokenCipher()
            val encryptedToken = tokenCipher.encrypt(it, storageName)
            val cipherText = encryptedToken.cipherText
            val iv = encryptedToken.iv
            // If encryption failed, TokenCipher returns null fields and nothing is written, so the
            // old token stays in place.
            if (cipherText != null && iv != null) {
                // NO_WRAP keeps the Base64 on one line; for example, a 12-byte IV becomes a
                // 16-character string.
                editor.putString("token", Base64.encodeToString(cipherText, Base64.NO_WRAP))
                editor.putString("iv", Base64.encodeToString(iv, Base64.NO_WRAP))
                editor.apply()
            }
        }
    }

    @Synchronized
    override fun setPlayer(playerDto: PlayerDto?) {
        // A null player is ignored, and the existing profile fields stay.
        if (null != playerDto) {
            val sharedPreferences =
                context.getSharedPreferences(
                    context.packageName + "_auth_player_dto",
                    Context.MODE_PRIVATE
                )
            val editor = sharedPreferences.edit()
            editor.putString("personaId", playerDto.personaId)
            editor.putString("personaID", playerDto.getPersonaID())
            editor.putString("displayName", playerDto.displayNameForHelper)
            editor.putString("firstName", playerDto.firstName)
            editor.putString("lastName", playerDto.lastName)
            editor.putString("email", playerDto.emailAddress)
            editor.putString("externalID", playerDto.externalID)
            editor.putString("createdAt", playerDto.createdAt)
            editor.putString("accountId", playerDto.accountId)
            editor.apply()
        }
    }

    /**
     * Wipes every key in both files, which removes the token, the grant, its creation time and the
     * player fields in one call. Keystore keys are left in place.
     */
    override fun clear() {
        var sharedPreferences =
            context.getSharedPreferences(
                context.packageName + "_token_store_preferences",
                Context.MODE_PRIVATE
            )
        var editor = sharedPreferences.edit()
        editor.clear()
        editor.apply()
        sharedPreferences =
            context.getSharedPreferences(
                context.packageName + "_auth_player_dto",
                Context.MODE_PRIVATE
            )
        editor = sharedPreferences.edit()
        editor.clear()
        editor.apply()
    }

    override fun saveGrantJson(grantJson: String?, creationTimeMillis: Long) {
        val sharedPreferences =
            context.getSharedPreferences(
                context.packageName + "_token_store_preferences",
                Context.MODE_PRIVATE
            )
        val editor = sharedPreferences.edit()
        // A null grant removes its three entries. A failed encryption writes nothing and keeps the
        // earlier grant and creation time.
        if (grantJson != null) {
            val tokenCipher = TokenCipher()
            val encryptedToken = tokenCipher.encrypt(grantJson, storageName)
            val cipherText = encryptedToken.cipherText
            val iv = encryptedToken.iv
            if (cipherText != null && iv != null) {
                editor.putString("grant_json", Base64.encodeToString(cipherText, Base64.NO_WRAP))
                editor.putString("grant_iv", Base64.encodeToString(iv, Base64.NO_WRAP))
                // Creation time is written only together with a successfully encrypted grant, so
                // it matches the ciphertext stored beside it.
                editor.putLong("grant_creation_time", creationTimeMillis)
            }
        } else {
            editor.remove("grant_json")
            editor.remove("grant_iv")
            editor.remove("grant_creation_time")
        }
        editor.apply()
    }

    override fun getPersistedGrant(): String? {
        val sharedPreferences =
            context.getSharedPreferences(
                context.packageName + "_token_store_preferences",
                Context.MODE_PRIVATE
            )
        // Ciphertext and IV must both be present; if either is missing, this is treated as no
        // grant.
        val cipherText = sharedPreferences.getString("grant_json", null)
        val iv = sharedPreferences.getString("grant_iv", null)
        if (cipherText != null && iv != null) {
            val cipherTextBytes = Base64.decode(cipherText, Base64.NO_WRAP)
            val ivBytes = Base64.decode(iv, Base64.NO_WRAP)
            val tokenCipher = TokenCipher()
            // Also returns null when decryption fails, so callers cannot tell a corrupt entry from
            // an empty one.
            return tokenCipher.decrypt(ivBytes, cipherTextBytes, storageName)
        }
        return null
    }

    override fun get(): String? {
        val sharedPreferences =
            context.getSharedPreferences(
                context.packageName + "_token_store_preferences",
                Context.MODE_PRIVATE
            )
        // Reads the entries written by setRefreshToken and set, mirroring getPersistedGrant but
        // with the token keys.
        val cipherText = sharedPreferences.getString("token", null)
        val iv = sharedPreferences.getString("iv", null)
        if (cipherText != null && iv != null) {
            val cipherTextBytes = Base64.decode(cipherText, Base64.NO_WRAP)
            val ivBytes = Base64.decode(iv, Base64.NO_WRAP)
            val tokenCipher = TokenCipher()
            return tokenCipher.decrypt(ivBytes, cipherTextBytes, storageName)
        }
        return null
    }
}
