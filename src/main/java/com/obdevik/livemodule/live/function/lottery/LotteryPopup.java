package com.obdevik.livemodule.live.function.lottery;

import android.content.Context;
import android.view.View;

import com.obdevik.livemodule.live.function.FunctionPopup;

/** The room's lottery: shown while it draws, then with the viewer's result (and the prize code on a win). */
public class LotteryPopup extends FunctionPopup {

    public LotteryPopup(Context context) {
        super(context);
        mTitle.setText("抽奖");
        addButton("关闭", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void showLotterying(View root) {
        mMessage.setText("抽奖进行中...");
        show(root);
    }

    public void showResult(View root, boolean isWin, String lotteryCode) {
        mMessage.setText(isWin ? "恭喜您中奖了！兑奖码：" + lotteryCode : "很遗憾，您没有中奖");
        show(root);
    }
}
