/*
 * Returns a newly constructed platform CloseGuard on every call to create.
 */
package app.closeguard;

import android.util.CloseGuard;

public abstract class CloseGuardFactory {
    public static CloseGuard create() {
        return new CloseGuard();
    }
}
