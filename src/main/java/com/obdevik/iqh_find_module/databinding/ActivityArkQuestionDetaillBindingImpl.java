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
public class ActivityArkQuestionDetaillBindingImpl extends ActivityArkQuestionDetaillBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_left, 1);
        sViewsWithIds.put(R.id.tv_ark_qa_title, 2);
        sViewsWithIds.put(R.id.iv_question_collection, 3);
        sViewsWithIds.put(R.id.cv_ask_close, 4);
        sViewsWithIds.put(R.id.tv_ask_close_message, 5);
        sViewsWithIds.put(R.id.ll_ask_again_time, 6);
        sViewsWithIds.put(R.id.tv_ask_again_time_message, 7);
        sViewsWithIds.put(R.id.view_question_detail, 8);
        sViewsWithIds.put(R.id.ll_question_detail_content, 9);
        sViewsWithIds.put(R.id.fl_my_question_detail, 10);
        sViewsWithIds.put(R.id.fl_my_answer_detail, 11);
        sViewsWithIds.put(R.id.layout_question_again_tab, 12);
        sViewsWithIds.put(R.id.tab_ark_qa, 13);
        sViewsWithIds.put(R.id.divider_view_three, 14);
        sViewsWithIds.put(R.id.fl_my_aquestion_list, 15);
        sViewsWithIds.put(R.id.ll_evaluate, 16);
        sViewsWithIds.put(R.id.btn_ask_again, 17);
        sViewsWithIds.put(R.id.btn_evaluate, 18);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityArkQuestionDetaillBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityArkQuestionDetaillBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[4]
            , (android.view.View) bindings[14]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[9]
            , (com.flyco.tablayout.SlidingTabLayout) bindings[13]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
            setViewModel((com.obdevik.find.qa.QaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obdevik.find.qa.QaViewModel ViewModel) {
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
