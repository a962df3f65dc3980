/*
 * Shows one listening question: an optional HTML passage, an embedded audio player, a reference
 * panel that switches between original text and translation, and a ViewPager of sub-question
 * pages. initView reads the serialized question from the arguments, builds page fragments from its
 * sub-questions through TkHelper, and uses the view model's answer state for the first
 * sub-question to decide whether the reference panel appears. mCurrentIndex holds the selected
 * page and is shared by the page listener, the next-question handler and setUserVisibleHint, which
 * all post ReferTkHomeProgress with that sub-question's id. EventBus events also move through the
 * pages and toggle a split view for full screen.
 */
package com.obdevik.tk.fragment.makequestion

import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.obdevik.audio.AudioFragment
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingFragment
import com.obdevik.common.bean.event.ExitFullScreen
import com.obdevik.common.iservice.VideoServiceARouterTurn
import com.obdevik.tk.BR
import com.obdevik.tk.R
import com.obdevik.tk.TkHelper
import com.obdevik.tk.TkMediaPlayer
import com.obdevik.tk.adapter.CommonPageAdapter
import com.obdevik.tk.databinding.FragmentArkTkListeningBinding
import com.obdevik.tk.event.ReferTkHomeNextQuestion
import com.obdevik.tk.event.ReferTkHomeProgress
import com.obdevik.tk.main.ArkTkMakeQuestionModel
import com.obdevik.tk.model.QuestionAnalyticalQuestion

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ArkTkListeningFragment : BaseMvvmDataBindingFragment<FragmentArkTkListeningBinding, ArkTkMakeQuestionModel>()
{
    var audioFragment:AudioFragment? = null

    /**
     * Zero-based selected page, also used as an index into question.innerQuestionVOList when
     * reporting progress.
     */
    var mCurrentIndex: Int = 0

    var mMakeQuestionAdapter: CommonPageAdapter? = null

    lateinit var question: QuestionAnalyticalQuestion

    /**
     * The adapter is built over this list, and setInnerQuestion clears and refills it.
     */
    var mMakeQuestionListFragment: MutableList<Fragment> = ArrayList()

    /**
     * 是否显示原文 默认显示原文
     */
    var isShowOriginal = true

    override fun onBindVariableId()= BR.viewModel

    override fun onBindLayout(): Int {
        return R.layout.fragment_ark_tk_listening
    }

    override fun initData() {
    }

    override fun initView(mView: View) {

        // Arguments must exist and carry this key; otherwise requireArguments or the cast throws.
        question =
            requireArguments().getSerializable("extra_ark_tk_question_analytical") as QuestionAnalyticalQuestion

        if (question.mainContent.isNullOrEmpty().not()) {
            mBinding.contentViewListening.setHtml(question.mainContent, 0, null, null)
            mBinding.contentViewListening.visibility = View.VISIBLE
        } else {
            mBinding.contentViewListening.visibility = View.GONE
        }

        if (question.isHideTitle) {
            mBinding.groupBottomTitle.visibility = View.GONE
        } else {
            mBinding.groupBottomTitle.visibility = View.VISIBLE
        }

        mMakeQuestionAdapter = CommonPageAdapter(childFragmentManager, mMakeQuestionListFragment)
        mBinding.vpTkMakeInnerQuestion.adapter = mMakeQuestionAdapter

        mBinding.vpTkMakeInnerQuestion.setOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                mCurrentIndex = position
                // Positions are zero-based and the display is one-based, so position 2 out of 4
                // pages shows "3" and "/4".
                setMakeQuestionProgress(mCurrentIndex + 1, mMakeQuestionListFragment.size)

                // Progress is only posted while isViewVisible() is true.
                if (isViewVisible()) {
                    EventBus.getDefault().post(
                        ReferTkHomeProgress(
                            question.innerQuestionVOList[mCurrentIndex].id
                        )
                    )
                }
            }

        })
        setInnerQuestion()


        mBinding.tvTkListenerTranslationToggle.setOnClickListener {
            if (isShowOriginal){
                showTranslation()
            } else {
                showOriginal()
            }
        }

        // With no sub-questions this whole decision is skipped, so the panel keeps its
        // layout-defined visibility.
        if (question.innerQuestionVOList.size > 0) {
            //第一个小题是解析状态才显示 否则就是练习 就不再显示
            if (mViewModel.getQuestionAnswer(question.innerQuestionVOList[0].id).isAnalysis) {
                // Original text wins when both original and translation exist, and translation is
                // used only when the original is empty.
                if (question.listeningText.isNullOrEmpty().not()) {
                    showOriginal()
                } else if (question.listeningTranslation.isNullOrEmpty().not()) {
                    showTranslation()
                }else {
                    mBinding.groupArkTkListeningTranslationTitle.visibility = View.GONE
                }
            } else {
                mBinding.groupArkTkListeningTranslationTitle.visibility = View.GONE
            }
        }


        if(!question.listeningAudioUrl.isNullOrEmpty()){
            // The !! is covered by the null-or-empty check above, and the service result is cast
            // to AudioFragment.
            audioFragment = VideoServiceARouterTurn.getVideoService().goToAudioFragment(requireContext(),question.listeningAudioUrl!!) as AudioFragment

            addAudioFragment()
        }
    }

    /**
     * 显示原文
     */
    fun showOriginal() {
        // Returns without touching isShowOriginal or any view when there is no original text.
        if (question.listeningText.isNullOrEmpty()) {
            return
        }
        isShowOriginal = true
        mBinding.groupArkTkListeningTranslationTitle.visibility = View.VISIBLE

        //显示译文
        mBinding.tvTkListenerTranslationToggle.text = "译文"
        val drawable = resources.getDrawable(R.mipmap.ic_tk_listener_translation_toggle2)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        mBinding.tvTkListenerTranslationToggle.setCompoundDrawables(drawable, null, null, null)

        mBinding.tvArkTkListeningTranslationTitle.text = "参考原文"
        mBinding.tvTkListenerOriginalAndTranslation.setHtml(question.listeningText!!, 0, null, null)

        //如果没有译文
        if (question.listeningTranslation.isNullOrEmpty()) {
            mBinding.tvTkListenerTranslationToggle.visibility = View.GONE
        } else {
            mBinding.tvTkListenerTranslationToggle.visibility = View.VISIBLE
        }
    }


    /**
     * 显示译文
     */
    fun showTranslation() {
        // Mirrors showOriginal: it does nothing when the translation is empty, so the current view
        // stays.
        if (question.listeningTranslation.isNullOrEmpty()) {
            return
        }
        isShowOriginal = false
        mBinding.groupArkTkListeningTranslationTitle.visibility = View.VISIBLE

        //显示原文
        val drawable = resources.getDrawable(R.mipmap.ic_tk_listener_translation_toggle)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        mBinding.tvTkListenerTranslationToggle.setCompoundDrawables(drawable, null, null, null)
        mBinding.tvTkListenerTranslationToggle.text = "原文"

        mBinding.tvArkTkListeningTranslationTitle.text = "参考译文"
        mBinding.tvTkListenerOriginalAndTranslation.setHtml(question.listeningTranslation!!, 0, null, null)

        //如果没有原文
        if (question.listeningText.isNullOrEmpty()) {
            mBinding.tvTkListenerTranslationToggle.visibility = View.GONE
        } else {
            mBinding.tvTkListenerTranslationToggle.visibility = View.VISIBLE
        }
    }


    /**
     * replace keeps a single audio fragment in fl_view_listening, and commitAllowingStateLoss lets
     * the commit go through even after state is saved. audioFragment must be set first.
     */
    fun addAudioFragment(){
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.fl_view_listening, audioFragment!!)
        transaction.commitAllowingStateLoss()
    }

    /**
     * 显示小题
     */
    fun setInnerQuestion() {
        // Clearing first stops repeated calls from stacking duplicate pages.
        mMakeQuestionListFragment.clear()
        val size = question.innerQuestionVOList.size
        mBinding.tvArkTkMateialBottomAllNumTitle.text = "本大题共${size}小题"
        for (subQuestion in question.innerQuestionVOList) {
            // Each sub-question is flagged inner and copies the parent's modelId, tabId and
            // questionBankExtend before TkHelper adds its page fragments.
            subQuestion.isInner = true
            subQuestion.modelId = question.modelId
            subQuestion.tabId = question.tabId
            subQuestion.questionBankExtend = question.questionBankExtend
            TkHelper.setClassQuestionList(subQuestion, mMakeQuestionListFragment)
        }

        mMakeQuestionAdapter?.updatePage(mMakeQuestionListFragment)

        // Resets the display to page 1, matching currentItem 0 below.
        setMakeQuestionProgress(1, mMakeQuestionListFragment.size)
        mBinding.vpTkMakeInnerQuestion.currentItem = 0
    }




    /**
     * 下一题
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(nextQuestion: ReferTkHomeNextQuestion) {
        // Only events for sub-questions whose parent is this question are handled.
        if (nextQuestion.isInner && nextQuestion.parentId == question.id) {
            // Example with 3 pages at index 2: the index becomes 3 and the pager is asked for item
            // 3. The check below then sets it back to 2 and reposts a ReferTkHomeNextQuestion
            // built from this question's id and isInner.
            mCurrentIndex++
            mBinding.vpTkMakeInnerQuestion.currentItem = mCurrentIndex

            if (mCurrentIndex >= mMakeQuestionListFragment.size) {
                mCurrentIndex = mMakeQuestionListFragment.size - 1

                EventBus.getDefault().post(ReferTkHomeNextQuestion(question.id, question.isInner))
            }
        }
    }
    /**
     * 设置题目进度
     */
    fun setMakeQuestionProgress(nowNum: Int, allNum: Int) {
        // The total and the current number are written to separate views.
        mBinding.tvArkTkMateialBottomAllNum.text = "/$allNum"
        mBinding.tvArkTkMateialBottomCurrentNum.text = "${nowNum}"
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // If the fragment is visible but its view is not created yet, this falls to the else
        // branch and only pauses audio, if a player exists.
        if (isVisibleToUser && isViewCreated()) {
            // The size check protects the index lookup when there are no sub-questions.
            if (question.innerQuestionVOList.size > 0) {
                EventBus.getDefault().post(
                    ReferTkHomeProgress(
                        question.innerQuestionVOList[mCurrentIndex].id
                    )
                )
            }
        } else {
            audioFragment?.audioPause()
        }
        // Runs on every visibility change, whether shown or hidden.
        TkMediaPlayer.stop()
    }


    /**
     * 切换到指定小题
     */
    fun setPosition(index:Int){
        // When the page actually changes, the ViewPager calls onPageSelected, which updates
        // mCurrentIndex and the progress display.
        mBinding.vpTkMakeInnerQuestion.currentItem = index
    }

    override fun initViewObservable() {
    }

    override fun onBindViewModel(): Class<ArkTkMakeQuestionModel> {
        return ArkTkMakeQuestionModel::class.java
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(exitFullScreen: ExitFullScreen) {
        // Entering full screen hides SplitView, and leaving it shows SplitView again.
        if (exitFullScreen.isEnterFullScreen){
            mBinding.SplitView.visibility = View.GONE
        } else {
            mBinding.SplitView.visibility = View.VISIBLE
        }
    }

}
