/*
 * Binds the question-analysis-position view layout, holding its card, image, linear layout and
 * RecyclerView along with a bindable ArkTkMakeQuestionModel. Static inflate overloads create the
 * views from view_ark_tk_question_analysis_position, optionally under a parent. The bind overloads
 * wrap a view that was already inflated. All paths pass that single layout id to ViewDataBinding,
 * which builds the matching subclass. The four view fields are final and set once in the protected
 * constructor, and setViewModel is left abstract for the subclass to store the model.
 */
package com.obdevik.tk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obdevik.tk.R;
import com.obdevik.tk.main.ArkTkMakeQuestionModel;
import com.ixnotix.commonui.view.scardview.SCardView;

public abstract class ViewArkTkQuestionAnalysisPositionBinding extends ViewDataBinding {
  @NonNull
  public final SCardView cvQuestionAnalysisPositionList;

  @NonNull
  public final ImageView imgQuestionAnalysisPosition;

  @NonNull
  public final LinearLayout llAnalysisPosition;

  @NonNull
  public final RecyclerView rcvQuestionAnalysisPosition;

  /**
   * Annotated for change notification and read back by getViewModel; only the subclass's
   * setViewModel writes it.
   */
  @Bindable
  protected ArkTkMakeQuestionModel mViewModel;

  /**
   * The parameter order here differs from the view order in the layout, so the subclass casts each
   * array slot to the matching parameter.
   */
  protected ViewArkTkQuestionAnalysisPositionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SCardView cvQuestionAnalysisPositionList,
      ImageView imgQuestionAnalysisPosition, LinearLayout llAnalysisPosition,
      RecyclerView rcvQuestionAnalysisPosition) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvQuestionAnalysisPositionList = cvQuestionAnalysisPositionList;
    this.imgQuestionAnalysisPosition = imgQuestionAnalysisPosition;
    this.llAnalysisPosition = llAnalysisPosition;
    this.rcvQuestionAnalysisPosition = rcvQuestionAnalysisPosition;
  }

  public abstract void setViewModel(@Nullable ArkTkMakeQuestionModel viewModel);

  @Nullable
  public ArkTkMakeQuestionModel getViewModel() {
    return mViewModel;
  }

  /**
   * Default-component form; attachToRoot decides whether the inflated LinearLayout root is added
   * to root or only sized by it.
   */
  @NonNull
  public static ViewArkTkQuestionAnalysisPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewArkTkQuestionAnalysisPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewArkTkQuestionAnalysisPositionBinding>inflateInternal(inflater, R.layout.view_ark_tk_question_analysis_position, root, attachToRoot, component);
  }

  /**
   * Inflates detached: the component overload passes null for the parent and false for attach.
   */
  @NonNull
  public static ViewArkTkQuestionAnalysisPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewArkTkQuestionAnalysisPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewArkTkQuestionAnalysisPositionBinding>inflateInternal(inflater, R.layout.view_ark_tk_question_analysis_position, null, false, component);
  }

  /**
   * Wraps an existing view of this layout with the default component; the cast relies on the
   * layout id passed to bind.
   */
  public static ViewArkTkQuestionAnalysisPositionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewArkTkQuestionAnalysisPositionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewArkTkQuestionAnalysisPositionBinding)bind(component, view, R.layout.view_ark_tk_question_analysis_position);
  }
}
