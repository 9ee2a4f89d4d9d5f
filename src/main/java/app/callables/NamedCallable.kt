/*
 * Wraps a Callable and delegates call to it, exposing a lowercase name in which NameFormat pattern
 * matches become underscores.
 */
package app.callables

import java.util.Locale
import java.util.concurrent.Callable

class NamedCallable(name: String, private val callable: Callable<Any>) : Callable<Any>, Named {

    override fun call(): Any {
        return callable.call()
    }

    override val name: String = NameFormat.pattern().replace(name, "_").lowercase(Locale.US)
}
