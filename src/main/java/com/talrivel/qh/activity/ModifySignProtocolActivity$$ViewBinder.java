/*
 * Connects the five agreement form inputs and the save control to a ModifySignProtocolActivity.
 * bind resolves each id in the source view and casts it into its field, and unbind clears them
 * again.
 */
package com.talrivel.qh.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talrivel.qh.R;

public class ModifySignProtocolActivity$$ViewBinder<T extends ModifySignProtocolActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // R.id.protocol_name is stored in edtProtocolName; the quoted string is the field description
    // reported if the lookup or the cast fails.
    view = finder.findRequiredView(source, R.id.protocol_name, "field 'edtProtocolName'");
    target.edtProtocolName = finder.castView(view, R.id.protocol_name, "field 'edtProtocolName'");
    view = finder.findRequiredView(source, R.id.protocol_cardId, "field 'edtProtocolCardId'");
    target.edtProtocolCardId = finder.castView(view, R.id.protocol_cardId, "field 'edtProtocolCardId'");
    view = finder.findRequiredView(source, R.id.protocol_phone, "field 'edtProtocolPhone'");
    target.edtProtocolPhone = finder.castView(view, R.id.protocol_phone, "field 'edtProtocolPhone'");
    view = finder.findRequiredView(source, R.id.protocol_mail, "field 'edtProtocolMail'");
    target.edtProtocolMail = finder.castView(view, R.id.protocol_mail, "field 'edtProtocolMail'");
    view = finder.findRequiredView(source, R.id.protocol_qq, "field 'edtProtocolQQ'");
    target.edtProtocolQQ = finder.castView(view, R.id.protocol_qq, "field 'edtProtocolQQ'");
    view = finder.findRequiredView(source, R.id.save, "field 'save'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
  }

  /**
   * Clears every field set in bind, leaving the activity's view references null.
   */
  @Override public void unbind(T target) {
    target.edtProtocolName = null;
    target.edtProtocolCardId = null;
    target.edtProtocolPhone = null;
    target.edtProtocolMail = null;
    target.edtProtocolQQ = null;
    target.save = null;
  }
}
