/*
 * Declares the seven view fields and the static inflate and bind entry points for
 * activity_knowledge, and leaves setViewModel to an implementing subclass. Overloads without a
 * component hand DataBindingUtil's default component to their @Deprecated twins. Those twins
 * inflate through inflateInternal or bind an existing view through ViewDataBinding.bind. The view
 * fields are final and set once in the constructor, and the model field starts null.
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
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.ixnotix.commonui.TitleBar;
import com.obdevik.tk.knowledge.IntelligentPaperMathViewModel;
import com.obdevik.tk.R;

/**
 * Binding for the activity_knowledge layout: its views with ids, plus the IntelligentPaperMathViewModel variable.
 */
public abstract class ActivityKnowledgeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgKnowledgeBg;

  @NonNull
  public final TitleBar titleBarIntelligentPaperMath;

  @NonNull
  public final TabLayout tlIntelligentPaperMathKnowledge;

  @NonNull
  public final TextView tvIntelligentPaperMathKnowledgeNext;

  @NonNull
  public final TextView tvIntelligentPaperMathKnowledgePre;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewIntelligentPaperMathKnowledge;

  @NonNull
  public final ViewPager vpIntelligentPaperMathKnowledge;

  @Bindable
  protected IntelligentPaperMathViewModel mViewModel;

  /**
   * Parameters follow the field names in alphabetical order, so the next button comes before the
   * previous one. A subclass must pass its views in this same order, and since both buttons are
   * TextViews, a swap would still compile.
   */
  protected ActivityKnowledgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgKnowledgeBg, TitleBar titleBarIntelligentPaperMath, TabLayout tlIntelligentPaperMathKnowledge, TextView tvIntelligentPaperMathKnowledgeNext, TextView tvIntelligentPaperMathKnowledgePre, View viewIntelligentPaperMathKnowledge, ViewPager vpIntelligentPaperMathKnowledge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgKnowledgeBg = imgKnowledgeBg;
    this.titleBarIntelligentPaperMath = titleBarIntelligentPaperMath;
    this.tlIntelligentPaperMathKnowledge = tlIntelligentPaperMathKnowledge;
    this.tvIntelligentPaperMathKnowledgeNext = tvIntelligentPaperMathKnowledgeNext;
    this.tvIntelligentPaperMathKnowledgePre = tvIntelligentPaperMathKnowledgePre;
    this.viewIntelligentPaperMathKnowledge = viewIntelligentPaperMathKnowledge;
    this.vpIntelligentPaperMathKnowledge = vpIntelligentPaperMathKnowledge;
  }

  public abstract void setViewModel(@Nullable IntelligentPaperMathViewModel viewModel);

  @Nullable
  public IntelligentPaperMathViewModel getViewModel() {
    // Null until a model has been set.
    return mViewModel;
  }

  @NonNull
  public static ActivityKnowledgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityKnowledgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the root only supplies layout parameters.
    return ViewDataBinding.<ActivityKnowledgeBinding>inflateInternal(inflater, R.layout.activity_knowledge, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityKnowledgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityKnowledgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no container gives the root layout parameters.
    return ViewDataBinding.<ActivityKnowledgeBinding>inflateInternal(inflater, R.layout.activity_knowledge, null, false, component);
  }

  public static ActivityKnowledgeBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_knowledge, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityKnowledgeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityKnowledgeBinding)bind(component, view, R.layout.activity_knowledge);
  }
}
