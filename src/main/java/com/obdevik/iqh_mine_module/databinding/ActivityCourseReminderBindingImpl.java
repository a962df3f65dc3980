/*
 * Concrete binding for the course reminder layout. It finds views by id, hands them to the parent,
 * and tracks a dirty flag. mapBindings fills a 16-slot array: slot 0 is the root NestedScrollView
 * and slots 1 to 15 are the views listed in sViewsWithIds. The private constructor then casts each
 * slot into the matching field. No view here reads the model, so executeBindings only clears the
 * flag.
 */
package com.obdevik.iqh_mine_module.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obdevik.iqh_mine_module.BR;
import com.obdevik.iqh_mine_module.R;

public class ActivityCourseReminderBindingImpl extends ActivityCourseReminderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. The number must equal the index cast for
   * that field. For example, calendar_alarm maps to 7, and bindings[7] becomes calendarAlarm.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_mine_reminder_course_label, 1);
    sViewsWithIds.put(R.id.tv_mine_reminder_course_title, 2);
    sViewsWithIds.put(R.id.tv_wechat_reminder_course, 3);
    sViewsWithIds.put(R.id.tv_wechat_send_message, 4);
    sViewsWithIds.put(R.id.wechat_send_message_open, 5);
    sViewsWithIds.put(R.id.view_line, 6);
    sViewsWithIds.put(R.id.calendar_alarm, 7);
    sViewsWithIds.put(R.id.cb_course_calendar_alarm, 8);
    sViewsWithIds.put(R.id.tv_synchronize_courses_calendar_title, 9);
    sViewsWithIds.put(R.id.tv_synchronize_courses_calendar, 10);
    sViewsWithIds.put(R.id.group_update_courses_calendar, 11);
    sViewsWithIds.put(R.id.tv_mine_reminder_mock_exam_label, 12);
    sViewsWithIds.put(R.id.tv_mine_reminder_mock_exam_title, 13);
    sViewsWithIds.put(R.id.tv_mine_reminder_mock_exam_calendar_alarm, 14);
    sViewsWithIds.put(R.id.cb_mock_exam_calendar_alarm, 15);
  }
  // views
  @NonNull
  private final androidx.core.widget.NestedScrollView mboundView0;

  public ActivityCourseReminderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 is one root slot plus the fifteen ids above. sIncludes is null, so no included layouts
    // are bound.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private ActivityCourseReminderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means nothing observable is tracked, which is why onFieldChange
    // always returns false.
    super(bindingComponent, root, 0
        , (com.ixnotix.commonui.MediumBoldTextView) bindings[7]
        , (android.widget.CheckBox) bindings[8]
        , (android.widget.CheckBox) bindings[15]
        , (androidx.constraintlayout.widget.Group) bindings[11]
        , (android.view.View) bindings[1]
        , (com.ixnotix.commonui.MediumBoldTextView) bindings[2]
        , (com.ixnotix.commonui.MediumBoldTextView) bindings[14]
        , (android.view.View) bindings[12]
        , (com.ixnotix.commonui.MediumBoldTextView) bindings[13]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[9]
        , (com.ixnotix.commonui.MediumBoldTextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.view.View) bindings[6]
        , (android.widget.TextView) bindings[5]
        );
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    // Clears the string tag on the root once the mapper has used it to pick this class.
    this.mboundView0.setTag(null);
    // Attaches this binding to the root view so it can be looked up from that view later.
    setRootTag(root);
    // Sets the dirty flag and schedules a rebind, so hasPendingBindings reports true until
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any non-zero value counts as pending. The write holds the same lock as the reads in
        // hasPendingBindings and the reset in executeBindings.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.viewModel is accepted, and other ids return false. An object of the wrong type
    // throws ClassCastException at the cast.
    if (BR.viewModel == variableId) {
      setViewModel((com.obdevik.mine.coursereminder.CourseReminderViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.obdevik.mine.coursereminder.CourseReminderViewModel ViewModel) {
    // Only stores the reference. It neither sets the dirty flag nor requests a rebind.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resetting the flag is all the work done here, since no view in this layout reads the
      // model.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
