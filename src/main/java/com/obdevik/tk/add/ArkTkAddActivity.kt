/*
 * Screen where the user builds and orders their chosen question banks. onCreate starts two loads
 * through ArkTkAddModel: the chosen list, and the category list fetched with id 0. Results come
 * back through the LiveData observers registered in initViewObservable. The isOnClickSelect flag
 * decides whether a category-list result refills the lower list or opens TkMainAddDialog.
 * mSelectQuestionList is shared by reference with the upper adapter and the dialog, so it is only
 * changed in place. A successful save finishes the activity, and onDestroy then posts ReferTkHome.
 */
package com.obdevik.tk.add

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.obdevik.common.basemvvm.WindowSize
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingActivity
import com.obdevik.common.eventbus.ReferTkHome
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.tk.BR
import com.obdevik.tk.R
import com.obdevik.tk.adapter.ArkTkNoSelectQuestionAdapter
import com.obdevik.tk.adapter.ArkTkSelectQuestionAdapter
import com.obdevik.tk.databinding.ActivityArkTkAddBinding
import com.obdevik.tk.dialog.TkMainAddDialog
import com.obdevik.tk.model.QuestionBankHomeSelectSubject
import com.obdevik.tk.model.QuestionBankHomeUserSubject
import com.obdevik.tk.view.ToucheCallBack
import org.greenrobot.eventbus.EventBus

/**
 * 添加题库
 */
class ArkTkAddActivity : BaseMvvmDataBindingActivity<ActivityArkTkAddBinding, ArkTkAddModel>() {
    /** 已选择适配器*/
    var mArkTkSelectQuestionAdapter: ArkTkSelectQuestionAdapter? = null
    /***  未选择题库适配器 */
    var mArkTkNoSelectQuestionAdapter: ArkTkNoSelectQuestionAdapter? = null
    /**
     * The same instance is given to the upper adapter through setNewData and to each dialog, so it
     * is cleared and refilled rather than reassigned; a new list would not reach the adapter.
     */
    var mSelectQuestionList: MutableList<QuestionBankHomeUserSubject> = mutableListOf()
    /**
     * Shared with the lower adapter in the same way, and also indexed by the item-click handler.
     */
    var mNoSelectQuestionList: MutableList<QuestionBankHomeSelectSubject> = mutableListOf()
    /**
     * Set only by a category tap, so the next result of getUserSubjectListSuccess opens a dialog
     * instead of replacing the lower list.
     */
    var isOnClickSelect = false
    var itemTouchHelper: ToucheCallBack? = null
    /**
     * Kept so that onWidthWindowSize can resize the dialog that is showing; it is replaced each
     * time a new dialog is built.
     */
    var mTkMainAddDialog: TkMainAddDialog? = null
    override fun enableToolbar(): Boolean = false
    override fun onBindLayout(): Int = R.layout.activity_ark_tk_add

    override fun onBindVariableId(): Int = BR.viewModel

    override fun onBindViewModel(): Class<ArkTkAddModel> = ArkTkAddModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Phones are locked to portrait, while tablets keep free rotation.
        if (!isTablet()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // Sent with isOnClickSelect still false, so this result fills the lower category list.
        mViewModel.getQuestionBankUserSubjectList(0)
        mViewModel.getQuestionBankUserSubjectChoiceList()
    }

    override fun initData() {
        mBinding.titleBarTkAdd.setOnTitleBarClickListener(this)
        mArkTkSelectQuestionAdapter = ArkTkSelectQuestionAdapter(object : ArkTkSelectQuestionAdapter.IArkTkSelectQuestionRemove {
            override fun onArkTkSelectQuestionRemove() {
                setSelectQuestionList()
            }
        })
        mArkTkNoSelectQuestionAdapter = ArkTkNoSelectQuestionAdapter()

        mBinding.rcvTkAddSelectTkList.layoutManager = LinearLayoutManager(this)
        mBinding.rcvTkAddSelectTkList.adapter = mArkTkSelectQuestionAdapter
        mBinding.rcvTkAddNoSelectTkList.layoutManager = LinearLayoutManager(this)
        mBinding.rcvTkAddNoSelectTkList.adapter = mArkTkNoSelectQuestionAdapter

        // An empty chosen list sends nothing; setSelectQuestionList also greys the button in that
        // case.
        mBinding.btnTkAddSave.clickWithTrigger {
            if (mSelectQuestionList.size > 0) {
                mViewModel.postQuestionBankUserSubject(mSelectQuestionList)
            }
        }
        mArkTkSelectQuestionAdapter?.setNewData(mSelectQuestionList)
        //调用ItemTouchHelper
        itemTouchHelper = ToucheCallBack(mArkTkSelectQuestionAdapter!! as ToucheCallBack.IItemHelper)
        // This local name shadows the field; the field keeps the callback and the local keeps the
        // helper.
        val itemTouchHelper = ItemTouchHelper(itemTouchHelper!!)
        //为recyclerView绑定itemTouchHelper
        itemTouchHelper.attachToRecyclerView(mBinding.rcvTkAddSelectTkList)

        mArkTkNoSelectQuestionAdapter?.setNewData(mNoSelectQuestionList)

        // The index i points into mNoSelectQuestionList, which is the list this adapter shows.
        mArkTkNoSelectQuestionAdapter?.setOnItemClickListener { _, _, i ->
            //点击某一项，添加题库列表，判断题库数量
            mViewModel.getQuestionBankUserSubjectList(mNoSelectQuestionList[i].id)
            isOnClickSelect = true

        }
        setSelectQuestionList()
    }

    /**
     * Runs after every change to the chosen list, including removals reported by the upper
     * adapter. It shows the group and uses the orange button only when at least one bank is
     * chosen.
     */
    fun setSelectQuestionList() {
        if (mSelectQuestionList.size > 0) {
            mBinding.groupTkAddSelectTk.visibility = View.VISIBLE
            mBinding.btnTkAddSave.background = ContextCompat.getDrawable(this, R.drawable.shape_solid_ffff7f41_corner_25)
            mBinding.btnTkAddSave.setTextColor(ContextCompat.getColor(this, R.color.white))
        } else {
            mBinding.groupTkAddSelectTk.visibility = View.GONE
            mBinding.btnTkAddSave.setTextColor(ContextCompat.getColor(this, R.color.white))
            mBinding.btnTkAddSave.background = ContextCompat.getDrawable(this, R.drawable.shape_solid_gery_corner_25)
        }
    }

    override fun initViewObservable() {
        observe(mViewModel.userSubjectListLiveData, this::getUserSubjectListSuccess)
        observe(mViewModel.homeUserSelectListLiveData, this::getUserSubjectChoiceListSuccess)
        observe(mViewModel.saveSelectSuccessLiveData, this::saveSelectSuccess)
    }

    fun saveSelectSuccess(it: Boolean) {
        if (it) {
            finish()
        }
    }

    /**
     * A dialog that has not been created yet is skipped; COMPACT gets the compact size and MEDIUM
     * or EXPANDED the wide one.
     */
    override fun onWidthWindowSize(widthWindowSizeClass: WindowSize?, heightWindowSizeClass: WindowSize) {
        super.onWidthWindowSize(widthWindowSizeClass, heightWindowSizeClass)
        when(widthWindowSizeClass) {
            WindowSize.COMPACT -> {
                mTkMainAddDialog?.setTkMainAddDialogSize(true)

            }
            WindowSize.EXPANDED, WindowSize.MEDIUM -> {
                mTkMainAddDialog?.setTkMainAddDialogSize(false)

            }else -> {}
        }
    }
    /** 获取题库列表 */
    fun getUserSubjectListSuccess(result: List<QuestionBankHomeSelectSubject>) {
        // The same LiveData serves both the startup load and category taps, so the flag picks the
        // route.
        if (isOnClickSelect) {
            if (result.isEmpty()) {
                ArkToastUtils.showToast("可选题库为空~")
                return
            }
            val dialog = TkMainAddDialog(this, result, mSelectQuestionList, object : TkMainAddDialog.ITkMainAddDialogListener {
                override fun onAddQuestionListener(addSubjectClassList: List<QuestionBankHomeUserSubject>) {
                    // Sort is renumbered in the order the dialog returns; for example, three banks
                    // get sort values 0, 1 and 2.
                    var  sortSize = addSubjectClassList.size
                       for (index in 0 until sortSize) {
                       addSubjectClassList[index].sort = index
                   }
                    // Cleared and refilled in place so that the adapter's reference stays valid.
                    mSelectQuestionList.clear()
                    mSelectQuestionList.addAll(addSubjectClassList)
                    mArkTkSelectQuestionAdapter?.notifyDataSetChanged()
                    setSelectQuestionList()
                    mTkMainAddDialog?.dismiss()
                }
            })
            mTkMainAddDialog = dialog

            WindowShowInjector.dialogShow(dialog);

            dialog.show()
            // The size is applied after show, using the width class current at that moment.
            mTkMainAddDialog?.setTkMainAddDialogSize(widthWindowSizeClass == WindowSize.COMPACT)

        } else {
            mNoSelectQuestionList.clear()
            mNoSelectQuestionList.addAll(result)
            mArkTkNoSelectQuestionAdapter?.notifyDataSetChanged()
        }
        // Resets the flag so that a later load is treated as a list refresh.
        isOnClickSelect = false
    }

    /** 查询已选题库列表 */
    fun getUserSubjectChoiceListSuccess(result: List<QuestionBankHomeUserSubject>) {
        // The server's chosen list replaces whatever is held locally.
        mSelectQuestionList.clear()
        mSelectQuestionList.addAll(result)
        mArkTkSelectQuestionAdapter?.notifyDataSetChanged()
        setSelectQuestionList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posted on every destroy, whether or not the list was saved.
        EventBus.getDefault().post(ReferTkHome())
    }
}
