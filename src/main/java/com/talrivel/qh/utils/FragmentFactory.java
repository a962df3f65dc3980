package com.talrivel.qh.utils;

import android.support.v4.app.Fragment;

import com.talrivel.qh.fragment.TeacherTabFreeCostCourseFragment;
import com.talrivel.qh.fragment.TeacherTabLiveCourseFragment;
import com.talrivel.qh.fragment.TeacherTabVideoCourseFragment;

import java.util.HashMap;

public class FragmentFactory {
    public static final int videofragment = 0;
    public static final int livefragment = 1;
    public static final int freecost = 2;
   public static HashMap<Integer, Fragment> sPages = new HashMap<Integer, Fragment>();

    /**
     * Keeps one fragment per position in a static map, so repeat calls return the same instance.
     */
    public static Fragment create(int postion) {
        Fragment fragment = sPages.get(postion);
        if (fragment == null) {
            switch (postion) {
                case videofragment:
                    fragment = TeacherTabVideoCourseFragment.getInstance();
                    break;
                case livefragment:
                    fragment = TeacherTabLiveCourseFragment.getInstance();
                    break;
                case freecost:
                    fragment = TeacherTabFreeCostCourseFragment.getInstance();
                    break;
                default:
                    break;
            }
            // An unknown position stores null here, so every later call runs the switch again and
            // returns null.
            sPages.put(postion, fragment);
        }
        return fragment;
    }
}
