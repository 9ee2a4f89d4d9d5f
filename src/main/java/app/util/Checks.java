package app.util;

import app.function.Callback;

public abstract class Checks {
    /**
     * Returns the value unchanged for inline use, and throws on zero and negatives, naming the
     * argument.
     */
    public static int checkGreaterThanZero(int value, String name) {
        if (value <= 0) {
            throw new IllegalArgumentException(name + " > 0 required but it was " + value);
        }
        return value;
    }

    static final Callback NOOP = new Checks.NoOp();

    // Shared implementation that adds no behaviour of its own.
    static final class NoOp implements Callback {
    }

}
