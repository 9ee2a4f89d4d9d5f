package com.yuyakaido.android.cardstackview;

/**
 * Stand-in for StackFrom of com.yuyakaido.android:card-stack-view (not served by the registry
 * here). The side from which the cards under the top card peek out.
 */
public enum StackFrom {
    None,
    Top,
    TopAndLeft,
    TopAndRight,
    Bottom,
    BottomAndLeft,
    BottomAndRight,
    Left,
    Right
}
