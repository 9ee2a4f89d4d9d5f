/*
 * Returns System.identityHashCode, which ignores any overridden hashCode and gives 0 for null.
 */
package app.compose;

public abstract class IdentityUtils {

    public static final int identityHash(Object $this$identityHash) {
        return System.identityHashCode($this$identityHash);
    }
}
