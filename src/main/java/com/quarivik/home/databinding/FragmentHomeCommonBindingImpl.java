/*
 * Implements the common home fragment binding. A static table numbers the ten views that have ids
 * from 1 to 10, and mapBindings fills an 11-slot array whose slot 0 is the root NestedScrollView.
 * The private constructor passes the slots to the parent in its parameter order, so the root ends
 * up in the homeCourseScrollableLayoutMvvm field instead of a private root field. A dirty-flag
 * word guarded by this is set by invalidateAll and only cleared by executeBindings. Setting the
 * view model neither marks the binding dirty nor requests a rebind.
 */
package com.quarivik.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarivik.home.BR;
import com.quarivik.home.R;

public class FragmentHomeCommonBindingImpl extends FragmentHomeCommonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Numbers differ from field order: rcv_common_capsule_area_one is slot 3 and
        // rcv_common_capsule_area slot 4.
        sViewsWithIds.put(R.id.banner_common_fragment, 1);
        sViewsWithIds.put(R.id.ll_select_capsule_area, 2);
        sViewsWithIds.put(R.id.rcv_common_capsule_area_one, 3);
        sViewsWithIds.put(R.id.rcv_common_capsule_area, 4);
        sViewsWithIds.put(R.id.rcv_common_fragment_sub_class, 5);
        sViewsWithIds.put(R.id.cl_des_root, 6);
        sViewsWithIds.put(R.id.icon_home_common_tv_notice_mvvm, 7);
        sViewsWithIds.put(R.id.home_common_tv_mvvm, 8);
        sViewsWithIds.put(R.id.rcv_common_fragment_course_list, 9);
        sViewsWithIds.put(R.id.view_empty_page_common_fragment, 10);
    }

    public FragmentHomeCommonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the ten table entries plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentHomeCommonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root, slot 0, is passed as the NestedScrollView argument. The parent's
        // rcvCommonCapsuleArea argument takes slot 4, even though it comes before the slot-3
        // argument.
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.ixnotix.commonui.EmptyViewWebPage) bindings[10]
            );
        // Clears the mapping tag on the root; setRootTag then ties this binding to root for later
        // lookups.
        this.homeCourseScrollableLayoutMvvm.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 1 (0x2) is set, which keeps hasPendingBindings true until the next
                // executeBindings.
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
        // Any id other than viewModel yields false so callers learn the layout lacks that
        // variable. A model of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.quarivik.home.main.recommend.HomeCommonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quarivik.home.main.recommend.HomeCommonViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, the parent's local count being 0, so there is
        // never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing bound, executing the bindings only zeroes the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
