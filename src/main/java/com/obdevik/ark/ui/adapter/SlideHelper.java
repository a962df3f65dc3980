/*
 * Tracks the slide items that are currently open, so that opening one item can close all the
 * others. Callers report each open or close through onStateChanged(), and closeAll() then closes
 * every tracked item except the one passed in.
 */
package com.obdevik.ark.ui.adapter;

import com.d.lib.slidelayout.SlideLayout;

import java.util.ArrayList;
import java.util.List;

public class SlideHelper {

    private final List<SlideLayout> mSlides = new ArrayList<>();

    public void onStateChanged(SlideLayout v, boolean value) {
        if (value) {
            // A second true report for the same item adds it again, because the list does not
            // check for duplicates.
            mSlides.add(v);
        } else {
            mSlides.remove(v);
        }
    }

    /**
     * 关闭除自己以外所有已打开的侧滑项，有关闭时返回true
     * @param newSlide 点击的侧滑ITEM的引用
     * @return
     */
    public boolean closeAll(SlideLayout newSlide) {
        if (mSlides.size() > 0) {
            boolean ret=false;
            for (int i=0;i<mSlides.size();i++) {
                SlideLayout slide = mSlides.get(i);
                if (slide != null && slide != newSlide) {// 在打开的Item里找，和自己不是一个
                    // Closed items are removed here directly; i-- keeps the index on the item that
                    // shifts into slot i. With [A, B] and B passed in, A is closed and removed,
                    // and B is skipped, so the call returns true.
                    slide.close();
                    mSlides.remove(slide);
                    i--;
                    ret=true;
                }
            }
            return ret;
        }
        return false;
    }

}
