/*
 * Callback passed to AddGroupHelper.joinQQGroup. Its empty onCall means the join outcome is
 * ignored.
 */
package com.obdevik.mine.preintention.exam.success

import com.obdevik.common.helper.AddGroupHelper

internal class PreparationIntentionCommunityJoinCallback : AddGroupHelper.Callback {
    override fun onCall() {
    }
}
