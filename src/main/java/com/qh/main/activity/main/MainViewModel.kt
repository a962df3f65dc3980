/*
 * Backs the main screen by showing dialogs on the current activity and launching repository calls
 * through launchUI. The dialogs cover clipboard card-activity passphrases, gateway timeouts and
 * blocked networks, and the calls cover coupons, splash adverts, study-intention labels and
 * today's live-course flag. Results reach the UI through two MutableLiveData fields, each exposed
 * by a read-only LiveData getter. Markers that outlive the process, such as the last handled app
 * version, the advert rotation index and the daily live-icon key, are kept in SpAppUtils. Every
 * dialog is built from BaseApplication.currentActivity() cast to Context, so these methods need an
 * activity in the foreground.
 */
package com.qh.main.activity.main

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.alibaba.fastjson.JSON
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.common.bean.advertpopup.AdvertisingContent
import com.obdevik.common.bean.enumbean.ActivityEnum
import com.obdevik.common.bean.preintention.SaveExamLabel
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.gio.ArkGIOUtils
import com.obdevik.common.helper.AddGroupHelper
import com.obdevik.common.utils.AesEncryptionUtil
import com.obdevik.common.utils.DateUtils
import com.obdevik.common.utils.PhoneVersionUtils
import com.obdevik.common.utils.SpAppUtils
import com.obdevik.common.utils.dataYMD
import com.obdevik.mine.router.MineARouterTurn
import com.obdevik.network.error.ERROR
import com.ixnotix.commonui.dialog.TwoButtonDialog
import com.qh.main.dialog.CardActivityUserDialog
import com.qh.tool.log.QHLog
import org.json.JSONException
import org.json.JSONObject

class MainViewModel(state: SavedStateHandle) : BaseViewModel() {

    //首页底部导航index
    companion object {
        /**
         * Indices of the bottom navigation tabs, from 0 for home to 4 for mine.
         */
        const val MAIN_HOME = 0
        const val MAIN_STUDY = 1
        const val MAIN_PRACTICE = 2
        const val MAIN_FIND = 3
        const val MAIN_MINE = 4
    }

    //网关拦截对话框弹框
    var mInterceptNetDialog: TwoButtonDialog? = null
    /**
     * Holds the latest dialog built by gatewayTimeout; each call replaces it.
     */
    var mGatewayTimeout: TwoButtonDialog? = null
    //集卡活动弹窗
    var mCardActivityUserDialog: CardActivityUserDialog? = null
    /**
     * Built on first access, so no MainRepository exists until a request is made through this view
     * model.
     */
    val mainRepository: MainRepository by lazy {
        MainRepository()
    }
    /**
     * Only setGotoCollectState sets this, and only to true; observers read it through the getter
     * below to open the intention collection page.
     */
    val isGoCollectIntention = MutableLiveData<Boolean?>()
    val isGoCollectIntentionLiveData: LiveData<Boolean?> get() = isGoCollectIntention

    //机构日历
    val courseCalendarHasLiveCourse = MutableLiveData<Boolean?>()
    val courseCalendarHasLiveCourseLiveData: LiveData<Boolean?> get() = courseCalendarHasLiveCourse

    /**
     * Returns true only when the whole string parses as a JSON object; a JSON array or plain text
     * throws JSONException and yields false.
     */
    fun isJsonValid(jsonString: String): Boolean {
        return try {
            JSONObject(jsonString) // 尝试解析为JSONObject
            true // 解析成功，说明是JSON格式
        } catch (e: JSONException) {
            false // 解析失败，说明不是有效的JSON格式
        }
    }

    /**
     * Accepts text only if it contains the bracketed prefix, splits on single spaces into at least
     * three parts, and its second part decrypts to a JSON object whose type equals
     * ActivityEnum.CARD_ACTIVITY.type. A missing type counts as 0.
     */
    private fun isCouponCode(clipboardText: String?): Boolean {
        if (clipboardText == null || TextUtils.isEmpty(clipboardText)) return false
        // 第一步：判断是否包含口令前缀

        if (!clipboardText.contains("【示例学堂】")) {
            // 不包含口令前缀则不是口令
            return false
        }

        // For a text like "P X Y", the split gives three parts and X at index 1 is treated as the
        // ciphertext; with two parts or fewer the method returns false.
        val array = clipboardText.split(" ")
        if (array.size > 2) {
            val encryptedPassword = array[1]
            // 解密逻辑 (使用加密的 encryptedPassword 和密钥进行解密)
            val decryptedPassword =
                AesEncryptionUtil.decryptAES_CBC(
                    encryptedPassword,
                    AesEncryptionUtil.KEY,
                    AesEncryptionUtil.IV
                )

            QHLog.i("BaseActivityEvent", "解密后的口令: $decryptedPassword")
            //现在，“解密后的口令”还不是一个 JSON 对象，它是一个简单的字符串。现在我们对它进行 JSON 格式化或合法性检查。
            if (!isJsonValid(decryptedPassword ?: "")) {
                // Decrypted output that does not parse as a JSON object rejects the text before
                // optInt is reached.
                return false
            }
            //集卡
            return JSONObject(decryptedPassword ?: "").optInt(
                "type",
                0
            ) == ActivityEnum.CARD_ACTIVITY.type
        }
        return false
    }

    /**
     * Reads the current activity's clipboard and, only when isCouponCode accepts it, repeats the
     * split and decryption to get the ids. It then posts them, shows the card-activity dialog,
     * clears the clipboard and records the copied-passphrase event. If postCardActivity throws,
     * the lines after it in the block do not run, so the passphrase stays on the clipboard.
     */
    fun postCardActivityUser() {
        val clipboardText = AddGroupHelper.getClipboardText(BaseApplication.currentActivity() as Context)
        if (isCouponCode(clipboardText)) {
            // 按空格拆分，取口令
            val array = clipboardText!!.split(" ")
            if (array.size > 2) {
                val encryptedPassword = array[1]

                // 解密逻辑 (使用加密的 encryptedPassword 和密钥进行解密)
                val decryptedPassword =
                    AesEncryptionUtil.decryptAES_CBC(
                        encryptedPassword,
                        AesEncryptionUtil.KEY,
                        AesEncryptionUtil.IV
                    )
                // 解析 JSON 字符串为 JSONObject 实例

                val jsonObject = JSONObject(decryptedPassword)
                launchUI({ _: Int?, _: String? -> }) {
// 使用 optInt 方法获取 Int 值，同时提供默认值
                    val cardActivityId = jsonObject.optInt("cardActivityId", 0)
                    val cardTaskId = jsonObject.optInt("cardTaskId", 0)
                    val userId = jsonObject.optInt("userId", 0)
                    //任务岗赠送套餐
                    mainRepository.postCardActivity(cardActivityId, cardTaskId, userId)
                    // The dialog attaches to whichever activity is current when the post returns,
                    // not the one whose clipboard was read.
                    mCardActivityUserDialog = CardActivityUserDialog(BaseApplication.currentActivity() as Context)
                    if (!(mCardActivityUserDialog!!.isShowing)) {
                        mCardActivityUserDialog?.let {
                            WindowShowInjector.dialogShow(it)
                            it.show() // 显示对话框
                        }

                        // 清空剪切板里的内容
                        AddGroupHelper.clearClipboard(BaseApplication.currentActivity() as Context)
                        ArkGIOUtils.gioPasswordCopied("示例讲师集卡活动")
                    }
                }
            }
        }
    }

    /**
     * 网关拦截
     */
    fun gatewayTimeout() {
        // On confirm, the dialog is dismissed, the gateway-timeout error code is reported as a
        // string through postIntercept, and the network check page opens. Cancel only dismisses
        // the dialog.
        val dialog = TwoButtonDialog(BaseApplication.currentActivity() as Context)
        dialog.setContent("服务器未响应,是否检测网络～")
        dialog.setNegativeBtnText("取消")
        dialog.setPositiveBtnText("确认")
        dialog.setOnClickListener(object : TwoButtonDialog.OnClickListener {
            override fun onCancel() {
                dialog.dismiss()
            }

            override fun onConfirm() {
                dialog.dismiss()
                // The report runs in a coroutine while navigation happens at once, so the network
                // page opens without waiting for the post.
                launchUI({ _: Int?, _: String? -> }) {
                    val code = ERROR.GATEWAY_TIMEOUT.code.toString()
                    mainRepository.postIntercept(code)
                }
                MineARouterTurn.goToNetWorkActivity(BaseApplication.currentActivity() as Context)
            }
        })
        WindowShowInjector.dialogShow(dialog)
        dialog.show()
        // Assigned after show, so the field always refers to the most recently built timeout
        // dialog.
        mGatewayTimeout = dialog
        if (!dialog.isShowing) {
            mGatewayTimeout?.let {
                WindowShowInjector.dialogShow(it)
                it.show() // 显示对话框
            }
        }
    }

    /**
     * 网络拦截
     */
    fun postIntercept() {
        // Builds the same kind of two-button dialog as gatewayTimeout, but confirm reports the
        // forbidden error code and does not navigate anywhere.
        val dialog = TwoButtonDialog(BaseApplication.currentActivity() as Context)
        dialog.setContent("当前网络被拦截，请联系客服老师～")
        dialog.setNegativeBtnText("取消")
        dialog.setPositiveBtnText("确认")
        dialog.setOnClickListener(object : TwoButtonDialog.OnClickListener {
            override fun onCancel() {
                dialog.dismiss()
            }

            override fun onConfirm() {
                dialog.dismiss()
                launchUI(({ code: Int?, error: String? -> })) {
                    val code = ERROR.FORBIDDEN.code.toString()
                    mainRepository.postIntercept(code)
                }
            }
        })
        mInterceptNetDialog = dialog
        if (!dialog.isShowing) {
            mInterceptNetDialog?.let {
                WindowShowInjector.dialogShow(it)
                it.show() // 显示对话框
            }

        }
    }

    /**
     * 获取优惠券弹框活动
     */
    fun getActivity() {
        // The error callback given here does nothing, so a failed batch request changes no state
        // in this view model.
        launchUI({ code, error -> }) {
            mainRepository.postActivityReceiveBatch()
        }
    }

    //获取开机弹框
    fun getAdvertisement() {
        // Any failure resets the stored splash advert to an empty AdvertisingContent.
        launchUI({ code, error ->
            MainMMKV.setAdvertisingContent(AdvertisingContent())
        }) {
            val data = mainRepository.getAdvertisement()
            if (data.isNullOrEmpty()) {
                MainMMKV.setAdvertisingContent(AdvertisingContent())
            } else {
                // Only the first advertisement entry is used; its content list drives the
                // rotation.
                val list = data[0]!!.advertisingContentWebInfoRespVOS
                if (list.isNotEmpty()) {
                    // Rotates round-robin: with 3 items and a stored index of 4, 4 % 3 selects
                    // item 1 and 5 is stored, so the next launch selects item 2.
                    var currentIndex: Int =
                        SpAppUtils.getInt("SP_SPLASH_ADVERTISEMENTindex", 0) % list.size
                    MainMMKV.setAdvertisingContent(list[currentIndex])
                    currentIndex += 1
                    SpAppUtils.putInt("SP_SPLASH_ADVERTISEMENTindex", currentIndex)
                } else {
                    //重置为空
                    MainMMKV.setAdvertisingContent(AdvertisingContent())
                }
            }
        }
    }

    /**
     * 意向
     */
    fun getCollectIntention() {
        //升级版本更新意向收集
        val versionName = SpAppUtils.getString("app_version", "0")
        // Acts only when the installed version name differs from the stored one. A logged-out
        // user, or a logged-in user with no server labels, is sent to collection, which also
        // stores the version. A logged-in user with labels only has the version stored. If the
        // label request returns null, nothing is stored and the check repeats on the next call.
        if (PhoneVersionUtils.getVersionName() != versionName) {
            //每次新版本更新标记一下
            if (UserInfoHolder.isUserLogin()) {
                launchUI({ code: Int?, error: String? -> }) {
                    // 使用 run 函数操作 data
                    mainRepository.getExamPreparationIntentionUserLabel()?.run {
                        if (labelTreeList.isNullOrEmpty()) {
                            //进入意向收集页面
                            setGotoCollectState()
                        } else {
                            //存版本
                            SpAppUtils.putString("app_version", PhoneVersionUtils.getVersionName())
                        }
                    }
                }
            } else {
                //进入意向收集页面
                setGotoCollectState()
            }
        }
    }

    /**
     * The version and upload flag are written before posting true, so the prompt is not raised
     * again for this version. Setting value requires the main thread.
     */
    fun setGotoCollectState() {
        //每次新版本更新标记一下
        SpAppUtils.putString("app_version", PhoneVersionUtils.getVersionName())
        SpAppUtils.putBoolean("upload_collect_intention", true)
        isGoCollectIntention.value = true
    }

    /**
     * 意向收集
     */
    fun saveCollectIntention() {
        //获取本地保存的意向
        val collectIntentionStr =
            SpAppUtils.getString("upload_collect_intention_str_v2", "")
        // Uploads the locally saved intention only for a logged-in user whose server label tree is
        // empty or absent, so labels already on the server are not replaced from here.
        if (!TextUtils.isEmpty(collectIntentionStr) && UserInfoHolder.isUserLogin()) { //登录的前提下上报意向
            launchUI({ code: Int?, error: String? -> }) {
                val userLabel = mainRepository.getExamPreparationIntentionUserLabel()
                if (userLabel?.labelTreeList.isNullOrEmpty()) {
                    // The assertion holds because TextUtils.isEmpty already returned false for
                    // this string, which rules out null.
                    saveCollect(collectIntentionStr!!)
                }
            }
        }
    }

    fun saveCollect(collectIntentionStr: String) {
        // Parsed with fastjson before launching, so malformed JSON throws in the caller rather
        // than inside the coroutine.
        val label = JSON.parseObject(collectIntentionStr, SaveExamLabel::class.java)
        launchUI({ code: Int?, error: String? -> }) {
            val ids = label.ids
            val learnStage = label.learnStage
            val readyExam = label.readyExam
            val beAgain = label.beAgain
            mainRepository.postExamPreparationIntention(
                ids,
                learnStage,
                readyExam,
                beAgain
            )
        }
    }

    /**
     * 日历
     */
    fun getCalendarHasLiveCourse() {
        // Logged-out users always get false without a request.
        if (!UserInfoHolder.isUserLogin()) {
            courseCalendarHasLiveCourse.value = false
            return
        }
        // Today's date, joined with hyphens, is sent as both the start and the end of the range,
        // so only today is queried.
        val format = DateUtils.getDate(System.currentTimeMillis()).toFormatDateStr("-")
        val id = UserInfoHolder.getUserInfo().id
        val currentDay = dataYMD
        val spDataYMD = SpAppUtils.getString("sp_user_is_show_live", "")
        // The stored key joins today's dataYMD with the user id. A match means this user was
        // already checked today, so the icon stays hidden.
        if (spDataYMD != null && spDataYMD != currentDay + id) {
            //去存储主页直播中图标显示的用户和时间点
            launchUI({ code: Int?, error: String? ->
                courseCalendarHasLiveCourse.value = false
            }) {
                // The key is saved as soon as the query returns and before the result is read, so
                // a day with no live course still counts as checked.
                val info = mainRepository.getCalendarHasLiveCourse(format.toString(), format.toString())
                //存储当前用户今天登录时间点，记录用户今天是否显示过直播中图标，只显示一次，避免每次点击都显示直播中
                SpAppUtils.putString(
                    "sp_user_is_show_live",
                    currentDay + id
                )
                // Maps each date to isExistsCourse, and any value of 1 makes the flag true.
                // Duplicate dates keep only their last entry, and a null list gives an empty map
                // and false.
                val map = info?.associate { it.date to it.isExistsCourse }.orEmpty()
                courseCalendarHasLiveCourse.value = map.values.contains(1)
            }
        } else {
            courseCalendarHasLiveCourse.value = false
        }
    }
}
