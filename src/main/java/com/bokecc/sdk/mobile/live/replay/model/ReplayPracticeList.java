/*
 * Turns the practiceInfo array of a replay practice response into a list of ReplayPracticeInfo,
 * one per element and in array order. Each element's statistic, rank and base objects are wrapped
 * in their own types and attached to a fresh info object. Without the practiceInfo key the list
 * stays empty.
 */
package com.bokecc.sdk.mobile.live.replay.model;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.sdk.mobile.live.pojo.PracticeRankInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeStatisInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPracticeInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReplayPracticeList {
    public static ChangeQuickRedirect changeQuickRedirect;

    private List<ReplayPracticeInfo> practiceInfos = new ArrayList<>();

    public ReplayPracticeList(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("practiceInfo")) {
            // getJSONArray and getJSONObject throw JSONException out of the constructor when the
            // value is not an array or an element is not an object.
            JSONArray jsonArray = jsonObject.getJSONArray("practiceInfo");
            for (int i = 0; i < jsonArray.length(); i++) {
                ReplayPracticeInfo practiceInfo = new ReplayPracticeInfo();
                JSONObject json = jsonArray.getJSONObject(i);
                // optJSONObject yields null for a missing sub-object, and that null is passed
                // straight to the wrapper constructors.
                JSONObject statistic = json.optJSONObject("statistic");
                practiceInfo.setStatisInfo(new PracticeStatisInfo(statistic));
                JSONObject rank = json.optJSONObject("rank");
                practiceInfo.setRankInfo(new PracticeRankInfo(rank));
                JSONObject base = json.optJSONObject("base");
                practiceInfo.setReplayPracticeInfoBase(new ReplayPracticeInfo.ReplayPracticeInfoBase(base));
                practiceInfos.add(practiceInfo);
            }
        }
    }

    public List<ReplayPracticeInfo> getPracticeInfos() {
        return practiceInfos;
    }

    public void setPracticeInfos(List<ReplayPracticeInfo> practiceInfos) {
        this.practiceInfos = practiceInfos;
    }
}
