/*
 * Concrete binding for activity_tk_collect_list. The constructor has mapBindings fill six slots,
 * the root and five id-tagged views, casts five of them into the parent's fields, and keeps the
 * root ConstraintLayout itself. A pending flag is set on creation and cleared by executeBindings,
 * which binds nothing because no expression reads the model.
 */
package com.obdevik.tk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obdevik.tk.BR;
import com.obdevik.tk.R;
import com.obdevik.tk.collect.TkCollectModel;
import com.ixnotix.commonui.TitleBar;

public class ActivityTkCollectListBindingImpl extends ActivityTkCollectListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns slots 1 to 5 by id; slot 0 is the root, which needs no id entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar_collect_list, 1);
        sViewsWithIds.put(R.id.view_ark_collect_line, 2);
        sViewsWithIds.put(R.id.tl_ark_collect_type, 3);
        sViewsWithIds.put(R.id.img_ark_question_collect_home_edit, 4);
        sViewsWithIds.put(R.id.vp_ark_collect_type, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityTkCollectListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: R.id.img_ark_question_collect_home_edit maps to 4 and is cast to ImageView,
        // while slot 2 stays a plain View.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityTkCollectListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (TitleBar) bindings[1]
            , (TabLayout) bindings[3]
            , (View) bindings[2]
            , (ViewPager) bindings[5]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's layout tag before setRootTag stores this binding on it, so bind on
        // that view can return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Nonzero means pending; requestRebind later runs executeBindings, which resets
                // the value to 0.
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
        // Only BR.viewModel is handled; any other id returns false, and a non-TkCollectModel value
        // throws at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((TkCollectModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TkCollectModel ViewModel) {
        // Assignment only: no dirty bit or change notice follows, so a new model causes no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observed fields, so there is nothing to
        // report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing depends on the model, so executing bindings is just clearing the flag under
            // the lock.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
