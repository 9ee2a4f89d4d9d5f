/*
 * Reads a Placeable's size with null counted as 0, and subtracts in a way that leaves
 * Integer.MAX_VALUE untouched.
 */
package app.compose;

import app.layout.Placeable;

import kotlin.ranges.RangesKt;

public abstract class SizeUtils {

    public static final int heightOf(Placeable $this$heightOf) {
        return $this$heightOf != null ? $this$heightOf.getHeight() : 0;
    }

    public static final int widthOf(Placeable $this$widthOf) {
        return $this$widthOf != null ? $this$widthOf.getWidth() : 0;
    }

    public static final int subtractClamped(int $this$subtractClamped, int value) {
        // Integer.MAX_VALUE is returned as is, so subtracting from it never lowers it. Other
        // differences go through RangesKt.e with 0.
        return $this$subtractClamped == Integer.MAX_VALUE ? $this$subtractClamped
                : RangesKt.e($this$subtractClamped - value, 0);
    }
}
