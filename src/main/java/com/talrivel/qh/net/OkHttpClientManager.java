/*
 * Wraps one shared OkHttp 2 client behind static helpers for GET, JSON POST of an object, map,
 * string or array, multipart file upload, and one blocking GET. Each asynchronous helper builds
 * its request through builder, which sets the Cookie and User-Agent headers, and then hands it to
 * enqueue. enqueue reads the body on OkHttp's thread and turns it into a String or a Gson object
 * according to the callback's mType. It then posts either the result or the error to a Handler on
 * the main looper. mType is fixed once, when the ResultCallback subclass is constructed.
 */
package com.talrivel.qh.net;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;
import com.obdevik.network.cookie.CookieUtils;
import com.talrivel.qh.application.IxnoTixApplication;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The legacy HTTP client (OkHttp 2): asynchronous GET and JSON/file POST with the answer handed to a
 * {@link ResultCallback} on the main thread, as a String or parsed by Gson into the callback's type.
 * Cookies the server sets are kept in {@link #cookieManager}.
 */
public class OkHttpClientManager {

    /**
     * JSON is the content type of every postBody request; OCTET labels each uploaded file part.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType OCTET = MediaType.parse("application/octet-stream");

    /**
     * Created lazily by getInstance, which is synchronized so that two threads cannot each build a
     * separate client.
     */
    private static OkHttpClientManager instance;

    public final CookieManager cookieManager = new CookieManager(null, CookiePolicy.ACCEPT_ALL);
    private final OkHttpClient client = new OkHttpClient();
    private final Handler delivery = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    /**
     * The cookie manager becomes the client's cookie handler here. The 15 s connect and 30 s read
     * timeouts apply to every call, including getAsString.
     */
    private OkHttpClientManager() {
        client.setCookieHandler(cookieManager);
        client.setConnectTimeout(15, TimeUnit.SECONDS);
        client.setReadTimeout(30, TimeUnit.SECONDS);
    }

    public static synchronized OkHttpClientManager getInstance() {
        if (instance == null) {
            instance = new OkHttpClientManager();
        }
        return instance;
    }

    public static void getAsyn(String url, ResultCallback<?> callback) {
        getInstance().enqueue(getInstance().builder(url).get().build(), callback);
    }

    /**
     * Only this overload maps a null body to the empty object {}; the others build their text from
     * the body directly.
     */
    public static void postAsynJson(String url, ResultCallback<?> callback, JSONObject body) {
        postBody(url, callback, body == null ? "{}" : body.toString());
    }

    public static void postAsynJson(String url, ResultCallback<?> callback, Map<?, ?> body) {
        postBody(url, callback, new JSONObject(body).toString());
    }

    public static void postAsynJson(String url, ResultCallback<?> callback, String body) {
        postBody(url, callback, body);
    }

    public static void postAsynJsonArray(String url, ResultCallback<?> callback, JSONArray body) {
        postBody(url, callback, body.toString());
    }

    /** Uploads the files as one multipart form, each under the field name {@code fileKey}. */
    public static void postAsyn(String url, ResultCallback<?> callback, File[] files, String fileKey) {
        // Each file becomes its own form part under the same field name, carrying its file name
        // and octet-stream type, and all parts travel in one request.
        MultipartBuilder multipart = new MultipartBuilder().type(MultipartBuilder.FORM);
        for (File file : files) {
            multipart.addFormDataPart(fileKey, file.getName(), RequestBody.create(OCTET, file));
        }
        getInstance().enqueue(getInstance().builder(url).post(multipart.build()).build(), callback);
    }

    /** A blocking GET: the body as text (call it off the main thread). */
    public static String getAsString(String url) throws IOException {
        // execute blocks the calling thread. The body is returned whatever the status code, and an
        // IOException reaches the caller directly instead of a callback.
        Response response = getInstance().client.newCall(getInstance().builder(url).get().build()).execute();
        return response.body().string();
    }

    private static void postBody(String url, ResultCallback<?> callback, String json) {
        getInstance().enqueue(getInstance().builder(url).post(RequestBody.create(JSON, json)).build(), callback);
    }

    /** Each request carries the app's legacy session cookie and user agent, as the other HTTP stack does. */
    private Request.Builder builder(String url) {
        return new Request.Builder().url(url)
                .header("Cookie", CookieUtils.getCookie(IxnoTixApplication.context))
                .header("User-Agent", CookieUtils.getUserAgentInfo());
    }

    /**
     * Runs on OkHttp's background thread until delivery. A non-2xx response closes its body and
     * becomes an IOException, so it reaches onError like a network failure; a 404, for example,
     * gives the message HTTP 404. Gson parse errors are caught the same way, as is the exception
     * from reading mType of a null callback, which deliverError then drops.
     */
    private void enqueue(final Request request, final ResultCallback<?> callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request failed, IOException e) {
                deliverError(callback, failed, e);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    if (!response.isSuccessful()) {
                        response.body().close();
                        throw new IOException("HTTP " + response.code());
                    }
                    String body = response.body().string();
                    // String.class means the raw text. Any other type, such as List<User> from new
                    // ResultCallback<List<User>>(){}, goes through Gson.
                    Object result = callback.mType == String.class ? body : gson.fromJson(body, callback.mType);
                    deliverResult(callback, result);
                } catch (Exception e) {
                    deliverError(callback, request, e);
                }
            }
        });
    }

    /**
     * Posting to the main looper lets callbacks touch the UI. A null callback discards the outcome
     * without any notice.
     */
    private void deliverError(final ResultCallback<?> callback, final Request request, final Exception e) {
        delivery.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(request, e);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void deliverResult(final ResultCallback<?> callback, final Object result) {
        delivery.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    ((ResultCallback<Object>) callback).onResponse(result);
                }
            }
        });
    }

    /** The answer to one request; {@code T} is String for the raw body, else the type Gson parses it into. */
    public abstract static class ResultCallback<T> {
        final Type mType;

        /**
         * The type is read from the concrete subclass's generic superclass, so it is captured only
         * when that subclass states the argument, as in new ResultCallback<User>(){}. A raw
         * subclass has a plain Class as its superclass and falls back to String.class.
         * canonicalize turns the argument into Gson's own form of the type.
         */
        public ResultCallback() {
            Type superclass = getClass().getGenericSuperclass();
            mType = superclass instanceof ParameterizedType
                    ? $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0])
                    : String.class;
        }

        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);
    }
}
