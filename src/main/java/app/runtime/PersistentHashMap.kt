package app.runtime

import q0.J_2
import q0.P_2
import q0.b1_2
import q0.v2_2
import v0.d_2
import v0.f_2
import v0.t_2
import x0.e_2

/**
 * An immutable map. n returns a new map and leaves this one unchanged.
 */
class PersistentHashMap(
    node: t_2<J_2<Any?>, v2_2<Any?>>,
    size: Int
) : d_2<J_2<Any?>, v2_2<Any?>>(node, size), b1_2 {

    override fun containsKey(key: J_2<Any?>): Boolean = super.containsKey(key)
    override fun containsValue(value: v2_2<Any?>): Boolean = super.containsValue(value)
    override fun get(key: J_2<Any?>): v2_2<Any?>? = super.get(key)
    override fun getOrDefault(key: J_2<Any?>, defaultValue: v2_2<Any?>): v2_2<Any?> =
        super.getOrDefault(key, defaultValue)

    override fun n(key: J_2<Any?>, value: v2_2<Any?>): b1_2 {
        // A null result returns this same map. Otherwise size changes by p.b().
        val p = v().P(key.hashCode(), key, value, 0) ?: return this
        return PersistentHashMap(p.a(), size + p.b())
    }

    override fun b(j: J_2<Any?>): Any? {
        return P_2.b(this, j)
    }

    companion object {
        /**
         * One shared instance, so empty() always returns the same object.
         */
        private val EMPTY = PersistentHashMap(t_2.e.a() as t_2<J_2<Any?>, v2_2<Any?>>, 0)

        fun empty(): PersistentHashMap = EMPTY
    }

    override fun builder(): Builder {
        return Builder(this)
    }

    class Builder(map: PersistentHashMap): f_2<J_2<Any?>, v2_2<Any?>>(map), b1_2.a_2 {
        private var owner: PersistentHashMap = map

        override fun h(): d_2<J_2<Any?>, v2_2<Any?>> = build()

        override fun containsKey(key: J_2<Any?>): Boolean = super.containsKey(key)
        override fun containsValue(value: v2_2<Any?>): Boolean = super.containsValue(value)
        override fun get(key: J_2<Any?>): v2_2<Any?>? = super.get(key)
        override fun getOrDefault(key: J_2<Any?>, defaultValue: v2_2<Any?>): v2_2<Any?> =
            super.getOrDefault(key, defaultValue)
        override fun remove(key: J_2<Any?>): v2_2<Any?>? = super.remove(key)

        override fun build(): PersistentHashMap {
            // An unchanged node returns the existing map. Otherwise a new map is built, and owner
            // keeps it so a repeated build returns that same object.
            owner = if (j() === owner.v()) {
                owner
            } else {
                r(e_2())
                PersistentHashMap(j(), size)
            }
            return owner
        }
    }
}
