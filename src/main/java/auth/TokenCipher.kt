/*
 * Encrypts and decrypts strings with AES-GCM, using a key kept in the Android Keystore under an
 * alias the caller chooses and created on first use. encrypt lets the cipher pick the IV and
 * returns it with the ciphertext; decrypt needs that same IV and alias. Failures are logged and
 * reported as null rather than thrown.
 */
package auth

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import logging.Logger
import java.nio.charset.StandardCharsets
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

class TokenCipher {
    private val provider = "AndroidKeyStore"
    private fun createKey(alias: String): SecretKey {
        val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, provider)
        val keyGenParameterSpec =
            KeyGenParameterSpec.Builder(
                    alias,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                )
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build()
        keyGenerator.init(keyGenParameterSpec)
        return keyGenerator.generateKey()
    }

    // Reuses the key stored under the alias, generating it on first use.
    private fun getKey(alias: String): SecretKey {
        return loadKey(alias) ?: createKey(alias)
    }

    private fun loadKey(alias: String): SecretKey? {
        return try {
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)
            val secretKeyEntry =
                keyStore.getEntry(alias, null) as KeyStore.SecretKeyEntry
            secretKeyEntry.secretKey
        } catch (e: Exception) {
            Logger.e(e)
            null
        }
    }

    fun decrypt(iv: ByteArray?, data: ByteArray?, alias: String): String? {
        return try {
            val key = getKey(alias)
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            // 128 is the tag length in bits. doFinal checks the tag and throws on a wrong key, a
            // wrong IV or altered data.
            val spec = GCMParameterSpec(128, iv)
            cipher.init(Cipher.DECRYPT_MODE, key, spec)
            val decrypted = cipher.doFinal(data)
            String(decrypted, StandardCharsets.UTF_8)
        } catch (e: Exception) {
            Logger.e(e)
            null
        }
    }

    fun encrypt(tokenToEncrypt: String, alias: String): EncryptedToken {
        // Keeps null fields if any step fails, and callers check for that before storing.
        val encryptedToken = EncryptedToken(null, null)
        try {
            val key = getKey(alias)
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            // No IV is passed, so the Keystore generates a fresh random one on each call.
            cipher.init(Cipher.ENCRYPT_MODE, key)
            val iv = cipher.iv
            val textToEncrypt = tokenToEncrypt.toByteArray(StandardCharsets.UTF_8)
            // Output is the plaintext plus a 16-byte tag, so a 40-byte token gives 56 bytes.
            val cipherText = cipher.doFinal(textToEncrypt)
            encryptedToken.iv = iv
            encryptedToken.cipherText = cipherText
        } catch (e: Exception) {
            Logger.e(e)
        }
        return encryptedToken
    }
}
