/*
 * Base click listener that drops clicks arriving within a delay of the last accepted click and
 * calls onNonDoubleClick for the rest. Passing the same LastClickTimeHolder to several listeners
 * gives them one shared timer, so a quick tap on a second button is dropped too.
 */
package com.misatix.winter_orb.features.common.helpers;

import android.os.SystemClock;
import android.view.View;

public abstract class DoubleClickPreventionListener implements View.OnClickListener {

    private LastClickTimeHolder lastClickTimeHolder;
    private Integer doubleClickTimeDelay;

    public DoubleClickPreventionListener() {
        this.lastClickTimeHolder = new LastClickTimeHolder();
        // The default window is 500 ms, compared against elapsedRealtime milliseconds.
        this.doubleClickTimeDelay = 500;
    }

    public DoubleClickPreventionListener(LastClickTimeHolder lastClickTimeHolder, Integer doubleClickTimeDelay) {
        this.lastClickTimeHolder = lastClickTimeHolder;
        this.doubleClickTimeDelay = doubleClickTimeDelay;
    }

    public DoubleClickPreventionListener(Integer doubleClickTimeDelay) {
        this.lastClickTimeHolder = new LastClickTimeHolder();
        this.doubleClickTimeDelay = doubleClickTimeDelay;
    }

    public Boolean isSafeToClick() {

        // In test execution mode every click is allowed, so UI tests don't wait for the delay.
        String applicationMode = System.getProperty("debug.wz.portal.execmode");

        if (applicationMode != null && applicationMode.equals("TEST")) {
            return true;
        } else {

            // The comparison is strictly greater: with 500 ms, a click at 1500 after one accepted
            // at 1000 is dropped, and one at 1501 passes.
            Boolean mayClick = (SystemClock.elapsedRealtime() - lastClickTimeHolder.getLastClickTime() > doubleClickTimeDelay);

            if (mayClick) {
                // Only accepted clicks reset the timer, so rapid repeated taps do not keep
                // extending the blocked window.
                lastClickTimeHolder.setLastClickTime(SystemClock.elapsedRealtime());
            }

            return mayClick;
        }
    }

    @Override
    public void onClick(View v) {

        if (!isSafeToClick()) {
            return;
        }

        onNonDoubleClick(v);
    }

    public abstract void onNonDoubleClick(View v);
}
