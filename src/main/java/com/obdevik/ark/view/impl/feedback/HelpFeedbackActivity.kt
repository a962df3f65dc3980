/*
 * Runs the help-and-feedback screen, where the user picks a feedback type from tabs loaded by the
 * model, types text capped at MAX_INPUT characters and may attach up to MAX_NUM gallery images. On
 * submit, checkAnswerData either sends the text straight to submitHelpFeedback or goes through
 * updatePicture to the model's image upload. That upload reports back through
 * upLoadImageUrlSuccess, which then submits with the returned URLs. submitHelpFeedback sends the
 * content and the id of the tab at selectIndex to the model, and results return through the
 * IHelpFeedbackView callbacks. The tab list and selectIndex are shared by the tab click handler,
 * the type-loading callback and submission.
 */
package com.obdevik.ark.view.impl.feedback

import android.app.Activity
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.ixnotix.commonui.TitleBar
import com.obdevik.ark.R
import com.obdevik.common.base.view.BaseMvpActivity
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.clickWithTrigger
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.orhanobut.logger.Logger
import kotlinx.android.synthetic.main.activity_help_feedback.*
import java.io.File
import java.io.IOException

/**
 * 反馈&帮助
 */
class HelpFeedbackActivity : BaseMvpActivity<IHelpFeedbackView, IHelpFeedbackModel<IHelpFeedbackView>>(),
    IHelpFeedbackView, BaseQuickAdapter.OnItemClickListener {

    companion object {
        /**
         * Passed to maxSelectNum, so one gallery session can return at most 3 images.
         */
        val MAX_NUM = 3
        /**
         * Limit enforced in onTextChanged by truncating the field.
         */
        val MAX_INPUT = 200
        val FEEDBACK_TAG = "HelpFeedbackActivity:"
    }

    override fun createModel(): HelpFeedbackModel {
        return HelpFeedbackModel(this)
    }

    override fun getContentViewResId(): Int {
        return R.layout.activity_help_feedback
    }

    var mChoosePicturesAdapter: ChoosePicturesAdapter? = null
    var mHelpFeedbackTabListAdapter: HelpFeedbackTabListAdapter? = null
    /**
     * Index into listHelpFeedBackTab; it stays 0 until a tab is tapped, so the first loaded type
     * is used by default.
     */
    var selectIndex = 0
    /**
     * This same list instance is bound to the tab adapter, filled in place when types load, and
     * its isSelect flags are toggled on tab clicks.
     */
    var listHelpFeedBackTab = mutableListOf<HelpFeedBackTab>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBar(R.color.new_status_title_bar_color, true)
        title_bar.setOnTitleBarClickListener(this)
        initData()
        btn_feedback_submit.clickWithTrigger {
            checkAnswerData()
        }

        et_contest.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(
                s: CharSequence?, start: Int,
                count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence, start: Int,
                before: Int, count: Int
            ) {
                // Pasting to reach 205 characters keeps the first 200 and moves the caret to the
                // end. setText fires this callback again, but the length is then 200, so it does
                // not recurse.
                if (s.length > MAX_INPUT) {
                    et_contest.setText(s.toString().substring(0, MAX_INPUT))
                    et_contest.setSelection(MAX_INPUT)
                    ArkToastUtils.showShort("输入字数已达上限")
                }
            }
        })
    }

    override fun onTitleBarClick(clickId: Int) {
        super.onTitleBarClick(clickId)
        when (clickId) {
            TitleBar.CLICK_ID_RIGHT_TEXT -> startActivity(Intent(this, HelpFeedbackHistoryActivity::class.java))
        }
    }

    private fun initData() {
        mChoosePicturesAdapter = ChoosePicturesAdapter()
        mChoosePicturesAdapter!!.onItemClickListener = this
        mChoosePicturesAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                // Deleting removes the picture from the adapter, so later submissions and gallery
                // seeding no longer include it.
                R.id.cover_delete -> {
                    //删除
                    adapter.remove(position)
                }
            }
        }
        rv_feedback_select_pic.adapter = mChoosePicturesAdapter
        rv_feedback_select_pic.addItemDecoration(
            GridSpacingItemDecoration(
                //每行个数
                4,
                //item间隙
                16,
                true
            )
        )
        // The 4 columns match the span count given to the decoration above.
        // IndexOutOfBoundsException thrown during layout is caught and printed instead of crashing
        // the screen.
        rv_feedback_select_pic.layoutManager = object : GridLayoutManager(this, 4) {
            override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
                try {
                    super.onLayoutChildren(recycler, state)
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                }
            }

        }

        val flexboxLayoutManager = FlexboxLayoutManager()
        //方向 主轴为水平方向，起点在左端
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        //是否换行
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        //多个tag之间的间隙，横向和竖向都遵守这个规则
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START

        mHelpFeedbackTabListAdapter = HelpFeedbackTabListAdapter()
        // The types arrive asynchronously in onHelpFeedbackTypeSuccess; until then the adapter is
        // bound to the empty list set below.
        mModel.getFeedBackType()
        mHelpFeedbackTabListAdapter!!.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // Clears every isSelect flag and sets only the tapped one, so exactly one tab
                // shows as selected; submission uses the recorded position.
                selectIndex = position
                listHelpFeedBackTab.forEach {
                    it.isSelect = false
                }
                listHelpFeedBackTab[position].isSelect = true
                mHelpFeedbackTabListAdapter!!.notifyDataSetChanged()
            }
        }
        rv_feedback_tab.adapter = mHelpFeedbackTabListAdapter
        rv_feedback_tab.layoutManager = flexboxLayoutManager
        mHelpFeedbackTabListAdapter!!.setNewData(listHelpFeedBackTab)
    }

    /**
     * 检查答案数据
     */
    private fun checkAnswerData() {
        // More than one adapter item is treated as having pictures to upload; otherwise the text
        // is submitted with an empty attachment list.
        if (mChoosePicturesAdapter!!.itemCount > 1) {
            val list = if (mChoosePicturesAdapter != null && mChoosePicturesAdapter!!.itemCount > 1) {
                mChoosePicturesAdapter!!.realData
            } else ArrayList()
            try {
                updatePicture(list)
            } catch (e: IOException) {
                ArkToastUtils.showShort("图片上传失败，请稍候再试！")
                e.printStackTrace()
            }

        } else submitHelpFeedback(et_contest.text.toString(), ArrayList<String>())
    }

    @Throws(IOException::class)
    private fun updatePicture(picturePaths: List<LocalMedia>?) {
        // A null or empty list falls back to a text-only submission.
        if (picturePaths == null || picturePaths.isEmpty()) {
            submitHelpFeedback(et_contest.text.toString(), ArrayList<String>())
            return
        }
        val size = picturePaths.size
        // Slot i corresponds to picturePaths[i]. A slot stays null when the item has no usable
        // path or its file could not be found or created.
        val files = arrayOfNulls<File>(size)
        for (i in 0 until size) {
            val item = picturePaths[i]
            val file: File
            // Prefers the compressed copy, falling back to the original path.
            if (!TextUtils.isEmpty(item.compressPath)) {
                file = File(item.compressPath)
            } else if (!TextUtils.isEmpty(item.path)) {
                file = File(item.path)
            } else {
                continue
            }
            // For a missing file, the slot is filled only if both mkdirs and createNewFile return
            // true.
            if (file.exists()) {
                files[i] = file
            } else {
                // 先创建父级文件夹目录
                val parentFlag = file.parentFile.mkdirs()
                if (parentFlag) {
                    val createFlag = file.createNewFile()
                    if (createFlag) {
                        files[i] = file
                    }
                }
            }
        }
        // The model uploads the files; upLoadImageUrlSuccess or onFailure follows.
        mModel.upLoadImageUrl(files)
    }

    private fun submitHelpFeedback(content: String, attachment: List<String>) {
        // Empty content stops submission even after images were uploaded.
        if (TextUtils.isEmpty(content)) {
            ArkToastUtils.showShort("请输入您的反馈内容")
            return
        }
        // With no types loaded yet, the size is 0, so even the default index 0 is rejected here.
        if (selectIndex >= listHelpFeedBackTab.size) {
            ArkToastUtils.showShort("反馈类型加载失败，请稍候再试！")
            return
        }
        // Sends the id of the selected tab, not its position.
        mModel.addFeedBack(content, attachment, listHelpFeedBackTab[selectIndex].id)
    }

    override fun onHelpFeedbackSuccess() {
        ArkToastUtils.showShort("问题反馈成功~")
        et_contest.setText("")
        // Clears the attached pictures after success; the typed text is cleared too, but the
        // chosen type is kept.
        mChoosePicturesAdapter!!.setNewData(ArrayList())
        mChoosePicturesAdapter!!.notifyDataSetChanged()
    }

    override fun onFailure(errorMsg: String) {
        ArkToastUtils.showShort(errorMsg)
    }

    override fun upLoadImageUrlSuccess(result: List<String>) {
        Logger.i(FEEDBACK_TAG + " " + result)
        // The text is read from the field again at this point, after the upload has finished.
        submitHelpFeedback(et_contest.text.toString(), result)
    }

    override fun onHelpFeedbackTypeSuccess(list: MutableList<HelpFeedBackTab>) {
        listHelpFeedBackTab.clear()
        listHelpFeedBackTab.addAll(list)
        // The adapter is rebound to the same list instance that was just refilled.
        mHelpFeedbackTabListAdapter!!.setNewData(listHelpFeedBackTab)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val item: LocalMedia? = adapter!!.getItem(position) as LocalMedia
        // The adapter decides whether this position opens the gallery; any other tap on an item
        // with a path previews it.
        if (mChoosePicturesAdapter!!.isAddPicture(position, item)) {
            val selectionModel = PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()
                .maxSelectNum(MAX_NUM)
                .enableCrop(false)// 是否裁剪 true or false
                .rotateEnabled(false) // 裁剪是否可旋转图片 true or false
                .compress(true)// 是否压缩 true or false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(false)
            // Seeds the gallery with the current pictures so the result holds the full set; 188 is
            // matched in onActivityResult.
            selectionModel.selectionMedia(mChoosePicturesAdapter!!.realData).forResult(188)
        } else {
            if (item == null) return
            if (!TextUtils.isEmpty(item.path)) {

                // Previews the current pictures starting at the tapped position.
                PictureSelector.create(this).externalPicturePreview(position, mChoosePicturesAdapter!!.realData)
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results leave the current pictures unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Replaces the adapter data with the whole returned list, which already includes
                // the pictures seeded in onItemClick.
                188 -> {
                    // 图片选择结果回调
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    // 注意：音视频除外
                    // 如果裁剪并压缩了，已取压缩路径为准，因为是先裁剪后压缩的
                    mChoosePicturesAdapter!!.setNewData(selectList)
                }
            }
        }
    }
}
