/*
 * Binds the ten views of EverydayListActivity by id into its fields. For each of the three subject
 * tabs (math, English, politics) it binds a TextView label, an ImageView underline and the
 * clickable LinearLayout, plus the FrameLayout that holds the subject fragments. Unbind sets all
 * ten fields back to null.
 */
package com.talrivel.qh.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talrivel.qh.R;

public class EverydayListActivity$$ViewBinder<T extends com.talrivel.qh.activity.EverydayListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup in this method is required, so a layout missing any of these ids fails binding
    // with the quoted field name instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.text_mathtext, "field 'textMathtext'");
    target.textMathtext = finder.castView(view, R.id.text_mathtext, "field 'textMathtext'");
    view = finder.findRequiredView(source, R.id.tab_math_line, "field 'tabMathLine'");
    target.tabMathLine = finder.castView(view, R.id.tab_math_line, "field 'tabMathLine'");
    view = finder.findRequiredView(source, R.id.tab_mathlayout, "field 'tabMathlayout'");
    target.tabMathlayout = finder.castView(view, R.id.tab_mathlayout, "field 'tabMathlayout'");
    view = finder.findRequiredView(source, R.id.text_englishtext, "field 'textEnglishtext'");
    target.textEnglishtext = finder.castView(view, R.id.text_englishtext, "field 'textEnglishtext'");
    view = finder.findRequiredView(source, R.id.tab_english_line, "field 'tabEnglishLine'");
    target.tabEnglishLine = finder.castView(view, R.id.tab_english_line, "field 'tabEnglishLine'");
    view = finder.findRequiredView(source, R.id.tab_englishlayout, "field 'tabEnglishlayout'");
    target.tabEnglishlayout = finder.castView(view, R.id.tab_englishlayout, "field 'tabEnglishlayout'");
    view = finder.findRequiredView(source, R.id.text_politicstext, "field 'textPoliticstext'");
    target.textPoliticstext = finder.castView(view, R.id.text_politicstext, "field 'textPoliticstext'");
    view = finder.findRequiredView(source, R.id.tab_politics_line, "field 'tabPoliticsLine'");
    target.tabPoliticsLine = finder.castView(view, R.id.tab_politics_line, "field 'tabPoliticsLine'");
    view = finder.findRequiredView(source, R.id.tab_politicslayout, "field 'tabPoliticslayout'");
    target.tabPoliticslayout = finder.castView(view, R.id.tab_politicslayout, "field 'tabPoliticslayout'");
    // everydayFLayout uses the same id that the activity passes to its fragment transactions as
    // the container.
    view = finder.findRequiredView(source, R.id.everydayFLayout, "field 'everydayFLayout'");
    target.everydayFLayout = finder.castView(view, R.id.everydayFLayout, "field 'everydayFLayout'");
  }

  @Override
  public void unbind(T target) {
    target.textMathtext = null;
    target.tabMathLine = null;
    target.tabMathlayout = null;
    target.textEnglishtext = null;
    target.tabEnglishLine = null;
    target.tabEnglishlayout = null;
    target.textPoliticstext = null;
    target.tabPoliticsLine = null;
    target.tabPoliticslayout = null;
    target.everydayFLayout = null;
  }
}
