/*
 * Lays the child out in this view's bounds turned by the angle about their centre. For 90 degrees
 * in a 200 by 100 layout, the child gets (50,-50) to (150,150), 100 by 200. It then draws with the
 * canvas turned back by -angle and maps each touch by +angle into the child's frame, restoring the
 * event's own coordinates after dispatch.
 */
package com.github.rongi.rotate_layout.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Stand-in for RotateLayout of com.github.rongi:rotate-layout (served from JitPack only, not by the
 * registry here). A ViewGroup that shows its single child turned by angle degrees: the child is
 * measured with width and height swapped when the angle is a quarter turn, drawn turned about the
 * centre, and touches are turned back into the child's frame. The angle comes from setAngle or from
 * an app:angle attribute.
 */
public class RotateLayout extends ViewGroup {

    private static final String APP_NAMESPACE = "http://schemas.android.com/apk/res-auto";

    private int angle;

    private final Matrix layoutMatrix = new Matrix();
    private final Matrix touchMatrix = new Matrix();
    private final RectF layoutRect = new RectF();
    private final RectF layoutRectRotated = new RectF();
    private final Rect viewRectRotated = new Rect();
    private final float[] viewTouchPoint = new float[2];
    private final float[] childTouchPoint = new float[2];

    public RotateLayout(Context context) {
        this(context, null);
    }

    public RotateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            angle = attrs.getAttributeIntValue(APP_NAMESPACE, "angle", 0);
        }
        setWillNotDraw(false);
    }

    public int getAngle() {
        return angle;
    }

    public void setAngle(int angle) {
        if (this.angle != angle) {
            this.angle = angle;
            requestLayout();
            invalidate();
        }
    }

    /** The turned child, or null while there is none. */
    public View getView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean isQuarterTurn() {
        return Math.abs(angle % 180) == 90;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View child = getView();
        if (child == null) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                    getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
            return;
        }
        if (isQuarterTurn()) {
            measureChild(child, heightMeasureSpec, widthMeasureSpec);
            setMeasuredDimension(resolveSize(child.getMeasuredHeight(), widthMeasureSpec),
                    resolveSize(child.getMeasuredWidth(), heightMeasureSpec));
        } else {
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(resolveSize(child.getMeasuredWidth(), widthMeasureSpec),
                    resolveSize(child.getMeasuredHeight(), heightMeasureSpec));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View child = getView();
        if (child == null) {
            return;
        }
        layoutRect.set(0, 0, r - l, b - t);
        layoutMatrix.setRotate(angle, layoutRect.centerX(), layoutRect.centerY());
        layoutMatrix.mapRect(layoutRectRotated, layoutRect);
        layoutRectRotated.round(viewRectRotated);
        child.layout(viewRectRotated.left, viewRectRotated.top, viewRectRotated.right, viewRectRotated.bottom);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        canvas.rotate(-angle, getWidth() / 2f, getHeight() / 2f);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    public ViewParent invalidateChildInParent(int[] location, Rect dirty) {
        invalidate();
        return super.invalidateChildInParent(location, dirty);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        viewTouchPoint[0] = event.getX();
        viewTouchPoint[1] = event.getY();
        touchMatrix.setRotate(angle, getWidth() / 2f, getHeight() / 2f);
        touchMatrix.mapPoints(childTouchPoint, viewTouchPoint);
        event.setLocation(childTouchPoint[0], childTouchPoint[1]);
        boolean handled = super.dispatchTouchEvent(event);
        event.setLocation(viewTouchPoint[0], viewTouchPoint[1]);
        return handled;
    }
}
