/*
 * Builds the question analysis binding from an inflated view tree. A static table maps each view
 * id to a slot, and mapBindings fills an object array by that table. The constructor then casts
 * each slot into the matching view field. The layout binds no expressions, so the rest only tracks
 * a dirty flag: invalidateAll sets it and asks for a rebind, hasPendingBindings reports it, and
 * executeBindings clears it.
 */
package com.obdevik.tk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obdevik.tk.BR;
import com.obdevik.tk.R;

public class FragmentArkTkQuestionAnalysisBindingImpl extends FragmentArkTkQuestionAnalysisBinding {

    /**
     * This is null, so no included layouts are mapped.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers run from 1 to 20 with no gaps, and slot 0 is left for the root
        // LinearLayout, which is why mapBindings is asked for 21 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_ark_tk_question_analysis_answer_title, 1);
        sViewsWithIds.put(R.id.tv_ark_tk_view_fill_blank_analysis, 2);
        sViewsWithIds.put(R.id.math_view_composition, 3);
        sViewsWithIds.put(R.id.tv_composition_original_text_clues, 4);
        sViewsWithIds.put(R.id.tv_ark_tk_question_composition, 5);
        sViewsWithIds.put(R.id.tv_ark_tk_question_analysis_time, 6);
        sViewsWithIds.put(R.id.tv_ark_tk_question_analysis_test_site, 7);
        sViewsWithIds.put(R.id.rcv_ark_tk_question_analysis_test_site_content, 8);
        sViewsWithIds.put(R.id.tv_ark_tk_question_analysis_title, 9);
        sViewsWithIds.put(R.id.math_view_analysis, 10);
        sViewsWithIds.put(R.id.rcv_question_analysis_member_fun, 11);
        sViewsWithIds.put(R.id.cl_question_analysis_video_root, 12);
        sViewsWithIds.put(R.id.tv_ark_tk_question_analysis_video_title, 13);
        sViewsWithIds.put(R.id.group_video_analysis_lock, 14);
        sViewsWithIds.put(R.id.player_question_analysis_video, 15);
        sViewsWithIds.put(R.id.cl_question_analysis_video_lock, 16);
        sViewsWithIds.put(R.id.cl_question_analysis_buy_course, 17);
        sViewsWithIds.put(R.id.img_question_analysis_buy_course, 18);
        sViewsWithIds.put(R.id.btn_question_analysis_buy_course, 19);
        sViewsWithIds.put(R.id.view_analysis_study_note, 20);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentArkTkQuestionAnalysisBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 21 must equal the highest slot in sViewsWithIds plus one, so a new view
        // id needs both a table entry and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentArkTkQuestionAnalysisBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields. The casts must follow the base constructor
        // order; for example bindings[19], the AppCompatButton, comes first because
        // btnQuestionAnalysisBuyCourse is the first view parameter.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.Group) bindings[14]
            , (android.widget.ImageView) bindings[18]
            , (com.obdevik.common.mathweb.MathView) bindings[10]
            , (com.obdevik.common.mathweb.MathView) bindings[3]
            , (com.obdevik.ccvideo.video.player.view.QHVideoPlayer) bindings[15]
            , (com.obdevik.tk.view.MaxRecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.ixnotix.commonui.MediumBoldTextView) bindings[1]
            , (com.ixnotix.commonui.MediumBoldTextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.ixnotix.commonui.MediumBoldTextView) bindings[9]
            , (com.ixnotix.commonui.MediumBoldTextView) bindings[13]
            , (com.obdevik.tk.view.table.HtmlTextView) bindings[5]
            , (com.obdevik.tk.view.FillInTheBlankTextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.obdevik.tk.view.AnalysisStudyNoteView) bindings[20]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's tag before setRootTag stores this binding on the root view, so
        // the binding can later be found from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This runs last so that every field is set before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means work is pending; 0x2L replaces the all-ones start value
                // until executeBindings resets it to 0.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flag is read under the same lock that invalidateAll and executeBindings use, so a
        // check never sees a half-written long.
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
        // Only BR.viewModel is recognised, and the value must be an ArkTkMakeQuestionModel or
        // null, otherwise the cast throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.obdevik.tk.main.ArkTkMakeQuestionModel) variable);
        }
        else {
            // Returning false tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obdevik.tk.main.ArkTkMakeQuestionModel ViewModel) {
        // Only stores the model: no dirty flag is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // no expressions are bound in this layout, only the dirty state is cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
