/*
 * Implements the main home fragment binding. A static table numbers the 22 views with ids from 1
 * to 22. The public constructor has mapBindings fill a 23-slot array and passes slots 1 to 22 to
 * the parent in its parameter order, keeping slot 0, the ConstraintLayout root, as a private
 * field. A single dirty-flag word, read and written under the lock on this, is set by
 * invalidateAll and reset by executeBindings. No view is written during a rebind, and storing the
 * view model sets no flag.
 */
package com.quarivik.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarivik.home.BR;
import com.quarivik.home.R;

public class FragmentMvvmHomeBindingImpl extends FragmentMvvmHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the table's order, not the parent's alphabetical parameter order, so
        // slot 1 is the top background image.
        sViewsWithIds.put(R.id.img_home_top_bg, 1);
        sViewsWithIds.put(R.id.cl_title_root, 2);
        sViewsWithIds.put(R.id.cl_home_exam, 3);
        sViewsWithIds.put(R.id.tv_home_exam_type, 4);
        sViewsWithIds.put(R.id.group_home_exam_day, 5);
        sViewsWithIds.put(R.id.tv_select_home_day, 6);
        sViewsWithIds.put(R.id.tv_select_home_day_top, 7);
        sViewsWithIds.put(R.id.tv_select_home_day_bottom, 8);
        sViewsWithIds.put(R.id.ll_home_search, 9);
        sViewsWithIds.put(R.id.img_home_search, 10);
        sViewsWithIds.put(R.id.qh_marquee_view, 11);
        sViewsWithIds.put(R.id.img_home_customer_service, 12);
        sViewsWithIds.put(R.id.img_home_push, 13);
        sViewsWithIds.put(R.id.tv_msg_num, 14);
        sViewsWithIds.put(R.id.tl_ark_home_main, 15);
        sViewsWithIds.put(R.id.img_home_bottom_shadow, 16);
        sViewsWithIds.put(R.id.img_home_more, 17);
        sViewsWithIds.put(R.id.vp_home_pager, 18);
        sViewsWithIds.put(R.id.ll_float_consulting_service, 19);
        sViewsWithIds.put(R.id.iv_consulting_service, 20);
        sViewsWithIds.put(R.id.iv_consulting_service_close, 21);
        sViewsWithIds.put(R.id.empty_ark_home, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentMvvmHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots are the 22 table entries plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentMvvmHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is picked by its table slot. For example, tl_ark_home_main is slot 15 and
        // is passed as the sixteenth view argument, tlArkHomeMain.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.ixnotix.commonui.EmptyViewWebPage) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (com.ixnotix.commonui.IQHFloatActionLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[9]
            , (com.quarivik.home.view.QhMarqueeView) bindings[11]
            , (com.google.android.material.tabs.TabLayout) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (com.ixnotix.commonui.view.badgeview.BadgeView) bindings[14]
            , (com.ixnotix.commonui.MediumBoldTextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (androidx.viewpager2.widget.ViewPager2) bindings[18]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the root's mapping tag; setRootTag then records this binding on root for later
        // bind calls.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so the flags are set only after every view field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 1 (0x2) is set; hasPendingBindings stays true until executeBindings
                // clears it.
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
        // Returns true only for the viewModel id. A value that is not a HomeViewModel throws
        // ClassCastException, while null is stored as is.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.quarivik.home.main.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quarivik.home.main.HomeViewModel ViewModel) {
        // No dirty flag or rebind follows, so hasPendingBindings is unchanged by this call.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no observable fields exist, so no field change is ever
        // handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a rebind only zeroes the flags, after which hasPendingBindings
            // returns false.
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
