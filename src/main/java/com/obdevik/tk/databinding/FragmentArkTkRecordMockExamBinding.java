/*
 * Gives non-null fields for the three views of the fragment_ark_tk_record_mock_exam layout and
 * holds one bindable RecordQuestionModel. Static inflate methods create the tree from that layout
 * id, and bind wraps one that already exists. Both delegate to ViewDataBinding. The subclass
 * constructor assigns the three views and implements the model setter, which getViewModel reads
 * back.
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
import com.obdevik.tk.recordquestion.RecordQuestionModel;
import com.ixnotix.commonui.EmptyViewWebPage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The view fields are final, so the views passed at construction stay bound for the binding's
 * whole life.
 */
public abstract class FragmentArkTkRecordMockExamBinding extends ViewDataBinding {
  @NonNull
  public final EmptyViewWebPage emptyTkRecordMockExam;

  @NonNull
  public final RecyclerView rcvArkTkRecordMockExam;

  @NonNull
  public final SmartRefreshLayout refreshRecordMockExam;

  /**
   * The subclass setViewModel writes this field and getViewModel returns it; it stays null until a
   * model is set.
   */
  @Bindable
  protected RecordQuestionModel mViewModel;

  /**
   * The views are stored in parameter order, so the subclass must pass the empty view, the list
   * and the refresh layout in exactly that sequence.
   */
  protected FragmentArkTkRecordMockExamBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmptyViewWebPage emptyTkRecordMockExam,
      RecyclerView rcvArkTkRecordMockExam, SmartRefreshLayout refreshRecordMockExam) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyTkRecordMockExam = emptyTkRecordMockExam;
    this.rcvArkTkRecordMockExam = rcvArkTkRecordMockExam;
    this.refreshRecordMockExam = refreshRecordMockExam;
  }

  /**
   * The subclass implements this, and a null model is allowed.
   */
  public abstract void setViewModel(@Nullable RecordQuestionModel viewModel);

  @Nullable
  public RecordQuestionModel getViewModel() {
    return mViewModel;
  }

  /**
   * This overload uses the default component, with root and attachToRoot keeping their
   * LayoutInflater meaning.
   */
  @NonNull
  public static FragmentArkTkRecordMockExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArkTkRecordMockExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentArkTkRecordMockExamBinding>inflateInternal(inflater, R.layout.fragment_ark_tk_record_mock_exam, root, attachToRoot, component);
  }

  /**
   * This overload inflates with no parent and does not attach, leaving placement of the root view
   * to the caller.
   */
  @NonNull
  public static FragmentArkTkRecordMockExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArkTkRecordMockExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentArkTkRecordMockExamBinding>inflateInternal(inflater, R.layout.fragment_ark_tk_record_mock_exam, null, false, component);
  }

  /**
   * Use this for a view tree already inflated from the mock exam record layout.
   */
  public static FragmentArkTkRecordMockExamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentArkTkRecordMockExamBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base bind which layout the view belongs to, and its result is cast
    // to this type.
    return (FragmentArkTkRecordMockExamBinding)bind(component, view, R.layout.fragment_ark_tk_record_mock_exam);
  }
}
