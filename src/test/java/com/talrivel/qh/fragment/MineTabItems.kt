package com.talrivel.qh.fragment

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.obdevik.network.Interceptor.ArkResponseHeaderInterceptor
import com.obdevik.network.cookie.CookieUtils
import com.talrivel.qh.R
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import backend.Backend

/**
 * The legacy Mine tab (what the older main screen shows for exam type 22), logged in: taps the item of its function list
 * at this position (1 collections, 3 orders, 4 coupons, 6 addresses) and returns the screen the tap starts.
 */
fun openFromMineTab(position: Int): Intent {
    val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().visible().get()
    host.supportFragmentManager.beginTransaction().add(android.R.id.content, MineFragment()).commitNow()
    shadowOf(Looper.getMainLooper()).idle()
    val list = host.findViewById<RecyclerView>(R.id.lv_mine_function)
    list.scrollToPosition(position)
    shadowOf(Looper.getMainLooper()).idle()
    val item = list.layoutManager!!.findViewByPosition(position)!!
    val x = item.left + item.width / 2f
    val y = item.top + item.height / 2f
    val t = SystemClock.uptimeMillis()
    list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
    list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0))
    return shadowOf(host).nextStartedActivity
}

/** The legacy session cookie the older shell's requests carry, as a login leaves it (stored and known to the backend). */
fun legacySession(backend: Backend, userId: Int) {
    backend.state().sessions["talrivel-session-$userId"] = userId
    val app = RuntimeEnvironment.getApplication()
    // under the key the requests read it (SESSION, or SESSION-<prefix> where the environment sets one)
    app.getSharedPreferences(ArkResponseHeaderInterceptor.ARK_COOKIE_SP, Context.MODE_PRIVATE).edit()
        .putString(CookieUtils.getCookie(app).substringBefore("="), "talrivel-session-$userId").commit()
}

/** The swipe lists (collections, addresses) wrap each row: its end menu opened as a swipe would open it. */
fun openMenu(row: View): View {
    (row as SwipeMenuLayout).smoothOpenRightMenu(0)
    row.computeScroll()
    return row
}
