/*
 * Copies nine views from the inflated layout into the activity's view fields when bound, and
 * clears those same fields when unbound. Each lookup uses findRequiredView, so binding stops with
 * an error naming the field, using the quoted text passed in, if the layout lacks that id.
 */
package com.talrivel.qh.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talrivel.qh.R;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView then casts the found view to the field's declared type. The third argument only
    // labels the field in the error message if the lookup or the cast fails.
    view = finder.findRequiredView(source, R.id.image_head, "field 'imageHead'");
    target.imageHead = finder.castView(view, R.id.image_head, "field 'imageHead'");
    view = finder.findRequiredView(source, R.id.userinfo_phone, "field 'userinfoPhone'");
    target.userinfoPhone = finder.castView(view, R.id.userinfo_phone, "field 'userinfoPhone'");
    view = finder.findRequiredView(source, R.id.userinfo_name, "field 'userinfoName'");
    target.userinfoName = finder.castView(view, R.id.userinfo_name, "field 'userinfoName'");
    view = finder.findRequiredView(source, R.id.user_balance, "field 'userBalance'");
    target.userBalance = finder.castView(view, R.id.user_balance, "field 'userBalance'");
    view = finder.findRequiredView(source, R.id.realName, "field 'realName'");
    target.realName = finder.castView(view, R.id.realName, "field 'realName'");
    view = finder.findRequiredView(source, R.id.userinfo_updatepwd, "field 'updatepwd'");
    target.updatepwd = finder.castView(view, R.id.userinfo_updatepwd, "field 'updatepwd'");
    view = finder.findRequiredView(source, R.id.user_recharge, "field 'userRecharge'");
    target.userRecharge = finder.castView(view, R.id.user_recharge, "field 'userRecharge'");
    view = finder.findRequiredView(source, R.id.rl_studycard, "field 'rlStudyCard'");
    target.rlStudyCard = finder.castView(view, R.id.rl_studycard, "field 'rlStudyCard'");
    view = finder.findRequiredView(source, R.id.third_bind, "field 'third_bind'");
    target.third_bind = finder.castView(view, R.id.third_bind, "field 'third_bind'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field bound above lets the activity's views be released, so the fields must
    // not be used after this runs.
    target.imageHead = null;
    target.userinfoPhone = null;
    target.userinfoName = null;
    target.userBalance = null;
    target.realName = null;
    target.updatepwd = null;
    target.userRecharge = null;
    target.rlStudyCard = null;
    target.third_bind = null;
  }
}
