package com.yuyakaido.android.cardstackview;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Direction of com.yuyakaido.android:card-stack-view (not served by the registry
 * here). The four ways a card can leave the stack, and the groups a CardStackLayoutManager accepts.
 */
public enum Direction {
    Left,
    Right,
    Top,
    Bottom;

    public static final List<Direction> HORIZONTAL = Collections.unmodifiableList(Arrays.asList(Left, Right));
    public static final List<Direction> VERTICAL = Collections.unmodifiableList(Arrays.asList(Top, Bottom));
    public static final List<Direction> FREEDOM = Collections.unmodifiableList(Arrays.asList(values()));
}
