/*
 * Adapts the IFindPuchService contract to a punch fragment. init stores a Context, and
 * initFragment uses it to obtain the fragment through ArouterTurn and keeps it in punchFragment.
 * Load-more and refresh calls are then passed on to that fragment. init must run before
 * initFragment, and initFragment before the paging calls, because each reads a field the earlier
 * call sets.
 */
package com.talrivel.qh.listener

import android.content.Context
import android.support.v4.app.Fragment

import com.obdevik.common.iservice.FindPuchCallBack
import com.obdevik.common.iservice.IFindPuchService
import com.obdevik.common.router.ArouterTurn
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.talrivel.qh.fragment.PunchFragment

class AFindPuchService:IFindPuchService{
    var context:Context? = null
    var punchFragment:Fragment? = null
    override fun initFragment(): Fragment {
        // context!! throws if init was never called or was given null.
        punchFragment = ArouterTurn.goToPunchFragment(context!!)
        return punchFragment!!
    }

    override fun init(context: Context?) {
        this.context = context
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The type check makes load-more a no-op when the fragment is null or is not a
        // PunchFragment.
        if(punchFragment is PunchFragment){
            (punchFragment as PunchFragment).onLoadMore(refreshLayout)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        (punchFragment as PunchFragment).onRefresh(refreshLayout)
    }

    override fun setCallBack(shareResultCallBack: FindPuchCallBack?) {

    }

}
