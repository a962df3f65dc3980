/*
 * Callbacks for course catalog loading, with isNet on success, plus a video id to play and a pair
 * of check-state flags.
 */
package com.obdevik.ark.view.interf

import com.obdevik.common.base.view.IBaseView
import com.obdevik.common.bean.arkcatalog.ArkCatalogRoot

interface ICourseCatalogView : IBaseView {

    fun onCourseCatalogSuccess(arkCatalogRoot: ArkCatalogRoot, isNet: Boolean)

    fun onFailure(errorMsg: String)

    fun onPlayVideoId(vid: String)

    fun isCheck(isCheck: Boolean, isCheckAll: Boolean)

}
