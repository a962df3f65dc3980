/*
 * Declares the typed view fields of the fragment_ark_tk_material layout, including its SplitView,
 * a ViewPager and a Group, together with the ArkTkMakeQuestionModel variable. The static inflate
 * overloads call ViewDataBinding.inflateInternal with this layout id, and the bind overloads call
 * ViewDataBinding.bind. The concrete subclass supplies all ten views through the protected
 * constructor and implements setViewModel; getViewModel just returns the stored model.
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

import android.widget.TextView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;
import com.obdevik.common.mathweb.MathView;
import com.obdevik.tk.main.ArkTkMakeQuestionModel;
import com.obdevik.tk.view.SplitView;
import com.obdevik.tk.view.table.HtmlTextView;
import com.obdevik.tk.R;

/**
 * Binding for the fragment_ark_tk_material layout: its views with ids, plus the ArkTkMakeQuestionModel variable.
 */
public abstract class FragmentArkTkMaterialBinding extends ViewDataBinding {
  @NonNull
  public final HtmlTextView contentViewMaterial;

  /**
   * A ConstraintLayout Group draws nothing itself. Its visibility is applied to the views it
   * references.
   */
  @NonNull
  public final Group groupBottomTitle;

  @NonNull
  public final MathView mathView;

  @NonNull
  public final NestedScrollView nsvArkMaterial;

  /**
   * The field has the same name as its type, so the type is written fully qualified here and in
   * the constructor. Inside this class the bare name SplitView in an expression refers to this
   * field, not the class.
   */
  @NonNull
  public final com.obdevik.tk.view.SplitView SplitView;

  @NonNull
  public final TextView tvArkTkMateialBottomAllNum;

  @NonNull
  public final TextView tvArkTkMateialBottomAllNumTitle;

  @NonNull
  public final TextView tvArkTkMateialBottomCurrentNum;

  @NonNull
  public final TextView tvArkTkMaterialTitle;

  /**
   * The inner pager, held as a plain reference; its adapter is set elsewhere.
   */
  @NonNull
  public final ViewPager vpTkMakeInnerQuestion;

  /**
   * Null until the subclass's setViewModel stores a model.
   */
  @Bindable
  protected ArkTkMakeQuestionModel mViewModel;

  /**
   * Fields are final and assigned once here. The ten views must follow this parameter order, which
   * the subclass builds from its bindings array.
   */
  protected FragmentArkTkMaterialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HtmlTextView contentViewMaterial, Group groupBottomTitle, MathView mathView, NestedScrollView nsvArkMaterial, com.obdevik.tk.view.SplitView SplitView, TextView tvArkTkMateialBottomAllNum, TextView tvArkTkMateialBottomAllNumTitle, TextView tvArkTkMateialBottomCurrentNum, TextView tvArkTkMaterialTitle, ViewPager vpTkMakeInnerQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentViewMaterial = contentViewMaterial;
    this.groupBottomTitle = groupBottomTitle;
    this.mathView = mathView;
    this.nsvArkMaterial = nsvArkMaterial;
    this.SplitView = SplitView;
    this.tvArkTkMateialBottomAllNum = tvArkTkMateialBottomAllNum;
    this.tvArkTkMateialBottomAllNumTitle = tvArkTkMateialBottomAllNumTitle;
    this.tvArkTkMateialBottomCurrentNum = tvArkTkMateialBottomCurrentNum;
    this.tvArkTkMaterialTitle = tvArkTkMaterialTitle;
    this.vpTkMakeInnerQuestion = vpTkMakeInnerQuestion;
  }

  public abstract void setViewModel(@Nullable ArkTkMakeQuestionModel viewModel);

  @Nullable
  public ArkTkMakeQuestionModel getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot true adds the view to root; false uses root only for layout parameters. The
   * default component comes from DataBindingUtil.
   */
  @NonNull
  public static FragmentArkTkMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArkTkMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentArkTkMaterialBinding>inflateInternal(inflater, R.layout.fragment_ark_tk_material, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static FragmentArkTkMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArkTkMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentArkTkMaterialBinding>inflateInternal(inflater, R.layout.fragment_ark_tk_material, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_ark_tk_material. The cast assumes that layout.
   */
  public static FragmentArkTkMaterialBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentArkTkMaterialBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentArkTkMaterialBinding)bind(component, view, R.layout.fragment_ark_tk_material);
  }
}
