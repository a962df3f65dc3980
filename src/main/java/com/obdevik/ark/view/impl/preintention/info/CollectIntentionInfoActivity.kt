/*
 * Shows the exam intention choices as a list and enables the complete button once the selection
 * allows it. initData attaches the adapter and asks the model for the exam records.
 * searchExamChooseRecordsListSuccess receives them, filters them, splits each one into a row per
 * field group, ticks the fields the user saved before, and hands the rows to the adapter. Item
 * clicks and the loaded result both call setButtonState. The complete button either saves new
 * records or updates existing ones, and saveRecordsListSuccess broadcasts a
 * CollectIntentionMessage and closes the screen.
 */
package com.obdevik.ark.view.impl.preintention.info

import android.os.Bundle
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.obdevik.ark.R
import com.obdevik.ark.view.impl.preintention.ICollectIntentionModel
import com.obdevik.ark.view.impl.preintention.ICollectIntentionView
import com.obdevik.common.base.view.BaseMvpActivity
import com.obdevik.common.bean.event.CollectIntentionMessage
import com.obdevik.common.bean.preintention.ChooseRecords
import com.obdevik.common.bean.preintention.UserExamField
import com.ixnotix.commonui.TitleBar
import com.orhanobut.logger.Logger
import org.greenrobot.eventbus.EventBus

class CollectIntentionInfoActivity :
    BaseMvpActivity<ICollectIntentionView, ICollectIntentionModel<ICollectIntentionView>>(),
    ICollectIntentionView {

    var mCollectIntentioInfonListAdapter: CollectIntentionInfoListAdapter? = null

    /**
     * Keeps the parent records that pass the filters; the adapter starts on this list until the
     * split rows replace it.
     */
    var listChooseRecords: MutableList<ChooseRecords> = mutableListOf()

    /**
     * Parent ids passed in the intent; when non-empty, only parents with these ids are kept.
     */
    var classList = arrayListOf<Int>()

    /**
     * Chooses which of the two rules setButtonState uses.
     */
    var isUpdate = false

    var userCollectIntentionClass = arrayListOf<UserExamField>()

    /**
     * Field value ids gathered from userCollectIntentionClass; a non-empty list turns on
     * pre-selection and makes the complete button update rather than save.
     */
    var userCollectIntentionId = arrayListOf<Int>()

    override fun createModel(): CollectIntentionUserModel {
        return CollectIntentionUserModel(this)
    }

    override fun getContentViewResId(): Int {
        return R.layout.activity_collect_intention_info
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBar(R.color.new_status_title_bar_color, true)
        findViewById<TitleBar>(R.id.title_bar).setOnTitleBarClickListener(this)
        initData()
        findViewById<AppCompatButton>(R.id.btn_collect_intention_info_complete).setOnClickListener(
            this
        )
    }


    override fun initIntentData() {
        super.initIntentData()
        classList = intent.getIntegerArrayListExtra("extra_collect_intention_id")
        isUpdate = intent.getBooleanExtra("extra_collect_intention_is_update", false)
        userCollectIntentionClass =
            intent.getSerializableExtra("extra_collect_intention_info_user_id") as ArrayList<UserExamField>
        // Appends every non-empty examFieldValue list of every examFieldVOS entry, so duplicate
        // ids may appear; later code only tests membership, so duplicates change nothing.
        if (!userCollectIntentionClass.isNullOrEmpty()) {
            userCollectIntentionClass.forEach {
                it.examFieldVOS.forEach {
                    if (it?.examFieldValue != null && it.examFieldValue.size > 0) {
                        userCollectIntentionId.addAll(it.examFieldValue)
                    }
                }
            }
        }
        Logger.i("$COLLECT_INTENTION$classList")
        Logger.i("$COLLECT_INTENTION" + "userCollectIntentionId:" + userCollectIntentionId.toString())
    }

    /**
     * Builds the adapter on listChooseRecords so that every item click re-checks the button, then
     * starts the search; rows only appear when the success callback arrives.
     */
    private fun initData() {
        mCollectIntentioInfonListAdapter =
            CollectIntentionInfoListAdapter(
                this,
                listChooseRecords,
                object : ICollectIntentionInfoListItemOnClick {
                    override fun onItemOnClick(index: Int) {
                        setButtonState()
                    }
                })

        findViewById<RecyclerView>(R.id.rv_collect_intention_info).adapter =
            mCollectIntentioInfonListAdapter

        findViewById<RecyclerView>(R.id.rv_collect_intention_info).layoutManager =
            LinearLayoutManager(this)
        mCollectIntentioInfonListAdapter!!.setNewData(listChooseRecords)

        mModel.searchExamChooseRecordsList()

    }

    override fun onClick(integer: Int?) {
        super.onClick(integer)
        // The argument is the clicked view id; the !! throws if it is null.
        when (integer!!) {
            R.id.btn_collect_intention_info_complete -> {
                // With no saved field ids the adapter rows are saved as new records, otherwise
                // they are sent together with the user's existing exam fields.
                if (userCollectIntentionId.isNullOrEmpty()) {
                    mModel.saveChooseRecords(mCollectIntentioInfonListAdapter!!.data)
                } else {
                    mModel.putUserExamChooseRecordsList(
                        mCollectIntentioInfonListAdapter!!.data,
                        userCollectIntentionClass
                    )
                }
            }
        }
    }

    override fun searchExamChooseRecordsListSuccess(result: List<ChooseRecords>?) {
        Logger.i(COLLECT_INTENTION+" "+result)

        // A null or empty result returns early, leaving the adapter data and the button state as
        // they were.
        if (result.isNullOrEmpty()) {
            return
        }
        if (!classList.isNullOrEmpty()) {
            listChooseRecords.addAll(result.filter { value ->
                value.isChild
            }.filter { value ->
                classList.contains(value.id)
            })
        } else {
            listChooseRecords.addAll(result.filter { value ->
                value.isChild
            })
        }

        // Each parent gives one row per field group that has children. For example, a parent with
        // groups A (2 children), B (none) and C (1 child) gives two rows, A and C. Both rows keep
        // the parent's id and name, A's row shows the title, and each row's fields are that
        // group's children.
        val newListChooseRecords = mutableListOf<ChooseRecords>()
        listChooseRecords.forEach { parentValue ->
            val temList =
                parentValue.examFieldRespVOS.filter { value -> value.childList.isNotEmpty() }
            var index = 0
            temList.forEach { value ->
                index++
                val chooseRecord = ChooseRecords()
                chooseRecord.id = parentValue.id
                chooseRecord.examName = parentValue.examName
                chooseRecord.examFieldRespVOS = value.childList.toMutableList()
                chooseRecord.isShowTitle = index == 1
                chooseRecord.selectType = value.selectType
                newListChooseRecords.add(chooseRecord)
            }
        }

        // Adds a trailing row with type 1 after all the group rows.
        newListChooseRecords.add(ChooseRecords(type = 1))
        if (!userCollectIntentionId.isNullOrEmpty()) {
            // Marks the matching fields first, so the child adapter can highlight them, and then
            // marks each row that has at least one of them.
            newListChooseRecords.forEach {
                it.examFieldRespVOS.filter { value -> userCollectIntentionId.contains(value.id) }
                    .forEach { value ->
                        value.isSelect = true
                    }
            }
            // A row is selected when any of its fields belongs to the user's saved intention
            repeat(newListChooseRecords.size) { index ->
                newListChooseRecords[index].isSelect =
                    newListChooseRecords[index].examFieldRespVOS.any { value ->
                        userCollectIntentionId.contains(value.id)
                    }
            }
        }
        // Replaces the adapter data, so from here on adapter.data holds the split rows and not
        // listChooseRecords.
        mCollectIntentioInfonListAdapter!!.setNewData(newListChooseRecords)
        setButtonState()
    }

    override fun searchUserExamChooseRecordsListSuccess(result: List<UserExamField>?) {
    }

    override fun saveRecordsListSuccess() {
        EventBus.getDefault().post(CollectIntentionMessage())
        finish()
    }

    // A selected row counts as complete only when every other row of the same group is selected too
    fun initGroupState() {
        val newList = mCollectIntentioInfonListAdapter!!.data

        // Only selected rows are updated; an unselected row keeps whatever isChildSelect it had
        // before. Example: rows R1 and R2 share id 5, and only R1 is selected; R1 gets false
        // because R2 is not selected.
        repeat(newList.size) { parentIndex ->
            if (newList[parentIndex].isSelect) {
                val result = newList.filter { ChooseRecords ->
                    ChooseRecords.id == newList[parentIndex].id
                            && ChooseRecords != newList[parentIndex]
                }.all { ChooseRecordsItem -> ChooseRecordsItem.isSelect }

                newList[parentIndex].isChildSelect = result
            }
        }
    }

    /**
     * In update mode the button is enabled only when at least one row is selected and every
     * selected row has its whole group selected. Otherwise it is enabled unless some row with a
     * positive id is unselected.
     */
    fun setButtonState() {
        var isSelect = false
        if (isUpdate) {
            initGroupState()
            mCollectIntentioInfonListAdapter!!.data.filter { ChooseRecordsItem -> ChooseRecordsItem.isSelect }
                .let { chooseRecords ->
                    isSelect = chooseRecords.isNotEmpty() && chooseRecords.all { it.isChildSelect }
                }
        } else {
            isSelect = true
            mCollectIntentioInfonListAdapter!!.data.forEach { chooseRecords ->
                if (!chooseRecords.isSelect && chooseRecords.id > 0) {
                    isSelect = false
                    // return@forEach ends only the current iteration and the loop goes on; because
                    // nothing sets isSelect back to true, the outcome is the same.
                    return@forEach
                }
            }
        }

        // The background and the enabled flag are set together, so the button always looks the way
        // it behaves.
        if (isSelect) {
            findViewById<AppCompatButton>(R.id.btn_collect_intention_info_complete).setBackgroundResource(
                R.drawable.shape_solid_primary_corner_8
            )
            findViewById<AppCompatButton>(R.id.btn_collect_intention_info_complete).isEnabled = true
        } else {
            findViewById<AppCompatButton>(R.id.btn_collect_intention_info_complete).setBackgroundResource(
                R.drawable.shape_solid_primary_corner_8_enable
            )
            findViewById<AppCompatButton>(R.id.btn_collect_intention_info_complete).isEnabled = false
        }
    }

    companion object {
        /**
         * Prefix for this screen's log lines; only the companion object can reassign it.
         */
        var COLLECT_INTENTION = "CollectIntentionInfoActivity:"
            private set
    }
}
