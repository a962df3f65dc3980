/*
 * MineRepository extension fetching one page of balance details, sending pageSize with pageNum.
 */
package com.obdevik.mine.api

suspend fun MineRepository.getAccountBalanceDetailList(pageNum: Int) =
    MineApiManager.api.getAccountBalanceDetailList(pageNum, pageSize)
