/*
 * Binds fragment_ark_find by finding fourteen id-carrying views plus the ConstraintLayout root and
 * handing them to the parent constructor. It stores a FindHomeViewModel without binding it to any
 * view. The static table maps each view id to a slot, mapBindings fills a fifteen-slot array
 * through it, and the private constructor reads the slots by index. After construction the dirty
 * flag drives the cycle: invalidateAll sets it and requests a rebind, executeBindings clears it,
 * and hasPendingBindings reads it.
 */
package com.obdevik.iqh_find_module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obdevik.iqh_find_module.BR;
import com.obdevik.iqh_find_module.R;

/**
 * No layout expression is bound: the view model is only stored.
 */
public class FragmentArkFindBindingImpl extends FragmentArkFindBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its array slot. Slot 0 is reserved for the root, so the indices run 1 to
        // 14 and mapBindings needs 15 entries. Adding a view means a new unique index here, a
        // larger count in the constructor and a matching cast below.
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.swipe_refresh_find, 2);
        sViewsWithIds.put(R.id.app_bar_layout, 3);
        sViewsWithIds.put(R.id.banner_find_home, 4);
        sViewsWithIds.put(R.id.tab_ark_find_main, 5);
        sViewsWithIds.put(R.id.scroll_view_course, 6);
        sViewsWithIds.put(R.id.fl_main_find_index_root, 7);
        sViewsWithIds.put(R.id.fl_main_find_index0, 8);
        sViewsWithIds.put(R.id.fl_main_find_index1, 9);
        sViewsWithIds.put(R.id.fl_main_find_index2, 10);
        sViewsWithIds.put(R.id.fl_main_find_index3, 11);
        sViewsWithIds.put(R.id.fl_main_find_index4, 12);
        sViewsWithIds.put(R.id.img_find_return_top, 13);
        sViewsWithIds.put(R.id.view_empty_page, 14);
    }

    public FragmentArkFindBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentArkFindBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, not the slot numbers: for example,
        // appBarLayout comes first but reads slot 3, and clFindRoot reads slot 0.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (com.youth.banner.Banner) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            , (com.flyco.tablayout.SlidingTabLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (com.ixnotix.commonui.EmptyViewWebPage) bindings[14]
            );
        // Clears the tag the root carried during mapping before setRootTag records this binding on
        // it.
        this.clFindRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.viewModel == variableId) {
            setViewModel((com.obdevik.find.home.FindHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obdevik.find.home.FindHomeViewModel ViewModel) {
        // Only stored; no dirty bit is set, so no view is updated from the model.
        this.mViewModel = ViewModel;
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
