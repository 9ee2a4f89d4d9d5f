/*
 * Fills the spline tables that SplineLookup interpolates, and offers a helper that wraps
 * SplineDecaySpec in a Compose decay spec without remembering it. For each of count evenly spaced
 * targets, computeTables bisects the parameter of a cubic curve until the curve reaches the
 * target. It then stores the value of a paired cubic at that parameter.
 */
package app.fling;

import androidx.compose.animation.core.DecayAnimationSpec;
import androidx.compose.animation.core.DecayAnimationSpecKt;
import androidx.compose.ui.unit.Density;

public abstract class SplineTableBuilder {
    public static final DecayAnimationSpec createSplineDecay(Density density) {
        return DecayAnimationSpecKt.generateDecayAnimationSpec(new SplineDecaySpec(density));
    }

    /**
     * The two searches use the same pair of cubics with their roles swapped: the position table
     * solves the 0.175/0.35 curve and stores the 0.5 curve, and the velocity table does the
     * reverse.
     */
    private static final void computeTables(float[] positions, float[] velocities, int count) {
        // Lower bounds are not reset per index, so each search begins at the parameter found for
        // the previous, smaller target.
        float positionLow = 0.0f;
        float velocityLow = 0.0f;
        for (int index = 0; index < count; index++) {
            // Targets run 0, 0.01, …, 0.99 when count is 100.
            float target = (float) index / count;
            float positionHigh = 1.0f;
            float positionMid;
            float positionRest;
            float positionCoefficient;
            float positionCube;
            // Bisect until the curve value is within 1e-5 of the target
            while (true) {
                positionMid = (positionHigh - positionLow) / 2.0f + positionLow;
                positionRest = 1.0f - positionMid;
                positionCoefficient = positionMid * 3.0f * positionRest;
                positionCube = positionMid * positionMid * positionMid;
                float value = (positionRest * 0.175f + positionMid * 0.35000002f) * positionCoefficient + positionCube;
                if (Math.abs(value - target) < 1.0E-5d) {
                    break;
                }
                if (value > target) {
                    positionHigh = positionMid;
                    continue;
                }
                positionLow = positionMid;
            }
            positions[index] = positionCoefficient * (positionRest * 0.5f + positionMid) + positionCube;
            float velocityHigh = 1.0f;
            float velocityMid;
            float velocityRest;
            float velocityCoefficient;
            float velocityCube;
            while (true) {
                velocityMid = (velocityHigh - velocityLow) / 2.0f + velocityLow;
                velocityRest = 1.0f - velocityMid;
                velocityCoefficient = velocityMid * 3.0f * velocityRest;
                velocityCube = velocityMid * velocityMid * velocityMid;
                float value = (velocityRest * 0.5f + velocityMid) * velocityCoefficient + velocityCube;
                if (Math.abs(value - target) < 1.0E-5d) {
                    break;
                }
                if (value > target) {
                    velocityHigh = velocityMid;
                } else {
                    velocityLow = velocityMid;
                }
            }
            velocities[index] = velocityCoefficient * (velocityRest * 0.175f + velocityMid * 0.35000002f) + velocityCube;
        }
        // The final entries are pinned to exactly 1 rather than searched.
        velocities[count] = 1.0f;
        positions[count] = 1.0f;
    }

    public static final void buildTables(float[] positions, float[] velocities, int count) {
        computeTables(positions, velocities, count);
    }
}
