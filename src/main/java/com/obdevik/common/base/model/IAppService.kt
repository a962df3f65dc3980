package com.obdevik.common.base.model

import com.obdevik.common.bean.other.InitData

/**
 * initApp takes another IAppService as the main app, plus shared environment data.
 */
interface IAppService {
    /**
     * 传递完整环境数据到组件APP
     * @param mainApp 完整Application对象
     * @param initData 完整环境数据
     */
    fun initApp(mainApp: IAppService, initData: InitData)
}
