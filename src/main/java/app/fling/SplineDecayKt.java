/*
 * Supplies the platform scroll friction and a composable that remembers a spline decay animation
 * spec built for the current screen density.
 */
package app.fling;

import androidx.compose.animation.core.DecayAnimationSpec;
import androidx.compose.animation.core.DecayAnimationSpecKt;

import android.view.ViewConfiguration;

import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;

import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.Composer;

public abstract class SplineDecayKt {
    /**
     * Read once from ViewConfiguration when the class loads and shared by every SplineDecaySpec.
     */
    private static final float scrollFriction = ViewConfiguration.getScrollFriction();

    public static final float getScrollFriction() {
        return scrollFriction;
    }

    public static final DecayAnimationSpec rememberSplineBasedDecay(Composer composer, int changed) {
        // Trace start and end bracket the body only while composition tracing is active.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(904445851,
                    changed,
                    -1,
                    "androidx.compose.animation.rememberSplineBasedDecay (SplineBasedFloatDecayAnimationSpec.android.kt:40)");
        }
        Density density = (Density) composer.consume(CompositionLocalsKt.getLocalDensity());
        // The spec is rebuilt only when the density value differs from the last composition or
        // nothing has been remembered yet; otherwise the cached spec is returned, so
        // recompositions reuse one FlingCalculator.
        boolean densityChanged = composer.changed(density.getDensity());
        Object remembered = composer.rememberedValue();
        if (densityChanged || remembered == Composer.Companion.getEmpty()) {
            remembered = DecayAnimationSpecKt.generateDecayAnimationSpec(new SplineDecaySpec(density));
            composer.updateRememberedValue(remembered);
        }
        DecayAnimationSpec decaySpec = (DecayAnimationSpec) remembered;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return decaySpec;
    }
}
