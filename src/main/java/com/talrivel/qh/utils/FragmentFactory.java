package com.talrivel.qh.utils;

import android.support.v4.app.Fragment;

import com.talrivel.qh.fragment.TeacherTabFreeCostCourseFragment;
import com.talrivel.qh.fragment.TeacherTabLiveCourseFragment;
import com.talrivel.qh.fragment.TeacherTabVideoCourseFragment;

public class FragmentFactory {
    public static final int videofragment = 0;
    public static final int livefragment = 1;
    public static final int freecost = 2;

    /**
     * Creates a new fragment for the position on each call and keeps no reference to it. An unknown
     * position returns null.
     */
    public static Fragment create(int postion) {
        Fragment fragment = null;
        switch (postion) {
            case videofragment:
                fragment = new TeacherTabVideoCourseFragment();
                break;
            case livefragment:
                fragment = new TeacherTabLiveCourseFragment();
                break;
            case freecost:
                fragment = new TeacherTabFreeCostCourseFragment();
                break;
            default:
                break;
        }
        return fragment;
    }
}
