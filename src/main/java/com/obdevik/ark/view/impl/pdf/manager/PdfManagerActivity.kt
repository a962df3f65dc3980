/*
 * Hosts a curriculum list fragment for picking PDF resources and downloading them in bulk. The
 * fragment reports selection changes through a listener, which stores two check flags and
 * refreshes the bottom bar's select-all label and download button. The title bar's right text
 * toggles an edit mode that shows or hides that bottom bar. Downloading needs the storage
 * permission, stores the course record in the download database first, then starts every selected
 * download under the curriculum id.
 */
package com.obdevik.ark.view.impl.pdf.manager

import android.os.Bundle
import android.view.View
import com.ixnotix.commonui.TitleBar
import com.obdevik.ark.R
import com.obdevik.ccvideo.download.file.FileDownloadUtil
import com.obdevik.ccvideo.download.video.ArkVideoDownloadDao
import com.obdevik.ccvideo.download.video.ArkVideoDownloadHelper
import com.obdevik.ccvideo.view.curriculum.CurriculumListFragment
import com.obdevik.ccvideo.view.curriculum.ICurriculumListener
import com.obdevik.common.base.view.BaseActivity
import com.obdevik.common.bean.study.CourseDetailInfo
import com.obdevik.common.router.ArouterTurn
import com.obdevik.common.utils.DateUtils
import com.yanzhenjie.permission.AndPermission
import kotlinx.android.synthetic.main.activity_pdf_manage.*

class PdfManagerActivity : BaseActivity() {
    override fun getContentViewResId(): Int {
        return R.layout.activity_pdf_manage
    }

    // Both check flags are written only by the fragment's onCurriculumCheckAll callback and are
    // read by setBottomState.
    var mIsCheck = false
    var mIsCheckAll = false
    var isEditStatus = false
    var courseDetailInfo: CourseDetailInfo? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBar(R.color.new_status_title_bar_color, true)
        title_bar.setOnTitleBarClickListener(this)
        initRecyclerView()
        tvCurriculumCancelall.setOnClickListener(this)
        tvCurriculumDownLoad.setOnClickListener(this)
    }

    var mPdfListFragment: CurriculumListFragment? = null

    // Passed both to the fragment and to FileDownloadUtil.startMulti, so the list and the
    // downloads share one curriculum id.
    var curriculumId:Int =0
    private fun initRecyclerView() {
        courseDetailInfo = intent.getSerializableExtra("catalog_course") as CourseDetailInfo?
        if (courseDetailInfo==null){
            this.showToast("参数错误~")
            return
        }
        curriculumId = courseDetailInfo!!.getProductCurriculumId()

        mPdfListFragment = ArouterTurn.goToPdfListFragment(this, curriculumId, false) as CurriculumListFragment
        // commitAllowingStateLoss lets the replace go through even if the activity's state has
        // already been saved.
        supportFragmentManager.beginTransaction().replace(R.id.flCurriculumList, mPdfListFragment!!).commitAllowingStateLoss()
        mPdfListFragment!!.setICurriculumListener(object : ICurriculumListener {
            override fun onCurriculumCheckAll(isCheckAll: Boolean, isCheck: Boolean) {
                mIsCheckAll = isCheckAll
                mIsCheck = isCheck
                setBottomState()
            }
        })
    }

    override fun onTitleBarClick(clickId: Int) {
        super.onTitleBarClick(clickId)
        if (clickId == TitleBar.CLICK_ID_RIGHT_TEXT) {
            //管理
            editStatus()
        }
    }

    fun editStatus() {
        // The flag is the inverse of the fragment's own isEditStatus, so it follows the fragment
        // rather than this activity's previous value.
        isEditStatus = !mPdfListFragment!!.isEditStatus
        title_bar.rightTextView.text = if (isEditStatus) "取消" else "管理"
        clCurriculumBottomBar.visibility = if (isEditStatus) View.VISIBLE else View.GONE
        mPdfListFragment!!.isDownLoad
        mPdfListFragment!!.isEdit
    }

    override fun onClick(integer: Int?) {
        super.onClick(integer)
        when (integer) {
            R.id.tvCurriculumCancelall ->
//取消全选
                mPdfListFragment!!.setCheckAll()
            R.id.tvCurriculumDownLoad ->
//添加到下载
                if (AndPermission.hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    // A missing deadline becomes 0; otherwise the string is parsed by
                    // DateUtils.StrToLongData.
                    val deadlineTime = if (courseDetailInfo!!.getDeadlineTime() != null) {
                        DateUtils.StrToLongData(courseDetailInfo!!.getDeadlineTime())
                    } else {
                        0.toLong()
                    }
                    // With an empty selection only a toast is shown and nothing is written to the
                    // database.
                    if (mPdfListFragment!!.downLoadList.size > 0) {
                        //下载课程表添加
                        val courseInfoBeanInfo = ArkVideoDownloadHelper.newCourseInfo(courseDetailInfo!!.getId().toString(), courseDetailInfo!!.getProductId().toString(), courseDetailInfo!!.getProductCurriculumId().toString(), courseDetailInfo!!.getProductName(), "", deadlineTime)
                        courseInfoBeanInfo.skuId = courseDetailInfo!!.skuId
                        ArkVideoDownloadDao.insertCourseInfo(courseInfoBeanInfo)
                        //添加到下载
                        FileDownloadUtil.startMulti(mPdfListFragment!!.downLoadList, curriculumId)
                        // Runs editStatus again so the title text and bottom bar are re-derived
                        // after the downloads are queued.
                        editStatus()
                        showToast("成功加入下载列表")
                    } else {
                        showToast("当前没有选中下载资源~")
                    }
                } else {
                    // Without the permission this click only sends a request with code 100; no
                    // download starts, so the user has to tap again.
                    AndPermission.with(this).requestCode(100).permission("android.permission.WRITE_EXTERNAL_STORAGE").send()
                }
        }
    }

    fun setBottomState() {
        if (mIsCheckAll) {
            tvCurriculumCancelall.text = "取消全选"
        } else {
            tvCurriculumCancelall.text = "全选"
        }
        // Clearing isClickable stops the download button from reacting to taps while nothing is
        // checked.
        if (mIsCheck) {
            tvCurriculumDownLoad.setBackgroundResource(com.obdevik.ccvideo.R.drawable.shape_solid_primary_corner_20)
            tvCurriculumDownLoad.isClickable = true
        } else {
            tvCurriculumDownLoad.setBackgroundResource(com.obdevik.ccvideo.R.drawable.shape_solid_a5a5a5_corner_20)
            tvCurriculumDownLoad.isClickable = false
        }
    }

}
