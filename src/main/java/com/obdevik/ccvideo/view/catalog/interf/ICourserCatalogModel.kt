/*
 * Declares the model side of the course catalog, bound to a view type V that extends IBaseView.
 * Every method here returns Unit, so results have to reach the caller through some other channel
 * than the return value.
 */
package com.obdevik.ccvideo.view.catalog.interf

import com.obdevik.common.base.model.IBaseModel
import com.obdevik.common.base.view.IBaseView
import com.obdevik.common.bean.arkcatalog.ArkCatalogList
import com.obdevik.common.bean.other.Node
import com.obdevik.common.bean.study.CourseDetailInfo

interface ICourserCatalogModel<V : IBaseView> : IBaseModel<V> {


    fun getUserProductChapter(chapterId: Int, productCurriculumId: Int, userProductId: Int)

    /**
     * 获取用户回放进度
     */
    fun getUserReplay(liveId: Int)


    /**
     * Both navigation methods take the catalog node list and the index of the video playing now.
     */
    fun previousVideo(list: MutableList<Node<ArkCatalogList>>, nowPlayPosition: Int)

    fun nextVideo(list: MutableList<Node<ArkCatalogList>>, nowPlayVideoPosition: Int)


    fun getCurriculumNodeLeanDetail(chapterId: Int, productCurriculumId: Int, userProductId: Int)

    fun getCurriculumAuditionVideo(id: String)


    /**
     * @param courseDetailInfo 课程实体类
     */
    fun parseDownData(dataList: MutableList<Node<*>>, courseDetailInfo: CourseDetailInfo, defination: Int)

    /**
     * @param courseDetailInfo 课程实体类
     */
    fun parseDownPlayVideoData(dataList: MutableList<Node<*>>, courseDetailInfo: CourseDetailInfo, defination: Int)

    /**
     * 判断isCheck 和isCheckAll
     */
    fun isCheckOrIsCheckAll(list: List<Node<*>>)

    /**
     * The isNet flag has the same name as the one the view receives in onCourseCatalogSuccess.
     */
    fun getCourserCatalog(id: String, isNet: Boolean)
}
