/*
 * Forwards to MineApiManager.api.getFeedBack, adding nothing beyond module-internal visibility and
 * suspension.
 */
package com.obdevik.mine.api

internal suspend fun getFeedBack() = MineApiManager.api.getFeedBack()
