/*
 * Lays a dimmed full-window overlay over an activity that shows pages of tip images one page per
 * tap, and saves a preference flag under a key so a seen guide is skipped later. The static entry
 * point checks that flag, adds the overlay to the decor view, hands it to the callback to be
 * filled with pages, then posts the first page. Each tap clears the current tips but keeps the
 * view tagged "bg", then lays out the next page. After the last page the flag is saved, the
 * overlay removes itself and hide runs.
 */
package com.talrivel.qh.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talrivel.qh.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A first-use guide laid over a screen: pages of tip pictures, one tap per page; shown once per key
 * (the key is kept in the preferences when the user has gone through it).
 */
public class GuideView extends FrameLayout {

    /** What a screen does when its guide is shown, hidden, or not shown because it was seen. */
    public abstract static class SimpleCallback {
        public abstract void show(GuideView guideView);

        public abstract void hide();

        public void notShow() {
        }
    }

    public static class Page {
        final List<Tip> tips = new ArrayList<>();

        public Page addTip(Tip tip) {
            tips.add(tip);
            return this;
        }
    }

    public static class Tip {
        public enum Gravity {TOP, BOTTOM}

        final int imageRes;
        final View anchor;
        final Gravity gravity;
        /** Vertical offset as a share of the guide's height. */
        final float offset;
        /**
         * Horizontal shift in dp, applied as the tip's left margin.
         */
        int offsetDpX;

        public Tip(int imageRes, Gravity gravity, float offset) {
            this(imageRes, null, gravity, offset);
        }

        public Tip(int imageRes, View anchor, Gravity gravity, float offset) {
            this.imageRes = imageRes;
            this.anchor = anchor;
            this.gravity = gravity;
            this.offset = offset;
        }

        public Tip offsetDpX(int dp) {
            offsetDpX = dp;
            return this;
        }
    }

    private final String key;
    private final SimpleCallback callback;
    private final List<Page> pages = new ArrayList<>();
    private int bgBottomOffsetDp;
    private int experienceOffsetDp;
    /**
     * Starts at -1 so the first nextPage call shows page 0; with no pages added, that first call
     * ends the guide at once and marks it seen.
     */
    private int pageIndex = -1;

    private GuideView(Context context, String key, SimpleCallback callback) {
        super(context);
        this.key = key;
        this.callback = callback;
        setBackgroundColor(Color.parseColor("#99000000"));
        setOnClickListener(v -> nextPage());
    }

    /** Shows the guide of this key over the activity, unless the user has seen it already. */
    public static void width(Activity activity, String key, SimpleCallback callback) {
        // The guide was seen before, so nothing is added and only notShow runs.
        if (SharedPreferenceUtils.getBooleanValue(activity, key, false)) {
            callback.notShow();
            return;
        }
        GuideView guideView = new GuideView(activity, key, callback);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(guideView,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // show runs before any page is laid out, so pages and backgrounds added there are in place
        // when the posted first nextPage runs.
        callback.show(guideView);
        // Posted so the overlay has been laid out and getHeight is non-zero when tip offsets are
        // turned into pixels.
        guideView.post(guideView::nextPage);
    }

    public GuideView setBackground(int imageRes) {
        ImageView bg = new ImageView(getContext());
        bg.setImageResource(imageRes);
        bg.setTag("bg");
        addView(bg, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
        return this;
    }

    public GuideView setBgBottomOffsetDp(int dp) {
        bgBottomOffsetDp = dp;
        // Only a background already added by setBackground is moved; the value is also kept and
        // added to the margins of bottom tips laid out later.
        View bg = findViewWithTag("bg");
        if (bg != null) {
            ((LayoutParams) bg.getLayoutParams()).bottomMargin = dp(dp);
        }
        return this;
    }

    /** Moves the tips of every page up (negative) or down by this many dp. */
    public GuideView setExperienceOffsetDp(int dp) {
        experienceOffsetDp = dp;
        return this;
    }

    public GuideView add(Page page) {
        pages.add(page);
        return this;
    }

    private void nextPage() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (!"bg".equals(getChildAt(i).getTag())) {
                removeViewAt(i);
            }
        }
        pageIndex++;
        if (pageIndex >= pages.size()) {
            SharedPreferenceUtils.putBooleanValue(getContext(), key, true);
            ((ViewGroup) getParent()).removeView(this);
            callback.hide();
            return;
        }
        int height = getHeight();
        for (Tip tip : pages.get(pageIndex).tips) {
            ImageView image = new ImageView(getContext());
            image.setImageResource(tip.imageRes);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Worked example: offset 0.1, height 2000 and experienceOffsetDp -10 at density 3 give
            // 200 - 30 = 170 px.
            int shift = (int) (tip.offset * height) + dp(experienceOffsetDp);
            if (tip.anchor != null) {
                int[] at = new int[2];
                // A BOTTOM tip measures from the anchor's lower edge and a TOP tip from its upper
                // edge; e.g. an anchor at window y 500 and 100 tall, BOTTOM, with shift 170, gives
                // top margin 770.
                tip.anchor.getLocationInWindow(at);
                lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                lp.topMargin = Math.max(0, (tip.gravity == Tip.Gravity.BOTTOM ? at[1] + tip.anchor.getHeight() : at[1]) + shift);
            } else if (tip.gravity == Tip.Gravity.TOP) {
                lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                lp.topMargin = Math.max(0, shift);
            } else {
                lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                // Measured up from the bottom, so experienceOffsetDp is subtracted to move the tip
                // the same way as top tips, and the background's bottom offset is added; a
                // negative result becomes 0.
                lp.bottomMargin = Math.max(0, (int) (tip.offset * height) - dp(experienceOffsetDp) + dp(bgBottomOffsetDp));
            }
            lp.leftMargin = dp(tip.offsetDpX);
            addView(image, lp);
        }
    }

    private int dp(int dp) {
        // The cast truncates toward zero, so at density 2.75 a value of 1 dp becomes 2 px.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }
}
