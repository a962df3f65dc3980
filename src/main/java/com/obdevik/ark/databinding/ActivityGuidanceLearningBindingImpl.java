/*
 * Concrete binding for the guidance-learning layout. The public constructor has mapBindings locate
 * the root ConstraintLayout and eighteen id-tagged views into one array. The private constructor
 * casts each slot to its view type for the parent class. Pending work is tracked in mDirtyFlags
 * under the instance lock. invalidateAll sets the flags and requests a rebind, and executeBindings
 * only clears them, reading nothing from the view model.
 */
package com.obdevik.ark.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obdevik.ark.BR;
import com.obdevik.ark.R;

public class ActivityGuidanceLearningBindingImpl extends ActivityGuidanceLearningBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id is given the array slot that the constructor later reads. Slot 0 stays reserved
        // for the root ConstraintLayout, so the eighteen ids occupy slots 1 to 18.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.view_course_detail, 2);
        sViewsWithIds.put(R.id.tl_tool_bar, 3);
        sViewsWithIds.put(R.id.title_bar, 4);
        sViewsWithIds.put(R.id.tv_course_tab_title, 5);
        sViewsWithIds.put(R.id.tl_course_tab, 6);
        sViewsWithIds.put(R.id.img_guidance_learn_day_task_info, 7);
        sViewsWithIds.put(R.id.group_guidance_learn_task, 8);
        sViewsWithIds.put(R.id.iv_course_download_switch, 9);
        sViewsWithIds.put(R.id.tv_cancel_download_switch, 10);
        sViewsWithIds.put(R.id.fl_course_catalog_container, 11);
        sViewsWithIds.put(R.id.vp_course_catalog_container, 12);
        sViewsWithIds.put(R.id.cv_download_bottom, 13);
        sViewsWithIds.put(R.id.tv_select_all, 14);
        sViewsWithIds.put(R.id.tv_download_course, 15);
        sViewsWithIds.put(R.id.view_last_study, 16);
        sViewsWithIds.put(R.id.ll_float_ai_service, 17);
        sViewsWithIds.put(R.id.iv_ai_service, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityGuidanceLearningBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array size: the root plus eighteen mapped ids. Adding a view id needs both a
        // new put above and a larger count here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityGuidanceLearningBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are listed in parameter order, not slot order, so each one names its own index.
        // For example, ivAiService is the sixth argument but reads bindings[18], because
        // iv_ai_service was put at 18. The 0 declares no observable fields, which is why
        // onFieldChange reports no change.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (android.widget.FrameLayout) bindings[11]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[9]
            , (com.ixnotix.commonui.IQHFloatActionLayout) bindings[17]
            , (com.ixnotix.commonui.TitleBar) bindings[4]
            , (com.flyco.tablayout.SlidingTabLayout) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (com.ixnotix.commonui.MediumBoldTextView) bindings[5]
            , (com.ixnotix.commonui.MediumBoldTextView) bindings[15]
            , (com.ixnotix.commonui.MediumBoldTextView) bindings[14]
            , (com.obdevik.ark.tutorial.GuidanceLearningTopView) bindings[2]
            , (com.obdevik.ark.tutorial.GuidanceLearningLastStudyView) bindings[16]
            , (androidx.viewpager.widget.ViewPager) bindings[12]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the mapping tag from the root view before setRootTag attaches this binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Ends construction in the dirty state, so a first executeBindings pass is scheduled.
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
            // Returns true from inside the lock whenever any flag bit is set, including right
            // after construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the one variable id this binding knows. Other ids return false, and a
        // non-null value of another type fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.obdevik.ark.tutorial.GuidanceLearningModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obdevik.ark.tutorial.GuidanceLearningModel ViewModel) {
        // Only assigns the field; hasPendingBindings does not change and no view is touched.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the entire pass, since no view takes a value from the model
            // here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
