/*
 * Maps a motion state's type to one of the tween specs from AnimationSpecs, separately for
 * entering and exiting. Any other state type gets null, which makes animateTo snap instead of
 * animating.
 */
package app.compose;

import app.animation.FiniteAnimationSpec;

import app.transition.Expand;
import app.transition.Fade;
import app.transition.MotionState;
import app.transition.Scale;
import app.transition.SlideMotion;

final class SpecResolver {

    public static final SpecResolver INSTANCE = new SpecResolver();

    private SpecResolver() {
    }

    /**
     * Every handled type (Slide, Scale, Fade, Expand) enters with shortSpec. A null state or any
     * other type yields null.
     */
    public final FiniteAnimationSpec resolveEnterSpec(MotionState state) {
        if (state instanceof SlideMotion.Slide) {
            return AnimationSpecs.getShortSpec();
        } else {
            if (state instanceof Scale) {
                return AnimationSpecs.getShortSpec();
            } else {
                if (state instanceof Fade) {
                    return AnimationSpecs.getShortSpec();
                } else {
                    if (state instanceof Expand) {
                        return AnimationSpecs.getShortSpec();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Exits use mediumSpec, except Fade, which uses defaultSpec. defaultSpec has the same first
     * argument 120 as shortSpec but uses the local cubic easing.
     */
    public final FiniteAnimationSpec resolveExitSpec(MotionState state) {
        if (state instanceof SlideMotion.Slide) {
            return AnimationSpecs.getMediumSpec();
        } else {
            if (state instanceof Scale) {
                return AnimationSpecs.getMediumSpec();
            } else {
                if (state instanceof Fade) {
                    return AnimationSpecs.getDefaultSpec();
                } else {
                    if (state instanceof Expand) {
                        return AnimationSpecs.getMediumSpec();
                    }
                }
            }
        }
        return null;
    }
}
