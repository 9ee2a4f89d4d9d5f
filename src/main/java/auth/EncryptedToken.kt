package auth

/**
 * The result of TokenCipher.encrypt: the ciphertext and the IV it was made with. Both stay null
 * when encryption failed.
 */
class EncryptedToken(var cipherText: ByteArray?, var iv: ByteArray?)
