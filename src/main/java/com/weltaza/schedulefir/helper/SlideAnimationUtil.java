package com.weltaza.schedulefir.helper;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slides the schedule page out before the next period is shown. ScheduleFragment rebuilds the
 * list 300 ms later, when the slide has ended.
 */
public class SlideAnimationUtil {

    public static void slideOutToRight(Context context, View view) {
        slideOut(view, 1f);
    }

    public static void slideOutToLeft(Context context, View view) {
        slideOut(view, -1f);
    }

    private static void slideOut(View view, float toXDelta) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, toXDelta,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(300);
        view.startAnimation(animation);
    }
}
