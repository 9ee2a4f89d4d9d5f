/*
 * Unlike the library, which moves the top card by RecyclerView scrolling, this stub moves it only
 * through drag, release and swipe, which CardStackView calls from its touch handling, so the
 * layout manager itself reports that it cannot scroll.
 */
package com.yuyakaido.android.cardstackview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for CardStackLayoutManager of com.yuyakaido.android:card-stack-view (not served by the
 * registry here). Lays the adapter's items out as a stack: the card at the top position fills the
 * view and up to visibleCount - 1 following cards lie under it, each one translationInterval dp
 * further towards the stackFrom side and a little smaller. A card leaves the stack when it is
 * swiped (CardStackView.swipe, or a drag past a quarter of the view in an allowed direction);
 * then the next card is on top and the listener hears onCardSwiped and onCardAppeared.
 */
public class CardStackLayoutManager extends RecyclerView.LayoutManager {

    private static final float SCALE_INTERVAL = 0.05f;
    private static final long SWIPE_DURATION = 200L;

    private final Context context;
    private final CardStackListener listener;
    private StackFrom stackFrom = StackFrom.None;
    private int visibleCount = 3;
    private float translationInterval = 8f;
    private List<Direction> directions = Direction.HORIZONTAL;
    private boolean canScrollHorizontal = true;
    private boolean canScrollVertical = true;
    private int topPosition = 0;
    private boolean swiping = false;

    public CardStackLayoutManager(Context context) {
        this(context, null);
    }

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setStackFrom(StackFrom stackFrom) {
        this.stackFrom = stackFrom;
        requestLayout();
    }

    public void setVisibleCount(int visibleCount) {
        if (visibleCount < 1) {
            throw new IllegalArgumentException("VisibleCount must be greater than 0.");
        }
        this.visibleCount = visibleCount;
        requestLayout();
    }

    public void setTranslationInterval(float translationInterval) {
        if (translationInterval < 0f) {
            throw new IllegalArgumentException("TranslationInterval must be greater than or equal 0.0f");
        }
        this.translationInterval = translationInterval;
        requestLayout();
    }

    public void setDirections(List<Direction> directions) {
        this.directions = new ArrayList<>(directions);
    }

    public void setCanScrollHorizontal(boolean canScrollHorizontal) {
        this.canScrollHorizontal = canScrollHorizontal;
    }

    public void setCanScrollVertical(boolean canScrollVertical) {
        this.canScrollVertical = canScrollVertical;
    }

    public int getTopPosition() {
        return topPosition;
    }

    public View getTopView() {
        return findViewByPosition(topPosition);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        // This is always false in this stub, whereas the library answers true when swiping is
        // allowed and horizontal scrolling is on.
        return false;
    }

    @Override
    public boolean canScrollVertically() {
        // This is always false here, whereas the library answers as it does for horizontal
        // scrolling, but with the vertical setting.
        return false;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int itemCount = state.getItemCount();
        if (topPosition >= itemCount) {
            topPosition = Math.max(itemCount - 1, 0);
        }
        float density = context.getResources().getDisplayMetrics().density;
        int left = getPaddingLeft();
        int top = getPaddingTop();
        // The cards under the top one are added first, so the top card is drawn last, over them.
        for (int i = Math.min(visibleCount, itemCount - topPosition) - 1; i >= 0; i--) {
            View view = recycler.getViewForPosition(topPosition + i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            layoutDecoratedWithMargins(view, left, top,
                    left + getDecoratedMeasuredWidth(view), top + getDecoratedMeasuredHeight(view));
            float offset = i * translationInterval * density;
            view.setTranslationX(offsetX(offset));
            view.setTranslationY(offsetY(offset));
            float scale = Math.max(1f - i * SCALE_INTERVAL, 0f);
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setAlpha(1f);
            view.setRotation(0f);
        }
    }

    private float offsetX(float offset) {
        switch (stackFrom) {
            case TopAndLeft:
            case BottomAndLeft:
            case Left:
                return -offset;
            case TopAndRight:
            case BottomAndRight:
            case Right:
                return offset;
            default:
                return 0f;
        }
    }

    private float offsetY(float offset) {
        switch (stackFrom) {
            case Top:
            case TopAndLeft:
            case TopAndRight:
                return -offset;
            case Bottom:
            case BottomAndLeft:
            case BottomAndRight:
                return offset;
            default:
                return 0f;
        }
    }

    boolean canDrag(Direction direction) {
        if (!directions.contains(direction)) {
            return false;
        }
        if (direction == Direction.Left || direction == Direction.Right) {
            return canScrollHorizontal;
        }
        return canScrollVertical;
    }

    /** Follows a finger drag of the top card by dx, dy pixels from where it started. */
    void drag(float dx, float dy) {
        View view = getTopView();
        if (view == null || swiping) {
            return;
        }
        Direction direction = directionOf(dx, dy);
        if (!canDrag(direction)) {
            return;
        }
        view.setTranslationX(dx);
        view.setTranslationY(dy);
        view.setRotation(dx / Math.max(getWidth(), 1) * 20f);
        if (listener != null) {
            float distance = Math.abs(direction == Direction.Left || direction == Direction.Right ? dx : dy);
            float threshold = threshold(direction);
            listener.onCardDragging(direction, Math.min(distance / threshold, 1f));
        }
    }

    /** Ends a finger drag: far enough in an allowed direction swipes the card, else it goes back. */
    void release(float dx, float dy) {
        View view = getTopView();
        if (view == null || swiping) {
            return;
        }
        Direction direction = directionOf(dx, dy);
        float distance = Math.abs(direction == Direction.Left || direction == Direction.Right ? dx : dy);
        if (canDrag(direction) && distance >= threshold(direction)) {
            swipe(direction);
        } else {
            view.animate().translationX(0f).translationY(0f).rotation(0f).setDuration(SWIPE_DURATION).setListener(null).start();
            if (listener != null) {
                listener.onCardCanceled();
            }
        }
    }

    private float threshold(Direction direction) {
        int size = direction == Direction.Left || direction == Direction.Right ? getWidth() : getHeight();
        // The threshold is a quarter of the width or height, whereas the library's default swipe
        // threshold is 0.3 of it and can be changed.
        return Math.max(size / 4f, 1f);
    }

    private static Direction directionOf(float dx, float dy) {
        if (Math.abs(dx) >= Math.abs(dy)) {
            return dx < 0 ? Direction.Left : Direction.Right;
        }
        return dy < 0 ? Direction.Top : Direction.Bottom;
    }

    /** Swipes the top card out in the first allowed direction (Right when it is allowed). */
    void swipe() {
        Direction direction = directions.contains(Direction.Right) || directions.isEmpty() ? Direction.Right : directions.get(0);
        swipe(direction);
    }

    private void swipe(final Direction direction) {
        final View view = getTopView();
        if (view == null || swiping) {
            return;
        }
        swiping = true;
        float distanceX = 0f;
        float distanceY = 0f;
        switch (direction) {
            case Left:
                distanceX = -getWidth() * 1.5f;
                break;
            case Right:
                distanceX = getWidth() * 1.5f;
                break;
            case Top:
                distanceY = -getHeight() * 1.5f;
                break;
            case Bottom:
                distanceY = getHeight() * 1.5f;
                break;
        }
        view.animate().translationX(distanceX).translationY(distanceY).setDuration(SWIPE_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.animate().setListener(null);
                        finishSwipe(view, direction);
                    }
                }).start();
    }

    private void finishSwipe(View view, Direction direction) {
        swiping = false;
        int swipedPosition = topPosition;
        if (listener != null) {
            listener.onCardDisappeared(view, swipedPosition);
        }
        topPosition++;
        requestLayout();
        if (listener != null) {
            listener.onCardSwiped(direction);
        }
        final int position = topPosition;
        if (position < getItemCount()) {
            postAfterLayout(() -> {
                View top = findViewByPosition(position);
                if (top != null && listener != null) {
                    listener.onCardAppeared(top, position);
                }
            });
        }
    }

    private void postAfterLayout(Runnable action) {
        View anyChild = getChildCount() > 0 ? getChildAt(0) : null;
        if (anyChild != null) {
            anyChild.post(action);
        } else {
            action.run();
        }
    }
}
