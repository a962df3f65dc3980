/*
 * Holds the data for the discovery home screen. Each fetch method starts a coroutine through
 * launchUI, calls FindRepository, and posts the result to a MutableLiveData that views read
 * through a matching read-only LiveData getter. The home-data call makes one dictionary lookup for
 * three codes and splits the reply into class names and codes, WeChat project entries and news
 * date entries, all bundled in one FindHomeDate. The recommendation call loads 20 items per page
 * and appends later pages to the list already posted, so page 1 must be loaded before any later
 * page. Error callbacks post empty values, so observers get an empty result instead of no update.
 */
package com.obdevik.find.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.alibaba.fastjson.JSONObject
import com.google.gson.internal.LinkedTreeMap
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.common.bean.advertpopup.AdvertPopupWindowDetail
import com.obdevik.find.api.FindRepository
import com.obdevik.find.model.ConsultDate
import com.obdevik.find.model.TrainingRecommend
import com.obdevik.find.model.WechatProject

/**
 * 主页
 */
class FindHomeViewModel(state: SavedStateHandle) : BaseViewModel() {

    companion object {
        var FIND_FREE_CLASS = "FIND_FREE_CLASS"//免费课加入班级列表
        var FIND_SELECT_QA = "FIND_SELECT_QA"//精选问答列表
        var FIND_DISCOVERY_STUDY =
            "FIND_DISCOVERY_STUDY"//发现学习
        var FIND_SENIOR_SISTER =
            "FIND_SENIOR_SISTER"//学姐进群
        var FIND_CONSULT =
            "FIND_CONSULT"//资讯
    }

    /**
     * Created on the first fetch call, so each ViewModel uses one repository.
     */
    val findRepository by lazy {
        FindRepository()
    }

    //findConsult 培训推荐----》列表
    val getFindConsultDetail = MutableLiveData<MutableList<TrainingRecommend>>()
    val getFindConsultDetailLiveData: LiveData<MutableList<TrainingRecommend>>
        get() = getFindConsultDetail

    //getFindBanner 发现页Banner
    val findBannerDate = MutableLiveData<MutableList<AdvertPopupWindowDetail>>()
    val findBannerDateLiveData: LiveData<MutableList<AdvertPopupWindowDetail>>
        get() = findBannerDate

    /**
     * A null result, an empty result and an error all post an empty list, so this method never
     * posts null.
     */
    fun getFindHomeBanner() {
        launchUI(error = { _, _ ->
            findBannerDate.value = arrayListOf()
        }) {
            val findBanner = findRepository.getFindHomeBanner()
            if (!findBanner.isNullOrEmpty()) {
                findBannerDate.value = findBanner.toMutableList()
            } else {
                findBannerDate.value = arrayListOf()
            }
        }
    }

    //findAllConsult 资讯列表
    val findHomeDate = MutableLiveData<FindHomeDate>()
    val findHomeDateLiveData: LiveData<FindHomeDate>
        get() = findHomeDate

    /**
     * All three codes go in one request, and each code is a key in the map that comes back.
     */
    fun getFindConsultClassList() {
        val findAllClassCode = "FIND_ALL_CLASS"
        val consultClassCode = "DISCOVERY_MID_NEW2"
        val consultDateCode = "APP_NEWS_COLUMN"

        val arrayListOf = arrayListOf<String>()
        arrayListOf.add(findAllClassCode)
        arrayListOf.add(consultClassCode)
        arrayListOf.add(consultDateCode)

        launchUI(error = { _, _ ->
            findHomeDate.value = FindHomeDate()
        }) {
            // A null reply posts nothing. The casts below expect a Gson LinkedTreeMap whose values
            // are ArrayLists. If a key is missing, its value is null and the cast to ArrayList
            // throws.
            val bean = findRepository.getDictionaryTypes(arrayListOf.toTypedArray())
            bean?.let {

                //资讯班级
                val mapCategory = bean as LinkedTreeMap<*, *>
                val consultClassList = mapCategory[findAllClassCode]
                val allClassList = arrayListOf<String>()
                val allClassCodeList = arrayListOf<String>()

                for (item in consultClassList as ArrayList<*>) {
                    val map = item as LinkedTreeMap<*, *>
                    val value = map["value"]
                    val code = map["code"]
                    // Both lists are filled in the same loop, so the same index holds a class name
                    // and its code. A missing field becomes the string "null".
                    allClassList.add(value.toString())
                    allClassCodeList.add(code.toString())
                }
                //公共号
                val wxDetailList = mapCategory[consultClassCode]
                val wechatProjectList = arrayListOf<WechatProject>()
                for (item in wxDetailList as ArrayList<*>) {
                    val map = item as LinkedTreeMap<*, *>
                    val remark = map["remark"]
                    val value = map["value"]
                    var addUrl = ""
                    var gzhPath = ""
                    var gzhName = ""
                    // The remark is parsed as JSON in stages. If parsing or the url read fails,
                    // url and path are cleared. If the name read fails, name and path are cleared.
                    // If the path read fails, only path is cleared. Name stays empty whenever the
                    // url stage fails, because it is only read after that stage succeeds.
                    try {
                        val parseObject = JSONObject.parseObject(
                            remark.toString()
                        )
                        addUrl = parseObject.getString("url")
                        try {
                            gzhName = parseObject.getString("name")
                            try {
                                gzhPath = parseObject.getString("path")
                            } catch (e: Exception) {
                                gzhPath = ""
                            }
                        } catch (e: Exception) {
                            gzhName = ""
                            gzhPath = ""
                        }
                    } catch (e: Exception) {
                        addUrl = ""
                        gzhPath = ""
                    }
                    val title = value.toString()
                    // Only the title, url, name and path come from the dictionary. The other
                    // constructor arguments are fixed blanks, zeros and false.
                    wechatProjectList.add(
                        WechatProject(
                            "",
                            0,
                            "",
                            0,
                            "",
                            title,
                            addUrl,
                            "",
                            gzhName,
                            gzhPath,
                            false
                        )
                    )
                }

                //资讯日期
                val findConsultDetailList = mapCategory[consultDateCode]
                val consultDateList = arrayListOf<ConsultDate>()
                for (item in findConsultDetailList as ArrayList<*>) {
                    val map = item as LinkedTreeMap<*, *>
                    val value = map["value"]
                    val code = map["code"]
                    // Each ConsultDate gets the entry's code first and its value second.
                    consultDateList.add(ConsultDate(code.toString(), value.toString()))
                }

                val findHomeDate = FindHomeDate()
                findHomeDate.allClassList = allClassList
                findHomeDate.allClassCodeList = allClassCodeList
                findHomeDate.wechatProjectList = wechatProjectList
                findHomeDate.consultDateList = consultDateList

                // The qualified this is needed because the local val findHomeDate hides the
                // property with the same name.
                this@FindHomeViewModel.findHomeDate.value = findHomeDate
            }
        }
    }

    //培训推荐列表getFindConsult
    fun getFindConsultDetail(code: String, pageNum: Int) {
        // On error the spinner stops. The list is cleared only for page 1, so a failed later page
        // keeps the rows already shown.
        launchUI({ _, _ ->
            _isLoading.value = false
            if (pageNum == 1) getFindConsultDetail.value = mutableListOf()
        }) {
            // The loading state is shown only for the first page, not for later pages.
            if (pageNum == 1) _isLoading.value = true
            val trainRecommendList =
                findRepository.getTrainingRecommendColumn(code.toInt(), pageNum, 20)
            _isLoading.value = false
            // An empty or null later page leaves the list as it is, while an empty first page
            // clears it.
            if (trainRecommendList != null && trainRecommendList.data.isNotEmpty()) {
                if (pageNum == 1) {
                    this@FindHomeViewModel.getFindConsultDetail.value =
                        trainRecommendList.data.toMutableList()
                } else {
                    val value = this@FindHomeViewModel.getFindConsultDetail.value
                    // The current list is copied and extended, so a new list object is posted. For
                    // example, a first page of 20 plus a second page of 15 gives 35 items.
                    val arrayListOf = value?.toMutableList() ?: mutableListOf()
                    arrayListOf.addAll(trainRecommendList.data)
                    this@FindHomeViewModel.getFindConsultDetail.value = arrayListOf
                }
            } else {
                if (pageNum == 1) getFindConsultDetail.value = mutableListOf()
            }
        }
    }
}
