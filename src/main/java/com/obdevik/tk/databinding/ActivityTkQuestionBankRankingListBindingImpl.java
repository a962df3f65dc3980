/*
 * Concrete binding for the ranking-list layout. It locates the root ConstraintLayout plus sixteen
 * views by id, passes them to the parent constructor, and records pending work in one dirty-flag
 * word. No view is written here, so executeBindings only clears the flags and setting the view
 * model just stores it. Construction ends with invalidateAll, which sets a flag and asks the
 * library to schedule a rebind.
 */
package com.obdevik.tk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obdevik.tk.BR;
import com.obdevik.tk.R;

public class ActivityTkQuestionBankRankingListBindingImpl extends ActivityTkQuestionBankRankingListBinding {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, with slot 0 kept for the root. For
     * example, R.id.rcv_ranking_list maps to 15, and bindings[15] is later cast to RecyclerView
     * and passed as rcvRankingList.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_ranking_list_bg, 1);
        sViewsWithIds.put(R.id.iv_ranking_list_back, 2);
        sViewsWithIds.put(R.id.tv_ranking_list_title, 3);
        sViewsWithIds.put(R.id.iv_ranking_list_top_rank, 4);
        sViewsWithIds.put(R.id.tv_ranking_list_top_rank, 5);
        sViewsWithIds.put(R.id.img_ranking_list_top_rank, 6);
        sViewsWithIds.put(R.id.ll_ranking_list_root, 7);
        sViewsWithIds.put(R.id.img_ranking_list_top_user_head, 8);
        sViewsWithIds.put(R.id.tv_ranking_list_top_user, 9);
        sViewsWithIds.put(R.id.tv_ranking_list_top_accuracy, 10);
        sViewsWithIds.put(R.id.cl_ranking_list_tab, 11);
        sViewsWithIds.put(R.id.tv_ranking_list_tab_rank_title, 12);
        sViewsWithIds.put(R.id.tv_ranking_list_tab_user_title, 13);
        sViewsWithIds.put(R.id.tv_ranking_list_tab_accuracy_title, 14);
        sViewsWithIds.put(R.id.rcv_ranking_list, 15);
        sViewsWithIds.put(R.id.btn_ranking_list_share, 16);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityTkQuestionBankRankingListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array size: root slot 0 plus the sixteen mapped ids, so the largest slot, 16
        // for the share button, fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityTkQuestionBankRankingListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match both the view class in the layout and the parent's parameter order;
        // 0 local fields means nothing observable is registered, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (com.ixnotix.commonui.MediumBoldTextView) bindings[10]
            , (com.ixnotix.commonui.MediumBoldTextView) bindings[5]
            , (com.ixnotix.commonui.MediumBoldTextView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears any tag on the root before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // mDirtyFlags starts as all ones but is overwritten here to 0x2 during
                // construction; hasPendingBindings stays true until executeBindings resets it to
                // 0.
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
        // Only the viewModel id is accepted; any other id returns false, and an object of the
        // wrong type fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.obdevik.tk.result.ArkTkRankingListModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obdevik.tk.result.ArkTkRankingListModel ViewModel) {
        // Stores the model without touching mDirtyFlags or requesting a rebind, since no view
        // reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Reset under the same instance lock used by invalidateAll and hasPendingBindings, so
            // all three see one value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
