/*
 * Concrete binding for the my-QA-list layout. It finds every view with an id in one pass, passes
 * the views to the abstract parent in parameter order, and keeps a word of dirty flags under a
 * lock on this. Because the DrawerLayout root fills the parent's arkMyDrawerLayout field, there is
 * no separate root field. setViewModel only stores the model and executeBindings only clears the
 * flags, so no view content is set from the model. invalidateAll, hasPendingBindings and
 * executeBindings work together through mDirtyFlags and requestRebind.
 */
package com.obdevik.iqh_find_module.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obdevik.iqh_find_module.BR;
import com.obdevik.iqh_find_module.R;

public class ActivityArkMyQaListBindingImpl extends ActivityArkMyQaListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root, so these 27 ids fill slots 1 to 27 and the array given to
        // mapBindings has 28 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.cl_my_question_list_root, 2);
        sViewsWithIds.put(R.id.rv_my_question_tabs, 3);
        sViewsWithIds.put(R.id.tv_ark_qa_select, 4);
        sViewsWithIds.put(R.id.qa_nums_contrain, 5);
        sViewsWithIds.put(R.id.qa_nums, 6);
        sViewsWithIds.put(R.id.infinite_times, 7);
        sViewsWithIds.put(R.id.un_infinite_times, 8);
        sViewsWithIds.put(R.id.hasUsed, 9);
        sViewsWithIds.put(R.id.totalUse, 10);
        sViewsWithIds.put(R.id.vp_my_ark_qa, 11);
        sViewsWithIds.put(R.id.iv_ark_submit_question, 12);
        sViewsWithIds.put(R.id.cl_my_question_list_empty, 13);
        sViewsWithIds.put(R.id.img_my_question_list_empty, 14);
        sViewsWithIds.put(R.id.btn_my_qa_list_search, 15);
        sViewsWithIds.put(R.id.view_my_question, 16);
        sViewsWithIds.put(R.id.btn_my_qa_list_buy_course, 17);
        sViewsWithIds.put(R.id.right_drawer_layout, 18);
        sViewsWithIds.put(R.id.title_left_close_drawer, 19);
        sViewsWithIds.put(R.id.rg_qa_sort_state, 20);
        sViewsWithIds.put(R.id.rb_qa_solve_all, 21);
        sViewsWithIds.put(R.id.rb_qa_solve_no, 22);
        sViewsWithIds.put(R.id.rb_qa_solve_is, 23);
        sViewsWithIds.put(R.id.rg_qa_sort_time, 24);
        sViewsWithIds.put(R.id.rb_qa_sort_time_desc, 25);
        sViewsWithIds.put(R.id.rb_qa_sort_time_asc, 26);
        sViewsWithIds.put(R.id.tv_qa_query, 27);
    }

    public ActivityArkMyQaListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 28 must equal the highest slot number plus one, or the id mapping would index past
        // the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityArkMyQaListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first argument is the root (slot 0) for arkMyDrawerLayout, and the second,
        // btnMyQaListBuyCourse, is slot 17. Each cast must match both the XML view type and the
        // parent's parameter type.
        super(bindingComponent, root, 0
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatButton) bindings[17]
            , (androidx.appcompat.widget.AppCompatButton) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.RadioButton) bindings[21]
            , (android.widget.RadioButton) bindings[23]
            , (android.widget.RadioButton) bindings[22]
            , (android.widget.RadioButton) bindings[26]
            , (android.widget.RadioButton) bindings[25]
            , (android.widget.RadioGroup) bindings[20]
            , (android.widget.RadioGroup) bindings[24]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.ixnotix.commonui.TitleBar) bindings[1]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[27]
            , (android.widget.LinearLayout) bindings[8]
            , (android.view.View) bindings[16]
            , (androidx.viewpager.widget.ViewPager) bindings[11]
            );
        // The root is held in arkMyDrawerLayout rather than in a separate field, so its tag is
        // cleared through that reference before setRootTag stores this binding on it.
        this.arkMyDrawerLayout.setTag(null);
        setRootTag(root);
        // Marks the new binding as pending so that a rebind pass is requested right after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with one bit; any nonzero value means a
                // rebind is pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that executeBindings uses to clear the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than viewModel returns false, and a value that is not a QaViewModel throws
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.obdevik.find.qa.QaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obdevik.find.qa.QaViewModel ViewModel) {
        // Only assigns the field; no dirty bit is set, because no expression reads the model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields were declared, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all a rebind does here, since no view takes a value from the
            // model.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
