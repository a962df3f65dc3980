/*
 * Runs a network diagnosis on screen open and lets the user turn the finished log into feedback.
 * onCreate builds a TraceTask with app and device details and starts it, and the task reports back
 * through the three TaskCallBack methods, which append to the result text. The send button stays
 * disabled until onFinish. After that, a tap either shares a PNG snapshot of the log (no feedback
 * id) or submits the log text through NetWorkViewModel, whose result comes back in
 * onUpdateFeedBackSuccess.
 */
package com.obdevik.mine.network

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.core.content.FileProvider
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingActivity
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.iqh_mine_module.R
import com.obdevik.iqh_mine_module.databinding.ActivityNetWorkBinding
import com.obdevik.mine.network.detection.task.TaskCallBack
import com.obdevik.mine.network.detection.task.TraceTask
import java.io.File
import java.io.FileOutputStream

class NetWorkActivity : BaseMvvmDataBindingActivity<ActivityNetWorkBinding, NetWorkViewModel>(), TaskCallBack {
    /**
     * Last feedback submission result; once true, later taps in onFinish's handler only show a
     * toast instead of submitting again.
     */
    var isSuccess = false
    /**
     * Stays 0 when the intent has no "extra_feedback_id"; 0 selects sharing an image, any other
     * value selects submitting to the backend.
     */
    var mFeedBackId = 0
    var traceTask: TraceTask? = null
    /**
     * Filled in onCreate with all three hosts, the main target included, and passed to TraceTask.
     */
    var pinList = mutableListOf<String>()
    val traceTaskUrl = "mobile.learning.example"
    val traceTaskCC1Url = "cd11-ccd1-3.play.bokecc.com"
    val traceTaskCC2Url = "cd15-ccd1-3.play.bokecc.com"

    override fun onBindVariableId(): Int {
        return 0
    }

    override fun onBindViewModel(): Class<NetWorkViewModel> {
        return NetWorkViewModel::class.java
    }

    override fun initViewObservable() {
        observe(mViewModel.onUpdateFeedBackSuccessLiveData, ::onUpdateFeedBackSuccess)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mFeedBackId = intent.getIntExtra("extra_feedback_id", 0)
        mBinding.tvNetWorkResult.text = ""

        pinList.run {
            add(traceTaskUrl)
            add(traceTaskCC1Url)
            add(traceTaskCC2Url)
        }
        // The activity passes itself as the callback, so onUpdated, onFinish and onFailed receive
        // this task's output.
        traceTask = TraceTask(BaseApplication.application, traceTaskUrl, this@NetWorkActivity, pinList)

        //拿到进程的应用程序信息
        traceTask?.appName = applicationInfo.loadLabel(packageManager).toString()
        traceTask?.appCode = DeviceUtils.getVersionCode(this@NetWorkActivity).toString()
        traceTask?.appVersion = DeviceUtils.getVersion(this@NetWorkActivity)
        traceTask?.deviceId = DeviceUtils.getAndroidID(this@NetWorkActivity)
        traceTask?.alwaysPing = true
        traceTask?.doTask()
        // Disabled here and enabled only in onFinish, so no share or submit can happen on a
        // partial log.
        setButtonState(false)
    }

    fun onUpdateFeedBackSuccess(isSuccess: Boolean) {
        this.isSuccess = isSuccess
        if (isSuccess) {
            ArkToastUtils.showToast("反馈成功")
        } else {
            ArkToastUtils.showToast("反馈失败")
        }
    }

    override fun enableToolbar(): Boolean {
        return true
    }

    override fun enableToolBarLeft(): Boolean {
        return true
    }

    override fun getToolBarRightTxtClick(): View.OnClickListener? {
        return View.OnClickListener {
            // The running task is cancelled before restarting, and the log is cleared so a rerun
            // does not append to the previous report.
            traceTask?.cancel()
            traceTask?.doTask()
            mBinding.tvNetWorkResult.text = ""
            setButtonState(false)
        }
    }

    override fun getTootBarTitle(): String {
        return "网络诊断"
    }

    override fun getToolBarRightTxt(): String {
        return "诊断"
    }

    override fun onBindLayout(): Int {
        return R.layout.activity_net_work
    }


    override fun initData() {

    }

    override fun onUpdated(log: String) {
        mBinding.tvNetWorkResult.append(log)
        // Posted so the scroll runs after the appended text has been laid out; scrolling right
        // away would stop short of the new lines.
        mBinding.svNetWorkResult.post {
            mBinding.svNetWorkResult.fullScroll(View.FOCUS_DOWN)
        }
    }

    override fun onFinish(log: String) {
        setButtonState(true)
        // The handler is set only here, so the button's action exists only after a completed
        // diagnosis.
        mBinding.btnNetWorkSend.clickWithTrigger {
            when (mFeedBackId) {
                0 -> {
                    captureAndShare(mBinding.tvNetWorkResult, this@NetWorkActivity)
                }

                else -> {
                    if (isSuccess) {
                        ArkToastUtils.showToast("已反馈后台，请勿重复提交～")
                    } else {
                        // A failed submission leaves isSuccess false, so the user can tap again to
                        // retry.
                        mViewModel.putFeedBackUpdate(mFeedBackId, mBinding.tvNetWorkResult.text.toString())
                    }
                }
            }
        }

    }

    override fun onFailed(e: java.lang.Exception) {
        // Only appends the message; button state is left unchanged here.
        mBinding.tvNetWorkResult.append("诊断失败:" + e.message)
    }

    /**
     * The parameter means "diagnosis finished" and is separate from the isSuccess field.
     */
    fun setButtonState(isSuccess: Boolean) {
        if (isSuccess) {
            mBinding.btnNetWorkSend.text = when (mFeedBackId) {
                0 -> {
                    "发送检测报告"
                }

                else -> {
                    "提交"
                }
            }
            mBinding.btnNetWorkSend.isEnabled = true
            mBinding.btnNetWorkSend.setBackgroundResource(R.drawable.shape_solid_primary_corner_25)
        } else {
            mBinding.btnNetWorkSend.text = "检测中,请稍后....."
            mBinding.btnNetWorkSend.isEnabled = false
            mBinding.btnNetWorkSend.setBackgroundResource(R.drawable.shape_solid_primary_corner_unselect_25)
        }
    }

    fun captureAndShare(view: View, context: Context) {
        val bitmap = getBitmapFromView(view)
        val fileUri = saveBitmapToFile(context, bitmap)
        shareImage(context, fileUri)
    }

    // 将View转换为Bitmap
    fun getBitmapFromView(view: View): Bitmap {
        val width = view.width
        val height = view.height
        // Uses the view's current laid-out size; a zero width or height makes createBitmap throw
        // IllegalArgumentException.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    // 将Bitmap保存到文件
    fun saveBitmapToFile(context: Context, bitmap: Bitmap): Uri {
        // The fixed name means each share overwrites the previous snapshot in the app-specific
        // pictures folder.
        val file = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "net_work_image.png")
        FileOutputStream(file).use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            it.flush()
        }
        // The authority must match a FileProvider declaration for this package, or getUriForFile
        // throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
    }

    // 分享图片
    fun shareImage(context: Context, imageUri: Uri) {
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_STREAM, imageUri)
            type = "image/png"
            // Grants the chosen app read access to the content URI; without it the receiver cannot
            // open the image.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        context.startActivity(Intent.createChooser(shareIntent, "分享到"))
    }

}
