/*
 * Fetches chapter content for a product by posting a JSON body built from the chapter id arrays,
 * the product id and the stored user id.
 */
package com.obdevik.ark.book

import com.obdevik.ark.api.BookApiManager
import com.obdevik.ark.model.book.EBookContentRootList
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.utils.ext.jsonBody
import com.obdevik.network.bean.HttpResult

suspend fun getEbookContent(
    childrenIdList: IntArray,
    outChildrenIdList: IntArray,
    productId: Int
): HttpResult<EBookContentRootList> {

    // The two arrays go under separate keys, one for chapters with children and one for chapters
    // without.
    val body = jsonBody {
        put("chapterIdWithChildrenIdList", childrenIdList)
        put("chapterIdWithOutChildrenIdList", outChildrenIdList)
        put("productId", productId)
        // The user id is read from the shared holder when the call runs, so the request uses
        // whichever user is stored at that moment.
        put("userId", UserInfoHolder.userInfo.id)
    }

    return BookApiManager.api.getEbookContent(body)
}
