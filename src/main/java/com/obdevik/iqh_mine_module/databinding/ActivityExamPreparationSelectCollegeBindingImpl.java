/*
 * Connects the inflated college-selection layout to its fourteen typed views and stores a
 * SelectUniversityViewModel without writing its data into them. The public constructor has
 * mapBindings fill a fifteen-slot array from the id table. The private constructor hands slots 1
 * to 14 to the superclass and schedules one rebind. The dirty flags are shared under the instance
 * lock by invalidateAll, hasPendingBindings and executeBindings, and the rebind pass only resets
 * them.
 */
package com.obdevik.iqh_mine_module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obdevik.iqh_mine_module.BR;
import com.obdevik.iqh_mine_module.R;

/**
 * Binding of activity_exam_preparation_select_college: the views with ids are looked up once when the binding is built.
 */
public class ActivityExamPreparationSelectCollegeBindingImpl extends ActivityExamPreparationSelectCollegeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 holds the root and the ids fill slots 1 through 14, so the array size passed
        // below is 15.
        sViewsWithIds.put(R.id.tv_select_university_title_num, 1);
        sViewsWithIds.put(R.id.tv_select_university_title_clear, 2);
        sViewsWithIds.put(R.id.rcv_select_university_my_select, 3);
        sViewsWithIds.put(R.id.et_select_university_search, 4);
        sViewsWithIds.put(R.id.iv_select_university_search_close, 5);
        sViewsWithIds.put(R.id.tv_select_university_province, 6);
        sViewsWithIds.put(R.id.tv_select_university_type, 7);
        sViewsWithIds.put(R.id.tv_select_university_property, 8);
        sViewsWithIds.put(R.id.refresh_university_list, 9);
        sViewsWithIds.put(R.id.rcv_university_list, 10);
        sViewsWithIds.put(R.id.ll_university_list_empty, 11);
        sViewsWithIds.put(R.id.tv_select_university_empty, 12);
        sViewsWithIds.put(R.id.btn_select_university_ok, 13);
        sViewsWithIds.put(R.id.view_select_university_match, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootView;

    public ActivityExamPreparationSelectCollegeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityExamPreparationSelectCollegeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here slot order matches the superclass parameter order. For example, slot 9 (id
        // refresh_university_list) is the ninth view and is cast to SmartRefreshLayout. Any
        // mismatch between a cast and the real view class throws ClassCastException during
        // construction.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (com.obdevik.mine.preintention.college.SelectUniversityMatchView) bindings[14]
            );
        this.rootView = (android.widget.LinearLayout) bindings[0];
        // The root's plain tag is cleared after mapping, and setRootTag then stores this binding
        // on the root view.
        this.rootView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2, so that hasPendingBindings is true until
        // the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending. The lock keeps this read consistent with the
            // reset in executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is handled. Other ids return false, and an object of another type
        // throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.obdevik.mine.preintention.college.SelectUniversityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.obdevik.mine.preintention.college.SelectUniversityViewModel ViewModel) {
        // Requests no rebind, so storing a new model leaves the views unchanged.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass writes no view and only returns the flags to zero.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
