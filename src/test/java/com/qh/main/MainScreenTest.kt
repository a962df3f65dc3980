/*
 * Exercises MainActivity under Robolectric against a fresh test backend and install, on a fixed
 * 360x720 dp screen. Most tests log in as user 1 and build the activity. They then either drive it
 * directly (tapping tabs, posting EventBus messages, feeding a push to the registered handler,
 * putting a card password on the clipboard) or reach it through the app's ARouter services.
 * Results are checked in shown texts, dialogs, started intents, or the rows and requests the
 * backend recorded. The screen makes its own requests and opens dialogs and screens on launch, so
 * several checks search every shown dialog or drain every started intent instead of taking the
 * latest one.
 */
package com.qh.main

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.util.Base64
import android.view.KeyEvent
import android.widget.RadioButton
import com.obdevik.common.bean.enumbean.EnvironmentTypeEnum
import com.obdevik.common.iservice.LoginServiceARouter
import com.obdevik.common.iservice.MainServiceARouter
import com.obdevik.common.utils.AesEncryptionUtil
import com.obdevik.common.utils.SpAppUtils
import com.obdevik.login.compose.login.ComposeLoginActivity
import com.obdevik.network.bean.NetworkEventMessage
import com.qh.main.activity.launch.GuideActivity
import com.qh.main.activity.main.MainActivity
import com.qh.main.dialog.CardActivityUserDialog
import com.qh.main.dialog.PushDialog
import com.qh.main.dialog.TipSwitchEnvironmentDialog
import com.umeng.message.PushAgent
import com.umeng.message.entity.UMessage
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import testsupport.ComposeScreen
import testsupport.TestBackend
import testsupport.freshInstall
import testsupport.idleUntil
import testsupport.latestToastText
import testsupport.loggedInAs
import testsupport.screenTexts
import testsupport.started
import testsupport.tap
import testsupport.waitShows

/** The main screen: its five tabs, the intents that switch them, the push and clipboard entries, and leaving. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp")
class MainScreenTest {

    /**
     * A new one per test instance; tests read its state() for the last request to a path and for
     * stored rows.
     */
    private val backend = TestBackend.fresh()
    private val app = RuntimeEnvironment.getApplication()

    init {
        freshInstall()
    }

    @Test
    fun eachTabShowsItsDataFromTheBackend() {
        loggedInAs(backend, 1)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitShows(main, "距考研", "精选", "公共课")
        val nav = main.findViewById<android.view.View>(R.id.main_navigation)
        // The bottom navigation is tapped by its label, and each tab is judged by one text that
        // only the backend's data would put on screen.
        tap(nav, "学习")
        waitShows(main, "考研数学全程班")
        tap(nav, "题库")
        waitShows(main, "章节练习")
        tap(nav, "发现")
        waitShows(main, "2026年研究生招生简章陆续发布")
        tap(nav, "我的")
        waitShows(main, "林晓")
    }

    @Test
    fun theMainServiceOpensTheStudyTabOnItsEBookPage() {
        loggedInAs(backend, 1)
        // The controller is kept so that the route's intent can be delivered to this same activity
        // with newIntent.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        MainServiceARouter.getService().goToStudyPage(controller.get(), 1)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        controller.newIntent(next)
        // 300 ms of looper time lets the tab switch's posted work run before the e-book text is
        // awaited.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        waitShows(controller.get(), "考研政治核心考点电子书")
    }

    @Test
    fun aPushClickIsRecordedAndRoutedByItsLinkType() {
        loggedInAs(backend, 1)
        // The body follows the push layout: linkType 8 in extra picks the route, and taskId 5 is
        // sent when the click is recorded.
        val body = """{"body": {"title": "开课提醒", "text": "今晚八点", "after_open": "go_app"}, "extra": {"linkType": "8", "taskId": "5"}}"""
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("body", body)).setup()
        idleUntil { backend.state().last("POST", "app/v1/push/record-click") != null }
        // The recorded request carries taskId as the number 5, though the push gave it as the
        // string "5".
        assertTrue(backend.state().last("POST", "app/v1/push/record-click").body.contains("\"taskId\":5"))
        assertTrue(backend.state().rows("pushClicks").any { it.get("userId").asInt == 1 })
        // the main screen may start other screens of its own before the push's
        val started = mutableListOf<Intent>()
        // Each pass drains every start so far into started, so the course-study page's start is
        // found even behind the screen's other starts.
        idleUntil {
            generateSequence { shadowOf(app).nextStartedActivity }.toCollection(started)
            started.any { it.getBooleanExtra("EXTRA_COURSE_STUDY_PAGE", false) }
        }
    }

    @Test
    fun pushesArrivingInTheAppShowTheirDialogsInTurn() {
        SpAppUtils.putBoolean("has_agree_use_agreement", true)
        // Only the agreement flag is set; no user is logged in for this test.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // the push SDK hands each message to the handler the app registered
        val handler = PushAgent.getInstance(app).messageHandler
        for (title in listOf("开课提醒", "直播预告")) {
            // Each message is built from JSON with an empty extra and handed straight to the
            // handler.
            handler.getNotification(app, UMessage(JSONObject("""{"body": {"title": "$title", "text": "今晚八点", "after_open": "go_app"}, "extra": {}}""")))
            // 1100 ms of looper time passes before the dialog is looked for.
            ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS)
            // other dialogs of the main screen (the exam-intention prompt) may open meanwhile
            idleUntil { ShadowDialog.getShownDialogs().any { it is PushDialog && it.msg.title == title } }
            // Matching on the title picks this message's dialog, so the second pass checks the
            // second dialog and not the first, which may still be showing.
            val dialog = ShadowDialog.getShownDialogs().filterIsInstance<PushDialog>().last { it.msg.title == title }
            assertEquals(title, dialog.msg.title)
            assertTrue(dialog.isShowing && screenTexts(dialog.window!!.decorView).contains("今晚八点"))
        }
    }

    @Test
    fun aCopiedCardPasswordCompletesTheCardTask() {
        loggedInAs(backend, 1)
        // The password names card activity 7, task 3 and userId 2. The done task is expected to be
        // recorded for the logged-in user 1, not for that userId.
        val password = encrypt("""{"type": 1, "cardActivityId": 7, "cardTaskId": 3, "userId": 2}""")
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The password sits between the copied share text's prefix and suffix, so the app must
        // find it inside surrounding text.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "【示例学堂】 $password 复制打开App"))
        // the check runs when the screen gets the window's focus
        Robolectric.buildActivity(MainActivity::class.java).setup().windowFocusChanged(true)
        idleUntil { backend.state().last("POST", "applets/v1/card-activity-user/done-task") != null }
        // the main screen's other dialogs (the update prompt, the home message) may open after it
        idleUntil { ShadowDialog.getShownDialogs().any { it is CardActivityUserDialog && it.isShowing } }
        assertTrue(backend.state().rows("cardTasksDone").any { it.get("userId").asInt == 1 && it.get("cardTaskId").asInt == 3 })
        // The clipboard is left empty once the password has been used.
        assertTrue(clipboard.primaryClip?.getItemAt(0)?.text.isNullOrEmpty())
    }

    @Test
    fun aNewUsersFirstLoginReceivesTheSignUpActivity() {
        // No one is logged in here, so the phone number below belongs to a user the backend has
        // not seen.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        LoginServiceARouter.service.goToLoginActivity(app, "login_success", "17", "", "")
        // Starts are drained until the login screen's intent, skipping any others the main screen
        // queued.
        val intent = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == ComposeLoginActivity::class.java.name }
        val login = ComposeScreen(Robolectric.buildActivity(ComposeLoginActivity::class.java, intent).setup().get()).also { it.settle() }
        login.check()
        login.type("请输入手机号码", "13700000003")
        login.click("发送验证码")
        login.waitFor { login.has("输入验证码") }
        // The code comes from the backend's record of the SMS sent for this purpose and phone, so
        // no fixed code is needed.
        login.typeIntoOnlyField(backend.state().smsCode("login", "13700000003")!!)
        idleUntil { backend.state().rows("users").any { it.get("phone").asString == "13700000003" && it.has("_signUpActivities") } }
        // The stored list "[1]" shows that the new user was signed up to activity 1, and only that
        // one.
        assertEquals("[1]", backend.state().rows("users").first { it.get("phone").asString == "13700000003" }.get("_signUpActivities").toString())
    }

    @Test
    fun anExpiredLoginClosesTheOtherScreensAndOpensTheLogin() {
        loggedInAs(backend, 1)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val other = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        // Drains the starts made during setup, so only starts caused by the event remain.
        while (shadowOf(app).nextStartedActivity != null) continue
        EventBus.getDefault().post(NetworkEventMessage("re_login"))
        ShadowLooper.idleMainLooper()
        // re_login finishes the other screen but keeps the main screen.
        assertTrue(other.isFinishing && !main.isFinishing)
        // a reply to the main screen's own start-up requests may open another screen beside it
        val started = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.toString(), "com.obdevik.login.compose.login.ComposeLoginActivity" in started)
    }

    @Test
    fun aGatewayTimeoutsConfirmOpensTheNetworkCheck() {
        loggedInAs(backend, 1)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // the check asks for the phone state first: a phone grants only a permission the app declares
        val declared = app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions
        assertTrue(declared!!.contains(android.Manifest.permission.READ_PHONE_STATE))
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE)
        EventBus.getDefault().post(NetworkEventMessage("gateway_timeout"))
        idleUntil { ShadowDialog.getShownDialogs().any { it.isShowing && "服务器未响应,是否检测网络～" in screenTexts(it.window!!.decorView) } }
        // The same search is repeated so that the confirm tapped belongs to this dialog and not to
        // a later, unrelated one.
        tap(ShadowDialog.getShownDialogs().last { it.isShowing && "服务器未响应,是否检测网络～" in screenTexts(it.window!!.decorView) }.window!!.decorView, "确认")
        started("com.obdevik.mine.network.NetWorkActivity")
    }

    @Test
    fun theDebugEnvironmentSwitchSavesTheChosenEnvironment() {
        // a debuggable build offers the switch on the main screen
        val flags = app.applicationInfo.flags
        // The flag is set on the test application's shared applicationInfo and restored in
        // finally, so later tests see the old flags even if an assert fails.
        app.applicationInfo.flags = flags or ApplicationInfo.FLAG_DEBUGGABLE
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            tap(main, "环境：(正式)")
            val dialog = ShadowDialog.getShownDialogs().filterIsInstance<TipSwitchEnvironmentDialog>().last()
            tap(dialog.window!!.decorView, "开发")
            // Choosing the dev option unchecks the rb_tip_dialog_switch_url option.
            assertFalse(dialog.findViewById<RadioButton>(R.id.rb_tip_dialog_switch_url).isChecked)
            // what OK saves (OK then closes every screen and ends the process)
            assertEquals(EnvironmentTypeEnum.ENVIRONMENT_TYPE_DEV.type, dialog.index)
        } finally {
            app.applicationInfo.flags = flags
        }
    }

    @Test
    fun theFirstBackAsksAgain() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitShows(main, "距考研")
        // True from onKeyDown means the first back was consumed and the screen stays open.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        // 100 ms of looper time lets the toast be posted before its text is read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertEquals("再按一次退出程序", latestToastText())
        assertTrue(!main.isFinishing)
    }

    /** A password as the sharing side makes it: AES/CBC over the JSON, in Base64. */
    private fun encrypt(json: String): String {
        // The same transformation and padding, with the app's own KEY and IV bytes, so the app can
        // decrypt what the test produces.
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(AesEncryptionUtil.KEY.toByteArray(), "AES"), IvParameterSpec(AesEncryptionUtil.IV.toByteArray()))
        // NO_WRAP keeps the Base64 on one line, so the password stays a single unbroken token
        // inside the copied text.
        return Base64.encodeToString(cipher.doFinal(json.toByteArray()), Base64.NO_WRAP)
    }
}
