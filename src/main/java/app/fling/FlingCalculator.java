/*
 * Turns a fling's starting velocity into a travel distance and a duration in milliseconds, and
 * wraps both in FlingInfo, which replays the fling over time by sampling SplineLookup's curve.
 * Every result starts from logDistanceRatio, the log of |velocity| × 0.35 over the coefficient
 * friction × scaledFriction. With DecayMath's exponent r, distance is coefficient × e^(r/(r−1) ·
 * log) and duration is e^(log/(r−1)) seconds. The velocity's sign is dropped here and reapplied
 * only inside FlingInfo.
 */
package app.fling;

import androidx.compose.ui.unit.Density;

public final class FlingCalculator {
    private final float friction;
    private final Density density;
    /**
     * Density-scaled value from DecayMath with factor 0.84, fixed at construction, so a different
     * density needs a new calculator.
     */
    private final float scaledFriction;

    public static final class FlingInfo {
        private final float initialVelocity;
        private final float distance;
        private final long duration;

        public FlingInfo(float initialVelocity, float distance, long duration) {
            this.initialVelocity = initialVelocity;
            this.distance = distance;
            this.duration = duration;
        }

        /**
         * Offset at lowerY milliseconds: the elapsed fraction of duration picks a spline distance
         * coefficient, which is scaled by the total distance and given the velocity's sign. For
         * duration 500, lowerY 250 samples the spline at 0.5, and a non-positive duration samples
         * its end.
         */
        public final float getDistanceAt(long lowerY) {
            float lowerX = duration > 0 ? lowerY / (float) duration : 1f;
            float lowerY2 = SplineLookup.INSTANCE.lookup(lowerX).getDistanceCoefficient();
            return distance * Math.signum(initialVelocity) * lowerY2;
        }

        public final float getVelocityAt(long lowerY) {
            float lowerX = duration > 0 ? lowerY / (float) duration : 1f;
            float lowerY2 = SplineLookup.INSTANCE.lookup(lowerX).getVelocityCoefficient();
            // Spline slope times distance over duration in milliseconds, multiplied by 1000 to
            // give units per second.
            return lowerY2 * Math.signum(initialVelocity) * distance / duration * 1000f;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof FlingInfo) {
                    FlingInfo other = (FlingInfo) obj;
                    return Float.compare(initialVelocity, other.initialVelocity) == 0 &&
                            Float.compare(distance, other.distance) == 0 &&
                            duration == other.duration;
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return (Float.hashCode(initialVelocity) * 31 +
                    Float.hashCode(distance)) * 31 +
                    Long.hashCode(duration);
        }

        @Override
        public String toString() {
            return "FlingInfo(initialVelocity=" + initialVelocity +
                    ", distance=" + distance +
                    ", duration=" + duration + ")";
        }
    }

    public FlingCalculator(float friction, Density density) {
        this.friction = friction;
        this.density = density;
        this.scaledFriction = computePhysicalCoefficient(density);
    }

    private final float computePhysicalCoefficient(Density density) {
        return DecayMath.scaledValue(0.84f, density.getDensity());
    }

    private final double logDistanceRatio(float velocity) {
        return SplineLookup.INSTANCE.logOfDecayRatio(velocity, this.friction * this.scaledFriction);
    }

    public final float velocityAt(float velocity) {
        // Returns the unsigned fling distance; a velocity of 0 gives a log of −∞ and therefore a
        // distance of 0.
        double dLogDistanceRatio = logDistanceRatio(velocity);
        double deceleration = DecayMath.getDecelerationRate() / (DecayMath.getDecelerationRate() - 1.0);
        return (float) ((this.friction * this.scaledFriction) * Math.exp(deceleration * dLogDistanceRatio));
    }

    /**
     * Duration in milliseconds, truncated; zero velocity gives e^−∞ = 0 ms, which FlingInfo treats
     * as a finished fling.
     */
    public final long durationAt(float velocity) {
        return (long) (Math.exp(logDistanceRatio(velocity) / (DecayMath.getDecelerationRate() - 1.0)) * 1000.0d);
    }

    public final FlingInfo flingInfoAt(float velocity) {
        // Computes the log once and derives distance and duration the same way velocityAt and
        // durationAt do, keeping the signed velocity for FlingInfo.
        double dLogDistanceRatio = logDistanceRatio(velocity);
        double deceleration = DecayMath.getDecelerationRate() / (DecayMath.getDecelerationRate() - 1.0);
        return new FlingInfo(
                velocity,
                (float) ((this.friction * this.scaledFriction) * Math.exp(deceleration * dLogDistanceRatio)),
                (long) (Math.exp(dLogDistanceRatio / (DecayMath.getDecelerationRate() - 1.0)) * 1000.0d)
        );
    }
}
