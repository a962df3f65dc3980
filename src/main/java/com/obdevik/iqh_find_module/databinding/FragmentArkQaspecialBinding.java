/*
 * Typed holder for the fragment_ark_qaspecial layout. It exposes a RecyclerView list, four text
 * views and a bindable QaViewModel rather than the find-home model. Every inflate overload reaches
 * inflateInternal with this layout id, either with a parent and attach flag or with none, and the
 * bind overloads wrap a view already inflated. FragmentArkQaspecialBindingImpl supplies the views
 * and the setViewModel body.
 */
package com.obdevik.iqh_find_module.databinding;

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

import com.obdevik.find.qa.QaViewModel;
import com.obdevik.iqh_find_module.R;
import com.ixnotix.commonui.MediumBoldTextView;

public abstract class FragmentArkQaspecialBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rcvArkQaSpecialQuestionList;

  @NonNull
  public final TextView tvArkQaSpecialQueryAll;

  @NonNull
  public final TextView tvArkQaSpecialQuestionNum;

  @NonNull
  public final TextView tvArkQaSpecialQuestionNumMessage;

  @NonNull
  public final MediumBoldTextView tvArkQaSpecialTitle;

  /**
   * Assigned only through setViewModel in the subclass; getViewModel returns null until then.
   */
  @Bindable
  protected QaViewModel mViewModel;

  /**
   * Parameters are in field-name order, which is not the order of the view ids in the concrete
   * class's table, so each cast there must pick the matching slot.
   */
  protected FragmentArkQaspecialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rcvArkQaSpecialQuestionList, TextView tvArkQaSpecialQueryAll,
      TextView tvArkQaSpecialQuestionNum, TextView tvArkQaSpecialQuestionNumMessage,
      MediumBoldTextView tvArkQaSpecialTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcvArkQaSpecialQuestionList = rcvArkQaSpecialQuestionList;
    this.tvArkQaSpecialQueryAll = tvArkQaSpecialQueryAll;
    this.tvArkQaSpecialQuestionNum = tvArkQaSpecialQuestionNum;
    this.tvArkQaSpecialQuestionNumMessage = tvArkQaSpecialQuestionNumMessage;
    this.tvArkQaSpecialTitle = tvArkQaSpecialTitle;
  }

  /**
   * Uses the default component; attachToRoot decides whether the inflated root is added to root.
   */
  @NonNull
  public static FragmentArkQaspecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArkQaspecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentArkQaspecialBinding>inflateInternal(inflater, R.layout.fragment_ark_qaspecial, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, leaving placement to the caller.
   */
  @NonNull
  public static FragmentArkQaspecialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArkQaspecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentArkQaspecialBinding>inflateInternal(inflater, R.layout.fragment_ark_qaspecial, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_ark_qaspecial with the default component.
   */
  public static FragmentArkQaspecialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentArkQaspecialBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here is what the cast relies on; a view from another layout would not
    // produce this type.
    return (FragmentArkQaspecialBinding)bind(component, view, R.layout.fragment_ark_qaspecial);
  }

  /**
   * Implemented by the concrete class, which only stores the model.
   */
  public abstract void setViewModel(@Nullable QaViewModel viewModel);

  @Nullable
  public QaViewModel getViewModel() {
    return mViewModel;
  }
}
