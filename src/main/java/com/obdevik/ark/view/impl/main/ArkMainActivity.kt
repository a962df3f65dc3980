/*
 * Hosts the main screen and swaps fragments in fl_main_container in response to radio-button
 * clicks and EventBus events. Every swap goes through showFragment. It reuses a fragment found by
 * its class-name tag or creates one by reflection, hides the one held in mCurFragment, and then
 * adds or shows the target. After recreation, onCreate restores mCurFragment so that this hide
 * still reaches the visible fragment. The EventBus registration made in onCreate is undone in
 * onDestroy.
 */
package com.obdevik.ark.view.impl.main

import android.os.Bundle
import android.support.v4.app.Fragment
import android.widget.RadioButton

import com.obdevik.ark.R
import com.obdevik.ark.h5.home.ArkHomeFragment
import com.obdevik.ark.view.impl.mine.ArkMineFragment
import com.obdevik.ark.view.impl.study.ArkStudyFragment
import com.obdevik.common.base.view.BaseActivity
import com.obdevik.common.bean.event.MainEventMessage
import com.obdevik.common.router.ArouterTurn
import com.obdevik.network.bean.NetworkEventMessage
import com.orhanobut.logger.Logger

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ArkMainActivity : BaseActivity() {
    /**
     * Null until the first successful showFragment, unless onCreate restores it.
     */
    private var mCurFragment: Fragment? = null
    override fun getContentViewResId(): Int {
        return R.layout.activity_main
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        findViewById<RadioButton>(R.id.rb_main_home).setOnClickListener(this)
        findViewById<RadioButton>(R.id.rb_main_study).setOnClickListener(this)
        findViewById<RadioButton>(R.id.rb_main_find).setOnClickListener(this)
        findViewById<RadioButton>(R.id.rb_main_mine).setOnClickListener(this)
        // Without this, the fragment left visible from before recreation would never be hidden by
        // the next switch.
        if (savedInstanceState != null) {
            mCurFragment = supportFragmentManager.fragments.firstOrNull {
                it.id == R.id.fl_main_container && !it.isHidden
            }
        }
        showFragment(ArkMineFragment::class.java)
    }

    override fun onClick(integer: Int?) {
        super.onClick(integer)
        // rb_main_find has no branch here, so its click only reaches super.onClick.
        when (integer) {
            R.id.rb_main_study -> {
                showFragment(ArkStudyFragment::class.java)
            }
            R.id.rb_main_home -> {
                showFragment(ArkHomeFragment::class.java)
            }
            R.id.rb_main_mine -> {
                showFragment(ArkMineFragment::class.java)
            }
        }
    }

    private fun showFragment(clazz: Class<out Fragment?>) {
        val supportFragmentManager = supportFragmentManager
        val beginTransaction = supportFragmentManager.beginTransaction()
        val name = clazz.name
        // Tagging with the class name keeps one instance per fragment class, and that instance is
        // reused on later switches.
        var fragment = supportFragmentManager.findFragmentByTag(name)
        try {
            if (fragment == null) {
                // Needs a public no-arg constructor. Any failure is caught below and logged, and
                // it leaves mCurFragment unchanged.
                fragment = clazz.newInstance()
            }
            if (mCurFragment != null && mCurFragment != fragment) {
                beginTransaction.hide(mCurFragment!!)
            }
            if (!fragment!!.isAdded) {
                beginTransaction.add(R.id.fl_main_container, fragment, name)
            } else {
                beginTransaction.show(fragment)
            }

            // Allowing state loss lets a switch fired by an event after state is saved commit
            // instead of throwing.
            beginTransaction.commitAllowingStateLoss()
            mCurFragment = fragment
        } catch (e: Exception) {
            Logger.e("加载Fragment失败 " + e.localizedMessage)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainEvent(eventMessage: MainEventMessage) {
        when (eventMessage.eventType) {
            "go_to_home" -> {
                showFragment(ArkHomeFragment::class.java)
            }
        }
    }

    /**
     * 网络事件消息处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkEvent(eventMessage: NetworkEventMessage) {
        // On re_login the login screen is opened, passing login_success_current through
        // ArouterTurn.
        when (eventMessage.eventType) {
            "re_login" -> {
                ArouterTurn.goToLoginActivity(this, "login_success_current")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
