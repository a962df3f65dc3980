/*
 * Shows the user's purchased courses from a JSONArray whose rows carry their fields under
 * "_source", and marks each row as expired, not started, in progress or finished. setData supplies
 * the rows. setCourseOtherInfosList then supplies per-course video counts, watch counts and the
 * ids already watched, and it must come after setData because the counts are realigned to the
 * current rows by position. onBindViewHolder reads the row's JSON and compares f_delAt with the
 * current time; for type 1 it derives a progress label and picks which of three action views to
 * show. Clicks open the course catalog screen or, after course data loads, resume the latest
 * watched video, reporting start and end through the optional handler.
 */
package com.talrivel.qh.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdevik.common.utils.glide.ImageLoadUtil;
import com.orhanobut.logger.Logger;
import com.talrivel.qh.R;
import com.talrivel.qh.activity.coursecatalog.CourseCatalogExpandableActivity;
import com.talrivel.qh.api.aqh.CourseDetailApi;
import com.talrivel.qh.api.aqh.ResponseCallBack;
import com.talrivel.qh.bean.downloadBean.CourseExpandInfo;
import com.talrivel.qh.bean.downloadBean.WatchHistoryInfo;
import com.talrivel.qh.listener.LoadJsonFileHandler;
import com.talrivel.qh.utils.ToPlayerActivityUtils;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.videodownload.VideoDownloadHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCourseTabOnDemandAdapter extends RecyclerView.Adapter<MyCourseTabOnDemandAdapter.ItemViewHolder> {
    /**
     * Selects the bind layout: 1 shows progress and the resume action, and 2 shows only the arrow.
     * Any other value leaves into_details visible with no click listener and shows no progress.
     */
    public int type = 1;
    private Context mContext;
    JSONArray jsa;
    /**
     * Aligned by index with the jsa rows, not keyed by id; rows with no matching record get empty
     * placeholder entries.
     */
    List<CourseExpandInfo> courseVideosList;
    /**
     * Watched count per product id; an id missing from the map counts as 0.
     */
    Map<String, Integer> watchHistoryMap;
    List<String> courserHasLearned;
    String courseJson = "";
    /**
     * Optional receiver of message 2 when a course load starts and message 3 when it ends; when it
     * is null, no messages are sent.
     */
    LoadJsonFileHandler handler;

    public MyCourseTabOnDemandAdapter(Context context) {
        super();
        this.mContext = context;
    }

    public MyCourseTabOnDemandAdapter(Context context, int type) {
        super();
        this.mContext = context;
        this.type = type;
    }


    public void setHandler(LoadJsonFileHandler handler) {
        this.handler = handler;
    }

    public void notifyData() {
        notifyDataSetChanged();
    }

    /**
     * Replaces the rows but does not realign courseVideosList, so setCourseOtherInfosList must run
     * again for the progress labels to match the new rows.
     */
    public void setData(JSONArray jsa) {
        this.jsa = jsa;
        notifyDataSetChanged();
    }


    /**
     * 设置我的课程页面相关信息
     *
     * @param courseVideosList 数据库中记录状况（总课程数及是否听过课）
     * @param watchHistoryMap  最新的观看历史记录
     * @param courserHasLearned 已经听过课的课程id
     */
    public void setCourseOtherInfosList(List<CourseExpandInfo> courseVideosList, Map<String, Integer> watchHistoryMap, List<String> courserHasLearned) {
        // Must run while jsa is already set, because selectCourseExpandInfos aligns against the
        // current rows; with jsa null it stores null, and every type-1 row then shows only the
        // arrow.
        setCourseVideosList(courseVideosList);
        setWatchHistoryList(watchHistoryMap);
        setCoursesHaveWatched(courserHasLearned);
        notifyDataSetChanged();
    }

    void setCoursesHaveWatched(List<String> courserHasLearned) {
        this.courserHasLearned = courserHasLearned;
    }

    void setCourseVideosList(List<CourseExpandInfo> courseVideosList) {
        this.courseVideosList = selectCourseExpandInfos(courseVideosList);
    }


    void setWatchHistoryList(Map<String, Integer> watchHistoryMap) {
        this.watchHistoryMap = watchHistoryMap;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // 对现有布局进行一个转换
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_mycourse_list, viewGroup, false);
        // 实例化自己定义的ItemViewHolder
        ItemViewHolder viewHolder = new ItemViewHolder(view);
        return viewHolder;
    }

    /**
     * Returns one entry per parsed jsa row, in jsa order, so get(position) in onBindViewHolder is
     * the same course as the row. The first record whose id equals f_productId is used, and rows
     * without one get an empty CourseExpandInfo. A row that throws JSONException also gets an empty
     * CourseExpandInfo, so alignment holds. courseVideosList must be non-null once jsa is
     * set.
     */
    private List<CourseExpandInfo> selectCourseExpandInfos(List<CourseExpandInfo> courseVideosList) {
        if (jsa == null) {
            return null;
        }
        List<CourseExpandInfo> videosList = new ArrayList<>();
        for (int i = 0; i < jsa.length(); i++) {
            try {
                JSONObject jsonObject = jsa.getJSONObject(i).getJSONObject("_source");
                String productId = jsonObject.getString("f_productId");
                boolean containsRecord = false;
                // Scans every record for each row, so the cost grows as rows times records.
                for (CourseExpandInfo videosInfo : courseVideosList) {
                    if (!productId.equals(videosInfo.id)) {
                        continue;
                    }
                    videosList.add(videosInfo);
                    containsRecord = true;
                    break;
                }
                if (!containsRecord) {
                    videosList.add(new CourseExpandInfo());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                videosList.add(new CourseExpandInfo());
            }
        }
        return videosList;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, int position) {
        try {
            JSONObject jsonObject = jsa.getJSONObject(position).getJSONObject("_source");
            final String f_productId = jsonObject.getString("f_productId");
            String f_mainPicture = jsonObject.getString("f_mainPicture");
            String f_id = jsonObject.getString("f_id");
            String f_openTime = jsonObject.getString("f_openTime");
            String f_openType = jsonObject.getString("f_openType");
            String f_delAt = jsonObject.getString("f_delAt");
            final String f_productName = jsonObject.getString("f_productName");
            // A recycled holder keeps the previous row's text, listeners and visibility, so they
            // are cleared first. If parsing below throws, the row stays in this blank state with
            // no listeners.
            itemViewHolder.tv_validity_date.setText("");
            ImageLoadUtil.getInstance().load(itemViewHolder.courseImage, f_mainPicture);
            itemViewHolder.titleText.setText(f_productName);
            itemViewHolder.click_layout.setOnClickListener(null);
            itemViewHolder.courseImage.setOnClickListener(null);
            itemViewHolder.into_details.setOnClickListener(null);
            // Resets to into_details visible with the arrow and done label hidden. This matters
            // because showMenuGo with choice true never touches into_detail_done.
            showMenuGo(itemViewHolder, false, false);
            // Captured once per bind, so the click listeners below compare f_delAt with the time
            // the row was bound, not the time of the click.
            final Date date = new Date();
            // f_delAt is read as epoch milliseconds. A non-numeric value throws
            // NumberFormatException, which ends the bind for this row.
            final Long l_delAt = Long.parseLong(f_delAt);
            Logger.e("课程过期事件--位置" + position + "," + f_delAt + "," + l_delAt + "," + date.getTime());

            // An expired row hides into_details; since the reset already hid the arrow and the
            // done label, no action view shows, and the type switch is skipped.
            if (l_delAt < date.getTime()) {
                itemViewHolder.tv_validity_date.setText("该课程已过期");
                itemViewHolder.into_details.setVisibility(View.GONE);
                itemViewHolder.tv_validity_date.setTextColor(mContext.getResources().getColor(R.color.color_oranges));
            } else {
                switch (type) {
                    case 1:
                        // 如果听过的话，就显示查看课程进度
                        if (hasCourseRecordInDB(f_productId)) {
                            // Example: watchHistoryMap maps this id to 3 and the aligned record
                            // has num 10, giving 已学3/10课. With no watch entry the label is just
                            // the total, 10课.
                            int hasLearnCourseSize = 0;
                            if (watchHistoryMap != null && watchHistoryMap.containsKey(f_productId)) {
                                hasLearnCourseSize = watchHistoryMap.get(f_productId);
                            }
                            if (hasLearnCourseSize == 0) {
                                itemViewHolder.tv_validity_date.setText((courseVideosList != null && courseVideosList.size() > position ? courseVideosList.get(position).num : 0) + "课");
                            } else {
                                itemViewHolder.tv_validity_date.setText("已学" + (hasLearnCourseSize == 0 ? "" : hasLearnCourseSize) + "/" + (courseVideosList != null && courseVideosList.size() > position ? courseVideosList.get(position).num : 0) + "课");
                            }
                            // 如果已经看过课的课程里包括该课程，就显示进入课程或已学完
                            if (courserHasLearned != null && courserHasLearned.contains(f_productId)) {
                                // The course counts as finished when the watched count equals the
                                // aligned total, so 10 of 10 shows into_detail_done and anything
                                // else keeps into_details.
                                showMenuGo(itemViewHolder, false, hasLearnCourseSize == (courseVideosList != null && courseVideosList.size() > position ? courseVideosList.get(position).num : 0));
                            } else {
                                showMenuGo(itemViewHolder, true, false);
                            }
                            itemViewHolder.tv_validity_date.setTextColor(mContext.getResources().getColor(R.color.gray_normal));
                        } else { // 没有为该课程记录观看历史记录，说明没有学习该课
                            // With no record holding videos for this id, only the arrow shows,
                            // though the listener below is still set on the hidden into_details.
                            showMenuGo(itemViewHolder, true, false);
                        }
                        // 点击加载课程数据，成功后进入最新已看课程，失败则进入该课的目录
                        itemViewHolder.into_details.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (handler != null)
                                    handler.sendEmptyMessage(2);
                                courseJson = CourseDetailApi.saveAndLoadDataOfCourse("", f_productId, new ResponseCallBack() {
                                    @Override
                                    public void failed(int errorCode, String errorMessage) {
                                        if (handler != null)
                                            handler.sendEmptyMessage(3);
                                        toMenuActivity(f_productId, f_productName);
                                    }

                                    @Override
                                    public void success(int code, Object response) {
                                        intentMethod(f_productId, f_productName);
                                    }
                                });
                            }
                        });
                        break;
                    case 2:
                        // Type 2 shows only the arrow and sets no into_details listener.
                        showMenuGo(itemViewHolder, true, false);
                        break;
                }
            }


            // Both the image and the whole row open the catalog for a live course, or show a toast
            // for an expired one.
            itemViewHolder.courseImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (l_delAt < date.getTime()) {
                        ToastUtils.showMsg(mContext, "课程已过期");
                    } else {
                        toMenuActivity(f_productId, f_productName);
                    }
                }
            });
            itemViewHolder.click_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (l_delAt < date.getTime()) {
                        ToastUtils.showMsg(mContext, "课程已过期");
                    } else {
                        toMenuActivity(f_productId, f_productName);
                    }
                }
            });
        } catch (JSONException e) {
            // A missing field or a non-numeric f_delAt ends here, leaving the reset state from the
            // top of the bind.
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the latest watch record for the product and sends message 3 whatever the outcome. It
     * opens the player only for video type "1"; with no record, nothing opens.
     */
    private void intentMethod(String productId, String courseName) {
        WatchHistoryInfo lastRecord = VideoDownloadHelper.getWatchVideoLately(productId);
        if (handler != null) {
            handler.sendEmptyMessage(3);
        }
        if (lastRecord == null) {
            return;
        }
        if ("1".equals(lastRecord.videoType)) {
            ToPlayerActivityUtils.startSpeedAty(mContext, productId, lastRecord.videoId, lastRecord.videoName,1);
        } else if ("2".equals(lastRecord.videoType)) {

        }
    }

    /**
     * 该课程在数据库中是否有观看记录
     *
     * @param productId 课程id
     * @return 是否有课程学习的记录
     */
    private boolean hasCourseRecordInDB(String productId) {
        if (courseVideosList == null || courseVideosList.size() == 0) { // 如果数据为空，则显示不了课程进度
            return false;
        }
        for (CourseExpandInfo videosInfo : courseVideosList) {
            if (!productId.equals(videosInfo.id)) {
                continue;
            }
            // Only the first record with this id decides, and a record whose num is 0 counts as
            // having no record.
            return videosInfo.num > 0;
        }
        return false;
    }


    void toMenuActivity(String productId, String productName) {
        Intent intent = new Intent(mContext, CourseCatalogExpandableActivity.class);
        intent.putExtra("courseId", productId);
        intent.putExtra("from", "mycourse");
        intent.putExtra("title", productName);
        intent.putExtra("openCourse", true);
        mContext.startActivity(intent);
    }

    /**
     * With choice true, the arrow shows and into_details hides, leaving into_detail_done as it
     * was. With choice false, the arrow hides and into_detail_done shows if finish is true,
     * otherwise into_details does.
     */
    void showMenuGo(ItemViewHolder itemViewHolder, boolean choice, boolean finish) {
        if (choice) {
            itemViewHolder.ivGo.setVisibility(View.VISIBLE);
            itemViewHolder.into_details.setVisibility(View.GONE);
        } else {
            itemViewHolder.ivGo.setVisibility(View.GONE);
            if (finish) {
                itemViewHolder.into_detail_done.setVisibility(View.VISIBLE);
                itemViewHolder.into_details.setVisibility(View.GONE);
            } else {
                itemViewHolder.into_detail_done.setVisibility(View.GONE);
                itemViewHolder.into_details.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public int getItemCount() {
        // One row per jsa entry; a null jsa gives an empty list.
        if (jsa != null) {
            return jsa.length();
        }
        return 0;
    }


    /**
     * Looks up each row's views once per inflated layout, so binds reuse them without repeated
     * findViewById calls.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private TextView into_details;
        private TextView into_detail_done;
        private TextView presentPrice;
        private TextView tv_validity_date;
        private ImageView courseImage;
        private ImageView ivGo;
        private RelativeLayout click_layout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            into_details = (TextView) itemView.findViewById(R.id.into_details);
            into_detail_done = (TextView) itemView.findViewById(R.id.into_details_done);
            titleText = (TextView) itemView.findViewById(R.id.titleText);
            courseImage = (ImageView) itemView.findViewById(R.id.courseImage);
            tv_validity_date = (TextView) itemView.findViewById(R.id.tv_validity_date);
            click_layout = (RelativeLayout) itemView.findViewById(R.id.click_layout);
            ivGo = (ImageView) itemView.findViewById(R.id.into_details_go);
        }

    }
}
