/*
 * Concrete binding for the enter-task layout. The public constructor has mapBindings find the root
 * ConstraintLayout and six id-tagged views, and the private constructor hands them to the parent
 * class. A dirty-flag field, read and written under the instance lock, records pending work.
 * Construction ends in invalidateAll, which sets the flags and requests a rebind. executeBindings
 * reads nothing from the view model and only clears the flags.
 */
package com.obdevik.ark.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obdevik.ark.BR;
import com.obdevik.ark.R;

public class ActivityEnterTaskBindingImpl extends ActivityEnterTaskBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings receives null for that table.
        sIncludes = null;
        // Slot 0 of the bindings array holds the root, so these six ids take slots 1 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar_enter_task, 1);
        sViewsWithIds.put(R.id.scrollview_enter_task, 2);
        sViewsWithIds.put(R.id.img_enter_task_top, 3);
        sViewsWithIds.put(R.id.rcv_enter_task_list, 4);
        sViewsWithIds.put(R.id.btn_enter_task_start_study, 5);
        sViewsWithIds.put(R.id.img_enter_task_contain_community, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityEnterTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 7 slots: the root at 0 plus the six ids listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityEnterTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares that no observable fields are tracked, which matches onFieldChange
        // returning false. Each index must equal the slot put for that id above. For example,
        // btn_enter_task_start_study was put at 5 and so is read from bindings[5].
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (com.ixnotix.commonui.TitleBar) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag that was used during mapping; setRootTag then records this binding
        // on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding marked dirty, so the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Schedules a later executeBindings pass instead of running one now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-bits-set initial value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted and returns true; any other id returns false. A non-null
        // value of the wrong type makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.obdevik.ark.entertask.EnterTaskModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obdevik.ark.entertask.EnterTaskModel ViewModel) {
        // Stores the reference only: no flag is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // After this, hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
