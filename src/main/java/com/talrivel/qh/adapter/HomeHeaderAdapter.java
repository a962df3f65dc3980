/*
 * Drives a home-screen list with one caller-supplied header at position 0 and three course
 * sections at positions 1 to 3. Each section has a title, up to four text tabs with matching
 * indicator images, and a horizontal nested RecyclerView. Binding a section, or tapping one of its
 * tabs, posts a JSON query for one course category and fills the holder's own nested adapter with
 * the first few hits. Each holder keeps a token for its latest request, so a reply that arrives
 * after a newer request was made for that holder is dropped. setHeadView must be called before the
 * list first lays out position 0.
 */
package com.talrivel.qh.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.talrivel.qh.R;
import com.talrivel.qh.api.APIParms;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.zhy.autolayout.utils.AutoUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The item count is fixed at four and position 0 is always the header, so positions 1 to 3 map
 * one-to-one onto the three hard-coded course sections.
 */
public class HomeHeaderAdapter extends RecyclerView.Adapter<HomeHeaderAdapter.ItemViewHolder> {

    /**
     * The context this adapter was created with; the static ItemViewHolder builds its nested
     * adapter with the context of its own view.
     */
    private Context mContext;
    /**
     * View type returned for position 0; onCreateViewHolder wraps the stored header view for it
     * instead of inflating a layout.
     */
    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    private static final int ITEM_VIEW_TYPE_ITEM = 1;

    /**
     * Supplied through setHeadView; onCreateViewHolder passes it to the holder unchanged, so it
     * must be set before position 0 is created.
     */
    private View header;

    public HomeHeaderAdapter(Context context) {
        mContext = context;
    }

    /**
     * Rejects null here so that the failure shows up at the call site rather than later during
     * layout.
     */
    public void setHeadView(View headerView) {
        if (headerView == null) {
            throw new IllegalArgumentException("header may not be null");
        }
        header = headerView;
    }

    /**
     * Only position 0 counts as the header, which matches the single header view this adapter
     * holds.
     */
    public boolean isHeader(int position) {
        return position == 0;
    }

    /**
     * Holds no data of its own, so this only asks the list to rebind. Rebinding sections 1 to 3
     * sends their first-tab requests again.
     */
    public void notifyData() {
        notifyDataSetChanged();
    }


    /**
     * Takes no data and behaves the same as notifyData: it triggers a full rebind and fresh
     * requests for the default tabs.
     */
    public void setData() {
        notifyDataSetChanged();
    }

    @Override
    public HomeHeaderAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder holder;
        // The header holder is built around the external view. Its findViewById lookups find
        // nothing unless the header has those ids, which is harmless because onBindViewHolder
        // skips position 0.
        if (viewType == ITEM_VIEW_TYPE_HEADER) {
            holder = new ItemViewHolder(header);
            return holder;
        } else {
            // Sections inflate item_home_main_rc with attachToRoot false, because the RecyclerView
            // attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_main_rc, parent, false);
            holder = new ItemViewHolder(view);
            return holder;
        }
    }

    /**
     * Holders are recycled between positions, so every branch sets the visibility of all four tabs
     * and all four indicators, replaces the layout manager and reattaches the nested adapter. That
     * way nothing left over from a previous position stays on screen.
     */
    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {

        // Binding the header does nothing; its content belongs to whoever supplied the view.
        if (!isHeader(position)) {
            // Section 1 has three tabs and fetches through getHomeCourseData, which keeps up to
            // four hits. It uses a two-row horizontal grid, so four hits fill two columns.
            if (position == 1) {
                holder.text_title.setText("考研公共课");
                holder.tab_1.setText("考研数学");
                holder.tab_2.setText("考研英语");
                holder.tab_3.setText("考研政治");
                holder.tab_1.setVisibility(View.VISIBLE);
                holder.tab_2.setVisibility(View.VISIBLE);
                holder.tab_3.setVisibility(View.VISIBLE);
                holder.tab_4.setVisibility(View.GONE);
                holder.view_1.setVisibility(View.VISIBLE);
                holder.view_2.setVisibility(View.GONE);
                holder.view_3.setVisibility(View.GONE);
                holder.view_4.setVisibility(View.GONE);

                // A new layout manager is created on every bind because a RecyclerView cannot
                // share one manager with another list.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
                gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
                holder.nestRc.setLayoutManager(gridLayoutManager);
                holder.nestRc.setAdapter(holder.nestMainRcAdapter);
                // Binding always selects the first tab and requests its category. Showing view_1
                // above keeps the indicator in step with that selection.
                courseID = "ff8080815e928229015e98d8a714000d";
                getHomeCourseData(homeCourseTypeJson(courseID), holder, position);

                Log.e("----position-1------->>", "考研公共课推荐");

                // setOnClickListener replaces any listener left by an earlier bind, so each tab
                // triggers one request per tap. The captured position is stable because items
                // never move.
                holder.tab_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.tab_1.setVisibility(View.VISIBLE);
                        holder.tab_2.setVisibility(View.VISIBLE);
                        holder.tab_3.setVisibility(View.VISIBLE);
                        holder.tab_4.setVisibility(View.GONE);
                        holder.view_1.setVisibility(View.VISIBLE);
                        holder.view_2.setVisibility(View.GONE);
                        holder.view_3.setVisibility(View.GONE);
                        holder.view_4.setVisibility(View.GONE);
                        courseID = "ff8080815e928229015e98d8a714000d";
                        getHomeCourseData(homeCourseTypeJson(courseID), holder, position);
                        Log.e("-----考研公共课------>>", "考研数学推荐");
                    }
                });
                // Same as the first tab but with the second indicator and category. A new request
                // replaces the holder's token, so a still-pending reply for the first tab is
                // ignored.
                holder.tab_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.tab_1.setVisibility(View.VISIBLE);
                        holder.tab_2.setVisibility(View.VISIBLE);
                        holder.tab_3.setVisibility(View.VISIBLE);
                        holder.tab_4.setVisibility(View.GONE);
                        holder.view_1.setVisibility(View.GONE);
                        holder.view_2.setVisibility(View.VISIBLE);
                        holder.view_3.setVisibility(View.GONE);
                        holder.view_4.setVisibility(View.GONE);
                        courseID = "ff8080815e928229015e98d8b521000f";
                        getHomeCourseData(homeCourseTypeJson(courseID), holder, position);
                        Log.e("-----考研公共课------>>", "考研英语推荐");
                    }
                });
                // Only section 1 shows tab_3. The other sections hide it and leave tab_4 hidden
                // everywhere.
                holder.tab_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.tab_1.setVisibility(View.VISIBLE);
                        holder.tab_2.setVisibility(View.VISIBLE);
                        holder.tab_3.setVisibility(View.VISIBLE);
                        holder.tab_4.setVisibility(View.GONE);
                        holder.view_1.setVisibility(View.GONE);
                        holder.view_2.setVisibility(View.GONE);
                        holder.view_3.setVisibility(View.VISIBLE);
                        holder.view_4.setVisibility(View.GONE);
                        courseID = "ff8080815e928229015e98d8ae5b000e";
                        getHomeCourseData(homeCourseTypeJson(courseID), holder, position);
                        Log.e("-----考研公共课------>>", "考研政治推荐");
                    }
                });

            } else {
                // Sections 2 and 3 use a single horizontal row and getHomeCourseData2, which keeps
                // at most two hits.
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.nestRc.setLayoutManager(layoutManager);
                holder.nestRc.setAdapter(holder.nestMainRcAdapter);
                // Section 2 has two tabs. Each tap resets all eight views and requests its own
                // category, following the same pattern as section 1.
                if (position == 2) {
                    holder.text_title.setText("考研专硕");
                    holder.tab_1.setText("管理类联考");
                    holder.tab_2.setText("经济类联考");
                    holder.tab_1.setVisibility(View.VISIBLE);
                    holder.tab_2.setVisibility(View.VISIBLE);
                    holder.tab_3.setVisibility(View.GONE);
                    holder.tab_4.setVisibility(View.GONE);
                    holder.view_1.setVisibility(View.VISIBLE);
                    holder.view_2.setVisibility(View.GONE);
                    holder.view_3.setVisibility(View.GONE);
                    holder.view_4.setVisibility(View.GONE);
                    courseID = "ff8080815e928229015e98d8fec80011";
                    // The two-hit variant is used here, so a reply with five hits shows only the
                    // first two.
                    getHomeCourseData2(homeCourseTypeJson(courseID), holder, position);
                    Log.e("----position-3------->>", "考研专硕");
                    holder.tab_1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            holder.tab_1.setVisibility(View.VISIBLE);
                            holder.tab_2.setVisibility(View.VISIBLE);
                            holder.tab_3.setVisibility(View.GONE);
                            holder.tab_4.setVisibility(View.GONE);
                            holder.view_1.setVisibility(View.VISIBLE);
                            holder.view_2.setVisibility(View.GONE);
                            holder.view_3.setVisibility(View.GONE);
                            holder.view_4.setVisibility(View.GONE);
                            courseID = "ff8080815e928229015e98d8fec80011";
                            getHomeCourseData2(homeCourseTypeJson(courseID), holder, position);
                            Log.e("-----考研公共课------>>", "管理联考");
                        }
                    });
                    holder.tab_2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            holder.tab_1.setVisibility(View.VISIBLE);
                            holder.tab_2.setVisibility(View.VISIBLE);
                            holder.tab_3.setVisibility(View.GONE);
                            holder.tab_4.setVisibility(View.GONE);
                            holder.view_1.setVisibility(View.GONE);
                            holder.view_2.setVisibility(View.VISIBLE);
                            holder.view_3.setVisibility(View.GONE);
                            holder.view_4.setVisibility(View.GONE);
                            courseID = "2c91718b602b7b26016072f0d294010f";
                            getHomeCourseData2(homeCourseTypeJson(courseID), holder, position);
                            Log.e("-----考研专硕------>>", "经济类联考");
                        }
                    });

                } else if (position == 3) {
                    // Section 3 is built like section 2 but has its own title, tab labels and
                    // category ids.
                    holder.text_title.setText("考研专业课");
                    holder.tab_1.setText("西医综合");
                    holder.tab_2.setText("经济学");
                    holder.tab_1.setVisibility(View.VISIBLE);
                    holder.tab_2.setVisibility(View.VISIBLE);
                    holder.tab_3.setVisibility(View.GONE);
                    holder.tab_4.setVisibility(View.GONE);
                    holder.view_1.setVisibility(View.VISIBLE);
                    holder.view_2.setVisibility(View.GONE);
                    holder.view_3.setVisibility(View.GONE);
                    holder.view_4.setVisibility(View.GONE);
                    courseID = "ff8080815e928229015e98d96e0b0016";
                    getHomeCourseData2(homeCourseTypeJson(courseID), holder, position);
                    Log.e("----position-2------->>", "考研专业课");

                    holder.tab_1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            holder.tab_1.setVisibility(View.VISIBLE);
                            holder.tab_2.setVisibility(View.VISIBLE);
                            holder.tab_3.setVisibility(View.GONE);
                            holder.tab_4.setVisibility(View.GONE);
                            holder.view_1.setVisibility(View.VISIBLE);
                            holder.view_2.setVisibility(View.GONE);
                            holder.view_3.setVisibility(View.GONE);
                            holder.view_4.setVisibility(View.GONE);
                            courseID = "ff8080815e928229015e98d96e0b0016";
                            getHomeCourseData2(homeCourseTypeJson(courseID), holder, position);
                            Log.e("-----考研专业课------>>", "西医综合");
                        }
                    });
                    holder.tab_2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            holder.tab_1.setVisibility(View.VISIBLE);
                            holder.tab_2.setVisibility(View.VISIBLE);
                            holder.tab_3.setVisibility(View.GONE);
                            holder.tab_4.setVisibility(View.GONE);
                            holder.view_1.setVisibility(View.GONE);
                            holder.view_2.setVisibility(View.VISIBLE);
                            holder.view_3.setVisibility(View.GONE);
                            holder.view_4.setVisibility(View.GONE);
                            courseID = "ff8080815e928229015e98d92a430013";
                            getHomeCourseData2(homeCourseTypeJson(courseID), holder, position);
                            Log.e("-----考研专业课------>>", "心理学");
                        }
                    });
                }

            }


        }
    }

    /**
     * One field shared by every holder and listener and overwritten on each bind and tap. It is
     * only read as the argument passed straight to homeCourseTypeJson, so the most recent
     * assignment never affects an earlier request.
     */
    String courseID = "";

    /**
     * Inserts the id into the APIParms.home_course_type format and round-trips the result through
     * JSONObject. If it does not parse, the empty string is returned.
     */
    private String homeCourseTypeJson(String courseID) {
        String parms = String.format(APIParms.home_course_type, courseID);
        String homeAdvertParms = "";
        try {
            JSONObject jo = new JSONObject(parms);
            Log.e("首页推荐课程Json", jo.toString());
            homeAdvertParms = jo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // An empty result makes the caller's new JSONObject fail, so no request is sent and the
        // holder's token is left unchanged.
        return homeAdvertParms;

    }

    /**
     * 请求首页推荐课程
     *
     * @param param
     */
    private void getHomeCourseData(String param, final ItemViewHolder holder, final int position) {
        // The body is parsed before the token is replaced, so malformed parameters abort without
        // invalidating a request already in flight for this holder.
        try {
            JSONObject jo = new JSONObject(param);
            // A fresh Object per request; callbacks compare by identity, so only the reply to the
            // latest request for this holder can change its list.
            final Object token = new Object();
            holder.pendingRequest = token;
            OkHttpClientManager.postAsynJson(HTTPInterface.HOME_COURSE_TYPE, new OkHttpClientManager.ResultCallback<String>() {

                @Override
                public void onError(Request request, Exception e) {
                    Log.d("---> 首页推荐课程 <---", "onError");
                    // The log line above runs for every failure, but stale failures stop here and
                    // neither clear the list nor redraw the dots.
                    if (holder.pendingRequest != token) {
                        return;
                    }
                    // A failed request empties the nested list and redraws the page dots.
                    // initDocView takes its dot count from position, not from the empty array.
                    holder.nestMainRcAdapter.setData(null);
                    JSONArray hitsJR = new JSONArray();
                    initDocView(hitsJR, holder, position);
                }

                @Override
                public void onResponse(String result) {
                    Log.e("=== 【首页推荐课程】 >>", result);
                    if (holder.pendingRequest != token) {
                        return;
                    }
                    try {
                        // Expects an object whose "hits" member holds a "hits" array. A missing
                        // key or a non-JSON body throws, and the catch below then empties the
                        // list.
                        JSONObject hitsOJ = new JSONObject(result).getJSONObject("hits");
                        Log.e("===== hitsOJ>>>>>", hitsOJ + "");
                        JSONArray hitsJR = hitsOJ.getJSONArray("hits");
                        JSONArray newJsa = new JSONArray();
                        // Keeps at most four hits: with 7 hits the loop copies indexes 0 to 3, and
                        // with 3 hits the whole array is passed on unchanged.
                        if (hitsJR.length() > 4) {
                            for (int i = 0; i < 4; i++) {
                                JSONObject jb = hitsJR.getJSONObject(i);
                                newJsa.put(jb);
                            }

                            // Clearing with null before setting mirrors the order used on every
                            // path here. Whatever HomeNestMainRcAdapter does with null, the list
                            // is always cleared first.
                            holder.nestMainRcAdapter.setData(null);
                            holder.nestMainRcAdapter.setData(newJsa);
                        } else {
                            holder.nestMainRcAdapter.setData(null);
                            holder.nestMainRcAdapter.setData(hitsJR);
                        }
                        Log.e("====首页推荐课程取JSA--", hitsJR + "");

                    } catch (Exception e) {
                        // 返回数据无法解析时清空列表
                        holder.nestMainRcAdapter.setData(null);
                    }

                }
            }, jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 请求首页推荐课程
     *
     * @param param
     */
    private void getHomeCourseData2(String param, final ItemViewHolder holder, final int position) {
        // Identical to getHomeCourseData except that the reply is trimmed to two hits instead of
        // four, matching the single-row layout of sections 2 and 3.
        try {
            JSONObject jo = new JSONObject(param);
            final Object token = new Object();
            holder.pendingRequest = token;
            OkHttpClientManager.postAsynJson(HTTPInterface.HOME_COURSE_TYPE, new OkHttpClientManager.ResultCallback<String>() {

                @Override
                public void onError(Request request, Exception e) {
                    Log.d("---> 首页推荐课程 <---", "onError");
                    if (holder.pendingRequest != token) {
                        return;
                    }
                    holder.nestMainRcAdapter.setData(null);
                    JSONArray hitsJR = new JSONArray();
                    initDocView(hitsJR, holder, position);
                }

                @Override
                public void onResponse(String result) {
                    Log.e("=== 【首页推荐课程】 >>", result);
                    if (holder.pendingRequest != token) {
                        return;
                    }
                    try {
                        JSONObject hitsOJ = new JSONObject(result).getJSONObject("hits");
                        Log.e("===== hitsOJ>>>>>", hitsOJ + "");
                        JSONArray hitsJR = hitsOJ.getJSONArray("hits");
                        JSONArray newJsa = new JSONArray();
                        // With 3 hits only indexes 0 and 1 are kept, and with exactly 2 the
                        // original array is passed through.
                        if (hitsJR.length() > 2) {
                            for (int i = 0; i < 2; i++) {
                                JSONObject jb = hitsJR.getJSONObject(i);
                                newJsa.put(jb);
                            }

                            holder.nestMainRcAdapter.setData(null);
                            holder.nestMainRcAdapter.setData(newJsa);
                        } else {
                            holder.nestMainRcAdapter.setData(null);
                            holder.nestMainRcAdapter.setData(hitsJR);
                        }
                        Log.e("====首页推荐课程取JSA--", hitsJR + "");

                    } catch (Exception e) {
                        // 返回数据无法解析时清空列表
                        holder.nestMainRcAdapter.setData(null);
                    }

                }
            }, jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 绘制圆点
     */
    private void initDocView(JSONArray hitsJR, ItemViewHolder holder, int position) {
        // The array is sized for nine dots but at most five are filled. Only roundViews indexes 0
        // to 4 are ever written.
        int allJsaNum = 9;
        ImageView[] roundViews = new ImageView[allJsaNum];
        // Removing the old dots first keeps repeated failures from stacking extra indicators in
        // roundLayout.
        holder.roundLayout.removeAllViews();
        // The dot count depends only on the section: three for position 1 and five for the others.
        // The first dot always starts in the selected state.
        if (position == 1) {
            int pageNum = allJsaNum / 4;
            for (int j = 0; j < 3; j++) {
                // 相当于HTML中的<img>
                ImageView imageView = new ImageView(mContext);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(18, 18));
                roundViews[j] = imageView;
                if (j == 0) {
                    // 默认选中的是第一张图片，所以第一个小圆点默认是选中状态
                    roundViews[0].setBackgroundResource(R.mipmap.chooesbar);
                } else {
                    roundViews[j].setBackgroundResource(R.mipmap.nochooese);
                }

                // The 16 by 16 params passed to addView are the ones roundLayout uses; they
                // replace the 18 by 18 params set a few lines earlier. The 10-unit side margins
                // space the dots apart.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        new ViewGroup.LayoutParams(16, 16));
                layoutParams.leftMargin = 10;
                layoutParams.rightMargin = 10;
                holder.roundLayout.addView(imageView, layoutParams);
            }
        } else {
            int pageNum = allJsaNum / 2;
            // Same drawing as above for sections 2 and 3, with five dots instead of three.
            for (int j = 0; j < 5; j++) {
                // 相当于HTML中的<img>
                ImageView imageView = new ImageView(mContext);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(18, 18));
                roundViews[j] = imageView;
                if (j == 0) {
                    // 默认选中的是第一张图片，所以第一个小圆点默认是选中状态
                    roundViews[0].setBackgroundResource(R.mipmap.chooesbar);
                } else {
                    roundViews[j].setBackgroundResource(R.mipmap.nochooese);
                }

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        new ViewGroup.LayoutParams(16, 16));
                layoutParams.leftMargin = 10;
                layoutParams.rightMargin = 10;
                holder.roundLayout.addView(imageView, layoutParams);
            }
        }

    }

    /**
     * Two view types only: the header at position 0 and the inflated section layout everywhere
     * else.
     */
    @Override
    public int getItemViewType(int position) {
        boolean headerView = isHeader(position);
        return headerView ? ITEM_VIEW_TYPE_HEADER : ITEM_VIEW_TYPE_ITEM;
    }

    /**
     * Fixed at header plus three sections. Changing it would need matching branches in
     * onBindViewHolder, which only fills positions 1 to 3.
     */
    @Override
    public int getItemCount() {
        return 4;
    }

    /**
     * Static, so it cannot reach mContext; it takes the context from its own view instead.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * One nested adapter per holder, created once. A recycled holder keeps showing its last
         * list until a new reply or failure replaces it.
         */
        final HomeNestMainRcAdapter nestMainRcAdapter;
        /**
         * Identity of the latest request made for this holder. The callbacks in getHomeCourseData
         * and getHomeCourseData2 compare against it to drop outdated replies.
         */
        Object pendingRequest;
        RecyclerView nestRc;
        LinearLayout tabLayout;
        private ViewGroup roundLayout;
        private TextView text_title;
        private TextView tab_1;
        private TextView tab_2;

        private TextView tab_3;

        private TextView tab_4;
        private ImageView view_1;
        private ImageView view_2;
        private ImageView view_3;

        private ImageView view_4;

        public ItemViewHolder(View view) {
            super(view);
            // Scales the inflated view's dimensions through the AutoLayout helper before its
            // children are looked up.
            AutoUtils.autoSize(view);

            // Built with the row view's context, so the nested list is tied to the same context as
            // the row it lives in.
            nestMainRcAdapter = new HomeNestMainRcAdapter(view.getContext());
            nestRc = (RecyclerView) view.findViewById(R.id.item_home_item_rc);

            text_title = (TextView) view.findViewById(R.id.text_title);
            tab_1 = (TextView) view.findViewById(R.id.tab_1);
            tab_2 = (TextView) view.findViewById(R.id.tab_2);
            tab_3 = (TextView) view.findViewById(R.id.tab_3);
            tab_4 = (TextView) view.findViewById(R.id.tab_4);
            view_1 = (ImageView) view.findViewById(R.id.view_1);
            view_2 = (ImageView) view.findViewById(R.id.view_2);
            view_3 = (ImageView) view.findViewById(R.id.view_3);
            view_4 = (ImageView) view.findViewById(R.id.view_4);
            // Container for the page dots drawn by initDocView; it is cleared and refilled after
            // each failed request.
            roundLayout = (ViewGroup) view.findViewById(R.id.roundLayout);
        }
    }
}
