/*
 * Shows a curriculum's PDF lectures in a RecyclerView with two modes: in browse mode a tap opens
 * the item in the PDF screen, and in edit mode a tap toggles selection of items not yet
 * downloaded. Selected items are gathered in downLoadList. After each selection change the
 * listener gets both the all-selected and the any-selected state. The model loads the list in
 * initData and again after deleteSelect, and hands it back through getAllPdfListSuccess.
 */
package com.obdevik.ccvideo.view.curriculum

import android.Manifest
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.obdevik.ccvideo.R
import com.obdevik.ccvideo.download.file.ArkFileDownloadDao
import com.obdevik.ccvideo.view.curriculum.adapter.CurriculumListAdapter
import com.obdevik.common.base.view.BaseMvpFragment
import com.obdevik.common.bean.pdf.Curriculum
import com.ixnotix.commonui.recyclerview.listener.OnRVItemSingleClickListener
import com.yanzhenjie.permission.AndPermission
import com.obdevik.common.router.ArouterTurn
import kotlinx.android.synthetic.main.fragment_curriculum_list.*

class CurriculumListFragment : BaseMvpFragment<IPdfManagerView, IPdfManagerModel<IPdfManagerView>>(),
    IPdfManagerView {

    // Created in initRecyclerView; most methods below dereference it with !!, so they must only
    // run after initView.
    var mCurriculumListAdapter: CurriculumListAdapter? = null
    var mICurriculumListener: ICurriculumListener? = null
    // Items picked in edit mode; isEdit and deleteSelect replace it with a new list, and
    // setCheckAll either rebuilds or clears it.
    var downLoadList: MutableList<Curriculum> = mutableListOf()
    // Read from the arguments in initData and reused by deleteSelect to reload the same
    // curriculum.
    var curriculumId = 0
    var isLocal = false
    var isEditStatus = false //默认不是编辑状态
    var isCheckAll = false //默认不是全选择状态

    override fun createModel(): PdfManagerModel = PdfManagerModel(this)

    override fun getContentViewResId(): Int = R.layout.fragment_curriculum_list

    override fun initView(view: View) {
        initRecyclerView()
    }

    private fun initRecyclerView() {
        rvCurriculumList.apply {
            // 使用线性布局
            layoutManager = LinearLayoutManager(activity)
            mCurriculumListAdapter = CurriculumListAdapter()
            adapter = mCurriculumListAdapter
            addOnItemTouchListener(object : OnRVItemSingleClickListener<RecyclerView>(rvCurriculumList) {
                override fun onItemSingleClick(viewHolder: RecyclerView.ViewHolder, position: Int) {
                    // A null item for the position makes the tap do nothing.
                    mCurriculumListAdapter!!.getItem(position)?.let {
                        if (isEditStatus) {
                            // Downloaded items cannot be selected, so in edit mode the tap is
                            // dropped before any flag or list changes.
                            if (it.isDownLoad) {
                                return
                            }
                            it.isSelected = !it.isSelected
                            mCurriculumListAdapter!!.notifyItemChanged(position)
                            if (it.isSelected) {
                                // Keeps downLoadList in step with the tapped item's isSelected
                                // flag; remove matches by Curriculum equality.
                                downLoadList.add(it)
                            } else {
                                downLoadList.remove(it)
                            }
                            if (mICurriculumListener != null) {
                                mICurriculumListener!!.onCurriculumCheckAll(
                                    isCheckAllToBoolean(),
                                    isCheckToBoolean()
                                )
                            }
                        } else {
                            // Downloaded or local items open from their stored filePath with the
                            // last flag true; the other items open from lectureUrl.
                            if (it.isDownLoad || it.isLocal) {
                                ArouterTurn.goToPdfActivity(activity!!, it.fileName, it.filePath, true)
                            } else {
                                // Remote lectures open only when write-storage permission is
                                // already held; otherwise the permission is requested with code
                                // 100 and this tap does not open the PDF.
                                if (AndPermission.hasPermission(activity!!, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    ArouterTurn.goToPdfActivity(activity!!, it.name, it.lectureUrl, it.isDownLoad)
                                } else {
                                    AndPermission.with(activity!!)
                                        .requestCode(100)
                                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        .send()
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    fun setICurriculumListener(mICurriculumListener: ICurriculumListener) {
        this.mICurriculumListener = mICurriculumListener
    }

    /**
     * 判断是否全选
     */
    fun isCheckAllToBoolean(): Boolean {
        // Returns false on an empty list, because checked only becomes true after at least one
        // item. Downloaded items, which cannot be selected, are skipped. Any other unselected item
        // returns false at once. Example: [selected, unselected] gives false.
        var checked = false
        mCurriculumListAdapter!!.data.forEach {
            if (it.isDownLoad) return@forEach
            if (!it.isSelected) {
                return false
            }
            checked = true
        }
        return checked
    }

    /**
     * 判断是否有选中
     */
    fun isCheckToBoolean(): Boolean {
        // Returns true at the first selected item, including downloaded ones, and returns false
        // for an empty list.
        mCurriculumListAdapter!!.data.forEach {
            if (it.isSelected) {
                return true
            }
        }
        return false
    }

    /**
     * 设置是否可编辑
     */
    fun isEdit() {
        // Every toggle, into or out of edit mode, discards the previous selection and clears
        // select-all, so no selection carries across a mode switch.
        isEditStatus = !isEditStatus
        downLoadList = mutableListOf()
        isCheckAll = false
        mCurriculumListAdapter?.let {
            it.isEdited = isEditStatus
            it.setSelectAll(false)
            it.notifyDataSetChanged()
        }
    }

    // For each selected item that has a download record, marks it downloaded and builds filePath
    // as directory/fileName, so "dir" and "a.pdf" give "dir/a.pdf". The adapter is not notified
    // here.
    fun isDownLoad() {
        downLoadList.forEach {
            val download =
                ArkFileDownloadDao.isDownLoad(it.id.toString())
            if (download != null) {
                it.isDownLoad = true
                it.filePath = "${download.filePath}/${download.fileName}"
                it.fileName = download.name
            }
        }
    }

    /**
     * 设置全选
     */
    fun setCheckAll() {
        // Flips select-all and applies it to the adapter. When it is on, downLoadList is rebuilt
        // from whatever items the adapter now flags as selected; when it is off, the list is
        // emptied. The listener is then updated from the flags themselves.
        isCheckAll = !isCheckAll
        mCurriculumListAdapter?.setSelectAll(isCheckAll)
        if (isCheckAll) {
            downLoadList = mModel.getDownLoadList(mCurriculumListAdapter?.data!!)
        } else {
            downLoadList.clear()
        }
        mICurriculumListener?.onCurriculumCheckAll(isCheckAllToBoolean(), isCheckToBoolean())
    }

    override fun initData() {
        super.initData()
        // A missing curriculum_id reads as 0, and a missing curriculum_type means the list comes
        // from the network; arguments must be set before the fragment starts.
        curriculumId = arguments!!.getInt("curriculum_id")
        isLocal = arguments!!.getBoolean("curriculum_type", false)
        mModel.getAllPdfList(curriculumId, isLocal)
    }

    override fun getAllPdfListSuccess(result: MutableList<Curriculum>) {
        // Replaces the whole list, which drops any selection flags the old items held.
        mCurriculumListAdapter!!.setNewData(result)
        mCurriculumListAdapter!!.notifyDataSetChanged()
    }

    fun deleteSelect() {
        // Deletes the selected items through the DAO, resets the selection and select-all state,
        // then reloads the full list so the adapter reflects the deletion. The toast is shown
        // without checking the outcome.
        ArkFileDownloadDao.deleteCurriculumList(downLoadList)
        downLoadList = mutableListOf()
        isCheckAll = false
        mModel.getAllPdfList(curriculumId, isLocal)
        showToast("成功删除选中~")
    }

    // Load failures are ignored here, and the current list stays as it was.
    override fun onFailure(errorMsg: String) {
    }
}
