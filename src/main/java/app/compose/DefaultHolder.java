/*
 * Holds one shared FlagValue built with false, which getDefaultValue returns to every caller.
 */
package app.compose;

import app.text.FlagValue;

public abstract class DefaultHolder {

    private static final FlagValue DEFAULT_VALUE = new FlagValue(false);

    public static final FlagValue getDefaultValue() {
        return DEFAULT_VALUE;
    }
}
