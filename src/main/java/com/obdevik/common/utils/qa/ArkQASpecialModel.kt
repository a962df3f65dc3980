/*
 * Fetches the question-and-answer subject list from the dictionary endpoint for type
 * QA_DISCIPLINE_V1 and hands it to the attached view. The result lambda parses each item's remark
 * JSON into a RemarkClass before delivery. The other lambda ignores its two arguments and delivers
 * an empty list, so the view gets a callback on that path too.
 */
package com.obdevik.common.utils.qa

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.obdevik.common.basemvvm.viewmodel.CoroutineLaunchers
import com.obdevik.common.bean.qa.RemarkClass
import com.obdevik.common.config.CommonApiManager

class ArkQASpecialModel(var view: IArkQASpecialView) {


    fun getQaSubjectList() {
        CoroutineLaunchers.launchUIWithResult(
            { _, _ ->
                view.onGetQaSubjectListSuccess(ArrayList())
            },
            { CommonApiManager.getApi().getDictionaryToType("QA_DISCIPLINE_V1") },
            { httpResult ->
                if (httpResult?.data != null) {
                    httpResult.data.forEach { it ->
                        if (!TextUtils.isEmpty(it.remark)) {
                            // Remark text that fails to parse is swallowed: that item keeps no
                            // remarkClass, and the remaining items are still processed.
                            try {
                                JSON.parseObject(it.remark, RemarkClass::class.java)?.let { rc ->
                                    it.remarkClass = rc
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }

                }
                // Runs even when data is null, so the view receives null rather than an empty list
                // in that case.
                view.onGetQaSubjectListSuccess(httpResult?.data)
            }
        )
    }

}
