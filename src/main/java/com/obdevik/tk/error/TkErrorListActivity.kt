/*
 * Screen listing wrong questions. onCreate reads five integer ids from the launching intent and
 * then builds a tabbed ViewPager. The pager holds one fragment that TkARouterTurn creates from
 * those ids. Before the pager is attached, the tab strip gets a line indicator and text that turns
 * bold when selected. Title bar clicks come back through onTitleBarClick. The view model is
 * TkErrorModel, bound to the layout's viewModel variable, and this screen registers no observers.
 */
package com.obdevik.tk.error

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingActivity
import com.obdevik.tk.BR
import com.obdevik.tk.R
import com.obdevik.tk.adapter.ArkTkMainAdapter
import com.obdevik.tk.databinding.ActivityTkErrorListBinding
import com.obdevik.tk.dialog.TkErrorSetDialog
import com.obdevik.tk.router.TkARouterTurn
import com.ixnotix.commonui.tab_expand.ext.toPx
import com.ixnotix.commonui.tab_expand.indicator.BaseIndicator
import com.ixnotix.commonui.tab_expand.indicator.LinearIndicator
import com.ixnotix.commonui.tab_expand.text.BaseText

/**
 * tk题库其他：错题-全部类型
 */
class TkErrorListActivity : BaseMvvmDataBindingActivity<ActivityTkErrorListBinding, TkErrorModel>() {
    //id
    var mModeId = 0
    var mBusinessLine = 0

    /**
     * Like the other ids, this stays 0 when the intent does not carry it.
     */
    var mUserProductId = 0
    var mSkuId = 0
    var mProductId = 0


    /**
     * Kept in step with mTkErrorTypeListTitle: the fragment at index i is shown under the title at
     * index i.
     */
    var mTkErrorTypeListFragment = mutableListOf<Fragment>()
    var mTkErrorTypeListTitle = mutableListOf<String>()

    var mArkTkErrorTypeAdapter: ArkTkMainAdapter? = null

    override fun onBindLayout(): Int {
        return R.layout.activity_tk_error_list
    }

    override fun onBindVariableId(): Int {
        return BR.viewModel
    }

    override fun onBindViewModel(): Class<TkErrorModel> {
        return TkErrorModel::class.java
    }

    override fun enableToolbar(): Boolean {
        return false
    }

    override fun initData() {
    }

    override fun initViewObservable() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every id must be read before initTkErrorTypePager runs, because the fragment is built
        // from these values.
        mModeId = intent.getIntExtra("EXTRA_FIND_TK_MODEL_ID",0)
        mBusinessLine = intent.getIntExtra("EXTRA_FIND_TK_BUSINESS_LINE",0)
        mUserProductId = intent.getIntExtra("EXTRA_FIND_TK_USER_PRODUCT_ID",0)
        mSkuId = intent.getIntExtra("EXTRA_FIND_TK_USER_SKU_ID",0)
        mProductId = intent.getIntExtra("EXTRA_FIND_TK_PRODUCT_ID",0)

        // Title bar clicks are routed to onTitleBarClick below.
        mBinding!!.titleBarErrorList.setOnTitleBarClickListener(this)

        //题库ViewPager
        initTkErrorTypePager()
    }

    /**
     * 初始化ViewPager
     */
    private fun initTkErrorTypePager() {
        val tlArkErrorType: TabLayout = mBinding!!.tlArkErrorType
        // Both indicator and text are attached to the same TabLayout and only take effect once
        // bind() is called after their properties are set.
        val indicator: BaseIndicator = LinearIndicator::class.java.newInstance()
        indicator.bindTabLayout(tlArkErrorType)
        (indicator as LinearIndicator).apply {
            // The indicator is 20 by 4 units, turned into pixels by toPx.
            width = 20.toPx();
            height = 4.toPx();
            bind()
        }
        val text: BaseText = BaseText::class.java.newInstance()
        text.bindTabLayout(tlArkErrorType)
        text.apply {
            normalTextBold = false
            selectTextBold = true
            // Selected and unselected tabs share size 16, so selecting a tab only changes its
            // weight.
            normalTextSize = 16F
            selectTextSize = 16F
            bind()
        }

        // The pager has only one page, built from the five ids read in onCreate.
        mTkErrorTypeListFragment.add(TkARouterTurn.goToArkTkErrorFragment(this,mModeId,mBusinessLine,mUserProductId,mSkuId,mProductId))

        mTkErrorTypeListTitle.add("经济法基础")

        // The adapter takes the fragment and title lists together, so the two lists must be the
        // same length.
        mArkTkErrorTypeAdapter = ArkTkMainAdapter(
            mTkErrorTypeListFragment,
            mTkErrorTypeListTitle,
            supportFragmentManager
        )
        mBinding!!.vpArkErrorType.adapter = mArkTkErrorTypeAdapter
        // The adapter is set first because setupWithViewPager builds the tabs from the pager's
        // adapter.
        mBinding!!.tlArkErrorType.setupWithViewPager(mBinding!!.vpArkErrorType)
    }

    override fun onTitleBarClick(clickId: Int) {
        super.onTitleBarClick(clickId)
        when (clickId) {
            // Only click id 3 has handling of its own; every id is first passed to super.
            3 -> {
                val tkErrorSetDialog = TkErrorSetDialog(this)
                // Reports the dialog to the GrowingIO autotrack injector before it is shown.
                WindowShowInjector.dialogShow(tkErrorSetDialog)
                tkErrorSetDialog.show()
            }
        }
    }
}
