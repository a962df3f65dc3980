/*
 * Declares the four view fields and the static inflate and bind entry points for
 * activity_intelligent_paper_math, and leaves setViewModel to an implementing subclass. Each
 * overload without a component passes DataBindingUtil's default component to its @Deprecated twin.
 * That twin does the work through inflateInternal or ViewDataBinding.bind. The view fields are
 * final and set once by the constructor.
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

import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ixnotix.commonui.TitleBar;
import com.obdevik.tk.knowledge.IntelligentPaperMathViewModel;
import com.obdevik.tk.R;

/**
 * Binding for the activity_intelligent_paper_math layout: its views with ids, plus the IntelligentPaperMathViewModel variable.
 */
public abstract class ActivityIntelligentPaperMathBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIntelligentPaperTop;

  @NonNull
  public final RecyclerView rcvIntelligentPaperMath;

  @NonNull
  public final TitleBar titleBarIntelligentPaperMath;

  @NonNull
  public final TextView tvIntelligentPaperMathNext;

  /**
   * Starts null; getViewModel returns whatever the subclass's setViewModel last stored.
   */
  @Bindable
  protected IntelligentPaperMathViewModel mViewModel;

  /**
   * The views arrive already cast by the subclass, in the order of these parameters rather than in
   * slot order.
   */
  protected ActivityIntelligentPaperMathBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIntelligentPaperTop, RecyclerView rcvIntelligentPaperMath, TitleBar titleBarIntelligentPaperMath, TextView tvIntelligentPaperMathNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIntelligentPaperTop = ivIntelligentPaperTop;
    this.rcvIntelligentPaperMath = rcvIntelligentPaperMath;
    this.titleBarIntelligentPaperMath = titleBarIntelligentPaperMath;
    this.tvIntelligentPaperMathNext = tvIntelligentPaperMathNext;
  }

  public abstract void setViewModel(@Nullable IntelligentPaperMathViewModel viewModel);

  @Nullable
  public IntelligentPaperMathViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityIntelligentPaperMathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set in DataBindingUtil, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntelligentPaperMathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the root only supplies layout parameters to the
    // inflated view.
    return ViewDataBinding.<ActivityIntelligentPaperMathBinding>inflateInternal(inflater, R.layout.activity_intelligent_paper_math, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIntelligentPaperMathBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntelligentPaperMathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no container gives the root view layout parameters.
    return ViewDataBinding.<ActivityIntelligentPaperMathBinding>inflateInternal(inflater, R.layout.activity_intelligent_paper_math, null, false, component);
  }

  public static ActivityIntelligentPaperMathBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIntelligentPaperMathBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityIntelligentPaperMathBinding)bind(component, view, R.layout.activity_intelligent_paper_math);
  }
}
