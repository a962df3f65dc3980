package com.talrivel.qh.utils;

import android.view.View;

/** View animations of the legacy screens. */
public class AnimationUtils {
    /** Fades the view out, then hides it. */
    public static void fadeOut(final View view) {
        view.animate().alpha(0f).setDuration(300).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
                view.setAlpha(1f);
            }
        });
    }
}
