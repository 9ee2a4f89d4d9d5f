package app.draft;

import android.content.res.Resources;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.misatix.winter_orb.R;

import app.resources.DrawableLoader;

/**
 * Flashes the screen overlay when the round timer reaches a mark: five minutes left ("05:00") and
 * time up ("00:00"). Any other text leaves the overlay as it is. Callers stop a running flash with
 * clearAnimation and reset the overlay to transparent.
 */
public class TimerFlashAnimator {
    private static final String FIVE_MINUTES_LEFT = "05:00";
    private static final String TIME_UP = "00:00";

    public void flash(View view, String timeLeft, Resources resources) {
        if (view == null || timeLeft == null) {
            return;
        }
        if (timeLeft.equals(FIVE_MINUTES_LEFT) || timeLeft.equals(TIME_UP)) {
            view.setBackgroundColor(DrawableLoader.getColor(resources, R.color.mtg_orange_transparent, null));
            // Three blinks of half a second, ending transparent.
            AlphaAnimation blink = new AlphaAnimation(1f, 0f);
            blink.setDuration(500);
            blink.setRepeatMode(Animation.REVERSE);
            blink.setRepeatCount(5);
            blink.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    view.setBackgroundColor(DrawableLoader.getColor(resources, R.color.transparent, null));
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            view.startAnimation(blink);
        }
    }
}
