/*
 * Shows the user's favorited courses as a paged pull-to-refresh list, and each row can be swiped
 * to reveal a delete button. A refresh resets to page 0 and replaces the adapter's data, while
 * reaching the end of the list asks the adapter for the next page, which is appended. Both paths
 * go through getServiceData, which shares the page counter with the load-more listener and rolls
 * it back when a later page fails. Deleting a favorite calls the server and, on success, starts a
 * full refresh. Tapping a course row opens its detail page.
 */
package com.talrivel.qh.fragment.collect;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.obdevik.common.utils.DensityUtils;
import com.obdevik.common.utils.NoDoubleClickUtils;
import com.ixnotix.commonui.RecycleViewDivider;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.okhttp.Request;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.talrivel.qh.R;
import com.talrivel.qh.activity.h5.course.H5CourseDetailActivity;
import com.talrivel.qh.adapter.MyCollectCourseAdapter;
import com.talrivel.qh.base.BaseFragment;
import com.talrivel.qh.bean.CollectCourse;
import com.talrivel.qh.bean.CollectCourseBean;
import com.talrivel.qh.bean.CourseCommonListBean;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.GsonUtils;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.utils.UserManager;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The view fields are filled by the ViewBinder, so they are null before onCreateView and after
 * onDestroyView.
 */
public class MyCollectCourseFragment extends BaseFragment implements OnRefreshListener {

    SmartRefreshLayout refreshLayoutCourse;
    SwipeMenuRecyclerView rcvListCourse;
    LinearLayout layout_empty;


    private MyCollectCourseAdapter collectionAdapter;

    private String userIdParam = "";
    /**
     * Zero-based index of the last requested page; onRefresh sets it to 0 and each load-more
     * pre-increments it.
     */
    int page = 0;
    int size = 10;
    long resumeTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Binding must happen before initView, because initView dereferences the bound views.
        View view = inflater.inflate(R.layout.fragment_collect_course, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the list callbacks find refreshLayoutCourse and layout_empty null and
        // skip those views.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting the shared counter means the next load-more asks for page 1.
        page = 0;
        getServiceData(page);
    }

    @Override
    public void onHiddenChanged(boolean isFragmentShow) {
        super.onHiddenChanged(isFragmentShow);
    }

    /**
     * 侧滑删除菜单
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // 添加右侧的，如果不添加，则右侧不会出现菜单。
            {
                // The right menu holds a single delete button, 80 dp wide and 105 dp tall,
                // converted to pixels for the screen density.
                SwipeMenuItem deleteItem = new SwipeMenuItem(getContext())
                        .setBackground(R.drawable.shape_corner_red)
                        .setText("删除")
                        .setTextColor(Color.WHITE)
                        .setTextSize(16)
                        .setWidth(DensityUtils.dp2px(getContext(), 80))
                        .setHeight(DensityUtils.dp2px(getContext(), 105));

                rightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧菜单。
            }
        }
    };
    /**
     * 菜单点击监听。
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            menuBridge.closeMenu();
            int direction = menuBridge.getDirection();
            int adapterPosition = menuBridge.getAdapterPosition();
            int position = menuBridge.getPosition();
            // -1: 右侧菜单
            if (direction == -1) {
                // The row is looked up by adapter position and checked against two bean types,
                // each of which gives the favorite id through its own accessor; a null item or any
                // other type deletes nothing.
                Object item = collectionAdapter.getItem(adapterPosition);
                if (item != null) {
                    if (item instanceof CourseCommonListBean) {
                        deleteCollection(((CourseCommonListBean) item).id);
                    } else if (item instanceof CollectCourseBean) {
                        deleteCollection(((CollectCourseBean) item).getId());
                    }
                }
            }

        }
    };

    /**
     * The refresh listener is set here so that loadData's autoRefresh reaches onRefresh and loads
     * page 0. The load-more listener, divider, swipe menu and tap handlers are attached before the
     * view is used. It returns null; onCreateView returns the inflated view itself.
     */
    @Override
    protected View initView() {
        //初始化recyclerView
        refreshLayoutCourse.setOnRefreshListener(this);
        userIdParam = UserManager.getInstance().getUserId();
        collectionAdapter = new MyCollectCourseAdapter();
        collectionAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The counter is pre-incremented before the request, and onError decrements it
                // again on failure. For example, page 1 becomes 2, the fetch of page 2 fails, page
                // falls back to 1, and the next load-more asks for 2 again.
                getServiceData(++page);
            }
        }, rcvListCourse);

        // Rows are separated by an 8 dp band in the color_EEEEEE color.
        rcvListCourse.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, DensityUtils.dp2px(getContext(), 8), ContextCompat.getColor(getContext(), R.color.color_EEEEEE)));
        rcvListCourse.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvListCourse.setSwipeMenuCreator(swipeMenuCreator);
        rcvListCourse.setSwipeMenuItemClickListener(mMenuItemClickListener);
        rcvListCourse.setAdapter(collectionAdapter);

        collectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only CollectCourseBean rows open a course page, keyed by their course id; taps
                // for which NoDoubleClickUtils.isDoubleClick reports true are ignored.
                Object item = collectionAdapter.getItem(position);
                if (item == null) return;
                if (item instanceof CourseCommonListBean) {

                } else if (item instanceof CollectCourseBean) {
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        String courseId = ((CollectCourseBean) item).getCourseId();
                        H5CourseDetailActivity.openPage(getContext(), courseId);
                    }
                }
            }
        });
        return null;
    }

    @Override
    protected void loadData() {
        // The refresh animation starts and, through the listener set in initView, onRefresh runs
        // and fetches page 0.
        refreshLayoutCourse.autoRefresh();
    }

    /**
     * The page parameter is the page this request asked for, while
     * MyCollectCourseFragment.this.page is the shared counter.
     */
    private void getServiceData(final int page) {
        OkHttpClientManager.getAsyn(HTTPInterface.COLLECTION_LIST + "?page=" + page + "&size=" + size,
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Page 0 comes from a refresh, so only the spinner stops; a failed later
                        // page ends the adapter's loading footer. If refreshLayoutCourse is
                        // already null, a page-0 failure falls through to the adapter branch.
                        if (page == 0 && refreshLayoutCourse != null) {
                            refreshLayoutCourse.finishRefresh();
                        } else if (collectionAdapter != null) {
                            collectionAdapter.loadMoreComplete();
                        }
                        if (page > 0) {
                            MyCollectCourseFragment.this.page--;
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        CollectCourse collectCourse = GsonUtils.fromJson(response, CollectCourse.class);
                        // A body that fails to parse, reports a non-zero status or has no
                        // collection leaves the rows unchanged; only the refresh or load-more
                        // state is updated below.
                        if (collectCourse != null && collectCourse.getStatus() == 0 && collectCourse.getData() != null && collectCourse.getData().getCollection() != null) {
                            if (page == 0) {
                                // A refresh replaces the rows with a copy of the received
                                // collection. Load-more is then disabled if the first page does
                                // not fill the view, and the placeholder shows only when this page
                                // is empty.
                                collectionAdapter.setNewData(new ArrayList(collectCourse.getData().getCollection()));
                                collectionAdapter.disableLoadMoreIfNotFullPage();
                                if (collectCourse.getData().getCollection().size() == 0) {
                                    if (layout_empty != null) {
                                        layout_empty.setVisibility(View.VISIBLE);
                                        VdsAgent.onSetViewVisibility(layout_empty, View.VISIBLE);
                                    }
                                } else {
                                    if (layout_empty != null) {
                                        layout_empty.setVisibility(View.GONE);
                                        VdsAgent.onSetViewVisibility(layout_empty, View.GONE);
                                    }
                                }
                            } else {
                                // Later pages are appended after the rows already shown.
                                collectionAdapter.addData(new ArrayList(collectCourse.getData().getCollection()));
                            }
                        } else {
                            Logger.i("no favorite question list!");
                        }

                        // Page 0 only stops the spinner; the load-more footer is updated for later
                        // pages, or for page 0 once refreshLayoutCourse is null.
                        if (page == 0 && refreshLayoutCourse != null) {
                            refreshLayoutCourse.finishRefresh();
                        } else if (collectionAdapter == null) {
                            Logger.i("MyCollectQAAdapter is empty!");
                        } else {
                            // Pages count from 0, so with totalPage 3, page 2 gives 3 <= 3 and
                            // ends load-more, while page 1 gives 3 <= 2, false, and more can load.
                            // A missing body or data also ends it.
                            if (collectCourse == null || collectCourse.getData() == null || collectCourse.getData().getTotalPage() <= page + 1) {
                                collectionAdapter.loadMoreEnd();
                            } else {
                                collectionAdapter.loadMoreComplete();
                            }
                        }
                    }
                });
    }

    /**
     * 删除收藏
     */
    private void deleteCollection(String bookId) {
        // The id passed in is the favorite's id, as read from the row in mMenuItemClickListener.
        OkHttpClientManager.getAsyn(HTTPInterface.DELETE_COLLECTION_LIST + "?id=" + bookId,
                new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Log.e("=============>>>>>", "onError");
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.e("=== 【删除购物车单品解析数据】 >>", response);
                        String status;
                        String msg;
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getString also returns a numeric 0 as the string "0". If status or
                            // msg is absent it throws, and the empty catch ends the handler with
                            // no toast.
                            status = jsonObject.getString("status");
                            msg = jsonObject.getString("msg");
                            if ("0".equals(status)) {
                                // On success the list is not edited in place; the whole list
                                // reloads from page 0 through onRefresh.
                                refreshLayoutCourse.autoRefresh();
                                ToastUtils.showMsg(getContext(), "删除成功");
                            } else {
                                ToastUtils.showMsg(getContext(), msg);
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

}
