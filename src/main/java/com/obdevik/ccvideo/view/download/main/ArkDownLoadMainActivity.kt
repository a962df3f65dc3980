/*
 * Lists the courses already downloaded to the device and shows a row for videos still downloading.
 * Courses can be deleted by swiping one row or by entering a manage mode with per-row and
 * select-all checkboxes. onResume and every ArkDownloadRefresh event go through initData, which
 * asks the model for finished courses and reads the downloading list from ArkVideoDownloadDao.
 * getDownLoadAllCourse refills listdata, and initLayout then switches between the sections and the
 * empty view. Selection lives in the isCheck flags of the beans in listdata, which the adapter,
 * isDownLoad, setCheckAll and the delete dialogs all read or write.
 */
package com.obdevik.ccvideo.view.download.main

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.ccvideo.R
import com.obdevik.ccvideo.download.bean.ArkCourseInfoDownloadBean
import com.obdevik.ccvideo.download.bean.ArkDownloadRefresh
import com.obdevik.ccvideo.download.util.ArkDownLoadUtils
import com.obdevik.ccvideo.download.util.ArkFileUtil
import com.obdevik.ccvideo.download.util.ArkSDCardUtils
import com.obdevik.ccvideo.download.util.SpaceItemDecoration
import com.obdevik.ccvideo.download.video.ArkVideoDownloadDao
import com.obdevik.ccvideo.download.video.ArkVideoDownloadInfo
import com.obdevik.ccvideo.greendao.ArkFileInfoDao
import com.obdevik.ccvideo.view.download.finished.ArkDownloadedManagerActivity
import com.obdevik.ccvideo.view.download.ing.ArkDownLoadingActivity
import com.obdevik.common.base.view.BaseMvpActivity
import com.obdevik.common.bean.pdf.Curriculum
import com.obdevik.common.utils.DensityUtils
import com.ixnotix.commonui.EmptyViewWebPage
import com.ixnotix.commonui.MediumBoldTextView
import com.ixnotix.commonui.TitleBar
import com.ixnotix.commonui.ToastView.Toasty
import com.ixnotix.commonui.dialog.TwoButtonDialog
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ArkDownLoadMainActivity : BaseMvpActivity<IDownLoadMainView, IDownLoadMainModel<IDownLoadMainView>>()
    , IDownLoadMainView {

    /**
     * Handed to the adapter by reference in initOnClickListener, so it is changed in place (clear,
     * addAll, remove) rather than reassigned, and each change is followed by an adapter notify.
     */
    var listdata = mutableListOf<ArkCourseInfoDownloadBean>()
    /**
     * Null until initOnClickListener runs in onCreate; every !! use of it relies on that order.
     */
    var downloadMainPackageAdapter: ArkDownloadMainPackageAdapter?= null
    var isManager = false //点击管理是否显示删除操作
    var isCheckAll = false //是否点击了全选
    /**
     * Gives the model this activity as its view, the IDownLoadMainView that declares
     * getDownLoadAllCourse.
     */
    override fun createModel(): DownLoadMainModel<IDownLoadMainView> {
        return DownLoadMainModel(this)
    }

    override fun getContentViewResId(): Int {
        return R.layout.activity_down_load_main
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBar(R.color.new_status_title_bar_color, true)
        // Registered here and unregistered in onDestroy, so refreshPageUI receives
        // ArkDownloadRefresh events for the activity's whole lifetime.
        EventBus.getDefault().register(this)
        initOnClickListener()

    }

    /**
     * Reloads both lists each time the activity returns to the foreground, not only when it is
     * first created.
     */
    override fun onResume() {
        super.onResume()
        initData()
    }

    /**
     * Replaces the whole content of listdata with the given courses. An empty list leaves it
     * empty, which makes initLayout show the empty view. initLayout is repeated here because the
     * call in initData may have run against the previous listdata.
     */
    override fun getDownLoadAllCourse(listCourseInfos: List<ArkCourseInfoDownloadBean>) {
        listdata.clear()
        listCourseInfos.takeIf {
            it.isNotEmpty()
        }?.run {
            listdata.addAll(this)
        }
        downloadMainPackageAdapter!!.notifyDataSetChanged()
        initLayout()
    }

    /**
     * Snapshot of the videos still downloading, taken in initData. It is null until the first
     * initData call and is read only by initLayout.
     */
    private var listVideos: List<ArkVideoDownloadInfo>? = null

    fun initData() {
        mModel.getFinshAllCourse() //查看已下载过得课程

        listVideos = ArkVideoDownloadDao.getDownloadingList()
        initLayout()
    }

    /**
     * Shows the downloading row only when listVideos is non-null and non-empty; for example, 3
     * pending videos give "剩余 3 课件". The downloaded section and the storage line appear when
     * listdata has entries; otherwise the empty view replaces them.
     */
    fun initLayout() {
        listVideos?.takeIf {
            it.isNotEmpty()
        }?.run {
            findViewById<LinearLayout>(R.id.rlDownloadMainDownloading)
                    .visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvDownloadMainRemainNum)
                    .text = "剩余 ${this.size} 课件"
        } ?: let {
            findViewById<LinearLayout>(R.id.rlDownloadMainDownloading).visibility = View.GONE
        }
        if (listdata.isNotEmpty()) {
            initCacheSize()
            (findViewById<EmptyViewWebPage>(R.id.layoutEmptyDownloadMain)).visibility = View.GONE
            findViewById<LinearLayout>(R.id.rlDownloadMainDownloaded)
                    .visibility = View.VISIBLE
        } else {
            (findViewById<EmptyViewWebPage>(R.id.layoutEmptyDownloadMain)).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.rlDownloadMainDownloaded).visibility = View.GONE
        }
    }

    /**
     * Sets up the finished-course list (swipe menu, layout manager, 8dp spacing, adapter) and
     * every click handler. It creates downloadMainPackageAdapter, so it must run before
     * getDownLoadAllCourse or any manage-mode code touches the adapter.
     */
    fun initOnClickListener() {

        findViewById<SwipeMenuRecyclerView>(R.id.rlvDownloadMainFinished)
                .setSwipeMenuCreator(swipeMenuCreator)

        findViewById<SwipeMenuRecyclerView>(R.id.rlvDownloadMainFinished)
                .setSwipeMenuItemClickListener(mMenuItemClickListener) // 菜单点击监听。

        downloadMainPackageAdapter = ArkDownloadMainPackageAdapter(R.layout.item_download_main_package,
                this.listdata)

        findViewById<SwipeMenuRecyclerView>(R.id.rlvDownloadMainFinished)
                .layoutManager =
                LinearLayoutManager(this)
        findViewById<SwipeMenuRecyclerView>(R.id.rlvDownloadMainFinished)
                .addItemDecoration(
                        SpaceItemDecoration(ArkDownLoadUtils.dip2px(8f))
                )
        findViewById<SwipeMenuRecyclerView>(R.id.rlvDownloadMainFinished)
                .adapter = downloadMainPackageAdapter

        findViewById<TitleBar>(R.id.titleBarDownloadMain)
                .setOnTitleBarClickListener(this)
        //正在下载
        findViewById<LinearLayout>(R.id.rlDownloadMainDownloading)
                .setOnClickListener(View.OnClickListener {
                    startActivity(Intent(this@ArkDownLoadMainActivity, ArkDownLoadingActivity::class.java))
                })
        //全选
        findViewById<MediumBoldTextView>(R.id.tvDownloadMainDeleteTitle)
                .setOnClickListener(View.OnClickListener {
                    setCheckAll()
                })
        //删除
        findViewById<MediumBoldTextView>(R.id.tvDownloadMainDelete)
                .setOnClickListener(View.OnClickListener {
                    // isDownLoad supplies the result here and also refreshes isCheckAll as a side
                    // effect.
                    if (isDownLoad()) {
                        deleteSelectDialog()
                    } else {
                        Toasty.normal(this@ArkDownLoadMainActivity, "没有选中删除课程~").show()
                    }
                })
        findViewById<TextView>(R.id.tvDownloadMainManager)
                .setOnClickListener(View.OnClickListener {
                    onDownloadMainManager()
                })
        //完成下载选择
        downloadMainPackageAdapter!!.setOnDownloadMainSelectListener(object : ArkDownloadMainPackageAdapter.OnDownloadMainSelectListener {
            // Runs when the adapter reports a checkbox change and re-evaluates the delete button
            // style and the select-all label from the current flags.
            override fun onCheck() {
                setDownLoadOnClick()
            }

        })

        downloadMainPackageAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                // Ignores any position outside listdata.
                if (i in 0..(listdata.size-1)) {
                    // In manage mode a tap toggles the row's check flag instead of opening it.
                    // Otherwise the tap opens the course detail, passing the course name, id and
                    // curriculum id as extras.
                    if (isManager) {
                        listdata[i].isCheck = !listdata[i].isCheck
                        downloadMainPackageAdapter?.notifyItemChanged(i)
                        setDownLoadOnClick()
                    } else {
                        listdata[i]?.also {
                            val intent = Intent(this@ArkDownLoadMainActivity, ArkDownloadedManagerActivity::class.java)
                            intent.putExtra("course_name", it.courseName)
                            intent.putExtra("course_id", it.id)
                            intent.putExtra("curriculum_id", it.productCurriculumId)
                            startActivity(intent)
                        }
                    }
                }
            }
        })

    }

    /**
     * 改变管理 （编辑下载）
     */
    fun onDownloadMainManager() {
        // Toggles manage mode and passes the new mode to the adapter through setSelect. Leaving
        // manage mode clears every check flag and isCheckAll, so the next time it is entered
        // nothing is selected.
        isManager = !isManager
        if (isManager) {
            (findViewById<TextView>(R.id.tvDownloadMainManager)).text = "取消"
            findViewById<RelativeLayout>(R.id.rlDownloadMainDeleteBottom)
                    .visibility = View.VISIBLE
            downloadMainPackageAdapter!!.setSelect(true)
            downloadMainPackageAdapter!!.notifyDataSetChanged()
        } else {
            isCheckAll = false
            (findViewById<TextView>(R.id.tvDownloadMainManager)).text = "管理"
            findViewById<RelativeLayout>(R.id.rlDownloadMainDeleteBottom)
                    .visibility = View.GONE
            downloadMainPackageAdapter!!.setSelect(false)
            listdata.forEach {
                it.isCheck = false
            }
            downloadMainPackageAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Flips the selection as a whole: with isCheckAll false every row becomes checked, and with it
     * true every row is cleared. setDownLoadOnClick then recomputes isCheckAll through isDownLoad.
     * For example, 3 unchecked rows become 3 checked rows, isCheckAll turns true and the label
     * reads "取消全选".
     */
    fun setCheckAll() {
        listdata.forEach {
            it.isCheck = !isCheckAll
        }
        downloadMainPackageAdapter?.notifyDataSetChanged()
        setDownLoadOnClick()
    }

    /**
     * Delivered on the main thread, so initData can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshPageUI(messageEvent: ArkDownloadRefresh) {
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The used figure is the sum of every downloaded course's size. The available figure adds
     * available external memory to the removable SD card's figure. Both values are formatted by
     * formatSizeNum.
     */
    fun initCacheSize () {
        var size: Long = 0
        listdata?.forEach {
            size += it.size
        }

        val usedSize = ArkDownLoadUtils.formatSizeNum(size)
        var sysTotalSize = (ArkSDCardUtils.getAvailableExternalMemorySize() +
                ArkSDCardUtils.getMoveSDCardExternalMemorySize())
        val useTotalSize = ArkDownLoadUtils.formatSizeNum(sysTotalSize)
        (findViewById<TextView>(R.id.tvDownloadMainContent))
                .text = "已用${usedSize}/可用${useTotalSize}"

    }

    //侧滑删除单个课程 并且重新刷新

    private val swipeMenuCreator: SwipeMenuCreator = SwipeMenuCreator { leftMenu, rightMenu, viewType ->
        val deleteItem: SwipeMenuItem = SwipeMenuItem(this@ArkDownLoadMainActivity).setImage(R.mipmap.ic_msg_del)
                .setWidth(DensityUtils.dp2px(this, 60f)).setHeight(-1)
        // Each row gets one right-side menu item: a 60dp-wide delete icon.
        rightMenu.addMenuItem(deleteItem)
    }
    /**
     * Closes the menu first, then opens the delete confirmation only for a right-menu action on a
     * position still inside listdata.
     */
    private val mMenuItemClickListener: SwipeMenuItemClickListener = SwipeMenuItemClickListener{ menuBridge: SwipeMenuBridge ->
        menuBridge.closeMenu()
        val direction: Int = menuBridge.direction
        val adapterPosition: Int = menuBridge.adapterPosition // RecyclerView的Item的position。
        val menuPosition: Int = menuBridge.position // 菜单在RecyclerView的Item中的position。
        // -1 为右侧菜单
        if (direction == -1 && adapterPosition >= 0 && adapterPosition < this@ArkDownLoadMainActivity.listdata.size) {
            deleteDialog(listdata[adapterPosition], adapterPosition)
        }
    }

    /**
     * Asks for confirmation before deleting one course's videos by course id.
     */
    private fun deleteDialog(deleteBean: ArkCourseInfoDownloadBean, position: Int) {
        val twoButtonDialog = TwoButtonDialog(this@ArkDownLoadMainActivity)
        twoButtonDialog.setContent("确认删除吗")
        twoButtonDialog.setOnClickListener(object : TwoButtonDialog.OnClickListener {
            override fun onCancel() {
                twoButtonDialog.cancel()
            }

            override fun onConfirm() {
                twoButtonDialog.cancel()

                val result = ArkVideoDownloadDao.deleteVideosByCourseId(deleteBean.id)
                // The bean leaves listdata only if the DAO reports success; a failure shows a
                // toast and keeps the row.
                if (result) {
                    listdata.remove(deleteBean)
                    downloadMainPackageAdapter!!.notifyDataSetChanged()
                } else {
                    ToastUtils.showShort("删除失败~")
                }
                // Once the last course is gone, initData reloads so that initLayout can show the
                // empty view.
                if (listdata.size == 0) {
                    initData()
                }
                // Forcing isManager to true means the following toggle always ends in normal mode
                // with all checks cleared, whichever mode the swipe happened in.
                isManager = true
                onDownloadMainManager()
            }
        })
        twoButtonDialog.show()
    }

    /**
     * Asks for confirmation, then deletes every checked course: first its video records by course
     * id, then the stored file rows and files of its curriculum.
     */
    private fun deleteSelectDialog() {
        val twoButtonDialog = TwoButtonDialog(this@ArkDownLoadMainActivity)
        twoButtonDialog.setContent("确认删除选中课程吗")
        twoButtonDialog.setOnClickListener(object : TwoButtonDialog.OnClickListener {
            override fun onCancel() {
                twoButtonDialog.cancel()
            }

            override fun onConfirm() {
                twoButtonDialog.cancel()

                listdata?.takeIf {
                    it.isNotEmpty()
                }?.run {
                    for (bean in this) {
                        if (bean.isCheck) {
                            ArkVideoDownloadDao.deleteVideosByCourseId(bean.id)
                            this@ArkDownLoadMainActivity.deleteCurriculumList(this@ArkDownLoadMainActivity.getCurriculumList(bean.productCurriculumId))
                        }
                    }
                }
                // Rebuilds the list from storage rather than removing the deleted beans from
                // listdata here.
                initData()
                // Toggles manage mode; called from manage mode, this returns to the normal list
                // with all flags cleared.
                onDownloadMainManager()
            }
        })
        twoButtonDialog.show()
    }

    //根据课程获得讲座的内容
    fun getCurriculumList(curriculumId: String): List<Curriculum> {
        // Builds one Curriculum for each ArkFileInfo row whose CurriculumId matches; a null or
        // empty query result gives an empty list. Each Curriculum is marked local, and its
        // filePath is the stored directory joined to the file name with "/".
        val listCurriculum: MutableList<Curriculum> = mutableListOf()
        val list = ArkVideoDownloadDao.mDaoSession.arkFileInfoDao
                .queryBuilder()
                .where(ArkFileInfoDao.Properties.CurriculumId.eq(curriculumId))
                .build()
                .list()
        list?.takeIf {
            it.isNotEmpty()
        }?.run {
            forEach {
                val curriculum = Curriculum()
                // The id is converted with toInt, and deleteCurriculumList later matches rows by
                // this Int value.
                curriculum.id = it.id.toInt()
                curriculum.businessLineId = it.businessLineId
                curriculum.createTime = it.createTime
                curriculum.lectureUrl = it.lectureUrl
                curriculum.name = it.name
                curriculum.fileName = it.name
                curriculum.filePath = it.filePath + "/" + it.fileName
                curriculum.isLocal = true;
                listCurriculum.add(curriculum)
            }
        }
        return listCurriculum
    }


    /**
     * For each curriculum, deletes its ArkFileInfo row by id and then the downloaded file at its
     * filePath. Rows are removed with a delete query that does not detach cached entities.
     */
    fun deleteCurriculumList(list: List<Curriculum>) {
        for (curriculum in list) {
            ArkVideoDownloadDao.mDaoSession.arkFileInfoDao
                    .queryBuilder()
                    .where(ArkFileInfoDao.Properties.Id.eq(curriculum.id))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities() //删除本地存储的数据
            //删除下载的文件
            ArkFileUtil.deleteDownloadedFile(curriculum.filePath)
        }
    }

    /**
     * Uses the active background only when at least one row is checked. Shows "取消全选" only when
     * isCheckAll, which isDownLoad has just recomputed, is true.
     */
    fun setDownLoadOnClick() {
        if (isDownLoad()) {
            findViewById<MediumBoldTextView>(R.id.tvDownloadMainDelete)
                    .setBackgroundResource(R.drawable.shap_down_load_main)
        } else {
            findViewById<MediumBoldTextView>(R.id.tvDownloadMainDelete)
                    .setBackgroundResource(R.drawable.shap_down_load_main_un)
        }
        if (isCheckAll) {
            (findViewById<MediumBoldTextView>(R.id.tvDownloadMainDeleteTitle))
                    .text = "取消全选"
        } else {
            (findViewById<MediumBoldTextView>(R.id.tvDownloadMainDeleteTitle))
                    .text = "全选"
        }
    }

    /**
     * Returns whether any row is checked. As a side effect, it sets isCheckAll to true only when
     * the list is non-empty and every row is checked.
     */
    fun isDownLoad(): Boolean {
        var isChoose = false
        isCheckAll = false
        listdata!!.forEach {
            if (it.isCheck) {
                isChoose = true
                // return@forEach ends only the current lambda call, so the loop still visits every
                // row; the result does not change.
                return@forEach
            }
        }
        // 全部选中时才算全选
        listdata!!.forEach {
            isCheckAll = it.isCheck
            if (!it.isCheck) {
                return isChoose
            }
        }
        return isChoose
    }
}
