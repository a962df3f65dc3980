/*
 * Application subclass whose initApp hook does nothing, plus a companion helper that closes this
 * module's tracked activities.
 */
package com.obdevik.ark

import com.obdevik.common.base.BaseApplication
import com.obdevik.common.base.model.IAppService
import com.obdevik.common.bean.other.InitData

class ArkApplication : BaseApplication() {
    override fun initApp(mainApp: IAppService, initData: InitData) {
    }

    companion object{
        /**
         * Finishes tracked activities whose class name contains com.obdevik.ark; other activities stay
         * open.
         */
        fun finishActivitiesInLogin(){
            // Removal goes through the iterator itself, so the loop can drop finished activities
            // from the tracked collection while still walking it.
            val activityIterator = allActivities.iterator()
            while (activityIterator.hasNext()) {
                val activity = activityIterator.next()
                val activityName = activity.componentName.className
                if (activityName.contains("com.obdevik.ark")) {
                    activity.finish()
                    activityIterator.remove()
                }
            }
        }
    }

}
