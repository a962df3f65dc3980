/*
 * Collects component class names, then instantiates each by reflection in insertion order and
 * passes the main app and init data to those implementing IAppService.
 */
package com.obdevik.common.router

import com.obdevik.common.base.model.IAppService
import com.obdevik.common.bean.other.InitData
import com.orhanobut.logger.Logger

object ApplicationRegister {

    private val appConfigList = mutableListOf<String>()

    @JvmStatic
    fun addComponent(componentName: String) {
        appConfigList.add(componentName)
    }

    @JvmStatic
    fun registerComponent(mainApp: IAppService, initData: InitData) {
        for (config in appConfigList) {
            // A class that fails to load or construct is logged and skipped, so later ones still
            // initialize.
            try {
                (Class.forName(config).newInstance() as? IAppService)?.initApp(
                    mainApp,
                    initData
                )
            } catch (e: Exception) {
                Logger.e("error happend on register component:${e.localizedMessage}")
            }
        }
    }
}
