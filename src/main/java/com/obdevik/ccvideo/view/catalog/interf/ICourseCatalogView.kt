/*
 * Declares the view side of the course catalog screen, extending IBaseView with result callbacks
 * for the catalog tree, learning and replay progress, node details, audition videos, selection
 * state and download outcome. Failures arrive only as a message string through onFailure.
 */
package com.obdevik.ccvideo.view.catalog.interf

import com.obdevik.common.base.view.IBaseView
import com.obdevik.common.bean.arkcatalog.ArkCatalogRoot
import com.obdevik.common.bean.arkcatalog.CurriculumNodeLeanDetail
import com.obdevik.common.bean.arkcatalog.ReplayRecord
import com.obdevik.common.bean.arkcatalog.UserProductChapter

interface ICourseCatalogView : IBaseView {

    fun onCourseCatalogSuccess(arkCatalogRoot: ArkCatalogRoot, isNet: Boolean)

    /**
     * The download outcome arrives here as a Boolean, unlike the parameterless onDownLoadSuccess
     * in ICourseCatalogListener.
     */
    fun onDownLoadSuccess(isSuccess: Boolean)

    fun onFailure(errorMsg: String)

    /**
     * 用户是否选择或者全选
     */
    fun isCheck(isCheck: Boolean, isCheckAll: Boolean)

    /**
     * 用户学习进度
     */
    fun onUserProductChapterSuccess(userProductChapter: UserProductChapter)

    /**
     * 用户回放进度记录
     */
    fun onReplayRecordSuccess(replayRecord: ReplayRecord)

    fun onCurriculumNodeLeanDetailSuccess(videoInfoList: MutableList<CurriculumNodeLeanDetail>)

    fun onPlayVideoId(vid: String, state: Int)

    fun onCurriculumAuditionVideo(arkCatalogRoot: ArkCatalogRoot)
}
