/*
 * Runs one roll call at a time. startRollcall cancels any earlier countdown, then a CountDownTimer
 * rewrites the remaining seconds each second and dismisses the card when it ends. Tapping sign-in
 * sends the roll call through DWLive, cancels the timer and dismisses the card.
 */
package com.obdevik.livemodule.live.function.rollcall.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

import com.bokecc.sdk.mobile.live.DWLive;
import com.obdevik.livemodule.live.function.FunctionPopup;

/**
 * The teacher's roll call: counts down the seconds left; signing in answers the roll call and
 * closes the card, which also closes by itself when the time runs out.
 */
public class RollCallPopup extends FunctionPopup {

    private CountDownTimer mTimer;

    public RollCallPopup(Context context) {
        super(context);
        mTitle.setText("签到");
        Button signIn = addButton("签到", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DWLive.getInstance().sendRollCall();
                // Cancelling first keeps a still-running timer from updating or dismissing the
                // card after sign-in.
                stopTimer();
                mMessage.setText("签到成功");
                dismiss();
            }
        });
        signIn.setAllCaps(false);
    }

    public void startRollcall(int countTime) {
        stopTimer();
        mMessage.setText("老师发起了签到，剩余" + countTime + "秒");
        // countTime * 1000L is computed in long milliseconds, and ticks come every 1000 ms.
        mTimer = new CountDownTimer(countTime * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds, so 2500 ms left shows (2500 + 999) / 1000 = 3 rather
                // than 2.
                mMessage.setText("老师发起了签到，剩余" + ((millisUntilFinished + 999) / 1000) + "秒");
            }

            @Override
            public void onFinish() {
                dismiss();
            }
        }.start();
    }

    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
