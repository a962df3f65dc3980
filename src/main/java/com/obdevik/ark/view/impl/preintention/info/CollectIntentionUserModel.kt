/*
 * Turns the records chosen in the list into a JSON array and sends it to the server as a new save
 * or as an edit of the user's existing records. getJSON walks the selected records and, through
 * setChildJson and setClassJson, builds one object per exam type, collecting selected field names
 * into listFileName as a side effect. saveChooseRecords stores the JSON in SpAppUtils instead of
 * posting when the "upload_collect_intention" flag is set and the user is not logged in, then
 * picks the exam type from listFileName. searchUserExamChooseRecordsList loads existing records
 * for the view, and putUserExamChooseRecordsList tags each type object with its matching existing
 * id before posting. Every call shows loading first and hides it on success and on failure.
 */
package com.obdevik.ark.view.impl.preintention.info

import android.util.Log
import com.obdevik.ark.view.impl.preintention.CollectIntentionModel
import com.obdevik.ark.view.impl.preintention.ICollectIntentionView
import com.obdevik.common.bean.preintention.ChooseRecords
import com.obdevik.common.bean.preintention.ExamFieldRespVOS
import com.obdevik.common.bean.preintention.UserExamField
import com.obdevik.common.config.AppExamTypeHelper
import com.obdevik.common.config.NetworkCommonApi
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.RxUtils
import com.obdevik.common.utils.SpAppUtils
import com.obdevik.network.ArkNetWorkManager
import com.obdevik.network.observer.BaseArkObserver
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject

open class CollectIntentionUserModel(view: ICollectIntentionView) : CollectIntentionModel(view) {
    /**
     * Filled by setChildJson with one fieldName per group that has a selection; only
     * saveChooseRecords clears it.
     */
    var listFileName = mutableListOf<String>()


    override fun saveChooseRecords(listChooseRecords: List<ChooseRecords>) {
        view?.showLoadingView()
        // Cleared before getJSON because getJSON only appends to it.
        listFileName.clear()
        val jsonArray = getJSON(listChooseRecords)
        Log.i("zxzx",jsonArray.toString())
        // Offline path: the JSON is kept locally and the view is told the save succeeded without a
        // network call.
        if (SpAppUtils.getBoolean("upload_collect_intention", false) && !UserInfoHolder.isUserLogin()) {
            SpAppUtils.putString("upload_collect_intention_str", jsonArray.toString())
            view?.hideLoadingView()
            view?.saveRecordsListSuccess()
            Log.i("zxzx",listFileName.toString())
            // 根据考试名称判断考试类型
            if(listFileName.contains("23考季")){
                AppExamTypeHelper.setAppExamType23()
            }else{
                AppExamTypeHelper.setAppExamType22()
            }
            return
        }
        saveChooseRecordsToString(jsonArray.toString())
    }

    /**
     * Posts the given string unchanged as an application/json body.
     */
    fun saveChooseRecordsToString(classJsonArrayStr: String) {
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), classJsonArrayStr)

        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java)
                .saveChooseRecords(body)
                .compose(RxUtils.applySchedulers())
                .subscribe(object : BaseArkObserver<Any>(compositeDisposable) {
                    override fun onSuccess(result: Any?) {
                        view?.hideLoadingView()
                        // The response is read as a Boolean; false shows a toast and skips
                        // saveRecordsListSuccess.
                        val isSuccess = result as Boolean
                        if (isSuccess) {
                            view?.saveRecordsListSuccess()
                        } else {
                            ArkToastUtils.showShort("保存失败")
                        }
                        Log.i("zxzx", isSuccess.toString())
                    }

                    override fun onFailure(code: Int, msg: String) {
                        view?.hideLoadingView()
                        ArkToastUtils.showShort(msg)
                    }
                })
    }

    fun getJSON(listChooseRecords: List<ChooseRecords>): JSONArray {
        val classJsonArray = JSONArray()
        try {
            // Only records whose isSelect was set by the adapter are sent; none selected gives an
            // empty array.
            val isSelect = listChooseRecords.filter { it.isSelect }

            for (i in isSelect) {
                val classJson = JSONObject()
                val childJsonArray = JSONArray()

                // Looks for an object already built with the same examTypeId; if two selected
                // records share an id, the second one's fields are appended to the first object's
                // examFieldVOS.
                var index = -1
                for (k in 0 until classJsonArray.length()) {
                    val jsonObject = classJsonArray[k] as JSONObject
                    if (jsonObject.getInt("examTypeId") == i.id) {
                        index = k
                    }
                }
                if (index != -1) {
                    val jsonObject = classJsonArray[index] as JSONObject
                    val jsonArray = jsonObject["examFieldVOS"] as JSONArray
                    setChildJson(i.examFieldRespVOS, jsonArray)
                } else {
                    setChildJson(i.examFieldRespVOS, childJsonArray)
                    setClassJson(classJson, classJsonArray, childJsonArray, i)
                }
            }
        } catch (e: Exception) {
            Log.i("zxzx", e.message.toString())
        }
        return classJsonArray
        //josn对象
        //{
        //    "examTypeId": 100,      //type 类型
        //    "examTypeName": "Top1", //类型名
        //    "examFieldVOS": [
        //        {
        //            "examFieldId": 1, //子字段Id
        //            "examFieldValue": ["14","16"] //选中项的值(val)
        //        }
        //    ]
        //}
    }

    /**
     * Appends one type object carrying the record's id, its examName and the given field array.
     */
    fun setClassJson(jsonObject: JSONObject, classJsonArray: JSONArray, childJsonArray: JSONArray, chooseRecords: ChooseRecords) {
        jsonObject.put("examTypeId", chooseRecords.id)
        jsonObject.put("examTypeName", chooseRecords.examName)
        jsonObject.put("examFieldVOS", childJsonArray)
        classJsonArray.put(jsonObject)
    }

    /**
     * Example: selected options with ids 14 and 16 and parentId 1 add
     * {"examFieldId":1,"examFieldValue":[14,16]}; examFieldId and the recorded fieldName come from
     * the last selected option.
     */
    fun setChildJson(child: MutableList<ExamFieldRespVOS>, childJsonArray: JSONArray) {
        var fieldId = 0
        var fieldName = ""
        val childJson = JSONObject()
        val childValueJsonArray = JSONArray()

        child.filter { it.isSelect }.forEach {
            childValueJsonArray.put(it.id)
            fieldId = it.parentId
            fieldName = it.fieldName
        }
        // A fieldId of 0 means no option was selected, so the group adds nothing to the array or
        // to listFileName.
        if (fieldId != 0) {
            listFileName.add(fieldName)
            childJson.put("examFieldId", fieldId)
            childJson.put("examFieldValue", childValueJsonArray)
            childJsonArray.put(childJson)
        }
    }

    override fun searchUserExamChooseRecordsList() {
        view?.showLoadingView()
        val service = ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java)
                .getExamChooseRecordsUserExamList()
        service.compose(RxUtils.applySchedulers())
                .subscribe(object : BaseArkObserver<MutableList<UserExamField>>(compositeDisposable) {
                    override fun onSuccess(result: MutableList<UserExamField>?) {
                        view?.hideLoadingView()
                        view?.searchUserExamChooseRecordsListSuccess(result)
                    }

                    // Failure only hides loading; no message is shown and the view gets no
                    // callback.
                    override fun onFailure(code: Int, msg: String) {
                        view?.hideLoadingView()
                    }
                })
    }

    override fun putUserExamChooseRecordsList(listChooseRecords: List<ChooseRecords>, listUserExamField: List<UserExamField>) {
        view?.showLoadingView()
        val jsonArray = getJSON(listChooseRecords)
        // Attach the existing record id so the server edits instead of inserting
        for (i in 0 until jsonArray.length()) {
            val jsonObject = jsonArray[i] as JSONObject
            // Each type object's examTypeId is matched against fieldId of the existing records;
            // the first match supplies the id.
            val fieldId = jsonObject.getInt("examTypeId")
            var id = -1
            for (userExamField in listUserExamField) {
                if (fieldId == userExamField.fieldId) {
                    id = userExamField.id
                    break
                }
            }
            // Without a match the object is sent with no id.
            if (id != -1) {
                jsonObject.put("id", id)
            }
        }
        Log.i("zxzx", jsonArray.toString())

        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), jsonArray.toString())

        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java)
                .putExamChooseRecordsUserExamEdit(body)
                .compose(RxUtils.applySchedulers())
                .subscribe(object : BaseArkObserver<Any>(compositeDisposable) {
                    override fun onSuccess(result: Any?) {
                        view?.hideLoadingView()
                        // As in saveChooseRecordsToString, only a true result reports success.
                        if (result as Boolean) {
                            view?.saveRecordsListSuccess()
                        } else {
                            ArkToastUtils.showShort("修改失败~")
                        }
                        Log.i("zxzx", result.toString())
                    }

                    override fun onFailure(code: Int, msg: String) {
                        view?.hideLoadingView()
                        ArkToastUtils.showShort(msg)
                    }
                })
    }
}
