/*
 * Abstract data binding for the activity_ark_tk_add layout, holding non-null references to eight
 * views and one bindable ArkTkAddModel. The static inflate methods create the binding through
 * ViewDataBinding.inflateInternal, while bind wraps a view that is already inflated. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(). A concrete subclass
 * hands the views in through the protected constructor and implements setViewModel.
 */
package com.obdevik.tk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obdevik.tk.R;
import com.obdevik.tk.add.ArkTkAddModel;
import com.ixnotix.commonui.MediumBoldTextView;
import com.ixnotix.commonui.TitleBar;

public abstract class ActivityArkTkAddBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnTkAddSave;

  @NonNull
  public final Group groupTkAddSelectTk;

  @NonNull
  public final RecyclerView rcvTkAddNoSelectTkList;

  @NonNull
  public final RecyclerView rcvTkAddSelectTkList;

  @NonNull
  public final TitleBar titleBarTkAdd;

  @NonNull
  public final MediumBoldTextView tvTkAddNoSelectTkTitle;

  @NonNull
  public final TextView tvTkAddSelectTkMessage;

  @NonNull
  public final MediumBoldTextView tvTkAddSelectTkTitle;

  /**
   * Written by the subclass's setViewModel and read by getViewModel; the Impl's setVariable
   * reaches it through the id BR.viewModel.
   */
  @Bindable
  protected ArkTkAddModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track; the Impl passes 0.
   */
  protected ActivityArkTkAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnTkAddSave, Group groupTkAddSelectTk,
      RecyclerView rcvTkAddNoSelectTkList, RecyclerView rcvTkAddSelectTkList, TitleBar titleBarTkAdd,
      MediumBoldTextView tvTkAddNoSelectTkTitle, TextView tvTkAddSelectTkMessage,
      MediumBoldTextView tvTkAddSelectTkTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTkAddSave = btnTkAddSave;
    this.groupTkAddSelectTk = groupTkAddSelectTk;
    this.rcvTkAddNoSelectTkList = rcvTkAddNoSelectTkList;
    this.rcvTkAddSelectTkList = rcvTkAddSelectTkList;
    this.titleBarTkAdd = titleBarTkAdd;
    this.tvTkAddNoSelectTkTitle = tvTkAddNoSelectTkTitle;
    this.tvTkAddSelectTkMessage = tvTkAddSelectTkMessage;
    this.tvTkAddSelectTkTitle = tvTkAddSelectTkTitle;
  }

  /**
   * The Impl stores the argument as given, so passing null clears the model.
   */
  public abstract void setViewModel(@Nullable ArkTkAddModel viewModel);

  @Nullable
  public ArkTkAddModel getViewModel() {
    // Null until a model has been set.
    return mViewModel;
  }

  @NonNull
  public static ActivityArkTkAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArkTkAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_ark_tk_add; with attachToRoot true, the new view is added to
    // root, following LayoutInflater rules.
    return ViewDataBinding.<ActivityArkTkAddBinding>inflateInternal(inflater, R.layout.activity_ark_tk_add, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityArkTkAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArkTkAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and attachToRoot false, so the returned root view is detached and the caller
    // must place it, for example with setContentView.
    return ViewDataBinding.<ActivityArkTkAddBinding>inflateInternal(inflater, R.layout.activity_ark_tk_add, null, false, component);
  }

  public static ActivityArkTkAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityArkTkAddBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here selects which binding type is built for the view.
    return (ActivityArkTkAddBinding)bind(component, view, R.layout.activity_ark_tk_add);
  }
}
