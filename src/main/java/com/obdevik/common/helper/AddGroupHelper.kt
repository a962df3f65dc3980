/*
 * Sends users to a community's QQ or WeChat entry point and provides the clipboard and app-launch
 * helpers that this flow uses. showCommunityInfo turns the community's platform, account type and
 * entry mode into a numeric dialog type. showFunctionDialog then builds a GuidanceFunctionDialog,
 * and its callbacks lead to one of two paths. The QQ path is joinQQGroup, which probes the link
 * for a redirect on a worker thread and then launches QQ or a browser. The WeChat path either
 * saves a QR image and opens the scanner, or passes the community id to JumpExternalHelper. The
 * only shared state is the singleton's reference to the most recent dialog.
 */
package com.obdevik.common.helper

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import android.widget.Toast
import androidx.core.net.toUri
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.basemvvm.viewmodel.CoroutineLaunchers
import com.obdevik.common.bean.study.AccountTypeEnum
import com.obdevik.common.bean.study.CommunityInfo
import com.obdevik.common.bean.study.GroupEntryModeEnum
import com.obdevik.common.config.CommonApiManager
import com.obdevik.common.constants.AppConstants
import com.obdevik.common.ui.GuidanceFunctionDialog
import com.obdevik.common.utils.ArkToastUtils
import com.ixnotix.commonui.dialog.LoadDialogBuild
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

object AddGroupHelper {
    
    /**
     * Replaced each time showFunctionDialog runs, and reset to null only when that same dialog
     * instance is dismissed.
     */
    var addQQGroupDialog : GuidanceFunctionDialog? = null

    fun showCommunityInfo(context: Context, communityInfo: CommunityInfo) {
        // 平台：1 为 QQ，2 为微信
        when (communityInfo.platform) {
            // QQ gets type 1 for a group account and type 3 for any other account type; entry mode
            // is ignored.
            1 -> {
                showFunctionDialog(context,communityInfo,if(communityInfo.accountType == AccountTypeEnum.GROUP.code) 1 else 3)
            }
            2 -> {
                // If WeChat is not detected, no dialog is built and only a toast is shown.
                if(isWeChatAvailable()){
                    // Entry mode DEFAULT or 0 gives type 2 or 4, MINI_PROGRAM gives 6 or 5, and
                    // any other mode falls back to 2. For example, MINI_PROGRAM with a non-group
                    // account gives 5.
                    val functionType = if(communityInfo.groupEntryMode == GroupEntryModeEnum.DEFAULT.code || communityInfo.groupEntryMode == 0 ){
                        if(communityInfo.accountType == AccountTypeEnum.GROUP.code) 2 else 4
                    }else if(communityInfo.groupEntryMode == GroupEntryModeEnum.MINI_PROGRAM.code){
                        if(communityInfo.accountType == AccountTypeEnum.GROUP.code)  6 else 5
                    }else{
                        2
                    }
                    showFunctionDialog(context,communityInfo,functionType)
                }else{
                    ArkToastUtils.showToast("您还未安装微信客户端，请安装后重试")
                }
            }
        }
    }

    fun showFunctionDialog(context: Context, communityInfo: CommunityInfo,dialogType :Int){
        addQQGroupDialog = GuidanceFunctionDialog(context, dialogType).apply {
            setWeChatQrCodeUrl(communityInfo.qrcode)
            // The identity check stops a late dismissal of an older dialog from clearing the
            // reference to a newer one.
            setOnDismissListener { dialog ->
                if (addQQGroupDialog === dialog) addQQGroupDialog = null
            }
        }
        addQQGroupDialog?.setOnShowDialogCallback(object : GuidanceFunctionDialog.OnShowDialogCallback{
            override fun onAddQQGroup() {
                // The callback passed here does nothing, so joinQQGroup's completion is not
                // observed.
                joinQQGroup(context,communityInfo.linkUrl,object : Callback{
                    override fun onCall() {

                    }
                })
            }

            override fun onAddWeChatGroup() {
                when(communityInfo.groupEntryMode){
                    // The storage permission is requested first because this path writes the QR
                    // image into the media store before opening the scanner.
                    GroupEntryModeEnum.DEFAULT.code , 0->{
                        val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        PermissionHelper.openPermission(BaseApplication.currentActivity(), "存储", "扫描二维码", *permissions) {
                            addWeChatGroup(context,communityInfo.qrcode)
                        }
                    }
                    GroupEntryModeEnum.MINI_PROGRAM.code ->{//小程序使用社群id 进群
                        // The community id, not the QR code or link, is what this entry mode hands
                        // over. Entry modes other than these two do nothing.
                        JumpExternalHelper.goWechatGroup(communityInfo.communityId.toString())
                    }
                }
            }
        })
        addQQGroupDialog?.let {
            // The injector is called with the dialog just before show, and the same pattern is
            // used for the toasts below.
            WindowShowInjector.dialogShow(it)
            it.show()
        }
    }

    fun savePic(context: Context,picUrl:String){
        LoadDialogBuild.init(context,"保存中...")
        LoadDialogBuild.showProgressDialog()
        // The first lambda receives a code and message and only hides the progress dialog. The
        // second performs the download, and the trailing lambda handles the response body.
        CoroutineLaunchers.launchUIWithResult({code,msg->
            LoadDialogBuild.exitProgressDialog(context)
        },{
            CommonApiManager.getApi().downloadPic(picUrl)
        }) {data->
            if (data != null) {
                val bytes = data.bytes()
                // The whole body is read into memory and decoded in one step before it is inserted
                // into the gallery.
                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                MediaStore.Images.Media.insertImage(BaseApplication.getAppContext().contentResolver,bitmap,"示例学堂","")
                LoadDialogBuild.exitProgressDialog(context)
                ArkToastUtils.showToast("保存成功")
            }
        }
    }

    fun addWeChatGroup(context: Context,picUrl: String){

        // The progress dialog is tied to the current activity rather than the context parameter,
        // so it appears wherever the user currently is.
        LoadDialogBuild.init(BaseApplication.currentActivity(),"保存中...")
        LoadDialogBuild.showProgressDialog()
        CoroutineLaunchers.launchUIWithResult({code,msg->
            LoadDialogBuild.exitProgressDialog(BaseApplication.currentActivity())
        },{
            CommonApiManager.getApi().downloadPic(picUrl)
        }) {data->
            if (data != null) {
                val bytes = data.bytes()
                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                MediaStore.Images.Media.insertImage(BaseApplication.getAppContext().contentResolver,bitmap,"示例学堂备考群","")
                // The image is inserted before openScanner, so the QR is already in the media
                // store when the scanner opens. The application context works here because
                // openScanner adds FLAG_ACTIVITY_NEW_TASK.
                openScanner(BaseApplication.getAppContext())
                LoadDialogBuild.exitProgressDialog(BaseApplication.currentActivity())
            }
        }
    }

    fun joinQQ(context: Context, qqNumber: String) {
        if (isQQInstalled(context)) {
            try {
                val url =
                    "mqqapi://card/show_pslcard?src_type=internal&version=1&uin=$qqNumber&card_type=person&source=android"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Any failure to launch the profile card falls back to the same clipboard copy
                // used when QQ is absent.
                context.startActivity(intent)
            } catch (e: Exception) {
                copyQQToClipboard(context, qqNumber)
            }
        } else {
            copyQQToClipboard(context, qqNumber)
        }
    }

    fun copyQQToClipboard(context: Context, qq: String) {
        val clipboard =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("QQ", qq)
        clipboard.setPrimaryClip(clip)
        val toast = Toast.makeText(
            context,
            "QQ 号已复制，请手动添加好友",
            Toast.LENGTH_SHORT
        )
        WindowShowInjector.toastShow(toast)
        toast.show()
    }

    fun isQQInstalled(context: Context): Boolean {
        return try {
            // getPackageInfo throws when the package is not installed, and that exception is
            // turned into false.
            context.packageManager.getPackageInfo("com.tencent.mobileqq", 0)
            true
        } catch (e: Exception) {
            false
        }
    }

    fun joinQQGroup(context : Context,path : String ,callback: Callback){
        // The redirect probe does network I/O, so the whole attempt runs off the calling thread.
        Thread(){
            try {
                val result = joinQQGroupNative(context,path)
                // A false result means the link gave no usable redirect or k parameter, so the raw
                // link is opened instead.
                if(!result){
                    joinQQGroupWeb(context,path)
                }
            }catch (e :Exception){
                e.printStackTrace()
                // A malformed path raises MalformedURLException, which is an IOException, so it
                // takes this branch and no web fallback is tried.
                if(e is IOException){

                } else if (e is ActivityNotFoundException) {
                    ArkToastUtils.showToast("请更新或重新安装QQ")
                } else {
                    joinQQGroupWeb(context,path)
                }
            }
            // Runs on the worker thread after the try/catch finishes, whichever branch was taken.
            callback.onCall()
        }.start()
    }
    interface Callback {
        fun onCall()
    }

    private fun joinQQGroupWeb(context: Context,path: String){
        try {
            val webIntent = Intent(Intent.ACTION_VIEW, path.toUri())
            context.startActivity(webIntent)
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
    }

    private fun joinQQGroupNative(context: Context, path: String): Boolean {
        val connection = URL(path).openConnection() as HttpURLConnection
        // Redirects are turned off so the 3xx response's Location header can be read instead of
        // being followed.
        connection.instanceFollowRedirects = false
        connection.connectTimeout = 5000
        val url = try {
            // Reading the response code forces the request to be sent, and only then are the
            // headers available.
            connection.responseCode
            connection.getHeaderField("Location")
        } finally {
            // The connection is closed even if reading the response code or header throws.
            connection.disconnect()
        }
        if (TextUtils.isEmpty(url)) {
            return false
        }
        // toHttpUrlOrNull returns null for targets that are not http or https, and that counts as
        // no usable redirect.
        val parse: HttpUrl? = url!!.toHttpUrlOrNull()
        if (parse == null) {
            return false
        }
        val k: String? = parse.queryParameter("k")
        if (TextUtils.isEmpty(k)) {
            return false
        }
        // The intent has no action, only data, so resolution depends entirely on the custom
        // scheme.
        val intent = Intent()
        intent.data =
            "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D${k!!}".toUri()
        context.startActivity(intent)
        return true
    }

    fun isQQClientAvailable(context: Context): Boolean {
        val pinfo: List<PackageInfo> = context.packageManager.getInstalledPackages(0)
        // This is a linear scan over every installed package that stops at the first exact name
        // match.
        for (i in pinfo.indices) {
            val pn: String = pinfo[i].packageName
            if (pn == "com.tencent.mobileqq") {
                return true
            }
        }
        return false
    }

    fun openScanner(context: Context) {
        val intent = Intent("android.intent.action.VIEW")
        val cmp =
            ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
        // This extra is set on the launcher component so that WeChat opens its scanner. It is not
        // caught here, so a missing WeChat makes startActivity throw.
        intent.putExtra("LauncherUI.From.Scaner.Shortcut", true)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.component = cmp
        context.startActivity(intent)
    }


    fun isWeChatAvailable(): Boolean {
        // The app id comes from AppConstants, and the check passes true for signature checking.
        val api = WXAPIFactory.createWXAPI(BaseApplication.getAppContext(), AppConstants.WXAPP_ID, true)
        // 检查是否安装了微信客户端
        val isWeChatInstalled = api.isWXAppInstalled
        return isWeChatInstalled
    }

    fun copyText(context: Context, text: String) {
        val clipboard =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // A null label is used, unlike copyToClipboard, and no toast is shown.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
    }

    fun clearClipboard(context: Context){
        val clipboard =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The current primary clip is replaced with a new plain-text clip rather than removed.
        clipboard.setPrimaryClip(ClipData.newPlainText("", ""))
    }
    fun copyToClipboard(context: Context, label: String, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(label, text)
        clipboard.setPrimaryClip(clip)
        // The toast shows the full copied text.
        val toast = Toast.makeText(context, "已复制到剪切板: $text", Toast.LENGTH_SHORT)
        WindowShowInjector.toastShow(toast)
        toast.show()
    }

    /**
     * 获取剪切板文本
     */
    fun getClipboardText(context: Context): String? {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        return if (clipboard.hasPrimaryClip()) {
            val clipData = clipboard.primaryClip
            // Returns null when there is no clip or it has zero items. Only the first item is
            // read, and converting it with toString drops any styling.
            clipData?.takeIf { it.itemCount > 0 }
                ?.getItemAt(0)?.text?.toString()
        } else {
            null
        }
    }

    /**
     * 打开微信，未安装时给出提示
     */
    fun getWechatApi(context : Context) {
        try {
            val intent = Intent(Intent.ACTION_MAIN)
            val componentName = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
            // NEW_TASK allows the call with a non-activity context. Only ActivityNotFoundException
            // is caught, so any other launch failure propagates to the caller.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.setComponent(componentName)
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            val toast = Toast.makeText(
                context,
                "检查到您手机没有安装微信，请安装后使用该功能",
                Toast.LENGTH_SHORT
            )
            WindowShowInjector.toastShow(toast)
            toast.show()
        }
    }
}
