/*
 * Share result listener whose cancel and click handlers both have empty bodies, so neither event
 * triggers anything.
 */
package com.obdevik.replay

import com.obdevik.common.bean.enumbean.ShareEnum
import com.obdevik.common.listener.ShareResultCallBack

class ShareCourseCallback : ShareResultCallBack {
    override fun onShareCancel() {

    }

    override fun onShareClick(type: ShareEnum.SharePlatType) {

    }
}
