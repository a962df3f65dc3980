/*
 * Holds the views of a header layout as public fields that callers read directly; the constructor
 * fills all of them from the given view through ButterKnife, which uses
 * VHVipTeacherHead$$ViewBinder.
 */
package com.talrivel.qh.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class VHVipTeacherHead {
    public TextView tvCountdownDay;
    public ImageView ivCountdownCha;
    public TextView tvCourseYear;
    public ImageView ivVipteacherPunch2;
    public LinearLayout layoutCardTwo;
    public LinearLayout layoutCha;
    public TextView view1;
    public TextView tvCourseTime;
    public TextView tvDownload;
    public LinearLayout homeHeadPubMedMath;
    public RecyclerView rcvStudyList;

    public VHVipTeacherHead(View view) {
        ButterKnife.bind(this, view);
    }
}
