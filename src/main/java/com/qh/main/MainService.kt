/*
 * Implements IMainService by passing each navigation request, with its context and any index or
 * model id unchanged, to MainARouterTurn; init does no work.
 */
package com.qh.main

import android.content.Context

import com.obdevik.common.iservice.IMainService
import com.qh.main.router.MainARouterTurn

class MainService : IMainService {
    override fun init(context: Context) {

    }

    override fun goToStudyPage(context: Context, index: Int) {
        MainARouterTurn.goToStudyPage(context,index)
    }

    override fun goToTkPage(context: Context, modelId: Int) {
        MainARouterTurn.goToTkPage(context,modelId)
    }

    override fun goToHomePage(context: Context) {
        MainARouterTurn.goToHomePage(context)
    }

    override fun goToPersonalPage(context: Context) {
        MainARouterTurn.goToPersonalPage(context)
    }
}
