/*
 * Holds one process-wide Retrofit instance backed by an OkHttp client, and hands out cached API
 * proxies built from it. init stores the context, base URL, cookie, token and user agent in static
 * config. The first getInstance call then builds the client and Retrofit once, reading those
 * values at that moment. Later setter calls only update the static config, so the base URL that
 * the already-built Retrofit copied does not change.
 */
package com.obdevik.network;

import android.content.Context;

import com.obdevik.network.Interceptor.ArkRequestHeaderInterceptor;
import com.obdevik.network.Interceptor.CacheInterceptor;
import com.obdevik.network.Interceptor.RetryInterceptor;
import com.obdevik.network.config.ArkHttpConfig;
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

public class ArkNetWorkManager {

    private Retrofit mRetrofit;
    private OkHttpClient mOkHttpClient;
    private static Context applicationContext;
    /**
     * Maps each API interface to its Retrofit proxy through soft references, so the JVM may drop
     * proxies under memory pressure and getService simply builds them again.
     */
    private ConcurrentHashMap<Class, SoftReference<Object>> cachedApis = new ConcurrentHashMap<>();


    /**
     * Lazy holder: the JVM initialises this class, and so runs the constructor, only on the first
     * getInstance call, and does so once even across threads.
     */
    private static class NetWorkManagerHolder {
        private static ArkNetWorkManager INSTANCE = new ArkNetWorkManager();
    }

    /**
     * The client must exist first, because initRetrofit passes mOkHttpClient to the Retrofit
     * builder.
     */
    private ArkNetWorkManager() {
        initOkHttpClient();
        initRetrofit();
    }

    /**
     * 获取ArkNetWorkManager实例
     */
    public static ArkNetWorkManager getInstance() {
        return NetWorkManagerHolder.INSTANCE;
    }

    /**
     * Must run before the first getInstance call; a base URL set here after that does not reach
     * the Retrofit already built from ArkHttpConfig.getBASE_URL().
     */
    public static void init(final Context context,
                            final String baseUrl,
                            final String cookie,
                            final String token,
                            final String userAgentInfo) {
        applicationContext = context;
        ArkHttpConfig.setBASE_URL(baseUrl);
        HttpConfig.setCOOKIE(cookie);
        HttpConfig.setTOKEN(token);
        HttpConfig.setUSER_AGENT_INFO(userAgentInfo);
    }

    private void initRetrofit() {
        mRetrofit = new Retrofit.Builder()
                .baseUrl(ArkHttpConfig.getBASE_URL())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(mOkHttpClient)
                .build();
    }

    private void initOkHttpClient() {
        if (mOkHttpClient == null) {
            //指定缓存路径,缓存大小100Mb
            Cache cache = new Cache(new File(HttpConfig.getDIR_CACHE_FILE(), "HttpCache"),
                    1024 * 1024 * 100);

            //Log拦截器
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            // BASIC logs only request and response lines, without headers or bodies.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

            // Interceptors run in the order added.
            mOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .addInterceptor(new ArkRequestHeaderInterceptor())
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
        // A live cached proxy is returned as is. A missing entry and a cleared soft reference both
        // fall through to creating a new proxy, which replaces the stale entry. Two threads that
        // miss at once may each create one; the later put wins and either proxy works.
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
     * Null until init has run.
     */
    public static Context getAppContext() {
        return applicationContext;

    }

    public static void setBaseUrl(String baseUrl) {
        HttpConfig.setBASE_URL(baseUrl);
    }


    public static void setCookie(String cookie) {
        HttpConfig.setCOOKIE(cookie);
    }

    public static void setToken(String token) {
        HttpConfig.setTOKEN(token);
    }

    public static void setUserAgentInfo(String userAgentInfo) {
        HttpConfig.setUSER_AGENT_INFO(userAgentInfo);
    }

}
