/*
 * Gives typed access to the word-list fragment layout's empty-state page, RecyclerView and title
 * TextView, and keeps a bindable ArkTkMakeQuestionModel slot. Callers get an instance by inflating
 * fragment_ark_tk_word_list through one of the inflate overloads, or by wrapping a view already
 * inflated from it with bind. All of these funnel into ViewDataBinding with this one layout id.
 * The subclass fills the final fields once through the protected constructor and implements
 * setViewModel.
 */
package com.obdevik.tk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obdevik.tk.R;
import com.obdevik.tk.main.ArkTkMakeQuestionModel;
import com.ixnotix.commonui.EmptyViewWebPage;

public abstract class FragmentArkTkWordListBinding extends ViewDataBinding {
  @NonNull
  public final EmptyViewWebPage emptyNoMember;

  @NonNull
  public final RecyclerView rcvTkWordList;

  @NonNull
  public final TextView tvArkWordListTitle;

  /**
   * Written by the subclass's setViewModel and read back unchanged by getViewModel; null until a
   * model is set.
   */
  @Bindable
  protected ArkTkMakeQuestionModel mViewModel;

  /**
   * The views are fixed at construction and never reassigned, since all three fields are final.
   */
  protected FragmentArkTkWordListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmptyViewWebPage emptyNoMember, RecyclerView rcvTkWordList,
      TextView tvArkWordListTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyNoMember = emptyNoMember;
    this.rcvTkWordList = rcvTkWordList;
    this.tvArkWordListTitle = tvArkWordListTitle;
  }

  public abstract void setViewModel(@Nullable ArkTkMakeQuestionModel viewModel);

  @Nullable
  public ArkTkMakeQuestionModel getViewModel() {
    return mViewModel;
  }

  /**
   * The three-argument form uses the default component. The four-argument form, marked deprecated,
   * takes an explicit component and passes the layout id straight to inflateInternal.
   */
  @NonNull
  public static FragmentArkTkWordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArkTkWordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentArkTkWordListBinding>inflateInternal(inflater, R.layout.fragment_ark_tk_word_list, root, attachToRoot, component);
  }

  /**
   * With no parent given, the inflater is called with null and false, so the root stays detached
   * and lacks container layout parameters.
   */
  @NonNull
  public static FragmentArkTkWordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArkTkWordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentArkTkWordListBinding>inflateInternal(inflater, R.layout.fragment_ark_tk_word_list, null, false, component);
  }

  /**
   * Wraps an existing view of this layout using the default component, so it can reuse the binding
   * already stored on the root.
   */
  public static FragmentArkTkWordListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentArkTkWordListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentArkTkWordListBinding)bind(component, view, R.layout.fragment_ark_tk_word_list);
  }
}
