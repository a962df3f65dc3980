/*
 * Typed handle for the course reminder screen. Its public final fields expose the layout's views,
 * and it holds a bindable CourseReminderViewModel that a subclass sets. The protected constructor
 * only stores the view references that the concrete subclass pulls out of the inflated tree. The
 * static inflate and bind helpers create or attach a binding for R.layout.activity_course_reminder
 * and cast the result to this type.
 */
package com.obdevik.iqh_mine_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obdevik.iqh_mine_module.R;
import com.obdevik.mine.coursereminder.CourseReminderViewModel;
import com.ixnotix.commonui.MediumBoldTextView;

public abstract class ActivityCourseReminderBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once in the constructor, so it always points at the view
   * found when the binding was built.
   */
  public final MediumBoldTextView calendarAlarm;

  public final CheckBox cbCourseCalendarAlarm;

  public final CheckBox cbMockExamCalendarAlarm;

  public final Group groupUpdateCoursesCalendar;

  /**
   * Typed as plain View, so using anything beyond View methods needs a cast.
   */
  public final View tvMineReminderCourseLabel;

  public final MediumBoldTextView tvMineReminderCourseTitle;

  public final MediumBoldTextView tvMineReminderMockExamCalendarAlarm;

  public final View tvMineReminderMockExamLabel;

  public final MediumBoldTextView tvMineReminderMockExamTitle;

  public final TextView tvSynchronizeCoursesCalendar;

  public final TextView tvSynchronizeCoursesCalendarTitle;

  public final MediumBoldTextView tvWechatReminderCourse;

  public final TextView tvWechatSendMessage;

  public final View viewLine;

  public final TextView wechatSendMessageOpen;

  /**
   * Stays null until the subclass's setViewModel assigns it. getViewModel returns it as it is.
   */
  @Bindable
  protected CourseReminderViewModel mViewModel;

  protected ActivityCourseReminderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MediumBoldTextView calendarAlarm, CheckBox cbCourseCalendarAlarm,
      CheckBox cbMockExamCalendarAlarm, Group groupUpdateCoursesCalendar,
      View tvMineReminderCourseLabel, MediumBoldTextView tvMineReminderCourseTitle,
      MediumBoldTextView tvMineReminderMockExamCalendarAlarm, View tvMineReminderMockExamLabel,
      MediumBoldTextView tvMineReminderMockExamTitle, TextView tvSynchronizeCoursesCalendar,
      TextView tvSynchronizeCoursesCalendarTitle, MediumBoldTextView tvWechatReminderCourse,
      TextView tvWechatSendMessage, View viewLine, TextView wechatSendMessageOpen) {
    // _localFieldCount sizes the parent's table of observed fields. The concrete subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarAlarm = calendarAlarm;
    this.cbCourseCalendarAlarm = cbCourseCalendarAlarm;
    this.cbMockExamCalendarAlarm = cbMockExamCalendarAlarm;
    this.groupUpdateCoursesCalendar = groupUpdateCoursesCalendar;
    this.tvMineReminderCourseLabel = tvMineReminderCourseLabel;
    this.tvMineReminderCourseTitle = tvMineReminderCourseTitle;
    this.tvMineReminderMockExamCalendarAlarm = tvMineReminderMockExamCalendarAlarm;
    this.tvMineReminderMockExamLabel = tvMineReminderMockExamLabel;
    this.tvMineReminderMockExamTitle = tvMineReminderMockExamTitle;
    this.tvSynchronizeCoursesCalendar = tvSynchronizeCoursesCalendar;
    this.tvSynchronizeCoursesCalendarTitle = tvSynchronizeCoursesCalendarTitle;
    this.tvWechatReminderCourse = tvWechatReminderCourse;
    this.tvWechatSendMessage = tvWechatSendMessage;
    this.viewLine = viewLine;
    this.wechatSendMessageOpen = wechatSendMessageOpen;
  }

  /**
   * The concrete class implements this. In ActivityCourseReminderBindingImpl it only stores the
   * reference.
   */
  public abstract void setViewModel(@Nullable CourseReminderViewModel viewModel);

  @Nullable
  public CourseReminderViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCourseReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil, which is null unless the app has
    // set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCourseReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds it. root supplies layout params, and
    // attachToRoot decides whether the new view is added to root, as with LayoutInflater.
    return ViewDataBinding.<ActivityCourseReminderBinding>inflateInternal(inflater, R.layout.activity_course_reminder, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCourseReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCourseReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false returns the view detached and without parent layout params.
    return ViewDataBinding.<ActivityCourseReminderBinding>inflateInternal(inflater, R.layout.activity_course_reminder, null, false, component);
  }

  public static ActivityCourseReminderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCourseReminderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout and carry the tag
    // "layout/activity_course_reminder_0". A different tag makes DataBinderMapperImpl throw
    // IllegalArgumentException, and a missing tag makes it throw RuntimeException.
    return (ActivityCourseReminderBinding)bind(component, view, R.layout.activity_course_reminder);
  }
}
