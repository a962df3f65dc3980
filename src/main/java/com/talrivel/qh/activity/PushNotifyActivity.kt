/*
 * Receives push-notification clicks through Umeng's click activity, logs each callback, and
 * forwards the click intent's extras to LaunchActivity. On the intent callback it first runs the
 * app-init request in a UI coroutine, and only then opens LaunchActivity and closes itself.
 */
package com.talrivel.qh.activity

import android.content.Intent
import android.os.Bundle
import com.obdevik.common.basemvvm.viewmodel.CoroutineLaunchers
import com.obdevik.common.config.CommonApiManager
import com.qh.main.activity.launch.LaunchActivity
import com.qh.tool.log.QHLog
import com.umeng.message.UmengNotifyClickActivity
import com.umeng.message.entity.UMessage

class PushNotifyActivity :UmengNotifyClickActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        QHLog.i("PushNotifyActivity","onCreate")

    }
    
    override fun onMessage(intent: Intent) {
        super.onMessage(intent)
        QHLog.i("PushNotifyActivity","intent")
        // LaunchActivity opens once the app-init call completes, including when it fails
        // or returns no data.
        CoroutineLaunchers.launchUI({
            _,_-> goMain(intent)
        }){
            CommonApiManager.getApi().getAppInit()
            goMain(intent)
        }
    }
    
    /**
     * Only logs; the UMessage is not used for navigation.
     */
    override fun onMessage(u: UMessage) {
        super.onMessage(u)
        QHLog.i("PushNotifyActivity","onMessage")
    }
    
    /**
     * Builds a LaunchActivity intent carrying all extras of the incoming push intent, which must
     * be non-null because of the !! assertion.
     */
    fun goMain(intent: Intent?){
        var i= Intent(this, LaunchActivity::class.java)
        i?.apply {
            putExtras(intent!!)
        }
        startActivity(i)
        // Finishing removes this pass-through activity so Back does not return to it.
        finish()
    }
    
}
