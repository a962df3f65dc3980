/*
 * Shows a list of recommended courses and acts on taps in it. When the activity is created and on
 * each resume, a logged-in user's session is fetched to pick a year. That year's recommendations
 * are then loaded into the adapter, and the title row is shown or hidden to match. A tap on a paid
 * course opens its detail page, while a free one is ordered through buyCourse and may then lead to
 * a live stream or a choice dialog. A user who is not logged in is sent to login first; the tapped
 * course is kept in fields and resumed when a LoginSuccessRecommendCourseEvent arrives over
 * EventBus, which is registered in initView and unregistered in onDestroy.
 */
package com.talrivel.qh.fragment.study

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdevik.common.bean.study.StudyRecommended
import com.obdevik.network.callback.ArrayCallback
import com.obdevik.network.callback.SingleErroStateCallback
import com.squareup.okhttp.Request
import com.talrivel.qh.R
import com.talrivel.qh.activity.h5.course.H5CourseDetailActivity
import com.talrivel.qh.activity.login.LoginActivity
import com.talrivel.qh.adapter.study.ReCommendCourseListAdapter
import com.talrivel.qh.api.ParamNames
import com.talrivel.qh.api.aqh.CourseDetailApi
import com.talrivel.qh.api.aqh.ResponseCallBack
import com.talrivel.qh.base.BaseFragment
import com.talrivel.qh.bean.CreateOrderEntity
import com.talrivel.qh.bean.LiveMoreBean
import com.talrivel.qh.bean.OrderBean
import com.talrivel.qh.bean.UserInfoBean
import com.talrivel.qh.bean.event.LoginSuccessRecommendCourseEvent
import com.talrivel.qh.fragment.recommend.CCLiveRecommendFragment
import com.talrivel.qh.net.HTTPInterface
import com.talrivel.qh.net.OkHttpClientManager
import com.talrivel.qh.networkImpl.study.StudyServiceImpl
import com.talrivel.qh.utils.GsonUtils
import com.talrivel.qh.utils.ToPlayerActivityUtils
import com.talrivel.qh.utils.ToastUtils
import com.talrivel.qh.utils.UserManager
import com.talrivel.qh.view.MoreLiveDialog

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RecommendCourseFragment : BaseFragment() {

    /**
     * Created in initView; the non-null assertions in hideTitle and loadMoreData require initView
     * to have run first.
     */
    var courseAdapter: ReCommendCourseListAdapter? = null
    /**
     * Notified after every successful order in receiveCourse, never after a failed one.
     */
    var mIReCommendCourseLeadClass: IReCommendCourseLeadClass? = null
    /**
     * Kept as a field so a second multi-live result while the dialog is open reuses it, and so
     * onDestroy can dismiss it.
     */
    var moreLiveDialog: MoreLiveDialog? = null
    var listRecommendCourse: MutableList<MultiItemEntity> = java.util.ArrayList()
    /**
     * mCourseId, mCourseName and mIsJoinLive hold the last tapped course so the login event
     * handler can resume it; each free tap and each paid tap made while logged out overwrites
     * them.
     */
    var mCourseId: String? = ""
    var mCourseName: String? = ""
    private var mIsJoinLive = false

    fun setIReCommendCourseLeadClass(reCommendCourseLeadClass: IReCommendCourseLeadClass) {
        mIReCommendCourseLeadClass = reCommendCourseLeadClass
    }

    /**
     * Both values are mutable statics shared by every instance; RECOMMEND_REQUEST_PAY_COURSE_ID is
     * set when a live-joinable paid course is opened or the paid login path resumes, and it is
     * cleared on every onResume.
     */
    companion object {
        //推荐的请求码
        var RECOMMEND_REQUEST_CODE = 10001

        //付费推荐的课程id
        var RECOMMEND_REQUEST_PAY_COURSE_ID = ""
    }

    override fun initView(): View {
        val v = View.inflate(activity, R.layout.fragment_recommend_course, null)
        v.findViewById<RecyclerView>(R.id.rcvRecommendCourse).layoutManager = LinearLayoutManager(activity)
        courseAdapter = ReCommendCourseListAdapter(activity!!, listRecommendCourse)
        v.findViewById<RecyclerView>(R.id.rcvRecommendCourse).adapter = courseAdapter

        //点击推荐课程打开直播或服务
        courseAdapter!!.setReCommendCourseOpenLive(object : ReCommendCourseListAdapter.IReCommendCourseOpenLive {
            override fun onReCommendCourseOpenLive(courseId: String?, isJoinLive: Boolean) {
                // A paid tap while logged out records only the course id, not isJoinLive, so the
                // later PAY_TYPE event sets the pay course id either way.
                if (!UserManager.getInstance().isUserLogin()) {
                    //未登录
                    val intent = Intent(activity, LoginActivity::class.java)
                    intent.putExtra(ParamNames.IS_FROM_RECOMMEND, true)
                    intent.putExtra(ParamNames.FROM_RECOMMEND_TYPE, LoginSuccessRecommendCourseEvent.PAY_TYPE)
                    mCourseId = courseId
                    // The login screen is started from the host activity, so its result goes to
                    // the activity's onActivityResult; this fragment resumes through the event
                    // instead.
                    activity!!.startActivityForResult(intent, RECOMMEND_REQUEST_CODE)
                } else {
                    //已登录
                    if (isJoinLive) {
                        // Only a live-joinable paid course sets the static id; otherwise it keeps
                        // whatever onResume last left there.
                        RECOMMEND_REQUEST_PAY_COURSE_ID = courseId!!
                    }
                    H5CourseDetailActivity.openPage(activity, courseId)
                }
            }

            override fun onReCommendFreeCourseOpenLive(courseId: String?, courseName: String?, isJoinLive: Boolean) {
                //免费推荐
                mCourseId = courseId
                mCourseName = courseName
                // Stored before the login check so the logged-in branch and the later login event
                // use the same values.
                mIsJoinLive = isJoinLive

                if (!UserManager.getInstance().isUserLogin()) {
                    //未登录
                    val intent = Intent(activity, LoginActivity::class.java)
                    intent.putExtra(ParamNames.IS_FROM_RECOMMEND, true)
                    intent.putExtra(ParamNames.FROM_RECOMMEND_TYPE, LoginSuccessRecommendCourseEvent.FREE_TYPE)
                    activity!!.startActivityForResult(intent, RECOMMEND_REQUEST_CODE)
                } else {
                    //已登录
                    receiveCourse(mCourseId!!, mCourseName!!, isJoinLive)
                }
            }
        })
        EventBus.getDefault().register(this)

        return v
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccessRecommendCourseEvent(evet: LoginSuccessRecommendCourseEvent?) {
        //登录成功后继续之前的预约或打开课程
        if (evet != null) {
            // FREE_TYPE needs both id and name because receiveCourse builds the order item from
            // them; a null or empty value skips resumption without any message.
            if (evet.type == LoginSuccessRecommendCourseEvent.FREE_TYPE) {
                if (!TextUtils.isEmpty(mCourseId) && !TextUtils.isEmpty(mCourseName)) {
                    // After login the free path passes the isJoinLive value of the original tap.
                    receiveCourse(mCourseId!!, mCourseName!!, mIsJoinLive)
                }
            } else if (evet.type == LoginSuccessRecommendCourseEvent.PAY_TYPE && !TextUtils.isEmpty(mCourseId)) {
                // The pay path resumes with mCourseId, which both handlers set before login.
                RECOMMEND_REQUEST_PAY_COURSE_ID = mCourseId!!
                H5CourseDetailActivity.openPage(activity, mCourseId)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        //每次进入页面刷新推荐
        getUserSession()
        // Cleared right after the refresh is started; the request is asynchronous, so this runs
        // before any of its callbacks.
        RECOMMEND_REQUEST_PAY_COURSE_ID = ""
    }

    override fun onDestroy() {
        super.onDestroy()
        if (moreLiveDialog != null) {
            if (moreLiveDialog!!.isShowing) {
                moreLiveDialog!!.dismiss()
            }
        }
        // The isRegistered check keeps unregister from running when registration in initView never
        // happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Together with onResume, this can start two session requests when the fragment first
        // appears.
        getUserSession()
    }

    /**
     * 获取用户信息
     * 来判断是否有考研意向
     */
    fun getUserSession() {
        if (UserManager.getInstance().isUserLogin()) {
            //登录
            var year = "2022"
            OkHttpClientManager.getAsyn(HTTPInterface.USER_SESSION, object : OkHttpClientManager.ResultCallback<String>() {
                override fun onError(request: Request, e: Exception) {
                    //网络错误,默认查询22考研的
                    loadMoreData(year)
                }

                override fun onResponse(result: String?) {
                    // An empty body starts no recommendation request and leaves the title row as
                    // it was.
                    if (!TextUtils.isEmpty(result)) {
                        val bean = GsonUtils.fromJson(result, UserInfoBean::class.java)
                        if (bean != null && bean.data != null) {
                            // Example: recentTypeId "5" with recentType "21考研" gives "2021"; an
                            // empty recentTypeId keeps "2022" whatever recentType says.
                            if (!TextUtils.isEmpty(bean.data.recentTypeId)) {
                                if (bean.data.recentType == "21考研") {
                                    year = "2021"
                                } else if (bean.data.recentType == "22考研") {
                                    year = "2022"
                                }
                            }
                        }
                        loadMoreData(year)
                    }
                }
            })
        } else {
            //没登录
            hideTitle(true)
        }
    }

    /**
     * 加载更多的推荐
     */
    fun loadMoreData(year:String) {
        StudyServiceImpl().getStudyRecommended(year, object : ArrayCallback<StudyRecommended> {

            override fun onSuccess(result: List<StudyRecommended>) {
                Log.i("zxzx","loadMoreData")
                //设置是否隐藏
                hideTitle(result.isEmpty())

                if (!result.isEmpty()) {
                    for (recommend in result) {
                        // Example: courseType "2" gets dataType 1; any other value, including
                        // null, gets 2.
                        if (recommend.courseType == "2") {
                            recommend.dataType = 1
                        } else {
                            recommend.dataType = 2
                        }
                    }
                    courseAdapter!!.setNewData(result as List<MultiItemEntity>)
                    courseAdapter!!.notifyDataSetChanged()
                }
            }

            override fun onError(msg: String) {
                // A failed load hides the title and clears the list, the same as an empty result.
                hideTitle(true)
            }
        })
    }

    /**
     * 设置显示与隐藏
     * @param isHide true隐藏
     */
    fun hideTitle(isHide: Boolean){
        mView.findViewById<LinearLayout>(R.id.llRecommendCourseTitle).visibility = if (isHide) View.GONE else View.VISIBLE
        // The adapter is cleared on both hide and show, so callers that want data displayed must
        // set it afterwards.
        courseAdapter!!.setNewData(ArrayList())
    }

    /**
     * 查询课程的直播,
     * 一条直接进入直播,多条弹窗选择
     */
    private fun showMoreLive(courseId: String) {
        // Three outcomes: an empty list gives a waiting toast, one entry starts playback directly,
        // and several open MoreLiveDialog.
        CourseDetailApi.searchLiveCourse(courseId, object : ResponseCallBack {
            override fun failed(code: Int, message: String) {
                ToastUtils.showMsg(activity, message)
            }

            override fun success(code: Int, response: Any) {
                val courseLiveList = response as List<LiveMoreBean>
                if (!courseLiveList.isEmpty()) {
                    if (courseLiveList.size == 1) {
                        //只有一条直接播放或者提示不能直播
                        val itemBean = courseLiveList[0]
                        // The single entry's spare value is stored in a static on
                        // CCLiveRecommendFragment before launching; content, title and userPhone
                        // are passed to the player in that order.
                        CCLiveRecommendFragment.liveId = itemBean.spare
                        ToPlayerActivityUtils.toLivingActivity(
                            context,
                            courseId,
                            itemBean.content,
                            itemBean.title,
                            itemBean.userPhone
                        )
                    } else {
                        // The dialog is rebuilt whenever it is not showing, so it shows this
                        // call's list and courseId.
                        if (moreLiveDialog == null || !moreLiveDialog!!.isShowing) {
                            //多条可直播，显示弹出，显示可直播课程
                            moreLiveDialog = MoreLiveDialog(context, courseLiveList, courseId)
                        }
                        if (!moreLiveDialog!!.isShowing) {
                            moreLiveDialog?.show()
                        }
                    }
                } else {
                    ToastUtils.showMsg(activity, "别急，直播马上开始啦")
                }
            }
        })
    }

    /**
     * 完成预约(有的是免费的,有的是付费的)
     * isJoinLive 是否可以去观看直播
     */
    fun receiveCourse(courseId: String, courseName: String, isJoinLive: Boolean) {
        // The loading dialog is closed in both the success and the error callback.
        showLoadingDialog()
        val arrayList = arrayListOf<CreateOrderEntity.OrderItemsEntity>(
            CreateOrderEntity.OrderItemsEntity(courseId, courseName)
        )

        val createOrderEntity = CreateOrderEntity("", "")
        // The order carries one item built from the tapped course, with datatype "buy".
        createOrderEntity.datatype = "buy"
        createOrderEntity.orderItems = arrayList

        StudyServiceImpl().buyCourse(createOrderEntity, object : SingleErroStateCallback<OrderBean> {
            override fun onSuccess(result: OrderBean?) {
                cancelLoadingDialog()
                // A successful call with a null result falls to the toast branch, as does any
                // order for a course that cannot join live.
                if (result != null && isJoinLive) {
                    showMoreLive(courseId)
                } else {
                    ToastUtils.showMsg(activity, "预约成功")
                }
                // Runs after both success branches, whether a live lookup or a toast followed.
                mIReCommendCourseLeadClass?.onReCommendCourseLeadClass()
            }

            // Errors show the server message only; the listener is not notified.
            override fun onError(msg: String, status: Int) {
                cancelLoadingDialog()
                ToastUtils.showMsg(activity, msg)
            }
        })
    }

    /**
     * Implemented by the host and set through setIReCommendCourseLeadClass; called once per
     * successful order.
     */
    interface IReCommendCourseLeadClass {
        fun onReCommendCourseLeadClass()
    }

}
