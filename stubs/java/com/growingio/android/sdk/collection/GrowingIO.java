// Stand-in for the GrowingIO 2.x analytics SDK: no collector here, so events are dropped; it keeps the
// user id and people variables it is given and a visitor id of its own.
package com.growingio.android.sdk.collection;

import android.app.Application;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class GrowingIO {
    private static final GrowingIO INSTANCE = new GrowingIO();
    private static Configuration configuration;

    private final String visitUserId = UUID.randomUUID().toString();
    private final Map<String, String> peopleVariables = new HashMap<>();
    private String userId;

    public static GrowingIO startWithConfiguration(Application application, Configuration config) {
        configuration = config;
        return INSTANCE;
    }

    public static GrowingIO getInstance() {
        return INSTANCE;
    }

    public String getVisitUserId() {
        return visitUserId;
    }

    public GrowingIO setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public GrowingIO clearUserId() {
        userId = null;
        return this;
    }

    public GrowingIO setPeopleVariable(String key, String value) {
        peopleVariables.put(key, value);
        return this;
    }

    public void track(String eventName, JSONObject variables) {
    }

    public void trackFragment(Object activity, Object fragment) {
    }
}
