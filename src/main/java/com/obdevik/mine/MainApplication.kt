/*
 * Application subclass that also implements IAppService; onCreate only runs the BaseApplication
 * startup, and initApp leaves both its arguments unused.
 */
package com.obdevik.mine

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
