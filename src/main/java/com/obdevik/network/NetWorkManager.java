/*
 * Uses the same singleton pattern as ArkNetWorkManager, but is configured through HttpConfig and
 * installs the HTTP cache and HeaderInterceptor on the client. init records the context and config
 * in statics. The first getInstance call builds the OkHttp client and Retrofit once from them, so
 * init must come first. getService hands out Retrofit proxies for API interfaces, kept in a
 * soft-reference map so they are rebuilt after the garbage collector reclaims them.
 */
package com.obdevik.network;

import android.content.Context;

import com.obdevik.network.Interceptor.CacheInterceptor;
import com.obdevik.network.Interceptor.HeaderInterceptor;
import com.obdevik.network.Interceptor.RetryInterceptor;
import com.obdevik.network.config.HttpConfig;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetWorkManager {

    private Retrofit mRetrofit;
    private OkHttpClient mOkHttpClient;
    private static Context applicationContext;
    /**
     * Keyed by interface class; a value whose referent was cleared counts as absent.
     */
    private ConcurrentHashMap<Class, SoftReference<Object>> cachedApis = new ConcurrentHashMap<>();


    /**
     * The JVM initialises this holder once, thread-safely, on the first getInstance call only.
     */
    private static class NetWorkManagerHolder {
        private static NetWorkManager INSTANCE = new NetWorkManager();
    }

    /**
     * OkHttp first, because initRetrofit passes mOkHttpClient to Retrofit.
     */
    private NetWorkManager() {
        initOkHttpClient();
        initRetrofit();
    }

    /**
     * 获取NetWorkManager实例
     */
    public static NetWorkManager getInstance() {
        return NetWorkManagerHolder.INSTANCE;
    }

    /**
     * Setting the base URL here after getInstance has been called does not change the Retrofit
     * already built.
     */
    public static void init(final Context context,
                            final String baseUrl,
                            final String cookie,
                            final String token,
                            final String userAgentInfo) {
        applicationContext = context;
        HttpConfig.setBASE_URL(baseUrl);
        HttpConfig.setCOOKIE(cookie);
        HttpConfig.setTOKEN(token);
        HttpConfig.setUSER_AGENT_INFO(userAgentInfo);
    }

    private void initRetrofit() {
        mRetrofit = new Retrofit.Builder()
                .baseUrl(HttpConfig.getBASE_URL())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(mOkHttpClient)
                .build();
    }

    private void initOkHttpClient() {
        // The cache holds up to 100 MiB (1024 * 1024 * 100 = 104857600 bytes) of responses;
        // CacheInterceptor's offline only-if-cached requests are served from it.
        if (mOkHttpClient == null) {
            //指定缓存路径,缓存大小100Mb
           Cache cache = new Cache(new File(HttpConfig.getDIR_CACHE_FILE(), "HttpCache"),
                   1024 * 1024 * 100);

            //Log拦截器
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            // BASIC logs only request and response lines, without headers or bodies.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

            // HeaderInterceptor goes first. It captures applicationContext now.
            mOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .cache(cache)
                    .addInterceptor(new HeaderInterceptor(applicationContext))
                    .addInterceptor(loggingInterceptor)
                    .addInterceptor(new CacheInterceptor())
                    .addInterceptor(new RetryInterceptor())
                    .build();
        }

    }

    /**
     * 获取请求接口
     */
    public <T> T getService(Class<T> cls) {
        // A missing entry and a cleared soft reference both fall through to mRetrofit.create,
        // whose result replaces the entry.
        SoftReference<Object> cachedApi = cachedApis.get(cls);
        Object cachedInstance = cachedApi != null ? cachedApi.get() : null;
        if (cachedInstance != null) {
            return (T) cachedInstance;
        }

        Object createdApi = mRetrofit.create(cls);
        cachedApis.put(cls, new SoftReference<>(createdApi));
        return (T) createdApi;
    }

    /**
     * Null until init has run; CacheInterceptor reads it on every request.
     */
    public static Context getAppContext() {
        return applicationContext;

    }

    public static void setBaseUrl(String baseUrl){
        HttpConfig.setBASE_URL(baseUrl);
    }


    public static void setCookie(String cookie){
        HttpConfig.setCOOKIE(cookie);
    }

    public static void setToken(String token){
        HttpConfig.setTOKEN(token);
    }

    public static void setUserAgentInfo(String userAgentInfo){
        HttpConfig.setUSER_AGENT_INFO(userAgentInfo);
    }

}
