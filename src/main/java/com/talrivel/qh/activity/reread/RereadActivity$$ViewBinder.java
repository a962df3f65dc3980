/*
 * Wires the views of the reread form layout into RereadActivity's fields and sends taps on eleven
 * views to the activity's single onClick(View). bind looks up each id in the given source, casts
 * the view to the field's declared type and stores it in the target. The string passed with each
 * lookup is the description used in the error thrown when a view is missing or has the wrong type.
 * Clickable views get a debouncing listener that forwards to target.onClick, which then switches
 * on the view id. unbind nulls the fields that bind assigned but does not remove the listeners set
 * on the views.
 */
package com.talrivel.qh.activity.reread;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talrivel.qh.R;

/**
 * Generic over T so that subclasses of RereadActivity bind through the same code. Fields are
 * written directly, so in the activity they must be visible from this package rather than private.
 */
public class RereadActivity$$ViewBinder<T extends RereadActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required: if any id is absent from source, findRequiredView throws, and
   * the fields after that point stay unassigned.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup in turn; a listener attached below always belongs to the view fetched
    // just before it.
    View view;
    // The ten editable form fields come first; the activity reads them when it validates and fills
    // the request.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_qq, "field 'tvQQ'");
    target.tvQQ = finder.castView(view, R.id.tv_qq, "field 'tvQQ'");
    view = finder.findRequiredView(source, R.id.tv_school, "field 'tvSchool'");
    target.tvSchool = finder.castView(view, R.id.tv_school, "field 'tvSchool'");
    view = finder.findRequiredView(source, R.id.tv_subject_first, "field 'tvSubjectFirst'");
    target.tvSubjectFirst = finder.castView(view, R.id.tv_subject_first, "field 'tvSubjectFirst'");
    view = finder.findRequiredView(source, R.id.tv_profession, "field 'tvProfession'");
    target.tvProfession = finder.castView(view, R.id.tv_profession, "field 'tvProfession'");
    view = finder.findRequiredView(source, R.id.tv_math_score, "field 'tvMathScore'");
    target.tvMathScore = finder.castView(view, R.id.tv_math_score, "field 'tvMathScore'");
    view = finder.findRequiredView(source, R.id.tv_english_score, "field 'tvEnglishScore'");
    target.tvEnglishScore = finder.castView(view, R.id.tv_english_score, "field 'tvEnglishScore'");
    view = finder.findRequiredView(source, R.id.tv_politics_score, "field 'tvPoliticsScore'");
    target.tvPoliticsScore = finder.castView(view, R.id.tv_politics_score, "field 'tvPoliticsScore'");
    view = finder.findRequiredView(source, R.id.tv_major_score, "field 'tvMajorScore'");
    target.tvMajorScore = finder.castView(view, R.id.tv_major_score, "field 'tvMajorScore'");
    // This description names both the field and the method, so a missing view reports both of its
    // uses; the same view object then gets the click listener.
    view = finder.findRequiredView(source, R.id.ic_admission_ticket, "field 'icAdmissionTicket' and method 'onClick'");
    target.icAdmissionTicket = finder.castView(view, R.id.ic_admission_ticket, "field 'icAdmissionTicket'");
    // A tap that arrives while an earlier debounced click is still being handled is dropped, so a
    // quick double tap cannot, for example, open the picture chooser twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ic_score_line, "field 'icScoreLine' and method 'onClick'");
    target.icScoreLine = finder.castView(view, R.id.ic_score_line, "field 'icScoreLine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ic_score_qurey, "field 'icScoreQuery' and method 'onClick'");
    target.icScoreQuery = finder.castView(view, R.id.ic_score_qurey, "field 'icScoreQuery'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ic_score_video, "field 'icScoreVideo' and method 'onClick'");
    target.icScoreVideo = finder.castView(view, R.id.ic_score_video, "field 'icScoreVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The four delete icons share the same onClick; the activity clears the matching picture
    // directly and asks for confirmation before clearing the video.
    view = finder.findRequiredView(source, R.id.iv_delete_admission, "field 'ivDeleteAdmission' and method 'onClick'");
    target.ivDeleteAdmission = finder.castView(view, R.id.iv_delete_admission, "field 'ivDeleteAdmission'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_delete_score_line, "field 'ivDeleteScoreLine' and method 'onClick'");
    target.ivDeleteScoreLine = finder.castView(view, R.id.iv_delete_score_line, "field 'ivDeleteScoreLine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_delete_score_query, "field 'ivDeleteScoreQuery' and method 'onClick'");
    target.ivDeleteScoreQuery = finder.castView(view, R.id.iv_delete_score_query, "field 'ivDeleteScoreQuery'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_delete_sore_video, "field 'ivDeleteScoreVideo' and method 'onClick'");
    target.ivDeleteScoreVideo = finder.castView(view, R.id.iv_delete_sore_video, "field 'ivDeleteScoreVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Title labels are bound only as fields, and no listener is attached to them.
    view = finder.findRequiredView(source, R.id.tv_name_title, "field 'tvNameTitle'");
    target.tvNameTitle = finder.castView(view, R.id.tv_name_title, "field 'tvNameTitle'");
    view = finder.findRequiredView(source, R.id.tv_phone_title, "field 'tvPhoneTitle'");
    target.tvPhoneTitle = finder.castView(view, R.id.tv_phone_title, "field 'tvPhoneTitle'");
    view = finder.findRequiredView(source, R.id.tv_school_title, "field 'tvSchoolTitle'");
    target.tvSchoolTitle = finder.castView(view, R.id.tv_school_title, "field 'tvSchoolTitle'");
    view = finder.findRequiredView(source, R.id.tv_subject_title, "field 'tvSubjetTitle'");
    target.tvSubjetTitle = finder.castView(view, R.id.tv_subject_title, "field 'tvSubjetTitle'");
    view = finder.findRequiredView(source, R.id.tv_subject_title1, "field 'tvSubjetTitle1'");
    target.tvSubjetTitle1 = finder.castView(view, R.id.tv_subject_title1, "field 'tvSubjetTitle1'");
    // The submit button is both stored and clickable, because the activity toggles its enabled
    // state and alpha besides handling its taps.
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_admission_ticket, "field 'tvAdmissionTicket'");
    target.tvAdmissionTicket = finder.castView(view, R.id.tv_admission_ticket, "field 'tvAdmissionTicket'");
    // title_left and tv_title_right have no field, only a listener, so unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.title_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Nulls the 25 fields assigned in bind so the activity does not keep references to the views;
   * the listeners on those views still hold target.
   */
  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvPhone = null;
    target.tvQQ = null;
    target.tvSchool = null;
    target.tvSubjectFirst = null;
    target.tvProfession = null;
    target.tvMathScore = null;
    target.tvEnglishScore = null;
    target.tvPoliticsScore = null;
    target.tvMajorScore = null;
    target.icAdmissionTicket = null;
    target.icScoreLine = null;
    target.icScoreQuery = null;
    target.icScoreVideo = null;
    target.ivDeleteAdmission = null;
    target.ivDeleteScoreLine = null;
    target.ivDeleteScoreQuery = null;
    target.ivDeleteScoreVideo = null;
    target.tvNameTitle = null;
    target.tvPhoneTitle = null;
    target.tvSchoolTitle = null;
    target.tvSubjetTitle = null;
    target.tvSubjetTitle1 = null;
    target.btnCommit = null;
    target.tvAdmissionTicket = null;
  }
}
