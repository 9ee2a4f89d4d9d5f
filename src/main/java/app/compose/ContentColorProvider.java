/*
 * Provides a content color and a text style to a composable block, with the style merged onto the
 * one already in scope. provideContentColorAndStyle records which arguments changed and runs or
 * skips its body accordingly. It then registers rerunContent so the composer can call it again
 * with the same arguments when the scope is invalidated.
 */
package app.compose;

import app.graphics.MaterialColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.material.ContentColor;
import app.material.TextKt;

import app.text.TextStyle;

import app.runtime.ChangedFlags;
import app.runtime.Composer;
import app.runtime.ComposerKt;
import app.runtime.CompositionLocalProvider;
import app.runtime.ProvidedValue;
import app.runtime.ScopeUpdateScope;

public abstract class ContentColorProvider {

    /**
     * Restart entry point. It calls provideContentColorAndStyle again with the captured arguments
     * and with the original $changed flags, bit 1 set, passed through ChangedFlags.update.
     */
    private static final Unit rerunContent(
            long $color,
            TextStyle $textStyle,
            Function2 $content,
            int $$changed,
            Composer $composer,
            int it) {
        provideContentColorAndStyle($color, $textStyle, $content, $composer, ChangedFlags.update($$changed | 1));
        return Unit.INSTANCE;
    }

    public static final void provideContentColorAndStyle(
            long color,
            TextStyle textStyle,
            Function2 content,
            Composer $composer,
            int $changed) {
        int $dirty = $changed;
        Composer composer = $composer.startRestartGroup(-684938728);
        // Each parameter has its own slice of the flags. The composer compares the value only when
        // the caller left that slice empty, and the result sets one of two bits in $dirty.
        if (($changed & 6) == 0) {
            $dirty |= composer.changed(color) ? 4 : 2;
        }
        if (($changed & 48) == 0) {
            $dirty |= composer.changedValue(textStyle) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            $dirty |= composer.changedInstance(content) ? 256 : 128;
        }
        // When shouldExecute declines, skipToGroupEnd keeps the output of the last run instead of
        // providing the locals again.
        if (composer.shouldExecute(($dirty & 147) != 146, $dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-684938728, $dirty, -1,
                        "androidx.compose.material3.internal.ProvideContentColorTextStyle (ProvideContentColorTextStyle.kt:38)");
            }
            // Fields set in textStyle override the current LocalTextStyle, and the rest are kept
            // from it.
            TextStyle mergedStyle = ((TextStyle) composer.consume(TextKt.getLocalTextStyle())).merge(textStyle);
            CompositionLocalProvider.provide(new ProvidedValue[]{
                    ContentColor.getLocal().provides(MaterialColors.box(color)),
                    TextKt.getLocalTextStyle().provides(mergedStyle)
            }, content, composer,
                    ProvidedValue.$stable | $dirty >> 3 & 112);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The lambda captures $changed rather than $dirty, so a rerun works out its flags
            // again from the caller's values.
            scope.updateScope((nextComposer, force) ->
                    rerunContent(color, textStyle, content, $changed, (Composer) nextComposer, (int) force));
        }
    }
}
