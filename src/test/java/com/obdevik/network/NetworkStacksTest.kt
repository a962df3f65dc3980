/*
 * Runs the app's HTTP stacks against the test backend. These are the Rx stack with
 * BaseArkObserver, the legacy NetWorkManager stack with its session cookie, and the suspend stack
 * with BaseRepository and ExceptionHandler. Each test checks how a response envelope or HTTP error
 * turns into a success, an error code or an exception. The test instance is registered on the
 * EventBus before each test and unregistered after it. This lets the re_login event that a 401
 * posts be collected in events. ArkHttpConfig.TOKEN is global, so it is reset to empty before each
 * test.
 */
package com.obdevik.network

import com.obdevik.common.bean.login.UserInfo
import com.obdevik.common.config.CommonApiManager
import com.obdevik.common.config.NetworkCommonApi
import com.obdevik.network.bean.NetworkEventMessage
import com.obdevik.network.config.ArkHttpConfig
import com.obdevik.network.error.ApiException
import com.obdevik.network.error.ERROR
import com.obdevik.network.error.ExceptionHandler
import com.obdevik.network.observer.BaseArkObserver
import com.obdevik.network.repository.BaseRepository
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.TestBackend

/** The Ark HTTP stacks against the backend stand-in: envelope, token header and error codes. */
@RunWith(RobolectricTestRunner::class)
class NetworkStacksTest {

    private val backend = TestBackend.fresh()
    private val events = mutableListOf<String>()

    /**
     * This subscriber records only the event type of each NetworkEventMessage, in the order the
     * events arrive.
     */
    @Subscribe
    fun onNetworkEvent(message: NetworkEventMessage) {
        events.add(message.eventType)
    }

    @Before
    fun register() {
        EventBus.getDefault().register(this)
        // Every test starts with an empty token, and the tests that need one set it themselves.
        ArkHttpConfig.TOKEN = ""
    }

    @After
    fun unregister() {
        // Unregistering keeps the bus from holding this instance and delivering events to it after
        // the test.
        EventBus.getDefault().unregister(this)
    }

    /** Rx stack (ArkNetWorkManager + BaseArkObserver): code 0 is success, and the token goes along. */
    @Test
    fun rxStackReadsTheEnvelopeAndSendsTheToken() {
        ArkHttpConfig.TOKEN = backend.state().tokenFor(1)
        val seen = mutableListOf<String>()
        // blockingSubscribe waits until the call completes, so seen is filled before the assertion
        // reads it.
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java).getUserInfo()
            .blockingSubscribe(object : BaseArkObserver<UserInfo>(CompositeDisposable()) {
                override fun onSuccess(result: UserInfo?) {
                    seen.add("ok " + result?.nickName)
                }

                override fun onFailure(code: Int, msg: String) {
                    seen.add("fail $code")
                }
            })
        assertEquals(listOf("ok 林晓"), seen)
        val request = backend.state().last("GET", "app/v1/user/info")
        // The token is sent in the Authorization header with the "Bearer " prefix.
        assertEquals("Bearer " + ArkHttpConfig.TOKEN, request.header("Authorization"))
    }

    /** Rx stack: an HTTP 401 fails the call with 401 and asks the app to log in again. */
    @Test
    fun rxStackTurnsUnauthorizedIntoReLogin() {
        val seen = mutableListOf<Int>()
        // The token stays empty here, and the asserts expect this call to fail with 401.
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java).getUserInfo()
            .blockingSubscribe(object : BaseArkObserver<UserInfo>(CompositeDisposable()) {
                override fun onSuccess(result: UserInfo?) {}
                override fun onFailure(code: Int, msg: String) {
                    seen.add(code)
                }
            })
        assertEquals(listOf(401), seen)
        // Besides the failure code, the 401 must post exactly one re_login event.
        assertEquals(listOf("re_login"), events)
    }

    /** Legacy stack (NetWorkManager): the session cookie of a login is kept and sent back. */
    @Test
    fun legacyStackKeepsTheSessionCookie() {
        val api = NetWorkManager.getInstance().getService(NetworkCommonApi::class.java)
        val login = """{"loginType":2,"account":"13800000001","password":"Study1234"}"""
        // The login runs first so its session cookie is stored, and the following getUserInfo must
        // send that cookie back.
        api.login(login.toRequestBody("application/json".toMediaType())).blockingFirst()
        val user = api.getUserInfo().blockingFirst()
        assertEquals("林晓", user.data!!.nickName)
        val session = backend.state().last("GET", "app/v1/user/info").header("Cookie")
        // The cookie must be named SESSION and carry a value after the "=".
        assertTrue(session.startsWith("SESSION=") && session.length > "SESSION=".length)
    }

    /** Suspend stack (HttpManager + BaseRepository): data of a success, ApiException of a code, ERROR of a 401. */
    @Test
    fun suspendStackMapsSuccessAndErrorCodes() = runBlocking {
        val repository = BaseRepository()
        val api = CommonApiManager.api
        // requestResponse returns the envelope's data on success, which here is the app config
        // phone.
        assertEquals("400-000-0000", repository.requestResponse { api.getAppInit() }!!.appConfig.phone)

        val body = """{"type":99,"equipmentNo":"device-1"}""".toRequestBody("application/json".toMediaType())
        // The backend answers this body with code 404 and 版本不存在, which requestResponse throws as
        // an ApiException with that code and message.
        val failure = runCatching { repository.requestResponse { api.putAppVersionUpdateNum(body) } }.exceptionOrNull()
        assertEquals(404, (failure as ApiException).errCode)
        assertEquals("版本不存在", failure.errMsg)

        val unauthorized = runCatching { repository.requestResponse { api.getExamPreparationIntentionUserLabel() } }
        // An HTTP 401 from requestResponse maps through ExceptionHandler to ERROR.UNAUTHORIZED's
        // code, and it also posts re_login.
        assertEquals(ERROR.UNAUTHORIZED.code, ExceptionHandler.handleException(unauthorized.exceptionOrNull()!!).errCode)
        assertEquals(listOf("re_login"), events)
    }

    /** A host that a BaseUrl header names (the main screen's intercept report) is the stand-in too. */
    @Test
    fun theInterceptReportReachesTheStandIn() = runBlocking {
        // The FORBIDDEN code is sent as its string, "403", and the backend records it as the
        // httpStatus field of the POST body.
        com.qh.main.activity.main.MainRepository().postIntercept(ERROR.FORBIDDEN.code.toString())
        assertEquals("403", backend.state().last("POST", "app/v1/intercept").obj().get("httpStatus").asString)
    }
}
