/*
 * Lets a user write a new question or a follow-up question, with optional attached pictures, and
 * sends it through QaViewModel. Intent extras set the mode and the ids placed in the request, and
 * typing in answerContent enables the title-bar submit button. When pictures are attached,
 * submitting first uploads them; the upload LiveData then passes the returned strings into
 * submitAnswer, which builds the JSON body. A subject list fetched at start decides whether a grid
 * of question types is shown and which type id is sent. On success, a GoQuestionListEvent is
 * posted through EventBus and the activity finishes.
 */
package com.obdevik.find.qa.addquestion

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
import com.growingio.android.sdk.autotrack.inject.ViewClickInjector
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.basemvvm.WindowSize
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingActivity
import com.obdevik.common.bean.event.GoQuestionListEvent
import com.obdevik.common.bean.qa.ArkQaPublishTypeBean
import com.obdevik.common.bean.qa.QuestionSubject
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.DensityUtils
import com.obdevik.common.utils.PictureUtils
import com.obdevik.common.utils.ScreenUtil
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.common.utils.qa.ArkQASpecialModel
import com.obdevik.common.utils.qa.IArkQASpecialView
import com.obdevik.find.adapter.ArkQAAnswerAddAdapter
import com.obdevik.find.adapter.ArkQAPublicTypeAdapter
import com.obdevik.find.qa.QaViewModel
import com.obdevik.iqh_find_module.BR
import com.obdevik.iqh_find_module.R
import com.obdevik.iqh_find_module.databinding.ActivityArkAddQuestionBinding
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import java.io.IOException

class ArkAddQuestionActivity :
    BaseMvvmDataBindingActivity<ActivityArkAddQuestionBinding, QaViewModel>(),
    OnItemClickListener {
    /**
     * Read from the intent in onCreate. True selects the follow-up title and the addQuestionClose
     * request; false selects a new question and addQuestion.
     */
    var isQuestioning: Boolean = false
    /**
     * Sent as questionId in follow-up mode and as disciplineId for a new question. It is also
     * matched against subject ids to find the type list.
     */
    var disciplineId = 0
    /**
     * Added to a new-question body only when it is not 0, which is the intent default.
     */
    var userProductId = 0
    var mArkQAAnswerAddAdapter: ArkQAAnswerAddAdapter? = null
    /**
     * Evaluates to 295. Once the text grows longer than this, afterTextChanged turns the counter
     * view red.
     */
    val COUNTER_COLOR_INDEX = 241 + 54
    override fun initData() {


    }

    /**
     * Submission is asynchronous. These three observers carry the view model's results back into
     * this activity, so they must be registered before any submit is possible.
     */
    override fun initViewObservable() {
        observe(this, mViewModel.addQuestionSuccessLiveData, this::addQuestionSuccess)
        observe(
            this,
            mViewModel.addQuestionCloseSuccessLiveData,
            this::addQuestionCloseSuccess
        )
        observe(
            this,
            mViewModel.upLoadImageUrlSuccessLiveData,
            this::upLoadImageUrlSuccess
        )
    }


    override fun onBindLayout(): Int {

        return R.layout.activity_ark_add_question

    }

    override fun onBindVariableId(): Int {

        return BR.viewModel

    }

    /**
     * Locks the screen to portrait unless it is a tablet.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!isTablet) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        disciplineId = intent.getIntExtra("extra_find_list_id", 0)
        userProductId = intent.getIntExtra("subject_times_id", 0)
        isQuestioning = intent.getBooleanExtra(
            "EXTRA_FIND_ADD_QUESTION_IS_QUESTIONING",
            false
        )
        mBinding.titleBar.setOnTitleBarClickListener(this)
        // The submit button starts disabled. Only the text watcher enables it, and only once the
        // text contains something other than whitespace.
        mBinding.titleBar.rightTextView.isEnabled = false
        mArkQAAnswerAddAdapter = ArkQAAnswerAddAdapter()
        mArkQAAnswerAddAdapter!!.onItemClickListener = this
        // Tapping a cell's cover_delete child removes that picture from the adapter.
        mArkQAAnswerAddAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            if (R.id.cover_delete == view.id) {
                adapter.remove(position)
            }
        }
        mBinding.answerImages.adapter = mArkQAAnswerAddAdapter
        mBinding.answerImages.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                16,
                true
            )
        )


        // Sets the first picture-grid column count here. onWidthWindowSize changes it later when
        // the width class changes.
        if (widthWindowSizeClass == WindowSize.COMPACT) {
            mBinding.answerImages.layoutManager = GridLayoutManager(this, 3)
        } else {
            mBinding.answerImages.layoutManager = GridLayoutManager(this, 6)
        }
        mBinding.answerContent.addTextChangedListener(textChangedListener)
        mBinding.answerContent.isFocusable = true
        mBinding.answerContent.requestFocus()
        mBinding.answerRuler.setOnClickListener(this)
        // Starts the asynchronous subject fetch. Its callback decides whether the type grid
        // appears.
        getQaSubjectList()
        if (isQuestioning) {
            mBinding.titleBar.titleView.text = "追问"
        } else {
            mBinding.titleBar.titleView.text = "发起提问"
        }
        setTitleRightBg(false)
        mBinding.titleBar.leftImageView.setImageResource(R.mipmap.ic_qa_cha)
        // The submit action goes through checkAnswerData, which chooses between uploading pictures
        // first and sending the text directly.
        mBinding.titleBar.rightTextView.clickWithTrigger {
            checkAnswerData()
        }
    }

    /**
     * Runs on every text change. It resets the button to 48 by 24 dp with white text, then picks
     * the active or inactive background from isEnble.
     */
    fun setTitleRightBg(isEnble: Boolean) {

        var layoutParams: ViewGroup.LayoutParams = mBinding.titleBar.rightTextView.layoutParams
        layoutParams.width = DensityUtils.dp2px(this,48f)
        layoutParams.height = DensityUtils.dp2px(this,24f)
        mBinding.titleBar.rightTextView.layoutParams = layoutParams
        mBinding.titleBar.rightTextView
            .setTextColor(BaseApplication.application!!.resources.getColor(R.color.white))
        if (isEnble) {
            mBinding.titleBar.rightTextView.setBackgroundResource(R.drawable.shape_color_primary_corner_submit_question_5)
        } else {
            mBinding.titleBar.rightTextView.setBackgroundResource(R.drawable.shape_color_primary_corner_un_5)
        }
    }

    override fun onWidthWindowSize(
        widthWindowSizeClass: WindowSize?,
        heightWindowSizeClass: WindowSize
    ) {
        super.onWidthWindowSize(widthWindowSizeClass, heightWindowSizeClass)
        // Uses 3 columns for COMPACT and 6 for MEDIUM or EXPANDED. A null width class leaves the
        // current layout manager unchanged.
        when (widthWindowSizeClass) {
            WindowSize.COMPACT -> mBinding.answerImages.layoutManager =
                GridLayoutManager(this, 3)

            WindowSize.MEDIUM, WindowSize.EXPANDED -> mBinding.answerImages.layoutManager =
                GridLayoutManager(this, 6)
            null -> Unit
        }
    }

    /**
     * Set only inside the subject-list callback. It stays false when no subject matches
     * disciplineId or the matching subject has no types.
     */
    var isVisibleType = false
    fun getQaSubjectList() {
        ArkQASpecialModel(object : IArkQASpecialView {
            override fun onGetQaSubjectListSuccess(result: List<QuestionSubject>?) {

                // Every subject is checked. If several share disciplineId, the last one with a
                // non-empty typeList decides the contents of typeList. A null result leaves the
                // flag false.
                if (result != null) {

                    for (data in result) {
                        if (data.id == disciplineId) {
                            if (data.remarkClass.typeList.size > 0) {
                                isVisibleType = true
                                typeList.clear()
                                typeList.addAll(data.remarkClass.typeList)
                            }
                        }
                    }
                }
                // Runs whether or not the result was null, so with no usable types the type layout
                // is hidden.
                isVisibleType()
            }
        }).getQaSubjectList()
    }

    /**
     * Each call adds another spacing decoration to rcyArkAddQuestionType. It currently runs once,
     * from the subject-list callback.
     */
    fun isVisibleType() {

        if (isVisibleType) {
            mArkQAPublicTypeAdapter = ArkQAPublicTypeAdapter().apply {
                // Stores the tapped position as the selection and redraws the grid. submitAnswer
                // later uses selectIndex to pick the type id.
                onItemClickListener =
                    OnItemClickListener { adapter, view, position ->
                        mArkQAPublicTypeAdapter!!.selectIndex = position
                        mArkQAPublicTypeAdapter!!.notifyDataSetChanged()
                    }
            }
            mBinding.rcyArkAddQuestionType.adapter = mArkQAPublicTypeAdapter
            mBinding.rcyArkAddQuestionType.addItemDecoration(
                GridSpacingItemDecoration(
                    3,
                    16, true
                )
            )

            // 类型列表不单独滚动
            mBinding.rcyArkAddQuestionType.layoutManager = object : GridLayoutManager(this, 3) {
                override fun canScrollVertically(): Boolean = false
            }

            mBinding.layoutArkAddQuestionType.visibility = View.VISIBLE
            mArkQAPublicTypeAdapter!!.setNewData(typeList)
            // If any type name contains 英语, the hint gets the longer text, which adds a note about
            // composition and translation marking. The early return skips the general hint below.
            if (typeList.any { it.name.contains("英语") }) {
                mBinding.answerContent.hint = "答疑范围：以远帆学苑付费课程配套的教材、讲义及测试卷和授课老师系列图书为主；答疑区不提供作文或翻译批改，可将有疑问的句子单独提问，解答语法问题；\n" +
                        "答疑时间：随时提问，助教老师工作日24小时内回复，如遇法定节假日，答疑时间顺延;"
                return
            }
            mBinding.answerContent.hint =
                "答疑范围：以远帆学苑付费课程配套的教材、讲义及测试卷和授课老师系列图书为主；\n" +
                        "答疑时间：随时提问，助教老师工作日24小时内回复，如遇法定节假日，答疑时间顺延;"

        } else {
            mBinding.layoutArkAddQuestionType.visibility = View.GONE
        }
    }

    var typeList: MutableList<ArkQaPublishTypeBean> = ArrayList()
    var mArkQAPublicTypeAdapter: ArkQAPublicTypeAdapter? = null
    /**
     * Receives clicks from the title bar and from answerRuler, both of which registered this
     * activity as their listener. Only answerRuler opens the rules dialog.
     */
    override fun onClick(integer: Int?) {
        super.onClick(integer)
        if (integer == R.id.answer_ruler) {
            showAnswerRulerDialog()
        }
    }

    /**
     * A getter that returns a new watcher on every access. It is read once in onCreate.
     */
    private val textChangedListener: TextWatcher
        get() = object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable) {
                // Trimming means whitespace-only input keeps the button disabled. For example, "
                // " has an empty trimmed length.
                mBinding.titleBar.rightTextView.isEnabled = s.trim().isNotEmpty()
                setTitleRightBg(s.trim().isNotEmpty())
                // For example, at 296 characters the counter turns red. This branch only sets the
                // red color.
                if (s.length > COUNTER_COLOR_INDEX) {
                    resetCounterViewColor()
                }
            }
        }

    private fun resetCounterViewColor() {
        // Looks up the counter TextView that textInputLayout creates, using its textinput_counter
        // id.
        val textView = mBinding.textInputLayout
            .findViewById<TextView>(R.id.textinput_counter)
        val color = ContextCompat.getColor(this, R.color.public_bg_FF472D)
        textView.setTextColor(color)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val media = adapter!!.getItem(position) as LocalMedia
        // The adapter decides whether the tapped cell is the add-picture slot. If so, it opens the
        // picker with request code 188, which onActivityResult handles. Otherwise, it previews the
        // tapped picture if the picture has a path.
        if (mArkQAAnswerAddAdapter!!.isAddPicture(position, media)) {
            PictureUtils.choosePic(
                this, 188, 6,
                mArkQAAnswerAddAdapter!!.realData
            )
        } else {
            val path = media.path
            if (!TextUtils.isEmpty(path)) {
                PictureUtils.picturePreviewLocalMedia(
                    this, position, mArkQAAnswerAddAdapter!!.realData
                )
            }
        }
    }

    private fun checkAnswerData() {
        // An item count above 1 is treated as having pictures, and realData is uploaded. A count
        // of 1 or less sends the text with an empty attachment list.
        if (mArkQAAnswerAddAdapter!!.itemCount > 1) {
            //需要上传图片
            val picturePaths: List<LocalMedia> = if (mArkQAAnswerAddAdapter != null && mArkQAAnswerAddAdapter!!.itemCount > 1) {
                mArkQAAnswerAddAdapter!!.realData
            } else ArrayList()
            try {
                updatePicture(picturePaths)
            } catch (e: IOException) {
                ArkToastUtils.showToast("图片上传失败，请稍候再试！")
                e.printStackTrace()
            }
        } else {
            //直接提交问题
            submitAnswer(mBinding.answerContent.text.toString(), ArrayList())
        }
    }

    /**
     * Does not submit directly when there are pictures. upLoadImageUrl returns its result through
     * upLoadImageUrlSuccessLiveData, which then calls submitAnswer with the uploaded strings.
     */
    @Throws(IOException::class)
    private fun updatePicture(picturePaths: List<LocalMedia>) {
        if (picturePaths.isNotEmpty()) {
            val files = PictureUtils.getFileList(picturePaths)
            mViewModel.upLoadImageUrl(this, files)
        } else {
            submitAnswer(mBinding.answerContent.text.toString(), ArrayList())

        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //只处理图片的情况
        if (resultCode == Activity.RESULT_OK) {
            // Only request code 188 is handled. The picker result replaces all of the adapter's
            // data, after removing items that are too large.
            when (requestCode) {
                188 -> {
                    var selectedPictures: ArrayList<LocalMedia> =
                        PictureSelector.obtainSelectorList(data)
                    mArkQAAnswerAddAdapter!!.setNewData(filterMediaBySize(selectedPictures).toMutableList())
                }
            }
        }
    }

    /**
     * Keeps items whose size is at most maxSize, which defaults to 10485760 bytes. For example,
     * files of 2 MB, 12 MB and 5 MB give back the 2 MB and 5 MB files, with one toast. The toast
     * is shown once per call, however many files are dropped.
     */
    fun filterMediaBySize(
        mediaList: List<LocalMedia>,
        maxSize: Long = (10 * 1024 * 1024).toLong()
    ): List<LocalMedia> {
        val filterData = ArrayList<LocalMedia>()
        var hasIllegalFile = false
        for (i in mediaList.indices) {
            if (mediaList[i].size <= maxSize) {
                filterData.add(mediaList[i])
            } else {
                hasIllegalFile = true
            }
        }

        if (hasIllegalFile) {
            ArkToastUtils.showToast("请上传10M以内的图片")
        }
        return filterData
    }

    /**
     * attachment is serialized to a JSON array string and stored as a string value under "image".
     * An empty list therefore becomes "[]".
     */
    private fun submitAnswer(content: String, attachment: List<String>) {
        if (isQuestioning) {
            val json: RequestBody

            val json1 = JSONObject().also {
                it["content"] = content
                // In follow-up mode, disciplineId carries the question id read from the
                // extra_find_list_id intent extra.
                it["questionId"] = disciplineId

                val jsonArray = JSONArray(attachment)
                it["image"] = jsonArray.toString()

            }
            json = json1.toString()
                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            json.let {
                //追问
                mViewModel.addQuestionClose(it)
            }
        } else {
            JSONObject().apply {
                put("content", content)
                put("disciplineId", disciplineId)
                // examYear comes from the mutable companion value, which is currently 2.
                put("examYear", EXAM_SEASON_TYPE_23)
                put("image", JSONArray(attachment).toString())
                if (userProductId != 0) {
                    put("userProductId", userProductId)
                }
                // Adds a type only when the type grid was populated and its adapter exists. The
                // type id is read from typeList at the adapter's selectIndex.
                if (typeList.size > 0) {
                    mArkQAPublicTypeAdapter?.let { adapter ->
                        put("type", typeList[adapter.selectIndex].id)
                    }
                }
            }.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                .let {
                    //提问
                    mViewModel.addQuestion(it)
                }
        }
    }

    private fun showAnswerRulerDialog() {
        // Ignores its argument and scales the screen width by 688/720. For example, a 1080 px wide
        // screen gives 1032.
        fun getPxByHeight(int: Int): Int {
            return ScreenUtil.getInstance(this@ArkAddQuestionActivity).screenWidth * 688 / 720
        }

        val dialog = AppCompatDialog(this, R.style.two_button_dialog)
        val layoutParams = RecyclerView.LayoutParams(
            getPxByHeight(688),
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        val inflate: View = LayoutInflater.from(dialog.context).inflate(
            R.layout.layout_answer_ruler, null
        )
        val closeDialog = inflate.findViewById<View>(R.id.close_dialog)
        val content = inflate.findViewById<AppCompatTextView>(R.id.content)
        content.text = Html.fromHtml(
            "<font color='#666666'>为了使答疑工作更加高效，希望同学们提前仔细阅读以下答疑细则并认真遵守，感谢同学们的配合！<br></font>" +
                    "<font color='#333333'>1.提问时，请配上完整的题目，把问题表述清楚。（数学问题：请务必配上完整题目和解析的截图。" +
                    "不要仅截部分题目和解析，或者自己节选的某些碎片步骤就来问，缺乏语境的题目问题会影响答疑效率）。\n" +
                    "<br>2.答疑老师只针对图书或试卷中不理解的题目、解题步骤及所考察的知识点进行答疑，" +
                    "重在把题目给同学们讲解清楚，具体知识点的串讲和总结建议同学们看视频学习。\n" +
                    "<br>3.答疑老师的答疑范畴以远帆学苑全程班配套的讲义和授课老师系列图书上的题目为主，" +
                    "其他机构和老师的辅导书不在答疑老师的答疑范围内。\n" +
                    "<br>4.涉及到计算类的题目，只提示思路和处理方法，不代算答案，" +
                    "计算类题目就是要靠自己算出来才能提升能力，而且计算类问题的提问最好自己检查两到三遍出现问题再提问，" +
                    "从现在开始要养成验算的好习惯。\n" +
                    "<br>5.请文明、客观提问，如对答疑老师有辱骂、人身攻击等不当用语，远帆学苑保留删除、取消提问的权限。\n" +
                    "<br>6.上传图片时，单张图片不可超过10M，否则不可上传或上传后不显示。\n" +
                    "<br>7.在老师最新回答的24小时内，您可进行追问，超出24小时或手动结束答疑后不可进行追问。</font>"
        )
        // Lets the long rules text scroll inside its TextView.
        content.movementMethod = ScrollingMovementMethod()
        // The injector call runs before dismiss on each close tap.
        closeDialog.setOnClickListener {
            ViewClickInjector.viewOnClick(null, it)
            dialog.dismiss()
        }
        dialog.setContentView(inflate)
        WindowShowInjector.dialogShow(dialog)
        dialog.show()
    }

    /**
     * A false result does nothing, so the screen stays open with its content. On true, it posts
     * the MY_QUESTION_TYPE event before finishing.
     */
    fun addQuestionSuccess(result: Boolean) {
        if (result) {
            showToast("提问成功~")
            //跳转到我的提问列表
            EventBus.getDefault().post(
                GoQuestionListEvent(
                    GoQuestionListEvent.MY_QUESTION_TYPE
                )
            )
            finish()
        }
    }

    /**
     * On success, it posts QUESTION_DETAIL_TYPE and closes the screen. A false result leaves the
     * screen open.
     */
    fun addQuestionCloseSuccess(result: Boolean) {

        if (result) {
            showToast("追问成功~")
            //关闭页面返回问题详情
            //刷新问题详情页数据
            EventBus.getDefault().post(GoQuestionListEvent(GoQuestionListEvent.QUESTION_DETAIL_TYPE))
            finish()
        }
    }

    /**
     * The final step of the picture path. The current editor text is read here, at upload
     * completion, not when submit was tapped.
     */
    fun upLoadImageUrlSuccess(result: List<String>) {

        submitAnswer(mBinding.answerContent.text.toString(), result)
    }

    companion object {

        //season23
        var EXAM_SEASON_TYPE_23 = 2
    }

    override fun onBindViewModel(): Class<QaViewModel>  = QaViewModel::class.java

    /**
     * Hides the keyboard before the activity pauses.
     */
    override fun onPause() {
        hideKeyboard(this)
        super.onPause()
    }
    //隐藏软键盘
    fun hideKeyboard(activity: Activity) {
        val imm =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        var notNullView: View
        // When no view has focus, a new View is used so that no null is dereferenced. The keyboard
        // is then hidden using that view's window token.
        notNullView = if (activity.currentFocus == null) {
            View(activity)
        } else {
            activity.currentFocus!!
        }
        imm.hideSoftInputFromWindow(notNullView.windowToken, 0)
    }
}
