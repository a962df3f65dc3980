/*
 * Binds the view_book_main_bottom layout by walking the inflated tree once. The walk collects the
 * root FrameLayout and twelve id-tagged views into an array, and the constructor hands them to
 * ViewBookMainBottomBinding in field order. After construction the instance holds only a dirty
 * flag guarded by its own lock. invalidateAll marks it pending and requests a rebind,
 * hasPendingBindings reports it, and executeBindings resets it without changing any view.
 */
package com.obdevik.ark.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obdevik.ark.R;

public class ViewBookMainBottomBindingImpl extends ViewBookMainBottomBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to a fixed slot in the bindings array; slots 1 to 12 are used here, and
        // slot 0 holds the root.
        sViewsWithIds.put(R.id.vw_menu_bg, 1);
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.iv_menu_back, 3);
        sViewsWithIds.put(R.id.iv_title_word_wechat, 4);
        sViewsWithIds.put(R.id.bottom_menu, 5);
        sViewsWithIds.put(R.id.menu_video_list, 6);
        sViewsWithIds.put(R.id.menu_audio_play, 7);
        sViewsWithIds.put(R.id.ll_book_main_font_size, 8);
        sViewsWithIds.put(R.id.tv_book_main_font_size_sub, 9);
        sViewsWithIds.put(R.id.tv_book_main_font_size, 10);
        sViewsWithIds.put(R.id.tv_book_main_font_size_add, 11);
        sViewsWithIds.put(R.id.rcv_book_main, 12);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ViewBookMainBottomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 13 is one more than the largest slot index 12, leaving room for the root at
        // 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ViewBookMainBottomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, bottomMenu
        // comes first but is read from slot 5, and vwMenuBg comes last but is read from slot 1.
        // The local field count is 0, matching onFieldChange, which never reports a change.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's plain tag, which mapBindings used to find it; setRootTag then records
        // this binding on the root so it can be looked up from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
