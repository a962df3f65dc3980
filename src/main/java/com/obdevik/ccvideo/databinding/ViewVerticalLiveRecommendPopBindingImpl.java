/*
 * Concrete binding for view_vertical_live_recommend_pop. A static table gives each of 22 view ids
 * a slot, and one mapBindings pass collects those views plus the root into a 23-entry array. The
 * private constructor casts each entry into its field. Dirty flags only record that a rebind is
 * pending, because the layout declares no variables or expressions.
 */
package com.obdevik.ccvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obdevik.ccvideo.R;

public class ViewVerticalLiveRecommendPopBindingImpl extends ViewVerticalLiveRecommendPopBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots run in layout order, starting at 1 because slot 0 is reserved for the root.
    sViewsWithIds.put(R.id.cl_vertical_live_recommend_course_root, 1);
    sViewsWithIds.put(R.id.iv_vertical_live_recommend_course_pic, 2);
    sViewsWithIds.put(R.id.tv_vertical_live_recommend_course_name, 3);
    sViewsWithIds.put(R.id.tv_activity_price_tag, 4);
    sViewsWithIds.put(R.id.tv_activity_price, 5);
    sViewsWithIds.put(R.id.ic_vertical_live_recommend_pop_course_close, 6);
    sViewsWithIds.put(R.id.btn_vertical_live_recommend_pop_course_go, 7);
    sViewsWithIds.put(R.id.cl_vertical_live_recommend_coupon_root, 8);
    sViewsWithIds.put(R.id.tv_vertical_live_recommend_coupon_name, 9);
    sViewsWithIds.put(R.id.tv_vertical_live_recommend_coupon_full, 10);
    sViewsWithIds.put(R.id.tv_vertical_live_recommend_coupon_time, 11);
    sViewsWithIds.put(R.id.tv_vertical_live_recommend_coupon_price_tag, 12);
    sViewsWithIds.put(R.id.tv_vertical_live_recommend_coupon_discount, 13);
    sViewsWithIds.put(R.id.tv_vertical_live_recommend_coupon_discount_tag, 14);
    sViewsWithIds.put(R.id.tv_vertical_live_recommend_coupon_tag, 15);
    sViewsWithIds.put(R.id.tv_vertical_live_recommend_pop_new, 16);
    sViewsWithIds.put(R.id.ic_vertical_live_recommend_pop_coupon_close, 17);
    sViewsWithIds.put(R.id.btn_vertical_live_recommend_pop_go, 18);
    sViewsWithIds.put(R.id.live_form_recommend_root, 19);
    sViewsWithIds.put(R.id.live_form_recommend_name, 20);
    sViewsWithIds.put(R.id.live_form_recommend_fill, 21);
    // The highest slot is 22, so mapBindings must allocate 23 entries.
    sViewsWithIds.put(R.id.live_form_recommend_close, 22);
  }

  public ViewVerticalLiveRecommendPopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 23 must be one more than the highest slot; a smaller count would leave views out
    // of the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }
  private ViewVerticalLiveRecommendPopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, so each is picked by slot: bindings[7] is
    // the course go view registered at slot 7 above.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.ImageView) bindings[18]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[6]
        , (com.makeramen.roundedimageview.RoundedImageView) bindings[2]
        , (android.widget.ImageView) bindings[22]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[20]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (com.ixnotix.commonui.MediumBoldTextView) bindings[13]
        , (com.ixnotix.commonui.MediumBoldTextView) bindings[14]
        , (android.widget.TextView) bindings[10]
        , (com.ixnotix.commonui.MediumBoldTextView) bindings[9]
        , (com.ixnotix.commonui.MediumBoldTextView) bindings[12]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[11]
        , (com.ixnotix.commonui.MediumBoldTextView) bindings[3]
        , (android.widget.TextView) bindings[16]
        );
    // Clears the layout tag on the root; setRootTag then stores this binding on it so later bind
    // calls return it.
    this.clVerticalLiveRecommendPopRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag used; requestRebind schedules executeBindings instead of
        // running it now.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Stays true until executeBindings runs, since both the all-ones start value and
        // invalidateAll leave the flags nonzero.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returns true for any id without storing anything; the layout declares no variables.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so this never requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only resets the flags; no view is written, because there are no expressions.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
