/*
 * Binds the English audio player layout. One tree walk by mapBindings fills a fifteen-slot array:
 * the root slot is kept here, and the fourteen other slots are cast to their widget types and
 * handed to the superclass. There are no variables or expressions, so a rebind only clears the
 * dirty flag that invalidateAll sets. hasPendingBindings reads that flag under the same lock.
 */
package com.obdevik.ark.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obdevik.ark.R;

public class ViewEnglishAudioPlayBindingImpl extends ViewEnglishAudioPlayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the order of the superclass constructor's parameters; moving a slot
        // without moving its cast below would pass the wrong view or throw ClassCastException.
        sViewsWithIds.put(R.id.iv_english_audio_fast_forward, 1);
        sViewsWithIds.put(R.id.iv_english_audio_next, 2);
        sViewsWithIds.put(R.id.iv_english_audio_play, 3);
        sViewsWithIds.put(R.id.iv_english_audio_play_close, 4);
        sViewsWithIds.put(R.id.iv_english_audio_pre, 5);
        sViewsWithIds.put(R.id.iv_english_audio_retreat, 6);
        sViewsWithIds.put(R.id.ll_english_audio_play_root, 7);
        sViewsWithIds.put(R.id.pb_audio_play_progress_bar, 8);
        sViewsWithIds.put(R.id.sb_tick_english_audio_progress, 9);
        sViewsWithIds.put(R.id.tv_english_audio_speed, 10);
        sViewsWithIds.put(R.id.tv_english_audio_time_current_time, 11);
        sViewsWithIds.put(R.id.tv_english_audio_time_total_time, 12);
        sViewsWithIds.put(R.id.tv_english_audio_title, 13);
        sViewsWithIds.put(R.id.view_english_audio_play_dismiss, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewEnglishAudioPlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen is the fourteen ids plus the root at slot 0; a smaller size would leave no room
        // for the highest slot, 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ViewEnglishAudioPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.SeekBar) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's plain tag is cleared after mapping; setRootTag then ties this binding to the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this class uses, so 0x1 means a pass is due.
                mDirtyFlags = 0x1L;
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
        // No variable fields exist to store into; the result is true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given zero local fields, so no observed object can reach this or
        // trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
