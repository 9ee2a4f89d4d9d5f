/*
 * Appends a NodeFactory to a modifier. The factory receives measureFn before orientation, the
 * reverse of this method's parameter order.
 */
package app.compose;

import app.ui.Modifier;

import app.gestures.Measurer;
import app.gestures.Orientation;

import kotlin.jvm.functions.Function2;

public abstract class NodeModifiers {

    public static final Modifier composeNode(Modifier modifier, Measurer measurer, Orientation orientation, Function2 measureFn) {
        return modifier.then(new NodeFactory<>(measurer, measureFn, orientation));
    }

}
