/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender and exam-intention
 * labels, with username and phone copyable to the clipboard. Text fields are filled from
 * UserInfoHolder, while edits go to PersonalInfoViewModel, whose LiveData results come back
 * through the observers registered in initViewObservable. A new avatar takes a chain of activity
 * results: album pick or camera capture, then crop, then a multipart upload. An event-bus
 * subscription re-queries the exam intention after the user picks labels elsewhere.
 */
package com.obdevik.mine.personal

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils

import androidx.core.content.FileProvider

import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.obdevik.common.basemvvm.WindowSize
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingActivity
import com.obdevik.common.bean.event.UserCenterFirstChoose
import com.obdevik.common.bean.login.UserInfo
import com.obdevik.common.bean.preintention.UserExamLabel
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.constants.AppConstants
import com.obdevik.common.helper.PermissionHelper
import com.obdevik.common.utils.FileUtils
import com.obdevik.iqh_mine_module.BR
import com.obdevik.iqh_mine_module.R
import com.obdevik.iqh_mine_module.databinding.ActivityPersonalInfoBinding
import com.obdevik.mine.helper.ExamPreparationIntentionHelper
import com.obdevik.mine.router.MineARouterTurn
import com.ixnotix.commonui.dialog.ThreeItemDialog
import com.ixnotix.commonui.listener.OnDialogResultListener
import com.qh.tool.glide.loadImage

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Binds ActivityPersonalInfoBinding to PersonalInfoViewModel through the base activity, which
 * supplies mBinding, mViewModel, mContext and the click dispatch used by onClick.
 */
class PersonalInfoActivity :
    BaseMvvmDataBindingActivity<ActivityPersonalInfoBinding, PersonalInfoViewModel>() {

    override fun getTootBarTitle(): String {
        return "个人中心"
    }

    override fun onBindVariableId(): Int {
        return BR.viewModel
    }

    /**
     * The intention query's result arrives asynchronously through onSearchPreIntentionSuccess, so
     * the label row keeps its layout text until then; refreshView fills the other rows at once
     * from cached user data.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel.searchPreIntention()
        refreshView()
    }

    override fun onBindLayout(): Int {
        return R.layout.activity_personal_info
    }

    /**
     * All seven rows route to this activity, and onClick tells them apart by comparing the
     * dispatched value with their view ids.
     */
    override fun initListener() {
        super.initListener()
        mBinding.viewNickName.setOnClickListener(this)
        mBinding.clUpdateHead.setOnClickListener(this)
        mBinding.viewUserName.setOnClickListener(this)
        mBinding.viewUserPhone.setOnClickListener(this)
        mBinding.viewGender.setOnClickListener(this)
        mBinding.viewMyAccount.setOnClickListener(this)
        mBinding.viewTestIntention.setOnClickListener(this)
    }

    override fun initViewObservable() {
        observe(mViewModel.onSaveUserInfoSuccessLiveData, ::onSaveUserInfoSuccess)
        observe(mViewModel.onSearchPreIntentionSuccessLiveData, ::onSearchPreIntentionSuccess)
    }

    /**
     * Reads UserInfoHolder rather than any view model value, so nothing changes when no user is
     * cached. An empty avatar skips loading, leaving whatever image the view already shows. Gender
     * codes match those sent by saveGender: 1 and 2 get labels, and any other value clears the
     * text.
     */
    private fun refreshView() {
        val userInfo: UserInfo? = UserInfoHolder.getUserInfo()
        userInfo?.let { userInfo ->
            if (!TextUtils.isEmpty(userInfo.avatar)) {
                mBinding.ivHeadIcon.loadImage(this, userInfo.avatar, R.mipmap.default_headicon)
            }
            mBinding.viewNickName.getMiddleTextView().text = userInfo.nickName
            mBinding.viewUserName.getMiddleTextView().text = userInfo.userName
            mBinding.viewUserPhone.getMiddleTextView().text = userInfo.phone
            mBinding.viewGender.getMiddleTextView().text = when (userInfo.gender) {
                1 -> "男"
                2 -> "女"
                else -> ""
            }
        }
    }

    /**
     * Kept so window-size changes can resize an open nickname dialog; it stays null until the
     * nickname row is first tapped.
     */
    private var mUpdateNickNameDialog: UpdateNickNameDialog? = null
    override fun onWidthWindowSize(
        widthWindowSizeClass: WindowSize?,
        heightWindowSizeClass: WindowSize
    ) {
        // COMPACT width passes true and MEDIUM or EXPANDED pass false; a null width class leaves
        // the dialog as it is.
        when (widthWindowSizeClass) {
            WindowSize.COMPACT -> {
                mUpdateNickNameDialog?.setUpdateNickNameDialogSize(true)
            }
            WindowSize.MEDIUM, WindowSize.EXPANDED -> {
                mUpdateNickNameDialog?.setUpdateNickNameDialogSize(false)
            }
            null -> {}
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onClick(integer: Int?) {
        when (integer) {
            // Each tap builds a fresh dialog and replaces the stored reference. The entered text
            // goes to saveNickName, and success is reported through onSaveUserInfoSuccess.
            R.id.view_nick_name -> {
                mUpdateNickNameDialog =
                    UpdateNickNameDialog(this, widthWindowSizeClass).apply {
                        onDialogResultListener = object : OnDialogResultListener {
                            override fun onDialogResult(resultStr: String) {
                                mViewModel.saveNickName(resultStr)
                            }
                        }
                    }
                mUpdateNickNameDialog?.let { updateNickNameDialog ->
                    WindowShowInjector.dialogShow(updateNickNameDialog)
                    updateNickNameDialog.show()
                }
            }
            // Item 0 only dismisses. Item 1 asks for camera permission and item 2 for storage
            // permission, and openCamera or openPhotoAlbum runs as the callback once access is
            // granted.
            R.id.cl_update_head -> {
                var dialog: ThreeItemDialog? = ThreeItemDialog(this)
                dialog?.setTopItemTitle("拍照")
                dialog?.setBottomItemTitle("从相册中选择")
                dialog?.setOnItemSelectedListener {
                    when (it) {
                        0 -> {
                            dialog?.dismiss()
                        }
                        1 -> {
                            PermissionHelper.openPermission(
                                mContext as Activity,
                                "相机",
                                "更换头像",
                                *arrayOf(Manifest.permission.CAMERA)
                            ) { openCamera() }
                        }
                        2 -> {
                            PermissionHelper.openPermission(
                                mContext as Activity,
                                "存储",
                                "更换头像",
                                *arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            ) { openPhotoAlbum() }
                        }
                    }
                }
                WindowShowInjector.dialogShow(dialog)
                dialog?.show()
            }
            // Copies the text currently displayed, which is the value refreshView last set.
            R.id.view_user_name -> {
                copyCode(mBinding.viewUserName.getMiddleTextView().text.toString())
            }
            R.id.view_user_phone -> {
                copyCode(mBinding.viewUserPhone.getMiddleTextView().text.toString())
            }
            // Items 1 and 2 send the same codes that refreshView maps back to labels; item 0 only
            // dismisses.
            R.id.view_gender -> {
                val dialog: ThreeItemDialog? = ThreeItemDialog(this)
                dialog?.setTopItemTitle("男")
                dialog?.setBottomItemTitle("女")
                dialog?.setOnItemSelectedListener {
                    when (it) {
                        0 -> {
                            dialog?.dismiss()
                        }
                        1 -> {
                            mViewModel.saveGender(1)
                        }
                        2 -> {
                            mViewModel.saveGender(2)
                        }
                    }
                }
                WindowShowInjector.dialogShow(dialog)
                dialog?.show()
            }
            R.id.view_my_account -> {
            }
            // The INTENT_FROM_PERSONAL_INFO tag is what onEventMainThread checks, so the follow-up
            // helper runs only for selections started here.
            R.id.view_test_intention -> {
                MineARouterTurn.goToExamPreparationIntentionInfoActivity(this,
                    AppConstants.INTENT_FROM_PERSONAL_INFO)
                overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out)
            }
            else -> {
            }
        }
    }

    /**
     * 保存用户信息
     */
    fun onSaveUserInfoSuccess(isSuccess: Boolean) {
        // A false result does nothing, and a true one redraws from UserInfoHolder instead of from
        // a value passed in.
        if (isSuccess) {
            showToast("保存成功")
            refreshView()
        }
    }


    /**
     * Delivered on the main thread. The label row is re-queried for every UserCenterFirstChoose
     * event, but the intention helper runs only when the event came from this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventMessage: UserCenterFirstChoose) {
        mViewModel.searchPreIntention()
        if (eventMessage.from == AppConstants.INTENT_FROM_PERSONAL_INFO) {
            ExamPreparationIntentionHelper.onExamPreparationIntentionSuccess(this,
                eventMessage.isShowFreeClass)
        }
    }

    @SuppressLint("SetTextI18n")
    fun onSearchPreIntentionSuccess(result: UserExamLabel?) {
        // Joins the names of at most the first three labels with parentId 0, separated by " | ".
        // With top-level labels A, B, C and D this gives "A | B | C". A non-null but empty list
        // gives an empty string, while a null result or null list shows the choose placeholder.
        if (result?.labelTreeList != null) {
            val labelTreeList = result.labelTreeList!!
            var labelNames = ""
            for (i in labelTreeList.filter { it.parentId == 0 }.take(3).indices) {
                labelNames += if (i == labelTreeList.filter { it.parentId == 0 }.take(3).size - 1) {
                    labelTreeList.filter { it.parentId == 0 }.take(3)[i].name
                } else {
                    "${labelTreeList.filter { it.parentId == 0 }.take(3)[i].name} | "
                }
            }
            mBinding.viewTestIntention.getMiddleTextView().text = labelNames
        } else {
            mBinding.viewTestIntention.getMiddleTextView().text = "去选择"
        }
    }

    /**
     * Set by openCamera before launching capture and read when request 2 returns, because the
     * camera result carries no data URI of its own.
     */
    private var imageUri: Uri? = null
    /**
     * Request codes chain the avatar flow: 1 (album) and 2 (camera) both lead to cropping, and 3
     * (crop) leads to upload. Any result other than RESULT_OK stops the chain silently.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            1 -> { // 从图库选择调整大小
                data?.data?.let { gotoCropPhotoActivity(it) }
            }
            2 -> { // 拍完照调整大小
                imageUri?.let { gotoCropPhotoActivity(it) }
            }
            3 -> {
                // When the cropped URI cannot be resolved to a file path, the let block returns
                // and nothing is uploaded. Otherwise the file is sent as a form part named "file"
                // with an octet-stream type.
                data?.data?.let { imageData ->
                    val filePath: String =
                        FileUtils.getRealFilePathFromUri(applicationContext, imageData) ?: return@let
                    val file = File(filePath)
                    val requestFile =
                        file.asRequestBody("application/octet-stream".toMediaTypeOrNull())
                    val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
                    mViewModel.saveProfile(body)
                }
            }
        }
    }

    /**
     * Uses request code 3 so onActivityResult treats the returned URI as the final image to
     * upload.
     */
    private fun gotoCropPhotoActivity(uri: Uri) {
        val intent = Intent(this, CropPhotoActivity::class.java)
        intent.data = uri
        startActivityForResult(intent, 3)
    }

    /**
     * 从相册获取
     */
    fun openPhotoAlbum() {
        // Uses request code 1; the picked image's URI comes back in data.data.
        val intent = Intent(
            Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
        val wrapperIntent = Intent.createChooser(intent, "请选择图片")
        startActivityForResult(wrapperIntent, 1)
    }

    /**
     * 用相机获取
     */
    fun openCamera() {
        // Any exception, such as a failed URI insert, is only printed, so the camera is not
        // launched and imageUri may keep its earlier value.
        try {
            val path = Environment.getExternalStorageDirectory().toString() + "/images/" +
                    System.currentTimeMillis() + ".jpg"
            val file = File(path)
            if (!file.parentFile!!.exists()) {
                file.parentFile!!.mkdir()
            }
            val openCameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // On Android 10 and above, a new MediaStore row is inserted (external when storage is
            // mounted, otherwise internal) and the file path built above goes unused. On Android 7
            // to 9, the file is shared through FileProvider, and older versions use a plain file
            // URI.
            imageUri =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // Android 10 及以上
                    val status = Environment.getExternalStorageState()
                    // 判断是否有SD卡
                    if (status == Environment.MEDIA_MOUNTED) {
                        contentResolver.insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            ContentValues())
                    } else {
                        contentResolver.insert(
                            MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                            ContentValues())
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    FileProvider.getUriForFile(this, "com.talrivel.qh.fileprovider", file)
                } else {
                    Uri.fromFile(file)
                }
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
            // Request code 2 routes the capture result to the imageUri branch of onActivityResult.
            startActivityForResult(openCameraIntent, 2)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Replaces the primary clip with plain text, then confirms with a toast.
     */
    private fun copyCode(copyText: String) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Label", copyText)
        clipboard.setPrimaryClip(clip)
        showToast("复制成功")
    }

    /**
     * Names the view model class the base activity works with for mViewModel.
     */
    override fun onBindViewModel() = PersonalInfoViewModel::class.java

    override fun enableToolbar() = true

    override fun enableToolBarLeft() = true

    /**
     * Left empty because onCreate already starts the intention query and the first refresh.
     */
    override fun initData() {
    }
}
