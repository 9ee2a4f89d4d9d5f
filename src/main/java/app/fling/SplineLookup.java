/*
 * Samples a precomputed curve of fling progress: lookup maps an elapsed fraction of a fling to a
 * distance coefficient and its slope, which FlingInfo scales into position and velocity. The
 * tables are filled once in the static initializer through SplineTableBuilder. logOfDecayRatio
 * supplies the log term that FlingCalculator turns into distance and duration.
 */
package app.fling;

import kotlin.ranges.RangesKt;

public final class SplineLookup {

    public static final SplineLookup INSTANCE;
    public static final int TABLE_SIZE_SHIFT;
    private static final float[] splinePositions;
    private static final float[] splineVelocities;

    public static final class FlingResult {
        private final float distanceCoefficient;
        private final float velocityCoefficient;

        public FlingResult(float distanceCoefficient, float velocityCoefficient) {
            this.distanceCoefficient = distanceCoefficient;
            this.velocityCoefficient = velocityCoefficient;
        }

        public final float getDistanceCoefficient() {
            return this.distanceCoefficient;
        }

        public final float getVelocityCoefficient() {
            return this.velocityCoefficient;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                return (obj instanceof FlingResult) && Float.compare(this.distanceCoefficient, ((FlingResult) obj).distanceCoefficient) == 0 && Float.compare(this.velocityCoefficient, ((FlingResult) obj).velocityCoefficient) == 0;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return (Float.hashCode(this.distanceCoefficient) * 31) + Float.hashCode(this.velocityCoefficient);
        }

        @Override
        public String toString() {
            return "FlingResult(distanceCoefficient=" + this.distanceCoefficient + ", velocityCoefficient=" + this.velocityCoefficient + ")";
        }
    }

    static {
        // Each table holds 101 entries for 100 equal steps, so the last index marks the end of the
        // fling.
        SplineLookup splineLookup = new SplineLookup();
        INSTANCE = splineLookup;
        float[] positions = new float[100 + 1];
        splinePositions = positions;
        float[] velocities = new float[100 + 1];
        splineVelocities = velocities;
        SplineTableBuilder.buildTables(positions, velocities, 100);
        TABLE_SIZE_SHIFT = 8;
    }

    private SplineLookup() {
    }

    public final double logOfDecayRatio(float velocity, float friction) {
        // The velocity's sign is dropped; e.g. velocity −1000 and friction 350 give 350/350 and
        // ln(1) = 0.
        return Math.log((double) (Math.abs(velocity) * 0.35f) / friction);
    }

    public final FlingResult lookup(float time) {
        float velocityCoefficient = 0.0f;
        float distanceCoefficient = 1.0f;
        // Out-of-range times are pinned to the ends, so a negative elapsed time reads the start of
        // the table.
        float clamped = RangesKt.coerceIn(time, 0.0f, 1.0f);
        float tableSize = 100;
        int index = (int) (tableSize * clamped);
        // At time 1 the index is 100 and no step follows, so the defaults report distance 1 and
        // slope 0.
        if (index < 100) {
            // Linear interpolation between the two neighbouring table entries
            float indexTime = index / tableSize;
            int nextIndex = index + 1;
            float position = splinePositions[index];
            // Slope across a 0.01 step; for time 0.255 the index is 25 and distance =
            // positions[25] + 0.005 × slope.
            velocityCoefficient = (splinePositions[nextIndex] - position) / (nextIndex / tableSize - indexTime);
            distanceCoefficient = (clamped - indexTime) * velocityCoefficient + position;
        }
        return new FlingResult(distanceCoefficient, velocityCoefficient);
    }
}
