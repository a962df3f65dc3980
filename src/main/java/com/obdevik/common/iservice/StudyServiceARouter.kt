/*
 * Looks up the study service through ARouter by path on every read of service.
 */
package com.obdevik.common.iservice

import com.alibaba.android.arouter.launcher.ARouter

object StudyServiceARouter {
    val service: IStudyService
        get() = ARouter.getInstance().build("/arkStudy/service/study").navigation() as IStudyService
}
