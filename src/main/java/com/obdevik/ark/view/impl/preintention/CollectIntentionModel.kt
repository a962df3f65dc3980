/*
 * Loads the exam choice records from the network and prepares them for the view before handing
 * them over. Each record's tree of exam fields gets parent ids filled in recursively, and each
 * record is flagged by isChild if any of its top-level fields has children. The activity reads
 * isChild to choose between moving on and saving. Failures hide the loading view and show the
 * message as a toast.
 */
package com.obdevik.ark.view.impl.preintention

import com.obdevik.common.base.model.BaseModel
import com.obdevik.common.bean.preintention.ChooseRecords
import com.obdevik.common.bean.preintention.ExamFieldRespVOS
import com.obdevik.common.bean.preintention.UserExamField
import com.obdevik.common.config.NetworkCommonApi
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.RxUtils
import com.obdevik.network.ArkNetWorkManager
import com.obdevik.network.observer.BaseArkObserver

import io.reactivex.disposables.CompositeDisposable

open class CollectIntentionModel :
    BaseModel<ICollectIntentionView>, ICollectIntentionModel<ICollectIntentionView> {
    constructor(view: ICollectIntentionView) : super(view)

    override fun searchUserExamChooseRecordsList() {
    }

    override fun searchExamChooseRecordsList() {
        // Captures the view for the loading indicator; the callbacks read the view again when the
        // response arrives.
        val view = view
        view?.showLoadingView()
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java)
            .examChooseRecordsList
            .compose(RxUtils.applySchedulers())
            .subscribe(object : BaseArkObserver<List<ChooseRecords>>(CompositeDisposable()) {

                override fun onSuccess(result: List<ChooseRecords>?) {
                    this@CollectIntentionModel.view?.hideLoadingView()
                    if (result != null) {
                        for (chooseRecords in result) {
                            val examFieldRespVOS = chooseRecords.examFieldRespVOS
                            for (vos in examFieldRespVOS) {
                                // Top-level fields take the record's id as parent; deeper fields
                                // are handled by recursionChild.
                                recursionChild(vos, chooseRecords.id)
                            }
                        }
                    }
                    // Runs after parent ids are set and before the view sees the list, so the
                    // activity always gets isChild already computed.
                    initChildToBoolean(result)
                    this@CollectIntentionModel.view?.searchExamChooseRecordsListSuccess(result)
                }

                override fun onFailure(code: Int, msg: String) {
                    this@CollectIntentionModel.view?.hideLoadingView()
                    ArkToastUtils.showShort(msg)
                }

            })
    }

    override fun saveChooseRecords(listChooseRecords: List<ChooseRecords>) {

    }

    override fun putUserExamChooseRecordsList(
        listChooseRecords: List<ChooseRecords>,
        listUserExamField: List<UserExamField>
    ) {

    }

    /**
     * Sets parent ids depth first. For record 5 with field 10, child 11 and grandchild 12, the
     * parent ids become 5, 10 and 11, and recursion depth equals tree depth.
     */
    fun recursionChild(examFieldRespVOS: ExamFieldRespVOS, parentId: Int) {
        examFieldRespVOS.parentId = parentId
        if (examFieldRespVOS.childList.isEmpty()) {
            return
        }
        for (vos in examFieldRespVOS.childList) {
            recursionChild(vos, examFieldRespVOS.id)
        }
    }


    /**
     * A record is a parent only if some top-level field has a non-empty childList. For fields [a
     * without children, b with children] the loop sets false, then true and stops; a record with
     * no fields gets false.
     */
    fun initChildToBoolean(result: List<ChooseRecords>?) {
        if (result != null) {
            for (chooseRecords in result) {
                if (chooseRecords.examFieldRespVOS.isEmpty()) {
                    chooseRecords.isChild = false
                }

                for (i in 0 until chooseRecords.examFieldRespVOS.size) {
                    if (!chooseRecords.examFieldRespVOS[i].childList.isEmpty()) {
                        chooseRecords.isChild = true
                        break
                    } else {
                        chooseRecords.isChild = false
                    }
                }

            }
        }
    }

}
