package com.obdevik.mine

import android.Manifest
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.mine.helpcenter.HelpCenterActivity
import com.obdevik.mine.main.MineFragment
import com.obdevik.mine.network.NetWorkActivity
import com.obdevik.mine.personal.PersonalInfoActivity
import com.obdevik.mine.router.MineARouterTurn
import com.obdevik.mine.set.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import testsupport.ComposeScreen
import testsupport.idleUntil
import testsupport.latestToastText
import testsupport.screenTexts
import testsupport.TestBackend
import testsupport.loggedInAs
import testsupport.onScreen
import testsupport.started
import testsupport.tap

/** The Mine tab: the logged-in user and the study data come from the backend; logged out it offers the login; the help centre it opens answers from the AI service. */
@RunWith(RobolectricTestRunner::class)
class MineTabTest {

    private val backend = TestBackend.fresh()

    /** The tab's page in a host activity, as MainActivity shows it, once laid out with the data. */
    private fun mineTab(shown: (List<String>) -> Boolean): FragmentActivity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, MineFragment()).commitNow()
        waitLaidOut(activity, ComposeScreen(activity)) { shown(allTexts(activity)) }
        return activity
    }

    @Test
    fun showsTheLoggedInUserAndTheirStudyData() {
        loggedInAs(backend, 1)
        val texts = allTexts(mineTab { it.contains("林晓") && it.contains("42") })
        assertTrue(texts.contains("累计学习(天)"))
        assertTrue(backend.state().last("GET", "app/v1/user/course/statistics") != null)
    }

    @Test
    fun loggedOutShowsTheLoginEntry() {
        UserInfoHolder.logout()
        mineTab { it.contains("登录/注册") }
        assertTrue(backend.state().last("GET", "app/v1/user/info") == null)
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    fun helpCentreAnswersFromTheHelpDataOfTheAiService() {
        loggedInAs(backend, 1)
        tap(mineTab { it.contains("帮助中心") }, "帮助中心")
        val help = Robolectric.buildActivity(HelpCenterActivity::class.java, started(HelpCenterActivity::class.java.name)).setup().get()
        val screen = ComposeScreen(help)
        waitLaidOut(help, screen) { "常见问题" in allTexts(help) }
        screen.typeIntoOnlyField("忘记密码怎么办？")
        screen.click("发送")
        // the whole answer, so the typewriter has stopped: its 30 ms steps run on real time, and one left over posts to the next test's window before it is laid out
        waitLaidOut(help, screen) { allTexts(help).any { it.contains("用绑定的手机号接收验证码后即可设置新密码。") } }
    }

    /** Personal info from the header: a chosen gender is saved and shown; a save the server refuses (blank nickname) changes nothing there. */
    @Test
    fun personalInfoSavesTheChosenGenderAndARefusedSaveChangesNothing() {
        loggedInAs(backend, 1)
        tap(mineTab { it.contains("林晓") }, "林晓")
        val info = Robolectric.buildActivity(PersonalInfoActivity::class.java, started(PersonalInfoActivity::class.java.name)).setup().get()
        // the avatar row, which offers to change the avatar
        assertTrue(onScreen(info.findViewById(com.obdevik.iqh_mine_module.R.id.cl_update_head)))
        fun choose(gender: String) {
            tap(info, "性别")
            tap(ShadowDialog.getLatestDialog().window!!.decorView, gender)
        }
        choose("女")
        idleUntil { "女" in screenTexts(info) }
        assertEquals(2, backend.state().need("users", 1).get("gender").asInt)

        UserInfoHolder.saveInfoToLocal(UserInfoHolder.getUserInfo().apply { nickName = "" })
        choose("男")
        idleUntil { latestToastText() == "昵称不能为空" }
        assertEquals(2, backend.state().need("users", 1).get("gender").asInt)
        assertTrue("女" in screenTexts(info))
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    fun theNetworkCheckFromTheSettingsSharesItsFinishedReportAsAPicture() {
        loggedInAs(backend, 1)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        MineARouterTurn.goToSettingsActivity(RuntimeEnvironment.getApplication())
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, started(SettingsActivity::class.java.name)).setup().get()
        tap(settings, "网络诊断")
        val check = Robolectric.buildActivity(NetWorkActivity::class.java, started(NetWorkActivity::class.java.name)).setup().get()
        idleUntil { check.mBinding.btnNetWorkSend.text.toString() == "发送检测报告" }
        check.mBinding.btnNetWorkSend.performClick()
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(check).nextStartedActivity.action)
    }
}
