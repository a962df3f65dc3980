/*
 * Binds an inflated material layout whose root view is itself the SplitView, so no separate root
 * field exists. mapBindings fills a ten-slot array with the root and nine ids, and the private
 * constructor casts the slots into the superclass's parameter order. The constructor then clears
 * the root's layout tag, registers the binding on the root and calls invalidateAll to mark
 * mDirtyFlags and request a rebind. executeBindings only resets the flags under the instance lock.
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
public class FragmentArkTkMaterialBindingImpl extends FragmentArkTkMaterialBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Nine ids take slots 1 to 9 and the root takes slot 0, giving the array size of 10 below.
        sViewsWithIds.put(R.id.nsv_ark_material, 1);
        sViewsWithIds.put(R.id.tv_ark_tk_material_title, 2);
        sViewsWithIds.put(R.id.math_view, 3);
        sViewsWithIds.put(R.id.content_view_material, 4);
        sViewsWithIds.put(R.id.group_bottom_title, 5);
        sViewsWithIds.put(R.id.tv_ark_tk_mateial_bottom_current_num, 6);
        sViewsWithIds.put(R.id.tv_ark_tk_mateial_bottom_all_num_title, 7);
        sViewsWithIds.put(R.id.tv_ark_tk_mateial_bottom_all_num, 8);
        sViewsWithIds.put(R.id.vp_tk_make_inner_question, 9);
    }

    public FragmentArkTkMaterialBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentArkTkMaterialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is passed fifth as the SplitView; for example slot 9 becomes
        // vpTkMakeInnerQuestion, the last argument.
        super(bindingComponent, root, 0
            , (com.obdevik.tk.view.table.HtmlTextView) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (com.obdevik.common.mathweb.MathView) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (com.obdevik.tk.view.SplitView) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[9]
            );
        // Clears the layout tag through the SplitView field, because that view is the root here.
        this.SplitView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets a nonzero flag so hasPendingBindings is true until executeBindings runs. It
        // replaces the all-ones initial value set just after super returned.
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
        // Only BR.viewModel is accepted; other ids return false, and a wrong-typed non-null value
        // throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.obdevik.tk.main.ArkTkMakeQuestionModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obdevik.tk.main.ArkTkMakeQuestionModel ViewModel) {
        // Assigns the field without marking dirty or requesting a rebind, consistent with nothing
        // reading it in executeBindings.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags; the layout has no bound expressions to apply.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
