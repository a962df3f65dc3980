/*
 * Implements IFindAService by passing each navigation call, with its arguments unchanged, to
 * FindARouterTurn, so code outside this module can open these screens through the interface alone.
 * The service keeps no fields, so init needs no particular call order before the navigation
 * methods.
 */
package com.obdevik.find

import android.content.Context

import com.obdevik.common.iservice.IFindAService
import com.obdevik.find.router.FindARouterTurn

class FindService : IFindAService {


    override fun goToArkQuestionDetailSelectedActivity(context: Context, id: Int) {
        FindARouterTurn.goToArkQuestionDetailSelectedActivity(context, id)
    }

    override fun goToStudyRoomListActivity(context: Context) {
        FindARouterTurn.goToStudyRoomListActivity(context)
    }

    override fun goToArkMyQAListActivity(context: Context, id: String, userProductId: Int) {
        FindARouterTurn.goToArkMyQAListActivity(context, id, userProductId)
    }

    override fun goToArkMyQAListActivityNoSubject(context: Context, id: String) {
        FindARouterTurn.goToArkMyQAListActivityNoSubject(context, id)
    }

    /**
     * Ignores the context because the service has no state to set up.
     */
    override fun init(context: Context?) {
    }
}
