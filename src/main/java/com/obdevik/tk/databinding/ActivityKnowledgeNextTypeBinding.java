/*
 * Declares the twelve view fields and the static inflate and bind entry points for
 * activity_knowledge_next_type, and leaves setViewModel to an implementing subclass. The three
 * Group fields come from ConstraintLayout, where a Group applies its visibility to every view it
 * references, so a caller can show or hide a whole section with one call. Overloads without a
 * component pass DataBindingUtil's default component to their @Deprecated twins. Those twins do
 * the work through inflateInternal or ViewDataBinding.bind.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import com.ixnotix.commonui.TitleBar;
import com.obdevik.tk.knowledge.IntelligentPaperMathViewModel;
import com.obdevik.tk.R;

/**
 * Binding for the activity_knowledge_next_type layout: its views with ids, plus the IntelligentPaperMathViewModel variable.
 */
public abstract class ActivityKnowledgeNextTypeBinding extends ViewDataBinding {
  @NonNull
  public final Group groupDifficulty;

  @NonNull
  public final Group groupQuestionType;

  @NonNull
  public final Group groupSelectMode;

  @NonNull
  public final ImageView imgKnowledgeNextBg;

  @NonNull
  public final RecyclerView rcvIntelligentPaperDifficultyList;

  @NonNull
  public final RecyclerView rcvIntelligentPaperDifficultyRadio;

  @NonNull
  public final RecyclerView rcvIntelligentPaperMathQuestionType;

  @NonNull
  public final RecyclerView rcvIntelligentPaperSelectModeType;

  @NonNull
  public final TitleBar titleBarKnowledgeNext;

  @NonNull
  public final TextView tvKnowledgeNextMessage;

  @NonNull
  public final TextView tvKnowledgeNextPre;

  @NonNull
  public final TextView tvKnowledgeNextSubmit;

  /**
   * Starts null; read through getViewModel.
   */
  @Bindable
  protected IntelligentPaperMathViewModel mViewModel;

  /**
   * Parameters follow the field names in alphabetical order, and several share a type, such as the
   * four RecyclerViews and the three TextViews. A subclass that passes them out of order still
   * compiles but fills fields with the wrong views.
   */
  protected ActivityKnowledgeNextTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group groupDifficulty, Group groupQuestionType, Group groupSelectMode, ImageView imgKnowledgeNextBg, RecyclerView rcvIntelligentPaperDifficultyList, RecyclerView rcvIntelligentPaperDifficultyRadio, RecyclerView rcvIntelligentPaperMathQuestionType, RecyclerView rcvIntelligentPaperSelectModeType, TitleBar titleBarKnowledgeNext, TextView tvKnowledgeNextMessage, TextView tvKnowledgeNextPre, TextView tvKnowledgeNextSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupDifficulty = groupDifficulty;
    this.groupQuestionType = groupQuestionType;
    this.groupSelectMode = groupSelectMode;
    this.imgKnowledgeNextBg = imgKnowledgeNextBg;
    this.rcvIntelligentPaperDifficultyList = rcvIntelligentPaperDifficultyList;
    this.rcvIntelligentPaperDifficultyRadio = rcvIntelligentPaperDifficultyRadio;
    this.rcvIntelligentPaperMathQuestionType = rcvIntelligentPaperMathQuestionType;
    this.rcvIntelligentPaperSelectModeType = rcvIntelligentPaperSelectModeType;
    this.titleBarKnowledgeNext = titleBarKnowledgeNext;
    this.tvKnowledgeNextMessage = tvKnowledgeNextMessage;
    this.tvKnowledgeNextPre = tvKnowledgeNextPre;
    this.tvKnowledgeNextSubmit = tvKnowledgeNextSubmit;
  }

  public abstract void setViewModel(@Nullable IntelligentPaperMathViewModel viewModel);

  @Nullable
  public IntelligentPaperMathViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityKnowledgeNextTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set in DataBindingUtil, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityKnowledgeNextTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the root only supplies layout parameters.
    return ViewDataBinding.<ActivityKnowledgeNextTypeBinding>inflateInternal(inflater, R.layout.activity_knowledge_next_type, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityKnowledgeNextTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityKnowledgeNextTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no container gives the root layout parameters.
    return ViewDataBinding.<ActivityKnowledgeNextTypeBinding>inflateInternal(inflater, R.layout.activity_knowledge_next_type, null, false, component);
  }

  public static ActivityKnowledgeNextTypeBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityKnowledgeNextTypeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityKnowledgeNextTypeBinding)bind(component, view, R.layout.activity_knowledge_next_type);
  }
}
