/*
 * Concrete binding for the subject home layout. The public constructor lets mapBindings walk the
 * inflated tree into a 25-slot array keyed by the static id table. The private constructor then
 * casts each slot to its declared view type and passes it to the base class. The only state shared
 * across methods is the long mDirtyFlags, guarded by synchronized(this). The constructor ends in
 * invalidateAll, and executeBindings only zeroes the flags, since no view here is written from
 * model data.
 */
package com.obdevik.tk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obdevik.tk.BR;
import com.obdevik.tk.R;

public class FragmentArkTkSubjectBindingImpl extends FragmentArkTkSubjectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root and the ids take slots 1 to 24, which is why mapBindings asks for 25
        // slots. Adding a view means a new entry here, a larger count and a new cast below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sv_cet_course_list, 1);
        sViewsWithIds.put(R.id.banner_tk_subject_fragment, 2);
        sViewsWithIds.put(R.id.ll_tk_subject_static, 3);
        sViewsWithIds.put(R.id.view_tk_main_left_bg, 4);
        sViewsWithIds.put(R.id.view_tk_main_right_bg, 5);
        sViewsWithIds.put(R.id.view_tk_main_line, 6);
        sViewsWithIds.put(R.id.tv_tk_main_today_do_questions, 7);
        sViewsWithIds.put(R.id.tv_tk_main_today_do_questions_tag, 8);
        sViewsWithIds.put(R.id.tv_tk_main_today_do_questions_message, 9);
        sViewsWithIds.put(R.id.tv_tk_main_all_do_questions, 10);
        sViewsWithIds.put(R.id.tv_tk_main_all_do_questions_tag, 11);
        sViewsWithIds.put(R.id.tv_tk_main_all_do_questions_message, 12);
        sViewsWithIds.put(R.id.progress_average_correct_rate, 13);
        sViewsWithIds.put(R.id.tv_tk_main_average_correct_rate, 14);
        sViewsWithIds.put(R.id.tv_tk_main_average_correct_rate_tag, 15);
        sViewsWithIds.put(R.id.tv_tk_main_average_correct_rate_message, 16);
        sViewsWithIds.put(R.id.rcv_ark_tk_subject_tab, 17);
        sViewsWithIds.put(R.id.tv_tk_exam_questions_title, 18);
        sViewsWithIds.put(R.id.img_ark_tk_day_practise_bg, 19);
        sViewsWithIds.put(R.id.tv_ark_tk_day_practise_title, 20);
        sViewsWithIds.put(R.id.tv_ark_tk_day_practise_title2, 21);
        sViewsWithIds.put(R.id.btn_ark_tk_day_practise_go, 22);
        sViewsWithIds.put(R.id.rcv_tk_exam_questions_list, 23);
        sViewsWithIds.put(R.id.group_ark_tk_day_practise, 24);
    }

    public FragmentArkTkSubjectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentArkTkSubjectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order, not slot order. For example,
        // R.id.btn_ark_tk_day_practise_go is put in slot 22, so bindings[22] becomes
        // btnArkTkDayPractiseGo, the second view argument. A slot holding the wrong view type
        // throws ClassCastException here.
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[2]
            , (android.widget.TextView) bindings[22]
            , (androidx.constraintlayout.widget.Group) bindings[24]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.ixnotix.commonui.AnnulusCustomizeView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (com.ixnotix.commonui.MediumBoldTextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (com.ixnotix.commonui.MediumBoldTextView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[5]
            );
        // refreshTkHome is bindings[0], the root; its tag from inflation is cleared before
        // setRootTag stores this binding on it.
        this.refreshTkHome.setTag(null);
        setRootTag(root);
        // Called after every field is assigned, so the requested rebind never sees a half-built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with 0x2L; any nonzero value makes
                // hasPendingBindings return true.
                mDirtyFlags = 0x2L;
        }
        // Asks the base class to run executeBindings later rather than running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locks the same monitor as invalidateAll and executeBindings, so the read sees their
        // latest write.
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
        // Other ids return false and leave the model untouched; an object that is not an
        // ArkTkMainModel throws at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.obdevik.tk.ArkTkMainModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference: no dirty bit is set and no rebind requested, so changing the
     * model updates no view.
     */
    public void setViewModel(@Nullable com.obdevik.tk.ArkTkMainModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears every flag, so hasPendingBindings returns false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
