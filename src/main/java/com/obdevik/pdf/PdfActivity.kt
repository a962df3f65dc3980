/*
 * Shows a PDF lecture and lets the user share it, choosing the source from the launching intent
 * and the local download database. onCreate reads the title, URL, hide-share flag and optional
 * CatalogContext, then takes one of three paths: open a finished local download with file sharing,
 * show the download panel and catalog fragment, or show the remote URL with link sharing. The
 * title, URL and context fields are set once in onCreate and reused by the EventBus-annotated
 * handlers and the catalog callback. A finished chapter download restarts the screen with the same
 * extras, and a deleted download task closes it.
 */
package com.obdevik.pdf

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import com.obdevik.catalog.fragment.StudyGuideCatalogFragment
import com.obdevik.ccvideo.BR
import com.obdevik.ccvideo.R
import com.obdevik.ccvideo.databinding.ActivityArkPdfBinding
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingActivity
import com.obdevik.common.bean.catalog.CatalogContext
import com.obdevik.common.bean.enumbean.ShareEnum
import com.obdevik.common.helper.PermissionHelper
import com.obdevik.common.iservice.CatalogServiceARouterTurn
import com.obdevik.common.iservice.ShareServiceARouter
import com.obdevik.common.listener.ShareResultCallBack
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.database.StudyDbManager
import com.obdevik.database.entity.catalog.CourseInfoNodeResource
import com.obdevik.database.entity.catalog.DownloadStatus
import com.obdevik.download.DeleteDownloadKey
import com.obdevik.download.DownloadRefresh
import com.obdevik.download.loading.DownloadingActivity
import com.obdevik.router.VideoArouterTurn
import java.io.File
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PdfActivity : BaseMvvmDataBindingActivity<ActivityArkPdfBinding, ArkPdfModel>()  {

    /**
     * Set only by initCatalog, so it stays null on the local-file and plain-URL paths.
     */
    internal var catalogFragment: StudyGuideCatalogFragment? = null
    private var pdfUrl: String? = null
    private var pdfTitle: String? = null
    private var isHideShare = false
    /**
     * A non-null value selects the catalog or download path in onCreate and lets both event
     * handlers act.
     */
    private var catalogContext: CatalogContext? = null

    override fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        pdfTitle = intent.getStringExtra("extra_ark_pdf_title")
        pdfUrl = intent.getStringExtra("extra_ark_pdf_url")
        isHideShare = intent.getBooleanExtra("extra_ark_pdf_is_hide_share",false)

        // The Serializable extra is fetched twice so the cast runs only when a value is present.
        if (intent.getSerializableExtra("extra_catalog_params_info") != null) {
            catalogContext = intent.getSerializableExtra("extra_catalog_params_info") as CatalogContext
        }

        // The default share action sends the link. shareLocalFile replaces this listener when a
        // downloaded file is shown.
        mBinding.titleBarArkPdf.rightTextView.text="分享"
        mBinding.titleBarArkPdf.rightTextView.setOnClickListener {
            shareUrl(pdfUrl!!,pdfTitle)
        }
        mBinding.titleBarArkPdf.titleView.text= pdfTitle

        mBinding.btnArkPdfDownloading.clickWithTrigger{
            startActivity(Intent(this@PdfActivity, DownloadingActivity::class.java))
        }

        // Example: the chapter's resource row has downloadStatus equal to FINISH.code, so the
        // local file opens. If the row is missing or has any other status, the download panel and
        // catalog appear. With no context, the remote URL loads directly.
        if(catalogContext!=null){
            val courseInfoNodeResource: CourseInfoNodeResource? = StudyDbManager.db.courseInfoNodeResourceDao()
                .queryFindCourseInfoNodeResource(catalogContext!!.chapterId)
            if(courseInfoNodeResource!=null && courseInfoNodeResource.downloadStatus == DownloadStatus.FINISH.code){
                shareLocalFile(courseInfoNodeResource.downloadPath)
            }else{
                mBinding.clArkPdfDownloadRoot.visibility = View.VISIBLE
                initCatalog(catalogContext!!)
            }
        }else{
            mBinding.titleBarArkPdf.rightTextView.visibility=View.VISIBLE
            mBinding.pdfView.setupData(pdfTitle!!,pdfUrl!!)
        }

        mBinding.titleBarArkPdf.setOnTitleBarClickListener(this)
        // Runs after the branch above, so the hide flag overrides the visibility set by
        // shareLocalFile or the plain-URL path.
        if(isHideShare){
            mBinding.titleBarArkPdf.rightTextView.visibility=View.GONE
        }else{
            mBinding.titleBarArkPdf.rightTextView.visibility=View.VISIBLE
        }
    }

    override fun initViewObservable() {
    }

    override fun onBindViewModel(): Class<ArkPdfModel> {
        return ArkPdfModel::class.java
    }

    override fun onBindVariableId(): Int {
        return BR.viewModel
    }

    override fun onBindLayout(): Int {
        return R.layout.activity_ark_pdf
    }

    override fun enableToolbar(): Boolean {
        return false
    }

    /**
     * 刷新界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshPageUI(courseInfoNodeResource: DownloadRefresh) {
        if(courseInfoNodeResource.downloadInfo!=null){
            //下载完成之后自刷新页面
            if(catalogContext!=null){
                // Reacts only when the downloaded node's parentId equals this chapter. The screen
                // then relaunches with the same title, URL and context, so onCreate repeats its
                // database lookup.
                if(courseInfoNodeResource.downloadInfo!!.courseInfoNodeResource.parentId == catalogContext!!.chapterId){
                    finish()
                    VideoArouterTurn.goToPdfActivity(this,pdfTitle!!,pdfUrl!!,catalogContext)
                }
            }
        }
    }

    /**
     * 删除章节成功之后，移除数据源
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun deleteDownloadQueue(deleteDownloadKey: DeleteDownloadKey) {
        //收到EventBus，从下载队列中移除数据
        if(catalogContext!=null) {
            // Looks up the chapter's resource again and closes the screen when its id is among the
            // removed keys in the event.
            val courseInfoNodeResource: CourseInfoNodeResource? = StudyDbManager.db.courseInfoNodeResourceDao()
                .queryFindCourseInfoNodeResource(catalogContext!!.chapterId)
            if (courseInfoNodeResource != null ) {
                if (deleteDownloadKey.removeVideoKey.contains(courseInfoNodeResource.id)) {
                    ArkToastUtils.showToast("当前讲义下载任务已删除")
                    finish()
                }
            }
        }
    }

    /**
     * 初始化目录
     */
    fun initCatalog(catalogContext: CatalogContext){
        // The catalog service result is cast to StudyGuideCatalogFragment. commitAllowingStateLoss
        // lets the replace go through even after the activity state has been saved.
        catalogFragment = CatalogServiceARouterTurn.getCatalogService().getLectureCatalogFragment(this,  catalogContext) as StudyGuideCatalogFragment
        supportFragmentManager.beginTransaction().replace(R.id.fl_pdf_catalog_container, catalogFragment!!).commitAllowingStateLoss()
        // When isExpire is true, storage permission is requested before the chapter download
        // starts. Otherwise the remote URL is shown. The download result callback ignores both of
        // its arguments.
        catalogFragment!!.catalogLoadListener = { isExpire ->
            if(isExpire){
                val ss = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                PermissionHelper.openPermission(mContext as Activity,"存储","下载资料",*ss){
                    catalogFragment!!.downLoadForChapterId(catalogContext.userProductId,catalogContext.chapterId){ _, _ ->

                    }
                }
            }else{
                mBinding.pdfView.setupData(pdfTitle!!,pdfUrl!!)
            }
        }
    }


    /**
     * Asks for write-storage permission, then opens the share sheet with the URL and the title, or
     * an empty title when it is null. Both share callbacks do nothing.
     */
    private fun shareUrl(mPdfUrl: String,mPdfTitle: String?){
        val ss = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        PermissionHelper.openPermission(this,"存储","分享当前资料",*ss){
            ShareServiceARouter.getService().showShareView(supportFragmentManager,"",mPdfTitle.orEmpty(),mPdfUrl,"",ShareEnum.ShareContentTypeEnum.OTHER,null,"",object:
                ShareResultCallBack {
                override fun onShareCancel() {
                }

                override fun onShareClick(type: ShareEnum.SharePlatType) {

                }

            })
        }
    }

    /**
     * 分享本地文件
     */
    fun shareLocalFile(localFilePath:String) {
        // Renders the downloaded file and rebinds the share button so it sends the file itself
        // instead of the link.
        mBinding.pdfView.setupDataFile(pdfTitle!!,localFilePath)
        mBinding.titleBarArkPdf.rightTextView.visibility=View.VISIBLE
        mBinding.titleBarArkPdf.rightTextView.setOnClickListener {
            val file = File(localFilePath)
            if (file.exists()) {
             val share =Intent(Intent.ACTION_SEND)
                var uri : Uri? = null;
                // From API 24 the file goes out as a FileProvider content URI with a read grant.
                // Older versions pass a plain file URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(this, "com.talrivel.qh.fileprovider", file);
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }else{
                    share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                }
                share.setType("application/pdf")//此处可发送多种文件
                // setFlags replaces every flag set earlier, including the read grant from the API
                // 24 branch, so the grant is added back on the next line.
                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                this.startActivity(Intent.createChooser(share, "分享文件"));//分享内容标题
            } else {
                Toast.makeText(this, "分享文件不存在", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
