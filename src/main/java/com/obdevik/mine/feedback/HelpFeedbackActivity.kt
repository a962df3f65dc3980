/*
 * Screen for writing help feedback: the user picks a feedback type from a wrapping tab list, types
 * up to MAX_INPUT characters and attaches up to MAX_NUM pictures. onCreate sets up the text limit
 * and both adapters, then asks the view model for the feedback types. Those types come back
 * through onHelpFeedbackTypeSuccess and fill listHelpFeedBackTab. With pictures, submitting runs
 * checkAnswerData, updatePicture, the view model upload, upLoadImageUrlSuccess and then
 * submitHelpFeedback; without pictures, checkAnswerData calls submitHelpFeedback directly with an
 * empty list. The view model's success result lands in onHelpFeedbackSuccess, while picture choice
 * and preview go through PictureUtils and return in onActivityResult.
 */
package com.obdevik.mine.feedback

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.obdevik.common.basemvvm.WindowSize
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingActivity
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.PictureUtils
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.iqh_mine_module.BR
import com.obdevik.iqh_mine_module.R
import com.obdevik.iqh_mine_module.databinding.ActivityHelpFeedbackBinding
import com.obdevik.mine.feedback.adapter.ChoosePicturesAdapter
import com.obdevik.mine.feedback.adapter.HelpFeedBackTab
import com.obdevik.mine.feedback.adapter.HelpFeedbackTabListAdapter
import com.obdevik.mine.router.MineARouterTurn
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import java.io.IOException
import java.util.ArrayList

/**
 * 帮助-意见与反馈
 */
class HelpFeedbackActivity : BaseMvvmDataBindingActivity<ActivityHelpFeedbackBinding, HelpFeedbackViewModel>(),
    BaseQuickAdapter.OnItemClickListener {
    companion object {
        val MAX_NUM = 3    //最多选几张图片
        val MAX_INPUT = 200    //最多输入多少字
        val FEEDBACK_TAG = "HelpFeedbackActivity:"
    }

    var mChoosePicturesAdapter: ChoosePicturesAdapter? = null
    var mHelpFeedbackTabListAdapter: HelpFeedbackTabListAdapter? = null
    var selectIndex: Int = 0   //选中的反馈类型下标
    /**
     * The same list instance is handed to the tab adapter in onCreate and
     * onHelpFeedbackTypeSuccess; it is cleared and refilled in place rather than replaced, and
     * selectIndex points into it.
     */
    var listHelpFeedBackTab: MutableList<HelpFeedBackTab> = ArrayList()
    /**
     * Type name from the launching intent, used to preselect a tab; a missing extra gives the text
     * "null", because toString is called on the nullable result.
     */
    var mDefaultClass: String = ""

    override fun onBindLayout(): Int = R.layout.activity_help_feedback

    override fun onBindVariableId(): Int = BR.viewModel

    override fun getTootBarTitle(): String = "意见与反馈"

    override fun getToolBarRightTxt(): String = "反馈历史"

    override fun getToolBarRightTxtClick(): View.OnClickListener? {
        return View.OnClickListener {
            MineARouterTurn.goToHelpFeedbackHistoryActivity(this)
        }
    }

    override fun initViewObservable() {
        observe(mViewModel.onHelpFeedbackTypeSuccessLiveData, ::onHelpFeedbackTypeSuccess)

        observe(mViewModel.upLoadImageListLiveData, ::upLoadImageUrlSuccess)

        observe(mViewModel.onFeedbackSuccessLiveData, ::onHelpFeedbackSuccess)
    }

    /**
     * Resets the picture grid's column count when the width class changes: 4 for COMPACT, 6 for
     * MEDIUM or EXPANDED, and a null class leaves the current layout manager in place. Only the
     * layout manager is swapped here, not the spacing decoration added in onCreate.
     */
    override fun onWidthWindowSize(widthWindowSizeClass: WindowSize?, heightWindowSizeClass: WindowSize) {
        when (widthWindowSizeClass) {
            WindowSize.COMPACT -> {
                mBinding.rvFeedbackSelectPic.layoutManager = GridLayoutManager(this, 4)
            }
            WindowSize.MEDIUM, WindowSize.EXPANDED -> {
                mBinding.rvFeedbackSelectPic.layoutManager = GridLayoutManager(this, 6)
            }
            null -> {}
        }
    }

    override fun initData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Phones are locked to portrait; tablets keep whatever orientation the system gives.
        if (!isTablet) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        mDefaultClass = intent.getStringExtra("extra_feedback_default_class").toString()
        mBinding.btnFeedbackSubmit.clickWithTrigger {
            checkAnswerData()
        }
        mBinding.etContest.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Truncating re-enters this callback through setText, but the length then equals
            // MAX_INPUT, so the branch is skipped. Example: pasting text to reach 205 characters
            // keeps the first 200 and puts the cursor after the 200th.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.length > MAX_INPUT) {
                    mBinding.etContest.setText(s.toString().substring(0, MAX_INPUT))
                    mBinding.etContest.setSelection(MAX_INPUT)
                    ArkToastUtils.showToast("输入字数已达上限")
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        //选择图片适配器
        mChoosePicturesAdapter = ChoosePicturesAdapter()
        mChoosePicturesAdapter!!.onItemClickListener = this
        // Tapping the delete cover removes that row from the adapter directly, and checkAnswerData
        // reads the adapter later, so a deleted picture is not uploaded.
        mChoosePicturesAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.cover_delete -> {
                    adapter.remove(position)
                }
            }
        }
        mBinding.rvFeedbackSelectPic.adapter = mChoosePicturesAdapter

        // Initial columns and spacing follow the width class known at creation: 4 columns when
        // COMPACT, otherwise 6, each with spacing 10 and edge spacing on.
        if (widthWindowSizeClass == WindowSize.COMPACT) {
            mBinding.rvFeedbackSelectPic.addItemDecoration(GridSpacingItemDecoration(4, 10, true))
            mBinding.rvFeedbackSelectPic.layoutManager = GridLayoutManager(this, 4)
        } else {
            mBinding.rvFeedbackSelectPic.addItemDecoration(GridSpacingItemDecoration(6, 10, true))
            mBinding.rvFeedbackSelectPic.layoutManager = GridLayoutManager(this, 6)
        }
        // Tabs flow left to right, wrap onto new lines and are packed at the start.
        val manager = FlexboxLayoutManager(this)
        manager.flexDirection = FlexDirection.ROW
        manager.flexWrap = FlexWrap.WRAP
        manager.justifyContent = JustifyContent.FLEX_START

        mHelpFeedbackTabListAdapter = HelpFeedbackTabListAdapter()
        // The type request goes out while listHelpFeedBackTab is still empty; until it answers,
        // submitHelpFeedback refuses to send.
        mViewModel.getFeedBackType()
        // Single selection: every tab is unmarked, the tapped one is marked, then the whole list
        // is redrawn.
        mHelpFeedbackTabListAdapter!!.setOnItemClickListener { _, _, position ->
            selectIndex = position
            for (i in listHelpFeedBackTab) {
                i.isSelect = false
            }
            listHelpFeedBackTab[selectIndex].isSelect = true
            mHelpFeedbackTabListAdapter!!.notifyDataSetChanged()
        }

        mBinding.rvFeedbackTab.adapter = mHelpFeedbackTabListAdapter
        mBinding.rvFeedbackTab.layoutManager = manager
        mHelpFeedbackTabListAdapter!!.setNewData(listHelpFeedBackTab)
    }

    /**
     * 提交反馈前检查
     */
    private fun checkAnswerData() {
        // A count above 1 is treated as having pictures; with 1 or fewer, the text goes out with
        // no attachments.
        if (mChoosePicturesAdapter!!.itemCount > 1) {
            //如果有选择图片

            val pictureList =
                if (mChoosePicturesAdapter != null && mChoosePicturesAdapter!!.itemCount > 1) {
                    mChoosePicturesAdapter!!.realData
                } else {
                    ArrayList()
                }
            // An IOException while building the file list shows a toast and stops here, so nothing
            // is sent.
            try {
                updatePicture(pictureList)
            } catch (e: IOException) {
                ArkToastUtils.showToast("图片上传失败，请稍候再试！")
                e.printStackTrace()
            }
        } else {
            //如果没有选择图片
            submitHelpFeedback(mBinding.etContest.text.toString(), ArrayList())
        }
    }

    /**
     * 上传用户选择的（多张）图片
     */
    @Throws(IOException::class)
    private fun updatePicture(picturePaths: List<LocalMedia>) {
        // The text is checked before uploading, so pictures are not uploaded for feedback that
        // submitHelpFeedback would reject anyway.
        if (TextUtils.isEmpty(mBinding.etContest.text.toString())) {
            ArkToastUtils.showToast("请输入您的反馈内容")
            return
        }

        // The upload is asynchronous: the resulting URLs come back through upLoadImageListLiveData
        // to upLoadImageUrlSuccess, which continues the submission.
        val fileList = PictureUtils.getFileList(picturePaths)
        mViewModel.upLoadImageUrl(this, fileList)

    }

    /**
     * 上传问题反馈
     * attachment 图片路径
     */
    private fun submitHelpFeedback(content: String, attachment: List<String?>) {
        // Checked again because this is reached directly from checkAnswerData without pictures,
        // and after an upload, when the text may have changed.
        if (TextUtils.isEmpty(content)) {
            ArkToastUtils.showToast("请输入您的反馈内容")
            return
        }
        // Nothing is sent until listHelpFeedBackTab, which is filled only after the feedback
        // types arrive, holds an entry at selectIndex.
        val tab = listHelpFeedBackTab.getOrNull(selectIndex)
        if (tab == null) {
            ArkToastUtils.showToast("反馈类型加载中，请稍候再试")
            return
        }
        mViewModel.addFeedBack(content, attachment, tab.id)
    }

    /**
     * 问题反馈成功回调
     */
    fun onHelpFeedbackSuccess(isSuccess: Boolean) {
        // On success the text box and picture grid are emptied, but selectIndex and the marked tab
        // stay, so the next report reuses the same type.
        if (isSuccess) {
            ArkToastUtils.showToast("问题反馈成功~")
            mBinding.etContest.setText("")
            mChoosePicturesAdapter!!.setNewData(ArrayList())
            mChoosePicturesAdapter!!.notifyDataSetChanged()
        }
    }


    /**
     * 上传图片成功回调
     */
    fun upLoadImageUrlSuccess(result: List<String?>) {
        // Reads the text at the moment the upload finishes, not when submit was tapped.
        submitHelpFeedback(mBinding.etContest.text.toString(), result)
    }

    /**
     * 反馈类型获取成功回调
     */
    fun onHelpFeedbackTypeSuccess(list: List<HelpFeedBackTab>) {
        // Preselection runs only with a default class: each element is unmarked, and selectIndex
        // moves to the last element whose name equals mDefaultClass; with no match, selectIndex
        // keeps its earlier value. Without a default class, the isSelect flags stay as delivered.
        if (!TextUtils.isEmpty(mDefaultClass)) {
            list.forEachIndexed { index, element ->
                if (element.name == mDefaultClass) {
                    selectIndex = index
                }
                element.isSelect = false
            }
            list[selectIndex].isSelect = true
        }
        // Refilled in place, so the reference held since onCreate stays the same.
        listHelpFeedBackTab.clear()
        listHelpFeedBackTab.addAll(list)
        mHelpFeedbackTabListAdapter!!.setNewData(listHelpFeedBackTab)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val media = adapter!!.getItem(position) as LocalMedia
        // The adapter decides whether this row is the add-picture cell. If it is, the picker opens
        // with MAX_NUM as the cap and the current pictures as already chosen; otherwise a picture
        // with a non-empty path is previewed at its position.
        if (mChoosePicturesAdapter!!.isAddPicture(position, media)) {
            //点击添加照片
            PictureUtils.choosePic(this, PictureConfig.CHOOSE_REQUEST, MAX_NUM, mChoosePicturesAdapter!!.realData)
        } else {
            //选择照片的展示效果
            if (!TextUtils.isEmpty(media.path)) {
                PictureUtils.picturePreviewLocalMedia(this, position, mChoosePicturesAdapter!!.realData)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the picker request counts, and the returned selection
        // replaces the grid's contents rather than being appended.
        if (Activity.RESULT_OK == resultCode && PictureConfig.CHOOSE_REQUEST == requestCode) {
            val selectList = PictureSelector.obtainSelectorList(data)
            mChoosePicturesAdapter!!.setNewData(selectList)
        }
    }

    override fun enableToolbar(): Boolean = true

    override fun enableToolBarLeft(): Boolean = true

    override fun onBindViewModel(): Class<HelpFeedbackViewModel>? = HelpFeedbackViewModel::class.java

}
