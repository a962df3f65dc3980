/*
 * Shows the not-selected lottery result in the tip_dialog style. Both the close icon and the
 * button route to one handler that cancels the dialog.
 */
package com.talrivel.qh.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talrivel.qh.R;

public class LotteryUnChoosedDialog extends Dialog implements View.OnClickListener{
	Context mContext;
	ImageView ivCha;
	TextView btn;
	public LotteryUnChoosedDialog(Context context) {
		super(context, R.style.tip_dialog);
		this.mContext=context;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lotterying_unchoosed_dialog);
		ivCha =(ImageView) findViewById(R.id.iv_lottery_cha);
		btn=(TextView) findViewById(R.id.tv_un_lottery_btn);
		ivCha.setOnClickListener(this);
		btn.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// Any click on either registered view reports to GrowingIO and then cancels the dialog.
		VdsAgent.onClick(this, v);
		cancel();
	}

}
