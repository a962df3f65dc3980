/*
 * Exposes the personal-info layout as typed fields: a header container, an image and six
 * ImageTextItemView rows, plus a view-model slot. The inflate overloads all end in inflateInternal
 * with R.layout.activity_personal_info, and the bind overloads end in ViewDataBinding.bind. When
 * no component is passed, the default component is filled in. The subclass looks up and casts the
 * views and hands them to the constructor, which stores each once; the view model is set only
 * through the subclass's setViewModel.
 */
package com.obdevik.iqh_mine_module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ixnotix.commonui.itemview.ImageTextItemView;
import com.obdevik.iqh_mine_module.R;
import com.obdevik.mine.personal.PersonalInfoViewModel;

/**
 * Abstract holder for activity_personal_info: each field is the view of that id in the layout.
 */
public abstract class ActivityPersonalInfoBinding extends ViewDataBinding {
  /**
   * The header container and the image are separate fields, so code can reach either without
   * searching the tree.
   */
  public final ConstraintLayout clUpdateHead;

  public final ImageView ivHeadIcon;

  /**
   * The six rows share one type, so only the parameter order in the constructor tells them apart.
   */
  public final ImageTextItemView viewNickName;

  public final ImageTextItemView viewUserName;

  public final ImageTextItemView viewGender;

  public final ImageTextItemView viewUserPhone;

  public final ImageTextItemView viewTestIntention;

  public final ImageTextItemView viewMyAccount;

  @Bindable
  protected PersonalInfoViewModel mViewModel;

  /**
   * Parameters come in the subclass's cast order; six of them are ImageTextItemView, so swapping
   * two would compile yet put the wrong row in a field.
   */
  protected ActivityPersonalInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clUpdateHead, ImageView ivHeadIcon, ImageTextItemView viewNickName, ImageTextItemView viewUserName, ImageTextItemView viewGender, ImageTextItemView viewUserPhone, ImageTextItemView viewTestIntention, ImageTextItemView viewMyAccount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clUpdateHead = clUpdateHead;
    this.ivHeadIcon = ivHeadIcon;
    this.viewNickName = viewNickName;
    this.viewUserName = viewUserName;
    this.viewGender = viewGender;
    this.viewUserPhone = viewUserPhone;
    this.viewTestIntention = viewTestIntention;
    this.viewMyAccount = viewMyAccount;
  }

  /**
   * Abstract; the concrete binding's setVariable with BR.viewModel ends here as well.
   */
  public abstract void setViewModel(@Nullable PersonalInfoViewModel viewModel);

  @Nullable
  public PersonalInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes DataBindingUtil.getDefaultComponent(), null unless the app installs one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityPersonalInfoBinding>inflateInternal(inflater, R.layout.activity_personal_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching; the caller adds the returned root view itself.
    return ViewDataBinding.<ActivityPersonalInfoBinding>inflateInternal(inflater, R.layout.activity_personal_info, null, false, component);
  }

  public static ActivityPersonalInfoBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPersonalInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated activity_personal_info; the result is cast to
    // this type.
    return (ActivityPersonalInfoBinding)bind(component, view, R.layout.activity_personal_info);
  }
}
