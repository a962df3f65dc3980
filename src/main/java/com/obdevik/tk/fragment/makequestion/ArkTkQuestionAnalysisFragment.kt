/*
 * Builds the analysis panel shown under one question: the answer or model essay, the analysis
 * text, knowledge-point tags, member feature rows, an original-text clue button, the analysis
 * video and the user's study note. initView must run first, because it reads the question from the
 * fragment arguments and every later method uses it. The video section depends on the subject
 * authority held by the ViewModel. It is rebuilt whenever questionVideoAuthorityLiveData emits,
 * and note data arrives through questionBankUserNoteLiveData. EventBus handlers re-request data
 * after payments or note edits, and pause or reset the player when other parts of the screen ask.
 */
package com.obdevik.tk.fragment.makequestion

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.obdevik.ccvideo.video.player.controller.QHVideoPlayerManager
import com.obdevik.ccvideo.video.player.controller.VideoPlayerController
import com.obdevik.ccvideo.video.player.listener.IVideoPlayerControllerListener
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingFragment
import com.obdevik.common.bean.arkcatalog.CcVideoPermissions
import com.obdevik.common.bean.enumbean.VideoPermissionTypeEnum
import com.obdevik.common.bean.enumbean.tk.TkBusinessLineEnum
import com.obdevik.common.bean.enumbean.tk.TkStyleTypeEnum
import com.obdevik.common.bean.event.ExitFullScreen
import com.obdevik.common.bean.event.RefUserInfo
import com.obdevik.common.bean.event.TkAnalysisPlayState
import com.obdevik.common.bean.event.WxPayMessage
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.gio.ArkGIOUtils
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.common.ui.OpenMemberDialog
import com.obdevik.common.utils.SpAppUtils
import com.obdevik.common.utils.ThreadUtils
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.tk.BR
import com.obdevik.tk.R
import com.obdevik.tk.adapter.ArkTkQuestionAnalysisMemberFunctionAdapter
import com.obdevik.tk.adapter.ArkTkQuestionTabAdapter
import com.obdevik.tk.databinding.FragmentArkTkQuestionAnalysisBinding
import com.obdevik.tk.dialog.TkQuestionAnalysisBuyCourseDialog
import com.obdevik.tk.dialog.TkQuestionAnalysisBuyMemberDialog
import com.obdevik.tk.enumbean.QuestionFieldTypeEnum
import com.obdevik.tk.event.ReferNoteContent
import com.obdevik.tk.event.ReferTkHomeProgress
import com.obdevik.tk.fragment.makequestion.fillblank.SpannedData
import com.obdevik.tk.main.ArkTkMakeQuestionModel
import com.obdevik.tk.model.QuestionAnalyticalQuestion
import com.obdevik.tk.model.QuestionBankNote
import com.obdevik.tk.model.QuestionBankNoteAdd
import com.obdevik.tk.model.QuestionOriginalTextClues
import com.obdevik.tk.model.QuestionSubjectAuthority
import com.obdevik.tk.router.TkARouterTurn
import com.qh.tool.log.QHLog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject

/**
 * 网络课程学习 - 题目解析部分
 *
 */
class ArkTkQuestionAnalysisFragment : BaseMvvmDataBindingFragment<FragmentArkTkQuestionAnalysisBinding,ArkTkMakeQuestionModel>() {

    /**
     * Adapter for the knowledge-point tag list; it is created in initView and fed from
     * listQuestionTab.
     */
    var mArkTkQuestionTabAdapter: ArkTkQuestionTabAdapter? = null
    /**
     * Set from the fragment arguments at the start of initView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var question: QuestionAnalyticalQuestion
    /**
     * Names of the question's knowledge-tree nodes, cleared and refilled in initView; when the
     * question has none, it stays empty.
     */
    var listQuestionTab: MutableList<String> = ArrayList()
    /**
     * Adapter for the member feature rows; getViewTop searches its items' fieldType to find a
     * row's position.
     */
    var mArkTkQuestionAnalysisMemberFunctionAdapter: ArkTkQuestionAnalysisMemberFunctionAdapter? = null
    /**
     * The latest note loaded for this question; an id of 0 means there is no note yet, so the edit
     * click does nothing.
     */
    var mQuestionBankNote = QuestionBankNote()
    /**
     * Remembers whether the note view is expanded, so a reloaded note keeps the state the user
     * last chose.
     */
    var isExpand = false

    override fun onBindVariableId(): Int = BR.viewModel

    override fun onBindLayout(): Int = R.layout.fragment_ark_tk_question_analysis

    override fun onBindViewModel(): Class<ArkTkMakeQuestionModel>  = ArkTkMakeQuestionModel::class.java

    /**
     * Nothing is done here; all setup happens in initView, once the question is available.
     */
    override fun initData() {

    }
    override fun initView(mView: View) {
        // The caller must put the question under this key; a missing or differently typed argument
        // makes the cast throw.
        question = requireArguments().getSerializable("extra_ark_tk_question_analytical") as QuestionAnalyticalQuestion
        // An exception anywhere in this block skips the rest of the answer, analysis and tag
        // setup. The member feature, clue, video and note setup below still run.
        try {
            //科目模块信息处理
            if (!TextUtils.isEmpty(question.trueAnswer)){
                //-- 参考答案等信息处理
                mBinding.tvArkTkQuestionAnalysisAnswerTitle.text="答案"
                mBinding.tvArkTkQuestionAnalysisAnswerTitle.visibility=View.VISIBLE
                // Questions with classificationCode 8 render the answer inline through
                // initTkFillBlankAnalysis; all others show the answer text directly.
                if (question.classificationCode==8){
                    initTkFillBlankAnalysis()
                }else{
                    var answer=question.trueAnswer
                     // For questionType 4, a trueAnswer of "T" displays as 正确 and "F" as 错误; any
                     // other value is shown unchanged.
                     if (question.questionType==4){
                         if (question.trueAnswer=="T"){
                             answer="正确"
                         }else if (question.trueAnswer=="F"){
                             answer="错误"
                         }
                     }
                    mBinding.mathViewComposition.setDisplayText(answer)
                }

            }else{
                // This branch is reached only without a trueAnswer; it falls back to the HTML
                // reference text, or hides the title when both are empty.
                if (question.reference!=null && !TextUtils.isEmpty(question.reference)){
                    mBinding.tvArkTkQuestionAnalysisAnswerTitle.text="参考范文"
                    mBinding.tvArkTkQuestionAnalysisAnswerTitle.visibility=View.VISIBLE
                    mBinding.tvArkTkQuestionComposition.setHtml(question.reference,0,null,null)
                }else{
                    mBinding.tvArkTkQuestionAnalysisAnswerTitle.visibility = View.GONE
                }

            }
            //题目解析
            if (!TextUtils.isEmpty(question.analysis)){
                mBinding.tvArkTkQuestionAnalysisTitle.visibility = View.VISIBLE
                mBinding.mathViewAnalysis.setDisplayText(question.analysis)
            }else{
                mBinding.tvArkTkQuestionAnalysisTitle.visibility = View.GONE
            }
            // Row direction with wrapping lets tags of different widths flow left to right onto as
            // many lines as needed.
            val flexboxLayoutManager = FlexboxLayoutManager(requireContext())
            flexboxLayoutManager.flexDirection = FlexDirection.ROW
            flexboxLayoutManager.flexWrap = FlexWrap.WRAP
            flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START

            // The test-site title is shown only when at least one knowledge-tree node exists.
            if (question.questionKnowledgeTreeVOList!=null && question.questionKnowledgeTreeVOList.size>0){
                //知识树
                mBinding.tvArkTkQuestionAnalysisTestSite.visibility=View.VISIBLE
                listQuestionTab.clear()
                for (questionKnowledgeTreeVOList in question.questionKnowledgeTreeVOList) {
                    listQuestionTab.add(questionKnowledgeTreeVOList.knowledgeTreeName)
                }
            }else{
                mBinding.tvArkTkQuestionAnalysisTestSite.visibility=View.GONE
            }

            //知识树
            mArkTkQuestionTabAdapter = ArkTkQuestionTabAdapter()

            // The adapter and layout manager are attached even when the list is empty, so the
            // RecyclerView simply shows no tags.
            mBinding.rcvArkTkQuestionAnalysisTestSiteContent.adapter = mArkTkQuestionTabAdapter
            mBinding.rcvArkTkQuestionAnalysisTestSiteContent.layoutManager = flexboxLayoutManager
            mArkTkQuestionTabAdapter!!.setNewData(listQuestionTab)

        }catch (e:Exception){

        }

        //职称英语会员功能
        mBinding.rcvQuestionAnalysisMemberFun?.layoutManager=LinearLayoutManager(mContext)
        mArkTkQuestionAnalysisMemberFunctionAdapter = ArkTkQuestionAnalysisMemberFunctionAdapter()
        mBinding.rcvQuestionAnalysisMemberFun?.adapter=mArkTkQuestionAnalysisMemberFunctionAdapter
        // The ViewModel builds the member feature rows from the question's extension fields.
        mArkTkQuestionAnalysisMemberFunctionAdapter?.setNewData(mViewModel.getAnalysisMemberFunction(question.fieldsExtensionVOS))
        // Opens a practice session of the one-example-three-questions type. It passes parentId
        // when that is non-zero, otherwise id, so a child question with parentId 12 and id 34 uses
        // 12.
        mArkTkQuestionAnalysisMemberFunctionAdapter?.mOneSampleThreeOnClick={
            TkARouterTurn.goToTkMakeQuestionActivity(requireActivity(), question.modelId, TkStyleTypeEnum.ONE_EXAMPLE_THREE_QUESTION.type, 0, if (question.parentId !=0){ question.parentId }else{ question.id }, 0,TkBusinessLineEnum.TK_BUSINESS_MAIN.type,"举一反三")
        }

        //原文线索定位,如果没有权限则显示开通会员功能
        if (mViewModel.isCompositionOriginalTextClues(question.fieldsExtensionVOS)!=null){
            // The button appears only when the ViewModel finds a clue field among the extension
            // fields; the same lookup is repeated on click.
            mBinding.tvCompositionOriginalTextClues.visibility = View.VISIBLE
            mBinding.tvCompositionOriginalTextClues.clickWithTrigger {
                // Membership is checked at click time, so a user who becomes a member after the
                // view was built gets the clue without rebuilding.
                if(UserInfoHolder.isMember()){
                    //如果是会员发送消息定位原文
                    val questionOriginalTextCluesQuestion = mViewModel.isCompositionOriginalTextClues(question.fieldsExtensionVOS)
                    // The field text is parsed as JSON into the clue object. Its questionId is
                    // replaced with parentId before it is posted on the EventBus, where a
                    // subscriber handles the locating.
                    val clues = JSON.parseObject(questionOriginalTextCluesQuestion!!.fieldText, QuestionOriginalTextClues::class.java)
                    clues.questionId=question.parentId
                    EventBus.getDefault().post(clues)
                }else{
                    // Non-members get the open-membership dialog instead of the clue.
                    val openMemberDialog = OpenMemberDialog(mContext!!, "即可享原文线索定位等功能，快去开通吧~")
                    openMemberDialog.show()
                }
            }
        }else{
            mBinding.tvCompositionOriginalTextClues.visibility = View.GONE
        }

        //解析视频
        questionAnalysisVideo()
        //题目笔记
        mBinding.viewAnalysisStudyNote.mTvQuestionAnalysisNoteSubmit?.clickWithTrigger {
            //提交笔记
            TkARouterTurn.goToTkQuestionBankAddAndEditNoteActivity(requireActivity(), QuestionBankNoteAdd(question.questionBankExtend.businessLine,"",question.questionBankExtend.paperId,0,question.questionBankExtend.productCurriculumId,question.questionBankExtend.productId,question.id,question.parentId,question.questionBankExtend.subjectId))
        }
        // Editing only proceeds once a note has been loaded with a non-zero id.
        mBinding.viewAnalysisStudyNote.mTvQuestionAnalysisNoteEdit?.clickWithTrigger {
            //编辑笔记
           if (mQuestionBankNote.id!=0){
               // The edit request carries the existing note id and text plus the question id; the
               // other numeric fields are passed as 0.
               TkARouterTurn.goToTkQuestionBankAddAndEditNoteActivity(requireActivity(),  QuestionBankNoteAdd(0,mQuestionBankNote.noteText,0,mQuestionBankNote.id,0,0,question.id))
           }
        }

        //获取用户笔记
        mViewModel.getQuestionBankUserNote(question.id)
    }

    /**
     * Only forwards to the superclass; the video is paused in onPause and released in onDestroy.
     */
    override fun onResume() {
        super.onResume()


    }

    /**
     *   初始解析视频
     */
    fun questionAnalysisVideo(){
        mBinding.playerQuestionAnalysisVideo.setPlayerType(111)
        val analysisVideoUrl = question.analysisVideoUrl
        // Null until the ViewModel has loaded the authority; questionVideoAuthority calls this
        // method again when it arrives.
        val questionSubjectAuthority = mViewModel.getQuestionSubjectAuthority()
        // The experience path skips every authority check and starts the player without a
        // userProductId.
        if (question.judgeExperience) {
            //如果是判断体验
            mBinding.clQuestionAnalysisVideoRoot.visibility = View.VISIBLE
            initAnalysisVideo()
        } else if (!TextUtils.isEmpty(analysisVideoUrl) && questionSubjectAuthority != null) {
            // Without a related product the whole video block is hidden, and the method returns
            // before any lock or purchase handlers are attached.
            if (questionSubjectAuthority.hasRelationProduct) {
                mBinding.clQuestionAnalysisVideoRoot.visibility = View.VISIBLE
            } else {
                mBinding.clQuestionAnalysisVideoRoot.visibility = View.GONE
                return
            }
            // With subject authority the lock overlay is hidden, and the user's product id is
            // passed so the player request carries it.
            if (questionSubjectAuthority.hasSubjectAuthority) {
                mBinding.groupVideoAnalysisLock.visibility = View.GONE
                initAnalysisVideo(questionSubjectAuthority.userProductId)
            } else {
                mBinding.groupVideoAnalysisLock.visibility = View.VISIBLE
                // When a member package is related, the buy-course button is hidden and buying is
                // offered only from the lock dialog.
                if (questionSubjectAuthority.hasRelationMemberPackage) {
                    //如果有关联会员包产品那么就不展示购买课程按钮
                    mBinding.btnQuestionAnalysisBuyCourse.visibility=View.GONE
                } else {
                    mBinding.btnQuestionAnalysisBuyCourse.visibility=View.VISIBLE
                }
                // The lock click opens one of two dialogs. The member dialog offers both ordering
                // this product and opening the member center; the course dialog offers ordering
                // only.
                mBinding.clQuestionAnalysisVideoLock.clickWithTrigger {
                    if (questionSubjectAuthority.hasRelationMemberPackage) {
                        val dialogCharge = TkQuestionAnalysisBuyMemberDialog(requireContext(), {
                            goToOrder(questionSubjectAuthority.productId,questionSubjectAuthority.skuId)
                        },  { WebServiceARouterTurn.webService.goToMemberCenter(mContext,)})
                        dialogCharge.show()
                    }else{
                        val dialogCharge = TkQuestionAnalysisBuyCourseDialog(requireContext(),{
                            goToOrder(questionSubjectAuthority.productId,questionSubjectAuthority.skuId)
                        })
                        dialogCharge.show()
                    }
                }
                // This button is visible only when no member package is related, so it always
                // orders the product directly.
                mBinding.btnQuestionAnalysisBuyCourse.clickWithTrigger {
                        goToOrder(questionSubjectAuthority.productId,questionSubjectAuthority.skuId)
                }
            }
        } else {
            mBinding.clQuestionAnalysisVideoRoot.visibility = View.GONE
        }
    }
    /**
     * Builds a one-element JSON array for the order page; productId 5 and skuId 9 give
     * product=[{"productId":5,"skuId":9}].
     */
    private fun goToOrder(productId:Int,skuId:Int){
        val jsonArray = JSONArray()
        val jsonObject = JSONObject()
        jsonObject.put("productId", productId)
        jsonObject.put("skuId", skuId)
        jsonArray.put(jsonObject)
        WebServiceARouterTurn.webService.goToPayOrderActivity(mContext,"product=$jsonArray")
    }

    /**
     * userProductId defaults to 0, which is what the experience path passes.
     */
    private fun  initAnalysisVideo(userProductId:Int=0){
        //cc视频默认信息
        val ccVideoPermissions = CcVideoPermissions()
        ccVideoPermissions.videoId=question.analysisVideoId
        ccVideoPermissions.userId = UserInfoHolder.getUserInfo().id
        ccVideoPermissions.userProductId=userProductId
        if (question.judgeExperience) {
            //判断体验
            ccVideoPermissions.type = VideoPermissionTypeEnum.VIDEO_PERMISSION_TYPE_JUDGEEXPERIENCE.type
        } else {
            // Reached only from the authority path in questionAnalysisVideo, which has already
            // checked that the authority is non-null, so the !! holds there.
            ccVideoPermissions.subjectId=mViewModel.getQuestionSubjectAuthority()!!.subjectId
            ccVideoPermissions.questionId=question.id
            ccVideoPermissions.type=VideoPermissionTypeEnum.VIDEO_PERMISSION_TYPE_TK.type
        }
        // fastjson turns the permission bean into a JSON object, whose string form goes to the
        // player together with the video URL.
        val jsonObject = com.alibaba.fastjson.JSONObject.toJSON(ccVideoPermissions) as com.alibaba.fastjson.JSONObject
        QHLog.i("initQuestionAnalysisVideo", "jsonObject:$jsonObject")
        mBinding.playerQuestionAnalysisVideo.setCCVideoData(question.analysisVideoUrl, jsonObject.toString())
        // A new controller is built on every call, so rebuilding the video section replaces the
        // previous listener and cover image.
        val playerControllerBottom = VideoPlayerController(requireContext())
        //设置监听
        playerControllerBottom.setControllerListener(object : IVideoPlayerControllerListener {
            // Posts a play-state event when the analysis video starts, so other components on the
            // screen can react.
            override fun onPlayingVideo() {
                //正在播放解析事件
                EventBus.getDefault().post(TkAnalysisPlayState(true))
            }
            override  fun onExitFullScreen() {
                //退出全屏
                EventBus.getDefault().post(ExitFullScreen(question.id,false))
            }
            override  fun onEnterFullScreen() {
                //进入全屏
                EventBus.getDefault().post(ExitFullScreen(question.id,true))
            }
            override  fun onFirstPrepared() {
                //准备完成
                ArkGIOUtils.gioListenQuestion(question.analysisVideoUrl,question.analysisVideoName,question.judgeExperience)
            }
        })
        playerControllerBottom.setImage(R.mipmap.ic_ark_tk_question_analysis_buy_course_bg)
        mBinding.playerQuestionAnalysisVideo.setController(playerControllerBottom)
    }

    /**
     * Resets the player whenever the home progress is refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(referTkHomeProgress: ReferTkHomeProgress) {
        mBinding.playerQuestionAnalysisVideo.reset()
    }
    override fun onPause() {
        super.onPause()
        // The background_play preference defaults to true; playback is paused only when it is off
        // and the video is currently playing.
        val background = SpAppUtils.getBoolean("background_play", true)
        if (!background && mBinding.playerQuestionAnalysisVideo.isPlaying){
            mBinding.playerQuestionAnalysisVideo.pause()
        }
    }
    /**
     * 初始化填空题解析填空
     */
    fun initTkFillBlankAnalysis(){
        //参考答案
        val questionAnswerList = com.alibaba.fastjson.JSONArray.parse(question.trueAnswer) as com.alibaba.fastjson.JSONArray
        // trueAnswer holds a JSON array, and each element is turned into a string; for example
        // ["cat","dog"] gives the answers for blanks 1 and 2.
        val nowQuestionAnswerList=ArrayList<String>()
        questionAnswerList.forEach {
            nowQuestionAnswerList.add(it.toString())
        }
        //这里是处理题目填充空位置 使用
        val listContent = java.util.ArrayList<SpannedData>()
        // The shared blank pattern finds each blank placeholder in the question's main text.
        val matcher = ArkTkFillBlankFragment.mBlankPattern.matcher(question.mainContent)
        listContent.clear()
        // index1 is the 1-based blank number; position is where the previous match ended, starting
        // at 0.
        var index1 = 1
        var position = 0
        //遍历需要填充的每个空
        while (matcher.find()) {
            var hint: String
            // A blank shows its answer padded with U+2000 spaces when one exists, otherwise its
            // number. With three blanks and two answers, blank 3 shows （3）.
            hint = if (index1 <= nowQuestionAnswerList.size) {
                "\u2000" + nowQuestionAnswerList[index1 - 1].trim() + '\u2000'
            } else {
                "（$index1）"
            }
            //平铺文字和空占位处理
            if (matcher.start() == position) {
                // A match starting exactly at position (the text's start or right after another
                // blank) needs no text segment before it.
                val zone = SpannedData()
                zone.content = hint
                zone.hintContent = "（$index1）"
                zone.blankIndex = index1
                zone.blankState = SpannedData.BLANK_STATE_ANALYSIS_SURE
                listContent.add(zone)
            } else {
                // Otherwise the text between the previous blank and this one becomes its own
                // segment, placed before the blank segment.
                var zone: SpannedData
                zone = SpannedData()
                zone.content = question.mainContent.substring(position, matcher.start())
                listContent.add(zone)
                zone = SpannedData()
                zone.content = hint
                zone.hintContent = "（$index1）"
                zone.blankIndex = index1
                zone.blankState = SpannedData.BLANK_STATE_ANALYSIS_SURE
                listContent.add(zone)
            }
            index1++
            position = matcher.end()
        }
        //最后一个空之后还有文字时
        if (position < question.mainContent.length) {
            // Text after the last blank becomes a final segment; "A__B" with one blank yields "A",
            // blank 1 and "B".
            val zone = SpannedData()
            zone.content = question.mainContent.substring(position)
            listContent.add(zone)
        }
        //对提交给填空输入框的数据进行处理
        for (index in listContent.indices) {
            // Each segment's index is its position in the list, which the fill-blank view relies
            // on.
            listContent[index].index = index
        }
        // The analysis-state segments are handed to the fill-blank view for display.
        mBinding.tvArkTkViewFillBlankAnalysis.setBlankText(listContent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoteContentEvent(referNoteContent: ReferNoteContent){
        //那么就刷新一下数据
        if (referNoteContent.questionId==question.id){
            // The note is reloaded only when the event refers to this fragment's question.
            mViewModel.getQuestionBankUserNote(question.id)
        }

    }

    override fun initViewObservable() {
       // An authority emission rebuilds the video section, and a note emission refreshes the note
       // view.
       observe(mViewModel.questionVideoAuthorityLiveData,::questionVideoAuthority)
        observe(mViewModel.questionBankUserNoteLiveData,::getUserNoteSuccess)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventMessage: WxPayMessage) {
        // Only eventType "0" triggers a reload, and only when authority has already been loaded.
        if (eventMessage.eventType == "0") {
            val questionSubjectAuthorityLiveData = mViewModel.getQuestionSubjectAuthority()
            questionSubjectAuthorityLiveData?.let {
                // After a 300 ms delay on the UI thread, the judge authority for the same subject
                // is requested again.
                ThreadUtils.runOnUiThreadDelay({ mViewModel.getQuestionJudgeAuthority(questionSubjectAuthorityLiveData.subjectId)}, 300)
            }
        }
    }
    /**
     * Stores the loaded note, carries the remembered expand state into it, and updates that state
     * whenever the note view reports a toggle.
     */
    fun getUserNoteSuccess(questionBankNote:QuestionBankNote){
        mQuestionBankNote=questionBankNote
        mQuestionBankNote.isExpand=isExpand
        mBinding.viewAnalysisStudyNote.setQuestionBankNote(mQuestionBankNote){
            isExpand=it
        }
    }


    /**
     * 获取View的顶部高度，与定位有关
     * @return
     */
    fun getViewTop(filedType:Int): Int {
        // Returns the top of the section that matches the field type. The values come from
        // View.top, so they are relative to each view's parent.
        if (filedType== QuestionFieldTypeEnum.REFERENCE_TEMPLATE.type){
            //参考答案
            return mBinding.tvArkTkQuestionAnalysisAnswerTitle.top
        }else if (filedType == QuestionFieldTypeEnum.EXAM_POINTS.type){
            return mBinding.tvArkTkQuestionAnalysisTestSite.top
        }else if (filedType == QuestionFieldTypeEnum.ANALYSIS.type){
            return mBinding.tvArkTkQuestionAnalysisTitle.top
        }else if (filedType == QuestionFieldTypeEnum.VIDEO_ANALYSIS.type){
            return mBinding.clQuestionAnalysisVideoRoot.top
        }else if (filedType == QuestionFieldTypeEnum.STUDY_NOTE.type){
            return mBinding.viewAnalysisStudyNote.top
        }else{
            // For any other type, the member rows are scanned and the last row with a matching
            // fieldType wins. Without a match, position stays 0.
            var position=0
            mArkTkQuestionAnalysisMemberFunctionAdapter?.data?.forEachIndexed { index, fieldsExtensionVOS ->
                if (fieldsExtensionVOS.fieldType == filedType){
                    position=index
                }
            }
            // The row's top inside the RecyclerView is added to the RecyclerView's own top; the
            // result is 0 when the row view is not available.
            return if (getChildTopOffset(position) !=null){
                mBinding.rcvQuestionAnalysisMemberFun.top+getChildTopOffset(position)!!.top
            }else{
                0
            }
        }

    }

    fun  getChildTopOffset(position:Int):View?{
        // findViewByPosition returns null for rows that are not laid out, and only FrameLayout row
        // views are accepted.
        val layoutView = mBinding.rcvQuestionAnalysisMemberFun.layoutManager!!.findViewByPosition(position)
        return if (layoutView !=null && layoutView is FrameLayout){
            layoutView
        }else{
            null
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(tkAnalysisPlayState: TkAnalysisPlayState) {
      //如果音频播放之后，那么视频就暂停
        if (tkAnalysisPlayState.isAudioPlay && mBinding.playerQuestionAnalysisVideo.isPlaying){
            // Audio playback elsewhere pauses the analysis video if it is playing.
            mBinding.playerQuestionAnalysisVideo.pause()
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(referMemberUi: RefUserInfo) {
        // After user info changes, the member rows are redrawn so they reflect the current
        // membership state.
        mArkTkQuestionAnalysisMemberFunctionAdapter?.notifyDataSetChanged()
    }

    private fun questionVideoAuthority(questionSubjectAuthority:QuestionSubjectAuthority){
        // The emitted authority is not used directly; questionAnalysisVideo reads it back from the
        // ViewModel.
        questionAnalysisVideo()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player held by the QHVideoPlayerManager singleton when the fragment is
        // destroyed.
        QHVideoPlayerManager.instance().releaseQhVideoPlayer();
    }
}
