/*
 * Shows a two-page question-and-answer list for one subject, with the user's own questions on page
 * 0 and the selected ones on page 1, plus a right-side drawer of filters. initView reads the
 * intent extras. When either subject id is missing, getQaSubjectList resolves both before
 * initFragment builds the pages. The drawer's radio groups only store isAnswer and sort; the query
 * button copies them into the visible fragment and reloads it. The submit button asks the server
 * for permission through isAuthor and IsAuthorObserver, and EventBus events received between
 * registration in initView and unregistration in onDestroy switch and reload pages.
 */
package com.obdevik.find

import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup

import com.alibaba.fastjson.JSONObject
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.base.view.BaseActivity
import com.obdevik.common.bean.event.GoQuestionListEvent
import com.obdevik.common.bean.qa.QuestionSubject
import com.obdevik.common.config.NetworkCommonApi
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.router.ArouterTurn
import com.obdevik.common.utils.clickWithTrigger
import com.obdevik.common.utils.RxUtils
import com.obdevik.common.utils.ScreenUtil
import com.obdevik.common.utils.qa.ArkQASpecialModel
import com.obdevik.common.utils.qa.IArkQASpecialView
import com.obdevik.find.adapter.ArkQAPagedapter
import com.obdevik.find.qa.qalist.ArkQAFragment
import com.obdevik.iqh_find_module.R
import com.obdevik.network.ArkNetWorkManager

import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.activity_ark_qa_list.*

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ArkQAListActivity : BaseActivity() {

    /**
     * Tab titles in page order; initFragment adds its fragments in the same order, so each title
     * matches its page.
     */
    val tabCourse = mutableListOf("我的问答", "精选问答")
    val mFragments: MutableList<ArkQAFragment> = ArrayList()
    /**
     * When true (the intent default), initView hides the title bar's right text; when false, it
     * shows it.
     */
    var isToList: Boolean = true
    /**
     * Time order passed to the fragments: 1 when the oldest-first radio is checked, 2 for
     * newest-first.
     */
    var sort: Int = 1
    var isAnswer: Int = 2//答疑状态 0:未解答 1:已解答 2:全部
    /**
     * Page shown once the pager is built; it defaults to 1, the second page.
     */
    var currentIndex: Int = 1
    /**
     * Subject id paired with oldId below; initView treats id 0 or an empty oldId as unknown and
     * looks both up.
     */
    var id = 0
    var oldId = ""
    var titleName: String = ""

    var mAdapter: ArkQAPagedapter? = null
    var mMyFragments: ArkQAFragment? = null
    var mSelectedFragments: ArkQAFragment? = null

    override fun getContentViewResId(): Int {
        return R.layout.activity_ark_qa_list
    }

    override fun initView() {
        super.initView()
        EventBus.getDefault().register(this)
        currentIndex = intent.getIntExtra("extra_find_list_index", 1)
        id = intent.getIntExtra("extra_find_list_id", 0)
        oldId = intent.getStringExtra("extra_find_list_old_id") ?: ""
        titleName = intent.getStringExtra("extra_find_list_title_name") ?: ""
        isToList = intent.getBooleanExtra("extra_find_list_is_tolist",true)

        this.title_bar.titleView.text = titleName
        this.title_bar.rightTextView.setTextColor(BaseApplication.application!!.resources.getColor(R.color.newColorPrimary))
            val leftMenuLayoutParams = this.right_drawer_layout.layoutParams
            // The drawer takes three quarters of the screen width, and the division happens first,
            // so a 1080 px screen gives 1080/4 = 270, times 3 = 810 px.
            leftMenuLayoutParams.width = ScreenUtil.getInstance(this).screenWidth / 4 * 3
        this.right_drawer_layout.layoutParams = leftMenuLayoutParams
        initOnClick()
        // The fragments need a complete id pair, so a missing one is resolved from the subject
        // list first, and initFragment is then called from that callback instead.
        if (id == 0||TextUtils.isEmpty(oldId)){
            getQaSubjectList()
        }else{
            initFragment()
        }
        if (isToList){
            this.title_bar.rightTextView.visibility = View.GONE
        }else{
            this.title_bar.rightTextView.visibility = View.VISIBLE
        }
    }

    fun initFragment() {
        mFragments.clear()
            // Type 1 and type 0 fragments are created for the same subject id, and both references
            // are kept so onClick and the event handler can reach each page directly.
            mSelectedFragments = ArouterTurn.goToArkQAFragment(this, 1, id) as ArkQAFragment
            mMyFragments = ArouterTurn.goToArkQAFragment(this, 0, id) as ArkQAFragment
            mFragments.add(mMyFragments!!)
            mFragments.add(mSelectedFragments!!)

        mAdapter = ArkQAPagedapter(mFragments, tabCourse, supportFragmentManager)
        this.vp_ark_qa.adapter = mAdapter
        this.tab_ark_qa.setViewPager(this.vp_ark_qa)
        this.vp_ark_qa.addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // On page 1 the filter button is hidden and submit is shown. On other pages the
                // filter button returns, and submit is hidden only for a logged-out user;
                // otherwise it keeps whatever visibility it had.
                if (position == 1) {
                    tv_ark_qa_select.visibility = View.INVISIBLE
                    iv_ark_qa_submit_question.visibility = View.VISIBLE
                } else {
                    tv_ark_qa_select.visibility = View.VISIBLE
                    if (!UserInfoHolder.isUserLogin()){
                        iv_ark_qa_submit_question.visibility = View.GONE
                    }
                }
            }

        })

        // The page listener is added before this, so a change of page here can update the buttons.
        vp_ark_qa.currentItem = currentIndex
    }

    override fun onTitleBarClick(clickId: Int) {
        super.onTitleBarClick(clickId)
        // Click id 4 opens the collect screen only for a logged-in user; anyone else is sent to
        // login and the method returns.
        if (clickId == 4){
            if (!UserInfoHolder.isUserLogin()) {//未登录跳转登录
                ArouterTurn.goToLoginActivity(this, "login_success_return_previous")
                return
            }
            ArouterTurn.goToCollectActivity(this)
        }
    }

    override fun onClick(clickId: Int?) {
        super.onClick(clickId)
        when (clickId) {
            R.id.tv_ark_qa_select -> {
                if (ark_drawer_layout.isDrawerOpen(right_drawer_layout)) {
                    ark_drawer_layout.closeDrawer(right_drawer_layout)
                } else {
                    ark_drawer_layout.openDrawer(right_drawer_layout)
                }
            }
            // Drawer filters take effect only here: the current page decides which fragment
            // receives isAnswer and sort before it reloads.
            R.id.tv_qa_query -> {
                ark_drawer_layout.closeDrawer(right_drawer_layout)
                if (vp_ark_qa.currentItem == GoQuestionListEvent.MY_QUESTION_TYPE) {
                    mMyFragments?.isAnswer = isAnswer
                    mMyFragments?.mSort = sort
                    mMyFragments?.reLoadData()
                } else {
                    mSelectedFragments?.isAnswer = isAnswer
                    mSelectedFragments?.mSort = sort
                    mSelectedFragments?.reLoadData()
                }
            }

            R.id.title_left_close_drawer -> {
                ark_drawer_layout.closeDrawer(right_drawer_layout)
            }
        }
    }

    fun initOnClick() {
        title_bar.setOnTitleBarClickListener(this)
        tv_ark_qa_select.setOnClickListener(this)
        iv_ark_qa_submit_question.clickWithTrigger {
            isAuthor(id,oldId)
        }
        tv_qa_query.setOnClickListener(this)
        title_left_close_drawer.setOnClickListener(this)

        // Values are chosen by the checked button's displayed text, so text that matches no branch
        // leaves isAnswer unchanged.
        rg_qa_sort_state.setOnCheckedChangeListener(object :RadioGroup.OnCheckedChangeListener{
            override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                val radio = findViewById<RadioButton>(group.checkedRadioButtonId)
                when(radio.text){
                    "全部"->isAnswer=2
                    "未解答"->isAnswer=0
                    "已解答"->isAnswer=1
                }
            }

        })

        rg_qa_sort_time.setOnCheckedChangeListener(object :RadioGroup.OnCheckedChangeListener{
            override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                val radio = findViewById<RadioButton>(group.checkedRadioButtonId)
                when(radio.text){
                    "时间从远到近"->sort=1
                    "时间从近到远"->sort=2
                }
            }

        })
    }


    /**
     * Asks the model for the subject list so the id or oldId missing from the intent can be filled
     * in before the pages are built.
     */
    fun getQaSubjectList(){
        val arkQASpecialModel = ArkQASpecialModel(object :IArkQASpecialView{
            override fun onGetQaSubjectListSuccess(result: List<QuestionSubject>?) {
                result?.let {
                    // Every subject matching either id overwrites both fields, so the last match
                    // wins; with no match, the intent values stay.
                    for (s in result) {
                        if (s.oldId==oldId||s.id==id) {
                            id = s.id
                            oldId=s.oldId
                        }
                    }
                }
                // This runs even when the result is null, so the pages are built with whatever ids
                // are already known.
                initFragment()
            }

            fun showLoadingView() {
                this@ArkQAListActivity.showLoadingView()
            }

            fun hideLoadingView() {
                this@ArkQAListActivity.hideLoadingView()
            }

        })
        arkQASpecialModel.getQaSubjectList()
    }


    /**
     * 提问权限
     */
    fun isAuthor(disciplineId:Int,oldDisciplineId:String){
        // Logged-out users go to login and no request is sent. Otherwise the loading view stays up
        // until IsAuthorObserver hides it on success or failure.
        if (!UserInfoHolder.isUserLogin()) {//未登录跳转登录
            ArouterTurn.goToLoginActivity(this, "login_success_return_previous")
            return
        }
        showLoadingView()
        val json = JSONObject()
        json["disciplineId"] = disciplineId
        json["oldDisciplineId"] = oldDisciplineId
        val requestBody = json.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
         // Each call subscribes with a new CompositeDisposable, and the observer carries both ids
         // forward so a granted check opens the add-question screen for the same subject.
         ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java).postClientVail(requestBody)
            .compose(RxUtils.applySchedulers())
            .subscribe(IsAuthorObserver(this,disciplineId,oldDisciplineId, CompositeDisposable()))
    }

    /**
     * Delivered on the main thread because it changes views. A null event is ignored, and the
     * chosen page reloads with the filter values its fragment already holds, not the drawer's
     * current ones.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoQuestionListEvent(evet: GoQuestionListEvent?){
        if (evet != null) {
            vp_ark_qa.currentItem = evet.index
            if (evet.index == GoQuestionListEvent.MY_QUESTION_TYPE) {
                mMyFragments?.reLoadData()
            } else {
                mSelectedFragments?.reLoadData()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initView so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this)
    }
}
