/*
 * Connects the answer report layout to its 32 id-bearing views and its root. A static table gives
 * each view id a slot in a 33-entry array. The public constructor fills that array from the
 * inflated tree, and the private constructor hands the slots to the superclass in the order its
 * parameters expect. The only variable is viewModel, which setVariable routes to setViewModel.
 * After construction, the dirty flags are read and written inside blocks synchronized on this
 * object.
 */
package com.obdevik.tk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obdevik.tk.BR;
import com.obdevik.tk.R;

/**
 * No expressions are bound in the layout, so executeBindings only clears the dirty flags.
 */
public class ActivityArkTkAnswerReportBindingImpl extends ActivityArkTkAnswerReportBinding  {

    /**
     * No layout is included through an include tag, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots start at 1 because slot 0 holds the root, so the 32 ids fill slots 1 to 32.
        sViewsWithIds.put(R.id.btn_ark_tk_answer_all_report_analysis, 1);
        sViewsWithIds.put(R.id.btn_ark_tk_answer_error_report_analysis, 2);
        sViewsWithIds.put(R.id.btn_ark_tk_answer_error_report_continue, 3);
        sViewsWithIds.put(R.id.cl_tk_answer_report_fraction, 4);
        sViewsWithIds.put(R.id.img_ark_tk_answer_report_bg, 5);
        sViewsWithIds.put(R.id.img_ark_tk_answer_report_course, 6);
        sViewsWithIds.put(R.id.img_ark_tk_answer_report_question_bank, 7);
        sViewsWithIds.put(R.id.img_tk_answer_report_ranking_list, 8);
        sViewsWithIds.put(R.id.img_tk_answer_report_return, 9);
        sViewsWithIds.put(R.id.ll_answer_report_root, 10);
        sViewsWithIds.put(R.id.ll_question_report_knowledge, 11);
        sViewsWithIds.put(R.id.tv_question_report_knowledge, 12);
        sViewsWithIds.put(R.id.tv_question_report_knowledge_message, 13);
        sViewsWithIds.put(R.id.tv_tk_answer_report_correct_rate, 14);
        sViewsWithIds.put(R.id.tv_tk_answer_report_correct_rate_message, 15);
        sViewsWithIds.put(R.id.tv_tk_answer_report_correct_rate_state, 16);
        sViewsWithIds.put(R.id.tv_tk_answer_report_fraction, 17);
        sViewsWithIds.put(R.id.tv_tk_answer_report_fraction_message, 18);
        sViewsWithIds.put(R.id.tv_tk_answer_report_fraction_state, 19);
        sViewsWithIds.put(R.id.tv_tk_answer_report_time, 20);
        sViewsWithIds.put(R.id.tv_tk_answer_report_time_message, 21);
        sViewsWithIds.put(R.id.tv_tk_answer_report_title_error, 22);
        sViewsWithIds.put(R.id.tv_tk_answer_report_title_name, 23);
        sViewsWithIds.put(R.id.tv_tk_answer_report_title_no_select, 24);
        sViewsWithIds.put(R.id.tv_tk_answer_report_title_sure, 25);
        sViewsWithIds.put(R.id.vew_bottom, 26);
        sViewsWithIds.put(R.id.view_answer_report_bg, 27);
        sViewsWithIds.put(R.id.view_answer_sheet, 28);
        sViewsWithIds.put(R.id.view_tk_answer_report_title_error, 29);
        sViewsWithIds.put(R.id.view_tk_answer_report_title_no_select, 30);
        sViewsWithIds.put(R.id.view_tk_answer_report_title_sure, 31);
        // The list comes last in this table at slot 32, yet it is the twelfth constructor
        // argument, right after slot 11.
        sViewsWithIds.put(R.id.rcv_tk_answer_report_list, 32);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ActivityArkTkAnswerReportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 is one slot for the root plus the 32 mapped ids, so the highest slot, 32, still fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivityArkTkAnswerReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is tracked, which is why onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (com.ixnotix.commonui.view.scardview.SCardView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (com.ixnotix.commonui.MediumBoldTextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.view.View) bindings[26]
            , (com.ixnotix.commonui.view.scardview.SCardView) bindings[27]
            , (com.ixnotix.commonui.view.scardview.SCardView) bindings[28]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[31]
            );
        // The root NestedScrollView is read from slot 0 and kept in this class.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so the binding can be found from the view later.
        setRootTag(root);
        // Marks the binding dirty right away, so the first rebind pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Called after the lock is released, once the flags are set.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts with all bits set, so a binding reads as pending even before the
            // first invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is taken; any other id stores nothing and returns false.
        if (BR.viewModel == variableId) {
            // A value of another type fails this cast with ClassCastException.
            setViewModel((com.obdevik.tk.result.ArkTkAnswerReportModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obdevik.tk.result.ArkTkAnswerReportModel ViewModel) {
        // Only stores the model: no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the same lock that invalidateAll takes, so hasPendingBindings reads
            // false until the next invalidation.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
