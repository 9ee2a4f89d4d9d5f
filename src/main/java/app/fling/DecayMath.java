/*
 * Supplies a fixed exponent, ln(0.78)/ln(0.9) ≈ 2.358, and a density-dependent scale, density ×
 * 386.0878 × 160 × factor. FlingCalculator combines the two into fling distance and duration.
 */
package app.fling;

public abstract class DecayMath {
    private static final float DECELERATION_RATE = (float) (Math.log(0.78d) / Math.log(0.9d));

    public static final float getDecelerationRate() {
        return DECELERATION_RATE;
    }

    private static final float gravityScaled(float factor, float density) {
        return (density * 386.0878f) * 160.0f * factor;
    }

    public static final float scaledValue(float factor, float density) {
        return gravityScaled(factor, density);
    }
}
