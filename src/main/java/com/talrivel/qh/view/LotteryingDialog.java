/*
 * Shows the lotterying_dialog layout in the tip_dialog style, with no listeners and no state
 * beyond the stored context.
 */
package com.talrivel.qh.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.talrivel.qh.R;

public class LotteryingDialog extends  Dialog{
	Context mContext;
	public LotteryingDialog(Context context) {
		super(context, R.style.tip_dialog);
		this.mContext=context;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lotterying_dialog);
	}
}
