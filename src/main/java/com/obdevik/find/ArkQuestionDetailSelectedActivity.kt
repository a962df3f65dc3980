/*
 * Shows one question's detail screen: the question text, its images and tags, the answer, and
 * below them a follow-up list or a paged comment list, switched by a two-tab bar. onCreate wires
 * the views and then asks the model for the detail. The model answers in onQuestionDetailSuccess,
 * which fills the header through getQADetailSuccess and the follow-ups through
 * getQuestionAgainSuccess. Comment pages arrive in onGetCommendSuccess, driven by the shared
 * pageIndex. Favourite toggles and load-more steps are applied before the reply, and onFailure
 * undoes them using the pending flags.
 */
package com.obdevik.find

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.flyco.tablayout.listener.OnTabSelectListener
import com.obdevik.common.base.view.BaseMvpActivity
import com.obdevik.common.bean.event.GoQuestionListEvent
import com.obdevik.common.bean.qa.QuestionCommentInfo
import com.obdevik.common.bean.qa.QuestionCommentListInfo
import com.obdevik.common.bean.qa.QuestionDetailAskAgainBean
import com.obdevik.common.bean.qa.QuestionDetailBean
import com.obdevik.common.bean.qa.QuestionDetailQABean
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.router.ArouterTurn
import com.obdevik.common.utils.DateUtils
import com.obdevik.common.utils.DensityUtils
import com.obdevik.common.utils.NoDoubleClickUtils
import com.obdevik.common.utils.ParamsHandler
import com.obdevik.common.utils.ScreenUtil
import com.obdevik.common.utils.TimeUtils
import com.obdevik.common.utils.glide.ImageLoadUtil
import com.obdevik.find.adapter.GridAdapter
import com.obdevik.find.adapter.GridSpacingItemDecoration
import com.obdevik.find.adapter.QAHuifuImageAdapter
import com.obdevik.find.adapter.QAQuestionAskAgainAdapter
import com.obdevik.find.adapter.QAQuestionCommentAdapter
import com.obdevik.find.listener.EPSoftKeyBoardListener
import com.obdevik.find.mvp.impl.QuestionDetailModel
import com.obdevik.find.mvp.interf.model.IQuestionDetailModel
import com.obdevik.find.mvp.interf.view.IQuestionDetailView
import com.obdevik.find.utils.QuestionDetailUtils
import com.obdevik.iqh_find_module.R
import com.ixnotix.commonui.dialog.TwoButtonDialog
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_ark_question_detaill.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *
 *  问答详情页面
 */
class ArkQuestionDetailSelectedActivity :
    BaseMvpActivity<IQuestionDetailView, IQuestionDetailModel<IQuestionDetailView>>(),
      IQuestionDetailView, OnLoadMoreListener, OnRefreshListener,
    BaseQuickAdapter.OnItemClickListener {

    /**
     * Grid adapter for the answer's images, built anew each time a detail with answer images is
     * shown.
     */
    var adapter: GridAdapter? = null


    /**
     * True when the logged-in user's phone equals the asker's phone. It is set in
     * getQADetailSuccess and read by the tab listener to decide which action rows appear.
     */
    private var isCurrentUserAsk: Boolean = false
    /**
     * Question part of the last loaded detail. The tab listener dereferences it with !! only when
     * isCurrentUserAsk is true, and both are set in the same block.
     */
    private var questionDetailQABean: QuestionDetailQABean? = null
    /**
     * Full last loaded detail. Its questionVO.collectionId is needed to remove a favourite, and
     * onOperationCollectionSuccess writes a newly returned id into it.
     */
    private var questionDetailBean: QuestionDetailBean? = null
    /**
     * Measured line count of the full question text. The expand toggle uses it as maxLines.
     */
    var lineCount: Int = 0
    /**
     * Whether the question text is shown in full. Only the tv_expand click flips it.
     */
    var isExpand: Boolean = false

    /*问答id
    * */
    private var questionId: Int = 0
    /*解答图片列表
   * */
    var dataImage: MutableList<String> = mutableListOf()


    /**
     * Follow-up adapter. The tab bar and tv_ask_again_tab swap it into rcv_zhuiwen in place of the
     * comment adapter.
     */
    var qaQuestionAskAgainAdapter: QAQuestionAskAgainAdapter? = null

    /**
     * Comment adapter, sharing rcv_zhuiwen with the follow-up adapter.
     */
    var qaQuestionCommentAdapter: QAQuestionCommentAdapter? = null

    /**
     * Page number shared by both lists. 0 means the first follow-up load, and
     * getQuestionAgainSuccess replaces the data at 0. Comment requests use 1 as their first page,
     * so a value of 1 in onGetCommendSuccess replaces the data.
     */
    var pageIndex = 0

    /**
     * A page returned with fewer items than this stops further load-more.
     */
    var pageSize = 10

    /**
     * Set just before the gallery or an image preview opens, so that the keyboard hiding does not
     * collapse the comment input bar. Keyboard-show and hideKeyBoard clear it.
     */
    private var isShowInputView: Boolean = false

    /**
     * True from sending a favourite request until its reply, so onFailure knows the tag must be
     * flipped back.
     */
    private var collectionPending: Boolean = false

    /**
     * True from onLoadMore until a comment page arrives, so onFailure can undo the page increment.
     */
    private var loadMorePending: Boolean = false

    /**
     * Empty starting list handed to the follow-up adapter. Later data goes through setNewData or
     * addData on the adapter.
     */
    var list: List<QuestionDetailAskAgainBean> = mutableListOf()

    /**
     * Empty starting list handed to the comment adapter.
     */
    var commentInfos: List<QuestionCommentInfo> = mutableListOf()

    /**
     * Holds the images the user picked for a comment. Its size, together with the typed text,
     * decides whether sending is enabled.
     */
    private var qaHuifuImageAdapter: QAHuifuImageAdapter? = null

    /**
     * Question image URLs. The three thumbnails open a preview of this list at index 0, 1 and 2.
     */
    var imageUrl = mutableListOf<String>()

    /**
     * Created when tags are shown and used by the tag adapter to inflate one view per tag.
     */
    var mLayoutInflater: LayoutInflater? = null

    /**
     * The model receives this activity as its view, so its results come back through the
     * on...Success methods and onFailure here.
     */
    override fun createModel(): IQuestionDetailModel<IQuestionDetailView> {
        return QuestionDetailModel(this)
    }

    override fun getContentViewResId(): Int {
        return R.layout.activity_ark_question_detaill
    }

    /**
     * Views and listeners are all set up before the detail request at the end, so every callback
     * finds its adapters and widgets ready.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewWithId()
        // A missing extra gives 0. The companion startActivity is the shown way to put it.
        questionId = intent.getIntExtra("QA_ID", 0)
        qaQuestionAskAgainAdapter = QAQuestionAskAgainAdapter(list)
        qaQuestionCommentAdapter = QAQuestionCommentAdapter(commentInfos)
        rcv_zhuiwen.layoutManager = LinearLayoutManager(this)
        rcv_zhuiwen.adapter = qaQuestionAskAgainAdapter


        rcv_zhuiwen.isNestedScrollingEnabled = false

        // Showing the keyboard always opens the input bar and clears the flag. Hiding it collapses
        // the bar unless isShowInputView was set by opening the gallery or a preview.
        EPSoftKeyBoardListener.setListener(this, object :
            EPSoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                showInputView()
                isShowInputView = false
            }

            override fun keyBoardHide(height: Int) {
                if (!isShowInputView) {
                    hideInputView()
                }
            }

        })

        refreshLayout.setOnRefreshListener(this)
        refreshLayout.setOnLoadMoreListener(this)

        qaHuifuImageAdapter = QAHuifuImageAdapter()
        qaHuifuImageAdapter!!.onItemClickListener = this
        // Deleting a picked image removes it, hides the grid once it is empty, and rechecks
        // whether sending is still allowed.
        qaHuifuImageAdapter!!.onItemChildClickListener =
            BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
                if (R.id.cover_delete == view.id) {
                    adapter.remove(position)
                    val size = adapter.data.size
                    if (size > 0) {
                        answer_images.visibility = View.VISIBLE
                    } else {
                        answer_images.visibility = View.GONE
                    }
                    setSendButtonState()
                }
            }
        answer_images.adapter = qaHuifuImageAdapter
        // Three-column spacing that matches the grid layout manager set below.
        answer_images.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                DensityUtils.dp2px(this, 4f),
                true
            )
        )

        // Grid manager that catches an IndexOutOfBoundsException thrown while laying out children,
        // prints it, and lets that layout pass end without crashing.
        answer_images.layoutManager = object: GridLayoutManager(this,3) {
            override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
                try {
                    super.onLayoutChildren(recycler, state)
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                }
            }
        }

        // Registration is what lets onEvent receive GoQuestionListEvent posts.
        EventBus.getDefault().register(this)

        // Every keystroke re-evaluates the send button through setSendButtonState.
        et_edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                setSendButtonState()
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        // The reply lands in onQuestionDetailSuccess, or in onFailure if the request fails.
        mModel.getQuestionDetail(questionId)
    }

    /**
     * The header is filled first. After that, answerStatus 0 gets the reduced layout and any other
     * status fills the follow-up list.
     */
    override fun onQuestionDetailSuccess(questionDetailBean: QuestionDetailBean) {
        this.questionDetailBean = questionDetailBean
        getQADetailSuccess(
            questionDetailBean.questionVO,
            questionDetailBean.feedbackVO != null && !TextUtils.isEmpty(questionDetailBean.feedbackVO.content)
        )
        //未解答内容
        if (questionDetailBean.questionVO.answerStatus == 0) {
            // With answerStatus 0 the tab bar, dividers and favourite icon are hidden, so neither
            // list nor favourite toggle is reachable.
            layout_question_again_tab.visibility = View.GONE
            view_divider_two.visibility = View.GONE
            divider_view_three.visibility = View.GONE
            iv_question_collection.visibility = View.GONE
            // The cancel button appears only with a non-empty stored userName and a phone equal to
            // the asker's. Otherwise it keeps its layout visibility.
            if (!TextUtils.isEmpty(UserInfoHolder.getUserInfo().userName) && questionDetailBean.questionVO != null
                && UserInfoHolder.getUserInfo().phone == questionDetailBean.questionVO.userPhone
            ) {
                tv_cancel_question.visibility = View.VISIBLE
                tv_cancel_question.setOnClickListener(this)
            }
            //追问内容
        } else {
            getQuestionAgainSuccess(questionDetailBean)
        }
    }

    /**
     * A null data argument leaves every view unchanged.
     */
    fun getQADetailSuccess(
        data: QuestionDetailQABean?,
        isEvaluated: Boolean
    ) {

        data?.let { qa ->
            questionDetailQABean = qa
            // Ownership is decided by comparing phone numbers, not ids.
            isCurrentUserAsk = (data.userPhone == UserInfoHolder.getUserInfo().phone)
            // The view tag keeps the favourite state as a Boolean. onClick reads and flips it, and
            // onFailure flips it back.
            iv_question_collection.setImageResource(if (data.collection) R.mipmap.ic_ark_qa_collection_on else R.mipmap.ic_ark_qa_collection_off)
            iv_question_collection.tag = data.collection

            if (isCurrentUserAsk) {

                // The follow-up row is shown only within two days of answerTime: 2*24*60*60*1000 =
                // 172,800,000 ms. An answer 30 hours old gives a diff of 108,000,000, so the row
                // shows.
                if (questionDetailQABean!!.answerStatus == 1) {
                    val currentTimeInMillis = System.currentTimeMillis()
                    val diff = currentTimeInMillis - TimeUtils.parseFormatTimeToTimeInMillis(
                        questionDetailQABean!!.answerTime,
                        "yyyy-MM-dd HH:mm:ss"
                    )
                    if (diff > 2 * 24 * 60 * 60 * 1000) {
                        ll_ask_again.visibility = View.GONE
                        view_divider.visibility = View.GONE
                    } else {
                        ll_ask_again.visibility = View.VISIBLE
                        view_divider.visibility = View.VISIBLE
                    }
                } else {
                    ll_ask_again.visibility = View.GONE
                    view_divider.visibility = View.GONE
                }

                // Owners never see the comment row in this state.
                ll_commend.visibility = View.GONE
                // The evaluate row needs answerStatus 1 and feedbackStatus 1. Any other
                // feedbackStatus also hides the follow-up row, overriding the two-day check above.
                if (questionDetailQABean!!.answerStatus == 1) {
                    if (questionDetailQABean!!.feedbackStatus == 1) {
                        ll_evaluate.visibility = View.VISIBLE
                    } else {
                        ll_ask_again.visibility = View.GONE
                        ll_evaluate.visibility = View.GONE
                        view_divider.visibility = View.GONE
                    }
                } else {
                    ll_ask_again.visibility = View.GONE
                    ll_evaluate.visibility = View.GONE
                    view_divider.visibility = View.GONE
                }


            } else {
                ll_ask_again.visibility = View.GONE
                ll_evaluate.visibility = View.GONE
                view_divider.visibility = View.GONE
                ll_commend.visibility = View.GONE

            }


            tv_qa_content.text = data.content

            // The text is measured before layout so lineCount is known now. The width limit is the
            // screen width minus 40dp and a further 48 px, and the height is unbounded. For
            // example, 1080 px at density 3 gives 1080-120-48 = 912.
            val screenWidth = ScreenUtil.getInstance(this).screenWidth

            val width = View.MeasureSpec.makeMeasureSpec(
                screenWidth - DensityUtils.dp2px(
                    this,
                    40f
                ) - 48, View.MeasureSpec.AT_MOST
            )
            val height = View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            )
            tv_qa_content.measure(width, height)
            lineCount = tv_qa_content.lineCount
            // Text over three lines starts collapsed with the toggle shown. The toggle switches
            // maxLines between 3 and the measured lineCount.
            if (lineCount > 3) {
                // setLines fixes both the minimum and maximum at three lines, so the collapsed
                // view always has exactly three lines.
                tv_qa_content.setLines(3)
                tv_expand.visibility = View.VISIBLE
                tv_expand.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        if (isExpand) {
                            tv_qa_content.maxLines = 3
                            tv_expand.text = "展开"
                            isExpand = false
                        } else {
                            tv_qa_content.maxLines = lineCount
                            tv_expand.text = "收起"
                            isExpand = true

                        }

                    }
                })
            } else {
                tv_expand.visibility = View.GONE
            }
            // createTime is parsed with seconds and shown again without them, after the prefix.
            tv_qa_time.text ="提问于"+ TimeUtils.formatTimeInMillisWithFormatStr(
                TimeUtils.parseFormatTimeToTimeInMillis(
                    data.createTime,
                    "yyyy-MM-dd HH:mm:ss"
                ), "yyyy-MM-dd HH:mm"
            )
            // Up to three thumbnails are shown. The extra-count label shows size minus 3, so five
            // images display "+2".
            if (!data.imageUrlList.isEmpty()) {
                rl_qa_image.visibility = View.VISIBLE
                tv_qa_shengyu_count.visibility = View.GONE
                // The bean's list itself becomes imageUrl, so the thumbnail previews read the same
                // list.
                imageUrl = data.imageUrlList
                if (imageUrl.size > 3) {
                    tv_qa_shengyu_count.visibility = View.VISIBLE
                    tv_qa_shengyu_count.text = "+" + (imageUrl.size - 3)
                }
                // Size 2 fills the second slot, and sizes of 3 and up fill the second and third. The
                // first slot is always filled when the list is non-empty.
                when (imageUrl.size) {
                    // Size 1 matches neither branch, and only the first slot below is filled.
                    2 -> {
                        ImageLoadUtil.getInstance().load(
                            iv_qa_image_2, imageUrl[1], R.mipmap.ic_default_fang
                        )
                        iv_qa_image_2.visibility = View.VISIBLE
                    }
                    in 3..Int.MAX_VALUE -> {
                        ImageLoadUtil.getInstance().load(
                            iv_qa_image_3, imageUrl[2], R.mipmap.ic_default_fang
                        )
                        iv_qa_image_3.visibility = View.VISIBLE

                        ImageLoadUtil.getInstance().load(
                            iv_qa_image_2, imageUrl[1], R.mipmap.ic_default_fang
                        )
                        iv_qa_image_2.visibility = View.VISIBLE
                    }
                }
                ImageLoadUtil.getInstance().load(
                    iv_qa_image_1, imageUrl[0], R.mipmap.ic_default_fang
                )
                iv_qa_image_1.visibility = View.VISIBLE


            }


            // The label string is split on commas, and each piece becomes one tag view.
            if (!TextUtils.isEmpty(data.labelName)) {
                val split: List<String> = data.labelName.split(",")
                if (split.isNotEmpty()) {
                    flow_qa_list.visibility = View.VISIBLE
                    mLayoutInflater = LayoutInflater.from(this)
                    flow_qa_list.adapter = object : TagAdapter<String>(split) {
                        override fun getView(
                            parent: FlowLayout, position: Int, s: String?
                        ): View {
                            // The item_text_ark root is cast to TextView, so that layout's root
                            // must be a TextView.
                            val tv =
                                mLayoutInflater?.inflate(R.layout.item_text_ark, parent, false) as TextView
                            tv.text = s
                            return tv
                        }
                    }
                } else {
                    flow_qa_list.visibility = View.GONE
                }
            } else {
                flow_qa_list.visibility = View.GONE
            }


            // The whole answer block and its divider are hidden when there is no answer text and
            // no answer images.
            if (TextUtils.isEmpty(data.answerContent) && data.answerImageUrlList.isEmpty()) {
                layout_answer.visibility = View.GONE
                divide_question_again.visibility = View.GONE
            } else {
                tv_qa_content_answer.text = data.answerContent
                if (!data.answerImageUrlList.isEmpty()) {
                    rcv_grid_image_answer.visibility = View.VISIBLE
                    // dataImage is replaced and a new adapter built, so a tap previews the current
                    // answer images starting at the tapped index.
                    dataImage = data.answerImageUrlList
                    adapter = GridAdapter(this, dataImage)
                    rcv_grid_image_answer.adapter = adapter
                    rcv_grid_image_answer.onItemClickListener = object :
                        AdapterView.OnItemClickListener {
                        override fun onItemClick(
                            parent: AdapterView<*>?, view: View?, position: Int, id: Long
                        ) {
                            PictureSelector.create(this@ArkQuestionDetailSelectedActivity)
                                .externalPicturePreview(
                                    position, QuestionDetailUtils.getLocalMedia(dataImage)
                                );
                        }

                    }
                } else {
                    rcv_grid_image_answer.visibility = View.GONE
                }
                tv_qa_time_answer.text = "解答于" + DateUtils.formatTimeDetail(data.answerTime)
            }
        }

    }

    /**
     * The list is shown when this page has items or any non-first page was requested. Page 0
     * replaces the data and ends the refresh, and later pages append. A null or short page ends
     * paging.
     */
    fun getQuestionAgainSuccess(questionDetailBean: QuestionDetailBean) {

        val data = questionDetailBean.questionCloselyVOList
        qaQuestionAskAgainAdapter!!.avatar = (questionDetailBean.avatar)
        qaQuestionAskAgainAdapter!!.userName = (questionDetailBean.userName)
        if (!(data == null || data.size == 0) || !(pageIndex == 0)) {
            rcv_zhuiwen.visibility = View.VISIBLE
            divide_question_again.visibility = View.VISIBLE
        } else {
            rcv_zhuiwen.visibility = View.GONE
            // Only the first call, while isRun is still false, can hide the divider. Later empty
            // results leave it as it is.
            if (!isRun) divide_question_again.visibility = View.GONE
        }
        isRun = true


        refreshLayout.finishLoadMore()

        // For example, with pageSize 10, a page of 7 items sets no-more-data, while a page of 10
        // keeps load-more open.
        if (data != null) {

            if (pageIndex == 0) {
                qaQuestionAskAgainAdapter!!.setNewData(data)
                refreshLayout.finishRefresh()
            } else {
                qaQuestionAskAgainAdapter!!.addData(data)
            }
            if (data.size < pageSize) {
                refreshLayout.setNoMoreData(true)
            } else {
                refreshLayout.setNoMoreData(false)
            }
        } else {
            refreshLayout.setNoMoreData(true)
        }
    }

    /**
     * False until the first getQuestionAgainSuccess call, which sets it for the rest of the
     * activity's life.
     */
    var isRun = false

    /**
     * After a post, the input, keyboard and picked images are cleared and comments reload from
     * page 1, so the new comment appears at the top of a fresh list.
     */
    override fun onCommendOnSuccess() {
        showToast("评论成功", 0)
        hideKeyBoard()
        isShowInputView = false
        hideInputView()
        et_edit.setText("")
        qaHuifuImageAdapter!!.setNewData(
            ArrayList()
        )
        pageIndex = 1
        mModel.getQuestionCommend(
            pageIndex, pageSize, questionId
        )

    }

    /**
     * Page 1 replaces the comments and reattaches the comment adapter with a new
     * LinearLayoutManager, making this list visible even if follow-ups were showing. Later pages
     * append. A page shorter than pageSize ends paging.
     */
    override fun onGetCommendSuccess(questionCommentListInfo: QuestionCommentListInfo) {

        loadMorePending = false
        refreshLayout.finishLoadMore()
        rcv_zhuiwen.visibility = View.VISIBLE
        if (pageIndex == 1) {
            rcv_zhuiwen.layoutManager = LinearLayoutManager(this)
            qaQuestionCommentAdapter!!.setNewData(questionCommentListInfo.data)
            rcv_zhuiwen.adapter = qaQuestionCommentAdapter
            refreshLayout.finishRefresh()
        } else {
            qaQuestionCommentAdapter!!.addData(questionCommentListInfo.data)
        }
        if (questionCommentListInfo.data.size < pageSize) {
            refreshLayout.setNoMoreData(true)
        } else {
            refreshLayout.setNoMoreData(false)
        }
    }

    /**
     * The reply text is compared with a fixed success message. A match means the item is now a
     * favourite, and the returned id is kept for a later removal. Any other message is treated as
     * removed.
     */
    override fun onOperationCollectionSuccess(msg: String, collectionId: Int) {
        collectionPending = false
        showToast(msg, 0)
        if ("收藏成功" == msg) {
            questionDetailBean?.questionVO?.collectionId = collectionId
            iv_question_collection.tag = true
            iv_question_collection.setImageResource(R.mipmap.ic_ark_qa_collection_on)
        } else {
            iv_question_collection.tag = false
            iv_question_collection.setImageResource(R.mipmap.ic_ark_qa_collection_off)
        }


    }

    /**
     * The posted event is of MY_QUESTION_TYPE, which this activity's onEvent ignores, so only
     * other subscribers react before it finishes.
     */
    override fun onCancelQuestionSuccess() {
        EventBus.getDefault().post(GoQuestionListEvent(GoQuestionListEvent.MY_QUESTION_TYPE))
        finish()

    }


    /**
     * NoDoubleClickUtils drops taps it judges too close to the previous one, before any branch
     * runs.
     */
    override fun onClick(view: View?) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return
        }

        when (view!!.id) {

            R.id.title_left -> {
                finish()
            }
            R.id.tv_commit -> {
                // Characters up to and including space are trimmed. Empty text is still sent when
                // at least one image is picked, and the request carries content and questionId.
                val content = et_edit.text.toString().trim { it <= ' ' }

                if (TextUtils.isEmpty(content)) {
                    if (qaHuifuImageAdapter!!.data.size == 0) {
                        showToast("请输入内容", 0)
                        return
                    }
                }

                mModel.postQuestionCommend(
                    ParamsHandler().addParams("content", content).addParams("questionId", questionId)
                        .build()
                )
            }
            // Each thumbnail opens a preview of the whole question image list at its own fixed
            // index.
            R.id.iv_qa_image_1 -> {
                PictureSelector.create(this).externalPicturePreview(
                    0, QuestionDetailUtils.getLocalMedia(imageUrl)
                );
            }
            R.id.iv_qa_image_2 -> {
                PictureSelector.create(this).externalPicturePreview(
                    1, QuestionDetailUtils.getLocalMedia(imageUrl)
                );
            }
            R.id.iv_qa_image_3 -> {
                PictureSelector.create(this).externalPicturePreview(
                    2, QuestionDetailUtils.getLocalMedia(imageUrl)
                );
            }

            // Tapping the input bar itself hides the keyboard and collapses the bar.
            R.id.layout_commit -> {
                hideKeyBoard()
                hideInputView()
            }
            R.id.iv_select_image -> {
                // The flag keeps the input bar open while the keyboard hides behind the gallery.
                // The current picks are passed in as the selection, so the result replaces the
                // whole set. That result arrives in onActivityResult under the same request code
                // 188.
                isShowInputView = true
                PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).maxSelectNum(6) // 最大图片选择数量 int
                    .enableCrop(false) // 是否裁剪 true or false
                    .rotateEnabled(false) // 裁剪是否可旋转图片 true or false
                    .compress(true) // 是否压缩 true or false
                    .minimumCompressSize(100) // 小于多少kb的图片不压缩
                    .synOrAsy(false).selectionMedia(qaHuifuImageAdapter!!.data)
                    .forResult(188)
            }

            // Opening comments always restarts from page 1.
            R.id.tv_commend_tab -> {
                pageIndex = 1
                rcv_zhuiwen.adapter = qaQuestionCommentAdapter

                mModel.getQuestionCommend(
                    pageIndex, pageSize, questionId
                )

            }
            R.id.tv_ask_again_tab -> {
                // Follow-ups are not paged from this screen, so pull-to-refresh and load-more are
                // switched off.
                refreshLayout.setEnableRefresh(false)
                refreshLayout.setEnableLoadMore(false)
                rcv_zhuiwen.adapter = qaQuestionAskAgainAdapter


            }
            R.id.ll_ask_again -> {
                ArouterTurn.gotoArkAddQuestionActivity(this, questionId, "", true)

            }
            // A logged-in user gets the keyboard, and the keyboard listener then swaps ll_commend
            // for the input bar. Others are sent to login.
            R.id.ll_commend -> {
                if (UserInfoHolder.isUserLogin()) {
                    showSoftInput(this, et_edit)

                } else {
                    ArouterTurn.goToLoginActivity(this, "login_success_return_previous")

                }


            }
            R.id.ll_evaluate -> {
                ArouterTurn.gotoArkQAFeedBackActivity(this, questionId)
            }
            R.id.iv_question_collection -> {
                if (UserInfoHolder.isUserLogin()) {
                    // The collected state is read from the view tag and flipped right away, before
                    // the server answers, and restored if the request fails. Removal needs the
                    // collectionId from the loaded detail.
                    var sent = false
                    // The tag is compared with true, so a null tag counts as not a favourite and
                    // leads to an add request.
                    if (iv_question_collection.tag == true) {
                        // Removal needs the loaded detail. Without it no request is sent and the
                        // tag stays as it is.
                        if (questionDetailBean != null) {
                            mModel.removeCollection(
                                questionDetailBean!!.questionVO.collectionId
                            )
                            sent = true
                        }
                    } else {
                        mModel.addCollection(
                            questionId, 2, UserInfoHolder.getUserInfo().id
                        )
                        sent = true
                    }
                    if (sent) {
                        collectionPending = true
                        // The flip happens only when a request was actually sent, which keeps
                        // collectionPending and the tag in step for onFailure.
                        iv_question_collection.tag = iv_question_collection.tag != true
                    }

                } else {
                    ArouterTurn.goToLoginActivity(this, "login_success_return_previous")

                }
            }
            R.id.tv_cancel_question -> {
                val twoButtonDialog = TwoButtonDialog(this)
                twoButtonDialog.setTitle("提示")
                twoButtonDialog.setContent("真的要取消提问吗？")
                twoButtonDialog.setPositiveBtnText("取消提问")
                twoButtonDialog.setNegativeBtnText("再等等吧")
                twoButtonDialog.setOnClickListener(object : TwoButtonDialog.OnClickListener {
                    override fun onCancel() {
                        twoButtonDialog.dismiss()
                    }

                    override fun onConfirm() {
                        twoButtonDialog.dismiss()
                        // Only the confirm button cancels the question. Success arrives in
                        // onCancelQuestionSuccess.
                        mModel.cancelQuestion(questionId)
                    }
                })
                twoButtonDialog.show()
            }

        }
    }

    /**
     * The page is advanced before the request. loadMorePending lets onFailure step it back, so a
     * failed page 3 returns pageIndex to 2.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        pageIndex += 1
        loadMorePending = true
        mModel.getQuestionCommend(
            pageIndex, pageSize, questionId
        )

    }

    /**
     * A refresh reloads comments from page 1, and onGetCommendSuccess replaces the list and ends
     * the refresh.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageIndex = 1
        mModel.getQuestionCommend(
            pageIndex, pageSize, questionId
        )

    }

    /**
     * Taps on a picked image open it in preview. The flag stops the keyboard hiding under the
     * preview from collapsing the input bar.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        // 预览图片
        PictureSelector.create(this).externalPicturePreview(
            position, qaHuifuImageAdapter!!.data
        );
        isShowInputView = true
    }

    /**
     * Only a RESULT_OK reply to request 188 is handled. The returned list replaces all picks, the
     * send button is rechecked, and the grid is shown only when the list is non-empty.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {//如果请求码和回传的请求码一致 并且 返回成功
            if (requestCode == 188) {
                var mSelectListPicture = PictureSelector.obtainMultipleResult(data)
                if (mSelectListPicture != null) {
                    qaHuifuImageAdapter!!.setNewData(mSelectListPicture)
                    setSendButtonState()
                    val size = mSelectListPicture.size
                    if (size > 0) {
                        answer_images.visibility = View.VISIBLE
                    } else {
                        answer_images.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * The comment row and the input bar are mutually exclusive. This method and hideInputView
     * switch between them.
     */
    fun showInputView() {
        ll_commend.visibility = View.GONE
        layout_commit.visibility = View.VISIBLE
    }

    fun hideInputView() {
        ll_commend.visibility = View.VISIBLE
        layout_commit.visibility = View.GONE

    }

    /**
     * Sending is disabled and greyed out only when the trimmed text is empty and no image is
     * picked. Any text or image enables it. The method runs on each keystroke, each image deletion
     * and each gallery result.
     */
    fun setSendButtonState() {
        val content = et_edit.text.toString().trim { it <= ' ' }
        if (content.isEmpty()) {
            if (qaHuifuImageAdapter!!.data.size == 0) {
                tv_commit.setTextColor(ContextCompat.getColor(this, R.color.color_cccccc))
                tv_commit.isClickable = false
                tv_commit.setBackgroundResource(R.drawable.shape_circle_f5f5f5_8)
                return
            }
        }
        tv_commit.setTextColor(ContextCompat.getColor(this, R.color.white))
        tv_commit.isClickable = true
        tv_commit.background = ContextCompat.getDrawable(this, R.drawable.shape_solid_ff8380_corner_8)

    }

    companion object {
        /**
         * Starts the screen with the question id under the QA_ID extra that onCreate reads.
         */
        fun startActivity(
            mContext: Context, qaId: Int
        ) {
            val intent = Intent(mContext, ArkQuestionDetailSelectedActivity::class.java)
            intent.putExtra("QA_ID", qaId)
            mContext.startActivity(intent)
        }
    }

    /**
     * Sets up the two tabs and all click listeners. Refresh and load-more start disabled, matching
     * tab 0, which shows follow-ups.
     */
    private fun findViewWithId() {


        val titles: ArrayList<String> = arrayListOf("追问", "评论")
        tab_ark_qa.setmTitles(titles)
        tab_ark_qa.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Pull-to-refresh and load-more are enabled only on the comment tab, position 1.
                refreshLayout.setEnableRefresh(position == 1)
                refreshLayout.setEnableLoadMore(position == 1)
                if (position == 0) {
                    rcv_zhuiwen.adapter = qaQuestionAskAgainAdapter
                    if (isCurrentUserAsk) {
                        // This repeats the two-day and feedbackStatus rules in getQADetailSuccess.
                        // A change to one should be matched in the other, or the rows will differ
                        // between first load and tab switching.
                        if (questionDetailQABean!!.answerStatus == 1) {
                            val currentTimeInMillis = System.currentTimeMillis()
                            val diff = currentTimeInMillis - TimeUtils.parseFormatTimeToTimeInMillis(
                                questionDetailQABean!!.answerTime,
                                "yyyy-MM-dd HH:mm:ss"
                            )
                            if (diff > 2 * 24 * 60 * 60 * 1000) {
                                ll_ask_again.visibility = View.GONE
                                view_divider.visibility = View.GONE
                            } else {
                                ll_ask_again.visibility = View.VISIBLE
                                view_divider.visibility = View.VISIBLE
                            }
                        } else {
                            ll_ask_again.visibility = View.GONE
                            view_divider.visibility = View.GONE
                        }

                        if (questionDetailQABean!!.answerStatus == 1) {
                            if (questionDetailQABean!!.feedbackStatus == 1) {
                                ll_evaluate.visibility = View.VISIBLE
                            } else {
                                ll_evaluate.visibility = View.GONE
                                view_divider.visibility = View.GONE
                                ll_ask_again.visibility = View.GONE
                            }
                        } else {
                            ll_evaluate.visibility = View.GONE
                            view_divider.visibility = View.GONE
                        }

                    } else {
                        ll_ask_again.visibility = View.GONE
                        ll_evaluate.visibility = View.GONE
                        view_divider.visibility = View.GONE
                    }

                    ll_commend.visibility = View.GONE

                } else if (position == 1) {
                    // The comment tab always reloads from page 1 and hides every owner action row
                    // except the comment row.
                    pageIndex = 1
                    rcv_zhuiwen.adapter = qaQuestionCommentAdapter
                    mModel.getQuestionCommend(
                        pageIndex, pageSize, questionId
                    )

                    ll_ask_again.visibility = View.GONE
                    ll_evaluate.visibility = View.GONE
                    view_divider.visibility = View.GONE

                    ll_commend.visibility = View.VISIBLE

                }
            }

            override fun onTabReselect(position: Int) {

            }

        })

        title_left.setOnClickListener(this)
        tv_commit.setOnClickListener(this)
        iv_qa_image_1.setOnClickListener(this)
        iv_qa_image_2.setOnClickListener(this)
        iv_qa_image_3.setOnClickListener(this)
        layout_commit.setOnClickListener(this)
        iv_select_image.setOnClickListener(this)
        tv_commend_tab.setOnClickListener(this)
        tv_ask_again_tab.setOnClickListener(this)
        iv_question_collection.setOnClickListener(this)
        ll_ask_again.setOnClickListener(this)
        ll_evaluate.setOnClickListener(this)
        ll_commend.setOnClickListener(this)
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(false)

    }

    /**
     * The field is made focusable and given focus before the keyboard is requested. et must not be
     * null.
     */
    fun showSoftInput(context: Context, et: EditText?) {
        et!!.isFocusable = true
        et.isFocusableInTouchMode = true
        et.requestFocus()
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(et, 0)
    }

    /**
     * The flag is cleared first, so the keyboard-hide callback that follows collapses the input
     * bar. Nothing is hidden when no view has focus.
     */
    private fun hideKeyBoard() {
        isShowInputView = false
        if (currentFocus != null) {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * One failure callback serves every request, so the pending flags decide what to undo. The tag
     * is cast to Boolean, which holds because onClick assigned a Boolean before setting
     * collectionPending.
     */
    override fun onFailure(msg: String) {
        showToast(msg, 0)
        if (collectionPending) {
            collectionPending = false
            iv_question_collection.tag = !(iv_question_collection.tag as Boolean)
        }
        if (loadMorePending) {
            loadMorePending = false
            pageIndex -= 1
            refreshLayout.finishLoadMore(false)
        }
    }

    /**
     * Only QUESTION_DETAIL_TYPE events reload the detail. pageIndex is reset to 0 so
     * getQuestionAgainSuccess replaces the follow-up list rather than appending.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onEvent(goQuestionListEvent: GoQuestionListEvent) {
        if (goQuestionListEvent.index == GoQuestionListEvent.QUESTION_DETAIL_TYPE) {
            pageIndex = 0
            mModel.getQuestionDetail(questionId)
        }
    }


}
