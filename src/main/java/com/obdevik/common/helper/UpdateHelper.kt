/*
 * Asks the version endpoint whether a newer build exists, reports this install to the server, and
 * runs a dialog that downloads and installs the new APK. checkUpdateMessage hands the outcome to
 * an IUpdateListener. checkUpdate shows the dialog itself when the server's versionCode is higher
 * than the installed one. In showUpdateDialog, download state lives in local variables that the
 * confirm click listener and the updater callback both capture. That shared state lets one button
 * start the download first and later install the finished file.
 */
package com.obdevik.common.helper

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.basemvvm.viewmodel.CoroutineLaunchers
import com.obdevik.common.bean.AppVersion
import com.obdevik.common.config.CommonApiManager
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.PhoneVersionUtils
import com.obdevik.common.utils.SpAppUtils
import com.obdevik.dialog.AppDialog
import com.obdevik.iqh_common_module.R
import com.obdevik.updater.AppUpdater
import com.obdevik.updater.callback.UpdateCallback
import com.obdevik.updater.http.OkHttpManager
import com.obdevik.updater.util.AppUtils
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

object UpdateHelper {
    /**
     * Sent as the type both when querying the current version and when reporting an install.
     */
    val VERSION_TYPE = 1

    interface IUpdateListener {
        fun noUpdateVersion()
        fun haveUpdateVersion(result: AppVersion)
    }

    fun checkUpdateMessage(listener: IUpdateListener) {
        // A failed request is handled the same as having no update, so the listener gets
        // noUpdateVersion.
        CoroutineLaunchers.launchUIWithResult({ _, _ ->
             listener.noUpdateVersion()
        }, {
            CommonApiManager.api.getAppVersionCurrent(VERSION_TYPE, PhoneVersionUtils.getVersionCode())
        }, { it?.data.let {
            // The preceding let is not a safe call, so it runs even when data is null; this check
            // covers that. Example: server 12 and installed 11 calls haveUpdateVersion, while 11
            // and 11 calls noUpdateVersion.
            if (it != null) {
                if (it.versionCode > PhoneVersionUtils.getVersionCode()) {
                    listener.haveUpdateVersion(it)
                } else {
                    listener.noUpdateVersion()
                }
            } else {
                listener.noUpdateVersion()
            }
        } })
    }

    fun checkUpdate() {
        // Errors are ignored here, so a failed check shows nothing.
        CoroutineLaunchers.launchUIWithResult({ _, _ ->
        }, {
            CommonApiManager.api.getAppVersionCurrent(VERSION_TYPE, PhoneVersionUtils.getVersionCode())
        }, { it?.data.let {
            if (it != null) {
                if (it.versionCode > PhoneVersionUtils.getVersionCode()) {
                    // A needUpdate of 0 makes the dialog cancellable. Any other value makes it a
                    // forced update with no cancel button.
                    showUpdateDialog(it.remark, it.link, it.versionCode, it.needUpdate == 0)
                } else {
                 it.versionCode
                    PhoneVersionUtils.getVersionCode()
                }
            }
        } })
        // The install of each version code is reported only once
        val isUpdate = SpAppUtils.getBoolean("sp_is_upload_version" + PhoneVersionUtils.getVersionCode(), false)
        // The stored ID is sent as equipmentNo, falling back to the default when nothing is
        // stored.
        var oaCode = SpAppUtils.getString("system_oa_id", "")

        // This report is launched right after the version check starts and does not wait for it to
        // finish.
        if (!isUpdate) {
            val jsonObject = JSONObject()
            jsonObject["equipmentNo"] = oaCode
            jsonObject["type"] = VERSION_TYPE
            jsonObject["versionCode"] = PhoneVersionUtils.getVersionCode()
            val body: RequestBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), jsonObject.toString())
            CoroutineLaunchers.launchUIWithResult({ _, _ ->
            }, {
                CommonApiManager.api.putAppVersionUpdateNum(body)
            }, {
                // The flag is written only on success, so a failed report is sent again on the
                // next checkUpdate for the same version code.
                SpAppUtils.putBoolean("sp_is_upload_version" + PhoneVersionUtils.getVersionCode(), true)
            })
        }
    }

    fun showUpdateDialog(content: String, downloadUrl: String, versionCode: Int, isCancel: Boolean) {
        // Captured by the listeners below, this state lasts only as long as this dialog.
        var isFinish = false
        var finishFile: File? = null
        var finishAuthority = ""
        val activity = BaseApplication.currentActivity()
        val view = LayoutInflater.from(activity).inflate(R.layout.upgrade_dialog, null)
        val tvVersionContent = view.findViewById<TextView>(R.id.tv_upgrade_content)
        tvVersionContent.text = content
        val tvConfirm = view.findViewById<TextView>(R.id.tv_upgrade_confirm)
        val tvCancel = view.findViewById<TextView>(R.id.tv_upgrade_cancel)
        tvConfirm.setOnClickListener {
            // After a download finishes, further clicks install the file instead of starting a new
            // download.
            if (isFinish) {
                if (finishFile != null && !TextUtils.isEmpty(finishAuthority)) {
                    AppUtils.installApk(activity, finishFile!!, finishAuthority)
                } else {
                    ArkToastUtils.showToast("已经下载完成，请安装最新版本~")
                }
                return@setOnClickListener
            }
            val appUpdater = AppUpdater.Builder()
                .setUrl(downloadUrl)
                .setVersionCode(versionCode)
                .setFilename("IqhUpdater.apk")
                .setVibrate(true)
                .build(activity)
            appUpdater.setUpdateCallback(object : UpdateCallback {
                override fun onDownloading(isDownloading: Boolean) {
                    if (isDownloading) {
                        ArkToastUtils.showToast("已经在下载中,请勿重复下载。")
                    }
                }

                override fun onStart(url: String?) {
                    isFinish = false
                }

                override fun onProgress(progress: Long, total: Long, isChange: Boolean) {
                    if (isChange) {
                        if (progress > 0 && total > 0) {
                            // Progress is shown only when isChange is set. Example: 512 of 2048
                            // gives (0.25 × 100).toInt() = 25%.
                            tvConfirm.text = activity.getString(R.string.app_updater_progress_notification_content) +
                                (progress * 1.0f / total * 100.0f).toInt() + "%"
                        } else {
                            tvConfirm.text = activity.getString(R.string.app_updater_start_notification_content)
                        }
                    }
                }

                override fun onFinish(file: File?, authority: String?) {
                    finishFile = file
                    isFinish = true
                    finishAuthority = authority ?: ""
                    // A forced update keeps the dialog open and relabels the button for
                    // installing. A cancellable dialog was already dismissed after start, so it
                    // only gets dismissed again here.
                    if (!isCancel) {
                        tvConfirm.text = "打开安装"
                    } else {
                        AppDialog.dismissDialog()
                    }
                    ArkToastUtils.showToast("下载完成")
                }

                override fun onError(e: Exception?) {
                    AppDialog.dismissDialog()
                    ArkToastUtils.showToast("下载失败")
                }

                override fun onCancel() {
                    AppDialog.dismissDialog()
                    ArkToastUtils.showToast("取消下载")
                }
            })
            appUpdater.setHttpManager(OkHttpManager.getInstance())
            appUpdater.start()
            // A cancellable dialog closes as soon as the download starts. The download keeps
            // running and only shows toasts from then on.
            if (isCancel) {
                AppDialog.dismissDialog()
            }
        }
        // The cancel button is hidden for forced updates, and isCancel is also passed on to
        // AppDialog.showDialog.
        if (!isCancel) {
            tvCancel.visibility = View.GONE
        } else {
            tvCancel.visibility = View.VISIBLE
        }
        tvCancel.setOnClickListener { AppDialog.dismissDialog() }
        AppDialog.showDialog(activity, view, isCancel)
    }
}
