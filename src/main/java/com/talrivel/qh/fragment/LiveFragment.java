/*
 * Shows a filterable, paged course list under a three-tab drop-down menu (subject, teacher, sort).
 * The menus and the list are driven by JSON search bodies posted through OkHttpClientManager. Each
 * menu click rewrites one or more of the string fragments subjectParams, teacherParams, costParams
 * and integratedParams. allSubjectJson splices these fragments into the APIParms.type_live_course
 * template, and requestCourseList posts the result, either replacing the list or appending a
 * further page. At start the menu contents load asynchronously: first the top-level subjects, then
 * one child request per subject, whose replies are counted in SubjectChildListBean until both
 * subject panels can be filled. initView binds the views and builds the menu before the first
 * request goes out, because the request callbacks touch those views.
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
import com.talrivel.qh.adapter.CourseSubjectMeunChildRcAdapter;
import com.talrivel.qh.adapter.CourseSubjectMeunRcAdapter;
import com.talrivel.qh.adapter.LiveFmRcAdapter;
import com.talrivel.qh.adapter.TeacherNameMeunRcAdapter;
import com.talrivel.qh.api.APIParms;
import com.talrivel.qh.base.BaseFragment;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tab host for the course list; it also handles clicks on open_message, which opens
 * SearchActivity.
 */
public class LiveFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Set by LiveFragment$$ViewBinder during ButterKnife.bind in initView, and set to null again
     * by the binder's unbind.
     */
    @Bind(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;


    /**
     * Shared by getInstance(); once created, the same fragment object is returned on every call
     * until it is destroyed.
     */
    private static LiveFragment instance;
    /**
     * Inflated from fg_course_content_rc in initDropMeun; every course-list callback uses it to
     * end the refresh or load-more spinner.
     */
    private PullToRefreshLayout refreshLayout;
    private RecyclerView rcCourse;
    private LinearLayoutManager layoutManager;
    private LiveFmRcAdapter liveRcAdapter;
    private CourseSubjectMeunRcAdapter subjectMeunRcAdapter;//专业一级菜单
    /**
     * Child subject panel; it shows either the combined list from SubjectChildListBean or the
     * children of one subject fetched by subjectChildList.
     */
    private CourseSubjectMeunChildRcAdapter subjectMeunChildRcAdapter;
    private CompreMeunRcAdapter compreMeunRcAdapter;//综合排序菜单
    private TeacherNameMeunRcAdapter nameMeunRcAdapter;//老师列表菜单
    /**
     * Popup content for each tab, kept in the same order as headers: subject panel, teacher list,
     * sort list.
     */
    private List<View> popupViews = new ArrayList<>();
    private NomalRefreshUtil refreshUtil;
    private String[] headers = {"科目", "老师", "综合排序"};
    /**
     * Row order here fixes the positions the sort click handler switches on: 0 default, 1 sales, 2
     * free filter, 3 paid filter, 4 price descending, 5 price ascending.
     */
    private String[] compreRank = {"全部", "销量排序", "免费", "收费", "价格从高到底", "价格从低到高"};
    private String homeIntentSubjectName = "";
    @Bind(R.id.open_message)
    ImageView open_message;
    /**
     * Query fragments spliced verbatim into APIParms.type_live_course by allSubjectJson; an empty
     * string adds nothing, so each of these starts with no filter.
     */
    private String subjectParams = "";
    private String teacherParams = "";
    private String costParams = "";
    /**
     * Default ordering, reset by several menu clicks; for these arguments it is
     * {"type_product_sort":{"order":"desc"}},{"type_product_createdAt":{"order":"desc"}}.
     */
    private String integratedParams = getSortParams("type_product_sort", "desc");
    /**
     * Last top-level subject hits from subjectMainList, without the head row; the main-menu click
     * handler re-adds that row so that indices line up with adapter rows.
     */
    JSONArray subjectMainJsa = new JSONArray();
    /**
     * Children from the latest child request; both subjectChildList and getSubjectChildData
     * overwrite it.
     */
    JSONArray subjectChildJsa = new JSONArray();
    JSONArray subjectThirdJsa = new JSONArray();

    /**
     * Hits from the latest course-list reply; on a load-more page it holds only that page, not the
     * merged list.
     */
    JSONArray courseListJsa = new JSONArray();

    private Handler handler = new Handler();

    @Override
    protected View initView() {
        // Inflated with a null parent, then bound before initLayout, which needs dropDownMenu and
        // open_message to be set already.
        View mLiveView = View.inflate(getContext(), R.layout.fg_main_live, null);
        ButterKnife.bind(this, mLiveView);
        initLayout();
        return mLiveView;

    }

    private void initLayout() {
        // Created before the first requestCourseList call, which reads and resets its paging
        // state.
        netUtil = new NetPageUtils();
        // Builds the adapters and refreshLayout that the request callbacks below touch, so it must
        // run before any request is sent.
        initDropMeun();
        // The first load uses the default filters: every fragment is empty except
        // integratedParams.
        requestCourseList(allSubjectJson(), false);
        // The subject and teacher menus load in parallel with the course list; their adapters stay
        // as created until the replies arrive.
        subjectMainList();
        getTeacherMeunList();
        addOnClik();
    }

  /**
   * Wires pull-to-refresh and pull-up load-more on refreshLayout; both wait 2000 ms on a Handler
   * tied to the current thread's looper before they send a request.
   */
  private void initRefreshView() {
       //刷新
        refreshUtil = new NomalRefreshUtil();
        refreshUtil.builderRefresh(getActivity(), refreshLayout);
        //监听
        refreshUtil.setOnRefreshListener(new NomalRefreshUtil.onRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Refresh rebuilds the query from the current filters and replaces the
                        // list (showNext false).
                        requestCourseList(allSubjectJson(), false);
                    }
                }, 2000);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Load-more sends the same filters with showNext true, so the paging state
                        // is not reset and the results are appended.
                        requestCourseList(allSubjectJson(), true);
                    }
                }, 2000);
            }
        });

    }

    /**
     * Builds the three popup panels and attaches click handlers that rewrite the query fragments.
     * It then hands the panels and the course-list view to dropDownMenu, so it must run after view
     * binding.
     */
    private void initDropMeun() {
        //第一个部分的菜单
        View first_view = LayoutInflater.from(getActivity()).inflate(R.layout.fg_course_headview_filter, null);
        RecyclerView rc_main = (RecyclerView) first_view.findViewById(R.id.rc_filtersubject_main);
        RecyclerView rc_child = (RecyclerView) first_view.findViewById(R.id.rc_filtersubject_child);
        rc_main.setLayoutManager(new LinearLayoutManager(getActivity()));
        rc_child.setLayoutManager(new LinearLayoutManager(getActivity()));
        subjectMeunRcAdapter = new CourseSubjectMeunRcAdapter(getActivity());
        subjectMeunChildRcAdapter = new CourseSubjectMeunChildRcAdapter(getActivity());
        rc_main.setAdapter(subjectMeunRcAdapter);
        rc_child.setAdapter(subjectMeunChildRcAdapter);
        //第二部分的菜单
        RecyclerView rc_teacher = new RecyclerView(getActivity());
        rc_teacher.setLayoutManager(new LinearLayoutManager(getActivity()));
        nameMeunRcAdapter = new TeacherNameMeunRcAdapter(getActivity());
        rc_teacher.setAdapter(nameMeunRcAdapter);
        //第三部分的菜单
        ListView compreView = new ListView(getActivity());
        compreMeunRcAdapter = new CompreMeunRcAdapter(getActivity(), Arrays.asList(compreRank));
        compreView.setDividerHeight(0);
        compreView.setAdapter(compreMeunRcAdapter);
        //添加全部的菜单视图
        popupViews.add(first_view);
        popupViews.add(rc_teacher);
        popupViews.add(compreView);
        //科目分类
        subjectMeunRcAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Highlights the row first; the child click handler later reads getCheckItem to
                // learn whether the head row is selected.
                subjectMeunRcAdapter.setCheckItem(position);

                // Row 0 is the head row added in subjectMainList and has no catalog id, so instead
                // of sending a request it shows the combined child list collected in
                // SubjectChildListBean.
                if (position == 0) {
                    //点击“全部科目”时显示全部的二级科目
                    subjectMeunChildRcAdapter.setData(SubjectChildListBean.getInstents().mSubjectChildList);
                } else {
                    try {
                        JSONObject head_jo = new JSONObject();
                        JSONObject source_jo = new JSONObject();
                        source_jo.put("type_catalog_name", "全部科目");
                        source_jo.put("type_catalog_id", "");
                        head_jo.put("_source", source_jo);
                        JSONArray jsa = new JSONArray();
                        // Rebuilds the head row plus the subjects so that the list index equals
                        // the adapter position: position 3 maps to subjectMainJsa index 2.
                        for (int i = 0; i < subjectMainJsa.length() + 1; i++) {
                            if (i == 0) {
                                jsa.put(head_jo);
                            } else {
                                JSONObject jo = (JSONObject) subjectMainJsa.get(i - 1);
                                jsa.put(jo);
                            }
                        }
                        JSONObject jsonObject = jsa.getJSONObject(position).getJSONObject("_source");
                        // Stored in a field because getSubjectThirdListData reads subjectMain_id
                        // when the child head row is clicked later.
                        subjectMain_id = jsonObject.getString("type_catalog_id");
                        subjectMain_name = jsonObject.getString("type_catalog_name");
                        Log.e("subjectMain_id-->", subjectMain_id + "&" + "subjectMain_name" + subjectMain_name);
                        // Replaces the child panel contents asynchronously; the course list is not
                        // queried again until a child row is clicked.
                        subjectChildList(subjectMain_id);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }
        });
        //科目二级分类
        subjectMeunChildRcAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Child row 0 is the head row built in subjectChildList or held in
                // SubjectChildListBean; what it means depends on the main-menu selection.
                subjectMeunChildRcAdapter.setCheckItem(position);

                List<String> ids = new ArrayList<String>();
                try {

                    if (position == 0) {
                        //点击二级科目列表第一个元素

                        if (subjectMeunRcAdapter.getCheckItem() == 0) {


                            //如果点击position = 0 一级科目item = ’全部科目‘的position = 0

                            Log.e("点击二级列表position = ", subjectMeunRcAdapter.getCheckItem() + "-----");

                            // Both head rows are selected, so the subject filter and the sort are
                            // reset and the list reloads from page one.
                            subjectParams = "";
                            integratedParams = getSortParams("type_product_sort", "desc");
                            requestCourseList(allSubjectJson(), false);

                            dropDownMenu.setTabText("全部");
                            dropDownMenu.closeMenu();
                            Log.e("点击二级列表position = 0", "并且一级列表也是0");

                        } else {

                            // A subject is selected but its child head row was clicked, so the
                            // filter covers every child of that subject.
                            Log.e("点击二级列表position = 0 ", "但是一级列表非零");
                            //这个是摸个一级科目id 下的全部二级列表的id（先从二级科目列表得到此二级科目列表的数据）
                            JSONArray jsa = subjectMeunChildRcAdapter.getData();
                            Log.e("二级列表全部数据", jsa.toString());
                            //切记是从1开始不是0（不要全部这个item）

                            for (int i = 1; i < jsa.length(); i++) {
                                // The loop starts at 1 to skip the head row, whose id is empty;
                                // with rows [head, c1, c2], ids becomes [c1, c2].
                                String id = jsa.getJSONObject(i).getJSONObject("_source").getString("type_catalog_id");
                                ids.add(id);
                            }

                            dropDownMenu.setTabText("全部");
                            dropDownMenu.closeMenu();
                            // Looks up the third-level catalogs under all these children; the
                            // course request is sent from its reply.
                            getSubjectThirdListData(ids);

                        }
                    } else {
                        // A real child row; its id feeds getSubjectThirdData, which also issues
                        // the course request.
                        JSONObject jsonObject = subjectMeunChildRcAdapter.getItemData(position).getJSONObject("_source");
                        subjectChild_id = jsonObject.getString("type_catalog_id");
                        subjectChild_name = jsonObject.getString("type_catalog_name");
                        Log.e("subjectChild_id-->", subjectChild_id + "&" + "subjectChild_name" + subjectChild_name);
                        dropDownMenu.setTabText(subjectChild_name);
                        dropDownMenu.closeMenu();
                        getSubjectThirdData(subjectChild_id);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        //老师点击
        nameMeunRcAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Row 0 is the head row built in getTeacherMeunList; selecting it clears the
                // teacher filter.
                if (position == 0) {
                    nameMeunRcAdapter.setCheckItem(position);
                    teacherParams = "";
                    dropDownMenu.setTabText("全部");
                    dropDownMenu.closeMenu();
                    requestCourseList(allSubjectJson(), false);

                } else {
                    String teacher_name = "";
                    nameMeunRcAdapter.setCheckItem(position);
                    JSONObject itemData = nameMeunRcAdapter.getItemData(position);

                    try {
                        // If the title is missing, the tab shows an empty label and
                        // getTeacherParams receives an empty name.
                        teacher_name = itemData.getJSONObject("_source").getString("cms_content_type_title");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    dropDownMenu.setTabText(teacher_name);
                    // The new teacher filter replaces any previous one; the subject and cost
                    // filters are kept.
                    teacherParams = getTeacherParams(teacher_name);
                    integratedParams = getSortParams("type_product_sort", "desc");
                    dropDownMenu.closeMenu();

                }

                if (position == 0) {
                    teacherParams = "";
                    dropDownMenu.setTabText("全部");
                    dropDownMenu.closeMenu();
                    requestCourseList(allSubjectJson(), false);

                }
                // Every teacher click ends with a fresh first-page course request.
                requestCourseList(allSubjectJson(), false);

            }
        });

        //综合排序点击
        compreView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sort and free/paid choices share this one menu, so each branch sets both
                // integratedParams and costParams; choosing a price order, for example, clears a
                // free or paid filter.
                if (position == 0) {
                    integratedParams = getSortParams("type_product_sort", "desc");
                    costParams = "";
                    dropDownMenu.setTabText("全部");
                    dropDownMenu.closeMenu();
                } else if (position == 1) {
                    costParams = "";
                    integratedParams = getSortParams("type_product_salesVolume", "desc");
                    dropDownMenu.setTabText("销量排序");
                    dropDownMenu.closeMenu();
                } else if (position == 2) {
                    integratedParams = getSortParams("type_product_sort", "desc");
                    costParams = getFreeCostParams();
                    dropDownMenu.setTabText("免费");
                    dropDownMenu.closeMenu();
                } else if (position == 3) {
                    integratedParams = getSortParams("type_product_sort", "desc");
                    costParams = getTollCostParams();
                    dropDownMenu.setTabText("收费");
                    dropDownMenu.closeMenu();
                } else if (position == 4) {
                    // Price orders use getPriceTopToLowParams, a single clause without the
                    // type_product_createdAt tie-break that getSortParams appends.
                    integratedParams = getPriceTopToLowParams("type_product_price", "desc");
                    costParams = "";
                    dropDownMenu.setTabText("价格从高到底");
                    dropDownMenu.closeMenu();
                } else if (position == 5) {
                    integratedParams = getPriceTopToLowParams("type_product_price", "asc");
                    costParams = "";
                    dropDownMenu.setTabText("价格从低到高");
                    dropDownMenu.closeMenu();
                }
                // Reloads from page one with the updated fragments.
                requestCourseList(allSubjectJson(), false);
            }
        });

        //菜单下方的内容部分
        View middle_view = LayoutInflater.from(getActivity()).inflate(R.layout.fg_course_content_rc, null);
        //可以刷新的layout
        refreshLayout = (PullToRefreshLayout) middle_view.findViewById(R.id.home_refresh_view);
        rcCourse = (RecyclerView) middle_view.findViewById(R.id.rcCourse);
        layoutManager = new LinearLayoutManager(getActivity());
        rcCourse.setNestedScrollingEnabled(false);
        rcCourse.setLayoutManager(layoutManager);
        liveRcAdapter = new LiveFmRcAdapter(getActivity());
        rcCourse.setAdapter(liveRcAdapter);
        //初始化刷新
        initRefreshView();
        // headers and popupViews are passed together in matching order; middle_view holds the
        // refresh layout and the course list shown below the tabs.
        dropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, middle_view);

    }

    /**
     * Paging helper shared by every course request; it is created in initLayout, not here.
     */
    NetPageUtils netUtil ;

    /**
     * 得到课程列表
     */
    private void requestCourseList(String parms, final boolean showNext) {
        // Posts parms as the course search body. With showNext false it starts over via setFrom(0)
        // and setHasData(true) and replaces the list; with showNext true it keeps the current
        // paging and appends. nextPageUrl turns the parsed query into the posted body. If parms is
        // not valid JSON, such as the empty string allSubjectJson returns on failure, the
        // constructor throws and nothing is posted.
        try {
            if (!showNext) {
                netUtil.setFrom(0);
                netUtil.setHasData(true);
            }
            JSONObject jo = netUtil.nextPageUrl(new JSONObject(parms));

            OkHttpClientManager.postAsynJson(HTTPInterface.COURSE_LIST, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    // A network failure only ends the spinner as failed; the list and the paging
                    // state stay as they were.
                    ToastUtils.showMsg(getActivity(), "！请检查网络是否正常");
                    refreshLayout.finishRefreshingOrLoadingStatus(false);
                    Log.e("=============>>>>>", "onError");

                }

                @Override
                public void onResponse(String result) {
                    Log.e("=== 【课程列表】 >>", result);
                    // Any parse failure keeps the list as it was and ends the spinner as failed.
                    try {
                        JSONObject hitsOJ = new JSONObject(result).getJSONObject("hits");
                        Log.e("===== hitsOJ>>>>>", hitsOJ + "");
                        courseListJsa = hitsOJ.getJSONArray("hits");
                        // The spinner is ended before the branch below, which then also records
                        // success or the no-more-items state.
                        refreshLayout.finishRefreshingOrLoadingStatus(true);
                        if (!showNext) {
                            liveRcAdapter.setData(null);
                            liveRcAdapter.setData(courseListJsa);
                            refreshLayout.refreshFinish(State.REFRESH_SUCCEED);
                            // Load-more is re-enabled after every fresh load, undoing any earlier
                            // end-of-list switch-off.
                            refreshLayout.setLoadMoreEnable(true);
                        } else {
                            if (courseListJsa == null) {
                                refreshLayout.loadMoreFinish(State.NO_ITEM_LOADING);
                                refreshLayout.setLoadMoreEnable(false);
                            } else if (courseListJsa.length() == 0 || courseListJsa.length() < netUtil.getSize()) {
                                //如果没有数据了
                                liveRcAdapter.setData(netUtil.getNextData(liveRcAdapter.jsa, courseListJsa));
                                // A page shorter than getSize() is treated as the last one: if
                                // getSize() returns 20 and 7 hits arrive, the 7 were just appended
                                // and load-more is now switched off.
                                refreshLayout.loadMoreFinish(State.NO_ITEM_LOADING);
                                refreshLayout.setLoadMoreEnable(false);
                            } else {
                                //如果还有数据
                                liveRcAdapter.setData(netUtil.getNextData(liveRcAdapter.jsa, courseListJsa));
                                // A full page leaves load-more enabled for the next pull.
                                refreshLayout.loadMoreFinish(State.LOADING_SUCCEED);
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

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * 科目
     * 得到专业（三级子目录）
     */
    private void getSubjectThirdData(final String subjectChild_id) {
        // Fetches the third-level catalogs under one child subject, sets subjectParams to cover
        // the child and all those catalogs, and reloads the list. A network error or an unparsable
        // reply leaves every filter unchanged and sends no course request.
        JSONObject jo = getSubjectChildJsonParams(subjectChild_id);//专业二级目录
        OkHttpClientManager.postAsynJson(HTTPInterface.SUBJECT_CHILD_LIST, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String result) {
                Log.e("=== 【专业三级级列表】 >>", result);
                try {
                    JSONObject hitsOJ = new JSONObject(result).getJSONObject("hits");
                    subjectThirdJsa = hitsOJ.getJSONArray("hits");
                    final List<String> ids = new ArrayList<String>();
                    //第一步的判断是为了区分三级科目是否存在造成的解析错误
                    if (subjectThirdJsa.length() == 0) {
                        // With no third level, the filter is on the child id alone, for example
                        // ids = [c].
                        ids.add(subjectChild_id);
                    }
                    for (int i = 0; i < subjectThirdJsa.length(); i++) {
                        String thirdId = subjectThirdJsa.getJSONObject(i).getJSONObject("_source").getString("type_catalog_id");
                        // Each third-level row adds the child id and then its own id, so rows t1
                        // and t2 give [c, t1, c, t2].
                        ids.add(subjectChild_id);
                        ids.add(thirdId);
                    }
                    integratedParams = getSortParams("type_product_sort", "desc");

                    // Overwrites any earlier subject filter; the teacher and cost filters are
                    // kept.
                    subjectParams = getSubjectParams(ids);
                    requestCourseList(allSubjectJson(), false);


                } catch (Exception e) {
                }
            }
        }, jo);
        Log.e("===== 专业二级列表param >>>>>", jo + "");
    }
    
    /**
     * 从二级科目得到全部三级科目（ids）
     */
    private void getSubjectThirdListData(final List<String> thirdlist) {
        // Same flow as getSubjectThirdData, but for every child of the selected top-level subject
        // at once, with subjectMain_id also added to the id list.
        JSONObject jo = getSubjectChildListJsonParams(thirdlist);//专业二级目录
        OkHttpClientManager.postAsynJson(HTTPInterface.SUBJECT_CHILD_LIST, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String result) {
                Log.e("=== 【全部专业三级级列表】 >>", result);
                try {
                    JSONObject hitsOJ = new JSONObject(result).getJSONObject("hits");
                    subjectThirdJsa = hitsOJ.getJSONArray("hits");
                    final List<String> ids = new ArrayList<String>();
                    //第一步的判断是为了区分三级科目是否存在造成的解析错误
                    if (subjectThirdJsa.length() == 0) {
                        // With no third level under any child, the list holds pairs of main and
                        // child ids: children [c1, c2] give [m, c1, m, c2].
                        for (int i = 0; i < thirdlist.size(); i++) {
                            ids.add(subjectMain_id);
                            ids.add(thirdlist.get(i));
                        }

                    }
                    for (int i = 0; i < subjectThirdJsa.length(); i++) {
                        String thirdId = subjectThirdJsa.getJSONObject(i).getJSONObject("_source").getString("type_catalog_id");
                        // Each third-level row is paired with every child, so 2 children and one
                        // row t give [m, c1, t, m, c2, t]; the request's size of 20 caps how many
                        // rows come back.
                        for (int j = 0; j < thirdlist.size(); j++) {
                            ids.add(subjectMain_id);
                            ids.add(thirdlist.get(j));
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
     * 得到多个二级科目下全部三级列表的请求Json
     */

    public JSONObject getSubjectChildListJsonParams(List<String> thirdIds) {
        // Search body matching catalogs whose type_catalog_pid equals any given id (a bool should
        // clause), first 20 by type_catalog_sort ascending. An empty list gives an empty should
        // array; returns null if a put throws.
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

    //设置点击监听
    private void addOnClik() {
        // open_message is the only view routed to onClick.
        open_message.setOnClickListener(this);
    }

    //根据菜单是否可见显示或隐藏页面
    @Override
    public void setMenuVisibility(boolean menuVisibile) {
        // Hides the root view while this page is not the visible menu page; getView() is null
        // until initView has run, and then nothing happens.
        super.setMenuVisibility(menuVisibile);
        if (getView() == null)
            return;
        if (menuVisibile) {
            getView().setVisibility(View.VISIBLE);
        } else {
            getView().setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the cache only if it holds this object, so destroying some other LiveFragment
        // leaves getInstance's cache intact.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Back closes an open drop-down first; only when the menu is closed does it finish the host
     * activity.
     */
    public void onBackPressed() {
        if (dropDownMenu.isShowing()) {
            dropDownMenu.closeMenu();
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.open_message:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            default:
                break;
        }

    }

    public static LiveFragment getInstance() {
        // Lazily creates the shared fragment; later calls return that same object until it is
        // destroyed.
        if (instance == null) {
            instance = new LiveFragment();
        }
        return instance;
    }

    /**
     * 获取所有专业列表Json
     */

    public JSONObject getSubjectMainJsonParams() {
        // Search body for top-level subjects: it must match type_catalog_datatype coursemajor and
        // type_catalog_pid "1", and returns the first 20 by type_catalog_sort ascending. Returns
        // null if a put throws.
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
        JSONObject type_product_createdAt_jo = new JSONObject();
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

            type_product_createdAt_jo.put("order", "asc");
            sort_jo.put("type_catalog_sort", type_product_createdAt_jo);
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
     * 科目
     * 科目一级分类
     */
    private void subjectMainList() {
        // Loads the top-level subjects and starts the child-subject collection that fills both
        // subject panels. SubjectChildListBean is cleared first and its dataSize is set to the
        // subject count. Each subject then gets its own getSubjectChildData request, tagged with
        // its zero-based index. Exceptions in this reply are swallowed.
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

                    JSONObject hitsOJ = new JSONObject(result).getJSONObject("hits");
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
                            JSONObject jo = (JSONObject) subjectMainJsa.get(i - 1);
                            // Passes i-1, the index in subjectMainJsa, not in the head-prefixed
                            // jsa.
                            getSubjectChildData(i-1, jo.getJSONObject("_source").getString("type_catalog_id"));
                            jsa.put(jo);
                        }
                    }
                    // Held until onSubjectChildReply passes it to the main-menu adapter; the
                    // adapter is not filled here.
                    subjectMeunRc_jsa = jsa;

                    Log.e("===== 专业一级列表>>>>>", subjectMainJsa + "");
                } catch (Exception e) {
                }
            }
        }, jo);
        Log.e("===== param >>>>>", jo + "");
    }

    /**
     * Fetches the children of one top-level subject for the child panel, puts a head row with an
     * empty id in front, and replaces the adapter data. A failure leaves the panel unchanged.
     */
    private void subjectChildList(final String subjectMain_id) {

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
                    JSONObject hitsOJ = new JSONObject(result).getJSONObject("hits");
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
                            JSONObject jo = (JSONObject) subjectChildJsa.get(i - 1);
                            jsa.put(jo);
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

    private JSONArray subjectMeunRc_jsa;

    /**
     * 根据一级科目id得到其下二级科目数据的请求Json
     */
    public JSONObject getSubjectChildJsonParams(String subjectMain_id) {
        // Search body for catalogs whose type_catalog_pid is the given id, first 20 by
        // type_catalog_sort ascending; it serves the second-level and third-level lookups alike.
        // Returns null if a put throws.
        Log.e("--->二级列表Json_id", subjectMain_id);
        JSONObject data_jo = new JSONObject();
        JSONObject query_jo = new JSONObject();
        JSONObject bool_jo = new JSONObject();
        JSONArray must_jsa = new JSONArray();
        JSONObject must_jo = new JSONObject();
        JSONObject term_jo = new JSONObject();
        JSONArray sort_jsa = new JSONArray();
        JSONObject sort_jo = new JSONObject();
        JSONObject type_product_createdAt_jo = new JSONObject();
        try {
            term_jo.put("type_catalog_pid", subjectMain_id);
            must_jo.put("term", term_jo);
            must_jsa.put(must_jo);
            bool_jo.put("must", must_jsa);
            query_jo.put("bool", bool_jo);
            data_jo.put("query", query_jo);
            data_jo.put("from", 0);
            data_jo.put("size", 20);

            type_product_createdAt_jo.put("order", "asc");
            sort_jo.put("type_catalog_sort", type_product_createdAt_jo);
            sort_jsa.put(sort_jo);
            data_jo.put("sort", sort_jsa);
            Log.e("--->二级列表Json", data_jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            data_jo = null;
        }
        return data_jo;

    }

    /**
     * 得到二级科目列表
     */
    private void getSubjectChildData(final int position, final String subjectMain_id) {
        // Fetches one subject's children for the combined list; position is that subject's index
        // in subjectMainJsa. A success, a parse failure and a network error each end in exactly
        // one onSubjectChildReply call; both failure paths pass an empty array.
        JSONObject jo = getSubjectChildJsonParams(subjectMain_id);
        Log.e("请求传的subjectMain_id", subjectMain_id);
        OkHttpClientManager.postAsynJson(HTTPInterface.SUBJECT_CHILD_LIST, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // A failed request is counted in curruntDataSize as a subject with no children.
                Log.e("=============>>>>>", "onError");
                onSubjectChildReply(position, new JSONArray());
            }

            @Override
            public void onResponse(String result) {
                Log.e("=== 【专业二级列表】 >>", result);
                JSONArray childJsa = new JSONArray();
                try {
                    JSONObject hitsOJ = new JSONObject(result).getJSONObject("hits");
                    Log.e("===== 专业二级列表hitsOJ>>>>>", hitsOJ + "");
                    // Also overwrites the shared subjectChildJsa field, which subjectChildList
                    // writes too.
                    subjectChildJsa = hitsOJ.getJSONArray("hits");
                    childJsa = subjectChildJsa;
                } catch (Exception e) {
                }
                onSubjectChildReply(position, childJsa);
            }
        }, jo);
        Log.e("===== 专业二级列表param >>>>>", jo + "");

    }

    /**
     * Counts one reply and stores its children at position. Once setMap returns true, both subject
     * panels are filled, the child panel with the bean's combined list.
     */
    private void onSubjectChildReply(int position, JSONArray childJsa) {
        SubjectChildListBean.getInstents().curruntDataSize++;
        boolean isFinish = SubjectChildListBean.getInstents().setMap(position, childJsa);
        if (isFinish) {
            subjectMeunRcAdapter.setData(subjectMeunRc_jsa);
            subjectMeunChildRcAdapter.setData(SubjectChildListBean.getInstents().mSubjectChildList);
        }
    }

    String subjectMain_id;
    String subjectMain_name;
    String subjectChild_id;
    String subjectChild_name;
    String subjectThird_id;
    String subjectThird_name;
    String courseListName;
    String courseListId;

    /**
     * 价格排序
     */
    private String getPriceTopToLowParams(String type, String value) {
        // Returns a single sort clause: ("type_product_price", "asc") gives
        // {"type_product_price":{"order":"asc"}}, and it returns "" if a put throws.
        JSONObject jo = new JSONObject();
        JSONObject order = new JSONObject();
        String s = "";
        try {
            order.put("order", value);

            jo.put(type, order);
            Log.e("价格从高到低params=",jo+",");
            s = jo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * 得到老师全部的Json
     */
    public JSONObject getTeacherJsonParams() {
        // Search body for up to 100 entries whose cms_content_type_datatype is teacher, with no
        // sort clause; returns null if a put throws.
        JSONObject data_jo = new JSONObject();
        JSONObject query_jo = new JSONObject();
        JSONObject bool_jo = new JSONObject();
        JSONArray must_jsa = new JSONArray();
        JSONObject must_jo = new JSONObject();
        JSONObject term_jo = new JSONObject();
        try {
            term_jo.put("cms_content_type_datatype", "teacher");
            must_jo.put("term", term_jo);
            must_jsa.put(must_jo);
            bool_jo.put("must", must_jsa);
            query_jo.put("bool", bool_jo);
            data_jo.put("query", query_jo);
            data_jo.put("from", 0);
            data_jo.put("size", 100);
            Log.e("--->老师菜单列表Json", data_jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            data_jo = null;
        }
        return data_jo;

    }

    //老师菜单列表
    private void getTeacherMeunList() {
        // Fills the teacher panel with a head row (empty cms_content_type_id) followed by the
        // returned teachers; a failure leaves the panel as created.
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
                    JSONObject hitsOJ = new JSONObject(result).getJSONObject("hits");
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
                            JSONObject jo = (JSONObject) teacherListJsa.get(i - 1);
                            jsa.put(jo);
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
     * 科目分类（可以多选）的json数据
     */
    private String getSubjectParams(List<String> ids) {
        // Builds a bool should clause over type_product_catalogId, followed by a trailing comma.
        // Ids [a, b] give
        // {"bool":{"should":[{"term":{"type_product_catalogId":"a"}},{"term":{"type_product_catalogId":"b"}}]}},,
        // and an empty list gives an empty should array.
        JSONObject jo = new JSONObject();
        JSONObject bool_jo = new JSONObject();
        JSONArray should_jsa = new JSONArray();
        String s = "";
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
           s = jo.toString()+",";
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return s;

    }

    private String getHomeSubjectParams(String subjectname) {
        JSONObject jo = new JSONObject();
        JSONObject query_string = new JSONObject();
        JSONArray fields = new JSONArray();
        String s = "";
        try {
            fields.put("type_product_title");
            fields.put("type_product_teacherId");
            query_string.put("query", subjectname);
            query_string.put("fields", fields);
            jo.put("query_string", query_string);
            Log.e("首页传来的json", "" + jo);
            s = jo.toString() + ",";
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Formats the name into APIParms.teacher_to_course, parses the result so that only valid JSON
     * comes back, and appends a comma. A name that breaks the JSON yields "", which means no
     * teacher filter.
     */
    private String getTeacherParams(String name) {
        String parms = String.format(APIParms.teacher_to_course, name);
        String s = "";
        try {
            JSONObject jo = new JSONObject(parms);
             s = jo.toString() + ",";
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return s;

    }

    /**
     * Unlike the subject and teacher fragments, this one starts with a comma: it returns
     * ,{"term":{"type_product_lowPrice":"0.00"}}, an exact match on that price string.
     */
    private String getFreeCostParams() {
        JSONObject jo = new JSONObject();
        JSONObject lowPrice = new JSONObject();
        String s = "";
        try {
            lowPrice.put("type_product_lowPrice", "0.00");
            jo.put("term", lowPrice);
            Log.e("免费json", "" + jo);
            s =  "," +  jo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Returns ,{"range":{"type_product_lowPrice":{"gt":"0.00"}}}, which matches values strictly
     * above "0.00".
     */
    private String getTollCostParams() {
        JSONObject jo = new JSONObject();
        JSONObject lowPrice = new JSONObject();
        JSONObject lowPriceValue = new JSONObject();
        String s = "";
        try {

            lowPriceValue.put("gt", "0.00");
            lowPrice.put("type_product_lowPrice", lowPriceValue);
            jo.put("range", lowPrice);
            Log.e("收费json", "" + jo);
            s =  "," +  jo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * 排序
     */
    private String getSortParams(String type, String value) {
        // Two sort clauses joined by a comma: the given field first, then type_product_createdAt
        // with the same order. ("type_product_salesVolume", "desc") gives
        // {"type_product_salesVolume":{"order":"desc"}},{"type_product_createdAt":{"order":"desc"}}.
        // It is also called from a field initializer, so it runs during construction.
        JSONObject jo = new JSONObject();
        JSONObject order = new JSONObject();
        JSONObject joS = new JSONObject();
        JSONObject orderS = new JSONObject();
        String s = "";
        try {
            order.put("order", value);
            orderS.put("order", value);
            jo.put(type, order);
            joS.put("type_product_createdAt", orderS);
            Log.e("SortJson", "" + jo);
            s = jo + "," + joS;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return s;

    }

    /**
     * 科目,老师，综合排序全部
     */
    private String allSubjectJson() {
        // Passes five arguments to String.format over APIParms.type_live_course, in this order:
        // subject, teacher, cost, the current time in milliseconds as a string, and sort. The
        // parse-and-serialise round trip checks the result; on failure it returns "", which
        // requestCourseList cannot parse, so no request is sent.
        String parms = String.format(APIParms.type_live_course, subjectParams, teacherParams, costParams, System.currentTimeMillis() + "", integratedParams);
        String s = "";
        try {
            JSONObject jo = new JSONObject(parms);
            Log.e("{点击tem--->}", jo.toString());
            s = jo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return s;
    }


}
