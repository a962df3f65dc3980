/*
 * Fills and clears the view fields of VHVipTeacherHead for ButterKnife. bind looks up each view by
 * id inside the given source and assigns it to the matching public field, and unbind sets those
 * same fields back to null. ButterKnife finds this class from the holder's class name plus the
 * $$ViewBinder suffix, so the two names must stay in step.
 */
package com.talrivel.qh.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.talrivel.qh.R;

public class VHVipTeacherHead$$ViewBinder<T extends com.talrivel.qh.adapter.viewholder.VHVipTeacherHead> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing from the source, and castView throws when
        // the view does not match the field's type; the quoted text names the field in that error.
        view = finder.findRequiredView(source, R.id.tv_countdown_day, "field 'tvCountdownDay'");
        target.tvCountdownDay = finder.castView(view, R.id.tv_countdown_day, "field 'tvCountdownDay'");

        view = finder.findRequiredView(source, R.id.iv_countdown_cha, "field 'ivCountdownCha'");
        target.ivCountdownCha = finder.castView(view, R.id.iv_countdown_cha, "field 'ivCountdownCha'");

        view = finder.findRequiredView(source, R.id.iv_vipteacher_punch_2, "field 'ivVipteacherPunch2'");
        target.ivVipteacherPunch2 = finder.castView(view, R.id.iv_vipteacher_punch_2, "field 'ivVipteacherPunch2'");

        view = finder.findRequiredView(source, R.id.layout_card_two, "field 'layoutCardTwo'");
        target.layoutCardTwo = finder.castView(view, R.id.layout_card_two, "field 'layoutCardTwo'");

        view = finder.findRequiredView(source, R.id.view_1, "field 'view1'");
        target.view1 = finder.castView(view, R.id.view_1, "field 'view1'");

        view = finder.findRequiredView(source, R.id.tv_course_time, "field 'tvCourseTime'");
        target.tvCourseTime = finder.castView(view, R.id.tv_course_time, "field 'tvCourseTime'");

        view = finder.findRequiredView(source, R.id.tv_download, "field 'tvDownload'");
        target.tvDownload = finder.castView(view, R.id.tv_download, "field 'tvDownload'");

        view = finder.findRequiredView(source, R.id.home_head_pubMedMath, "field 'homeHeadPubMedMath'");
        target.homeHeadPubMedMath = finder.castView(view, R.id.home_head_pubMedMath, "field 'homeHeadPubMedMath'");

        view = finder.findRequiredView(source, R.id.layout_cha, "field 'layoutCha'");
        target.layoutCha = finder.castView(view, R.id.layout_cha, "field 'layoutCha'");

        // The countdown-year view goes into the field named tvCourseYear, not one named after its
        // id.
        view = finder.findRequiredView(source, R.id.tv_countdown_year, "field 'tvCourseYear'");
        target.tvCourseYear = finder.castView(view, R.id.tv_countdown_year, "field 'tvCourseYear'");

        view = finder.findRequiredView(source, R.id.rcv_study_list, "field 'rcvStudyList'");
        target.rcvStudyList = finder.castView(view, R.id.rcv_study_list, "field 'rcvStudyList'");

    }

    @Override
    public void unbind(T target) {
        // Clearing each field drops the holder's references to the views, so every field bound
        // above must also be nulled here.
        target.tvCountdownDay = null;
        target.ivCountdownCha = null;
        target.ivVipteacherPunch2 = null;
        target.layoutCardTwo = null;
        target.view1 = null;
        target.tvCourseTime = null;
        target.tvDownload = null;
        target.homeHeadPubMedMath = null;
        target.layoutCha = null;
        target.tvCourseYear = null;
        target.rcvStudyList = null;

    }
}
