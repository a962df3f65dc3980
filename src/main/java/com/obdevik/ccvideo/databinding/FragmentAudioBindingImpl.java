/*
 * Links the audio layout's five controls to FragmentAudioBinding by slot. sViewsWithIds gives them
 * slots 1 to 5, the root LinearLayout takes slot 0, and mapBindings fills a six-slot array that
 * the constructor hands to the parent. Only the viewModel variable is accepted, and it is just
 * stored. mDirtyFlags marks a pending rebind, and executeBindings clears it without touching any
 * view.
 */
package com.obdevik.ccvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obdevik.audio.AudioViewModel;
import com.obdevik.ccvideo.BR;
import com.obdevik.ccvideo.R;

public class FragmentAudioBindingImpl extends FragmentAudioBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These slot numbers must match the casts in the private constructor.
    sViewsWithIds.put(R.id.img_audio_play, 1);
    sViewsWithIds.put(R.id.pb_audio_play_progress_bar, 2);
    sViewsWithIds.put(R.id.sb_audio_progress, 3);
    sViewsWithIds.put(R.id.tv_audio_time, 4);
    sViewsWithIds.put(R.id.tv_audio_double_speed, 5);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout rootLayout;

  public FragmentAudioBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root plus the five mapped IDs.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentAudioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent takes tvAudioDoubleSpeed before tvAudioTime, so bindings[5]
    // (tv_audio_double_speed) comes before bindings[4] (tv_audio_time). Swapping them would put
    // each text view in the other's field.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ProgressBar) bindings[2]
        , (android.widget.SeekBar) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        );
    // The root is a LinearLayout; its tag is cleared before setRootTag links the root to this
    // binding.
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Leaves a pending rebind from construction onward.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The write is made while holding this binding's lock, the same lock hasPendingBindings
        // and executeBindings use.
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
    // Any variable ID other than viewModel is refused with false.
    if (BR.viewModel == variableId) {
      setViewModel((AudioViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable AudioViewModel ViewModel) {
    // Stores the reference only; nothing is marked dirty.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The flags are reset and no view property is set.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
