/*
 * An application class that also implements IAppService; onCreate only calls the base class and
 * initApp does nothing.
 */
package com.qh.main

import com.obdevik.common.base.BaseApplication
import com.obdevik.common.base.model.IAppService
import com.obdevik.common.bean.other.InitData

class MainApplication : BaseApplication(), IAppService {
    override fun onCreate() {
        super.onCreate()
    }

    override fun initApp(mainApp: IAppService, initData: InitData) {
    }

}
