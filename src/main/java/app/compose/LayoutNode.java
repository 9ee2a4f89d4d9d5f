/*
 * A layout modifier node that measures its child at the incoming constraints and feeds the
 * measured size to measureFn to rebuild the measurer's anchors. It then places the child shifted
 * along one axis by the measurer's offset. measure decides when anchors are refreshed, using the
 * placed flag that reset clears. Its placement lambda calls placeContent, which picks the offset
 * and hands coordinates to placeAtOffset for rounding.
 */
package app.compose;

import app.ui.Modifier;

import app.gestures.Anchors;
import app.gestures.Measurer;
import app.gestures.Orientation;

import app.layout.Measurable;
import app.layout.MeasureResult;
import app.layout.MeasureScope;
import app.layout.Placeable;

import app.node.LayoutModifierNode;
import app.node.NodeUtils;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;

import app.unit.Constraints;
import app.unit.IntSize;
import app.unit.LayoutDirection;

final class LayoutNode extends Modifier.Node implements LayoutModifierNode {

    private Measurer measurer;
    private Function2 measureFn;
    private Orientation orientation;
    /**
     * Becomes true after the first lookahead measure. From then on, lookahead passes stop
     * refreshing anchors until reset clears it.
     */
    private boolean placed;

    public LayoutNode(Measurer measurer, Function2 measureFn, Orientation orientation) {
        this.measurer = measurer;
        this.measureFn = measureFn;
        this.orientation = orientation;
    }

    @Override
    public void reset() {
        placed = false;
    }

    private final boolean isRtlHorizontal() {
        return NodeUtils.requireLayoutDirection(this) == LayoutDirection.Rtl && orientation == Orientation.Horizontal;
    }

    private static final Unit placeContent(MeasureScope measureScope, LayoutNode node, Placeable placeable, Placeable.PlacementScope scope) {
        float offset;
        // A lookahead pass places the child at the anchor position of the target value, where the
        // motion will end. A normal pass uses the current offset, which requireOffset must be able
        // to supply.
        if (measureScope.isLookingAhead()) {
            offset = node.measurer.getAnchors().positionOf(node.measurer.getTargetValue());
        } else {
            offset = node.measurer.requireOffset();
        }
        // RTL の横方向ではオフセットを反転する
        float direction = node.isRtlHorizontal() ? -1.0F : 1.0F;
        Orientation orientation = node.orientation;
        // Example: horizontal in RTL with offset 40 gives x = -40 and y = 0; vertical with offset
        // 40 gives x = 0 and y = 40.
        float x = orientation == Orientation.Horizontal ? direction * offset : 0.0F;
        float y = orientation != Orientation.Vertical ? 0.0F : offset;
        scope.placeInMotionFrame(inner -> placeAtOffset(placeable, x, y, (Placeable.PlacementScope) inner));
        return Unit.INSTANCE;
    }

    private static final Unit placeAtOffset(Placeable placeable, float x, float y, Placeable.PlacementScope scope) {
        // Coordinates are rounded to whole pixels, so an offset of 12.6 lands at 13.
        Placeable.PlacementScope.placeWithDefaults(scope, placeable, MathKt.roundToInt(x), MathKt.roundToInt(y), 0.0F, 4, null);
        return Unit.INSTANCE;
    }

    @Override
    public MeasureResult measure(MeasureScope measureScope, Measurable measurable, long constraints) {
        Placeable placeable = measurable.measure(constraints);
        // Non-lookahead passes always refresh the anchors. Lookahead passes do so only until the
        // first one has run.
        if (!measureScope.isLookingAhead() || !placed) {
            // 幅を上位32ビット、高さを下位32ビットに詰める
            long size = IntSize.create((((long) placeable.getWidth()) << 32) | (((long) placeable.getHeight()) & 0xFFFFFFFFL));
            Pair pair = (Pair) measureFn.invoke(IntSize.box(size), Constraints.box(constraints));
            // pair.c() is taken as the new Anchors, and pair.d() becomes the second argument of
            // updateAnchors.
            measurer.updateAnchors((Anchors) pair.c(), pair.d());
        }
        placed = measureScope.isLookingAhead() || placed;
        return MeasureScope.layoutWithDefaults(measureScope, placeable.getWidth(), placeable.getHeight(), null,
                scope -> placeContent(measureScope, this, placeable, (Placeable.PlacementScope) scope), 4, null);
    }

    public final void setMeasureFn(Function2 function2) {
        measureFn = function2;
    }

    public final void setMeasurer(Measurer measurer) {
        this.measurer = measurer;
    }

    public final void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }
}
