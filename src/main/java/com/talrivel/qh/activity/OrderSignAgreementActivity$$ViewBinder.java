/*
 * Looks up the seven views of the agreement-signing screen by id and stores them in the activity's
 * fields, then clears those same fields when unbinding. For each id, findRequiredView fetches the
 * view from the source, and castView converts it to the type of the target field. The quoted field
 * name is the text ButterKnife uses in its error when a view is missing or has the wrong type. The
 * fields must keep at least package access, because this binder writes them directly.
 */
package com.talrivel.qh.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talrivel.qh.R;

public class OrderSignAgreementActivity$$ViewBinder<T extends OrderSignAgreementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.rc_agreementName, "field 'rc_agreementName'");
    target.rc_agreementName = finder.castView(view, R.id.rc_agreementName, "field 'rc_agreementName'");
    view = finder.findRequiredView(source, R.id.save, "field 'save'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
  }

  @Override
  public void unbind(T target) {
    // Every field that bind sets is nulled here, so the activity keeps no view references after
    // unbinding. A field added to bind needs a matching line in this method.
    target.edtProtocolName = null;
    target.edtProtocolCardId = null;
    target.edtProtocolPhone = null;
    target.edtProtocolMail = null;
    target.edtProtocolQQ = null;
    target.rc_agreementName = null;
    target.save = null;
  }
}
