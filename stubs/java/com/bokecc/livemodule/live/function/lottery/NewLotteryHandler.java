// Stand-in for the CC live demo module's lottery handler (com.bokecc.livemodule.live.function.lottery). There is
// no live service here, so no lottery ever starts and nothing is shown.
package com.bokecc.livemodule.live.function.lottery;

import android.content.Context;
import android.view.View;

import com.bokecc.sdk.mobile.live.pojo.LotteryAction;

public class NewLotteryHandler {
    public void initLottery(Context context) {
    }

    public void onLottery(View root, LotteryAction action) {
    }
}
