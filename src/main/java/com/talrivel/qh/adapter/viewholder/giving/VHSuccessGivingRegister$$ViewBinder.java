/*
 * Connects the views of VHSuccessGivingRegister to a layout. bind looks up each view by id in
 * source, requires it to exist and casts it into the matching field of target. unbind sets each of
 * those fields back to null.
 */
package com.talrivel.qh.adapter.viewholder.giving;

import android.view.View;

import butterknife.ButterKnife;

import com.talrivel.qh.R;

public class VHSuccessGivingRegister$$ViewBinder<T extends com.talrivel.qh.adapter.viewholder.giving.VHSuccessGivingRegister> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // One local variable is reused for each lookup. findRequiredView fails with an error that
    // names the field when an id is missing, so source must contain all nine ids.
    View view;
    // 根布局
    view = finder.findRequiredView(source, R.id.fl_blurringview, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.fl_blurringview, "field 'rootView'");
    // 模糊背景图
    view = finder.findRequiredView(source, R.id.blurringview, "field 'ivBlurBg'");
    target.ivBlurBg = finder.castView(view, R.id.blurringview, "field 'ivBlurBg'");
    // 对话框背景布局
    view = finder.findRequiredView(source, R.id.rl_dialog, "field 'rlContent'");
    target.rlContent = finder.castView(view, R.id.rl_dialog, "field 'rlContent'");
    // In VHSuccessGivingRegister, the click handler of ivCha closes the page without navigating.
    view = finder.findRequiredView(source, R.id.iv_cha, "field 'ivCha'");
    target.ivCha = finder.castView(view, R.id.iv_cha, "field 'ivCha'");
    // 课程列表 或 优惠劵列表
    view = finder.findRequiredView(source, R.id.rcv_zengke, "field 'recyclerContent'");
    target.recyclerContent = finder.castView(view, R.id.rcv_zengke, "field 'recyclerContent'");
    //去选课或去学习
    view = finder.findRequiredView(source, R.id.btn_selectcourse_or_learn, "field 'btnSelectOrLearn'");
    target.btnSelectOrLearn = finder.castView(view, R.id.btn_selectcourse_or_learn, "field 'btnSelectOrLearn'");
    //跳转到学习清单
    view = finder.findRequiredView(source, R.id.btn_learn, "field 'btnLearn'");
    target.btnLearn = finder.castView(view, R.id.btn_learn, "field 'btnLearn'");
    // 跳转到课程列表
    view = finder.findRequiredView(source, R.id.btn_selectcourse, "field 'btnSelectcourse'");
    target.btnSelectcourse = finder.castView(view, R.id.btn_selectcourse, "field 'btnSelectcourse'");
    // 两个按钮的布局
    view = finder.findRequiredView(source, R.id.layout_two_btn, "field 'layout_two_btn'");
    target.layout_two_btn = finder.castView(view, R.id.layout_two_btn, "field 'layout_two_btn'");
  }

  /**
   * Clears all nine fields set in bind, so target no longer references the views.
   */
  @Override public void unbind(T target) {
    target.rootView = null;
    target.ivBlurBg = null;
    target.rlContent = null;
    target.ivCha = null;
    target.recyclerContent = null;
    target.btnSelectOrLearn = null;
    target.btnLearn = null;
    target.btnSelectcourse = null;
    target.layout_two_btn = null;
  }
}
