/*
 * Stores the DRM server and its port in static companion fields for other code to read, and
 * prepares the download DAO and study-progress database. initApp takes these values from the
 * InitData passed in, while onCreate also initialises Utils with this application.
 */
package com.obdevik.ccvideo

import com.blankj.utilcode.util.Utils
import com.bokecc.sdk.mobile.drm.DRMServer
import com.obdevik.ccvideo.download.video.ArkVideoDownloadDao
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.base.model.IAppService
import com.obdevik.common.bean.other.InitData
import com.obdevik.common.db.StudyProgressDbHelper

class CCVideoApplication : BaseApplication(), IAppService {
    companion object {
        @JvmStatic
        var drmServer: DRMServer? = null
        @JvmStatic
        var drmServerPort: Int? = null
    }

    override fun initApp(mainApp: IAppService, initData: InitData) {
        // These fields are overwritten on every initApp call and remain null until it runs.
        drmServer = initData.drmServer
        drmServerPort = initData.drmServerPort
        ArkVideoDownloadDao.initData()
        StudyProgressDbHelper.initDb()
    }

    override fun onCreate() {
        super.onCreate()
        ArkVideoDownloadDao.initData()
        StudyProgressDbHelper.initDb()
        Utils.init(this)
    }
}
