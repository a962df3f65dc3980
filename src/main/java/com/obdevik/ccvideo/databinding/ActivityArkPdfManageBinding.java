/*
 * Holds typed references to the views of the activity_ark_pdf_manage layout: a title bar, a
 * curriculum list container, and a bottom bar with cancel-all and download text views. It also
 * holds one ArkPdfModel variable. The static inflate overloads reach
 * ViewDataBinding.inflateInternal with that layout id, and the bind overloads cast the binding
 * found for an existing view. Setting the model is left to the concrete subclass, after inflation
 * or binding.
 */
package com.obdevik.ccvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obdevik.ccvideo.R;
import com.obdevik.pdf.ArkPdfModel;
import com.ixnotix.commonui.MediumBoldTextView;
import com.ixnotix.commonui.TitleBar;

/**
 * @Description pdf manager
 */
public abstract class ActivityArkPdfManageBinding extends ViewDataBinding {
  /**
   * Each view field is final and non-null, and the constructor is the only place it is assigned.
   */
  @NonNull
  public final ConstraintLayout clCurriculumBottomBar;
  @NonNull
  public final FrameLayout flCurriculumList;
  @NonNull
  public final TitleBar titleArkPdfManagerBar;
  @NonNull
  public final MediumBoldTextView tvCurriculumCancelall;
  @NonNull
  public final MediumBoldTextView tvCurriculumDownLoad;
  @Bindable
  protected ArkPdfModel mViewModel;

  /**
   * The view arguments follow alphabetical field order. The two MediumBoldTextView parameters are
   * adjacent, so swapping them would still compile but bind the wrong views.
   */
  protected ActivityArkPdfManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clCurriculumBottomBar, FrameLayout flCurriculumList,
      TitleBar titleArkPdfManagerBar, MediumBoldTextView tvCurriculumCancelall,
      MediumBoldTextView tvCurriculumDownLoad) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCurriculumBottomBar = clCurriculumBottomBar;
    this.flCurriculumList = flCurriculumList;
    this.titleArkPdfManagerBar = titleArkPdfManagerBar;
    this.tvCurriculumCancelall = tvCurriculumCancelall;
    this.tvCurriculumDownLoad = tvCurriculumDownLoad;
  }

  /**
   * The concrete binding chooses what storing a model does; null is allowed.
   */
  public abstract void setViewModel(@Nullable ArkPdfModel viewModel);

  /**
   * Returns the last model stored, or null if none was set.
   */
  @Nullable
  public ArkPdfModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with the default component; attachToRoot decides whether the inflated layout is
   * added to root.
   */
  @NonNull
  public static ActivityArkPdfManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a caller-chosen component directly to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static ActivityArkPdfManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityArkPdfManageBinding>inflateInternal(inflater, R.layout.activity_ark_pdf_manage, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is not attached to any view group.
   */
  @NonNull
  public static ActivityArkPdfManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityArkPdfManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityArkPdfManageBinding>inflateInternal(inflater, R.layout.activity_ark_pdf_manage, null, false, component);
  }

  /**
   * Expects the root view of an activity_ark_pdf_manage layout, since that layout id is what bind
   * is given.
   */
  public static ActivityArkPdfManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityArkPdfManageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityArkPdfManageBinding)bind(component, view, R.layout.activity_ark_pdf_manage);
  }
}
