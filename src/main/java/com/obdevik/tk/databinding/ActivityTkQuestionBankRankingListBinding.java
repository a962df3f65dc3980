/*
 * Exposes the views of the ranking-list layout as typed final fields and carries an optional
 * ArkTkRankingListModel. An instance comes either from inflating
 * R.layout.activity_tk_question_bank_ranking_list through an inflate overload or from wrapping an
 * already inflated root with bind. Both routes go through ViewDataBinding, which locates the views
 * and hands them to the constructor. The view model is only stored and read back here, and the
 * abstract setter leaves its effect to the subclass.
 */
package com.obdevik.tk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obdevik.tk.R;
import com.obdevik.tk.result.ArkTkRankingListModel;
import com.ixnotix.commonui.MediumBoldTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityTkQuestionBankRankingListBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once by the constructor, so it keeps pointing at the
   * view found when the layout was bound.
   */
  @NonNull
  public final AppCompatButton btnRankingListShare;

  @NonNull
  public final ConstraintLayout clRankingListTab;

  @NonNull
  public final ImageView imgRankingListTopRank;

  @NonNull
  public final CircleImageView imgRankingListTopUserHead;

  @NonNull
  public final ImageView ivRankingListBack;

  @NonNull
  public final ImageView ivRankingListBg;

  @NonNull
  public final ImageView ivRankingListTopRank;

  @NonNull
  public final LinearLayout llRankingListRoot;

  @NonNull
  public final RecyclerView rcvRankingList;

  @NonNull
  public final TextView tvRankingListTabAccuracyTitle;

  @NonNull
  public final TextView tvRankingListTabRankTitle;

  @NonNull
  public final TextView tvRankingListTabUserTitle;

  @NonNull
  public final TextView tvRankingListTitle;

  @NonNull
  public final MediumBoldTextView tvRankingListTopAccuracy;

  @NonNull
  public final MediumBoldTextView tvRankingListTopRank;

  @NonNull
  public final MediumBoldTextView tvRankingListTopUser;

  @Bindable
  protected ArkTkRankingListModel mViewModel;

  /**
   * View parameters come in alphabetical order of field name, not layout order, so callers must
   * pass each view in exactly this sequence; _localFieldCount goes straight to ViewDataBinding as
   * the number of observable fields the subclass tracks.
   */
  protected ActivityTkQuestionBankRankingListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnRankingListShare, ConstraintLayout clRankingListTab,
      ImageView imgRankingListTopRank, CircleImageView imgRankingListTopUserHead,
      ImageView ivRankingListBack, ImageView ivRankingListBg, ImageView ivRankingListTopRank,
      LinearLayout llRankingListRoot, RecyclerView rcvRankingList,
      TextView tvRankingListTabAccuracyTitle, TextView tvRankingListTabRankTitle,
      TextView tvRankingListTabUserTitle, TextView tvRankingListTitle,
      MediumBoldTextView tvRankingListTopAccuracy, MediumBoldTextView tvRankingListTopRank,
      MediumBoldTextView tvRankingListTopUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRankingListShare = btnRankingListShare;
    this.clRankingListTab = clRankingListTab;
    this.imgRankingListTopRank = imgRankingListTopRank;
    this.imgRankingListTopUserHead = imgRankingListTopUserHead;
    this.ivRankingListBack = ivRankingListBack;
    this.ivRankingListBg = ivRankingListBg;
    this.ivRankingListTopRank = ivRankingListTopRank;
    this.llRankingListRoot = llRankingListRoot;
    this.rcvRankingList = rcvRankingList;
    this.tvRankingListTabAccuracyTitle = tvRankingListTabAccuracyTitle;
    this.tvRankingListTabRankTitle = tvRankingListTabRankTitle;
    this.tvRankingListTabUserTitle = tvRankingListTabUserTitle;
    this.tvRankingListTitle = tvRankingListTitle;
    this.tvRankingListTopAccuracy = tvRankingListTopAccuracy;
    this.tvRankingListTopRank = tvRankingListTopRank;
    this.tvRankingListTopUser = tvRankingListTopUser;
  }

  /**
   * Null is accepted and clears the model; whether setting it triggers a rebind is up to the
   * subclass.
   */
  public abstract void setViewModel(@Nullable ArkTkRankingListModel viewModel);

  @Nullable
  public ArkTkRankingListModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; otherwise root only supplies layout
   * parameters, following LayoutInflater rules.
   */
  @NonNull
  public static ActivityTkQuestionBankRankingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTkQuestionBankRankingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument types the binding that inflateInternal returns for this layout
    // id.
    return ViewDataBinding.<ActivityTkQuestionBankRankingListBinding>inflateInternal(inflater, R.layout.activity_tk_question_bank_ranking_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters until it is added to a
   * container.
   */
  @NonNull
  public static ActivityTkQuestionBankRankingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTkQuestionBankRankingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTkQuestionBankRankingListBinding>inflateInternal(inflater, R.layout.activity_tk_question_bank_ranking_list, null, false, component);
  }

  public static ActivityTkQuestionBankRankingListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTkQuestionBankRankingListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup is keyed to this layout id, and the cast only succeeds if the view was inflated
    // from that layout.
    return (ActivityTkQuestionBankRankingListBinding)bind(component, view, R.layout.activity_tk_question_bank_ranking_list);
  }
}
