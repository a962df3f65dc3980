/*
 * A bottom-anchored dialog offers one of three ways to join a group, chosen by the bean's type
 * string: type "3" shows a QR code to save, type "2" shows a teacher's QR code or WeChat id, and
 * type "1" joins a QQ group. Both save buttons go through saveImage. It asks for storage
 * permissions, fetches the bitmap, writes a PNG on an IO thread, registers it with the gallery on
 * the main thread, then closes the dialog and opens WeChat. The dismiss override means every close
 * path, including cancel, notifies the optional listener.
 */
package com.talrivel.qh.dialog

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.support.v7.widget.AppCompatButton
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.glide.ImageLoadUtil
import com.obdevik.common.utils.glide.ResponseCallBack
import com.ixnotix.commonui.MediumBoldTextView
import com.tbruyelle.rxpermissions2.RxPermissions
import com.talrivel.qh.R
import com.talrivel.qh.bean.QQWechatGroupBean
import com.talrivel.qh.utils.BitmapUtils
import com.talrivel.qh.utils.CopyUtil
import com.talrivel.qh.utils.FileUtil
import com.talrivel.qh.utils.IqhUtils
import com.talrivel.qh.utils.ToastUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileNotFoundException
import java.util.Date

class AddGroupDialog : Dialog {
    /**
     * Kept as an Activity rather than a plain Context because RxPermissions, the content resolver
     * and sendBroadcast in saveImage all use it.
     */
    val mContext: Activity
    /**
     * Its type selects the branch in initView; qrCodeUrl, wechat, receiveExplain and url feed the
     * views and actions of that branch.
     */
    val dataBean: QQWechatGroupBean

    constructor(mContext: Activity, dataBean: QQWechatGroupBean) : super(mContext) {
        this.mContext = mContext
        this.dataBean = dataBean
        //无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // With a transparent window background, zero decor padding and MATCH_PARENT width, the
        // layout spans the full screen width at the bottom edge.
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        window!!.setGravity(Gravity.BOTTOM)
        window!!.decorView.setPadding(0, 0, 0, 0)
        val lp = window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.attributes = lp
        window!!.setWindowAnimations(R.style.dialogwAnim)
        setCancelable(true)
        // Every findViewById call below depends on this layout being set first, since the non-null
        // view types would fail otherwise.
        setContentView(R.layout.dialog_view_add_group)
        findViewById<ImageView>(R.id.imgAddGroupClose).setOnClickListener {
            dismiss()
        }

        // This runs after the close listener but before the save listener is attached; the save
        // listener is set for every type even where initView hides that view.
        initView()
        findViewById<MediumBoldTextView>(R.id.tvAddGroupSave).setOnClickListener {
            // TextUtils.isEmpty treats both null and "" as empty, so a missing URL shows a toast
            // instead of starting a download.
            if (!TextUtils.isEmpty(dataBean.qrCodeUrl)) {
                saveImage(dataBean.qrCodeUrl)
            } else {
                ToastUtils.showMsg(mContext, "图片地址为空")
            }
        }
    }

    /**
     * Any type other than "1", "2" or "3" leaves the layout exactly as inflated, with no click
     * handler on the main button.
     */
    fun initView() {
        if (dataBean.type == "3") {
            ImageLoadUtil.getInstance().load(findViewById(R.id.imgAddGroupCodeImage), dataBean.qrCodeUrl)
            findViewById<ImageView>(R.id.imgWehChat).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvAddGroupTipMessageBottom).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvAddGroupTipMessageBottom).text = "保存二维码，打开【微信】扫一扫，在右下角“相册”\n" +
                    "选择图片进行扫描"
            findViewById<MediumBoldTextView>(R.id.tvAddGroupTitle).text = "扫码加入学习交流群"
            // The main button already saves in this branch, so the separate save text is hidden.
            findViewById<MediumBoldTextView>(R.id.tvAddGroupSave).visibility = View.GONE
            // The tip line appears only when receiveExplain has text; otherwise it is removed from
            // the layout.
            if (TextUtils.isEmpty(dataBean.receiveExplain)) {
                findViewById<MediumBoldTextView>(R.id.tvAddGroupTipMessageTip).visibility = View.GONE
            } else {
                findViewById<MediumBoldTextView>(R.id.tvAddGroupTipMessageTip).visibility = View.VISIBLE
                findViewById<MediumBoldTextView>(R.id.tvAddGroupTipMessageTip).text = dataBean.receiveExplain
            }
            findViewById<AppCompatButton>(R.id.tvAddGroupAdd).text = "保存并前往微信添加"
            findViewById<AppCompatButton>(R.id.tvAddGroupAdd).setOnClickListener {
                if (!TextUtils.isEmpty(dataBean.qrCodeUrl)) {
                    saveImage(dataBean.qrCodeUrl)
                } else {
                    ToastUtils.showMsg(mContext, "图片地址为空")
                }
            }
        } else if (dataBean.type == "2") {
            findViewById<ImageView>(R.id.imgWehChat).visibility = View.VISIBLE
            ImageLoadUtil.getInstance().load(findViewById(R.id.imgAddGroupCodeImage), dataBean.qrCodeUrl)
            findViewById<MediumBoldTextView>(R.id.tvAddGroupTitle).setText("添加老师获取更多考研资料")
            // Without a WeChat id the main button saves the QR code; with one, the id is shown and
            // the button copies it instead.
            if (TextUtils.isEmpty(dataBean.wechat)) {
                findViewById<AppCompatButton>(R.id.tvAddGroupAdd).text = "保存二维码并添加"
                findViewById<AppCompatButton>(R.id.tvAddGroupAdd).setOnClickListener { v ->
                    if (!TextUtils.isEmpty(dataBean.qrCodeUrl)) {
                        saveImage(dataBean.qrCodeUrl)
                    } else {
                        ToastUtils.showMsg(mContext, "图片地址为空")
                    }
                }

            } else {
                findViewById<TextView>(R.id.tvAddGroupTipMessageBottom).visibility = View.VISIBLE
                findViewById<MediumBoldTextView>(R.id.tvAddGroupSave).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvAddGroupTipMessageBottom).text = "微信号:" + dataBean.wechat
                findViewById<AppCompatButton>(R.id.tvAddGroupAdd).text = "复制微信号"
                findViewById<AppCompatButton>(R.id.tvAddGroupAdd).setOnClickListener {
                    // The id is copied before WeChat is launched, so it is on the clipboard when
                    // WeChat opens; cancel then closes the dialog.
                    CopyUtil.copyText(mContext, dataBean.wechat)
                    CopyUtil.getWechatApi(mContext)
                    cancel()
                }
            }


        } else if (dataBean.type == "1") {
            // Type "1" swaps the QR image for a static tip image, because joining goes through the
            // QQ client with dataBean.url rather than a scan.
            findViewById<ImageView>(R.id.imgAddGroupCodeImage).visibility = View.GONE
            findViewById<ImageView>(R.id.imgAddGroupCodeImageTip).visibility = View.VISIBLE
            findViewById<MediumBoldTextView>(R.id.tvAddGroupTitle).setText("课程专属沟通群")
            findViewById<MediumBoldTextView>(R.id.tvAddGroupTipMessageTip).setText("和小伙伴一起学习一起进步")
            findViewById<MediumBoldTextView>(R.id.tvAddGroupTipMessageTip).visibility = View.VISIBLE
            findViewById<AppCompatButton>(R.id.tvAddGroupAdd).text = "一键加群"
            findViewById<AppCompatButton>(R.id.tvAddGroupAdd).setOnClickListener {
                if (IqhUtils.isQQClientAvailable(context)) {
                    // The dialog closes only when the join helper invokes onCall, not right after
                    // the call returns.
                    IqhUtils.joinQQGroup(context, dataBean.url, object : IqhUtils.Callback {
                        override fun onCall() {
                            dismiss()
                        }
                    })
                } else {
                    ToastUtils.showMsg(context, "您还未安装QQ客户端，请安装后重试")
                }
            }
        }

    }

    /**
     * Dialog.cancel ends by calling dismiss, so closing through the icon, the back key, the
     * helpers or cancel all reach the listener after the window is gone.
     */
    override fun dismiss() {
        super.dismiss()
        if (mIAddGroupDialogDissmissListener != null) {
            mIAddGroupDialogDissmissListener!!.onIAddGroupDialogDissmissListener()
        }
    }

    /**
     * Set by the caller after construction; when it is left null, closing notifies no one.
     */
    var mIAddGroupDialogDissmissListener: IAddGroupDialogDissmissListener? = null

    interface IAddGroupDialogDissmissListener {
        fun onIAddGroupDialogDissmissListener()
    }


    fun saveImage(imageCodeUrl: String) {
        // The request emits a single boolean, which is true only if both storage permissions are
        // granted.
        val rxPermissions = RxPermissions(mContext)
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission
                .WRITE_EXTERNAL_STORAGE)
                .subscribe { granted ->
                    if (granted) {//已获取权限
                        //添加下载到系统相册操作...
                        ImageLoadUtil.getInstance().getBitmap(imageCodeUrl, object : ResponseCallBack {
                            override fun success(code: Int, response: Any) {
                                // The cast assumes the loader delivers a Bitmap on success.
                                val bitmap = response as Bitmap
                                Observable.create<File> { emitter ->
                                    val time = Date().time
                                    // The name comes from the current millisecond time, so a time
                                    // of 1700000000000 gives 1700000000000.png in the image cache
                                    // directory.
                                    val file = File(FileUtil.getImageCachePath(), time.toString() + ".png")
                                    BitmapUtils.savePic(bitmap, file.absolutePath)
                                    //发送图片到订阅者
                                    emitter.onNext(file)
                                }
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe { file ->
                                            if (file != null) {
                                                try {
                                                    // If the file is missing, the exception is printed
                                                    // and the broadcast, toast and close still run.
                                                    MediaStore.Images.Media.insertImage(mContext.contentResolver, file.absolutePath, file.name, null)
                                                } catch (e: FileNotFoundException) {
                                                    e.printStackTrace()
                                                }

                                                //通知图库更新
                                                mContext.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
                                                ToastUtils.showMsg(mContext, "图片保存至:" + file.absolutePath)
                                                // The dialog closes before WeChat is launched, so
                                                // the dismiss listener fires first.
                                                cancel()
                                                CopyUtil.getWechatApi(mContext)
                                            }
                                        }
                            }

                            // On load failure nothing is shown and the dialog stays open.
                            override fun failed(code: Int, message: String) {
                            }
                        })

                    } else {
                        //未申请到相应的权限弹窗提示
                        ArkToastUtils.showShort("未授权权限，不能保存图片")
                    }
                }
    }

}
