package flows

import com.obdevik.common.config.UserInfoHolder
import com.obdevik.login.compose.login.ComposeLoginActivity
import com.obdevik.mine.collect.CollectActivity
import com.obdevik.mine.set.SettingsActivity
import com.qh.main.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.obdevik.mine.allTexts
import com.obdevik.mine.waitLaidOut
import testsupport.ComposeScreen
import testsupport.TestBackend
import testsupport.freshInstall
import testsupport.idleUntil
import testsupport.onScreen
import testsupport.started
import testsupport.tap
import testsupport.waitShows

/** From the main screen's mine tab: log in with phone and SMS code, open a screen of the tab, log out in the settings. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp")
class LoginFromMainScreenTest {

    private val backend = TestBackend.fresh()

    init {
        freshInstall()
    }

    @Test
    fun logInOnTheMineTabUseItsScreensAndLogOut() {
        val controller = mainScreenFromTheLauncher()
        val main = controller.get()
        val nav = main.findViewById<android.view.View>(R.id.main_navigation)
        tap(nav, "我的")
        waitShows(main, "登录/注册")
        tap(main, "登录/注册")

        val login = Robolectric.buildActivity(ComposeLoginActivity::class.java, started(ComposeLoginActivity::class.java.name)).setup().get()
        controller.pause()
        val screen = ComposeScreen(login)
        screen.settle()
        screen.check() // the agreement, within the window
        screen.type("请输入手机号码", "13800000001")
        screen.click("发送验证码")
        screen.waitFor { screen.has("输入验证码") }
        screen.typeIntoOnlyField(backend.state().smsCode("login", "13800000001")!!)
        screen.waitFor { login.isFinishing }
        controller.resume()
        waitShows(main, "林晓", "累计学习(天)")

        // a screen of the tab, with the user's data
        tap(main, "我的收藏")
        val collect = Robolectric.buildActivity(CollectActivity::class.java, started(CollectActivity::class.java.name)).setup().get()
        controller.pause()
        waitLaidOut(collect, ComposeScreen(collect)) { "考研数学全程班" in allTexts(collect) }
        collect.finish()
        controller.resume()

        val token = UserInfoHolder.token
        tap(main, "系统设置")
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, started(SettingsActivity::class.java.name)).setup().get()
        controller.pause()
        // each row shows its label
        waitShows(settings, "修改手机号", "修改密码", "绑定微信", "绑定QQ", "绑定微博", "检查更新", "网络诊断", "用户协议", "隐私政策", "关于我们", "注销账号")
        // the last rows scroll into the window
        assertTrue(onScreen(settings.findViewById(com.obdevik.iqh_mine_module.R.id.view_unregister_account)) && onScreen(settings.findViewById(com.obdevik.iqh_mine_module.R.id.tv_logout)))
        tap(settings, "退出登录")
        // a request still in flight with the dropped token may get 401 first, whose re-login also closes the screen
        idleUntil { settings.isFinishing && !UserInfoHolder.isUserLogin() }
        controller.resume()
        assertFalse(UserInfoHolder.isUserLogin())
        assertFalse(backend.state().tokens.containsKey(token))
        waitShows(main, "登录/注册")
    }
}
