/*
 * Shows a user's collect folders for one model as tabs in a ViewPager, with one fragment per
 * folder. onCreate reads the ids from the intent, styles the tab indicator and text, and asks
 * TkCollectModel for the folder list. The observer set in initViewObservable then rebuilds the
 * fragments, titles and adapter in onCollectFolderSuccess. A CollectRefEvent triggers the same
 * reload, and mCurrentCollectFoldId, updated on page selection, lets the rebuilt pager reopen the
 * folder that was showing.
 */
package com.obdevik.tk.collect

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingActivity
import com.obdevik.common.bean.event.CollectRefEvent
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.tk.BR
import com.obdevik.tk.R
import com.obdevik.tk.adapter.ArkTkMainAdapter
import com.obdevik.tk.databinding.ActivityTkCollectListBinding
import com.obdevik.tk.dialog.TkCollectListDialog
import com.obdevik.tk.dialog.TkErrorSetDialog
import com.obdevik.tk.model.QuestionBankCollectFolder
import com.obdevik.tk.router.TkARouterTurn
import com.ixnotix.commonui.tab_expand.ext.toPx
import com.ixnotix.commonui.tab_expand.indicator.LinearIndicator
import com.ixnotix.commonui.tab_expand.text.BaseText
import androidx.fragment.app.Fragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 收藏夹列表
 */
class TkCollectListActivity : BaseMvvmDataBindingActivity<ActivityTkCollectListBinding, TkCollectModel>() {

    /**
     * Filled from the launching intent in onCreate; each defaults to 0 when its extra is absent,
     * and all four are copied onto every folder before its fragment is built.
     */
    var mModelId = 0
    var mProductId = 0
    var mUserProductId = 0
    var mBusinessLine = 0

    var mArkTkErrorTypeAdapter: ArkTkMainAdapter? = null
    /**
     * Fragments, titles and mUserCollectClassList are kept index-aligned: pager position i is
     * fragment i, title i and folder i.
     */
    var mTkErrorTypeListFragment: MutableList<Fragment> = mutableListOf()
    var mTkErrorTypeListTitle: MutableList<String> = mutableListOf()
    var mUserCollectClassList = mutableListOf<QuestionBankCollectFolder>()
    /**
     * Id of the folder on the selected page; 0 means no page has been selected yet, so a reload
     * keeps the pager's default position.
     */
    var mCurrentCollectFoldId = 0

    override fun onBindLayout() = R.layout.activity_tk_collect_list

    override fun onBindVariableId() = BR.viewModel

    override fun initData() {


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mModelId = this.intent.getIntExtra("EXTRA_FIND_TK_MODEL_ID",0)
        mProductId = this.intent.getIntExtra("EXTRA_FIND_TK_PRODUCT_ID",0)
        mUserProductId = this.intent.getIntExtra("EXTRA_FIND_TK_USER_PRODUCT_ID",0)
        mBusinessLine = this.intent.getIntExtra("EXTRA_FIND_TK_BUSINESS_LINE",0)
        mBinding.titleBarCollectList.setOnTitleBarClickListener(this)
        val indicator = LinearIndicator::class.java.newInstance()
        indicator.bindTabLayout(mBinding.tlArkCollectType)
        indicator
            .setWidth(toPx(16))
            .setHeight(toPx(4))
            .bind()

        val textConfig = BaseText::class.java.newInstance()
        textConfig.bindTabLayout(mBinding.tlArkCollectType)
        textConfig
            .setNormalTextBold(false)
            .setSelectTextBold(true)
            .setNormalTextSize(14f)
            .setSelectTextSize(14f)
            .bind()

        // Only page selection is handled: it records which folder is showing so a later reload can
        // return to it.
        mBinding.vpArkCollectType.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Indexing works because the adapter's pages and this list are built from the same
                // folder list in the same order.
                mCurrentCollectFoldId = mUserCollectClassList[position].id
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
        // Initial load; the result arrives through collectFolderLiveData and
        // onCollectFolderSuccess.
        mViewModel.getQuestionBankCollectFolderList(mModelId.toString())
    }

    override fun onTitleBarClick(clickId: Int) {
        super.onTitleBarClick(clickId)
        // Click id 3 opens the error-settings dialog; other ids are handled only by the base
        // class.
        if (clickId == 3) {
            with(TkErrorSetDialog(this)) {
                WindowShowInjector.dialogShow(this);
                show()
            }
        }
    }

    override fun initViewObservable() {
        observe(mViewModel.collectFolderLiveData, ::onCollectFolderSuccess)
    }

    /**
     * Runs on the main thread and sends the reload through the same observer as the first load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCollectRefEvent(collectRefEvent: CollectRefEvent) = mViewModel.getQuestionBankCollectFolderList(mModelId.toString())

    fun onCollectFolderSuccess(list : List<QuestionBankCollectFolder>) {
        //先清除所有列表数据
        mTkErrorTypeListFragment.clear()
        // All three lists are cleared before refilling so repeated loads replace the tabs instead
        // of appending to them.
        mTkErrorTypeListTitle.clear()
        mUserCollectClassList.clear()
        mUserCollectClassList.addAll(list)
        // Folders passed to the edit dialog: every folder except the one named 默认收藏夹.
        val list3 = mutableListOf<QuestionBankCollectFolder>()
        list.forEachIndexed { _, element ->
            element.businessLine = mBusinessLine
            // Writes onto the folder objects from the LiveData list, so each fragment receives the
            // intent's ids together with its folder.
            element.modeId = mModelId
            element.userProductId = mUserProductId
            element.productId = mProductId
            mTkErrorTypeListFragment.add(TkARouterTurn.goToArkTkCollectFragment(this, element))
            mTkErrorTypeListTitle.add(element.name)
            if(element.name != "默认收藏夹"){
                list3.add(element)
            }
        }
        // A new adapter replaces the old one on every load; setupWithViewPager then rebuilds the
        // tabs from its titles.
        mArkTkErrorTypeAdapter = ArkTkMainAdapter(
            mTkErrorTypeListFragment,
            mTkErrorTypeListTitle, supportFragmentManager
        )
        mBinding.vpArkCollectType.adapter = mArkTkErrorTypeAdapter
        mBinding.tlArkCollectType.setupWithViewPager(mBinding.vpArkCollectType)
        // The click handler is set again on each load, so the dialog receives the list3 built by
        // the latest load.
        mBinding.imgArkQuestionCollectHomeEdit.clickWithTrigger {
            with(TkCollectListDialog(this@TkCollectListActivity, QuestionBankCollectFolder.EDIT_COLLECT_TYPE,list3, mModelId, mBusinessLine)) {
                WindowShowInjector.dialogShow(this);
                show()
            }
        }
        // Example: folders with ids 5, 8, 9 and mCurrentCollectFoldId 8 give index 1; if that
        // folder is gone after the reload, index stays 0 and the first tab is shown.
        if (mCurrentCollectFoldId != 0){
            var index = 0
            mUserCollectClassList.forEachIndexed { i, o ->
                if (o.id == mCurrentCollectFoldId){
                    index = i
                }
            }
            mBinding.vpArkCollectType.currentItem = index
        }
    }

    override fun onBindViewModel() = TkCollectModel::class.java
}
