package app.fling;

import X.x_2;
import X.z_2;

import android.view.ViewConfiguration;

import androidx.compose.ui.platform.c0_2;

import q0.C_2;
import q0.r_2;

public abstract class SplineDecayKt {
    /**
     * Read once when the class loads and shared by every spec.
     */
    private static final float scrollFriction = ViewConfiguration.getScrollFriction();

    public static final float getScrollFriction() {
        return scrollFriction;
    }

    public static final x_2 rememberSplineBasedDecay(r_2 composer, int changed) {
        if (C_2.j()) {
            C_2.n(904445851,
                    changed,
                    -1,
                    "androidx.compose.animation.rememberSplineBasedDecay (SplineBasedFloatDecayAnimationSpec.android.kt:40)");
        }
        z1.e_2 density = (z1.e_2) composer.C(c0_2.c());
        boolean densityChanged = composer.h(density.getDensity());
        Object remembered = composer.g();
        // A new spec is built only on first use or when density changes; otherwise the remembered
        // one is reused across recompositions.
        if (densityChanged || remembered == r_2.a.a()) {
            remembered = z_2.d(new SplineDecaySpec(density));
            composer.J(remembered);
        }
        x_2 decaySpec = (x_2) remembered;
        if (C_2.j()) {
            C_2.m();
        }
        return decaySpec;
    }
}
