/*
 * Shows one coupon list in a RecyclerView, picked by two integers, type and state. Both start from
 * the fragment arguments and can later be switched through changeData. Each of the six type-state
 * pairs has its own cache field. changeData shows the cached list, or calls couponUnList when that
 * field is still null. couponUnList POSTs the courseIds, type and state, then files the parsed
 * data under the pair the request was sent with. Swipe-to-refresh and three EventBus messages also
 * start a fetch, and setemptyview toggles the empty page after each display.
 */
package com.talrivel.qh.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.obdevik.common.bean.event.MessageEvent;
import com.ixnotix.commonui.EmptyViewWebPage;
import com.squareup.okhttp.Request;
import com.talrivel.qh.R;
import com.talrivel.qh.adapter.MyCouponsListAdapter;
import com.talrivel.qh.base.BaseFragment;
import com.talrivel.qh.bean.CouponBean;
import com.talrivel.qh.bean.CouponInfo;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.GsonUtils;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.utils.UserManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的优惠券列表页
 */
public class MyCouponsChildFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Set while a delayed reload is pending, so further swipes during those 2000 ms start no
     * second reload.
     */
    private boolean isRefresh = false;
    private String userId = "";
    private RecyclerView rc;
    private MyCouponsListAdapter usedListAdapter;
    EmptyViewWebPage emptyViewWebPage;
    /**
     * Used when the arguments carry no "state" key; couponUnList sends it and the response check
     * compares against it.
     */
    private int state = 2;        // 1,未使用；2,已使用；3,失效

    int type = 1;//1代表折扣券   2代表代金券

    String from = "";


    /**
     * Cache lists, one per type-state pair; null means no usable response has been stored yet, and
     * changeData then fetches instead of showing.
     */
    List<CouponBean> noUseZheKoujuan;
    List<CouponBean> noUseDaijin;

    List<CouponBean> isUseZheKoujuan; //已使用的折扣券
    List<CouponBean> isUseDaijin;

    List<CouponBean> guoqiZheKoujuan; //过期的折扣券
    List<CouponBean> guoqiDaijin;

    /**
     * Sent as the courseId array of every list request; while null an empty array is sent instead.
     */
    List<String> courseIds;

    @Override
    protected View initView() {
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup
            container, Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fg_coupon_used_list, null);
        if (getArguments() != null) {
            if (getArguments().containsKey("type")) {
                type = getArguments().getInt("type");
            }
            if (getArguments().containsKey("state")) {
                state = getArguments().getInt("state");
            }
            if (getArguments().containsKey("from")) {
                from = getArguments().getString("from");
            }
            if (getArguments().containsKey("courseIds")) {
                // The argument must have been stored as a Serializable List of strings; a value
                // that is not a List makes this cast throw.
                courseIds = (List<String>) getArguments().getSerializable("courseIds");
            }
        }

        // Runs after the arguments are read because the adapter is built with the type and from
        // values known at this point.
        initLayout(view);
        addOnClik();

        // Paired with the unregister in onDestroyView, so each view lifetime registers exactly
        // once.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first fetch waits until the view exists, so its callback can fill the adapter and
        // the empty page.
        couponUnList();
    }

    private void initLayout(View view) {
        userId = UserManager.getInstance().getUserId();
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.public_green, R.color.color_orange, R.color.bottom_layout_color_blue);

        rc = (RecyclerView) view.findViewById(R.id.rc_coupon_used_list);
        rc.setLayoutManager(new LinearLayoutManager(getActivity()));
        usedListAdapter = new MyCouponsListAdapter(getActivity(), type, from);
        rc.setAdapter(usedListAdapter);
        emptyViewWebPage = (EmptyViewWebPage) view.findViewById(R.id.empty_layout);
    }

    /**
     * Both fields are updated before the switch so a fetch started here sends the new pair, and
     * its callback's current-pair check matches. The key joins the digits: type 2, state 3 gives
     * "23". Any other pair, such as type 3, falls to default, so the fields change but nothing is
     * shown or fetched.
     */
    public void changeData(int type, int state) {
        String string = type + "" + state;
        this.type = type;
        this.state = state;
        switch (string) {
            case "11": //未使用  折扣券
                if (noUseZheKoujuan == null) {
                    couponUnList();
                } else {
                    usedListAdapter.setData(noUseZheKoujuan, state);
                    setemptyview();
                }
                break;
            case "12": //已使用折扣券
                if (isUseZheKoujuan == null) {
                    couponUnList();
                } else {
                    usedListAdapter.setData(isUseZheKoujuan, state);
                    setemptyview();
                }
                break;
            case "13": //失效折扣券
                if (guoqiZheKoujuan == null) {
                    couponUnList();
                } else {
                    usedListAdapter.setData(guoqiZheKoujuan, state);
                    setemptyview();
                }
                break;
            case "21": //代金券 未使用
                if (noUseDaijin == null) {
                    couponUnList();
                } else {
                    usedListAdapter.setData(noUseDaijin, state);
                    setemptyview();
                }
                break;
            case "22": //已使用
                if (isUseDaijin == null) {
                    couponUnList();
                } else {
                    usedListAdapter.setData(isUseDaijin, state);
                    setemptyview();
                }
                break;
            case "23": //失效
                if (guoqiDaijin == null) {
                    couponUnList();
                } else {
                    usedListAdapter.setData(guoqiDaijin, state);
                    setemptyview();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Decides from the adapter's current item count, so it must run after setData; any type other
     * than 1 gets the voucher text.
     */
    void setemptyview() {
        if (usedListAdapter.getItemCount() == 0) {
            emptyViewWebPage.setVisibility(View.VISIBLE);
            // Each visibility change is also passed to VdsAgent along with the view.
            VdsAgent.onSetViewVisibility(emptyViewWebPage, View.VISIBLE);
            if (1 == type) {
                emptyViewWebPage.setEmpytText("还没有折扣券喔");
            } else {
                emptyViewWebPage.setEmpytText("还没有代金券喔");
            }
        } else {
            emptyViewWebPage.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(emptyViewWebPage, View.GONE);
        }
    }

    /**
     * 获取当前类型和状态的优惠券列表
     */
    private void couponUnList() {
        try {
            JSONObject param = new JSONObject();
            // A null courseIds still produces the key, as an empty JSON array.
            if (null != courseIds) {
                param.put("courseId", new JSONArray(courseIds));
            } else {
                param.put("courseId", new JSONArray());
            }
            // Type and state go out as strings, e.g. type 1 and state 2 become "1" and "2".
            param.put("type", "" + type);
            param.put("state", "" + state);
            // Captured so the reply is filed under the pair it was asked for. If the request is
            // for "11" and the user switches to "22" before the reply, the data lands in
            // noUseZheKoujuan and is not shown.
            final int reqType = type;
            final int reqState = state;
            OkHttpClientManager.postAsynJson(HTTPInterface.COUPON_LIST, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    // On failure no cache is touched, so a still-null field makes the next
                    // changeData to that pair fetch again.
                    ToastUtils.showMsg(getActivity(), "！请检查网络是否正常");
                    Log.e("=============>>>>>", "onError");
                }

                @Override
                public void onResponse(String response) {
                    try {
                        // A parse failure jumps to the catch below, leaving caches and adapter
                        // unchanged and skipping setemptyview.
                        CouponInfo couponInfo = GsonUtils.fromJson(response, CouponInfo.class);
                        if (null != couponInfo && null != couponInfo.data) {
                            // The list is filed under the type and state the request was sent
                            // with, and shown only if that combination is still current.
                            String string = "" + reqType + reqState;
                            switch (string) {
                                case "11": //未使用  折扣券
                                    noUseZheKoujuan = couponInfo.data;
                                    break;
                                case "12": //已使用折扣券
                                    isUseZheKoujuan = couponInfo.data;
                                    break;
                                case "13": //失效折扣券
                                    guoqiZheKoujuan = couponInfo.data;
                                    break;
                                case "21": //代金券 未使用
                                    noUseDaijin = couponInfo.data;
                                    break;
                                case "22": //已使用
                                    isUseDaijin = couponInfo.data;
                                    break;
                                case "23": //失效
                                    guoqiDaijin = couponInfo.data;
                                    break;
                                default:
                                    break;
                            }
                            // Only a non-null data list for the current combination replaces the
                            // adapter contents. Otherwise the adapter keeps its previous items and
                            // setemptyview below judges those.
                            if (reqType == type && reqState == state) {
                                usedListAdapter.setData(couponInfo.data, state);
                            }
                        }
                        // Runs even when the response had no data, so the empty page reflects
                        // whatever the adapter still holds.
                        setemptyview();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, param);
            // Logged after the request is queued, before any reply arrives.
            Log.e("=【优惠券已使用列表】param>>>>>", "" + param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addOnClik() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void setMenuVisibility(final boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (getView() != null) {
            View view = getView();
            int visibility = menuVisible ? View.VISIBLE : View.GONE;
            view.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(view, visibility);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this the bus would keep a reference to this fragment and deliver events after
        // its view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Beyond passing the click to VdsAgent, no click changes any state here.
        VdsAgent.onClick(this, v);
        v.getId();
    }

    @Override
    public void onRefresh() {
        // The spinner keeps turning for 2000 ms and is then stopped before the reload begins. The
        // reload itself completes later in the asynchronous callback.
        if (!isRefresh) {
            isRefresh = true;
            // A Handler made with no Looper posts to the calling thread's looper, the thread that
            // delivered the refresh callback.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(false);
                    couponUnList();
                    // Cleared right after the fetch is queued, not when it answers, so a new swipe
                    // may start another reload while the previous reply is still outstanding.
                    isRefresh = false;
                }
            }, 2000);
        }
    }

    /**
     * A bare Subscribe uses EventBus's default POSTING mode, so this runs on the posting thread
     * whatever its name suggests. Messages "16", "3" and "25" refetch the current pair; every
     * other message is ignored.
     */
    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        switch (event.getMessage()) {
            case "16":
            case "3":
            case "25":
                couponUnList();
                break;
            default:
                break;
        }
    }
}
