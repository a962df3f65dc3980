/*
 * Shows the user's study notes grouped by chapter in a pull-to-refresh list, and keeps each
 * chapter row in step with changes to its notes. The fragment arguments give the note type,
 * curriculum id and user product id, and these values go into every view-model request. The
 * chapter list loads when the view is set up and again on each refresh, and it arrives through
 * getUserNotesListLiveData. Deleting, editing or playing a mark stores its chapter in
 * mNowUserNotes. A successful delete or edit, or a later resume, posts that chapter on EventBus.
 * The subscriber then fetches the chapter's marks again, and onVideoMarkListSuccess updates or
 * removes the row and clears mNowUserNotes.
 */
package com.obdevik.ark.note

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.obdevik.ark.BR
import com.obdevik.ark.R
import com.obdevik.ark.databinding.FragmentStudyNoteListBinding
import com.obdevik.ccvideo.model.UserNotes
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingFragment
import com.obdevik.common.bean.study.ReplayVideoInfo
import com.obdevik.common.bean.video.VideoMark
import com.obdevik.common.iservice.VideoServiceARouterTurn
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 描述: 分章节笔记列表
 */
class StudyNoteListFragment : BaseMvvmDataBindingFragment<FragmentStudyNoteListBinding, StudyNoteViewModel>(), OnRefreshListener{
    //笔记类型
    var mType = 0

    //课程id
    var mCurriculumId = 0

    //课程 user_product_id
    var mUserProductId = 0

    //当前操作的 userNotes对象
    var mNowUserNotes: UserNotes? = null

    // 分章节笔记 适配器
    var mStudyNoteListAdapter: StudyNoteListAdapter? = null

    //章节列表
    var mUserNotesList: MutableList<UserNotes> = ArrayList()

    override fun onBindVariableId(): Int {
        return BR.viewModel
    }
    override fun onBindLayout(): Int {
        return R.layout.fragment_study_note_list
    }
    override fun onBindViewModel(): Class<StudyNoteViewModel> {
        return StudyNoteViewModel::class.java
    }
    override fun initData() {

    }
    override fun initView(view: View) {
        // A missing argument falls back to 0, and that 0 goes unchanged into every request.
        mType = requireArguments().getInt("extra_study_note_type", 0)
        mCurriculumId = requireArguments().getInt("curriculum_id", 0)
        mUserProductId = requireArguments().getInt("user_product_id", 0)
        // The click callback gets only a position and indexes mUserNotesList with it, so that list
        // has to keep the same order as the adapter rows.
        mStudyNoteListAdapter = StudyNoteListAdapter { position ->
            //笔记列表点击事件处理，传position  然后从数据列表中取对应数据
            val userNotes = mUserNotesList[position]
            // Collapsing is done locally: the chapter's marks are replaced with an empty list and
            // the flag is flipped, with no request. Expanding asks the view model and passes true
            // as the last argument, which the refresh path in onEventMainThread leaves out.
            if (userNotes.isExpand) {
                //笔记列表是展开状态
                userNotes.listVideoMark = ArrayList()
                userNotes.isExpand = !userNotes.isExpand
                (mStudyNoteListAdapter ?: null)?.notifyDataSetChanged()
            } else {
                //获取该章节的笔记列表
                mViewModel.getVideoMarkNotes(mUserProductId, userNotes, mType, true)
            }
        }.apply {
            // Each of the three actions records its chapter in mNowUserNotes, and that field
            // drives the later reload of that one row.
            onIStudyNoteVideoListener = (object : StudyNoteVideoListAdapter.IStudyNoteVideoListener {
                override fun deleteStudyNote(videoMark: VideoMark, userNotes: UserNotes?) {
                    //删除笔记
                    mViewModel.deleteVideoMark(videoMark)
                    // This check uses the adapter's row count at the moment the deletion is
                    // requested, not after the result comes back.
                    if (mStudyNoteListAdapter?.data?.size == 0){
                        mBinding.emptyStudyNote.visibility = View.VISIBLE
                    }else{
                        mBinding.emptyStudyNote.visibility = View.GONE
                    }
                    mNowUserNotes = userNotes
                }
                override fun editStudyNote(videoMark: VideoMark, userNotes: UserNotes?) {
                    //编辑笔记
                    mViewModel.putVideoMark(videoMark)
                    mNowUserNotes = userNotes
                }
                override fun playStudyNote(videoMark: VideoMark, userNotes: UserNotes?) {
                    //播放课程
                    userNotes?.run {
                        // Replay marks open the replay screen with the chapter id and the raw
                        // offset; any other mark type opens the recorded-video screen.
                        if (videoMark.videoType == VideoMark.STUDY_NOTE_REPLAY) {
                            //回放视频
                            VideoServiceARouterTurn.getVideoService().goReplayVideo(
                                requireActivity(),
                                ReplayVideoInfo().apply {
                                    courseId = mUserProductId
                                    chapterId = this@run.nodeId
                                    lastTimeOffset = videoMark.timeOffset
                                }
                            )
                        } else {
                            // Here the offset is multiplied by 1000 as a Long, so a timeOffset of
                            // 75 is passed as 75000.
                            VideoServiceARouterTurn.getVideoService().goRecordVideoForUserProductId(
                                requireContext(),
                                mUserProductId,
                                this.nodeId,
                                videoMark.timeOffset * 1000L
                            )
                        }
                        // Playing has no success callback, so onResume posts this stored chapter
                        // when the user comes back.
                        mNowUserNotes = userNotes
                    }
                }
            })
        }
        mBinding.rcvStudyNoteList.apply {
            // This layout manager reports that it can never scroll vertically, so the RecyclerView
            // itself does not scroll.
            layoutManager = object : LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            adapter = mStudyNoteListAdapter
        }
        // The adapter gets mUserNotesList itself, and later loads refill this same object instead
        // of assigning a new list.
        mStudyNoteListAdapter?.setNewData(mUserNotesList)
        mBinding.refreshStudyNoteList.setOnRefreshListener(this)
        // Only pull-to-refresh is enabled, because the chapter list comes in one request with no
        // paging.
        mBinding.refreshStudyNoteList.setEnableLoadMore(false)
        //获取章节笔记列表
        mViewModel.getVideoMarkUserNotes(mCurriculumId, mType, mUserProductId)
    }

    override fun initViewObservable() {
        //获取章节笔记列表
        observe(mViewModel.getUserNotesListLiveData, ::onUserNotesListSuccess)
        //获取单个笔记列表
        observe(mViewModel.getVideoMarkListLiveData, ::onVideoMarkListSuccess)
        // Delete and edit successes both just broadcast the stored chapter; the VideoMark they
        // carry is not used.
        observe(mViewModel.deleteVideoMarkSuccessLiveData, ::onDeleteVideoMarkSuccess)
        observe(mViewModel.putVideoMarkSuccessLiveData, ::onPutVideoMarkSuccess)
    }

    override fun onResume() {
        super.onResume()
        // Only a chapter touched by delete, edit or play is posted. It stays set until
        // onVideoMarkListSuccess clears it, so a resume before that posts it again.
        if (mNowUserNotes != null) {
            EventBus.getDefault().post(mNowUserNotes)
        }
    }

    fun onDeleteVideoMarkSuccess(videoMark: VideoMark) {
        EventBus.getDefault().post(mNowUserNotes)
    }

    fun onPutVideoMarkSuccess(videoMark: VideoMark) {
        EventBus.getDefault().post(mNowUserNotes)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        //获取章节笔记列表
        mViewModel.getVideoMarkUserNotes(mCurriculumId, mType, mUserProductId)
        // The refresh indicator closes after a fixed 1000 ms delay, whether or not the request has
        // finished.
        mBinding.refreshStudyNoteList.finishRefresh(1000)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Visibility changes reach isViewVisible only once isViewCreated is true; earlier calls do
        // nothing here.
        if (isViewCreated) {
            isViewVisible()
        }
    }

    /**
     * 获用户笔记列表（每个章节一个）
     *
     * @param list
     */
    fun onUserNotesListSuccess(list: List<UserNotes>) {
        if (list.isEmpty()){
            mBinding.emptyStudyNote.visibility = View.VISIBLE
        }else{
            mBinding.emptyStudyNote.visibility = View.GONE
        }
        // Clearing and refilling keeps the same list object that the click callback and setNewData
        // use.
        mUserNotesList.clear()
        mUserNotesList.addAll(list)
        (mStudyNoteListAdapter ?: null)?.setNewData(mUserNotesList)
    }

    /**
     * 获取指定章节笔记列表
     *
     * @param userNotes
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(userNotes: UserNotes) {
        // Rows are matched by nodeId because the posted object can be a different instance from
        // the stored row. Only the first match is fetched again, and the stored item is passed on
        // without the true flag used on expand.
        val size= mUserNotesList.size
        for (i in 0 until size) {
            val itemNotes=mUserNotesList[i]
            if (userNotes.nodeId == itemNotes.nodeId) {
                mViewModel.getVideoMarkNotes(mUserProductId,itemNotes, mType)
                break
            }
        }
    }

    /**
     * 获取指定章节 的笔记内笔记列表之后 暂用于刷新，有些章节没有笔记之后 就不展示
     *
     * @param userNotes
     */
    fun onVideoMarkListSuccess(userNotes: UserNotes) {
         // For the matching chapter, marks still present keep the row and set count from the
         // stored item's own listVideoMark size, so 3 marks give a count of 3. An empty result
         // removes row i instead.
         val size= mUserNotesList.size
        for (i in 0 until size) {
            val itemNotes= mUserNotesList[i]
                if (userNotes.nodeId == itemNotes.nodeId) {
                    if (userNotes.listVideoMark.size != 0) {
                        itemNotes.count = itemNotes.listVideoMark.size
                        continue
                    } else {
                        //当前子item的笔记数量为0 不展示
                        mStudyNoteListAdapter?.remove(i)
                        // Removal stops the loop at the first emptied chapter.
                        break
                    }
                }
        }
        // Emptiness is checked again after a possible removal, so deleting the last mark of the
        // only chapter shows the empty view. The whole list is then redrawn and mNowUserNotes is
        // reset, which ends the cycle started by a delete, edit or play.
        var isEmpty=mStudyNoteListAdapter?.data?.size == 0
        if (isEmpty){
            mBinding.emptyStudyNote.visibility = View.VISIBLE
        }else{
            mBinding.emptyStudyNote.visibility = View.GONE
        }
        (mStudyNoteListAdapter ?: null)?.notifyDataSetChanged()
        //一个循环 更新完成之后  将 mNowUserNotes 置为初始值
        mNowUserNotes = null
    }
}
