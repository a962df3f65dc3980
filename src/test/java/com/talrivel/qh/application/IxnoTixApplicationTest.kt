/*
 * Checks that the application the Robolectric runner starts has registered the route table and
 * pointed both HTTP configs at the run's backend, and that a saved environment picks the hosts
 * when initNetwork runs again. The second test clears the "qh.backend" system property so that the
 * saved environment decides, then restores the property and calls initNetwork once more so that
 * later tests in the same process see the run's backend again.
 */
package com.talrivel.qh.application

import com.alibaba.android.arouter.facade.service.InterceptorService
import com.alibaba.android.arouter.launcher.ARouter
import com.obdevik.common.bean.enumbean.EnvironmentTypeEnum
import com.obdevik.common.config.NetworkConfig
import com.obdevik.common.constants.KeyConstants
import com.obdevik.common.utils.SpAppUtils
import com.obdevik.network.config.ArkHttpConfig
import com.obdevik.network.config.HttpConfig
import com.obdevik.network.cookie.GlobalConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.TestBackend

@RunWith(RobolectricTestRunner::class)
class IxnoTixApplicationTest {

    @Test
    fun startsWithTheRouteTableAndTheRunsBackend() {
        val backend = TestBackend.fresh()
        assertTrue(RuntimeEnvironment.getApplication() is IxnoTixApplication)
        // ARouter's own services resolve: the table was registered before ARouter.init read it
        assertTrue(ARouter.getInstance().build("/arouter/service/interceptor").navigation() is InterceptorService)
        // both HTTP stacks point at the backend that the run named
        assertEquals(backend.arkBaseUrl(), ArkHttpConfig.BASE_URL)
        assertEquals(backend.arkBaseUrl(), HttpConfig.BASE_URL)
    }

    @Test
    fun theSavedEnvironmentChoosesTheHosts() {
        // clearProperty returns the value it removed, and the finally block puts that value back.
        val backend = System.clearProperty("qh.backend")
        try {
            SpAppUtils.putInt(KeyConstants.PARAM_ENVIRONMENT, EnvironmentTypeEnum.ENVIRONMENT_TYPE_DEV.type)
            IxnoTixApplication.getApplication().initNetwork()
            assertEquals(NetworkConfig.HOST_dev, NetworkConfig.HOST)
            // The Ark base URL is the chosen host followed by the API_ARK path, here HOST_dev +
            // API_ARK.
            assertEquals(NetworkConfig.HOST_dev + NetworkConfig.API_ARK, GlobalConfig.getInstance().ARK_BASE_URL)
            assertEquals(GlobalConfig.getInstance().ARK_BASE_URL, ArkHttpConfig.BASE_URL)
        } finally {
            System.setProperty("qh.backend", backend)
            IxnoTixApplication.getApplication().initNetwork()
        }
    }
}
