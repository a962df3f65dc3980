/*
 * Lets the user view and edit their profile: avatar, nickname, gender, copying the user name,
 * account and agreement pages, test intentions, and applying to re-read. Clicks come into onClick,
 * which either opens a dialog or screen, or calls a method on mModel; the model answers through
 * the IPersonalInfoView callbacks, which redraw rows from UserInfoHolder or open the next dialog.
 * Changing the avatar is a chain of activity results: album (1) or camera (2) goes to
 * CropPhotoActivity, and its result (3) is uploaded as a multipart file. The activity is
 * registered with EventBus from onCreate to onDestroy, so that a CollectIntentionMessage reloads
 * the intention row.
 */
package com.obdevik.ark.view.impl.mine

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.support.v4.content.ContextCompat
import android.support.v4.content.FileProvider
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.Gravity
import android.view.View

import com.obdevik.ark.R
import com.obdevik.ark.model.impl.PersonalInfoModel
import com.obdevik.ark.model.interf.IPersonalInfoModel
import com.obdevik.ark.ui.dialog.UpdateNickNameDialog
import com.obdevik.ark.view.interf.IPersonalInfoView
import com.obdevik.common.base.view.BaseMvpActivity
import com.obdevik.common.bean.event.CollectIntentionMessage
import com.obdevik.common.bean.mine.ReReadBean
import com.obdevik.common.bean.preintention.UserExamField
import com.obdevik.common.config.AppExamTypeHelper
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.router.ArouterTurn
import com.obdevik.common.utils.DateUtils
import com.obdevik.common.utils.FileUtils
import com.obdevik.common.utils.glide.ImageLoadUtil
import com.ixnotix.commonui.dialog.ThreeItemDialog
import com.ixnotix.commonui.dialog.TipDialog
import com.ixnotix.commonui.listener.OnDialogResultListener

import com.tbruyelle.rxpermissions2.RxPermissions

import java.io.File

import kotlinx.android.synthetic.main.activity_personal_info.*

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PersonalInfoActivity : BaseMvpActivity<IPersonalInfoView, IPersonalInfoModel<IPersonalInfoView>>(), IPersonalInfoView {
    /**
     * Set by openCamera to the place where the camera writes its photo; onActivityResult reads it
     * for request code 2, because that path uses this stored value and not the returned Intent.
     */
    private var imageUri: Uri? = null
    //已选测试意向，更新意向时需要
    private var userChildIdList = ArrayList<UserExamField>()

    /**
     * The PersonalInfoModel built here is the mModel that every save, query and re-read call below
     * goes through.
     */
    override fun createModel(): IPersonalInfoModel<IPersonalInfoView> {
        return PersonalInfoModel(this)
    }

    override fun getContentViewResId(): Int {
        return R.layout.activity_personal_info
    }

    /**
     * Registers with EventBus before loading intentions so that later CollectIntentionMessage
     * posts also reach onEventMainThread; onDestroy undoes the registration.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        mModel.searchPreIntention()
    }

    /**
     * Which rows are visible depends on AppExamTypeHelper.isExamType22(): agreement and re-read
     * show only for that type, and the account row is made visible only in the other branch. All
     * rows send their clicks to this activity, and refreshView fills them in from cached user
     * info.
     */
    override fun initView() {
        title_bar.setOnTitleBarClickListener(this)
        if (AppExamTypeHelper.isExamType22()) {
            tv_my_account_title.visibility = View.VISIBLE
            view_my_agreement.visibility = View.VISIBLE
            view_apply_re_read.visibility = View.VISIBLE
        } else {
            view_my_account.visibility = View.VISIBLE
            view_my_agreement.visibility = View.GONE
            view_apply_re_read.visibility = View.GONE
        }

        view_nick_name.setOnClickListener(this)
        cl_update_head.setOnClickListener(this)
        view_user_name.setOnClickListener(this)
        view_gender.setOnClickListener(this)
        view_my_account.setOnClickListener(this)
        view_my_agreement.setOnClickListener(this)
        view_apply_re_read.setOnClickListener(this)
        view_test_intention.setOnClickListener(this)

        refreshView()

    }

    /**
     * Fills the header rows from UserInfoHolder and does nothing if there is no user info. The
     * avatar is loaded only when non-empty, so an empty value keeps the current image. Gender maps
     * 1 and 2 to the two labels, the same codes saveGender sends; any other number gives an empty
     * label, and a null gender sets the text to null.
     */
    private fun refreshView() {
        val infoBean = UserInfoHolder.getUserInfo()
        infoBean?.let {
            if (!TextUtils.isEmpty(it.getAvatar()))
                ImageLoadUtil.getInstance().load(iv_head_icon, it.getAvatar(), R.mipmap.default_headicon)
            view_nick_name.middleTextView.text = it.getNickName()
            view_user_name.middleTextView.text = it.getUserName()
            view_gender.middleTextView.text = it.getGender()?.let { it1 -> if (it1 == 1) "男" else if (it1 == 2) "女" else "" }
        }
    }

    /**
     * Matches the incoming id against the row ids registered in initView; an id with no branch is
     * ignored.
     */
    override fun onClick(integer: Int?) {
        when (integer) {
            R.id.view_nick_name ->
                //修改昵称
                UpdateNickNameDialog(this).apply {
                    setOnDialogResultListener(object : OnDialogResultListener {
                        override fun onDialogResult(resultStr: String) {
                            mModel.saveNickName(resultStr)
                        }
                    })
                    show()
                }
            R.id.cl_update_head -> {
                //修改头像
                ThreeItemDialog(this).apply {
                    topItemTitle = "拍照"
                    bottomItemTitle = "从相册中选择"
                    setOnItemSelectedListener(object : ThreeItemDialog.OnItemSelectedListener {
                        override fun onItemSelected(position: Int) {
                            when (position) {
                                // requestEachCombined emits one combined result, granted only if
                                // both camera and storage are granted, so the camera opens only
                                // when both are allowed.
                                1 -> {
                                    RxPermissions(this@PersonalInfoActivity)
                                        .requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        .subscribe { permission ->
                                            Log.i("zxzx", "权限名称:" + permission.name + ",申请结果:" + permission.granted)
                                            if (permission.granted) {
                                                //允许
                                                openCamera()
                                            } else {
                                                showToast("获取权限失败")
                                            }
                                        }
                                }
                                // The album needs only storage permission; when granted, the
                                // picked image returns through onActivityResult with request code
                                // 1.
                                2 -> {
                                    RxPermissions(this@PersonalInfoActivity)
                                        .requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        .subscribe { permission ->
                                            if (permission.granted) {
                                                //允许
                                                openPhotoAlbum()
                                            } else {
                                                showToast("获取权限失败")
                                            }
                                        }
                                }
                                0 -> {
                                    dismiss()
                                }
                            }
                        }
                    })
                }.show()
            }
            // Copies the text shown in the row, not a fresh value from UserInfoHolder.
            R.id.view_user_name ->
                //复制用户名
                copyCode(view_user_name.middleTextView.text.toString())
            R.id.view_gender -> {
                //修改性别
                ThreeItemDialog(this).apply {
                    topItemTitle = "男"
                    bottomItemTitle = "女"
                    setOnItemSelectedListener(object : ThreeItemDialog.OnItemSelectedListener {
                        override fun onItemSelected(position: Int) {
                            when (position) {
                                // Codes 1 and 2 match the labels refreshView shows for them; the
                                // list refreshes only after the model reports success through
                                // onSaveUserInfoSuccess.
                                1 -> mModel.saveGender(1)
                                2 -> mModel.saveGender(2)
                                0 -> dismiss()
                            }
                        }
                    })
                }.show()
            }
            R.id.view_my_account ->
                //我的账户
                startActivity(Intent(this, MyAccountActivity::class.java))
            // Agreement rows are visible only for exam type 22 (see initView), so in practice the
            // first branch is the one that runs.
            R.id.view_my_agreement ->
                //我的协议
                if (AppExamTypeHelper.isExamType22()) {
                    ArouterTurn.goToOldAgreementActivity(this)
                } else {
                    startActivity(Intent(this, MyAgreementActivity::class.java))
                }
            // Starts the re-read flow, whose steps continue in onApplyReReadSuccess and then
            // onReReadCondition.
            R.id.view_apply_re_read ->
                //申请重读
                mModel.applyReRead()
            // Passes an empty first list and the full current selection, so the collect screen
            // starts from what onSearchPreIntentionSuccess last stored.
            R.id.view_test_intention ->
                //测试意向收集
                ArouterTurn.goToCollectIntentionInfoActivity(this, ArrayList<UserExamField>(), userChildIdList, true)
        }
    }


    /**
     * Shared success callback for model saves; refreshView re-reads UserInfoHolder so the new
     * value shows.
     */
    override fun onSaveUserInfoSuccess() {
        showToast("保存成功")
        refreshView()
    }

    /**
     * First step of re-read: statuses 0 to 2 stop here quietly, 3 shows the under-review dialog,
     * and 4 asks the model for the re-read condition, which answers in onReReadCondition.
     */
    override fun onApplyReReadSuccess(rereadBean: ReReadBean) {
        when (rereadBean.status) {
            0 -> return
            1 -> return
            2 -> return
            3 ->
                //审核中
                showInProgressDialog()
            4 ->
                mModel.reReadCondition()
        }

    }

    /**
     * Second step of re-read: 0 shows a no-permission toast, 1 shows the allowed time window, 2
     * opens the re-read screen; any other status does nothing.
     */
    override fun onReReadCondition(rereadBean: ReReadBean) {
        when (rereadBean.status) {
            0 ->
                showToast("您还没有申请权限")
            1 ->
                //未开始
                showNotStartDialog(rereadBean.stateTime, rereadBean.endTime)
            2 ->
                //开始
                ArouterTurn.goReReadActivity(this)
        }
    }

    /**
     * Runs on the main thread for every CollectIntentionMessage posted while registered, so the
     * intention row changes after a new selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventMessage: CollectIntentionMessage) {
        mModel.searchPreIntention()
    }


    /**
     * Keeps the whole result in userChildIdList but shows only the first three names, joined with
     * " | ". Example: five fields A to E give "A | B | C", with all five stored. An empty list
     * gives empty text and an empty stored list; null shows the choose prompt and leaves the
     * stored list as it was.
     */
    override fun onSearchPreIntentionSuccess(result: List<UserExamField>?) {
        if (result != null) {
            userChildIdList.clear()
            var text = ""
            result.take(3).forEachIndexed() { index, it ->
                text += if (index == result.take(3).size - 1)
                    result.take(3)[index].getFieldName()
                else
                    (result.take(3)[index].getFieldName() + " | ")
            }
            userChildIdList.addAll(result)
            view_test_intention.middleTextView.text = text
        } else {
            view_test_intention.middleTextView.text = "去选择"
        }
    }

    override fun onFailure(errorMsg: String) {
        showToast(errorMsg)
    }

    /**
     * Cancelled or failed results are ignored. Codes 1 and 2 send the chosen image to cropping,
     * and code 3 uploads the cropped image.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK)
            return
        when (requestCode) {
            // 如果是直接从相册获取
            1 -> {
                gotoCropPhotoActivity(data?.data)
            }
            // 如果是调用相机拍照时
            2 -> {
                gotoCropPhotoActivity(imageUri)
            }
            3 -> {
                data?.let {
                    it.data?.let { it1 ->
                        val filePath: String = FileUtils.getRealFilePathFromUri(applicationContext, it1)
                        val logFile = File(filePath)
                        val requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), logFile)
                        //第一个参数file是该文件的key值
                        val bodyPart = MultipartBody.Part.createFormData("file", logFile.name, requestFile)
                        mModel.saveProfile(bodyPart)
                    }
                }
            }
        }
    }

    /**
     * 裁剪图片方法实现
     *
     * @param uri
     */
    private fun gotoCropPhotoActivity(uri: Uri?) {
        // A null Uri (for example an album result without data) stops the chain, so no crop or
        // upload follows.
        if (uri == null)
            return
        var intent = Intent(this@PersonalInfoActivity, CropPhotoActivity::class.java).apply {
            data = uri
        }
        // Request code 3 sends the cropped result to the upload branch in onActivityResult.
        startActivityForResult(intent, 3);

    }

    /**
     * 打开系统相册
     */

    fun openPhotoAlbum() {
        // ACTION_PICK on external images is wrapped in a chooser; the result comes back with
        // request code 1 and data.data as the image Uri.
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(Intent.createChooser(intent, "请选择图片"), 1)
    }

    /**
     * 打开相机
     */

    fun openCamera() {
        // Any exception is only printed, so on failure the camera doesn't open and imageUri may
        // keep an earlier value.
        try {
            // The file name is made unique with the current time in milliseconds; the folder is
            // created if missing.
            val fileName = Environment.getExternalStorageDirectory().toString() + "/images/" + System.currentTimeMillis() + ".jpg"
            var imagetmpFile = File(fileName)
            if (!imagetmpFile.parentFile.exists()) {
                imagetmpFile.parentFile.mkdir()
            }
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // On Android 10 and later the photo Uri comes from inserting an empty MediaStore row,
            // external when storage is mounted, otherwise internal. From Android 7 a FileProvider
            // content Uri is used, whose authority must match a provider declared for the app.
            // Older versions use a plain file Uri.
            imageUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { //>=Android 10
                if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                    //如果sd卡名存在。（外置存储器可用）
                    this.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())
                } else {//如果sd不存在，使用内置存储器
                    this.contentResolver.insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, ContentValues())
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //>=Android 7
                FileProvider.getUriForFile(this,
                    "com.talrivel.qh.fileprovider",
                    imagetmpFile)
            } else {
                Uri.fromFile(imagetmpFile)
            }
            // EXTRA_OUTPUT makes the camera write to imageUri, which is why request code 2 crops
            // imageUri rather than reading the returned data.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
            startActivityForResult(intent, 2)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 复制文本
     *
     * @param copyText 复制的string
     */
    private fun copyCode(copyText: String) {

        // Puts the text on the clipboard as plain text and confirms with a toast.
        val cm: ClipboardManager = this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // 将文本内容放到系统剪贴板里。
        val mClipData: ClipData = ClipData.newPlainText("Label", copyText)
        cm?.let {
            it.setPrimaryClip(mClipData)
            showToast("复制成功")
        }
    }

    /**
     * 申请处理中提示
     */
    private fun showInProgressDialog() {
        // A single-button dialog with a title; the message is coloured with the hint colour from
        // character 0 to 35 and left-aligned.
        TipDialog(this).apply {
            val content = SpannableString("老师们正在紧急审核中，15个工作日即将处理完毕，请及时关注站内信通知。")
            isShowTitle = true
            setTitle("申请处理中")
            content.setSpan(ForegroundColorSpan(resources.getColor(R.color.theme_color_textHint)), 0, 35, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setMessage(content, Gravity.START)
            isShowCancel = false
            colorOk = R.color.public_green_cannotskin_night
            strOk = "我知道了"
            setPositiveButton(View.OnClickListener { dismiss() })
            show()
        }
    }

    /**
     * 重读未开始提示
     * @param startTime 重读申请开始时间
     * @param endTime 重读申请结束时间
     */
    private fun showNotStartDialog(startTime: Long?, endTime: Long?) {
        // The message has three parts: a greeting line, the formatted start and end times, and a
        // closing instruction after the last newline. The greeting's first 13 characters are bold,
        // larger and in public_text3; the text from 13 to the last newline keeps public_text3; the
        // final line from that newline to the end uses live_text_stu. The spans depend on the
        // greeting being exactly 13 characters.
        TipDialog(this).apply {
            val content = "同学你好，重读申请时间为：\n" +
                    DateUtils.formatDate(startTime) +
                    "至" +
                    DateUtils.formatDate(endTime) +
                    "\n请在规定的时间内提交重读申请，逾期不提交申请视为自动放弃重读服务。"
            val str = SpannableString(content)
            str.setSpan(RelativeSizeSpan(1.1f), 0, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            str.setSpan(ForegroundColorSpan(ContextCompat.getColor(this@PersonalInfoActivity, R.color.public_text3)), 0, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            str.setSpan(StyleSpan(Typeface.BOLD), 0, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val index = content.lastIndexOf("\n")
            str.setSpan(ForegroundColorSpan(ContextCompat.getColor(this@PersonalInfoActivity, R.color.public_text3)), 13, index,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            str.setSpan(ForegroundColorSpan(ContextCompat.getColor(this@PersonalInfoActivity, R.color.live_text_stu)), index, content.length,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setMessage(str, Gravity.START)
            isShowCancel = false
            isShowTitle = false
            colorOk = R.color.public_green_cannotskin_night
            strOk = "我知道了"
            setPositiveButton(View.OnClickListener { dismiss() })
            show()
        }
    }

    /**
     * Unregisters from EventBus to match the registration in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


}
