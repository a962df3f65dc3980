/*
 * Concrete binding for the main select-course layout. Ten ids are given slots 1 to 10, mapBindings
 * fills an eleven-element array, and the constructor passes those slots to the parent in its
 * parameter order while keeping slot 0 as the root ConstraintLayout. After mapping it attaches
 * itself to the root and requests a first pass. The view model is only stored, and executeBindings
 * clears the dirty flags without updating any view.
 */
package com.quarivik.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarivik.home.BR;
import com.quarivik.home.R;

public class FragmentSelectCouseBindingImpl extends FragmentSelectCouseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow this registration order (refresh layout 1, scroll view 2, containers 3 to
        // 8, image 9, banner 10), which is not the order of the parent's parameters.
        sViewsWithIds.put(R.id.refresh_select_course, 1);
        sViewsWithIds.put(R.id.sv_new_select_course_list, 2);
        sViewsWithIds.put(R.id.fl_select_top_Advertisement, 3);
        sViewsWithIds.put(R.id.fl_select_course_live, 4);
        sViewsWithIds.put(R.id.fl_select_course_topic, 5);
        sViewsWithIds.put(R.id.fl_select_hot_course, 6);
        sViewsWithIds.put(R.id.fl_select_center_advert, 7);
        sViewsWithIds.put(R.id.fl_select_course_class, 8);
        sViewsWithIds.put(R.id.img_select_course_bottom, 9);
        sViewsWithIds.put(R.id.view_promotion, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSelectCouseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root plus the ten registered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentSelectCouseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is read from the slot of its id. For example, flSelectCenterAdvert was
        // registered under 7, so bindings[7] is passed first, and bindings[3] for the top
        // advertisement container is passed sixth.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (com.quarivik.home.view.PromotionBannerView) bindings[10]
            );
        // Unlike the section layouts, this layout's root is a ConstraintLayout, so the cast at
        // slot 0 differs.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the flags to one bit of value 2, so hasPendingBindings returns true until
                // executeBindings runs.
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
        // Accepts only BR.viewModel, and any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.quarivik.home.main.select.SelectCourseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quarivik.home.main.select.SelectCourseViewModel ViewModel) {
        // No dirty bit is set and no requestRebind is made, so a new model triggers no pass.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since this binding tracks no observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing the flags under the lock is the whole pass, because no view reads the model.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
