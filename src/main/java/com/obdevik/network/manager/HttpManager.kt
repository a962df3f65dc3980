/*
 * Builds one Retrofit instance on first use of this object, backed by an OkHttp client, and hands
 * out service proxies from it. Each request passes through the interceptors in the order they were
 * added: a connectivity check that fails fast, then the base URL, common header and logging
 * interceptors. Gson turns JSON bodies into objects, and calls may return RxJava2 types.
 */
package com.obdevik.network.manager

import com.blankj.utilcode.util.NetworkUtils
import com.obdevik.network.Interceptor.ArkRequestHeaderInterceptor
import com.obdevik.network.Interceptor.BaseUrlInterceptor
import com.obdevik.network.Interceptor.CustomLogInterceptor
import com.obdevik.network.config.ArkHttpConfig
import com.obdevik.network.error.ERROR
import com.obdevik.network.error.NoNetWorkException
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Manager to create API Service
 */
object HttpManager {

    /**
     * retrofit
     */
    private val mRetrofit: Retrofit

    /**
     * The init block runs once, on first access of HttpManager, so every service from create
     * shares the same Retrofit and OkHttp client.
     */
    init {
        mRetrofit = Retrofit.Builder()
                .baseUrl(ArkHttpConfig.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()) //json->bean
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) //RxJava2 adapter
                .client(initOkHttpClient())
                .build()
    }

    /**
     * Create API Service
     * @param apiService Class<T>
     * @return T
     */
    fun <T> create(apiService: Class<T>): T {
        // Retrofit generates a proxy that implements the given interface, so apiService must be an
        // interface type.
        return mRetrofit.create(apiService)
    }

    /**
     * Create okhttp
     */
    private fun initOkHttpClient(): OkHttpClient {
        // Reads may wait up to 120 s, while connect and write give up after 30 s.
        // retryOnConnectionFailure lets OkHttp retry some failed connections.
        val builder = OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(120L, TimeUnit.SECONDS)

        //没有网络时直接抛出异常
        builder.addInterceptor { chain ->
            if (!NetworkUtils.isConnected()) {
                // Throwing here ends the call before any later interceptor runs or a connection is
                // opened.
                throw NoNetWorkException(ERROR.NETWORD_ERROR)
            }
            chain.proceed(chain.request())
        }
        //添加BaseUrl拦截器
        builder.addInterceptor(BaseUrlInterceptor())
        //添加统一公共请求头拦截器
        builder.addInterceptor(ArkRequestHeaderInterceptor())
        //添加自定义log拦截器
        builder.addInterceptor(CustomLogInterceptor())

        // All four are application interceptors, and each runs once per call in the order added.
        return builder.build()
    }

}
