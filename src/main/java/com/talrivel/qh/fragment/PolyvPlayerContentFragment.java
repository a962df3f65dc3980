/*
 * Shows a list of trial videos and tells which entry comes before or after a given video. The list
 * arrives as a JSON array string under "listenVideoList", either in the arguments bundle (parsed
 * in onCreate) or in an Intent passed to notifyDataChanged. It is held in listenVideoJsa, which
 * both the adapter and the navigation methods read. onCreateView builds the RecyclerView and hands
 * the array to ListenVideoChildRcAdapter only when isListenTag is true. getTheNext and
 * getThePrevious find the current entry by matching its "content" through getCurVideoPosition,
 * then return the neighbour's content, name and videoType in a map.
 */
package com.talrivel.qh.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.orhanobut.logger.Logger;
import com.talrivel.qh.R;
import com.talrivel.qh.adapter.ListenVideoChildRcAdapter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PolyvPlayerContentFragment extends Fragment implements View.OnClickListener {

    private static PolyvPlayerContentFragment instance;
    private RecyclerView rc;
    private boolean isListenTag;
    JSONArray listenVideoJsa;
    Intent intent;
    private ListenVideoChildRcAdapter videoChildRcAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isListenTag = getArguments().getBoolean("isListenTag", false);
            try {
                // An empty or missing argument becomes "", which the JSONArray constructor rejects
                // with a JSONException. The catch logs it and listenVideoJsa stays null, so no
                // rows are shown.
                listenVideoJsa = new JSONArray(TextUtils.isEmpty(getArguments().getString("listenVideoList")) ? "" : getArguments().getString("listenVideoList"));
                Logger.e("json-试听列表7：" + listenVideoJsa.toString());

            } catch (JSONException e) {
                e.printStackTrace();
                Logger.e("json-试听列表：" + e.toString());
            }

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fg_polyv_player_content, null);
        initLayout(view);
        addOnClik();

        return view;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 初始化view控件
     */
    private void initLayout(View view) {
        // The first entry's "content" is taken as the selected video id so the adapter can mark
        // it. With no list the id stays empty.
        String curVideoId = "";
        if (listenVideoJsa != null && listenVideoJsa.length() > 0) {
            try {
                JSONObject optJSONObject = (JSONObject) listenVideoJsa.get(0);
                if (optJSONObject != null) {
                    curVideoId = optJSONObject.optString("content");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        rc = (RecyclerView) view.findViewById(R.id.rc_video);
        rc.setLayoutManager(new LinearLayoutManager(getActivity()));
        videoChildRcAdapter = new ListenVideoChildRcAdapter(getActivity());
        videoChildRcAdapter.setCurVideoId(curVideoId);
        rc.setAdapter(videoChildRcAdapter);
        // Passing null skips re-parsing and only pushes the array parsed in onCreate into the
        // adapter, so the adapter must be created before this call.
        notifyDataChanged(null);
    }


    /**
     * Replaces the list from an Intent carrying the same two keys as the arguments bundle; if
     * parsing fails, the previous array is kept. The adapter is updated only when isListenTag is
     * true and the array has entries, so an empty list leaves the old rows on screen.
     */
    public void notifyDataChanged(Intent intent) {
        if (intent != null) {
            isListenTag = intent.getBooleanExtra("isListenTag", false);
            try {
                listenVideoJsa = new JSONArray(intent.getStringExtra("listenVideoList"));
                Logger.e("json-试听列表7：" + listenVideoJsa.toString());

            } catch (JSONException e) {
                e.printStackTrace();
                Logger.e("json-试听列表：" + e.toString());
            }
        }
        if (isListenTag&& listenVideoJsa != null && listenVideoJsa.length() > 0) {
            Log.e("接到的试听列表转Jsa格式", listenVideoJsa.toString());
            if (videoChildRcAdapter != null) {
                videoChildRcAdapter.setData(listenVideoJsa);
            }
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // getView() is null before onCreateView and after the view is destroyed, so visibility is
        // changed only while a view exists. GONE makes a hidden page take no layout space.
        if (this.getView() != null) {
            View view = this.getView();
            int visible = menuVisible ? View.VISIBLE : View.GONE;
            view.setVisibility(visible);
            VdsAgent.onSetViewVisibility(view, visible);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        v.getId();
    }


    /**
     * The bundle should carry the "isListenTag" boolean and the "listenVideoList" JSON string that
     * onCreate reads.
     */
    public static PolyvPlayerContentFragment newInstance(Bundle bundle) {
        PolyvPlayerContentFragment f = new PolyvPlayerContentFragment();
        f.setArguments(bundle);
        return f;
    }


    /**
     * Holds the last map built by getTheNext or getThePrevious. Each successful call replaces it
     * with a new HashMap and returns that same object.
     */
    Map<String, String> map;

    /**
     * 获取下一集
     *
     * @param videoId
     */
    public Map<String, String> getTheNext(String videoId) {
        if (TextUtils.isEmpty(videoId))
            return null;
        // Example: with three entries and videoId matching index 1, position is 1, the check 1 >=
        // 2 fails and entry 2 is returned. Matching index 2 gives 2 >= 2 and null. A position of
        // -1 from an empty list also returns null.
        int position = getCurVideoPosition(videoId);
        if (listenVideoJsa == null || position >= listenVideoJsa.length() - 1 || position < 0)
            return null;
        try {
            JSONObject object = listenVideoJsa.getJSONObject(position + 1);
            String name = object.getString("name");
            String videoType = object.getString("videoType");
            String content = object.getString("content");
            map = new HashMap<>();
            // The map keys are videoid, name and type, filled from the entry's content, name and
            // videoType.
            map.put("videoid", TextUtils.isEmpty(content) ? "" : content);
            map.put("name", TextUtils.isEmpty(name) ? "" : name);
            map.put("type", TextUtils.isEmpty(videoType) ? "" : videoType);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        // If the entry lacks a key, this returns null.
        return map;
    }

    /**
     * 获取上一集
     *
     * @param videoId
     */
    public Map<String, String> getThePrevious(String videoId) {
        if (TextUtils.isEmpty(videoId))
            return null;
        int position = getCurVideoPosition(videoId);
        // A position of 0 (first entry) or -1 (empty list) has no previous entry, so null is
        // returned. For example, index 2 of three returns entry 1.
        if (position <= 0 || listenVideoJsa == null)
            return null;
        try {
            JSONObject object = listenVideoJsa.getJSONObject(position - 1);
            String name = object.getString("name");
            String videoType = object.getString("videoType");
            String content = object.getString("content");
            map = new HashMap<>();
            map.put("videoid", TextUtils.isEmpty(content) ? "" : content);
            map.put("name", TextUtils.isEmpty(name) ? "" : name);
            map.put("type", TextUtils.isEmpty(videoType) ? "" : videoType);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return map;
    }

    /**
     * 得到当前集的位置
     *
     * @param videoId
     * @return
     */
    public int getCurVideoPosition(String videoId) {
        // Returns -1 for a missing or empty list. Otherwise it returns the index of the last entry
        // whose "content" equals videoId, or 0 when none matches. An entry lacking name, videoType
        // or content throws inside the loop, is logged and skipped, so it never matches.
        int position = 0;
        if (listenVideoJsa == null || listenVideoJsa.length() == 0)
            return -1;
        for (int i = 0; i < listenVideoJsa.length(); i++) {
            try {
                JSONObject jsonObject = listenVideoJsa.getJSONObject(i);
                String name = jsonObject.getString("name");
                String videoType = jsonObject.getString("videoType");
                String content = jsonObject.getString("content");
                if (!TextUtils.isEmpty(videoId) && videoId.equals(content)) {
                    position = i;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return position;
    }

    /**
     * Before onCreateView the adapter is null and the call does nothing. Afterwards the whole list
     * is redrawn so the mark moves to the new video.
     */
    public void setCurVideoId(String videoId) {
        if (videoChildRcAdapter != null) {
            videoChildRcAdapter.setCurVideoId(videoId);
            videoChildRcAdapter.notifyDataSetChanged();
        }

    }

    private void addOnClik() {

    }


    /**
     * This and the following lifecycle overrides only forward the event to VdsAgent after the
     * framework call.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
