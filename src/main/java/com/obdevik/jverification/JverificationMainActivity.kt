/*
 * Demo screen that registers a click listener and a login listener with JverificationController,
 * then calls setLogin. Of the click callbacks, only WeChat logs and close can finish the activity.
 * The other click callbacks and all login callbacks are empty.
 */
package com.obdevik.jverification

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.obdevik.jverification.controller.IJverificationLoginListener
import com.obdevik.jverification.controller.IJverificationOnClickListener
import com.obdevik.jverification.controller.JverificationController

/**
 * @Description: 一键登录 使用demo
 */
class JverificationMainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_jverification_main)
        JverificationController.setIJverificationOnClickListener(object : IJverificationOnClickListener {
            override fun onWechatClickListener() {
                Log.i("zxzx", "onWechatClickListener")
            }

            override fun onQQClickListener() {

            }

            override fun onAccountClickListener() {

            }

            override fun onSinaClickListener() {

            }

            override fun OnOneClickLoginListener() {

            }

            // A false isClose leaves the activity open.
            override fun onCloseClickListener(isClose: Boolean) {
                if (isClose) {
                    // The qualified this is needed because a plain this here would be the
                    // anonymous listener, not the activity.
                    this@JverificationMainActivity.finish()
                }
            }

        })

        JverificationController.setIJverificationLoginListener(object : IJverificationLoginListener {
            override fun loginStart() {

            }

            override fun loginSuccess(token: String) {

            }

            override fun loginFailed(code: Int, message: String) {

            }

        })
        // Called only after both listeners are set.
        JverificationController.setLogin()
    }
}
