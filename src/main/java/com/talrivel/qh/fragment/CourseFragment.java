/*
 * Shows a pageable, filterable course list under a three-tab drop-down menu for subject, teacher
 * and sort. Each menu click updates one of four string fragments (subjectParams, teacherParams,
 * costParams, integratedParams). requestCourseList then posts allSubjectJson, which splices those
 * fragments into a query template, and paging is reset unless the request is a load-more. The
 * subject tab is a two-level catalog filled by chained asynchronous requests, and choosing a child
 * fetches its sub-catalog so the filter covers every level. initView must run first: it registers
 * with EventBus, binds the views and builds the menus before any request touches them.
 */
package com.talrivel.qh.fragment;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.okhttp.Request;
import com.talrivel.qh.R;
import com.talrivel.qh.activity.SearchActivity;
import com.talrivel.qh.adapter.CompreMeunRcAdapter;
import com.talrivel.qh.adapter.CourseFmRcAdapter;
import com.talrivel.qh.adapter.CourseSubjectMeunChildRcAdapter;
import com.talrivel.qh.adapter.CourseSubjectMeunRcAdapter;
import com.talrivel.qh.adapter.TeacherNameMeunRcAdapter;
import com.talrivel.qh.api.APIParms;
import com.talrivel.qh.base.BaseFragment;
import com.talrivel.qh.bean.LoginEB;
import com.talrivel.qh.bean.OutLoginEB;
import com.talrivel.qh.bean.SubjectChildListBean;
import com.talrivel.qh.listener.OnItemClickListener;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.utils.NetPageUtils;
import com.talrivel.qh.utils.NomalRefreshUtil;
import com.yyydjk.library.DropDownMenu;
import com.zw.yzk.refresh.library.PullToRefreshLayout;
import com.zw.yzk.refresh.library.State;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;
    @Bind(R.id.open_message)
    ImageView open_message;

    private CourseSubjectMeunRcAdapter subjectMeunRcAdapter;
    private CourseSubjectMeunChildRcAdapter subjectMeunChildRcAdapter;
    private TeacherNameMeunRcAdapter nameMeunRcAdapter;
    private CompreMeunRcAdapter compreMeunRcAdapter;
    /**
     * popupViews must stay in the same order as headers, since setDropDownMenu pairs each tab
     * title with the view at the same index.
     */
    private List<View> popupViews = new ArrayList<>();
    private String[] headers = {"科目", "老师", "综合排序"};
    /**
     * Entry order must match the position branches in the sort menu's click listener: 0 default, 1
     * sales, 2 free, 3 paid, 4 price descending, 5 price ascending.
     */
    private String[] compreRank = {"全部", "销量排序", "免费", "收费", "价格从高到底", "价格从低到高"};
    /**
     * Top-level catalog list with the all-subjects header prepended; it reaches the first-level
     * adapter only once setMap reports that every child request has answered.
     */
    private JSONArray subjectMeunRc_jsa;

    private CourseFmRcAdapter courseAdapter;
    private LinearLayoutManager layoutManager;
    private PullToRefreshLayout refreshLayout;
    private RecyclerView rcCourse;
    private static CourseFragment instance;
    private String homeIntentSubjectName = "";
    /**
     * Query fragments spliced into the course query by allSubjectJson; an empty string drops that
     * filter. The subject and teacher fragments end with a comma, and the cost fragment begins
     * with one.
     */
    private String subjectParams = "";
    private String teacherParams = "";
    private String costParams = "";
    /**
     * Default ordering is type_product_sort descending, then type_product_createdAt descending;
     * most filter changes reset the sort to this value.
     */
    private String integratedParams = getSortParams("type_product_sort", "desc");
    boolean isLoading;
    private NomalRefreshUtil refreshUtil;
    /**
     * Holds the paging state used by requestCourseList; setValue and setMoreValue replace it with
     * a fresh instance.
     */
    NetPageUtils netUtil;

    /**
     * Latest responses from the catalog requests; subjectChildJsa is overwritten by whichever
     * child request answers last.
     */
    JSONArray subjectMainJsa = new JSONArray();//一级列表
    JSONArray subjectChildJsa = new JSONArray();//二级列表
    JSONArray subjectThirdJsa = new JSONArray();//三级列表
    JSONArray courseListJsa = new JSONArray();//课程列表
    /**
     * Last picked first- and second-level catalog ids; subjectMain_id is read again when the
     * second-level all entry is chosen.
     */
    String subjectMain_id, subjectMain_name, subjectChild_id, subjectChild_name,
            subjectThird_id, subjectThird_name, courseListId, courseListName;
    private boolean isRefresh = false;
    private Handler handler = new Handler();
    List<String> ids = new ArrayList<>();

    @Override
    protected View initView() {
        View view = View.inflate(getContext(), R.layout.fg_main_course, null);
        // 注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            // Guarded because EventBus rejects registering the same subscriber twice.
            EventBus.getDefault().register(this);
        }
        // Binding must come before initLayout, which uses dropDownMenu and open_message.
        ButterKnife.bind(this, view);
        initLayout();
        return view;
    }

    private void initLayout() {
        // netUtil is created before the first course request, which resets and reads its paging
        // state. initDropMeun runs before that request because its callback uses refreshLayout and
        // courseAdapter.
        netUtil = new NetPageUtils();
        initDropMeun();
        requestCourseList(allSubjectJson(), false);
        // The subject and teacher menus load alongside the course list; their adapters fill in
        // whenever the responses arrive.
        subjectMainList();
        getTeacherMeunList();
        addOnClik();
    }

    /**
     * Both subscribers only log; LoginEB and OutLoginEB posts leave the list and filters
     * unchanged.
     */
    @Subscribe
    public void onEventMainThread(LoginEB exitLogin) {
        Log.e("--->>", "Go-into_退出登录EventBus");
    }

    @Subscribe
    public void onEventMainThread(OutLoginEB exitLogin) {
        Log.e("--->>", "Go-into_退出登录EventBus");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 注销事件
        EventBus.getDefault().unregister(this);
        // Cleared only when it is this fragment, so a newer instance handed out by getInstance is
        // not dropped.
        if (instance == this) {
            instance = null;
        }
    }

    private void initRefreshView() {
        //网络请求加载刷新框架
        refreshUtil = new NomalRefreshUtil();
        refreshUtil.builderRefresh(getActivity(), refreshLayout);
        // A pull-down reloads page one and a pull-up appends the next page; each waits 2000 ms on
        // a new Handler before sending the request.
        refreshUtil.setOnRefreshListener(new NomalRefreshUtil.onRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestCourseList(allSubjectJson(), false);
                    }
                }, 2000);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestCourseList(allSubjectJson(), true);
                    }
                }, 2000);
            }
        });
    }

    /**
     * Builds the three popup views (the two-list subject panel, the teacher list and the sort
     * list). It wires their clicks to update the filter fragments and installs the course list
     * below the menu.
     */
    private void initDropMeun() {
        View filterview = LayoutInflater.from(getActivity()).inflate(R.layout.fg_course_headview_filter, null);
        RecyclerView rc_main = (RecyclerView) filterview.findViewById(R.id.rc_filtersubject_main);
        RecyclerView rc_child = (RecyclerView) filterview.findViewById(R.id.rc_filtersubject_child);
        rc_main.setLayoutManager(new LinearLayoutManager(getActivity()));
        rc_child.setLayoutManager(new LinearLayoutManager(getActivity()));
        subjectMeunRcAdapter = new CourseSubjectMeunRcAdapter(getActivity());
        subjectMeunChildRcAdapter = new CourseSubjectMeunChildRcAdapter(getActivity());
        rc_main.setAdapter(subjectMeunRcAdapter);
        rc_child.setAdapter(subjectMeunChildRcAdapter);

        RecyclerView rc_teacher = new RecyclerView(getActivity());
        rc_teacher.setLayoutManager(new LinearLayoutManager(getActivity()));
        nameMeunRcAdapter = new TeacherNameMeunRcAdapter(getActivity());
        rc_teacher.setAdapter(nameMeunRcAdapter);

        ListView compreView = new ListView(getActivity());
        compreMeunRcAdapter = new CompreMeunRcAdapter(getActivity(), Arrays.asList(compreRank));
        Log.e("---rrays.asLis)==", "" + Arrays.asList(compreRank).size());
        compreView.setDividerHeight(0);
        compreView.setAdapter(compreMeunRcAdapter);

        //init popupViews
        popupViews.add(filterview);
        // Added in the same order as headers (subject, teacher, sort) because setDropDownMenu
        // matches tabs to views by index.
        popupViews.add(rc_teacher);
        popupViews.add(compreView);

        subjectMeunRcAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                subjectMeunRcAdapter.setCheckItem(position);
                // Position 0 is the all-subjects header, so the child panel shows the combined
                // children gathered by subjectMainList. Otherwise the header-prefixed list is
                // rebuilt so that position maps to subjectMainJsa[position - 1], e.g. position 3
                // reads the third loaded item, and that item's children are requested.
                if (position == 0) {
                    subjectMeunChildRcAdapter.setData(SubjectChildListBean.getInstents().mSubjectChildList);
                } else {
                    try {
                        JSONObject head_jo = new JSONObject();
                        JSONObject source_jo = new JSONObject();
                        source_jo.put("type_catalog_name", "全部科目");
                        source_jo.put("type_catalog_id", "");
                        head_jo.put("_source", source_jo);
                        JSONArray jsa = new JSONArray();
                        for (int i = 0; i < subjectMainJsa.length() + 1; i++) {
                            if (i == 0) {
                                jsa.put(head_jo);
                            } else {
                                JSONObject jo = (JSONObject) subjectMainJsa.get(i - 1);
                                jsa.put(jo);
                            }
                        }
                        JSONObject jsonObject = jsa.getJSONObject(position).getJSONObject("_source");
                        subjectMain_id = jsonObject.getString("type_catalog_id");
                        subjectMain_name = jsonObject.getString("type_catalog_name");
                        Log.e("点击一级列表非0", "还没点二级列表");
                        Log.e("subjectMain_id-->", subjectMain_id + "&subjectMain_name" + subjectMain_name);
                        // Only fills the second-level panel; the course list is not re-queried
                        // until a second-level item is picked.
                        subjectChildList(subjectMain_id);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        subjectMeunChildRcAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                subjectMeunChildRcAdapter.setCheckItem(position);
                List<String> ids = new ArrayList<>();
                try {
                    // Position 0 is the second-level all header. With the first level also on all,
                    // the subject filter is cleared and the sort reset. Otherwise every shown
                    // child id is collected and their own children fetched, so the filter spans
                    // the whole chosen branch; index 0 is skipped because it is the header with an
                    // empty id.
                    if (position == 0) {
                        if (subjectMeunRcAdapter.getCheckItem() == 0) {
                            Log.e("点击二级列表position = ", subjectMeunRcAdapter.getCheckItem() + "-----");
                            subjectParams = "";
                            integratedParams = getSortParams("type_product_sort", "desc");
                            requestCourseList(allSubjectJson(), false);
                            dropDownMenu.setTabText("全部");
                            dropDownMenu.closeMenu();
                            Log.e("点击二级列表position = 0", "并且一级列表也是0");
                        } else {
                            Log.e("点击二级列表position = 0 ", "但是一级列表非零");
                            JSONArray jsa = subjectMeunChildRcAdapter.getData();
                            Log.e("二级列表全部数据", jsa.toString());
                            for (int i = 1; i < jsa.length(); i++) {
                                String id = jsa.getJSONObject(i).getJSONObject("_source").getString("type_catalog_id");
                                ids.add(id);
                            }
                            dropDownMenu.setTabText("全部");
                            dropDownMenu.closeMenu();
                            getSubjectThirdListData(ids);
                        }
                    } else {
                        // For a concrete child, the tab shows its name and getSubjectThirdData
                        // builds the filter from it plus its own children.
                        JSONObject jsonObject = subjectMeunChildRcAdapter.getItemData(position).getJSONObject("_source");
                        subjectChild_id = jsonObject.getString("type_catalog_id");
                        subjectChild_name = jsonObject.getString("type_catalog_name");
                        Log.e("subjectChild_id-->", subjectChild_id + "&subjectChild_name" + subjectChild_name);
                        dropDownMenu.setTabText(subjectChild_name);
                        dropDownMenu.closeMenu();
                        getSubjectThirdData(subjectChild_id);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        nameMeunRcAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String teacher_name = "";
                String teacherId = "";
                // Position 0 clears the teacher filter. Any other position reads title and id from
                // the item's _source, builds the filter from the title and resets the sort to its
                // default. If the JSON read fails, the name stays empty.
                if (position == 0) {
                    nameMeunRcAdapter.setCheckItem(position);
                    teacherParams = "";
                    dropDownMenu.setTabText("全部");
                    dropDownMenu.closeMenu();
                    requestCourseList(allSubjectJson(), false);
                } else {
                    nameMeunRcAdapter.setCheckItem(position);
                    JSONObject itemData = nameMeunRcAdapter.getItemData(position);
                    try {
                        JSONObject jsonObject = itemData.getJSONObject("_source");
                        teacher_name = jsonObject.getString("cms_content_type_title");
                        teacherId = jsonObject.getString("cms_content_type_id");
                        Log.e("点击到的老师id=", teacherId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    dropDownMenu.setTabText(teacher_name);
                    teacherParams = getTeacherParams(teacher_name, teacherId);
                    integratedParams = getSortParams("type_product_sort", "desc");
                    dropDownMenu.closeMenu();
                }
                if (position == 0) {
                    teacherParams = "";
                    dropDownMenu.setTabText("全部");
                    dropDownMenu.closeMenu();
                    requestCourseList(allSubjectJson(), false);
                }
                // Every branch ends by reloading page one with the updated filters.
                requestCourseList(allSubjectJson(), false);

            }
        });
        compreView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow compreRank. Free and paid keep the default sort and set a cost
                // clause. The two price choices replace the whole sort with a single
                // type_product_price clause, with no createdAt tie-break, and clear the cost
                // filter.
                if (position == 0) {//默认全部
                    integratedParams = getSortParams("type_product_sort", "desc");
                    costParams = "";
                    dropDownMenu.setTabText("全部");
                    dropDownMenu.closeMenu();
                } else if (position == 1) {//销量
                    costParams = "";
                    integratedParams = getSortParams("type_product_salesVolume", "desc");
                    dropDownMenu.setTabText("销量排序");
                    dropDownMenu.closeMenu();
                } else if (position == 2) {//免费
                    integratedParams = getSortParams("type_product_sort", "desc");
                    costParams = getFreeCostParams();
                    dropDownMenu.setTabText("免费");
                    dropDownMenu.closeMenu();
                } else if (position == 3) {//收费
                    integratedParams = getSortParams("type_product_sort", "desc");
                    costParams = getTollCostParams();
                    dropDownMenu.setTabText("收费");
                    dropDownMenu.closeMenu();
                } else if (position == 4) {//价格由高到低
                    integratedParams = getPriceTopToLowParams("type_product_price", "desc");
                    costParams = "";
                    dropDownMenu.setTabText("价格从高到底");
                    dropDownMenu.closeMenu();
                } else if (position == 5) {//价格由低到高
                    integratedParams = getPriceTopToLowParams("type_product_price", "asc");
                    costParams = "";
                    dropDownMenu.setTabText("价格从低到高");
                    dropDownMenu.closeMenu();
                }
                // After any choice, page one is reloaded with the subject and teacher filters
                // unchanged.
                requestCourseList(allSubjectJson(), false);
            }
        });

        //初始化 v_contentView，也就是 DropDownMenu 下方显示的内容
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fg_course_content_rc, null);
        // refreshLayout and rcCourse come from the content view and must be set before
        // initRefreshView and before any course response, which uses refreshLayout.
        refreshLayout = (PullToRefreshLayout) contentView.findViewById(R.id.home_refresh_view);
        rcCourse = (RecyclerView) contentView.findViewById(R.id.rcCourse);
        layoutManager = new LinearLayoutManager(getActivity());
        // With nested scrolling off, the list does not pass its scroll events to a
        // nested-scrolling parent.
        rcCourse.setNestedScrollingEnabled(false);
        rcCourse.setLayoutManager(layoutManager);
        courseAdapter = new CourseFmRcAdapter(getActivity());
        rcCourse.setAdapter(courseAdapter);
        initRefreshView();

        //初始化 dropDownMenu
        dropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);
    }

    /**
     * Posts parms to COURSE_LIST. With showNext false, paging goes back to the first page and the
     * list is replaced; with true, the next page is appended. On a JSONException, for example when
     * allSubjectJson returned an empty string, nothing is sent.
     */
    private void requestCourseList(String parms, boolean showNext) {
        try {
            if (!showNext) {
                netUtil.setFrom(0);
                netUtil.setHasData(true);
            }
            // The posted body is whatever netUtil.nextPageUrl returns for this query after the
            // paging reset above.
            JSONObject jo = netUtil.nextPageUrl(new JSONObject(parms));
            OkHttpClientManager.postAsynJson(HTTPInterface.COURSE_LIST, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    ToastUtils.showMsg(getActivity(), "！请检查网络是否正常");
                    refreshLayout.finishRefreshingOrLoadingStatus(false);
                    Log.e("=============>>>>>", "onError");
                }

                @Override
                public void onResponse(String result) {
                    Log.e("=== 【课程列表】 >>", result);
                    try {
                        JSONObject jo = new JSONObject(result);
                        JSONObject hitsOJ = jo.getJSONObject("hits");
                        Log.e("===== hitsOJ>>>>>", hitsOJ + "");
                        // Results come from hits.hits; a missing key throws, and the catch below
                        // marks the refresh as failed.
                        courseListJsa = hitsOJ.getJSONArray("hits");
                        refreshLayout.finishRefreshingOrLoadingStatus(true);
                        // A fresh load replaces the adapter data and re-enables load-more, which
                        // an earlier short page may have turned off.
                        if (!showNext) {
                            courseAdapter.setData(null);
                            courseAdapter.setData(courseListJsa);
                            refreshLayout.refreshFinish(State.REFRESH_SUCCEED);
                            refreshLayout.setLoadMoreEnable(true);
                        } else {
                            // For a load-more, a full page (length at least netUtil.getSize()) is
                            // appended and more may follow. A shorter or empty page is still
                            // appended but ends loading. With a page size of 10, 10 hits keep
                            // load-more on and 4 hits turn it off.
                            if (courseListJsa == null) {
                                refreshLayout.loadMoreFinish(State.NO_ITEM_LOADING);
                                refreshLayout.setLoadMoreEnable(false);
                            } else if (courseListJsa.length() != 0
                                    && courseListJsa.length() >= netUtil.getSize()) {
                                courseAdapter.setData(netUtil.getNextData(courseAdapter.jsa, courseListJsa));
                                refreshLayout.loadMoreFinish(State.LOADING_SUCCEED);
                            } else {
                                courseAdapter.setData(netUtil.getNextData(courseAdapter.jsa, courseListJsa));
                                refreshLayout.loadMoreFinish(State.NO_ITEM_LOADING);
                                refreshLayout.setLoadMoreEnable(false);
                            }
                        }
                        Log.e("===== courseListJsa>>>", courseListJsa + "");
                    } catch (Exception e) {
                        Log.e("=============>>>>>", "course list parse error", e);
                        refreshLayout.finishRefreshingOrLoadingStatus(false);
                    }
                }
            }, jo);
            Log.e("===== 【课程列表】param>>>>>", jo + "");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Only the search icon gets this fragment as its click handler; see onClick.
     */
    private void addOnClik() {
        open_message.setOnClickListener(this);
    }

    /**
     * Lazily creates one shared fragment; onDestroy clears it, so the next call builds a new one.
     */
    public static CourseFragment getInstance() {
        if (instance == null) {
            instance = new CourseFragment();
        }
        return instance;
    }

    /**
     * Takes catalog ids from outside and drops old paging with a fresh NetPageUtils. A non-empty
     * list becomes an OR filter on type_product_catalogId, while an empty one clears the subject
     * filter and resets the sort. Teacher and cost filters are kept, and page one is loaded.
     */
    public void setValue(List<String> ids) {
        netUtil = new NetPageUtils();
        if (ids.size() > 0) {
            subjectParams = getSubjectParams(ids);
            Log.e("subjectParams=", subjectParams);
        } else {
            subjectParams = "";
            integratedParams = getSortParams("type_product_sort", "desc");
            Log.e("subjectParams=", subjectParams);
        }
        requestCourseList(allSubjectJson(), false);
    }

    /**
     * Works like setValue with an empty list: it clears the subject filter, resets sort and
     * paging, keeps the teacher and cost filters, and reloads.
     */
    public void setMoreValue() {
        netUtil = new NetPageUtils();
        subjectParams = "";
        integratedParams = getSortParams("type_product_sort", "desc");
        Log.e("subjectParams=", subjectParams);
        requestCourseList(allSubjectJson(), false);
    }

    /**
     * Back first closes an open menu; only when the menu is closed does it finish the host
     * activity.
     */
    public void onBackPressed() {
        if (dropDownMenu.isShowing()) {
            dropDownMenu.closeMenu();
        } else {
            getActivity().finish();
        }
    }

    /**
     * Hides the root view with GONE when this fragment is not the visible menu page and shows it
     * again when it is; before the view exists, nothing changes.
     */
    @Override
    public void setMenuVisibility(final boolean menuVisibile) {
        super.setMenuVisibility(menuVisibile);
        if (getView() != null) {
            getView().setVisibility(menuVisibile ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls dropDownMenu and open_message, so neither may be used after this point.
        ButterKnife.unbind(this);
    }

    /**
     * Query for top-level majors: type_catalog_datatype coursemajor and type_catalog_pid "1", the
     * first 20 by type_catalog_sort ascending. Returns null if building fails.
     */
    public JSONObject getSubjectMainJsonParams() {
        JSONObject data_jo = new JSONObject();
        JSONObject query_jo = new JSONObject();
        JSONObject bool_jo = new JSONObject();
        JSONArray must_jsa = new JSONArray();
        JSONObject must_jo = new JSONObject();
        JSONObject musts_jo = new JSONObject();
        JSONObject term_jo = new JSONObject();
        JSONObject terms_jo = new JSONObject();
        JSONArray sort_jsa = new JSONArray();
        JSONObject sort_jo = new JSONObject();
        JSONObject type_product_sort_jo = new JSONObject();
        try {
            term_jo.put("type_catalog_datatype", "coursemajor");
            must_jo.put("term", term_jo);
            terms_jo.put("type_catalog_pid", "1");
            musts_jo.put("term", terms_jo);
            must_jsa.put(must_jo);
            must_jsa.put(musts_jo);
            bool_jo.put("must", must_jsa);
            query_jo.put("bool", bool_jo);
            data_jo.put("query", query_jo);
            data_jo.put("from", 0);
            data_jo.put("size", 20);
            type_product_sort_jo.put("order", "asc");
            sort_jo.put("type_catalog_sort", type_product_sort_jo);
            sort_jsa.put(sort_jo);
            data_jo.put("sort", sort_jsa);
            System.out.println(data_jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            data_jo = null;
        }
        return data_jo;
    }

    /**
     * Loads the first level, then requests each item's children. SubjectChildListBean.dataSize is
     * set to the item count so the child responses can tell when all of them have arrived.
     */
    private void subjectMainList() {
        JSONObject jo = getSubjectMainJsonParams();
        OkHttpClientManager.postAsynJson(HTTPInterface.SUBJECT_MAIN_LIST, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String result) {
                Log.e("=== 【专业一级列表】 >>", result);
                try {
                    SubjectChildListBean.getInstents().clean();
                    JSONObject jo = new JSONObject(result);
                    JSONObject hitsOJ = jo.getJSONObject("hits");
                    Log.e("===== 专业一级列表hitsOJ>>>>>", hitsOJ + "");
                    subjectMainJsa = hitsOJ.getJSONArray("hits");
                    JSONObject head_jo = new JSONObject();
                    JSONObject source_jo = new JSONObject();
                    source_jo.put("type_catalog_name", "全部科目");
                    source_jo.put("type_catalog_id", "");
                    head_jo.put("_source", source_jo);
                    JSONArray jsa = new JSONArray();
                    SubjectChildListBean.getInstents().dataSize = subjectMainJsa.length();
                    for (int i = 0; i < subjectMainJsa.length() + 1; i++) {
                        if (i == 0) {
                            jsa.put(head_jo);
                        } else {
                            JSONObject jo_item = (JSONObject) subjectMainJsa.get(i - 1);
                            // Passes i - 1, the index in subjectMainJsa, so each child response is
                            // stored under its own first-level index whatever order the responses
                            // come back in.
                            getSubjectChildData(i - 1, jo_item.getJSONObject("_source").getString("type_catalog_id"));
                            jsa.put(jo_item);
                        }
                    }
                    // Kept here rather than set on the adapter; getSubjectChildData shows it once
                    // setMap reports that all children are in.
                    subjectMeunRc_jsa = jsa;
                    Log.e("===== 专业一级列表>>>>>", subjectMainJsa + "");
                } catch (Exception e) {

                }
            }
        }, jo);
        Log.e("===== param >>>>>", jo + "");
    }

    //二级专业列表
    private void subjectChildList(String subjectMain_id) {
        // Fetches the children of one first-level id and shows them under an all header with an
        // empty id; a parse failure is ignored and leaves the panel unchanged.
        JSONObject jo = getSubjectChildJsonParams(subjectMain_id);
        Log.e("请求传的subjectMain_id", subjectMain_id);
        OkHttpClientManager.postAsynJson(HTTPInterface.SUBJECT_CHILD_LIST, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String result) {
                Log.e("=== 【专业二级列表】 >>", result);
                try {

                    JSONObject jo = new JSONObject(result);
                    JSONObject hitsOJ = jo.getJSONObject("hits");
                    Log.e("===== 专业二级列表hitsOJ>>>>>", hitsOJ + "");
                    subjectChildJsa = hitsOJ.getJSONArray("hits");
                    JSONObject head_jo = new JSONObject();
                    JSONObject source_jo = new JSONObject();
                    source_jo.put("type_catalog_name", "全部");
                    source_jo.put("type_catalog_id", "");
                    head_jo.put("_source", source_jo);
                    JSONArray jsa = new JSONArray();
                    for (int i = 0; i < subjectChildJsa.length() + 1; i++) {
                        if (i == 0) {
                            jsa.put(head_jo);
                        } else {
                            JSONObject jo_item = (JSONObject) subjectChildJsa.get(i - 1);
                            jsa.put(jo_item);
                        }
                    }
                    subjectMeunChildRcAdapter.setData(jsa);
                    Log.e("===== 专业二级列表>>>>>", jsa + "");
                } catch (Exception e) {

                }
            }
        }, jo);
        Log.e("===== 专业二级列表param >>>>>", jo + "");
    }

    /**
     * Query for catalog entries whose type_catalog_pid equals the given id, the first 20 by
     * type_catalog_sort ascending. Used for both second- and third-level lookups; returns null if
     * building fails.
     */
    public JSONObject getSubjectChildJsonParams(String subjectMain_id) {
        Log.e("--->二级列表Json_id", subjectMain_id);
        JSONObject data_jo = new JSONObject();
        JSONObject query_jo = new JSONObject();
        JSONObject bool_jo = new JSONObject();
        JSONArray must_jsa = new JSONArray();
        JSONObject must_jo = new JSONObject();
        JSONObject term_jo = new JSONObject();
        JSONArray sort_jsa = new JSONArray();
        JSONObject sort_jo = new JSONObject();
        JSONObject type_product_sort_jo = new JSONObject();
        try {
            term_jo.put("type_catalog_pid", subjectMain_id);
            must_jo.put("term", term_jo);
            must_jsa.put(must_jo);
            bool_jo.put("must", must_jsa);
            query_jo.put("bool", bool_jo);
            data_jo.put("query", query_jo);
            data_jo.put("from", 0);
            data_jo.put("size", 20);
            type_product_sort_jo.put("order", "asc");
            sort_jo.put("type_catalog_sort", type_product_sort_jo);
            sort_jsa.put(sort_jo);
            data_jo.put("sort", sort_jsa);
            Log.e("--->二级列表Json", data_jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            data_jo = null;
        }
        return data_jo;
    }

    //全部三级列表参数
    public JSONObject getSubjectChildListJsonParams(List<String> thirdIds) {
        // Like getSubjectChildJsonParams, but matches any of several parent ids through a bool
        // should list; ids [a, b] give two type_catalog_pid terms. Results are still capped at 20.
        JSONObject data_jo = new JSONObject();
        JSONObject query_jo = new JSONObject();
        JSONObject bool_jo = new JSONObject();
        JSONArray should_jsa = new JSONArray();
        JSONArray sort_jsa = new JSONArray();
        JSONObject sort_jo = new JSONObject();
        JSONObject type_product_sort_jo = new JSONObject();
        try {
            for (int i = 0; i < thirdIds.size(); i++) {
                JSONObject term_jo = new JSONObject();
                JSONObject must_jo = new JSONObject();
                term_jo.put("type_catalog_pid", thirdIds.get(i));
                must_jo.put("term", term_jo);
                should_jsa.put(must_jo);
            }
            bool_jo.put("should", should_jsa);
            query_jo.put("bool", bool_jo);
            data_jo.put("query", query_jo);
            data_jo.put("from", 0);
            data_jo.put("size", 20);
            type_product_sort_jo.put("order", "asc");
            sort_jo.put("type_catalog_sort", type_product_sort_jo);
            sort_jsa.put(sort_jo);
            data_jo.put("sort", sort_jsa);
            Log.e("--->全部三级列表Json", data_jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            data_jo = null;
        }
        return data_jo;
    }

    //二级专业列表
    private void getSubjectChildData(final int position, String subjectMain_id) {
        // Per-item child request started by subjectMainList. Only a successful response bumps
        // curruntDataSize and stores its array by position; when setMap returns true, both subject
        // panels are filled.
        JSONObject jo = getSubjectChildJsonParams(subjectMain_id);
        Log.e("请求传的subjectMain_id", subjectMain_id);
        OkHttpClientManager.postAsynJson(HTTPInterface.SUBJECT_CHILD_LIST, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String result) {
                Log.e("=== 【专业二级列表】 >>", result);
                try {
                    JSONObject jo = new JSONObject(result);
                    JSONObject hitsOJ = jo.getJSONObject("hits");
                    Log.e("===== 专业二级列表hitsOJ>>>>>", hitsOJ + "");
                    subjectChildJsa = hitsOJ.getJSONArray("hits");
                    SubjectChildListBean.getInstents().curruntDataSize++;
                    boolean isFinish = SubjectChildListBean.getInstents().setMap(position, subjectChildJsa);
                    if (isFinish) {
                        subjectMeunRcAdapter.setData(subjectMeunRc_jsa);
                        subjectMeunChildRcAdapter.setData(SubjectChildListBean.getInstents().mSubjectChildList);
                    }
                } catch (Exception e) {

                }
            }
        }, jo);
        Log.e("===== 专业二级列表param >>>>>", jo + "");
    }

    //三级专业列表
    private void getSubjectThirdData(final String subjectChild_id) {
        // Looks up the children of a chosen second-level id c and filters courses by c plus every
        // child. Children t1 and t2 give [c, t1, c, t2]; no children give just [c].
        JSONObject jo = getSubjectChildJsonParams(subjectChild_id);
        OkHttpClientManager.postAsynJson(HTTPInterface.SUBJECT_CHILD_LIST, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String result) {
                Log.e("=== 【专业三级级列表】 >>", result);
                try {
                    JSONObject jo = new JSONObject(result);
                    JSONObject hitsOJ = jo.getJSONObject("hits");
                    subjectThirdJsa = hitsOJ.getJSONArray("hits");
                    List<String> ids = new ArrayList<>();
                    if (subjectThirdJsa.length() == 0) {
                        ids.add(subjectChild_id);
                    }
                    for (int i = 0; i < subjectThirdJsa.length(); i++) {
                        String thirdId = subjectThirdJsa.getJSONObject(i).getJSONObject("_source").getString("type_catalog_id");
                        ids.add(subjectChild_id);
                        ids.add(thirdId);
                    }
                    integratedParams = getSortParams("type_product_sort", "desc");
                    subjectParams = getSubjectParams(ids);
                    requestCourseList(allSubjectJson(), false);
                } catch (Exception e) {

                }
            }
        }, jo);
        Log.e("===== 专业二级列表param >>>>>", jo + "");
    }

    //全部三级列表
    private void getSubjectThirdListData(final List<String> thirdIds) {
        // Looks up the children of all second-level ids at once. With no hits, each id is paired
        // with subjectMain_id. Otherwise, for every hit, each id is added together with
        // subjectMain_id and that hit, so 2 hits and 3 ids give 18 entries, each its own should
        // term.
        JSONObject jo = getSubjectChildListJsonParams(thirdIds);
        OkHttpClientManager.postAsynJson(HTTPInterface.SUBJECT_CHILD_LIST, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String result) {
                Log.e("=== 【全部专业三级级列表】 >>", result);
                try {
                    JSONObject jo = new JSONObject(result);
                    JSONObject hitsOJ = jo.getJSONObject("hits");
                    subjectThirdJsa = hitsOJ.getJSONArray("hits");
                    List<String> ids = new ArrayList<>();
                    if (subjectThirdJsa.length() == 0) {
                        for (int i = 0; i < thirdIds.size(); i++) {
                            ids.add(subjectMain_id);
                            ids.add(thirdIds.get(i));
                        }
                    }
                    for (int i = 0; i < subjectThirdJsa.length(); i++) {
                        String thirdId = subjectThirdJsa.getJSONObject(i).getJSONObject("_source").getString("type_catalog_id");
                        for (int j = 0; j < thirdIds.size(); j++) {
                            ids.add(subjectMain_id);
                            ids.add(thirdIds.get(j));
                            ids.add(thirdId);
                        }
                    }
                    integratedParams = getSortParams("type_product_sort", "desc");
                    subjectParams = getSubjectParams(ids);
                    requestCourseList(allSubjectJson(), false);
                } catch (Exception e) {

                }
            }
        }, jo);
        Log.e("===== 专业二级列表param >>>>>", jo + "");
    }

    /**
     * 老师
     */
    public JSONObject getTeacherJsonParams() {
        // Query for up to 50 teacher entries ordered by creation time ascending; here the sort is
        // a single object, not an array. Returns null if building fails.
        JSONObject data_jo = new JSONObject();
        JSONObject query_jo = new JSONObject();
        JSONObject bool_jo = new JSONObject();
        JSONArray must_jsa = new JSONArray();
        JSONObject must_jo = new JSONObject();
        JSONObject term_jo = new JSONObject();
        JSONObject sort_jo = new JSONObject();
        JSONObject sort_info = new JSONObject();
        try {
            term_jo.put("cms_content_type_datatype", "teacher");
            must_jo.put("term", term_jo);
            must_jsa.put(must_jo);
            bool_jo.put("must", must_jsa);
            query_jo.put("bool", bool_jo);
            sort_info.put("order", "asc");
            sort_jo.put("cms_content_type_createdAt", sort_info);
            data_jo.put("query", query_jo);
            data_jo.put("from", 0);
            data_jo.put("size", 50);
            data_jo.put("sort", sort_jo);
            Log.e("--->老师菜单列表Json", data_jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            data_jo = null;
        }
        return data_jo;
    }

    /**
     * Fills the teacher panel with an all header (empty id) followed by the returned teachers, so
     * position 0 in the click listener means no teacher filter.
     */
    private void getTeacherMeunList() {
        JSONObject jo = getTeacherJsonParams();
        OkHttpClientManager.postAsynJson(HTTPInterface.TEACHERNAME_LIST, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String result) {
                Log.e("=== 【所有老师列表】 >>", result);
                try {
                    JSONObject jo = new JSONObject(result);
                    JSONObject hitsOJ = jo.getJSONObject("hits");
                    Log.e("===== 老师hitsOJ>>>>>", hitsOJ + "");
                    JSONArray teacherListJsa = hitsOJ.getJSONArray("hits");
                    JSONObject head_jo = new JSONObject();
                    JSONObject source_jo = new JSONObject();
                    source_jo.put("cms_content_type_title", "全部");
                    source_jo.put("cms_content_type_id", "");
                    head_jo.put("_source", source_jo);
                    JSONArray jsa = new JSONArray();
                    for (int i = 0; i < teacherListJsa.length() + 1; i++) {
                        if (i == 0) {
                            jsa.put(head_jo);
                        } else {
                            JSONObject jo_item = (JSONObject) teacherListJsa.get(i - 1);
                            jsa.put(jo_item);
                        }
                    }
                    nameMeunRcAdapter.setData(jsa);
                    Log.e("===== 老师teacherJsa>>>", jsa + "");
                } catch (Exception e) {

                }
            }
        }, jo);
        Log.e("===== param >>>>>", jo + "");
    }

    /**
     * 科目参数
     */
    private String getSubjectParams(List<String> ids) {
        // Builds an OR filter on type_product_catalogId with a trailing comma; [a, b] gives
        // {"bool":{"should":[{"term":{"type_product_catalogId":"a"}},{"term":{"type_product_catalogId":"b"}}]}},.
        // An empty list yields an empty should array, not an empty string.
        String subjectParams = "";
        JSONObject jo = new JSONObject();
        JSONObject bool_jo = new JSONObject();
        JSONArray should_jsa = new JSONArray();
        try {
            for (int i = 0; i < ids.size(); i++) {
                JSONObject should_jo = new JSONObject();
                JSONObject term_jo = new JSONObject();
                term_jo.put("type_product_catalogId", ids.get(i));
                should_jo.put("term", term_jo);
                should_jsa.put(should_jo);
            }
            bool_jo.put("should", should_jsa);
            jo.put("bool", bool_jo);
            subjectParams = jo.toString() + ",";
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return subjectParams;
    }

    /**
     * 首页科目参数
     */
    private String getHomeSubjectParams(String subjectname) {
        // Builds a query_string search over type_product_title and type_product_teacherId with a
        // trailing comma, or returns an empty string if building fails.
        String subjectParams = "";
        JSONObject jo = new JSONObject();
        JSONObject query_string = new JSONObject();
        JSONArray fields = new JSONArray();
        try {
            fields.put("type_product_title");
            fields.put("type_product_teacherId");
            query_string.put("query", subjectname);
            query_string.put("fields", fields);
            jo.put("query_string", query_string);
            Log.e("首页传来的json", jo + "");
            subjectParams = jo.toString() + ",";
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return subjectParams;
    }

    /**
     * 老师
     */
    private String getTeacherParams(String name, String teacherId) {
        // Only the name is formatted into the APIParms.teacher_to_course template, which is then
        // re-serialized with a trailing comma. A template that does not parse gives an empty
        // string, meaning no teacher filter.
        String parms = String.format(APIParms.teacher_to_course, name);
        String teacherParams = "";
        try {
            JSONObject jo = new JSONObject(parms);
            teacherParams = jo.toString() + ",";
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return teacherParams;
    }

    /**
     * 是否收费参数
     */
    private String getFreeCostParams() {
        // Free filter: a term requiring type_product_lowPrice "0.00", returned with a leading
        // comma.
        String priceParams = "";
        JSONObject jo = new JSONObject();
        JSONObject lowPrice = new JSONObject();
        try {
            lowPrice.put("type_product_lowPrice", "0.00");
            jo.put("term", lowPrice);
            Log.e("免费json", jo + "");
            priceParams = "," + jo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return priceParams;
    }

    /**
     * 是否收费参数
     */
    private String getTollCostParams() {
        // Paid filter: a range with type_product_lowPrice greater than "0.00", returned with a
        // leading comma.
        String priceParams = "";
        JSONObject jo = new JSONObject();
        JSONObject lowPrice = new JSONObject();
        JSONObject lowPriceValue = new JSONObject();
        try {
            lowPriceValue.put("gt", "0.00");
            lowPrice.put("type_product_lowPrice", lowPriceValue);
            jo.put("range", lowPrice);
            Log.e("收费json", jo + "");
            priceParams = "," + jo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return priceParams;
    }

    /**
     * 综合排序 (再按创建时间)
     */
    private String getSortParams(String type, String value) {
        // Returns two sort clauses joined by a comma: the given field, then
        // type_product_createdAt, both in the same direction. ("type_product_sort", "desc") gives
        // {"type_product_sort":{"order":"desc"}},{"type_product_createdAt":{"order":"desc"}}.
        String priceParams = "";
        JSONObject jo = new JSONObject();
        JSONObject order = new JSONObject();
        JSONObject joS = new JSONObject();
        JSONObject orderS = new JSONObject();
        try {
            order.put("order", value);
            orderS.put("order", value);
            jo.put(type, order);
            joS.put("type_product_createdAt", orderS);
            Log.e("SortJson", jo + "");
            priceParams = jo + "," + joS;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return priceParams;
    }

    /**
     * 价格参数排序 (价格从高到底...)
     */
    private String getPriceTopToLowParams(String type, String value) {
        // Returns a single sort clause with no createdAt tie-break and no trailing comma;
        // ("type_product_price", "asc") gives {"type_product_price":{"order":"asc"}}.
        String priceParams = "";
        JSONObject jo = new JSONObject();
        JSONObject order = new JSONObject();
        try {
            order.put("order", value);
            jo.put(type, order);
            Log.e("价格从高到低params=", jo + ",");
            priceParams = jo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return priceParams;
    }

    /**
     * Fills the APIParms.type_video_course template with the subject, teacher and cost fragments,
     * the current time in milliseconds and the sort fragments. It then parses the result so only
     * valid JSON is posted; if parsing fails, the empty string makes requestCourseList skip the
     * request.
     */
    private String allSubjectJson() {
        String parms = String.format(APIParms.type_video_course, subjectParams, teacherParams, costParams,
                String.valueOf(System.currentTimeMillis()), integratedParams);
        String params = "";
        try {
            JSONObject jo = new JSONObject(parms);
            Log.e("{点击tem--->}", jo.toString());
            params = jo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    @Override
    public void onClick(View view) {
        // Only the search icon is handled here; it opens SearchActivity.
        switch (view.getId()) {
            case R.id.open_message://搜索
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
        }
    }
}
