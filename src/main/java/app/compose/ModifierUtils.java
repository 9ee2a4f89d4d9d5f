/*
 * Appends a CallbackNode holding a click callback to a modifier. The wrapper below substitutes a
 * do-nothing callback when bit 1 of the mask is set.
 */
package app.compose;

import app.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.semantics.SemanticsPropertyReceiver;

public abstract class ModifierUtils {

    private static final Unit ignoreEvent(SemanticsPropertyReceiver it) {
        return Unit.INSTANCE;
    }

    public static final Modifier withCallback(Modifier modifier, Function1 onClick) {
        return modifier.then(new CallbackNode(onClick));
    }

    // デフォルト引数互換ラッパ
    public static Modifier withCallbackDefault(Modifier modifier, Function1 onClick, int mask, Object marker) {
        // With bit 1 set, the passed onClick is discarded even if it is non-null. ignoreEvent
        // takes its place; it returns Unit without reading its argument.
        if ((mask & 1) != 0) {
            onClick = (it) -> ignoreEvent((SemanticsPropertyReceiver) it);
        }
        return withCallback(modifier, onClick);
    }
}
