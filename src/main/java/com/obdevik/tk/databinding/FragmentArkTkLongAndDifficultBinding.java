/*
 * Gives typed access to the two views of the fragment_ark_tk_long_and_difficult layout, an
 * EmptyViewWebPage and a RecyclerView, and holds one nullable ArkTkMakeQuestionModel. Instances
 * come from inflate, which builds a new tree from the layout, or from bind, which wraps an
 * existing one. The concrete subclass assigns the view fields in its constructor, and its
 * setViewModel is the only writer of mViewModel.
 */
package com.obdevik.tk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obdevik.tk.R;
import com.obdevik.tk.main.ArkTkMakeQuestionModel;
import com.ixnotix.commonui.EmptyViewWebPage;

public abstract class FragmentArkTkLongAndDifficultBinding extends ViewDataBinding {
  @NonNull
  public final EmptyViewWebPage emptyNoMember;

  @NonNull
  public final RecyclerView rcvTkLongAndDifficult;

  /**
   * Holds the last model passed to setViewModel, or null before any call.
   */
  @Bindable
  protected ArkTkMakeQuestionModel mViewModel;

  /**
   * The empty page comes before the RecyclerView in the parameter list, and the subclass must pass
   * them in that order.
   */
  protected FragmentArkTkLongAndDifficultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmptyViewWebPage emptyNoMember, RecyclerView rcvTkLongAndDifficult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyNoMember = emptyNoMember;
    this.rcvTkLongAndDifficult = rcvTkLongAndDifficult;
  }

  public abstract void setViewModel(@Nullable ArkTkMakeQuestionModel viewModel);

  @Nullable
  public ArkTkMakeQuestionModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses DataBindingUtil's default component, which is null unless one was set there.
   */
  @NonNull
  public static FragmentArkTkLongAndDifficultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArkTkLongAndDifficultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the caller adds the returned
    // view itself.
    return ViewDataBinding.<FragmentArkTkLongAndDifficultBinding>inflateInternal(inflater, R.layout.fragment_ark_tk_long_and_difficult, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned view is unattached.
   */
  @NonNull
  public static FragmentArkTkLongAndDifficultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArkTkLongAndDifficultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentArkTkLongAndDifficultBinding>inflateInternal(inflater, R.layout.fragment_ark_tk_long_and_difficult, null, false, component);
  }

  /**
   * Wraps a tree already inflated from fragment_ark_tk_long_and_difficult instead of inflating a
   * new one.
   */
  public static FragmentArkTkLongAndDifficultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentArkTkLongAndDifficultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns ViewDataBinding, hence the cast.
    return (FragmentArkTkLongAndDifficultBinding)bind(component, view, R.layout.fragment_ark_tk_long_and_difficult);
  }
}
