/*
 * Fetches e-book chapter content that is not yet cached in ReadBook, records the user's bookmarks,
 * styles and notes from it as operation records, and adds its collected word ids. It then stores
 * the content and publishes the page offset reset flag. Both id lists are first filtered against
 * ReadBook.bookChapterUserModelMap, and if nothing remains, no request is made and only the flag
 * is published.
 */
package com.obdevik.ark.book.base

import com.obdevik.ark.book.main.ReadBook
import com.obdevik.ark.model.book.EBookChapterUserContent
import com.obdevik.ark.model.book.ReqVo

internal suspend fun loadEbookContent(
    childrenIdList: IntArray,
    outChildrenIdList: IntArray,
    model: EBookViewModel,
    resetPageOffset: Boolean,
    productId: Int
) {
    // Keep only children whose content is not cached yet
    val actualChildrenIdList = childrenIdList.filter {
        val cacheData = ReadBook.bookChapterUserModelMap[it.toInt()]
        cacheData == null || cacheData.isEmpty()
    }.toIntArray()
    // Keep only chapters without children whose content is not cached yet
    val actualOutChildrenIdList = outChildrenIdList.filter {
        val cacheData = ReadBook.bookChapterUserModelMap[it.toInt()]
        cacheData == null || cacheData.isEmpty()
    }.toIntArray()
    // When everything is already cached, the reset flag is still published, so observers go on as
    // if loading had finished.
    if (actualChildrenIdList.isEmpty() && actualOutChildrenIdList.isEmpty()) {
        model._resetPageOffset.value = resetPageOffset
        return
    }
    val ebookContent = model.eBookRepository.getEbookContent(
        actualChildrenIdList, actualOutChildrenIdList, productId
    )
    // A null response leaves the cache and the reset flag untouched, so no reset is signalled.
    ebookContent?.let {
        val allList = arrayListOf<EBookChapterUserContent>()
        // A linked set drops ids repeated across chapters and keeps them in the order first seen.
        val collectRelationIdList = linkedSetOf<Int>()
        ebookContent.chapterIdWithChildrenList.orEmpty().forEach { bean ->
            allList.addAll(bean.ebookChapterUserContentVOList)
            bean.collectRelationIdList?.let { idList -> collectRelationIdList.addAll(idList) }
        }
        ebookContent.chapterIdWithOutChildrenList.orEmpty().forEach { bean ->
            allList.addAll(bean.ebookChapterUserContentVOList)
            bean.collectRelationIdList?.let { idList -> collectRelationIdList.addAll(idList) }
        }
        ReadBook.collectWordIdList.addAll(collectRelationIdList)
        allList.forEach { item ->
            if (!item.ebookUserBookmarkVOList.isNullOrEmpty()) {
                // Each record is inserted on its own as a one-element list under its own batchId,
                // and the third argument is 1 for bookmarks, 3 for styles and 2 for notes.
                item.ebookUserBookmarkVOList.forEach { reqVo ->
                    val reqVoList = arrayListOf<ReqVo>(reqVo)
                    model.insertUserOperateRecord(reqVoList, reqVo.batchId, 1, 1)
                }
            }
            if (!item.ebookUserContentStyleVOList.isNullOrEmpty()) {
                item.ebookUserContentStyleVOList.forEach { reqVo ->
                    val reqVoList = arrayListOf<ReqVo>(reqVo)
                    model.insertUserOperateRecord(reqVoList, reqVo.batchId, 3, 1)
                }
            }
            if (!item.ebookUserNoteVOList.isNullOrEmpty()) {
                item.ebookUserNoteVOList.forEach { reqVo ->
                    val reqVoList = arrayListOf<ReqVo>(reqVo)
                    model.insertUserOperateRecord(reqVoList, reqVo.batchId, 2, 1)
                }
            }
        }
        // The content is stored before the reset flag is published, so the flag comes after the
        // content update.
        ReadBook.setBookContent(ebookContent)
        model._resetPageOffset.value = resetPageOffset
    }
}
