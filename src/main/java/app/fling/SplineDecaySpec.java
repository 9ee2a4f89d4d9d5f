/*
 * Adapts FlingCalculator to Compose's float decay interface, converting between the nanoseconds
 * Compose passes and the milliseconds the calculator uses.
 */
package app.fling;

import androidx.compose.animation.core.FloatDecayAnimationSpec;
import androidx.compose.ui.unit.Density;

public final class SplineDecaySpec implements FloatDecayAnimationSpec {
    private final FlingCalculator calculator;

    public SplineDecaySpec(Density density) {
        this.calculator = new FlingCalculator(SplineDecayKt.getScrollFriction(), density);
    }

    private final float signedVelocity(float initialVelocity) {
        float velocityOut = this.calculator.velocityAt(initialVelocity);
        float signum = Math.signum(initialVelocity);
        return velocityOut * signum;
    }

    @Override
    public float getAbsVelocityThreshold() {
        return 0.0f;
    }

    @Override
    public float getVelocityFromNanos(long playTime, float initialValue, float initialVelocity) {
        // Integer division truncates to whole milliseconds, e.g. 16,666,667 ns becomes 16 ms; the
        // fling is recomputed from the initial velocity on each call.
        long duration = playTime / 1000000;
        return this.calculator.flingInfoAt(initialVelocity).getVelocityAt(duration);
    }

    @Override
    public float getTargetValue(float value, float velocity) {
        // Target is the start value plus the fling distance carrying the velocity's sign.
        return value + signedVelocity(velocity);
    }

    @Override
    public long getDurationNanos(float value, float velocity) {
        // Milliseconds from durationAt scaled back to nanoseconds.
        long duration = this.calculator.durationAt(velocity) * 1000000;
        return duration;
    }

    @Override
    public float getValueFromNanos(long playTime, float initialValue, float initialVelocity) {
        long duration = playTime / 1000000;
        return initialValue + this.calculator.flingInfoAt(initialVelocity).getDistanceAt(duration);
    }
}
