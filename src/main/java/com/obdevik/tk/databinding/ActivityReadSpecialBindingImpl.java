/*
 * Concrete binding for the read-special layout. Its single mapBindings pass collects the root and
 * five id-tagged views and passes them to the superclass fields, including the root itself. The
 * ReadAndWriteSpecialModel is stored but bound to nothing, so the rest of the class just sets,
 * tests and clears mDirtyFlags under the object lock.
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
public class ActivityReadSpecialBindingImpl extends ActivityReadSpecialBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 1 to 5 hold the ids below; the root's own id needs no entry because the root always
     * lands in slot 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar_read_special, 1);
        sViewsWithIds.put(R.id.tl_read_special_year, 2);
        sViewsWithIds.put(R.id.img_read_special_more, 3);
        sViewsWithIds.put(R.id.vp_read_special_year, 4);
        sViewsWithIds.put(R.id.view_empty_read_special, 5);
    }

    public ActivityReadSpecialBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 6 is the five mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityReadSpecialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root and becomes clReadSpecialRoot; because the root has a public
        // field, no private root field exists here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (com.ixnotix.commonui.TitleBar) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (com.ixnotix.commonui.EmptyViewWebPage) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            );
        // Clears the binding tag on the root through its public field.
        this.clReadSpecialRoot.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so mDirtyFlags becomes 0x2 and a first pass is
        // requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Taken under the same lock as executeBindings, so a concurrent pass cannot lose
                // this value.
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
        // Only viewModel is accepted; other ids return false, and a wrong type throws
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.obdevik.tk.readwirte.ReadAndWriteSpecialModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obdevik.tk.readwirte.ReadAndWriteSpecialModel ViewModel) {
        // Assignment only; no dirty bit or rebind follows, because no view depends on the model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is touched; the pass only resets the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
