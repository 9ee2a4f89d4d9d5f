/*
 * Keeps two composable lambdas in static fields, created once when the class loads, and hands them
 * out through getters: one draws a small selected favorite icon, the other a vertical dots menu
 * icon. Each body asks the composer whether it must run. If so, it draws a material3 Icon from a
 * drawable, with a Modifier tagged "Icon" through Datadog's compose modifier and Color.Unspecified
 * as tint; if not, it skips to the end of its group. Tracing wraps the body only while a trace is
 * in progress.
 */
package playerprofile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

import com.misatix.winter_orb.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.material3.IconKt;

import com.datadog.android.compose.DatadogModifierKt;

/**
 * ComposableSingletons for SavedEventsViewAllFragment
 */
public final class SavedEventsViewAllComposables {

    /**
     * The getters are instance methods, so callers reach the static lambdas through this one
     * instance.
     */
    public static final SavedEventsViewAllComposables INSTANCE = new SavedEventsViewAllComposables();

    /**
     * The key -465858448 appears in both the composableLambdaInstance call and the traceEventStart call, so keep the two equal.
     * The field is private and assigned only here, so getFavoriteIconLambda always returns this
     * same object.
     */
    private static Function2 lambda465858448 =
        ComposableLambdaKt.composableLambdaInstance(-465858448, false,
            (Function2<Composer, Integer, Unit>) (c, changed) -> {
                // shouldExecute decides from the changed argument whether this call must draw;
                // when it returns false, the else branch skips the whole group.
                if (c.shouldExecute((changed & 0x3) != 0x2, changed & 0x1)) {
                    // The traceEventStart and traceEventEnd calls each sit under their own isTraceInProgress() check; keep them paired.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-465858448, changed, -1,
                            "com.misatix.winter_orb.features.homescreen.fragments.playerprofile.ComposableSingletons$SavedEventsViewAllFragmentKt.lambda$-465858448.<anonymous> (SavedEventsViewAllFragment.kt:272)");
                    }
                    // painterResource loads the drawable through the same composer c, and
                    // "Favorite" is the content description given to accessibility services.
                    IconKt.Icon(
                        PainterResources_androidKt.painterResource(
                            R.drawable.fav_event_icon_selected_small, c, 6),
                        "Favorite",
                        DatadogModifierKt.datadog(Modifier.Companion, "Icon", true),
                        ColorKt.UnspecifiedColor,
                        c,
                        Painter.$stable | 0xC30,
                        0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping leaves the composer's group structure intact and keeps the output
                    // from the last run.
                    c.skipToGroupEnd();
                }
                // Function2 must return a value, so Unit.INSTANCE is returned on both paths.
                return Unit.INSTANCE;
            });

    /**
     * Same shape as the favorite lambda, with its own key 1323727463, which must match its
     * traceEventStart key; it draws the menu dots with the content description "Menu".
     */
    private static Function2 lambda1323727463 =
        ComposableLambdaKt.composableLambdaInstance(1323727463, false,
            (Function2<Composer, Integer, Unit>) (c, changed) -> {
                if (c.shouldExecute((changed & 0x3) != 0x2, changed & 0x1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1323727463, changed, -1,
                            "com.misatix.winter_orb.features.homescreen.fragments.playerprofile.ComposableSingletons$SavedEventsViewAllFragmentKt.lambda$1323727463.<anonymous> (SavedEventsViewAllFragment.kt:286)");
                    }
                    IconKt.Icon(
                        PainterResources_androidKt.painterResource(
                            R.drawable.drop_down_menu_dots_vertical, c, 6),
                        "Menu",
                        DatadogModifierKt.datadog(Modifier.Companion, "Icon", true),
                        ColorKt.UnspecifiedColor,
                        c,
                        Painter.$stable | 0xC30,
                        0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    c.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            });

    public Function2 getFavoriteIconLambda() {
        return lambda465858448;
    }

    /**
     * Like getFavoriteIconLambda, returns the one lambda created when the class loads.
     */
    public Function2 getMenuIconLambda() {
        return lambda1323727463;
    }
}
