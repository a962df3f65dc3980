/*
 * Concrete binding for the error layout. A static table gives each view with an id a slot number.
 * The public constructor has ViewDataBinding walk the tree once to fill an eleven-slot array, and
 * the private one passes those slots to the typed fields of FragmentArkTkErrorBinding. A
 * dirty-flag word records whether a rebind is pending: invalidateAll sets it and schedules a pass,
 * and executeBindings clears it. No step writes model values into the views.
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

public class FragmentArkTkErrorBindingImpl extends FragmentArkTkErrorBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots run from 1 to 10; slot 0 is kept for the root, which is why mapBindings is asked for
    // eleven slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.group_error, 1);
    sViewsWithIds.put(R.id.cl_ark_tk_error_list_title, 2);
    sViewsWithIds.put(R.id.view_bg, 3);
    sViewsWithIds.put(R.id.view_ark_tk_error_line, 4);
    sViewsWithIds.put(R.id.tv_ark_tk_error_today_num, 5);
    sViewsWithIds.put(R.id.tv_ark_tk_error_today_num_message, 6);
    sViewsWithIds.put(R.id.tv_ark_tk_error_all_num, 7);
    sViewsWithIds.put(R.id.tv_ark_tk_error_all_num_message, 8);
    sViewsWithIds.put(R.id.rcv_ark_tk_error_list, 9);
    sViewsWithIds.put(R.id.empty_tk_main_error, 10);
  }

  public FragmentArkTkErrorBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings has to run first, because the superclass constructor needs the views it
    // collects.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private FragmentArkTkErrorBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A count of zero means no observable field is watched. For example, bindings[0], the root
    // SmartRefreshLayout, becomes refreshErrorQuestion, and bindings[1] becomes groupError.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (com.ixnotix.commonui.EmptyViewWebPage) bindings[10]
        , (androidx.constraintlayout.widget.Group) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.view.View) bindings[4]
        , (com.ixnotix.commonui.view.scardview.SCardView) bindings[3]
        );
    // Clears the tag that the layout placed on the root; setRootTag then stores this binding on
    // the root view so the binding can be found from that view.
    this.refreshErrorQuestion.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the flags to the single value 0x2; requestRebind schedules executeBindings for
        // later rather than running it here.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any non-zero flag word counts as pending, including the all-ones starting value.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the viewModel id is accepted; any other id returns false and changes nothing, and a
    // model of another type fails at the cast.
    if (BR.viewModel == variableId) {
      setViewModel((com.obdevik.tk.error.TkErrorModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.obdevik.tk.error.TkErrorModel ViewModel) {
    // Only the reference is stored; no rebind is requested, because executeBindings reads nothing
    // from the model.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false in every case, since no observable field is registered whose change could call
    // for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing under the same lock that invalidateAll uses means hasPendingBindings reports
      // false once a pass has run.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
