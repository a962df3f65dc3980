/*
 * Click action that opens a web view for one teacher. It joins the configured H5 base URL with the
 * teacher-detail path built from the teacher id and the book's productId, and passes the current
 * activity and an empty string.
 */
package com.obdevik.ark.book.detail

import com.obdevik.ark.api.StudyH5UrlConstant
import com.obdevik.ark.model.book.EBookDetail
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.bean.CommonTeacher
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.network.cookie.GlobalConfig

class OpenTeacherDetail(
    private val item: CommonTeacher,
    private val bookDetail: EBookDetail
) : () -> Unit {
    override fun invoke() {
        WebServiceARouterTurn.webService.goToCommonWebviewActivity(
            BaseApplication.currentActivity(),
            "",
            GlobalConfig.getInstance().ARK_H5_BASE_URL +
                    StudyH5UrlConstant.teacherDetailPath(item.id, bookDetail.productId)
        )
    }
}
