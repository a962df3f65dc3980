/*
 * Shows a course's chapter list and gathers the videos under every catalog entry. setValue clears
 * the collected arrays and posts a catalog query built from a course id. Each hit of the response
 * fires its own child-video request, whose subVideo items are appended to videoJsa, and
 * getCatalogPid then splits the same hits into chapters (pid "-1"), which are shown in the list,
 * and sections. The chapter and section arrays, and on item click the video array, are handed to
 * AllCatalogListBean before CourseCatalogExpandableActivity is started. onCreateView has to run
 * before a catalog response comes back, because the adapter is created there.
 */
package com.talrivel.qh.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.okhttp.Request;
import com.talrivel.qh.R;
import com.talrivel.qh.activity.coursecatalog.CourseCatalogExpandableActivity;
import com.talrivel.qh.adapter.CourseCatalogFmRcAdapter;
import com.talrivel.qh.api.APIParms;
import com.talrivel.qh.bean.AllCatalogListBean;
import com.talrivel.qh.listener.OnItemClickListener;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseDetailsTabMenuFragment extends Fragment implements View.OnClickListener {

    /**
     * Filled by CourseDetailsTabMenuFragment$$ViewBinder during onCreateView and set back to null
     * by ButterKnife.unbind in onDestroyView.
     */
    @Bind(R.id.rc_chapter)
    RecyclerView rc_chapter;
    /**
     * Created in initLayout; getCatalogPid calls setData on it, so it must exist before a catalog
     * response is parsed.
     */
    private CourseCatalogFmRcAdapter catalogFmRcAdapter;
    private View view;
    String getCourseId = "";
    /**
     * Sent as the openCourse extra on item click; it stays empty unless setOpenCourse was called
     * first.
     */
    String openCourseMeun = "";
    String catalog_id = "";
    /**
     * Both arrays are cleared by setValue and otherwise only ever appended to in this class.
     */
    JSONArray catalogIdAllArray = new JSONArray();//catalog_id全部数组
    JSONArray videoJsa = new JSONArray();//综合,全部的视频数组
    /**
     * Overwritten on each pass of the catalog loop, so after a response these hold the last hit's
     * id and name.
     */
    String catalogId = "";
    String catalogName = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fg_course_details_tab_menu, null);
        ButterKnife.bind(this, view);
        initLayout();
        return view;
    }

    public void setValue(String type_catalog_invite) {//获取activity传过来的目录id
        Log.e("---->>目录的id", type_catalog_invite);
        // Fresh arrays are made before the new request, so entries gathered for an earlier
        // setValue are not carried into the new lists.
        catalogIdAllArray = new JSONArray();
        videoJsa = new JSONArray();
        // If catalogJson returns "", the JSONObject constructor in getCatalog throws, the trace is
        // printed and no request is sent.
        getCatalog(catalogJson(type_catalog_invite));

    }

    public void setOpenCourse(final String openCourse) {//获取activity传过来的openCourse
        Log.e("---->>目录的openCourse", openCourse);
        openCourseMeun = openCourse;
    }

    private void initLayout() {
        rc_chapter.setLayoutManager(new LinearLayoutManager(getActivity()));
        catalogFmRcAdapter = new CourseCatalogFmRcAdapter(getActivity());
        rc_chapter.setAdapter(catalogFmRcAdapter);
        addOnClick();
    }

    private void addOnClick() {
        catalogFmRcAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The click position is not used: every item publishes the whole videoJsa to the
                // shared bean and opens the same activity. Video responses arrive one by one, so
                // the array holds only those received before the click.
                AllCatalogListBean.getInstents().setVideoJsa(videoJsa);
                Intent intent = new Intent(getActivity(), CourseCatalogExpandableActivity.class);
                intent.putExtra("openCourse", openCourseMeun);
                intent.putExtra("intoTab", "videoMenu");
                getActivity().startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    /*
    根据课程id，获取目录json
     */
    private String catalogJson(String type_catalog_invite) {

        Log.e("---->>catalogJson", type_catalog_invite);
        // The course id is substituted into the APIParms template; parsing and re-serialising
        // checks that the result is valid JSON, and any JSONException turns the result into ""
        // instead.
        String parms = String.format(APIParms.course_details_catalog, type_catalog_invite);
        try {
            JSONObject jo = new JSONObject(parms);
            parms = jo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            parms = "";
        }

        return parms;
    }

    /*
    请求服务器，获取章节信息目录
     */
    private void getCatalog(String param) {
        try {
            JSONObject jo = new JSONObject(param);
            // postAsynJson returns at once; onError or onResponse runs later with the server's
            // reply.
            OkHttpClientManager.postAsynJson(HTTPInterface.COURSE_DETAILS_Catalog, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    ToastUtils.showMsg(getActivity(), "！请检查网络是否正常");
                    Log.e("=============>>>>>", "onError");
                }

                @Override
                public void onResponse(String result) {
                    Log.e("=== 【详情章节目录】 >>", result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject hitsOJ = jsonObject.getJSONObject("hits");
                        Log.e("===== hitsOJ>>>>>", "" + hitsOJ);
                        final JSONArray catalogAllJsa = hitsOJ.getJSONArray("hits");
                        Log.e("===== 章节目录全部数组>>>", "" + catalogAllJsa);
                        // Example: a response with 3 hits adds 3 ids to catalogIdAllArray and
                        // starts 3 separate child-video requests, which may finish in any order.
                        for (int i = 0; i < catalogAllJsa.length(); i++) {
                            JSONObject jo = (JSONObject) catalogAllJsa.get(i);
                            catalogId = jo.getJSONObject("_source").getString("type_catalog_id");
                            catalogName = jo.getJSONObject("_source").getString("type_catalog_name");
                            Log.e("循环全部数组的catalogId ", "catalogName" + catalogName + "&" + catalogId);
                            catalogIdAllArray.put(catalogId);
                            Log.e("catalogIdAllArray长度 ", "" + catalogIdAllArray.length());
                            getCatalogChildVideo(catalogChildVideoJson(catalogId));
                        }
                        // Reached only after the loop has gone through every hit without an
                        // exception; it reads the same parsed response again.
                        getCatalogPid(jsonObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showMsg(getActivity(), "！获取章节目录失败");
                    }

                }
            }, jo);
            Log.e("== 【详情章节目录】param>>>", "" + jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Chapters are entries whose _source.type_catalog_pid is the string "-1"; all others are
     * sections. Both setters are called inside the loop with the growing array, so the last call
     * leaves the full lists. Example: pids -1, 7, -1 give 2 chapters in the adapter and 1 section.
     * With no chapters, setData and setCatalogJsa are never called and the list keeps its old
     * data.
     */
    public void getCatalogPid(JSONObject jsonObject) {
        JSONArray catalogPidArray = new JSONArray();
        JSONArray sectionJsaArray = new JSONArray();
        try {
            JSONArray hits = jsonObject.getJSONObject("hits").getJSONArray("hits");
            for (int i = 0; i < hits.length(); i++) {
                JSONObject jo = (JSONObject) hits.get(i);
                String type_catalog_pid = jo.getJSONObject("_source").getString("type_catalog_pid");
                if ("-1".equals(type_catalog_pid)) {
                    catalogPidArray.put(jo);
                    Log.e("pid == -1的数组 ==", "" + catalogPidArray);
                    AllCatalogListBean.getInstents().setCatalogJsa(catalogPidArray);
                    catalogFmRcAdapter.setData(catalogPidArray);
                } else {
                    sectionJsaArray.put(jo);
                    AllCatalogListBean.getInstents().setSectionJsa(sectionJsaArray);
                    Log.e("节 ==", "" + sectionJsaArray);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /*
    根据目录id，获取子视频json
     */
    private String catalogChildVideoJson(String catalog_id) {
        String parms = "";
        try {
            // Same pattern as catalogJson, with the catalog id put into the
            // APIParms.catalog_subvideo template; invalid JSON yields "".
            parms = String.format(APIParms.catalog_subvideo, catalog_id);
            JSONObject jo = new JSONObject(parms);
            parms = jo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            parms = "";
        }

        return parms;
    }


    /*
    请求服务器，获取章节信息视频和电子讲义
     */
    private void getCatalogChildVideo(String param) {
        try {
            JSONObject jo = new JSONObject(param);
            OkHttpClientManager.postAsynJson(HTTPInterface.CatalogSubVideoEVersion, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    ToastUtils.showMsg(getActivity(), "！请检查网络是否正常");
                    Log.e("=============>>>>>", "onError");
                }

                @Override
                public void onResponse(String result) {
                    Log.e("=== 【查询视频和电子讲义】 >>", result);
                    try {
                        JSONObject jo = new JSONObject(result);
                        JSONObject hitsOJ = jo.getJSONObject("hits");
                        JSONArray catalogVideoJsa = hitsOJ.getJSONArray("hits");
                        Log.e("===== 视频电子讲义全部数组>>>", "" + catalogVideoJsa);
                        // Only hits whose cms_content_type_datatype is "subVideo" are kept, and
                        // the whole hit object is appended, not just its _source. Any exception
                        // ends the loop with no log or toast, keeping the items added before it.
                        for (int i = 0; i < catalogVideoJsa.length(); i++) {
                            JSONObject jo1 = (JSONObject) catalogVideoJsa.get(i);
                            String type_datatype = jo1.getJSONObject("_source").getString("cms_content_type_datatype");
                            if ("subVideo".equals(type_datatype)) {
                                videoJsa.put(catalogVideoJsa.get(i));
                                Log.e("筛选视频==", "" + videoJsa.toString());
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }, jo);
            Log.e("== 【查询视频和电子讲义】param>>>", "" + jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setMenuVisibility(boolean menuVisibile) {
        super.setMenuVisibility(menuVisibile);
        // getView is null before onCreateView and after the view is destroyed; otherwise the whole
        // root view is shown, or removed from layout with View.GONE, along with the menu
        // visibility.
        if (getView() != null) {
            getView().setVisibility(menuVisibile ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * Created on the first getInstance call; nothing in this class resets it, so later calls
     * return that same object.
     */
    public static CourseDetailsTabMenuFragment instance;

    public static CourseDetailsTabMenuFragment getInstance() {
        if (instance == null) {
            instance = new CourseDetailsTabMenuFragment();
        }
        return instance;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets rc_chapter to null through the ViewBinder.
        ButterKnife.unbind(this);
    }
}
