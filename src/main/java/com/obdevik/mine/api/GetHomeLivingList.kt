/*
 * Passes curriculumId and state, in that order, to MineApiManager.api.getHomeLivingList.
 */
package com.obdevik.mine.api

internal suspend fun getHomeLivingList(curriculumId: Int, state: Int) =
  MineApiManager.api.getHomeLivingList(curriculumId, state)
