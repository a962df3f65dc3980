/*
 * Exposes the views of the error-list layout R.layout.fragment_ark_tk_error as typed final fields,
 * and carries the screen's TkErrorModel. FragmentArkTkErrorBindingImpl finds the views and
 * supplies the view-model setter. Callers get an instance from one of the static inflate methods,
 * which build a new view tree from the layout, or from bind, which wraps a tree that already
 * exists. Both routes go through ViewDataBinding, which chooses the implementation for the layout
 * id. The constructor only stores references, so every field points into the one tree the binding
 * was built for.
 */
package com.obdevik.tk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obdevik.tk.R;
import com.obdevik.tk.error.TkErrorModel;
import com.ixnotix.commonui.EmptyViewWebPage;
import com.ixnotix.commonui.view.scardview.SCardView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentArkTkErrorBinding extends ViewDataBinding {
  /**
   * The eleven view fields are set once by the constructor and keep referring to the same view
   * objects for as long as the binding lives.
   */
  @NonNull
  public final ConstraintLayout clArkTkErrorListTitle;

  @NonNull
  public final EmptyViewWebPage emptyTkMainError;

  @NonNull
  public final Group groupError;

  @NonNull
  public final RecyclerView rcvArkTkErrorList;

  /**
   * This is the layout's root view: the subclass fills it from slot 0 of the lookup array, which
   * is where the tree's root is placed.
   */
  @NonNull
  public final SmartRefreshLayout refreshErrorQuestion;

  @NonNull
  public final TextView tvArkTkErrorAllNum;

  @NonNull
  public final TextView tvArkTkErrorAllNumMessage;

  @NonNull
  public final TextView tvArkTkErrorTodayNum;

  @NonNull
  public final TextView tvArkTkErrorTodayNumMessage;

  @NonNull
  public final View viewArkTkErrorLine;

  @NonNull
  public final SCardView viewBg;

  /**
   * Holds the model last given to setViewModel; getViewModel returns it as is, so it is null until
   * a model is set.
   */
  @Bindable
  protected TkErrorModel mViewModel;

  protected FragmentArkTkErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clArkTkErrorListTitle, EmptyViewWebPage emptyTkMainError, Group groupError,
      RecyclerView rcvArkTkErrorList, SmartRefreshLayout refreshErrorQuestion,
      TextView tvArkTkErrorAllNum, TextView tvArkTkErrorAllNumMessage, TextView tvArkTkErrorTodayNum,
      TextView tvArkTkErrorTodayNumMessage, View viewArkTkErrorLine, SCardView viewBg) {
    // The superclass receives the component, the root and the count of watched observable fields
    // before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.clArkTkErrorListTitle = clArkTkErrorListTitle;
    this.emptyTkMainError = emptyTkMainError;
    this.groupError = groupError;
    this.rcvArkTkErrorList = rcvArkTkErrorList;
    this.refreshErrorQuestion = refreshErrorQuestion;
    this.tvArkTkErrorAllNum = tvArkTkErrorAllNum;
    this.tvArkTkErrorAllNumMessage = tvArkTkErrorAllNumMessage;
    this.tvArkTkErrorTodayNum = tvArkTkErrorTodayNum;
    this.tvArkTkErrorTodayNumMessage = tvArkTkErrorTodayNumMessage;
    this.viewArkTkErrorLine = viewArkTkErrorLine;
    this.viewBg = viewBg;
  }

  /**
   * The subclass decides what storing the model involves; setVariable with BR.viewModel also ends
   * up here.
   */
  public abstract void setViewModel(@Nullable TkErrorModel viewModel);

  @Nullable
  public TkErrorModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentArkTkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, so callers don't need to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArkTkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id under root, attaching only when attachToRoot is
    // true, and returns the matching binding typed to this class.
    return ViewDataBinding.<FragmentArkTkErrorBinding>inflateInternal(inflater, R.layout.fragment_ark_tk_error, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentArkTkErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArkTkErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentArkTkErrorBinding>inflateInternal(inflater, R.layout.fragment_ark_tk_error, null, false, component);
  }

  @NonNull
  public static FragmentArkTkErrorBinding bind(@NonNull View view) {
    // Wraps views that are already inflated from this layout instead of creating new ones, using
    // the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArkTkErrorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the general binding type for
    // whatever layout id it receives.
    return (FragmentArkTkErrorBinding)bind(component, view, R.layout.fragment_ark_tk_error);
  }
}
