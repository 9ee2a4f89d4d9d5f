/*
 * Mutable holder for the last accepted click time, in elapsedRealtime milliseconds, so several
 * click listeners can share one timestamp.
 */
package com.misatix.winter_orb.features.common.helpers;

public class LastClickTimeHolder {

    private long lastClickTime;

    public LastClickTimeHolder() {
        this.lastClickTime = 0;
    }

    public long getLastClickTime() {
        return lastClickTime;
    }

    public void setLastClickTime(long lastClickTime) {
        this.lastClickTime = lastClickTime;
    }
}
