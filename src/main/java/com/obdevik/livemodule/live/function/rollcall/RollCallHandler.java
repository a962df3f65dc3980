/*
 * initRollCall builds a RollCallPopup from a Context; startRollCall then shows it at a view and
 * starts its roll call with countTime, doing nothing if init never ran.
 */
package com.obdevik.livemodule.live.function.rollcall;

import android.content.Context;
import android.view.View;

import com.obdevik.livemodule.live.function.rollcall.view.RollCallPopup;

public class RollCallHandler {
    private RollCallPopup mRollCallPopup;

    public void initRollCall(Context context){
        mRollCallPopup = new RollCallPopup(context);
    }

    public void startRollCall(View view,int countTime){
        if(mRollCallPopup != null) {
            mRollCallPopup.show(view);
            mRollCallPopup.startRollcall(countTime);
        }
    }
}
