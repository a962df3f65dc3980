/*
 * Shows a tabbed question-bank home screen with one ViewPager page and one TabLayout tab per item
 * the view model returns. The id of the selected item is kept in mModelId and passed to every
 * screen opened from the "more" dialog. Requests start from initView, onHiddenChanged, login
 * events and ReferTkHome events, and the results come back through the observers registered in
 * initViewObservable. getQuestionBankHomeSelectSuccess rebuilds the pages and tabs, then picks the
 * page to show from isRefresh and mModelId, which must already be set. Separate overlays cover an
 * empty or logged-out list (clTkMainEmptyRoot) and a missing network (viewEmptyPage).
 */
package com.obdevik.tk

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.NetworkUtils
import com.ethanhua.skeleton.SkeletonScreen
import com.google.android.material.tabs.TabLayout
import com.growingio.android.sdk.collection.GrowingIO
import com.obdevik.common.basemvvm.WindowSize
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingFragment
import com.obdevik.common.bean.enumbean.tk.TkBusinessLineEnum
import com.obdevik.common.bean.event.LoginEventMessage
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.constants.KeyConstants
import com.obdevik.common.eventbus.ReferTkHome
import com.obdevik.common.iservice.LoginServiceARouter
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.common.ui.TkMainMoreDialog
import com.obdevik.common.utils.SpAppUtils
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.tk.adapter.ArkTkMainAdapter
import com.obdevik.tk.add.ArkTkAddActivity
import com.obdevik.tk.databinding.FragmentArkTkMainBinding
import com.obdevik.tk.dialog.TkMainSetDialog
import com.obdevik.tk.model.QuestionBankHomeAiAssistant
import com.obdevik.tk.model.QuestionBankHomeRefreshUserSet
import com.obdevik.tk.model.QuestionBankHomeSelect
import com.obdevik.tk.router.TkARouterTurn
import com.ixnotix.commonui.tab_expand.ext.toPx
import com.ixnotix.commonui.tab_expand.indicator.BaseIndicator
import com.ixnotix.commonui.tab_expand.indicator.LinearIndicator
import com.qh.tool.glide.loadImage
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ArkTkMainFragment : BaseMvvmDataBindingFragment<FragmentArkTkMainBinding, ArkTkMainModel>() {
    var mArkTkMainAdapter: ArkTkMainAdapter? = null
    /**
     * Id of the selected item, where 0 means none. It is set from arguments, from ReferTkHome, on
     * page selection and after each list load.
     */
    var mModelId: Int = 0
    var mTkMainMoreDialog: TkMainMoreDialog? = null
    var mQuestionBankSkeletonScreen: SkeletonScreen? = null
    var mTkListFragment: MutableList<Fragment> = mutableListOf()
    var mTkListTitle: MutableList<String> = mutableListOf()
    var mHomeSelectList: MutableList<QuestionBankHomeSelect> = mutableListOf()
    /**
     * When true, the next list load tries to reopen the page whose id equals mModelId. It is
     * cleared after every load.
     */
    var isRefresh = false
    /**
     * Position of the last selected tab. In onTabSelected it still holds the previous tab when
     * changeTabTextView runs, which is why that method can tell a real move apart.
     */
    var mPosition = 0
    /**
     * Set only by the settings item of the more dialog, so that getRefreshUserSet opens the
     * settings dialog for that request and not for other deliveries.
     */
    var isClickRefreshCount = false
    /**
     * Used until the server sends its own value through getRefreshUserSet.
     */
    var refreshCount = 5
    var mTkMainSetDialog: TkMainSetDialog? = null
    /**
     * Lets onHiddenChanged request the full list only the first time the fragment is shown.
     */
    var isHiddenChanged = true
    override fun onBindLayout(): Int {
        return R.layout.fragment_ark_tk_main
    }

    override fun onBindVariableId(): Int {
        return BR.viewModel
    }

    override fun onBindViewModel(): Class<ArkTkMainModel> {
        return ArkTkMainModel::class.java
    }

    fun enableToolbar(): Boolean {
        return false
    }

    override fun initView(view: View) {
        GrowingIO.getInstance().trackFragment(requireActivity(), this)
        if (arguments != null) {
            // A passed id should be reopened after the first load, so isRefresh is set as well.
            mModelId = requireArguments().getInt("EXTRA_FIND_TK_MODEL_ID", 0)
            isRefresh = true
        }
        mTkMainMoreDialog = TkMainMoreDialog(requireActivity(), mITkMainMoreDialog)
        var tlArkTkMainIndicator: BaseIndicator =
            LinearIndicator::class.java.newInstance() as LinearIndicator
        tlArkTkMainIndicator.bindTabLayout(mBinding.tlArkTkMain)
        (tlArkTkMainIndicator as LinearIndicator).setWidth_2(16.toPx())
            .setHeight_2(4.toPx())
            .bind()
        // Keeps mModelId in step with the visible page. This works because mHomeSelectList and the
        // adapter's pages are rebuilt together from the same result.
        mBinding.vpArkTkMain.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {

            }

            override fun onPageSelected(position: Int) {
                mModelId = mHomeSelectList[position].id
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // A logged-out user gets the empty state with a login button, and no list request is made.
        if (UserInfoHolder.isUserLogin()) {
            firstQuestionBank()
        } else {
            isShowEmpty(true)
        }
        showNetError()
        mViewModel.getIsShowAiAssistant()
    }

    override fun onWidthWindowSize(
        widthWindowSizeClass: WindowSize,
        heightWindowSizeClass: WindowSize,
    ) {
        super.onWidthWindowSize(widthWindowSizeClass, heightWindowSizeClass)
        // COMPACT width asks both dialogs for their compact size, while MEDIUM and EXPANDED ask
        // for the other size. Dialogs that are still null are skipped.
        when (widthWindowSizeClass) {
            WindowSize.COMPACT -> {
                mTkMainMoreDialog?.setTkMainMoreDialogSize(true)
                mTkMainSetDialog?.setTkMainSetDialogSize(true)
            }

            WindowSize.MEDIUM -> {
                mTkMainMoreDialog?.setTkMainMoreDialogSize(false)
                mTkMainSetDialog?.setTkMainSetDialogSize(false)
            }

            WindowSize.EXPANDED -> {
                mTkMainMoreDialog?.setTkMainMoreDialogSize(false)
                mTkMainSetDialog?.setTkMainSetDialogSize(false)
            }

            else -> {}
        }
    }

    override fun initData() {
        mBinding.imgArkTkMainMore.clickWithTrigger {
            mTkMainMoreDialog?.show()
            // The size is applied after show, from the current width class, so a dialog first
            // opened after a resize still matches the window.
            mTkMainMoreDialog?.setTkMainMoreDialogSize(widthWindowSizeClass == WindowSize.COMPACT)
        }
        mBinding.imgArkTkMainAdd.clickWithTrigger {
            startActivity(Intent(requireActivity(), ArkTkAddActivity::class.java))
        }
        mBinding.btnArkTkEmptyAddQuestion.clickWithTrigger {
            if (UserInfoHolder.isUserLogin()) {
                startActivity(Intent(requireActivity(), ArkTkAddActivity::class.java))
            } else {
                LoginServiceARouter.getService()
                    .goToLoginActivity(requireActivity(), "login_success_return_previous")
            }
        }
    }

    override fun initViewObservable() {
        observe(mViewModel.tkHomeSelectListLiveData, ::getQuestionBankHomeSelectSuccess)
        observe(mViewModel.refreshUserSetLiveData, ::getRefreshUserSet)
        observe(mViewModel.questionBankHomeAiAssistantLiveData, ::isShowAiAssistant)
    }

    /**
     * Styles a tab's custom view as selected (bold, 16sp) or unselected (14sp). It relies on the
     * views set up by getQuestionBankHomeSelectSuccess.
     */
    private fun changeTabTextView(tab: TabLayout.Tab, selected: Boolean) {
        val labelView: ImageView? = tab.customView?.findViewById(R.id.iv_tab_tk_label)
        val nameView: TextView? = tab.customView?.findViewById(R.id.tv_tab_tk_name)
        if (selected) {
            nameView?.paint?.isFakeBoldText = true
            nameView?.setTextColor(Color.parseColor("#ffff7f41"))
            nameView?.textSize = 16f
        } else {
            nameView?.paint?.isFakeBoldText = false
            nameView?.setTextColor(Color.parseColor("#ff333333"))
            nameView?.textSize = 14f
        }
        // Hide the tab's label once the user has moved to it and remember that it was seen
        if (labelView?.visibility == View.VISIBLE && mPosition != tab.position) {
            labelView.visibility = View.INVISIBLE
            // The key is the prefix plus the item id, so the "seen" flag is stored per item. On
            // the next rebuild, a stored true keeps that tab's label INVISIBLE.
            val id = mHomeSelectList[tab.position].id
            SpAppUtils.putBoolean(KeyConstants.SP_USER_IS_SHOW_MOCK_EXAM_TAB + id, true)
        }
    }

    /**
     * An empty result keeps the old tabs and pages but still shows the empty overlay below.
     */
    fun getQuestionBankHomeSelectSuccess(result: List<QuestionBankHomeSelect>) {
        if (result.isNotEmpty()) {
            mTkListFragment.clear()
            mTkListTitle.clear()
            mHomeSelectList.clear()
            mHomeSelectList.addAll(result)
            for (index in result.indices) {
                val mTkSubjectFragment = TkARouterTurn.goToArkTkSubjectFragment(
                    requireContext(),
                    result[index]
                )
                mTkListFragment.add(mTkSubjectFragment)
                mTkListTitle.add(
                    result[index].name
                )
            }
            // A new adapter is built on every load, over the freshly filled fragment and title
            // lists.
            mArkTkMainAdapter = ArkTkMainAdapter(mTkListFragment, mTkListTitle, childFragmentManager)
            mBinding.vpArkTkMain.adapter = mArkTkMainAdapter
            mBinding.tlArkTkMain.setupWithViewPager(mBinding.vpArkTkMain)
            for (i in 0 until mBinding.tlArkTkMain.tabCount) {
                val tab = mBinding.tlArkTkMain.getTabAt(i)
                // Each tab gets a custom view. The !! calls assume layout_tk_table contains both
                // the label and the name views.
                tab?.setCustomView(R.layout.layout_tk_table)
                val label = tab?.customView?.findViewById<ImageView>(R.id.iv_tab_tk_label)!!
                val name = tab.customView?.findViewById<TextView>(R.id.tv_tab_tk_name)!!
                name.text = mTkListTitle[i]
                // Only items with flag 1 can show the label, and only until the tab has been
                // visited once.
                if (mHomeSelectList[i].flag == 1) {
                    label.visibility =
                        if (SpAppUtils.getBoolean(KeyConstants.SP_USER_IS_SHOW_MOCK_EXAM_TAB + mHomeSelectList[i].id, false)) View.INVISIBLE else View.VISIBLE
                } else {
                    label.visibility = View.INVISIBLE
                }
            }
            // The listener is attached after the tabs already exist, so it gets no call for the
            // first selection. That is why tab 0 is styled by hand below.
            mBinding.tlArkTkMain.setOnTabSelectedListener(object :
                TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    if (tab != null) {
                        changeTabTextView(tab, true)
                        mPosition = tab.position
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    if (tab != null) changeTabTextView(tab, false)
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
            changeTabTextView(mBinding.tlArkTkMain.getTabAt(0)!!, true)

            // Keeps up to three pages on each side of the current one alive.
            mBinding.vpArkTkMain.offscreenPageLimit = 3
            // Example: ids are [4, 9, 15] and mModelId is 9, so index becomes 1 and the pager
            // moves to page 1. If mModelId were 20, there is no match and mModelId falls back to
            // 4. If ids repeat, the last match wins.
            if (isRefresh && mModelId != 0) {
                var index = -1
                for (card in result.indices) {
                    if (result[card].id == mModelId) {
                        index = card
                    }
                }
                if (index != -1) {
                    mBinding.vpArkTkMain.currentItem = index
                } else {
                    mModelId = result[0].id
                }
            } else {
                mModelId = result[0].id
            }
        }
        // This runs for empty results too, so a pending reselection never carries over to a later
        // load.
        isRefresh = false
        isShowEmpty(result.isEmpty())

        showNetError()
    }

    /**
     * The entry is visible only when isShowAI is 1. On click, a logged-in user opens jumpUrl in
     * the shared web view; otherwise the login screen opens and returns here afterwards.
     */
    fun isShowAiAssistant(questionBankHomeAiAssistant: QuestionBankHomeAiAssistant) {
        if (questionBankHomeAiAssistant.isShowAI == 1) {
            mBinding.llHomeAiAssistant.visibility = View.VISIBLE
            mBinding.icHomeAiAssistant.loadImage(
                requireContext(),
                questionBankHomeAiAssistant.iconUrl,
                R.mipmap.iqh_placeholder_200x200
            )
            // The click handler is set again on each delivery, so it always uses the latest
            // jumpUrl.
            mBinding.llHomeAiAssistant.clickWithTrigger {
                if (UserInfoHolder.isUserLogin()) {
                    WebServiceARouterTurn.getWebService().goToCommonWebviewActivity(
                        requireContext(),
                        "示例考研助手",
                        questionBankHomeAiAssistant.jumpUrl
                    )
                } else {
                    LoginServiceARouter.getService()
                        .goToLoginActivity(requireActivity(), "login_success_return_previous")
                }
            }
        } else {
            mBinding.llHomeAiAssistant.visibility = View.GONE
        }
    }

    /**
     * A null result is ignored. refreshCount is updated on every delivery, but the dialog opens
     * only when the settings item started the request.
     */
    fun getRefreshUserSet(result: QuestionBankHomeRefreshUserSet?) {
        if (result != null) {
            refreshCount = result.refreshCount
            if (isClickRefreshCount) {
                // A new dialog is created each time and stored in the field, so later width
                // changes in onWidthWindowSize resize it.
                mTkMainSetDialog = TkMainSetDialog(requireActivity())
                mTkMainSetDialog?.show()
                mTkMainSetDialog?.setRefreshCountUi(refreshCount)
                mTkMainSetDialog!!.setTkMainSetDialogSize(widthWindowSizeClass == WindowSize.COMPACT)
                isClickRefreshCount = false
            }
        }
    }

    /**
     * Marks the home page active and requests the item list. The result arrives in
     * getQuestionBankHomeSelectSuccess.
     */
    fun firstQuestionBank() {
        mViewModel.postActiveHomePage()
        mViewModel.questionBankHomeList()
    }

    /**
     * The button text depends on the login state: logged-in users get the add-bank text and others
     * get the login text. The click handler in initData makes the same split.
     */
    fun isShowEmpty(isShowEmpty: Boolean) {
        if (isShowEmpty) {
            mBinding.clTkMainEmptyRoot.visibility = View.VISIBLE
            mBinding.btnArkTkEmptyAddQuestion.text =
                if (UserInfoHolder.isUserLogin()) "添加题库" else "立即登录"
        } else {
            mBinding.clTkMainEmptyRoot.visibility = View.GONE
        }
    }

    /**
     * Created when the field is initialised and handed to the more dialog in initView. Each
     * destination gets the current mModelId and the main business line type.
     */
    var mITkMainMoreDialog: TkMainMoreDialog.ITkMainMoreListener =
        object : TkMainMoreDialog.ITkMainMoreListener {
            override fun onMoreDialogSet() {
                isClickRefreshCount = true
                mViewModel.getQuestionBankHomeRefreshUserSetting()
            }

            override fun onMoreDialogError() {
                TkARouterTurn.goToTkErrorListActivity(
                    requireActivity(),
                    mModelId,
                    TkBusinessLineEnum.TK_BUSINESS_MAIN.type
                )
            }

            override fun onMoreDialogQuestionRecord() {
                TkARouterTurn.goToArkRecordQuestionActivity(
                    requireActivity(),
                    mModelId,
                    TkBusinessLineEnum.TK_BUSINESS_MAIN.type
                )
            }

            override fun onMoreDialogCollect() {
                TkARouterTurn.goToTkCollectListActivity(
                    requireActivity(),
                    mModelId,
                    TkBusinessLineEnum.TK_BUSINESS_MAIN.type
                )
            }

            override fun onMoreDialogNot() {
                TkARouterTurn.goToTkQuestionBankNoteActivity(
                    requireActivity(),
                    mModelId,
                    TkBusinessLineEnum.TK_BUSINESS_MAIN.type
                )
            }

            override fun onMoreDialogDismiss() {

            }
        }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(referTkHome: ReferTkHome) {
        // The id is replaced only when the event asks for it. isRefresh is set either way, so the
        // reload still tries to reopen whatever mModelId holds.
        if (referTkHome.isRefresh) {
            mModelId = referTkHome.tableId
        }
        isRefresh = true
        mViewModel.questionBankHomeList()
        mViewModel.getIsShowAiAssistant()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventMessage: LoginEventMessage) {
        // Any login event reloads the list if a user is logged in. A logout shows the empty state
        // but leaves the existing tabs in place.
        if (UserInfoHolder.isUserLogin()) {
            firstQuestionBank()
        }
        if (eventMessage.eventType == "logout_success") {
            isShowEmpty(true)
        }
    }

    /**
     * When offline, the overlay's retry button repeats the requests of firstQuestionBank for a
     * logged-in user, or shows the login empty state otherwise. When online, the overlay is
     * hidden.
     */
    fun showNetError() {
        if (!NetworkUtils.isConnected()) {
            mBinding.viewEmptyPage.visibility = View.VISIBLE
            mBinding.viewEmptyPage
                .setEmpytText(resources.getString(R.string.net_fail_message))
                .setBtnVisiable(View.VISIBLE)
                .setBtnCallback {
                    if (UserInfoHolder.isUserLogin()) {
                        mViewModel.postActiveHomePage()
                        mViewModel.questionBankHomeList()
                    } else {
                        isShowEmpty(true)
                    }
                }
        } else {
            mBinding.viewEmptyPage.visibility = View.GONE
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            if (UserInfoHolder.isUserLogin()) {
                mViewModel.postActiveHomePage()
                // Quick links are requested for mModelId only once tabs exist. The full list is
                // requested only on the first show, as governed by isHiddenChanged.
                if (mTkListFragment.size > 0) {
                    mViewModel.postQuestionBankHomeQuickLinkList(mModelId)
                }
                if (isHiddenChanged) {
                    mViewModel.questionBankHomeList()
                    isHiddenChanged = false
                }
            } else {
                isShowEmpty(true)
            }
            showNetError()
            mViewModel.getIsShowAiAssistant()
        }
    }
}
