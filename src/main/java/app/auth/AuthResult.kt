/*
 * Immutable outcome of one AuthManager step: the grant if any, a success flag, and a code that is
 * either an HTTP status or one of AuthManager's own codes (1000 and 1200 for no in-memory grant or
 * saved token, 20 and 30 for its fallback results).
 */
package app.auth

import com.misatix.winter_orb.features.common.services.Platform.GrantDto

class AuthResult(grant: GrantDto?, isSuccessful: Boolean, code: Int) {
    val grant: GrantDto?
    val isSuccessful: Boolean
    val code: Int

    init {
        this.grant = grant
        this.isSuccessful = isSuccessful
        this.code = code
    }

    /**
     * Equality covers all three fields and compares grants with their own equals; hashCode
     * combines the same fields, so equal results hash alike.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is AuthResult) return false
        val that = o
        if (if (this.grant != null) this.grant != that.grant else that.grant != null) return false
        if (this.isSuccessful != that.isSuccessful) return false
        return this.code == that.code
    }

    override fun hashCode(): Int {
        var result = if (this.grant != null) this.grant.hashCode() else 0
        result = 31 * result + isSuccessful.hashCode()
        result = 31 * result + code
        return result
    }

    override fun toString(): String {
        return "AuthReturnObject(grant=" + this.grant + ", isSuccessful=" + this.isSuccessful + ", code=" + this.code + ")"
    }
}
