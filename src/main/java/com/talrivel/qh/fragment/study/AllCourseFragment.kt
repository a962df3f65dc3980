/*
 * Shows the logged-in user's purchased courses in a swipeable list, with a study calendar, a
 * download entry and a link to invalid courses that appears only when the server reports some.
 * loadMoreData runs when the activity is created and on every resume. It syncs history records,
 * refreshes the calendar and the adapter's watch counts, and fetches the orders. It then reads the
 * server time before it queries invalid courses. showEmpty switches between the list root and a
 * placeholder whose text and button depend on login state, and the right swipe menu toggles a
 * course's pin through studyTop and then reloads.
 */
package com.talrivel.qh.fragment.study

import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import com.obdevik.common.bean.study.AllCourse
import com.obdevik.common.bean.study.MyAllCourse
import com.obdevik.common.utils.DensityUtils
import com.obdevik.common.utils.setFontStrokeWidth
import com.obdevik.network.callback.SingleCallback
import com.orhanobut.logger.Logger
import com.squareup.okhttp.Request
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener
import com.talrivel.qh.R
import com.talrivel.qh.activity.coursecatalog.MyCourseInvalidActivity
import com.talrivel.qh.activity.download.DownloadMainActivity
import com.talrivel.qh.adapter.study.AllCourseListAdapter
import com.talrivel.qh.api.APIParms
import com.talrivel.qh.api.aqh.CurTimeApi
import com.talrivel.qh.base.BaseFragment
import com.talrivel.qh.controller.JumpControl
import com.talrivel.qh.net.HTTPInterface
import com.talrivel.qh.net.OkHttpClientManager
import com.talrivel.qh.networkImpl.study.StudyServiceImpl
import com.talrivel.qh.utils.HistoryRecordRestoreIntance
import com.talrivel.qh.utils.ToastUtils
import com.talrivel.qh.utils.UserManager
import kotlinx.android.synthetic.main.fragment_all_course.view.*
import org.json.JSONException
import org.json.JSONObject

class AllCourseFragment : BaseFragment() {

    /**
     * Set at the end of initView so loadMoreData can reach the calendar view; while it is null the
     * safe call skips the calendar refresh.
     */
    var viewAllCourse: View? = null
    var courseAdapter: AllCourseListAdapter? = null
    var onClickTime: Long = 0

    /**
     * The adapter is created here, and loadMoreData and showEmpty dereference it with !!, so
     * neither may run before initView has built the view.
     */
    override fun initView(): View {
        val view = View.inflate(activity, R.layout.fragment_all_course, null)
        view.rcvRecommendCourse.layoutManager = LinearLayoutManager(activity)
        //设置侧滑菜单的菜单项
        view.rcvRecommendCourse.setSwipeMenuCreator(swipeMenuCreator)
        //菜单项的监听器
        view.rcvRecommendCourse.setSwipeMenuItemClickListener(mMenuItemClickListener)
        courseAdapter = AllCourseListAdapter()
        view.rcvRecommendCourse.adapter = courseAdapter
        view.tvAllCourseDownLoad.setOnClickListener {
            startActivity(Intent(activity, DownloadMainActivity::class.java))
        }

        view.tvAllCourseTitle.setFontStrokeWidth()

        //跳转到失效课程
        view.tvAllBeOverdueCourse.setOnClickListener {
            // The invalid-course screen needs a logged-in user; a logged-out user is sent to the
            // login screen instead.
            if (UserManager.getInstance().isUserLogin()) {
                startActivity(Intent(activity, MyCourseInvalidActivity::class.java))
            } else {
                JumpControl.getInstance(activity!!).gotoLoginActivity()
            }
        }
        viewAllCourse = view
        return view
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // 进入显示
        loadMoreData()

    }

    /**
     * On first display this follows onActivityCreated, so the data is requested at creation and
     * again each time the fragment returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        loadMoreData()
    }

    fun loadMoreData() {

        if (UserManager.getInstance().isUserLogin()) {

            HistoryRecordRestoreIntance.getIntance().syncDataInfo()

            // 学习日历
            viewAllCourse?.course_calendar_view.let { it?.getCourseCalendarList() }

            // 课程列表
            courseAdapter!!.notifyWatchVideoNum()// 显示观看视频数目

            // Both callbacks close the loading dialog, and an error is handled like an empty
            // result, so the placeholder replaces the list.
            StudyServiceImpl().getUserOrderList(0, 1000, object : SingleCallback<AllCourse> {
                override fun onError(msg: String) {
                    cancelLoadingDialog()
                    Logger.i("AllCourseFragment==" + msg)
                    showEmpty(true)
                }

                override fun onSuccess(result: AllCourse?) {
                    cancelLoadingDialog()
                    // Null or empty content shows the placeholder and clears the adapter; for
                    // example, three courses give showEmpty(false), and the adapter's data is
                    // replaced with those three.
                    showEmpty(result?.content.isNullOrEmpty())
                    if (!result?.content.isNullOrEmpty()) {
                        courseAdapter?.setNewData(result?.content as MutableList<MyAllCourse>?)
                        courseAdapter?.notifyDataSetChanged()
                    }
                }
            })

            // 失效课程
            requestRecordCourse()


        } else {
            // When logged out, no request is sent, and the placeholder with the login button is
            // shown.
            showEmpty(true)
        }

    }

    /**
     * 学习课程列表为空
     * isShow ： 用户未登陆;或从未学习过课程
     */
    fun showEmpty(isShow: Boolean) {
        if (isShow) {// 学习课程列表为空处理
            mView.llAllCourseRoot.visibility = View.GONE
            // The adapter is cleared so courses from an earlier load do not remain after a logout
            // or an empty response.
            courseAdapter!!.setNewData(ArrayList<MyAllCourse>())
            if (UserManager.getInstance().isUserLogin()) {// 已经有登录
                mView.emptyLayoutAllCourse.visibility = View.VISIBLE
                mView.emptyLayoutAllCourse.setBtnVisiable(View.GONE)
                // This passes 12f (60 / 5f) when logged in, against 150f for the logged-out
                // placeholder.
                mView.emptyLayoutAllCourse.setMarginTop(60 / 5f)// 改占位符距离顶部位置距离
                mView.emptyLayoutAllCourse.setEmpytText("您还没有购买课程哦\u301c看看下边推荐的课程吧")
            } else {
                mView.emptyLayoutAllCourse.setMarginTop(150f)
                mView.emptyLayoutAllCourse.setBtnVisiable(View.VISIBLE)
                mView.emptyLayoutAllCourse.visibility = View.VISIBLE
                mView.emptyLayoutAllCourse.setBtnText("立即登录")
                        .setEmpytText("立即登录，查看你买过的课程").setBtnCallback {
                    JumpControl.getInstance(activity!!).gotoLoginActivity()
                }
            }
        } else {
            // 学习课程列表 不为空处理
            mView.llAllCourseRoot.visibility = View.VISIBLE
            mView.emptyLayoutAllCourse.visibility = View.GONE
        }

    }

    /**
     * 失效课程
     */
    private fun requestRecordCourse() {
        // The user id is read before the server-time request, so the later query uses the id from
        // the moment this was called.
        val userId = UserManager.getInstance().userId
        CurTimeApi.getSerVerTime(object : CurTimeApi.TimeRequestCallBack {
            override fun callBack(l: Long) {
                // The template is filled with the user id and the server time l, and the result is
                // parsed into the JSON body posted to USER_COURSELIST; if the parse fails, the
                // exception is printed and nothing is posted.
                val url = String.format(APIParms.user_RecordCourse_inValid, userId, l)
                try {
                    val jsonObject = JSONObject(url)
                    OkHttpClientManager.postAsynJson(HTTPInterface.USER_COURSELIST, object : OkHttpClientManager.ResultCallback<String>() {
                        override fun onError(request: Request, e: Exception) {
                            // A network error only shows a toast; the invalid-course link keeps
                            // its current visibility.
                            ToastUtils.showMsg(activity, "！请检查网络是否正常")
                        }

                        override fun onResponse(result: String) {
                            try {
                                val responseObject = JSONObject(result)
                                // The link is shown only when hits.hits has at least one entry;
                                // any parsing error is swallowed, leaving the link as it was.
                                val hits = responseObject.getJSONObject("hits")
                                val item = hits.getJSONArray("hits")
                                mView.tvAllBeOverdueCourse.visibility = if (item != null && item.length() > 0) View.VISIBLE else View.GONE
                            } catch (e: Exception) {
                            }

                        }
                    }, jsonObject)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }

        })
    }

    /**
     * 定义侧滑的菜单
     */
    private val swipeMenuCreator = SwipeMenuCreator { leftMenu, rightMenu, position ->
        val deleteItem = SwipeMenuItem(context)
        // The third argument is the row's view type, not its position: AllCourseListAdapter gives an
        // unpinned course 0 and a pinned one 1, so the icon follows the pin state a tap toggles.
        deleteItem.setBackgroundColor(ContextCompat.getColor(context!!, R.color.color_FFF9F9F9))
                .setImage(if (position == 0) R.mipmap.icon_all_course_top2 else R.mipmap.icon_all_course_no_top2)
                .setWidth(DensityUtils.dp2px(context, 60f))
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)

        // Only a right-side item is added, so the click listener acts only on the right direction,
        // and the single item makes the menu position irrelevant.
        rightMenu.addMenuItem(deleteItem)

    }

    /**
     * 菜单点击监听。
     */
    private val mMenuItemClickListener = SwipeMenuItemClickListener { menuBridge ->
        menuBridge.closeMenu()

        // 当前的侧滑菜单方向。
        val position = menuBridge.direction
        // 点击的适配器position。
        val adapterPosition = menuBridge.adapterPosition
        // 菜单在Item中的Position：
        val menuPosition = menuBridge.position

        // Any other direction is ignored, because no left menu items exist.
        if (position == -1) {
            // 右侧侧菜单。
            val item = courseAdapter?.getItem(adapterPosition) as MyAllCourse
            showWaitDialog()
            // A topTime of 0 means unpinned, so "1" pins the course; any other value sends "0" to
            // unpin. For example, topTime 0 sends "1" and shows the pinned toast.
            val isTop = if(item.topTime == 0L) "1" else "0"
            StudyServiceImpl().studyTop(item.id.toString(), isTop , object : SingleCallback<String> {
                override fun onSuccess(result: String?) {
                    onClickTime = System.currentTimeMillis()
                    if (isTop == "1"){
                        ToastUtils.showMsg(activity,"置顶成功")
                    }else {
                        ToastUtils.showMsg(activity,"已取消置顶")
                    }
                    // No dialog is closed here; the reload's order-list callbacks call
                    // cancelLoadingDialog and refresh the rows, so the swipe icon follows the new
                    // pin state.
                    loadMoreData()
                }

                override fun onError(msg: String) {
                    cancelLoadingDialog()
                    ToastUtils.showMsg(activity, msg)
                }
            })

        }
    }

}
