/*
 * Hides the soft keyboard, either at once for an activity or from a touch listener that hides it
 * when a view is touched.
 */
package com.misatix.winter_orb.features.common.helpers;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class CloseKeyboardHelper {

    public static void closeKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // check if no view has focus:
        View v = activity.getCurrentFocus();
        // With no focused view, a new View that is not attached to any window is used, so the hide
        // call still has a view to take a window token from.
        if (v == null) {
            v = new View(activity);
        }
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public static View.OnTouchListener getOnTouchListener(final Activity activity) {
        return new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // HIDE_NOT_ALWAYS keeps a keyboard that was shown with SHOW_FORCED.
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // Returning false leaves the touch unconsumed, so the touched view still handles
                // it as usual.
                return false;
            }
        };
    }
}
