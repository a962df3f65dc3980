/*
 * Shows the courses whose videos have been downloaded, lets the user open one, and deletes a
 * course's videos either from a row's swipe menu or from rows selected in a manage mode. Each
 * resume and each ArkDownloadRefresh event runs refreshData, which asks the view model for the
 * course list. The list arrives through the observed LiveData in getDownLoadAllCourse, which
 * copies it into listdata, the one list shared with the adapter, and switches between the empty
 * and filled layouts. Selection lives on each bean's isCheck flag, and isDownLoad derives both
 * "anything checked" and isCheckAll from those flags. Several methods dereference the adapter with
 * !!, so the adapter built in initListener has to exist before data or clicks arrive.
 */
package com.obdevik.ccvideo.download.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.growingio.android.sdk.autotrack.inject.ViewClickInjector
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.obdevik.ccvideo.BR
import com.obdevik.ccvideo.R
import com.obdevik.ccvideo.databinding.ActivityDownLoadMainBinding
import com.obdevik.ccvideo.download.DownloadViewModel
import com.obdevik.ccvideo.download.bean.ArkCourseInfoDownloadBean
import com.obdevik.ccvideo.download.bean.ArkDownloadRefresh
import com.obdevik.ccvideo.download.finished.ArkDownloadedManagerActivity
import com.obdevik.common.utils.ArkSDCardUtils
import com.talrivel.qh.utils.SpaceItemDecoration
import com.obdevik.ccvideo.download.video.ArkVideoDownloadDao
import com.obdevik.ccvideo.download.video.ArkVideoDownloadInfo
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingActivity
import com.obdevik.common.db.StudyProgressDbHelper
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.DensityUtils
import com.obdevik.common.utils.FileSizeUtils
import com.obdevik.common.utils.ext.dp2Px
import com.ixnotix.commonui.dialog.TwoButtonDialog
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 下载缓存管理界面
 */
class ArkDownLoadMainActivity : BaseMvvmDataBindingActivity<ActivityDownLoadMainBinding, DownloadViewModel>() {

    // 全部下载管理adapter
    var downloadMainPackageAdapter: ArkDownloadMainPackageAdapter? = null

    // 是否管理
    var isManager = false

    /**
     * Derived state: isDownLoad overwrites it on every call, so it is true only when the list is
     * non-empty and every bean is checked.
     */
    var isCheckAll = false // 是否全选

    /**
     * Refilled with the in-progress download list on each refreshData.
     */
    private var listVideos: List<ArkVideoDownloadInfo>? = null

    // 管理显示所有课程
    var listdata: MutableList<ArkCourseInfoDownloadBean> = arrayListOf()

    /**
     * Gives every row one right-side delete button, 60 dp wide and as tall as the row.
     */
    private val swipeMenuCreator: SwipeMenuCreator =
        SwipeMenuCreator { _, rightMenu, _ ->
            val deleteItem = SwipeMenuItem(this)
                .setImage(R.mipmap.ic_msg_del)
                .setWidth(DensityUtils.dp2px(this, 60f))
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            rightMenu.addMenuItem(deleteItem)
        }

    /**
     * Handles the swipe delete button; the position is checked against listdata so that a position
     * outside the list shows no dialog.
     */
    private val mMenuItemClickListener =
        OnItemMenuClickListener { bridge, position ->
            // 先关闭菜单
            bridge.closeMenu()
            // 右侧菜单
            if (bridge.direction == -1) {
                if (position >= 0 && position < listdata.size) {
                    val deleteBean = listdata[position]
                    deleteDialog(deleteBean, position)
                }
            }
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 同步学习进度
        StudyProgressDbHelper.synchronousCourseLearnProgress()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every return to the screen, so changes made while away show up here.
        refreshData()
    }

    override fun onBindLayout(): Int {
        return R.layout.activity_down_load_main
    }

    override fun initViewObservable() {
        // Each new value of the course LiveData is routed to getDownLoadAllCourse.
        observe(mViewModel.listCourseInfoLiveData, ::getDownLoadAllCourse)
    }

    override fun initData() {

    }


    override fun onBindViewModel(): Class<DownloadViewModel> {
        return DownloadViewModel::class.java
    }

    override fun onBindVariableId(): Int {
        return BR._all
    }

    /**
     * Replaces listdata's contents but keeps the reference; an empty result leaves listdata empty,
     * and initLayout then shows the empty placeholder.
     */
    fun getDownLoadAllCourse(listCourseInfos: List<ArkCourseInfoDownloadBean>) {
        listdata.clear()
        if (!listCourseInfos.isNullOrEmpty()) {
            listdata.addAll(listCourseInfos)
        }
        downloadMainPackageAdapter!!.notifyDataSetChanged()
        initLayout()
    }

    fun refreshData() {
        mViewModel.getFinishAllCourse()
        listVideos = ArkVideoDownloadDao.getDownloadingList()
        // Runs against the current listdata because the view model's result arrives later through
        // getDownLoadAllCourse, which calls initLayout again.
        initLayout()
    }

    /**
     * A non-empty list shows the downloaded area and updates the size line; an empty one shows
     * only the empty placeholder.
     */
    fun initLayout() {
        if (!listdata.isNullOrEmpty()) {
            // 有数据
            initCacheSize()
            mBinding.layoutEmptyDownloadMain.visibility = View.GONE
            mBinding.rlDownloadMainDownloaded.visibility = View.VISIBLE

        } else {
            mBinding.layoutEmptyDownloadMain.visibility = View.VISIBLE
            mBinding.rlDownloadMainDownloaded.visibility = View.GONE
        }

    }

    override fun initListener() {
        super.initListener()

        // 增加右滑删除
        mBinding.rlvDownloadMainFinished.setSwipeMenuCreator(swipeMenuCreator)
        mBinding.rlvDownloadMainFinished.setOnItemMenuClickListener(mMenuItemClickListener)

        downloadMainPackageAdapter = ArkDownloadMainPackageAdapter(
            R.layout.item_download_main_package, listdata
        )
        mBinding.rlvDownloadMainFinished.layoutManager = LinearLayoutManager(this)
        mBinding.rlvDownloadMainFinished.addItemDecoration(
            SpaceItemDecoration(8f.dp2Px().toInt())
        )
        mBinding.rlvDownloadMainFinished.adapter = downloadMainPackageAdapter

        mBinding.titleBarDownloadMain.setOnTitleBarClickListener(this)

        mBinding.tvDownloadMainDeleteTitle.setOnClickListener {
            ViewClickInjector.viewOnClick(null, it)
            setCheckAll()
        }

        mBinding.tvDownloadMainDelete.setOnClickListener {
            ViewClickInjector.viewOnClick(null, it)
            if (isDownLoad()) {
                deleteSelectDialog()
            } else {
                ArkToastUtils.showToast("没有选中删除课程~")
            }
        }

        mBinding.tvDownloadMainManager.setOnClickListener {
            ViewClickInjector.viewOnClick(null, it)
            onDownloadMainManager()
        }

        downloadMainPackageAdapter!!.setOnDownloadMainSelectListener(object :
            ArkDownloadMainPackageAdapter.OnDownloadMainSelectListener {
            override fun onCheck() {
                setDownLoadOnClick()
            }
        })

        // In manage mode a tap toggles that row's check and restyles the delete bar; otherwise it
        // opens the course's downloaded videos unless the course has expired.
        downloadMainPackageAdapter!!.setOnItemClickListener { _, _, position ->
            if (position >= 0 && position < listdata.size) {
                if (isManager) {
                    listdata[position].isCheck = !listdata[position].isCheck
                    downloadMainPackageAdapter?.notifyItemChanged(position)
                    setDownLoadOnClick()
                } else {
                    val data = listdata[position]
                    if (data != null) {
                        // A courseExpiredTime of 0 never blocks; for example, an expiry of 1000
                        // with the clock at 2000 shows the toast instead of opening the course.
                        if (System.currentTimeMillis() >= data.courseExpiredTime && data.courseExpiredTime != 0L) {
                            ArkToastUtils.showToast("该产品已过有效期，无法观看课程缓存")
                        } else {
                            startActivity(
                                Intent(this, ArkDownloadedManagerActivity::class.java)
                                    .putExtra("course_name", data.courseName)
                                    .putExtra("course_id", data.id)
                                    .putExtra("curriculum_id", data.productCurriculumId)
                            )
                        }

                    }
                }
            }
        }
    }

    /**
     * Toggles manage mode; leaving it resets isCheckAll and clears every bean's check, so the next
     * entry starts with nothing selected.
     */
    fun onDownloadMainManager() {
        isManager = !isManager
        if (isManager) {
            mBinding.tvDownloadMainManager.text = "取消"

            mBinding.rlDownloadMainDeleteBottom.visibility = View.VISIBLE

            downloadMainPackageAdapter!!.isSelect = true
            downloadMainPackageAdapter!!.notifyDataSetChanged()
        } else {
            isCheckAll = false
            mBinding.tvDownloadMainManager.text = "管理"

            mBinding.rlDownloadMainDeleteBottom.visibility = View.GONE
            downloadMainPackageAdapter!!.isSelect = false
            for (i in listdata.indices) {
                val dataBean = listdata[i]
                dataBean.isCheck = false
            }
            downloadMainPackageAdapter!!.notifyDataSetChanged()
        }
    }


    /**
     * 选中数据
     */
    fun setCheckAll() {
        // Sets every row to the opposite of isCheckAll: with all three rows checked, isCheckAll is
        // true and all become unchecked; with any row unchecked, all become checked.
        // setDownLoadOnClick then recomputes isCheckAll through isDownLoad.
        for (i in listdata.indices) {
            val dataBean = listdata[i]
            dataBean.isCheck = !isCheckAll
        }
        downloadMainPackageAdapter?.notifyDataSetChanged()
        setDownLoadOnClick()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshPageUI(messageEvent: ArkDownloadRefresh) {
        refreshData()
    }

    /**
     * Adds the sizes of the listed courses, so 300 MB plus 200 MB formats as 500 MB used. The
     * available figure is the sum of the two free-space values from ArkSDCardUtils.
     */
    fun initCacheSize() {
        var fileSize = 0L
        for (download in listdata) {
            fileSize += download.size
        }
        val fileSizeStr = FileSizeUtils.formatSize(fileSize)

        val memorySize: Long = (ArkSDCardUtils.getAvailableExternalMemorySize()
                + ArkSDCardUtils.getMoveSDCardExternalMemorySize()
                )
        val numText = FileSizeUtils.formatSize(memorySize)
        mBinding.tvDownloadMainContent.text = "已用$fileSizeStr/可用$numText"
    }

    /**
     * 删除弹窗
     */
    private fun deleteDialog(deleteBean: ArkCourseInfoDownloadBean, position: Int) {
        val dialog = TwoButtonDialog(this)
        dialog.setContent("确认删除吗")
        dialog.setOnClickListener(object : TwoButtonDialog.OnClickListener {
            override fun onCancel() {
                dialog.cancel()
            }

            override fun onConfirm() {
                dialog.cancel()
                // Removes the course's videos from the download store before dropping the bean
                // from the list.
                ArkVideoDownloadDao.deleteVideosByCourseId(deleteBean.id)
                listdata.remove(deleteBean)
                downloadMainPackageAdapter!!.notifyDataSetChanged()
                // Removing the last course triggers a reload, which leads to the empty layout
                // being shown.
                if (listdata.size == 0) {
                    refreshData()
                }
                // Forcing true before the toggle makes manage mode end and all checks clear,
                // whatever mode the swipe happened in.
                isManager = true
                onDownloadMainManager()
            }
        })
        WindowShowInjector.dialogShow(dialog)
        dialog.show()
    }

    /**
     * 选中的删除弹窗
     */
    private fun deleteSelectDialog() {
        val dialog = TwoButtonDialog(this)
        dialog.setContent("确认删除选中课程吗")
        dialog.setOnClickListener(object : TwoButtonDialog.OnClickListener {
            override fun onCancel() {
                dialog.cancel()
            }

            override fun onConfirm() {
                dialog.cancel()
                // Deletes by course id for each checked bean. listdata itself changes only when
                // refreshData's reload arrives through getDownLoadAllCourse.
                for (i in listdata.indices) {
                    val item = listdata[i]
                    if (item.isCheck) {
                        ArkVideoDownloadDao.deleteVideosByCourseId(item.id)
                    }
                }
                refreshData()
                // Toggles manage mode; when reached from manage mode this turns it off and clears
                // every check.
                onDownloadMainManager()
            }
        })
        WindowShowInjector.dialogShow(dialog)
        dialog.show()
    }

    /**
     * 设置删除按钮样式
     */
    fun setDownLoadOnClick() {
        // The delete button looks active only when at least one row is checked. The select-all
        // label follows isCheckAll, which isDownLoad has just recomputed.
        if (isDownLoad()) {
            mBinding.tvDownloadMainDelete.setBackgroundResource(R.drawable.shap_down_load_main)
        } else {
            mBinding.tvDownloadMainDelete.setBackgroundResource(R.drawable.shap_down_load_main_un)
        }
        if (isCheckAll) {
            mBinding.tvDownloadMainDeleteTitle.text = "取消全选"
        } else {
            mBinding.tvDownloadMainDeleteTitle.text = "全选"
        }
    }

    /**
     * 判断是否有选中课程
     */
    fun isDownLoad(): Boolean {
        // Also recomputes isCheckAll as a side effect. The first loop finds any checked row. The
        // second loop keeps isCheckAll true only while every bean is checked; for example, with
        // three beans and the second one unchecked, it stops there with false. An empty list
        // leaves the false set just below.
        var isDownLoad = false
        isCheckAll = false
        for (i in listdata.indices) {
            val item = listdata[i]
            if (item.isCheck) {
                isDownLoad = true
                break
            }
        }

        for (i in listdata.indices) {
            val listdataBean = listdata[i]
            if (listdataBean.isCheck) {
                isCheckAll = listdataBean.isCheck
            } else {
                isCheckAll = false
                break
            }
        }

        return isDownLoad
    }
}
