/*
 * Shows a fill-in-the-blank question, takes typed answers for its numbered blanks, saves them and
 * shows the analysis once the question is judged. initView cuts the question HTML into a list of
 * text pieces and numbered blanks and passes it to FillInTheBlankTextView. Tapping a blank focuses
 * it through setNowBlankIndex. inputFillBlank writes the typed text into that blank, moves focus
 * to the next blank and saves every answer as a JSON array through the view model. spannedDataList
 * and nowIndex are the shared state: each method changes them and then calls setBlankText to
 * redraw. Submitting marks the question as analysed and asks for a judgement, and the reply
 * reaches getFillBlankQuestionJudge, which adds the analysis fragment.
 */
package com.obdevik.tk.fragment.makequestion

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.alibaba.fastjson.JSONArray
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingFragment
import com.obdevik.common.bean.event.ExitFullScreen
import com.obdevik.common.utils.DensityUtils
import com.obdevik.common.utils.ThreadUtils
import com.obdevik.common.utils.keyboard.KeyboardStatusWatcher
import com.obdevik.common.utils.keyboard.hideKeyboard
import com.obdevik.common.utils.keyboard.showKeyboard
import com.obdevik.tk.BR
import com.obdevik.tk.R
import com.obdevik.tk.TkMediaPlayer
import com.obdevik.tk.databinding.FragmentArkTkFillBlankBinding
import com.obdevik.tk.enumbean.QuestionFieldTypeEnum
import com.obdevik.tk.event.AnalysisCollectPosition
import com.obdevik.tk.event.ReferTkHomeProgress
import com.obdevik.tk.event.SubmitQuestion
import com.obdevik.tk.fragment.makequestion.fillblank.SpannedData
import com.obdevik.tk.main.ArkTkMakeQuestionModel
import com.obdevik.tk.model.QuestionAnalyticalAnswer
import com.obdevik.tk.model.QuestionAnalyticalQuestion
import com.obdevik.tk.router.TkARouterTurn
import com.obdevik.tk.view.FillInTheBlankTextView
import java.util.regex.Pattern
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ArkTkFillBlankFragment : BaseMvvmDataBindingFragment<FragmentArkTkFillBlankBinding, ArkTkMakeQuestionModel>() {

    companion object {
        /**
         * Matches one blank tag with any attributes, non-greedily, up to the first "></span>", so
         * two blanks next to each other give two separate matches.
         */
        val mBlankPattern: Pattern = Pattern.compile("<span data-w-e-type=\\\"gapFillingBlank\\\"[\\s\\S]*?></span>")
    }

    /**
     * This is a position in spannedDataList, not a blank number. In the list [text, （1）, text,
     * （2）], blank 2 has nowIndex 3.
     */
    var nowIndex = 0
    var spannedDataList: MutableList<SpannedData> = mutableListOf()
    var mIsAnalytical = false
    /**
     * Set to the bottom margin reported by the keyboard watcher. scrollView reads it to work out
     * how much of the screen the keyboard covers.
     */
    var mKeyboardHeight = 0
    /**
     * Set by the scroll listener. hideKeyboardShowed uses it to restore the scroll position after
     * a redraw.
     */
    var mScrollY = 0
    var mArkTkQuestionAnalysisFragment: ArkTkQuestionAnalysisFragment? = null
    /**
     * Assigned in initView. setUserVisibleHint touches it only after isViewCreated() is true.
     */
    lateinit var question: QuestionAnalyticalQuestion

    override fun onBindLayout(): Int {
        return R.layout.fragment_ark_tk_fill_blank
    }

    override fun onBindViewModel(): Class<ArkTkMakeQuestionModel> {
        return ArkTkMakeQuestionModel::class.java
    }

    override fun onBindVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewObservable() {
        //问题
        observe(mViewModel.fillBlankQuestionAnalyticalLiveData, ::getFillBlankQuestionAnalytical)

        //提交问题
        observe(mViewModel.fillBlankQuestionAnswerLiveData, ::getFillBlankQuestionJudge)
    }

    /**
     * Draws the supplied list and clears the blank listener, so tapping a blank here no longer
     * opens the keyboard.
     */
    fun getFillBlankQuestionAnalytical(spannedDataList: List<SpannedData>) {
        mBinding.contentViewFillBlank.setBlankText(spannedDataList)
        mBinding.contentViewFillBlank.setBlankInterface(null)
    }


    /**
     * Copies the judged results of each blank onto the question before addTkAnalysis builds the
     * analysis view from it.
     */
    fun getFillBlankQuestionJudge(questionAnalysis: QuestionAnalyticalAnswer) {
        question.blanksResultList = questionAnalysis.blanksResultList
        addTkAnalysis()
    }


    override fun initData() {
    }

    override fun initView(mView: View) {
        question = requireArguments().getSerializable("extra_ark_tk_question_analytical") as QuestionAnalyticalQuestion
        // Removing <p> and turning </p> into <br> keeps the line breaks. Blank offsets are taken
        // after this rewrite, so the substrings below are cut from the rewritten text.
        question.mainContent = question.mainContent.replace("<p>", "")
        question.mainContent = question.mainContent.replace("</p>", "<br>")
        mBinding.tvArkTkFragmentFillBlankTitle.text = question.questionTypeName
        val tableMatcher = mBlankPattern.matcher(question.mainContent)
        spannedDataList.clear()
        var lastLength = 0
        var index = 1
        // Each match adds the text since the previous match, if there is any, and then a blank
        // entry. For example, "A<blank>B" becomes text "A", blank "（1）" and text "B".
        while (tableMatcher.find()) {
            // The start equals lastLength when the blank is at the very start or follows another
            // blank directly, so no empty text piece is added.
            if (tableMatcher.start() == lastLength) {
                val group = question.mainContent.substring(tableMatcher.start(), tableMatcher.end())
                Log.i("tableMatcher", group)
                val spannedData = SpannedData()
                // A blank starts with content equal to hintContent. Later code treats content !=
                // hintContent as "answered".
                spannedData.content = "（$index）"
                spannedData.hintContent = "（$index）"
                spannedData.blankIndex = index
                spannedData.blankState = SpannedData.BLANK_STATE_DEFAULT
                spannedDataList.add(spannedData)
            } else {
                val spannedDataKeyBoard = SpannedData().also {
                    spannedDataList.add(it)
                }
                spannedDataKeyBoard.content = question.mainContent.substring(lastLength, tableMatcher.start())
                val group = question.mainContent.substring(tableMatcher.start(), tableMatcher.end())
                Log.i("tableMatcher", group)
                val spannedData = SpannedData()
                spannedData.content = "（$index）"
                spannedData.hintContent = "（$index）"
                spannedData.blankIndex = index
                spannedData.blankState = SpannedData.BLANK_STATE_DEFAULT
                spannedDataList.add(spannedData)
            }
            index++
            lastLength = tableMatcher.end()
        }
        // Keeps any text after the last blank. If there are no blanks at all, the whole content
        // becomes one text piece.
        if (lastLength != question.mainContent.length) {
            val spannedDataKeyBoard = SpannedData()
            spannedDataKeyBoard.content = question.mainContent.substring(lastLength)
            spannedDataList.add(spannedDataKeyBoard)
        }
        // Stores each entry's own list position. nowIndex and setNowBlankIndex use this value to
        // index spannedDataList.
        repeat(spannedDataList.size) {
            spannedDataList[it].index = it
        }
        mIsAnalytical = mViewModel.getQuestionAnswer(question.id).isAnalysis
        // A question that is already analysed is drawn without a blank listener, so it cannot be
        // edited.
        if (!mIsAnalytical) {
            mBinding.contentViewFillBlank.setBlankText(spannedDataList)
            mBinding.contentViewFillBlank.setBlankInterface(object : FillInTheBlankTextView.IBlankInterface {
                override fun onBlankOnClick(spannedData: SpannedData) {
                    if (mViewModel.getQuestionAnswer(question.id).isAnalysis) return
                    mBinding.etArkTkFillBlank.showKeyboard()
                    // setNowBlankIndex ends with scrollView, which depends on mKeyboardHeight.
                    // That value is set by the keyboard watcher, so the work is delayed until
                    // after showKeyboard.
                    ThreadUtils.runOnUiThreadDelay({
                        setNowBlankIndex(spannedData)
                    }, 200)
                }

                override fun onEmptyOnClick() {
                    mBinding.etArkTkFillBlank.hideKeyboard()
                }
            })
        }
        // Order matters here. Saved answers are restored into the list that was just built, and
        // only then is the analysis added if the question is already judged.
        initFillBlank()
        addTkAnalysis()
        if (question.isInner) {
            mBinding.tvArkTkFragmentFillBlankTitle.visibility = View.GONE
        } else {
            mBinding.tvArkTkFragmentFillBlankTitle.visibility = View.VISIBLE
        }
    }

    override fun initListener() {
        mBinding.clFillBlankRoot.setOnClickListener {
            mBinding.etArkTkFillBlank.hideKeyboard()
        }
        mBinding.nsvFillBlank.setOnClickListener {
            mBinding.etArkTkFillBlank.hideKeyboard()
        }
        mBinding.clFillBlankViewRoot.setOnClickListener {
            mBinding.etArkTkFillBlank.hideKeyboard()
        }
        mBinding.btnArkTkFillBlankInput.setOnClickListener {
            inputFillBlank()
        }
        mBinding.clArkTkFillBlankInputRoot.setOnClickListener {
            // Consume clicks so they don't fall through to the views behind the input bar
        }
        // setUserVisibleHint also adds a watcher when the page becomes visible. This call covers a
        // page that is already visible when its listeners are set up.
        if (isViewVisible()) {
            addKeyboardListener()
        }
        mBinding.etArkTkFillBlank.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                inputFillBlank()
                true
            } else {
                false
            }
        }
        // The scroll offset is recorded here so it can be put back after a redraw in
        // hideKeyboardShowed.
        mBinding.nsvFillBlank.setOnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
            mScrollY = scrollY
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Each time the page becomes visible, it reloads saved answers and refreshes the analysis.
        // Only a question that is not inner reports progress to the home screen.
        if (isVisibleToUser && isViewCreated()) {
            addKeyboardListener()
            initFillBlank()
            addTkAnalysis()
            if (!question.isInner) {
                EventBus.getDefault().post(ReferTkHomeProgress(question.id))
            }
        } else if (!isVisibleToUser && isViewCreated()) {
            // When the page is hidden, a focused blank is turned back into its answered or empty
            // state so it does not stay highlighted.
            if (!mIsAnalytical) {
                hideKeyboardShowed()
            }
            mBinding.etArkTkFillBlank.hideKeyboard()
        }
        // Playback stops on every visibility change, whether the page is shown or hidden.
        TkMediaPlayer.stop()
    }


    fun addKeyboardListener() {
        KeyboardStatusWatcher(requireActivity(), this) { show, bottomMargin ->
            if (mViewModel.getQuestionAnswer(question.id).isAnalysis) return@KeyboardStatusWatcher
            mKeyboardHeight = bottomMargin
            if (show) {
                mBinding.clArkTkFillBlankInputRoot.visibility = View.VISIBLE
                val inputRootParams = mBinding.clArkTkFillBlankInputRoot.layoutParams as ConstraintLayout.LayoutParams
                // The input bar and the content root both get the keyboard height as their bottom
                // margin, so both sit above the keyboard.
                inputRootParams.bottomMargin = bottomMargin
                mBinding.clArkTkFillBlankInputRoot.layoutParams = inputRootParams
                val viewRootParams = mBinding.clFillBlankViewRoot.layoutParams as FrameLayout.LayoutParams
                viewRootParams.bottomMargin = bottomMargin
                mBinding.clFillBlankViewRoot.layoutParams = viewRootParams
            } else {
                mBinding.clArkTkFillBlankInputRoot.visibility = View.GONE
                hideKeyboardShowed()
            }
        }
    }

    /**
     * Moves every blank out of the focused state. A blank whose text differs from its hint becomes
     * BLANK_STATE_INPUT, and any other blank becomes BLANK_STATE_DEFAULT. The loops rely on blank
     * entries having a nonzero blankState to tell them apart from text pieces.
     */
    fun hideKeyboardShowed() {
        spannedDataList.forEach {
            if (it.blankState != 0) {
                if (it.content != it.hintContent) {
                    it.blankState = SpannedData.BLANK_STATE_INPUT
                } else {
                    it.blankState = SpannedData.BLANK_STATE_DEFAULT
                }
            }
        }
        mBinding.contentViewFillBlank.setBlankText(spannedDataList)
        mBinding.nsvFillBlank.scrollY = mScrollY
    }


    fun inputFillBlank() {
        val inputString = mBinding.etArkTkFillBlank.text.toString()
        // Empty input clears the blank by putting its hint back as its content.
        if (TextUtils.isEmpty(inputString)) {
            spannedDataList[nowIndex].content = spannedDataList[nowIndex].hintContent
        } else {
            var resultString = ""
            // The input is trimmed, split on single spaces and rejoined with the empty pieces
            // dropped, so runs of spaces shrink to one. For example, "  a   b " becomes "a b".
            val inputs = inputString.trim().split(" ")
            inputs.forEachIndexed { index, s ->
                if (!TextUtils.isEmpty(s)) {
                    resultString = if (index != inputs.size - 1) {
                        resultString + s + " "
                    } else {
                        resultString + s
                    }
                }
            }
            spannedDataList[nowIndex].content = resultString
            spannedDataList[nowIndex].blankState = SpannedData.BLANK_STATE_INPUT
        }
        mBinding.contentViewFillBlank.setBlankText(spannedDataList)

        // Looks for the entry whose blankIndex is one more than the current blank. If none exists,
        // the current blank was the last one and the keyboard is closed.
        var noDataIndexTemp = -1
        val number = spannedDataList[nowIndex].blankIndex + 1
        spannedDataList.forEach {
            if (number == it.blankIndex) {
                noDataIndexTemp = it.index
            }
        }
        if (noDataIndexTemp != -1) {
            nowIndex = noDataIndexTemp
            setNowBlankIndex(spannedDataList[noDataIndexTemp])
        } else {
            mBinding.etArkTkFillBlank.hideKeyboard()
        }

        // Every confirmed input saves the full answer array, not only the blank that changed.
        mViewModel.upDateQuestionList(question.id, getUserAnswerStr())

        initSubmitButton()
    }

    fun getUserAnswerStr(): String {
        // Emits one entry per blank, in blank order. Only blanks in BLANK_STATE_INPUT, or focused
        // blanks whose content differs from the hint, contribute their text; every other blank
        // writes "", so position blankIndex - 1 always belongs to
        // the same blank. With blanks 1 and 3 filled, the result is ["x","","z"].
        val answers = JSONArray()
        spannedDataList.forEach {
            if (it.blankState != 0) {
                if (it.blankState == SpannedData.BLANK_STATE_INPUT ||
                    (it.blankState == SpannedData.BLANK_STATE_INPUT_FOCUS && it.content != it.hintContent)) {
                    answers.add(it.content)
                } else {
                    answers.add("")
                }
            }
        }
        // initFillBlank reads this same string back and takes entry blankIndex - 1 for each blank.
        return answers.toString()
    }

    /**
     * In error-and-collect mode, the submit bar appears only once at least one blank is in
     * BLANK_STATE_INPUT. A blank that is only focused does not count.
     */
    fun initSubmitButton() {
        if (question.isErrorAndCollect) {
            var unblanksState = false
            spannedDataList.forEach {
                if (it.blankState == SpannedData.BLANK_STATE_INPUT) {
                    unblanksState = true
                }
            }
            if (unblanksState) {
                mBinding.errorFillBlankQuestionBottom.visibility = View.VISIBLE
            } else {
                mBinding.errorFillBlankQuestionBottom.visibility = View.GONE
            }
        } else {
            mBinding.errorFillBlankQuestionBottom.visibility = View.GONE
        }
        // Submitting marks the question as analysed before asking for a judgement. The answer
        // comes back through fillBlankQuestionAnswerLiveData to getFillBlankQuestionJudge.
        mBinding.errorFillBlankQuestionBottom.mErrorQuestionSure?.setOnClickListener {
            mViewModel.upDateQuestionIsAnalysis(question.id, true)
            EventBus.getDefault().post(SubmitQuestion(question.id))
            mViewModel.postBlankQuestionJudge(question.id, getUserAnswerStr())
        }
    }

    fun setViewAnalysisPosition() {
        mViewModel.getQuestionAnalysisPosition(question).let {
            mBinding.viewAnalysisPosition.setData(question.id, it) { spannedData ->
                if (question.id == spannedData.questionId) {
                    val analysisPositionY = mArkTkQuestionAnalysisFragment?.getViewTop(spannedData.type)
                    // The target offset is the bottom of the question text plus the chosen
                    // section's top inside the analysis fragment, which sits below the text.
                    mBinding.nsvFillBlank.scrollTo(0, mBinding.contentViewFillBlank.bottom + analysisPositionY!!)
                }
            }
        }
    }


    fun addTkAnalysis() {
        // Only runs after submission or for a question already analysed. Otherwise the submit bar
        // stays as initSubmitButton left it.
        if (mViewModel.getQuestionAnswer(question.id).isAnalysis) {
            mViewModel.blankQuestionToAnalysis(question)
            mBinding.errorFillBlankQuestionBottom.visibility = View.GONE
            mArkTkQuestionAnalysisFragment = TkARouterTurn.goToArkTkQuestionAnalysisFragment(requireContext(), question) as ArkTkQuestionAnalysisFragment
            // The fragment is replaced on every call, so calling this again shows a fresh
            // analysis. commitAllowingStateLoss avoids an exception if this runs after the
            // activity state has been saved.
            childFragmentManager.beginTransaction().replace(R.id.fl_question_analysis, mArkTkQuestionAnalysisFragment!!).commitAllowingStateLoss()
            setViewAnalysisPosition()
        }
    }

    fun initFillBlank() {
        val questionAnswer = mViewModel.getQuestionAnswer(question.id)
        // Restoring is skipped when nothing is saved or when the question is analysed, because the
        // analysis view draws the answers then.
        if (TextUtils.isEmpty(questionAnswer.userAnswer)) return
        if (questionAnswer.isAnalysis) return
        try {
            val answers = JSONArray.parse(questionAnswer.userAnswer) as JSONArray
            repeat(spannedDataList.size) { index ->
                if (spannedDataList[index].blankState != 0) {
                    // A blank whose number is past the end of the saved array reads as "". For
                    // example, with ["x",""] saved and blanks 1 to 3, blank 1 gets "x" and blanks
                    // 2 and 3 keep their hints.
                    val resultTemp = if (spannedDataList[index].blankIndex <= answers.size) {
                        answers[spannedDataList[index].blankIndex - 1]
                    } else {
                        ""
                    }
                    if (!TextUtils.isEmpty(resultTemp.toString())) {
                        spannedDataList[index].content = resultTemp.toString()
                        spannedDataList[index].blankState = SpannedData.BLANK_STATE_INPUT
                    }
                }
            }
            mBinding.contentViewFillBlank.setBlankText(spannedDataList)
        } catch (e: Exception) {
        }

    }

    /**
     * First resets every blank the same way hideKeyboardShowed does, so exactly one blank ends up
     * in BLANK_STATE_INPUT_FOCUS.
     */
    fun setNowBlankIndex(nowData: SpannedData) {
        nowIndex = nowData.index
        spannedDataList.forEach {
            if (it.blankState != 0) {
                if (it.content != it.hintContent) {
                    it.blankState = SpannedData.BLANK_STATE_INPUT
                } else {
                    it.blankState = SpannedData.BLANK_STATE_DEFAULT
                }
            }
        }
        spannedDataList[nowData.index].blankState = SpannedData.BLANK_STATE_INPUT_FOCUS
        mBinding.contentViewFillBlank.setBlankText(spannedDataList)
        mBinding.etArkTkFillBlank.hint = "请输入" + nowData.hintContent + "的答案"
        // A blank that already has an answer puts that text into the input with the cursor at the
        // end. A blank without an answer starts with empty input.
        if (nowData.hintContent != nowData.content) {
            mBinding.etArkTkFillBlank.setText(nowData.content)
            mBinding.etArkTkFillBlank.setSelection(nowData.content.length)
        } else {
            mBinding.etArkTkFillBlank.setText("")
        }
        scrollView()
    }

    fun scrollView() {
        val spanned = mBinding.contentViewFillBlank.text.toString()
        // Takes the end of the last place where the focused blank's text appears in the drawn
        // text, and measures the bottom Y of that line.
        val lastBlankStart = spanned.lastIndexOf(spannedDataList[nowIndex].content) + spannedDataList[nowIndex].content.length
        val stringCurrentTop = mBinding.contentViewFillBlank.getTextViewSelectionBottomY(lastBlankStart)
        // The visible limit is the root height minus the keyboard height minus 130dp. For example,
        // a 2000px root, an 800px keyboard and 130dp at density 3 (390px) give 810. A line bottom
        // at 1500 then scrolls by 690.
        val stringKeyBoardTop = mBinding.clFillBlankRoot.height - mKeyboardHeight - DensityUtils.dp2px(requireContext(), 130f)
        val scrollLength = stringCurrentTop - stringKeyBoardTop
        mBinding.nsvFillBlank.scrollY = scrollLength
    }

    /**
     * While this question is in full-screen mode, the scroll view is hidden. The view is shown
     * again on exit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(exitFullScreen: ExitFullScreen) {
        if (question.id == exitFullScreen.questionId) {
            if (exitFullScreen.isEnterFullScreen) {
                mBinding.nsvFillBlank.visibility = View.GONE
            } else {
                mBinding.nsvFillBlank.visibility = View.VISIBLE
            }
            // Posting the scroll lets it run after the visibility change has been laid out, and it
            // jumps to the bottom of the content.
            mBinding.nsvFillBlank.post {
                mBinding.nsvFillBlank.fullScroll(View.FOCUS_DOWN)
            }
        }
    }

    /**
     * Scrolls to the study note section of the analysis when the event names this question.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(collectPosition: AnalysisCollectPosition) {
        if (question.id == collectPosition.questionId) {
            val positionY = mArkTkQuestionAnalysisFragment?.getViewTop(QuestionFieldTypeEnum.STUDY_NOTE.type)
            mBinding.nsvFillBlank.scrollTo(0, mBinding.contentViewFillBlank.bottom + positionY!!)
        }
    }
}
