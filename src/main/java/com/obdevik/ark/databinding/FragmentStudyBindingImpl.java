/*
 * Builds the fragment_study binding by having the base mapBindings sort the layout's views into
 * numbered slots, using the static id table, and passing those slots to the parent's final fields.
 * mDirtyFlags, guarded by the instance lock, drives the rebind cycle. invalidateAll sets a bit and
 * requests a rebind, hasPendingBindings reports a nonzero mask, and executeBindings clears the
 * mask. executeBindings writes to no view. setViewModel only stores the reference.
 */
package com.obdevik.ark.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obdevik.ark.BR;
import com.obdevik.ark.R;

public class FragmentStudyBindingImpl extends FragmentStudyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slot indexes in the array mapBindings returns. Slot 0
        // holds the root, so these five ids take slots 1 through 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tl_study, 1);
        sViewsWithIds.put(R.id.img_study_top_more, 2);
        sViewsWithIds.put(R.id.vp_study, 3);
        sViewsWithIds.put(R.id.root_empty_page, 4);
        sViewsWithIds.put(R.id.view_empty_page, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentStudyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 6 covers slot 0 plus slots 1 to 5. If the count were smaller, the view mapped
        // to 5 would have no place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentStudyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the id table. For example, img_study_top_more was put at 2, so
        // bindings[2] becomes imgStudyTopMore. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            , (com.ixnotix.commonui.EmptyViewWebPage) bindings[5]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag and then uses setRootTag to attach this binding to the root,
        // so DataBindingUtil.getBinding can find it later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the bit instead of OR-ing it in, which drops earlier bits.
                // executeBindings never reads which bits are set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero mask counts as pending, so this stays true from invalidateAll until
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A value that is not a StudyCourseViewModel throws ClassCastException, while null is
        // stored. Any other id returns false and stores nothing.
        if (BR.viewModel == variableId) {
            setViewModel((com.obdevik.ark.course.viewmodel.StudyCourseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obdevik.ark.course.viewmodel.StudyCourseViewModel ViewModel) {
        // Marks nothing dirty and requests no rebind, so assigning a model does not schedule
        // executeBindings.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to zero makes hasPendingBindings false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
