/*
 * Picks an animation spec from the motion states and drives an Animatable to a Dp target with it,
 * or snaps to the target when no spec applies. SpecResolver reads the three shared TweenSpec
 * constants defined here, and animateTo combines that lookup with the animation call.
 */
package app.compose;

import app.animation.Animatable;
import app.animation.CubicBezierEasing;
import app.animation.Easing;
import app.animation.FiniteAnimationSpec;
import app.animation.SpringSpecs;
import app.animation.TweenSpec;

import app.transition.MotionState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import app.unit.DpKt;

public abstract class AnimationSpecs {

    /**
     * Cubic Bézier curve with control points (0.4, 0) and (0.6, 1). It is declared above the
     * static block, so it is already set when mediumSpec and defaultSpec are built there.
     */
    private static final Easing EASING = new CubicBezierEasing(0.4F, 0.0F, 0.6F, 1.0F);
    private static final TweenSpec shortSpec;
    private static final TweenSpec mediumSpec;
    private static final TweenSpec defaultSpec;
    static {
        // shortSpec and defaultSpec share the first argument 120 and differ only in easing.
        // mediumSpec uses 150 with the local curve.
        shortSpec = new TweenSpec(120, 0, SpringSpecs.getDefaultEasing(), 2, (Object) null);
        mediumSpec = new TweenSpec(150, 0, EASING, 2, (Object) null);
        defaultSpec = new TweenSpec(120, 0, EASING, 2, (Object) null);
    }

    public static final TweenSpec getShortSpec() {
        return shortSpec;
    }

    public static final TweenSpec getMediumSpec() {
        return mediumSpec;
    }

    public static final TweenSpec getDefaultSpec() {
        return defaultSpec;
    }

    public static final Object animateTo(Animatable $this$animateTo, float targetDpValue, MotionState fromTransition, MotionState toTransition, Continuation $completion) {
        // toTransition wins when both states are given, so an entering state goes to
        // resolveEnterSpec and only a lone fromTransition goes to resolveExitSpec. The spec is
        // null when neither state is given or the state type is not handled.
        FiniteAnimationSpec spec =
                toTransition != null ? SpecResolver.INSTANCE.resolveEnterSpec(toTransition)
                        : fromTransition != null ? SpecResolver.INSTANCE.resolveExitSpec(fromTransition)
                                : null;
        if (spec != null) {
            Object result = Animatable.animateToWithDefaults($this$animateTo, DpKt.box(targetDpValue), spec, null, null, $completion, 12, null);
            // The suspension marker is passed back up so the caller suspends; any other result is
            // replaced by Unit.
            return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
        } else {
            // Without a spec the value jumps straight to the target with no animation.
            Object result = $this$animateTo.snapTo(DpKt.box(targetDpValue), $completion);
            return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
        }
    }
}
