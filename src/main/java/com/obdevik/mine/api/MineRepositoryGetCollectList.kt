package com.obdevik.mine.api

// Collected item types to include in the list
suspend fun MineRepository.getCollectList(num: Int) =
    MineApiManager.api.getCollectList(intArrayOf(1, 3), num, pageSize)
