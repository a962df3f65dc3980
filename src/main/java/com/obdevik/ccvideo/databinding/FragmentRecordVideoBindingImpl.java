/*
 * Links the recorded video layout to FragmentRecordVideoBinding. sViewsWithIds gives the five
 * views slots 1 to 5, the root FrameLayout takes slot 0, and mapBindings fills a six-slot array
 * that the constructor casts into the parent's fields. The viewModel variable is only stored.
 * mDirtyFlags, set by invalidateAll and cleared by executeBindings, is what hasPendingBindings
 * reports.
 */
package com.obdevik.ccvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obdevik.record.main.RecordVideoViewModel;
import com.obdevik.ccvideo.BR;
import com.obdevik.ccvideo.R;

public class FragmentRecordVideoBindingImpl extends FragmentRecordVideoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The texture view takes slot 1 and the control layer slot 5, matching the casts below.
    sViewsWithIds.put(R.id.view_video_cc, 1);
    sViewsWithIds.put(R.id.view_video_bjy, 2);
    sViewsWithIds.put(R.id.subtitle_view, 3);
    sViewsWithIds.put(R.id.transparent_marquee, 4);
    sViewsWithIds.put(R.id.video_control_layer, 5);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public FragmentRecordVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root plus five mapped IDs.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentRecordVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's parameter order: subtitle_view from slot 3 comes first and
    // view_video_cc from slot 1 comes last.
    super(bindingComponent, root, 0
        , (com.obdevik.subtitle.SubtitleView) bindings[3]
        , (com.obdevik.record.view.QhTransparentMarquee) bindings[4]
        , (com.obdevik.record.main.RecordVideoControlLayerView) bindings[5]
        , (com.baijiayun.videoplayer.widget.BJYPlayerView) bindings[2]
        , (com.ixnotix.commonui.ResizeTextureView) bindings[1]
        );
    // The root FrameLayout's tag is cleared, and setRootTag links it to this binding.
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value makes hasPendingBindings return true.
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
    // Any other variable ID returns false.
    if (BR.viewModel == variableId) {
      setViewModel((RecordVideoViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable RecordVideoViewModel ViewModel) {
    // Stores the reference only, with no rebind scheduled.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags completes the bind; no view is updated from the view model.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
