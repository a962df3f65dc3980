/*
 * Connects each view field of the VIP-teacher catalog activity to its view in the inflated layout,
 * then clears those fields again. bind looks up every id in the source through the finder and
 * casts the result to the field's declared type. unbind sets the same fields back to null. bind
 * must run after the activity's content view is set, because it searches that hierarchy for the
 * ids. The activity's onCreate does this by calling ButterKnife.bind right after setContentView.
 */
package com.talrivel.qh.activity.coursecatalog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talrivel.qh.R;
import com.talrivel.qh.view.scrollableLayout.ScrollableLayout2;

/**
 * T is bounded to the activity type so that the assignments below can reach its package-private
 * view fields from this class in the same package.
 */
public class CourseCatalogExpandableActivityVipTeacher$$ViewBinder<T extends CourseCatalogExpandableActivityVipTeacher> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids fails here at bind
   * time, with the quoted field description in the error. Without this, the activity would later
   * hit a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // viewParent is kept as a plain View with no cast; the activity only uses it as the anchor for
    // the definition popup.
    view = finder.findRequiredView(source, R.id.course_directory, "field 'viewParent'");
    target.viewParent = view;
    // castView checks the found view against the field's LinearLayout type, and the description
    // string is reused in its error message if the types do not match.
    view = finder.findRequiredView(source, R.id.rl_download, "field 'll_download'");
    target.ll_download = (LinearLayout) finder.castView(view,R.id.rl_download, "field 'll_download'");
    view = finder.findRequiredView(source, R.id.course_down_ll_checkall, "field 'llCheckAll'");
    target.llCheckAll = (LinearLayout) finder.castView(view,R.id.course_down_ll_checkall, "field 'llCheckAll'");
    view = finder.findRequiredView(source, R.id.course_down_iv_checkall, "field 'ivCheckAll'");
    target.ivCheckAll = (ImageView) finder.castView(view,R.id.course_down_iv_checkall, "field 'ivCheckAll'");
    view = finder.findRequiredView(source, R.id.course_down_tv_checkall, "field 'tvCheckAll'");
    target.tvCheckAll = (TextView) finder.castView(view,R.id.course_down_tv_checkall, "field 'tvCheckAll'");
    view = finder.findRequiredView(source, R.id.course_down_tv_definition, "field 'tvDefinition'");
    target.tvDefinition = (TextView) finder.castView(view,R.id.course_down_tv_definition, "field 'tvDefinition'");
    view = finder.findRequiredView(source, R.id.course_down_tv_down, "field 'tvStartDown'");
    target.tvStartDown = (TextView) finder.castView(view,R.id.course_down_tv_down, "field 'tvStartDown'");
    view = finder.findRequiredView(source, R.id.course_down_tv_freespace, "field 'tvFreeSpace'");
    target.tvFreeSpace = (TextView) finder.castView(view,R.id.course_down_tv_freespace, "field 'tvFreeSpace'");
    view = finder.findRequiredView(source, R.id.ll_directory_container, "field 'llContainer'");
    target.llContainer = (LinearLayout) finder.castView(view,R.id.ll_directory_container, "field 'llContainer'");
    // Both course title fields and the validity text are bound here; the activity switches their
    // visibility as the scrollable layout moves.
    view = finder.findRequiredView(source, R.id.tv_teacher_title, "field 'tvCourseTitle'");
    target.tvCourseTitle = (TextView) finder.castView(view,R.id.tv_teacher_title, "field 'tvCourseTitle'");
    view = finder.findRequiredView(source, R.id.tv_teacher_title_2, "field 'tvCourseTitle2'");
    target.tvCourseTitle2 = (TextView) finder.castView(view,R.id.tv_teacher_title_2, "field 'tvCourseTitle2'");
    view = finder.findRequiredView(source, R.id.tv_teacher_validity_period, "field 'tvTimeOver'");
    target.tvTimeOver = (TextView) finder.castView(view,R.id.tv_teacher_validity_period, "field 'tvTimeOver'");
    view = finder.findRequiredView(source, R.id.ll_continue_learn, "field 'rlLearning'");
    target.rlLearning = (LinearLayout) finder.castView(view,R.id.ll_continue_learn, "field 'rlLearning'");
    view = finder.findRequiredView(source, R.id.tv_learn_classname, "field 'tvSectionTitle'");
    target.tvSectionTitle = (TextView) finder.castView(view,R.id.tv_learn_classname, "field 'tvSectionTitle'");
    view = finder.findRequiredView(source, R.id.iv_continue_learn, "field 'btLearning'");
    target.btLearning = (ImageView) finder.castView(view,R.id.iv_continue_learn, "field 'btLearning'");
    // The custom ScrollableLayout2 is bound like the stock widgets; the activity later registers
    // its scroll listener and scrollable container on it.
    view = finder.findRequiredView(source, R.id.scrollableLayout, "field 'scrollableLayout'");
    target.scrollableLayout = (ScrollableLayout2) finder.castView(view,R.id.scrollableLayout, "field 'scrollableLayout'");
    view = finder.findRequiredView(source, R.id.iv_teacher_back, "field 'ivTeacherBack'");
    target.ivTeacherBack = (ImageView) finder.castView(view,R.id.iv_teacher_back, "field 'ivTeacherBack'");
    view = finder.findRequiredView(source, R.id.iv_teacher_message, "field 'ivTeacherMessage'");
    target.ivTeacherMessage = (ImageView) finder.castView(view,R.id.iv_teacher_message, "field 'ivTeacherMessage'");
    // ivTeacherMessageHit is cast to TextView despite its prefix; the activity only toggles its
    // visibility as the unread-message marker.
    view = finder.findRequiredView(source, R.id.iv_teacher_message_hit, "field 'ivTeacherMessageHit'");
    target.ivTeacherMessageHit = (TextView) finder.castView(view,R.id.iv_teacher_message_hit, "field 'ivTeacherMessageHit'");
    view = finder.findRequiredView(source, R.id.rl_teacher_title, "field 'rlTeacherTitle'");
    target.rlTeacherTitle = (RelativeLayout) finder.castView(view,R.id.rl_teacher_title, "field 'rlTeacherTitle'");
    view = finder.findRequiredView(source, R.id.layout_message, "field 'layout_message'");
    target.layout_message = (RelativeLayout) finder.castView(view,R.id.layout_message, "field 'layout_message'");
    view = finder.findRequiredView(source, R.id.rl_container_header, "field 'rlContainerHeader'");
    target.rlContainerHeader = (RelativeLayout) finder.castView(view,R.id.rl_container_header, "field 'rlContainerHeader'");
  }

  /**
   * unbind nulls exactly the fields that bind assigned, so the activity keeps no references to
   * these views afterwards. Fields that bind never set, such as headView, are left untouched.
   */
  @Override public void unbind(T target) {
    target.viewParent = null;
    target.ll_download = null;
    target.llCheckAll = null;
    target.ivCheckAll = null;
    target.tvCheckAll = null;
    target.tvDefinition = null;
    target.tvStartDown = null;
    target.tvFreeSpace = null;
    target.llContainer = null;
    target.tvCourseTitle = null;
    target.tvCourseTitle2 = null;
    target.tvTimeOver = null;
    target.rlLearning = null;
    target.tvSectionTitle = null;
    target.btLearning = null;
    target.scrollableLayout = null;
    target.ivTeacherBack = null;
    target.ivTeacherMessage = null;
    target.ivTeacherMessageHit = null;
    target.rlTeacherTitle = null;
    target.layout_message = null;
    target.rlContainerHeader = null;
  }
}
