/*
 * Concrete binding for activity_real_question_list. The constructor collects the root and five
 * id-tagged views through mapBindings, hands them to the parent's fields, and starts with a
 * pending rebind. The model is stored but drives no view updates, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear one flag.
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
import com.obdevik.tk.realquestion.RealQuestionModel;
import com.ixnotix.commonui.EmptyViewWebPage;
import com.ixnotix.commonui.TitleBar;

public class ActivityRealQuestionListBindingImpl extends ActivityRealQuestionListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array filled by mapBindings; slot 0 belongs to the
        // root, so the ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar_real_question, 1);
        sViewsWithIds.put(R.id.img_real_question_more, 2);
        sViewsWithIds.put(R.id.tl_real_question, 3);
        sViewsWithIds.put(R.id.vp_real_question, 4);
        sViewsWithIds.put(R.id.view_empty_real_question, 5);
    }

    public ActivityRealQuestionListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover the root plus five ids; for example R.id.vp_real_question lands in slot
        // 4 and is cast to ViewPager below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityRealQuestionListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[2]
            , (TitleBar) bindings[1]
            , (TabLayout) bindings[3]
            , (EmptyViewWebPage) bindings[5]
            , (ViewPager) bindings[4]
            );
        // Clears the layout tag on the root, then setRootTag records this binding on it, so a
        // later bind on the same view can find it.
        this.clRealQuestionRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks bindings as pending; requestRebind schedules
                // executeBindings, which resets the value to 0.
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
        // Only BR.viewModel is accepted. Other ids leave state untouched and return false, and a
        // value of another type throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((RealQuestionModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RealQuestionModel ViewModel) {
        // Only stores the reference: it sets no dirty flag and sends no change notice, so no view
        // reacts to a new model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is never a change to
        // report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expression reads the model, so running the bindings only clears the pending flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
