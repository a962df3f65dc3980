/*
 * Keeps a synchronized name-to-service map so modules can register, look up and remove
 * implementations by a key such as LOGIN_MODULE.
 */
package com.obdevik.common.router.moduleservice

import com.obdevik.common.base.model.IBaseModuleService

/**
 * 组件交互路由，管理模块服务
 */
object ModuleRouter {

    /**
     * 登录组件Service
     */
    const val LOGIN_MODULE = "com.obdevik.login" //登录

    private val services: HashMap<String, IBaseModuleService> = HashMap()

    @JvmStatic
    @Synchronized
    fun addService(serviceName: String, serviceImpl: IBaseModuleService) {
        // Adding under an existing name replaces the earlier implementation.
        services[serviceName] = serviceImpl
    }

    @JvmStatic
    @Synchronized
    fun removeService(serviceName: String) {
        services.remove(serviceName)
    }

    @JvmStatic
    @Synchronized
    fun getService(serviceName: String): IBaseModuleService? {
        // Null when no service is registered under that name.
        return services[serviceName]
    }
}
