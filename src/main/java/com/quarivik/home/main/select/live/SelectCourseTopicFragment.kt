/*
 * Shows a horizontal list of topic courses and reports when they are shown and tapped to
 * analytics. Outside code fills the list through setData. When an item is tapped, a logged-out
 * user is sent to login, a user without the course's required membership sees a membership dialog,
 * and anyone else gets an ad-click event and the detail screen. The fragment keeps its own list,
 * selectTopicPageList, and hands it to the adapter both in initView and on every setData, so data
 * can arrive before or after the view exists. EventBus events about login state and user info
 * redraw the list.
 */
package com.quarivik.home.main.select.live

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarivik.home.BR
import com.quarivik.home.R
import com.quarivik.home.bean.SelectTopicCourse
import com.quarivik.home.databinding.FragmentSelectTopicBinding
import com.quarivik.home.main.select.SelectCourseFragment
import com.quarivik.home.main.select.live.adapter.SelectTopicAdapter
import com.quarivik.home.router.HomeARouterTurn
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingFragment
import com.obdevik.common.bean.enumbean.UserMemberLevelEnum
import com.obdevik.common.bean.event.LoginEventMessage
import com.obdevik.common.bean.event.RefUserInfo
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.gio.ArkGIOUtils
import com.obdevik.common.iservice.LoginServiceARouter
import com.obdevik.common.ui.OpenMemberDialog
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.common.utils.ext.handleHorizontalConflict
import com.qh.tool.log.QHLog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SelectCourseTopicFragment : BaseMvvmDataBindingFragment<FragmentSelectTopicBinding, SelectCourseTopicModel>() {
    var mSelectTopicAdapter: SelectTopicAdapter? = null
    /**
     * Backing list shared with the adapter; setData clears and refills it in place rather than
     * replacing it.
     */
    var selectTopicPageList = mutableListOf<SelectTopicCourse>()

    override fun onBindVariableId(): Int {
        return BR.viewModel
    }


    override fun onBindLayout(): Int {
        return R.layout.fragment_select_topic
    }


    override fun initView(mView: View) {
        mBinding.rcvSelectTopicCourse.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        mBinding.rcvSelectTopicCourse.handleHorizontalConflict()
        mSelectTopicAdapter = SelectTopicAdapter()
        mBinding.rcvSelectTopicCourse.adapter = mSelectTopicAdapter
        // Hands over whatever setData stored before the view was created, or an empty list if
        // nothing arrived yet.
        mSelectTopicAdapter?.setNewData(selectTopicPageList)
        mSelectTopicAdapter!!.setOnItemClickListener { adapter, view, position ->

            if (UserInfoHolder.isUserLogin()) {

                // An empty memberLevel means the course needs no membership, so the dialog branch
                // below is skipped for it.
                val memberLevel = mSelectTopicAdapter!!.data[position].memberLevel
                //课程需要会员且用户没有对应会员
                if (!UserInfoHolder.isContainsMember(memberLevel) && !TextUtils.isEmpty(memberLevel)) {
                    // The dialog is opened with the HIGH_MEMBER type whatever level the tapped
                    // course itself lists.
                    val dialog = OpenMemberDialog(requireContext(), memberLevel = UserMemberLevelEnum.HIGH_MEMBER.type)
                    dialog.show()
                } else {
                    // The event name joins the page's analytics prefix and page name, and the
                    // event carries the tapped position, course id and title.
                    ArkGIOUtils.adClick(SelectCourseFragment.appSelectGio + "-" + SelectCourseFragment.pageName + "-精品专题课", SelectCourseFragment.pageName, "", position.toString(), mSelectTopicAdapter!!.data[position].id.toString(), mSelectTopicAdapter!!.data[position].title, "考研", "其他")

                    HomeARouterTurn.goToSelectCourseTopicDetailActivity(BaseApplication.appContext,mSelectTopicAdapter!!.data[position].id)
                }
            } else {
                // This tag is one of the event types the LoginEventMessage handler below reacts
                // to, so the list redraws once login succeeds.
                LoginServiceARouter.getService().goToLoginActivity(requireContext(), "login_success_return_previous")
            }


        }
        mBinding.tvSelectTopicMore.clickWithTrigger {
            HomeARouterTurn.goToSelectCourseTopicListActivity(requireContext())
        }

    }

    /**
     * Safe to call before initView because the adapter is null-checked; every call also logs a
     * fresh impression for the new items.
     */
    fun setData(list: MutableList<SelectTopicCourse>) {
        selectTopicPageList.clear()
        selectTopicPageList.addAll(list)
        mSelectTopicAdapter?.setNewData(selectTopicPageList)
        gioTopic()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventMessage: RefUserInfo) {
        mSelectTopicAdapter?.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventMessage: LoginEventMessage) {
        QHLog.i("onEventMainThread", eventMessage.eventType)
        // Only these three login-state event types trigger a redraw; other types are just logged.
        if (eventMessage.eventType == "login_success_return_previous"
            || eventMessage.eventType == "logout_success"
            || eventMessage.eventType == "login_success_mine"
        ) {
            mSelectTopicAdapter?.notifyDataSetChanged()
        }
    }

    override fun initData() {
    }

    override fun initViewObservable() {
    }

    override fun onBindViewModel() = SelectCourseTopicModel::class.java


    /**
     * Logs a new impression each time the fragment becomes visible again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!isHidden) {
            gioTopic()
        }
    }

    /**
     * Builds three parallel comma-terminated strings: for two items with ids 7 and 9 titled A and
     * B this gives "0,1,", "7,9," and "A,B,". An empty list sends three empty strings.
     */
    fun gioTopic() {
        var position = ""
        var courseId = ""
        var subject = ""
        for (i in selectTopicPageList.indices) {
            position += "$i,"
            courseId += selectTopicPageList[i].id.toString() + ","
            subject += selectTopicPageList[i].title + ","
        }
        ArkGIOUtils.adShown(SelectCourseFragment.appSelectGio + "-" + SelectCourseFragment.pageName + "-精品专题课", SelectCourseFragment.pageName, position, courseId, subject)
    }
}
