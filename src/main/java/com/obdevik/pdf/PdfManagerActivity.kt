/*
 * An activity that hosts a lecture catalog fragment, lets the user pick items from it and
 * downloads them. onCreate reads the catalog params from the intent, wires the title bar and the
 * two bottom-bar buttons to this activity, and puts the fragment from the catalog service into
 * flCurriculumList. Tapping the right title text toggles isEdit. isOnClickDownLoad then switches
 * the title text, the bottom bar and the fragment's edit mode together. Selection callbacks from
 * the fragment keep isSelectAll and the download button in step. The download button asks for
 * storage permission before it hands the selection to the fragment.
 */
package com.obdevik.pdf

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.view.View
import com.ixnotix.commonui.TitleBar
import com.obdevik.catalog.fragment.StudyGuideCatalogFragment
import com.obdevik.catalog.model.LectureOnlineCatalogParams
import com.obdevik.ccvideo.BR
import com.obdevik.ccvideo.R
import com.obdevik.ccvideo.databinding.ActivityArkPdfManageBinding
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingActivity
import com.obdevik.common.helper.PermissionHelper
import com.obdevik.common.iservice.CatalogServiceARouterTurn

class PdfManagerActivity :
    BaseMvvmDataBindingActivity<ActivityArkPdfManageBinding, ArkPdfModel>() {
    var params: LectureOnlineCatalogParams? = null
    var isEdit = false
    var isSelectAll = false
    override fun onBindLayout(): Int {
        return R.layout.activity_ark_pdf_manage
    }

    override fun onBindVariableId(): Int {
        return BR.viewModel
    }

    override fun onBindViewModel(): Class<ArkPdfModel> {
        return ArkPdfModel::class.java
    }

    var lectureCatalogFragment: StudyGuideCatalogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra must be present and be a LectureOnlineCatalogParams, or the cast throws; later
        // code dereferences params with !!.
        params = intent!!.getSerializableExtra("extra_catalog_params_info") as LectureOnlineCatalogParams
        setStatusBar(R.color.new_status_title_bar_color, true)
        mBinding.titleArkPdfManagerBar.setOnTitleBarClickListener(this)
        mBinding.tvCurriculumCancelall.setOnClickListener(this)
        mBinding.tvCurriculumDownLoad.setOnClickListener(this)

        // The cast requires the catalog service to return a StudyGuideCatalogFragment, and the
        // replace below asserts it is non-null.
        lectureCatalogFragment = CatalogServiceARouterTurn.getCatalogService()
            .getLectureCatalogFragment(
                this,
                params!!.catalogContext
            ) as StudyGuideCatalogFragment
        supportFragmentManager.beginTransaction()
            .replace(R.id.flCurriculumList, lectureCatalogFragment!!).commitAllowingStateLoss()
    }

    override fun onTitleBarClick(clickId: Int) {
        super.onTitleBarClick(clickId)
        if (clickId == TitleBar.CLICK_ID_RIGHT_TEXT) {
            // Each tap of the right title text flips isEdit, so the first tap enters edit mode and
            // the second leaves it.
            isEdit = !isEdit
            isOnClickDownLoad(isEdit)
        }
    }

    override fun initViewObservable() {}

    override fun onClick(integer: Int?) {
        super.onClick(integer)
        if (integer != null && integer == R.id.tvCurriculumDownLoad) {
            val rxPower = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            PermissionHelper.openPermission(
                mContext as Activity, "存储", "下载资料",
                *rxPower
            ) {
                // A null selectList becomes an empty list, so both a null and an empty selection
                // end in the toast below.
                val downLoadList =
                    if (lectureCatalogFragment?.selectList == null) {
                        ArrayList()
                    } else {
                        lectureCatalogFragment?.selectList
                    }
                if (downLoadList == null || downLoadList.isEmpty()) {
                    showToast("请选择要下载的资料")
                    return@openPermission
                }

                // On success edit mode is left and the bottom bar hidden; on failure the
                // fragment's message is shown and edit mode stays on.
                lectureCatalogFragment?.downLoad(params!!.catalogContext.userProductId) { success: Boolean, message: String ->
                    if (success) {
                        isEdit = false
                        isOnClickDownLoad(false)
                    } else {
                        showToast(message)
                    }
                }
            }
        } else if (integer != null && integer == R.id.tvCurriculumCancelall) {
            // isSelectAll changes only in the select listener set in isOnClickDownLoad, so this
            // toggles against the fragment's last reported state.
            lectureCatalogFragment?.setSelectAll(!isSelectAll)
        }
    }


    override fun initData() {}

    /**
     * 进入下载页面控件初始化
     *
     * @param isClick 是否进入编辑模式
     */
    fun isOnClickDownLoad(isClick: Boolean) {
        //显示编辑模式
        if (lectureCatalogFragment == null) {
            return
        }
        mBinding.titleArkPdfManagerBar.rightTextView.text = if (isClick) "取消下载" else "下载"
        mBinding.clCurriculumBottomBar.visibility =
            if (isClick) View.VISIBLE else View.GONE
        // The listener is registered again on every call. The selected flag sets the download
        // button's background and whether it can be clicked, and selectAll sets the select-all
        // label.
        lectureCatalogFragment?.setSelectListener { selected: Boolean, selectAll: Boolean ->
            isSelectAll = selectAll
            //1.控制选择全部
            if (selectAll) mBinding.tvCurriculumCancelall.text =
                "取消全选" else mBinding.tvCurriculumCancelall.text = "全选"
            //2.控制文字是否可以点击
            if (selected) {
                mBinding.tvCurriculumDownLoad.setBackgroundResource(R.drawable.shape_solid_primary_corner_20)
                mBinding.tvCurriculumDownLoad.isClickable = true
            } else {
                mBinding.tvCurriculumDownLoad.setBackgroundResource(R.drawable.shape_solid_a5a5a5_corner_20)
                mBinding.tvCurriculumDownLoad.isClickable = false
            }
        }
        lectureCatalogFragment?.setEdit(isClick)
    }


}
