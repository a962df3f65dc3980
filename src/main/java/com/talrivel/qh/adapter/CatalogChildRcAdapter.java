/*
 * Lists a course catalog as one flat RecyclerView of heading rows and video rows, and chooses the
 * row type by whether each JSON object's "_child" field is null. Heading rows show the catalog
 * name. Video rows show the title and, for scheduled live sessions, a start-to-end time range and
 * a state label computed against the current clock. Tapping a video's button first checks
 * openCourse from setData, then warns when off wifi if the stored preference asks for that.
 * Depending on two string fields of the row, it then opens a video player directly, runs a
 * permission request that opens the player, or opens the live room.
 */
package com.talrivel.qh.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.qh.R;
import com.talrivel.qh.activity.cclive.CCLiveActivity;
import com.talrivel.qh.api.ParamNames;
import com.talrivel.qh.ccvideo.player.MediaPlayCCActivity;
import com.talrivel.qh.permission.PolyvPermission;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.utils.NetWorkUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CatalogChildRcAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Flat list that mixes heading and video objects; each object keeps its fields under
     * "_source".
     */
    private JSONArray jsa;
    private Context context;
    //是否开通该课程
    private String openCourse = "";
    //动态申请权限
    private PolyvPermission polyvPermission = null;
    /**
     * Both flags are rewritten on each button tap: isWifi from the stored preference (true when
     * unset) and wifi from whether the device is on wifi right now.
     */
    private boolean isWifi;
    private boolean wifi;


    public CatalogChildRcAdapter(Context context) {
        this.context = context;
    }

    public void notifyData() {
        notifyDataSetChanged();
    }

    /**
     * openCourse must be the exact string "true" for any video button to do more than show the
     * purchase prompt.
     */
    public void setData(JSONArray jsa, String openCourse) {
        this.jsa = jsa;
        this.openCourse = openCourse;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return jsa != null ? jsa.length() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == ITEM_TYPE.ITEM_TYPE_Theme.ordinal()) {//主题
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_catalog_child_head_rc, parent, false);
            holder = new ThemeVideoHolder(view);
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_Video.ordinal()) {//视频
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_course_expandablechild, parent, false);
            holder = new VideoViewHolder(view);
        }
        // Only the two ordinals produced by getItemViewType reach here, and each picks its own
        // layout and holder class.
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder hd, int position) {
        // The holder's class follows the view type chosen in getItemViewType for this position, so
        // the casts below match the holder built for it.
        if (hd instanceof ThemeVideoHolder) {
            try {
                JSONObject jo = jsa.getJSONObject(position);
                JSONObject jsonObject = jo.getJSONObject("_source");
                // Only checks that type_catalog_id exists; a missing key or name ends the bind and
                // leaves the heading text from any earlier bind.
                jsonObject.getString("type_catalog_id");
                String catalog_name = jsonObject.getString("type_catalog_name");
                ((ThemeVideoHolder) hd).themeTitle.setText(catalog_name);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (hd instanceof VideoViewHolder) {

            try {
                JSONArray child_jsa = null;
                // A video row is one whose "_child" is null, so here the entry is read from jsa at
                // the same position.
                if (!((JSONObject) jsa.get(position)).isNull("_child")) {
                    child_jsa = ((JSONObject) jsa.get(position)).getJSONArray("_child");
                } else {
                    child_jsa = jsa;
                }
                Log.e("----->>视频的Jsa", "" + child_jsa.toString());
                Log.e("----->>child_jsa", "视频数量" + child_jsa.length());
                JSONObject jo = child_jsa.getJSONObject(position);
                JSONObject jsonObject = jo.getJSONObject("_source");
                // Presence check only; the value is not used.
                jsonObject.getString("cms_content_type_classifyId");
                // userRealName selects the row kind: "0" is treated as a scheduled live session
                // with times, and any other value is shown as a plain row with a play label.
                final String userRealName = jsonObject.getString("cms_content_type_userRealName");
                final String videoId = jsonObject.getString("cms_content_type_content");
                final String catalogName = jsonObject.getString("cms_content_type_title");
                final String videoSupplier = jsonObject.getString("cms_content_type_userPhone");//1为数字云，2为保利威视
                long currentTime=0;
                long startTimes=0;
                long endTime=0;
                if("0".equals(userRealName)){
                    // For a live session these two fields hold epoch milliseconds read with
                    // parseLong; a non-numeric value throws NumberFormatException, which the
                    // JSONException catch below does not handle.
                    String thumbMediaUrl = jsonObject.getString("cms_content_type_thumbMediaUrl");
                    String thumbLocalUrl = jsonObject.getString("cms_content_type_thumbLocalUrl");

                    currentTime = new Date().getTime();
                     startTimes = Long.parseLong(thumbMediaUrl);
                     endTime = Long.parseLong(thumbLocalUrl);
                SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
                    df1.format(currentTime);
                SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
                    String date2= df2.format(startTimes);
                SimpleDateFormat df3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
                    String date3 = df3.format(endTime);

                    Log.e("----->>当前时间=" + currentTime, "----->>开始时间=" + startTimes + "----->>结束时间=" + endTime);
                    ((VideoViewHolder) hd).tv_time.setText(date2+" -- "+date3);
                    // With start 1000 and end 2000: now 500 gives the not-started label, 1500 the
                    // live label and 2500 the ended label; now exactly 1000 or 2000 matches no
                    // branch, is only logged, and keeps the label from the row's previous bind.
                    if (currentTime < startTimes) {
                        ((VideoViewHolder) hd).btn_open_video.setText("未开始");
                        ((VideoViewHolder)
                                hd).btn_open_video.setBackgroundResource(R.drawable.video_btn_nostart);
                    } else if (currentTime > startTimes && currentTime < endTime) {
                        ((VideoViewHolder) hd).btn_open_video.setText("直播中");
                        ((VideoViewHolder)
                                hd).btn_open_video.setBackgroundResource(R.drawable.video_btn_living);
                    } else if (currentTime > endTime) {
                        ((VideoViewHolder) hd).btn_open_video.setText("已结束");
                        ((VideoViewHolder)
                                hd).btn_open_video.setBackgroundResource(R.drawable.video_btn_finish);
                    } else {
                        Log.e("----->>当前时间=" + currentTime, "----->>开始时间=" + startTimes + "----->>结束时间=" + endTime);
                    }
                }else {
                    ((VideoViewHolder) hd).btn_open_video.setText("播放");
                    ((VideoViewHolder) hd).tv_time.setText("");
                    ((VideoViewHolder) hd).btn_open_video.setBackgroundResource(0);
                }
                ((VideoViewHolder) hd).child_name.setText(catalogName);
                // Copied into finals so the click listener can read them; for rows that are not
                // live sessions both stay 0.
                final long finalEndTime = endTime;
                final long finalStartTimes = startTimes;
                ((VideoViewHolder) hd).btn_open_video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("true".equals(openCourse)) {
                            //判断是否在wifi环境下
                            SharedPreferences perfe = context.getSharedPreferences("wifi", 0);
                            // With the default of true, the warning appears off wifi unless the
                            // "wifi" preference was stored as false; the warning never stops
                            // playback.
                            isWifi = perfe.getBoolean("wifi", true);
                            wifi = NetWorkUtils.isWIFI(context);
                            if (isWifi && !wifi) {
                                ToastUtils.showMsg(context, "建议在wifi环境下观看或下载");
                            }
                            //1为数字云，2为保利威视
                            if ("1".equals(userRealName)) {
                                //直播结束
                                if("1".equals(videoSupplier)){// 1为数字云，2为保利威视
                                    // A videoSupplier other than "1" or "2" makes the tap do
                                    // nothing after the wifi check.
                                    startSpeedAty(videoId);
                                }else if("2".equals(videoSupplier)){// 1为数字云，2为保利威视
                                    polvStartVideo(videoId, catalogName);
                                }
                            } else {
                                // now is 0 for any row that is not a live session, and start and
                                // end are 0 too, so for userRealName "2" none of the comparisons
                                // below hold and only the log line runs.
                                long now = "0".equals(userRealName) ? new Date().getTime() : 0L;
                                if (now < finalStartTimes) {
                                    ToastUtils.showMsg(context, "直播未开始");

                                } else if (now > finalStartTimes && now < finalEndTime) {
                                    ToastUtils.showMsg(context, "直播中");
                                    //开始直播

                                    Intent intent = new Intent(context, CCLiveActivity.class);
                                    // The row's content field is passed to the live room as its
                                    // room id.
                                    intent.putExtra(ParamNames.CCLiveRoomId, videoId);
                                    Log.e("-->>contentUrl", videoId);
                                    context.startActivity(intent);
                                } else if (now > finalEndTime) {
                                    ToastUtils.showMsg(context, "已结束");

                                } else {
                                    Log.e("----->>当前时间=" + now, "----->>开始时间=" + finalStartTimes + "----->>结束时间=" + finalEndTime);
                                }
                            }
                        } else {
                            ToastUtils.showMsg(context, "请先购买该课程");
                        }

                    }

                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    //保利威视播放
    private void polvStartVideo(final String videoId, final String titleText) {
        // 动态申请权限
        polyvPermission = new PolyvPermission();
        // The player opens only from this callback, after applyPermission has resolved; context
        // must be an Activity for the cast below.
        polyvPermission.setResponseCallback(new PolyvPermission.ResponseCallback() {

            @Override
            public void callback(@NonNull PolyvPermission.OperationType operationType) {
                gotoActivity(operationType.getNum(), videoId, titleText);
            }
        });
        polyvPermission.applyPermission((Activity) context, PolyvPermission.OperationType.playAndDownload);
    }

    //数字云==================================点播===================================================
    private void startSpeedAty(String videoId) {
        // Opens the player with just the video id; the permission path in gotoActivity also passes
        // the title.
        Intent intent = new Intent(context, MediaPlayCCActivity.class);
        intent.putExtra("videoId", videoId);
        Log.e("-->>videoId",videoId);
        context.startActivity(intent);
    }
    /**
     * Only the playAndDownload operation opens the player; any other operation type falls through
     * the switch and does nothing.
     */
    private void gotoActivity(int num, String videoId, String titleText) {
        PolyvPermission.OperationType operationType = PolyvPermission.OperationType.getOperationType(num);
        switch (operationType) {
            case playAndDownload:
                Intent intent = new Intent(context, MediaPlayCCActivity.class);
                intent.putExtra("videoId", videoId);
                intent.putExtra("title", titleText);
                context.startActivity(intent);
                break;
        }
    }


    @Override
    public int getItemViewType(int position) {
        try {
            // An entry whose "_child" is null or absent is a video row; any other entry, or a
            // position that cannot be read, is treated as a heading.
            if (((JSONObject) jsa.get(position)).isNull("_child")) {
                return ITEM_TYPE.ITEM_TYPE_Video.ordinal();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ITEM_TYPE.ITEM_TYPE_Theme.ordinal();
    }
    /**
     * View types are these constants' ordinals, so their order fixes the numbers that
     * onCreateViewHolder compares against.
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_Theme,
        ITEM_TYPE_Video
    }

    public class ThemeVideoHolder extends RecyclerView.ViewHolder {
        private TextView themeTitle;
        private TextView video_num;

        public ThemeVideoHolder(View itemView) {
            super(itemView);
            themeTitle = (TextView) itemView.findViewById(R.id.text);
            video_num = (TextView) itemView.findViewById(R.id.video_num);
        }
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        private TextView child_name;
        private LinearLayout view;
        private TextView btn_open_video;
        private TextView tv_time;

        public VideoViewHolder(View itemView) {
            super(itemView);
            child_name = (TextView) itemView.findViewById(R.id.child_name);
            view = (LinearLayout) itemView.findViewById(R.id.view);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);

            btn_open_video = (TextView) itemView.findViewById(R.id.btn_open_video);


        }
    }

}
