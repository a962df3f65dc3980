package com.obdevik.ark.view.impl.mine

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import cn.bingoogolapple.qrcode.core.QRCodeView
import com.ixnotix.commonui.TitleBar
import com.obdevik.ark.R
import com.obdevik.common.base.view.BaseActivity
import com.obdevik.common.constants.RequestCodeConstant
import com.obdevik.common.router.ArouterTurn
import com.obdevik.common.utils.FileUtils
import com.orhanobut.logger.Logger
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.android.synthetic.main.activity_mine_qrcode.*

class QRCodeActivity : BaseActivity(), QRCodeView.Delegate {
    override fun getContentViewResId(): Int {
        return R.layout.activity_mine_qrcode
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title_bar.setOnTitleBarClickListener(this)
        view_qrcode.setDelegate(this)
        setStatusBar(com.obdevik.iqh_common_module.R.color.black, false)
    }

    override fun onTitleBarClick(clickId: Int) {
        super.onTitleBarClick(clickId)
        // Only the right text starts the picker; other title clicks go to the base class through
        // super.
        if (clickId == TitleBar.CLICK_ID_RIGHT_TEXT) {
            val rxPermission = RxPermissions(this)
            // requestEach emits one result for each permission asked for, and here one is asked
            // for.
            rxPermission.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe { permission ->
                    if (permission.granted) {
                        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                        startActivityForResult(Intent.createChooser(intent, "请选择图片"), RequestCodeConstant.REQUEST_CODE_PICK_PHOTO)
                    } else {
                        showToast("获取权限失败")
                    }
                }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled or failed pick returns here, and nothing is decoded.
        if (resultCode != RESULT_OK) {
            return
        }

        if (requestCode == RequestCodeConstant.REQUEST_CODE_PICK_PHOTO) {
            // Turns the content URI into a file path for decodeQRCode. A missing intent gives null
            // data, which is passed on as is.
            var path = FileUtils.getRealFilePathFromUri(applicationContext, data?.data)
            view_qrcode.decodeQRCode(path)
        }
    }

    override fun onResume() {
        super.onResume()
        view_qrcode.startCamera()
        view_qrcode.startSpotAndShowRect()
    }

    override fun onStop() {
        // Leaving for the picker calls onStop and stops the camera; coming back calls onResume and
        // starts it again.
        view_qrcode.stopCamera()
        view_qrcode.stopSpot()
        super.onStop()
    }

    override fun onDestroy() {
        view_qrcode.onDestroy()
        super.onDestroy()
    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {

    }

    private var TAG = "QRCodeActivity:"
    override fun onScanQRCodeSuccess(result: String?) {
        if (!TextUtils.isEmpty(result)) {
            Logger.e(TAG + result!!)
                // A result starting with "http" also matches "https" and is opened as is; any
                // other text is treated as a host and path.
                if (result.startsWith("http")) {
                    ArouterTurn.goToCommonWebviewActivity(this,"",result)
            } else {
                var net = "https://" + result
                ArouterTurn.goToCommonWebviewActivity(this,"", net)
            }
        } else {
            // An empty result shows a toast and also closes the screen.
            showToast("二维码无效")
            finish()
        }
    }

    override fun onScanQRCodeOpenCameraError() {
        // The same toast is shown when the camera cannot open, but the screen stays open.
        showToast("二维码无效")
    }

    // Takes the text after the first "?" (the whole string if there is none), splits it on "&" and
    // returns the first pair that contains name, without its "name=" prefix. For example,
    // "a?x=1&y=2" with "y" gives "2". If no pair matches, it returns an empty string.
    private fun getValueByName(url: String, name: String): String {
        val url = url.substring(url.indexOf("?") + 1)
        val split = url.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (value in split) {
            if (value.contains(name)) {
                return value.replace("$name=", "")
            }
        }
        return ""
    }
}
