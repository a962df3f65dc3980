/*
 * Shows one composite question: its shared passage is rendered in a MathView above a ViewPager of
 * sub-question pages that TkHelper builds. initView reads the question from the arguments, ties
 * page changes to the progress text and a ReferTkHomeProgress event, then fills the pages through
 * setInnerQuestion. EventBus handlers replace the passage text on clue events, move to the next
 * sub-question on ReferTkHomeNextQuestion, and re-post that event as the parent once the last page
 * is passed. mCurrentIndex is the shared page pointer that the pager listener and the
 * next-question handler keep in step.
 */
package com.obdevik.tk.fragment.makequestion

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.growingio.android.sdk.autotrack.inject.WebViewInjector
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingFragment
import com.obdevik.common.bean.event.ExitFullScreen
import com.obdevik.common.mathweb.MathView
import com.obdevik.common.utils.ThreadUtils
import com.obdevik.tk.BR
import com.obdevik.tk.R
import com.obdevik.tk.TkHelper
import com.obdevik.tk.TkMediaPlayer
import com.obdevik.tk.adapter.CommonPageAdapter
import com.obdevik.tk.databinding.FragmentArkTkMaterialBinding
import com.obdevik.tk.event.ReferTkHomeNextQuestion
import com.obdevik.tk.event.ReferTkHomeProgress
import com.obdevik.tk.main.ArkTkMakeQuestionModel
import com.obdevik.tk.model.QuestionAnalyticalQuestion
import com.obdevik.tk.model.QuestionOriginalTextClues
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ArkTkMaterialFragment : BaseMvvmDataBindingFragment<FragmentArkTkMaterialBinding, ArkTkMakeQuestionModel>() {

    /** 当前选中索引 */
    var mCurrentIndex = 0

    var mMakeQuestionAdapter:CommonPageAdapter? = null

    var mMakeQuestionListFragment:MutableList<Fragment> = ArrayList()

    lateinit var question: QuestionAnalyticalQuestion

    override fun onBindVariableId() = BR.viewModel

    override fun onBindLayout() = R.layout.fragment_ark_tk_material

    override fun onBindViewModel() = ArkTkMakeQuestionModel::class.java

    override fun initData() {

    }

    override fun initView(mView:View) {

        // question is lateinit, so initView must run before any event handler or
        // setUserVisibleHint reads it; a missing or wrongly typed argument throws here.
        question = requireArguments().getSerializable("extra_ark_tk_question_analytical")as QuestionAnalyticalQuestion
        mBinding.tvArkTkMaterialTitle.text = question.questionTypeName

        // A null or empty mainContent hides the whole passage area instead of showing a blank
        // MathView.
        if (question.mainContent!= null && !TextUtils.isEmpty(question.mainContent)){
            getMBinding().mathView.setDisplayText(question.mainContent)
            mBinding.contentViewMaterial.visibility =View.VISIBLE
        }else{
            mBinding.contentViewMaterial.visibility =View.GONE
        }

        if(question.isHideTitle){
            this.mBinding.groupBottomTitle.visibility = View .GONE
        }else{
            this.mBinding.groupBottomTitle.visibility = View .VISIBLE
        }

        mMakeQuestionAdapter = CommonPageAdapter(childFragmentManager,mMakeQuestionListFragment)

        mBinding.vpTkMakeInnerQuestion.adapter = mMakeQuestionAdapter
        // The pager position is used directly as an index into innerQuestionVOList, and progress
        // is shown 1-based: position 2 of 5 pages shows "3" and "/5".
        mBinding.vpTkMakeInnerQuestion.setOnPageChangeListener(object :ViewPager.OnPageChangeListener{
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                mCurrentIndex = position
                setMakeQuestionProgress(position + 1,mMakeQuestionListFragment.size)

                EventBus.getDefault().post(ReferTkHomeProgress(question.innerQuestionVOList[mCurrentIndex].id))
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })

        setInnerQuestion()
        getMBinding().mathView.setJsCall(object : MathView.JsCallJavaObj {
            override fun viewTopHeight(dpValue: String) {
                val context: Context = this@ArkTkMaterialFragment.requireContext()
                val scale = context.resources.displayMetrics.density
                // Converts dp to px with rounding: at density 2.75, "40" gives 110 + 0.5 = 110.5,
                // truncated to 110; a non-numeric dpValue throws.
                val pxHeight = (scale * dpValue.toInt() + 0.5f).toInt()
                mBinding.nsvArkMaterial.scrollY = pxHeight
            }

            override fun showBigImg(url: String?) {

            }
        })
    }

    fun setInnerQuestion(){

        // Clearing first keeps repeated calls from stacking duplicate pages onto the list the
        // adapter shares.
        mMakeQuestionListFragment.clear()
        val size = question.innerQuestionVOList.size
        mBinding.tvArkTkMateialBottomAllNumTitle.text = "本大题共${size}小题"

        question.innerQuestionVOList.forEach {
            // Each inner question is flagged as inner and takes the parent's modelId, tabId and
            // questionBankExtend before its page is built.
            it.isInner = true
            it.modelId = question.modelId
            it.tabId = question.tabId
            it.questionBankExtend = question.questionBankExtend

            TkHelper.setClassQuestionList(it,mMakeQuestionListFragment)

        }
        mMakeQuestionAdapter?.updatePage(mMakeQuestionListFragment)
        setMakeQuestionProgress(
            1,
            mMakeQuestionListFragment.size
        )

        this.mBinding.vpTkMakeInnerQuestion.setCurrentItem(0)
    }

    fun setMakeQuestionProgress(nowNum: Int, allNum: Int) {
        getMBinding().tvArkTkMateialBottomAllNum.text = "/${allNum}"
        getMBinding().tvArkTkMateialBottomCurrentNum.text = "${nowNum}"
    }

    override fun initViewObservable() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: QuestionOriginalTextClues) {
        // Matches either this question's own id or its parentId, so clues aimed at the parent also
        // reach this passage.
        if (event.questionId == question.id || event.questionId== question.parentId) {
            if (isViewVisible()){
                getMBinding().mathView.setDisplayText(event.str)

                // Waits 100 ms after setting the text, then asks the page script for its top
                // height, which comes back through viewTopHeight to scroll the NestedScrollView.
                ThreadUtils.runOnUiThread({
                    WebViewInjector.webkitWebViewLoadUrl(getMBinding().mathView, "javascript:viewTopHeight()")
                    getMBinding().mathView.loadUrl("javascript:viewTopHeight()")
                }, 100L)
            }

        }
    }

    /**
     * 去下一小题
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(nextQuestion: ReferTkHomeNextQuestion) {
        if (nextQuestion.isInner) {
            //大题的id等于内部小题的父Id
            if(nextQuestion.parentId == question.id){
                // The index is raised before the bounds check: with 3 pages at index 2 it becomes
                // 3, the pager stays clamped on the last page, the index drops back to 2, and the
                // event is re-posted with the parent's own id.
                mCurrentIndex++
                mBinding.vpTkMakeInnerQuestion.setCurrentItem(mCurrentIndex)

                if (mCurrentIndex >= mMakeQuestionListFragment.size){
                    mCurrentIndex = mMakeQuestionListFragment.size -1
                    //已是最后一小题，以大题身份再次派发下一题事件
                    EventBus.getDefault().post(ReferTkHomeNextQuestion(question.id, question.isInner))
                }
            }

        }
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The bounds check guards against the list being shorter than the remembered index before
        // it is used.
        if (isVisibleToUser && isViewCreated) {
            if (mCurrentIndex < question.innerQuestionVOList.size) {
                EventBus.getDefault()
                    .post(ReferTkHomeProgress(question.innerQuestionVOList[mCurrentIndex].id))
            }
        }

        // Playback stops on every visibility change, whether the page is being shown or hidden.
        TkMediaPlayer.stop()
    }

    /**
     * 设置选中位置
     */
    fun setPosition(index: Int) {
        val fragmentList = this.mMakeQuestionAdapter?.fragmentList
        // Needs the adapter created in initView; indices at or past the page count are ignored.
        if (index < fragmentList!!.size) {
            mBinding.vpTkMakeInnerQuestion.currentItem = index
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ExitFullScreen) {
        if (event.isEnterFullScreen) {
            mBinding.SplitView.visibility = View.GONE
        } else {
            mBinding.SplitView.visibility = View.VISIBLE
        }
    }


}
