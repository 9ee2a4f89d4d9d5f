/*
 * Adds a JCA provider named "AndroidKeyStore" whose keystore and AES key generator share one map
 * of secret keys by alias. A generator takes its alias from the KeyGenParameterSpec it is
 * initialised with, makes a 256-bit AES key through the JVM's "AES" generator and files it under
 * that alias; the Store answers lookups, listings and deletes from the same map. install has to
 * run before the app asks for either service, and keys stay in the map across every boot of one
 * test JVM.
 */
package start

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * The device's "AndroidKeyStore" for secret keys, which Robolectric lacks: keys generated under
 * an alias (KeyGenParameterSpec) and read back by that alias, kept for the life of the test JVM.
 */
object DeviceKeyStore : Provider("AndroidKeyStore", "1.0", "The device's keystore, for secret keys") {
    /**
     * A concurrent map shared by every Generator and Store instance, so keys made on one thread
     * are found from another without locking.
     */
    private val secretKeys = ConcurrentHashMap<String, SecretKey>()

    /**
     * The JCA finds a service by its "Type.Algorithm" key and builds the named class reflectively,
     * which is why both are public classes with no-arg constructors.
     */
    init {
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyGenerator.AES", Generator::class.java.name)
    }

    fun install() {
        // The name check makes a second boot a no-op; addProvider puts the provider last, so a
        // plain KeyGenerator.getInstance("AES") in engineGenerateKey reaches a built-in generator
        // rather than this one.
        if (Security.getProvider(name) == null) Security.addProvider(this)
    }

    class Generator : KeyGeneratorSpi() {
        private var alias: String? = null

        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            // Any other spec type throws ClassCastException; a null spec makes the cast fail with
            // a TypeCastException-style error, since the cast is not nullable.
            alias = (params as KeyGenParameterSpec).keystoreAlias
        }

        override fun engineInit(random: SecureRandom?) = throw UnsupportedOperationException("needs a KeyGenParameterSpec")

        /**
         * A size-only init goes the same way as a random-only one, so every generator needs a spec
         * before it makes a key.
         */
        override fun engineInit(keysize: Int, random: SecureRandom?) = engineInit(random)

        /**
         * A key made under an alias already in the map replaces the old one; alias!! throws if
         * engineInit with a spec never ran.
         */
        override fun engineGenerateKey(): SecretKey =
            KeyGenerator.getInstance("AES").apply { init(256) }.generateKey().also { secretKeys[alias!!] = it }
    }

    class Store : KeyStoreSpi() {
        /**
         * The password is ignored: every key is returned to any caller that names its alias.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = secretKeys[alias]
        override fun engineGetEntry(alias: String, protection: KeyStore.ProtectionParameter?): KeyStore.Entry? =
            secretKeys[alias]?.let { KeyStore.SecretKeyEntry(it) }
        override fun engineContainsAlias(alias: String) = secretKeys.containsKey(alias)
        override fun engineIsKeyEntry(alias: String) = secretKeys.containsKey(alias)
        override fun engineDeleteEntry(alias: String) { secretKeys.remove(alias) }
        /**
         * Enumerates a copy of the aliases, so later changes to the map do not disturb a caller's
         * iteration.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(secretKeys.keys.toList())
        override fun engineSize() = secretKeys.size
        /**
         * Load and store do nothing, so KeyStore.load(null) succeeds and the keys live only in the
         * map.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = null
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate?): String? = null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            // Only secret keys can be set; any other Key type throws ClassCastException here.
            secretKeys[alias] = key as SecretKey
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray?, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate?) = throw UnsupportedOperationException()
    }
}
