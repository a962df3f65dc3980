// Stand-in for Skeleton (com.ethanhua.skeleton) Skeleton: starts a placeholder for a view or a list.
package com.ethanhua.skeleton;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class Skeleton {
    private Skeleton() {
    }

    public static RecyclerViewSkeletonScreen.Builder bind(RecyclerView recyclerView) {
        return new RecyclerViewSkeletonScreen.Builder(recyclerView);
    }

    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }

    /** The placeholder pulses while shown (the sweep's colour and angle are not drawn). */
    static void pulse(View view, int duration) {
        android.view.animation.AlphaAnimation animation = new android.view.animation.AlphaAnimation(1f, 0.4f);
        animation.setDuration(duration);
        animation.setRepeatMode(android.view.animation.Animation.REVERSE);
        animation.setRepeatCount(android.view.animation.Animation.INFINITE);
        view.startAnimation(animation);
    }
}
