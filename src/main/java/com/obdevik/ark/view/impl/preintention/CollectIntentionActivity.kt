/*
 * Shows a two-column grid of exam choice records and lets the user pick one or more, then either
 * moves on to a further screen or saves the picks. The model loads records and reports back
 * through searchExamChooseRecordsListSuccess, which fills the shared list the adapter draws from.
 * Each tap toggles a record and recomputes the button through setButtonState, which decides both
 * whether the button is enabled and which of its two actions runs. The screen can only close when
 * saving succeeds or a CollectIntentionMessage arrives on EventBus, because the back key is
 * swallowed.
 */
package com.obdevik.ark.view.impl.preintention

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent

import com.chad.library.adapter.base.BaseQuickAdapter
import com.obdevik.ark.R
import com.obdevik.ark.view.impl.preintention.info.CollectIntentionUserModel
import com.obdevik.common.base.view.BaseMvpActivity
import com.obdevik.common.bean.event.CollectIntentionMessage
import com.obdevik.common.bean.preintention.ChooseRecords
import com.obdevik.common.bean.preintention.UserExamField
import com.obdevik.common.router.ArouterTurn
import com.orhanobut.logger.Logger

import kotlinx.android.synthetic.main.activity_collect_intention.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @Desc 信息意向收集
 */
class CollectIntentionActivity : BaseMvpActivity<ICollectIntentionView, ICollectIntentionModel<ICollectIntentionView>>(),
    ICollectIntentionView {

    var mCollectIntentionListAdapter: CollectIntentionListAdapter? = null
    /**
     * Backing list for the grid: every setNewData call passes this same instance, so taps and
     * server results change it in place and the adapter is just refreshed.
     */
    var listChooseRecords: MutableList<ChooseRecords> = mutableListOf()
    /**
     * True when at least one record is selected, as last computed by setButtonState; it controls
     * whether the button is enabled.
     */
    var isSelect: Boolean = false
    /**
     * True means the button opens the next screen, false means it saves; it starts true and keeps
     * its last value when nothing is selected.
     */
    var isNext = true

    override fun createModel(): CollectIntentionUserModel =
        CollectIntentionUserModel(this)

    override fun getContentViewResId(): Int = R.layout.activity_collect_intention

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration is paired with the unregister in onDestroy so that onEventMainThread can
        // close this screen.
        EventBus.getDefault().register(this)
        setStatusBar(R.color.new_status_title_bar_color,true)
        title_bar.setOnTitleBarClickListener(this)
        initData()
        btn_collect_intention_next.setOnClickListener(this)
        // Runs before any data arrives: with an empty list both loops in setButtonState do
        // nothing, so isNext stays true, isSelect stays false and the button starts disabled.
        setButtonState()
    }

    companion object {
        val COLLECT_INTENTION = "CollectIntentionActivity:"
    }

    private fun initData() {
        mCollectIntentionListAdapter = CollectIntentionListAdapter(this@CollectIntentionActivity)
        rv_collect_intention.adapter = mCollectIntentionListAdapter
        // Grid layout manager whose onLayoutChildren catches an IndexOutOfBoundsException and
        // prints it, so such an exception during layout does not propagate.
        rv_collect_intention.layoutManager =
            object : GridLayoutManager(this@CollectIntentionActivity as Context, 2) {
                override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
                    try {
                        super.onLayoutChildren(recycler, state)
                    } catch (e: IndexOutOfBoundsException) {
                        e.printStackTrace()
                    }

                }
            }
        mCollectIntentionListAdapter!!.setNewData(listChooseRecords)
        // Results come back asynchronously through searchExamChooseRecordsListSuccess, which
        // appends to listChooseRecords.
        mModel.searchExamChooseRecordsList()
        mCollectIntentionListAdapter!!.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                val select = listChooseRecords[position].isSelect
                listChooseRecords[position].isSelect = !select
                mCollectIntentionListAdapter!!.setNewData(listChooseRecords)
                setButtonState()
            }
    }

    override fun onClick(integer: Int?) {
        super.onClick(integer)
        // The id must not be null, because the !! throws on null.
        when (integer!!) {
            R.id.btn_collect_intention_next -> {
                if (isNext) {
                    val list = arrayListOf<Int>()
                    // Only selected records contribute, and their ids are passed in list order.
                    listChooseRecords.filter { it.isSelect }.forEach {
                        list.add(it.id)
                    }
                    ArouterTurn.goToCollectIntentionInfoActivity(
                        this@CollectIntentionActivity,
                        list
                    )
                } else {
                    // Save path, taken when no selected record has children;
                    // saveRecordsListSuccess finishes the screen.
                    mModel.saveChooseRecords(listChooseRecords)
                }
            }
        }
    }

    /**
     * The first loop stops at the first selected record with isChild set, so one such record makes
     * isNext true; otherwise any selected record sets it false. For example, [A selected without
     * children, B selected with children] gives false and then true, so the result is true.
     */
    fun setButtonState() {
        for (i in listChooseRecords.indices) {
            if (listChooseRecords[i].isSelect) {
                if (listChooseRecords[i].isChild) {
                    isNext = true
                    break
                } else {
                    isNext = false
                }
            }
        }
        // isSelect becomes true at the first selected record and false if none is selected; an
        // empty list leaves it unchanged.
        for (i in listChooseRecords.indices) {
            if (listChooseRecords[i].isSelect) {
                isSelect = true
                break
            } else {
                isSelect = false
            }
        }
        if (isNext) {
            btn_collect_intention_next.text = "下一步"
        } else {
            btn_collect_intention_next.text = "选好了"
        }

        if (isSelect) {
            btn_collect_intention_next.setBackgroundResource(R.drawable.shape_solid_primary_corner_8)
            btn_collect_intention_next.isEnabled = true
        } else {
            btn_collect_intention_next.setBackgroundResource(R.drawable.shape_solid_primary_corner_8_enable)
            // When nothing is selected, the label is reset to the one used for going on, whatever
            // isNext holds.
            btn_collect_intention_next.text = "下一步"
            btn_collect_intention_next.isEnabled = false
        }
    }

    override fun searchExamChooseRecordsListSuccess(result: List<ChooseRecords>?) {
        Logger.i(COLLECT_INTENTION + " " + result)
        // Null or empty results leave the list untouched; repeated successful calls would append
        // records again rather than replace them.
        if (result != null && !result.isEmpty()) {
            listChooseRecords.addAll(result)
            mCollectIntentionListAdapter!!.setNewData(listChooseRecords)
        }
    }

    override fun searchUserExamChooseRecordsListSuccess(result: List<UserExamField>?) {

    }

    /**
     * Consumes every back key event, both down and up, so back cannot leave this screen.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun saveRecordsListSuccess() {
        finish()
    }

    /**
     * Runs on the main thread whenever a CollectIntentionMessage is posted, and closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventMessage: CollectIntentionMessage) {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
