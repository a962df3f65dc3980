/*
 * Backs a university picker: it fills filter options, pages and searches university lists through
 * MineRepository, loads the user's saved target universities and saves a new selection. Every
 * network call goes through launchUI. Its error block shows the message as a toast, hides the
 * loading view where one was shown, and posts an empty list, an empty page or false, so observers
 * still get a value. The property, area and school-type loaders all write to the same
 * selectCollegeType. A successful first-page getSchoolList then calls getUserInfo.
 */
package com.obdevik.mine.preintention.college

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.common.bean.login.TargetUniversity
import com.obdevik.common.bean.mine.PageListBean
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.ext.jsonBody
import com.obdevik.mine.api.MineRepository
import com.obdevik.mine.model.SelectCollegeType
import com.obdevik.mine.model.University
import org.greenrobot.eventbus.EventBus

class SelectUniversityViewModel(
    state: SavedStateHandle
) : BaseViewModel() {
    /**
     * Read-only views of the MutableLiveData fields below; each getter returns the same underlying
     * object.
     */
    val selectCollegeTypeLiveData: LiveData<List<SelectCollegeType>> get() = selectCollegeType
    val universityListLiveData: LiveData<PageListBean<List<University>>> get() = universityList
    val universityMatchListLiveData: LiveData<PageListBean<List<University>>> get() = universityMatchList
    val universityMyListLiveData: LiveData<List<University>> get() = universityMyList
    val saveTargetUniversityLiveData: LiveData<Boolean> get() = saveTargetUniversity

    /**
     * Created on first access and reused for every request made by this ViewModel.
     */
    val mineRepository: MineRepository by lazy { MineRepository() }

    /**
     * Shared by getPropertyList, getAreaList and getSchoolTypeList, so it holds whichever result
     * was posted last. Each item's first argument tells observers which kind of filter it is.
     */
    val selectCollegeType = MutableLiveData<List<SelectCollegeType>>() //地区、属性或学校类型数据
    val universityList = MutableLiveData<PageListBean<List<University>>>() //大学列表数据
    val universityMatchList = MutableLiveData<PageListBean<List<University>>>() //大学匹配列表数据
    val universityMyList = MutableLiveData<List<University>>() //我的已选择大学列表数据
    val saveTargetUniversity = MutableLiveData<Boolean>() //确定选择大学列表数据

    /**
     * Sent as pageSize in getSchoolList's request body and used in the empty fallback pages.
     */
    var pageSize = 20

    /**
     * 获取属性
     */
    fun getPropertyList() {
        // Built locally with no network call or loading event, so the value is set synchronously
        // on the caller's thread.
        val listType = mutableListOf(
            SelectCollegeType(SelectUniversityDialog.SELECT_COLLEGE_SCREEN_PROPERTY, 1, "211"),
            SelectCollegeType(SelectUniversityDialog.SELECT_COLLEGE_SCREEN_PROPERTY, 2, "985"),
            SelectCollegeType(SelectUniversityDialog.SELECT_COLLEGE_SCREEN_PROPERTY, 3, "双一流"),
            SelectCollegeType(SelectUniversityDialog.SELECT_COLLEGE_SCREEN_PROPERTY, 4, "自划线"),
        )
        selectCollegeType.value = listType
    }

    /**
     * 获取地区
     */
    fun getAreaList() {
        // Shown before launching and hidden on both the success path and the error path.
        postShowTransLoadingViewEvent(true)
        launchUI(
            error = { _, message ->
                message?.let { it1 -> ArkToastUtils.showToast(it1) }
                postShowTransLoadingViewEvent(false)
                selectCollegeType.value = arrayListOf()
            }
        ) {
            val mList = mineRepository.getAreaList()
            postShowTransLoadingViewEvent(false)
            val list = ArrayList<SelectCollegeType>()
            // A null result still posts an empty list rather than skipping the update.
            mList?.forEach {
                list.add(
                    SelectCollegeType(
                        SelectUniversityDialog.SELECT_COLLEGE_SCREEN_PROVINCE,
                        it.id,
                        it.name
                    )
                )
            }
            selectCollegeType.value = list
        }
    }

    /**
     * 获取学校类型
     */
    fun getSchoolTypeList() {
        postShowTransLoadingViewEvent(true)
        launchUI(
            error = { _, message ->
                message?.let { it1 -> ArkToastUtils.showToast(it1) }
                postShowTransLoadingViewEvent(false)
                selectCollegeType.value = arrayListOf()
            }
        ) {
            val mList = mineRepository.getSchoolTypeList()
            postShowTransLoadingViewEvent(false)
            val list = ArrayList<SelectCollegeType>()
            // Passes dictName and dictCode by name as name and code, instead of the positional id
            // used for areas.
            mList?.forEach {
                list.add(
                    SelectCollegeType(
                        SelectUniversityDialog.SELECT_COLLEGE_SCREEN_TYPE,
                        name = it.dictName,
                        code = it.dictCode
                    )
                )
            }
            selectCollegeType.value = list
        }
    }

    /**
     * 提交大学列表
     */
    fun postTargetUniversity(list: List<University>) {
        // Keeps only id, code and name of each University for the request.
        val targetUniversityList = arrayListOf<TargetUniversity>()
        list.forEach {
            targetUniversityList.add(
                TargetUniversity(
                    it.id,
                    it.code,
                    it.name
                )
            )
        }
        postShowTransLoadingViewEvent(true)
        launchUI(
            error = { _, message ->
                message?.let { it1 -> ArkToastUtils.showToast(it1) }
                postShowTransLoadingViewEvent(false)
                saveTargetUniversity.value = false
            }
        ) {
            // If this call fails, the error block runs instead, so the toast, the EventBus post
            // and the true value are all skipped.
            mineRepository.postTargetUniversity(targetUniversityList = targetUniversityList)
            postShowTransLoadingViewEvent(false)
            ArkToastUtils.showToast("保存成功")
            // The ArrayList<TargetUniversity> itself is the event object, so subscribers must
            // accept that type.
            EventBus.getDefault().post(targetUniversityList)
            saveTargetUniversity.value = true
        }
    }

    /**
     * 搜索学校
     * @param name:String  大学名称
     */
    fun searchSchoolList(name: String) {
        // Shows no loading view at start, but the success path still hides it.
        launchUI(
            error = { _, message ->
                message?.let { it1 -> ArkToastUtils.showToast(it1) }
                universityMatchList.value = PageListBean(arrayListOf(), 0, pageSize, 0,0)
            }
        ) {
            val list = mineRepository.getUniversityMatchList(name)
            postShowTransLoadingViewEvent(false)
            // A null result leaves the previous match list in place.
            list?.let {
                universityMatchList.value = it
            }
        }
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo() {
        // On failure, posts an empty list with no toast.
        launchUI(
            error = { _, _ ->
                universityMyList.value = arrayListOf()
            }
        ) {
            val info = mineRepository.getUserInfo()
            // Null info posts nothing, so observers keep the earlier list.
            info?.let {
                val list = arrayListOf<University>()
                info.targetUniversityList.forEach {
                    list.add(
                        University(
                            code = it.code,
                            id = it.id,
                            name = it.name
                        )
                    )
                }
                universityMyList.value = list
            }
        }
    }

    /**
     * 获取学校列表
     * @param areaIds:List<Int>  //地区ID
     * @param propertyIds:List<Int>  //分类ID
     * @param proSchoolTypes:List<String>  //学校类型编码
     * @param pageNum:Int //当前页数
     * @param isFirstPage:Boolean  是否是第一页
     */
    fun getSchoolList(
        areaIds: List<Int>, propertyIds: List<Int>, proSchoolTypes: List<String>, pageNum: Int,isFirstPage:Boolean = false
    ) {
        postShowTransLoadingViewEvent(true)
        launchUI(
            error = { _, message ->
                message?.let { it1 -> ArkToastUtils.showToast(it1) }
                postShowTransLoadingViewEvent(false)
                universityList.value = PageListBean(arrayListOf(), pageNum, pageSize, pageNum,0)
            }
        ) {
            // Lists become JSON arrays: areaIds and propertyIds become int arrays, and
            // proSchoolTypes becomes a string array.
            val body = jsonBody {
                put("areaIds", areaIds.toIntArray())
                put("types", propertyIds.toIntArray())
                put("proSchoolTypes", proSchoolTypes.toTypedArray())
                put("pageNum", pageNum)
                put("pageSize", pageSize)
            }
            val bean = mineRepository.postSchoolList(body)
            postShowTransLoadingViewEvent(false)
            bean?.let {
                universityList.value = bean
            }
            // Runs only after a successful page, after universityList is posted. Later pages skip
            // it, so the saved selection is fetched once per fresh listing.
            if (isFirstPage){
                getUserInfo()
            }
        }
    }
}
