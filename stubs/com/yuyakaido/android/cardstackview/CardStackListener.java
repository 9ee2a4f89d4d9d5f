package com.yuyakaido.android.cardstackview;

import android.view.View;

/**
 * Stand-in for CardStackListener of com.yuyakaido.android:card-stack-view (not served by the
 * registry here). What a CardStackLayoutManager reports about the top card.
 */
public interface CardStackListener {
    /** The top card is being dragged; ratio runs from 0 (in place) to 1 (far enough to leave). */
    void onCardDragging(Direction direction, float ratio);

    /** The top card left the stack; the next card is on top now. */
    void onCardSwiped(Direction direction);

    void onCardRewound();

    /** A drag ended before the card was far enough to leave; it went back in place. */
    void onCardCanceled();

    /** The card at position became the top card. */
    void onCardAppeared(View view, int position);

    /** The card at position stopped being the top card. */
    void onCardDisappeared(View view, int position);
}
