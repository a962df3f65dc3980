/*
 * Serves the main screen by firing network requests and turning their answers into stored
 * preferences, exam-type settings, navigation or calls on the attached IMainView. The launch ad is
 * parsed from a search-style response and written to six shared-preference keys. The exam type is
 * picked from the server's first entry, or from a locally saved choice once the server accepts it.
 * Intention collection works in two steps that share the keys app_version,
 * upload_collect_intention and upload_collect_intention_str: getCollectIntention decides whether
 * to prompt, and saveCollectIntention uploads a stored string when the server has no record. View
 * calls go through getView()?, so they are skipped when it returns null.
 */
package com.talrivel.qh.activity.main

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import com.bumptech.glide.Glide
import com.obdevik.ark.ui.dialog.RegisterActivityDialog
import com.obdevik.ark.view.impl.preintention.ICollectIntentionView
import com.obdevik.ark.view.impl.preintention.info.CollectIntentionUserModel
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.base.model.BaseModel
import com.obdevik.common.bean.SignUpHome
import com.obdevik.common.bean.login.ExampleTypeInfo
import com.obdevik.common.bean.preintention.ChooseRecords
import com.obdevik.common.bean.preintention.UserExamField
import com.obdevik.common.config.AppExamTypeHelper
import com.obdevik.common.config.NetworkCommonApi
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.ParamsHandler
import com.obdevik.common.utils.RxUtils
import com.obdevik.common.utils.SpAppUtils
import com.obdevik.network.ArkNetWorkManager
import com.obdevik.network.observer.BaseArkObserver
import com.squareup.okhttp.Request
import com.talrivel.qh.api.APIParms
import com.talrivel.qh.api.aqh.CourseDetailApi
import com.talrivel.qh.api.aqh.ResponseCallBack
import com.talrivel.qh.application.IxnoTixApplication
import com.talrivel.qh.bean.LiveMoreBean
import com.talrivel.qh.fragment.recommend.CCLiveRecommendFragment
import com.talrivel.qh.net.HTTPInterface
import com.talrivel.qh.net.OkHttpClientManager
import com.talrivel.qh.utils.IqhUtils
import com.talrivel.qh.utils.SharedPreferenceUtils
import com.talrivel.qh.utils.ToPlayerActivityUtils
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONException
import org.json.JSONObject

/**
 * <dl>
 * <dt>MainModel</dt>
 * <dd>Description:MainModel</dd>
 * </dl>
 *
 * IMainView是View接口，泛型
 */
class MainModel(view: IMainView) : BaseModel<IMainView>(view), IMainModel<IMainView> {

    override fun getAdvertisement() {
        try {
            // The image URL saved by the previous run, read before the request so the picture is
            // preloaded only when it changed.
            val imgUrl = SharedPreferenceUtils.getValue(BaseApplication.getAppContext(), "GG_IMG")
            // The request body comes from the APIParms.guanggao template; a JSONException while
            // parsing it is caught at the outer catch, and no request is sent.
            val tokenStr = String.format(APIParms.guanggao)
            val o = JSONObject(tokenStr)
            OkHttpClientManager.postAsynJson(HTTPInterface.HOME_COURSE_TYPE, object : OkHttpClientManager.ResultCallback<String>() {
                override fun onResponse(result: String?) {
                    // A null or empty answer leaves the stored ad values as they were.
                    if (result != null && !TextUtils.isEmpty(result)) {
                        try {
                            // The expected shape is hits.hits[0]._source; if any level is missing,
                            // the method returns without writing, so the old values stay.
                            val hits = JSONObject(result).optJSONObject("hits") ?: return
                            val ja = hits.optJSONArray("hits") ?: return
                            // An empty hit list clears the cached ad: the default arguments write
                            // "" to all six keys.
                            if (ja.length() == 0) {
                                setLaunchAdvertisement()
                                return
                            }
                            // Only the first hit is used.
                            val obj = ja[0] as JSONObject
                            val indexMsg = obj.optJSONObject("_source") ?: return
                            // Fields map to keys through setLaunchAdvertisement's parameter order:
                            // spare to GG_TYPE, userRealName to GG_IMG, examSeasonType to
                            // GG_STATE, cms_content_type_id to GG_ID and title to GG_NAME.
                            val title = indexMsg.optString("cms_content_type_title")
                            val newPicUrl = indexMsg.optString("cms_content_type_id")
                            var type = indexMsg.optString("cms_content_type_spare")
                            val img = indexMsg.optString("cms_content_type_userRealName")
                            val adRecharge = indexMsg.optString("cms_content_type_examSeasonType")
                            val newsUrl: String
                            // With type "2", remark is the URL itself. Otherwise remark is a JSON
                            // string whose id becomes the URL, so {"id":"123"} gives "123". An
                            // empty remark returns without saving, and a non-JSON remark lands in
                            // the catch below.
                            if ("2" == type) {
                                newsUrl = indexMsg.optString("cms_content_type_remark")
                            } else {
                                val id = indexMsg.optString("cms_content_type_remark")
                                if (TextUtils.isEmpty(id)) {
                                    return
                                }
                                val idJson = JSONObject(id)
                                newsUrl = idJson.optString("id")
                            }

                            // Saved before the preload, so a preload problem cannot lose the new
                            // values.
                            setLaunchAdvertisement(type, img, newsUrl, adRecharge, newPicUrl, title)

                            // Glide's preload fetches the new image into its cache without showing
                            // it; an empty or unchanged URL is not fetched again.
                            if (!TextUtils.isEmpty(img) && img != imgUrl) {
                                // 加载启动页
                                Glide.with(IxnoTixApplication.context).load(img).preload()
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                }

                // A network failure changes nothing stored.
                override fun onError(request: Request?, e: Exception?) {}
            }, o)

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 保存启动页广告信息
     */
    private fun setLaunchAdvertisement(type: String = "", img: String = "", url: String = "", state: String = "", id: String = "", name: String = "") {
        // Every call overwrites all six keys, so values from an older ad never mix with a new one.
        SharedPreferenceUtils.putValue(BaseApplication.getAppContext(), "GG_TYPE", type)
        SharedPreferenceUtils.putValue(BaseApplication.getAppContext(), "GG_IMG", img)
        SharedPreferenceUtils.putValue(BaseApplication.getAppContext(), "GG_URL", url)
        SharedPreferenceUtils.putValue(BaseApplication.getAppContext(), "GG_STATE", state)
        SharedPreferenceUtils.putValue(BaseApplication.getAppContext(), "GG_ID", id)
        SharedPreferenceUtils.putValue(BaseApplication.getAppContext(), "GG_NAME", name)
    }

    /**
     * Only the first entry of the answer decides: examTypeId 2 or 3 selects type 23 and any other
     * id selects type 22. A null or empty list changes nothing.
     */
    override fun getExamType() {
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java).examType
                .compose(RxUtils.applySchedulers())
                .subscribe(object : BaseArkObserver<ExampleTypeInfo>(CompositeDisposable()) {

                    override fun onSuccess(result: ExampleTypeInfo?) {
                        val exampleTypeInfoList = result?.data ?: return

                        if (exampleTypeInfoList.isNotEmpty()) {
                            val exampleType = exampleTypeInfoList[0]
                            Log.i("zxzx", "exampleType:$exampleType")

                            if (exampleType.examTypeId == 2 || exampleType.examTypeId == 3) {
                                AppExamTypeHelper.setAppExamType23()
                            } else {
                                AppExamTypeHelper.setAppExamType22()
                            }
                        }
                    }

                    override fun onFailure(code: Int, msg: String) {
                        ArkToastUtils.showShort(msg)
                    }
                })
    }

    override fun setInterestCourseType() {
        // When nothing is saved, the default follows the current setting: "1" under type 22,
        // otherwise "2".
        val localExamType = SpAppUtils.getString("interest_course_type", if (AppExamTypeHelper.isExamType22()) "1" else "2")

        // The request sends that exam type id together with the logged-in user's id.
        val map = ParamsHandler().addParams("examTypeId", localExamType)
                .addParams("userId", UserInfoHolder.getUserInfo().id).build()

        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java).setExamType(map)
                .compose(RxUtils.applySchedulers())
                .subscribe(object : BaseArkObserver<Any>(CompositeDisposable()) {

                    override fun onSuccess(result: Any?) {
                        // The app's type changes only after the server accepts: "2" gives type 23,
                        // and any other value, null included, gives type 22. On failure the user
                        // sees only a toast.
                        if (localExamType != null && "2" == localExamType) {
                            AppExamTypeHelper.setAppExamType23()
                        } else {
                            AppExamTypeHelper.setAppExamType22()
                        }
                    }

                    override fun onFailure(code: Int, msg: String) {
                        ArkToastUtils.showShort(msg)
                    }
                })
    }

    override fun searchLiveCourse(courseId: String) {
        CourseDetailApi.searchLiveCourse(courseId, object : ResponseCallBack {

            @Suppress("UNCHECKED_CAST")
            override fun success(code: Int, `object`: Any?) {
                try {
                    // Any exception while reading the list is swallowed by the empty catch, so the
                    // user then sees nothing.
                    val dataList = `object` as MutableList<LiveMoreBean>?
                    if (dataList != null && dataList.isNotEmpty()) {
                        // Exactly one live opens the player at once. Two or more go back to the
                        // view as a list to choose from. A null or empty list only shows a toast
                        // saying the live is about to start.
                        if (dataList.size == 1) {
                            // 单个直播跳转直播详情
                            val liveMoreBean = dataList[0]
                            // The static liveId is set before the player is opened.
                            CCLiveRecommendFragment.liveId = liveMoreBean.spare

                            ToPlayerActivityUtils.toLivingActivity(BaseApplication.getAppContext(), courseId, liveMoreBean.content, liveMoreBean.title, liveMoreBean.userPhone)
                        } else {
                            // 不唯一的列表弹窗
                            getView()?.showMoreLiveSuccess(dataList, courseId)
                        }
                    } else {
                        ArkToastUtils.showShort("别急，直播马上开始啦")
                    }
                } catch (e: Exception) {
                }
            }

            // A failed lookup is ignored without any message.
            override fun failed(code: Int, errMessage: String?) {}
        })
    }

    /**
     * 版本更新
     */
    override fun versionsUpDate() {
        //未开发测试版本不检测更新
        if (!TextUtils.isEmpty(IqhUtils.getAppVersion()) && IqhUtils.getAppVersion().lowercase().contains("t")) return

        // Runs only when the app version is empty or has no "t" in any case. Its answer is used
        // solely to show or hide the explore entry.
        OkHttpClientManager.getAsyn(HTTPInterface.UPDATE_VERSION_APP, object : OkHttpClientManager.ResultCallback<String>() {
            override fun onError(request: Request?, e: Exception?) {}

            override fun onResponse(result: String?) {
                try {
                    // A null or non-JSON answer, or a description that is not JSON, ends in the
                    // catch without touching the view.
                    val data = JSONObject(result).optJSONObject("data") ?: return
                    val description = data.optString("desciption")
                    val explainPro = data.optString("explainpro")
                    if (TextUtils.isEmpty(description)) return

                    // Only 1 shows the entry; any other value hides it, including a missing key,
                    // which optInt reads as 0. For example, {"ifOnlineDisplay":0} leads to
                    // isFindVisible(false).
                    val ifOnlineDisplay = JSONObject(description).optInt("ifOnlineDisplay")
                    getView()?.isFindVisible(ifOnlineDisplay == 1)

                } catch (e: Exception) {
                }
            }

        })
    }

    /** The intention check's listener: its model holds it only weakly, so it is kept here for the answer. */
    private var collectIntentionView: ICollectIntentionView? = null

    /**
     * 采集意向
     */
    override fun getCollectIntention() {
        // The stored "4.2.2" acts as a done marker: once it is written, this check returns at
        // once. The default "0" lets the first run proceed.
        if ("4.2.2" != SpAppUtils.getString("app_version", "0")) {
            // A logged-in user is checked against the server's records; a user who is not logged
            // in is prompted straight away.
            if (UserInfoHolder.isUserLogin()) {
                // 登录之后校验
                collectIntentionView = object : ICollectIntentionView {
                    override fun hideLoadingView() {
                        getView()?.hideLoadingView()
                    }

                    override fun showLoadingView() {
                        getView()?.showLoadingView()
                    }

                    override fun searchExamChooseRecordsListSuccess(searchChooseRecords: List<ChooseRecords>?) {}

                    override fun saveRecordsListSuccess() {}

                    // With no server records the user is prompted. With records, the marker is
                    // only written, so no prompt is shown again.
                    override fun searchUserExamChooseRecordsListSuccess(searchUserRecords: List<UserExamField>?) {
                        getView()?.hideLoadingView()
                        if (searchUserRecords == null || searchUserRecords.isEmpty()) {
                            // 弹窗
                            setGotoCollectState()
                        } else {
                            // 已经采集过将版本设置一下，不显示了
                            SpAppUtils.putString("app_version", "4.2.2")
                        }
                    }
                }
                // The field was assigned just above, so !! does not throw here.
                CollectIntentionUserModel(collectIntentionView!!).searchUserExamChooseRecordsList()
            } else {
                // 未登录
                setGotoCollectState()
            }
        }
    }

    /**
     * 设置弹窗
     */
    fun setGotoCollectState() {
        // The marker is written before the view is told, so later getCollectIntention calls skip
        // both the server check and the prompt.
        SpAppUtils.putString("app_version", "4.2.2")
        SpAppUtils.putBoolean("upload_collect_intention", true)
        getView()?.isGoCollectIntention(true)
    }

    /**
     * 同步用户意向
     */
    override fun saveCollectIntention() {
        // Nothing happens when no intention string is stored or the user is not logged in.
        val collectIntentionStr = SpAppUtils.getString("upload_collect_intention_str", "") ?: ""
        if (TextUtils.isEmpty(collectIntentionStr)) return

        // 查询一下服务器是否采集过
        if (UserInfoHolder.isUserLogin()) {
            ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java).examChooseRecordsUserExamList
                    .compose(RxUtils.applySchedulers())
                    .subscribe(object : BaseArkObserver<List<UserExamField>>(compositeDisposable) {

                        // Uploads only when the server holds no records for the user; existing
                        // records are left as they are, and nothing is sent.
                        override fun onSuccess(result: List<UserExamField>?) {
                            getView()?.hideLoadingView()

                            if (result == null || result.isEmpty()) {
                                //  已经登录，将意向采集到系统中，用于标签推送
                                saveCollect(collectIntentionStr)
                            }
                        }

                        // Nothing here clears the stored string, so a later call runs the same
                        // check again.
                        override fun onFailure(code: Int, msg: String) {
                            getView()?.hideLoadingView()
                        }
                    })
        }
    }

    /**
     * 采集意向存入系统
     */
    fun saveCollect(collectIntentionStr: String) {
        // 已经登录，将意向采集到系统中，用于标签推送
        CollectIntentionUserModel(object : ICollectIntentionView {
            override fun hideLoadingView() {
                getView()?.hideLoadingView()
            }

            override fun showLoadingView() {
                getView()?.showLoadingView()
            }

            override fun searchExamChooseRecordsListSuccess(searchChooseRecords: List<ChooseRecords>?) {}

            // A finished save is reported only by hiding the loading view.
            override fun saveRecordsListSuccess() {
                getView()?.hideLoadingView()
            }

            override fun searchUserExamChooseRecordsListSuccess(searchUserRecords: List<UserExamField>?) {
                getView()?.hideLoadingView()
            }
        }).saveChooseRecordsToString(collectIntentionStr)
    }

    /**
     * Any non-null answer opens the sign-up dialog with its mobileUrl and id, and failures are
     * ignored.
     */
    override fun getActivity() {
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java).activity
                .compose(RxUtils.applySchedulers())
                .subscribe(object : BaseArkObserver<SignUpHome>(CompositeDisposable()) {
                    override fun onFailure(code: Int, msg: String) {}

                    override fun onSuccess(result: SignUpHome?) {
                        result?.let {
                            // The dialog is built on the app's current activity, because showing
                            // it needs an Activity rather than the application context.
                            val activity = BaseApplication.currentActivity() as Activity
                            RegisterActivityDialog(activity, it.mobileUrl, it.id).show()
                        }
                    }
                })
    }

}
