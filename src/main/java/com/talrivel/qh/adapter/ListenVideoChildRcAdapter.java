/*
 * Shows a JSONArray of free listening videos as RecyclerView rows, one per object with "name",
 * "videoType" and "content" keys. Tapping a row reads the stored Wi-Fi preference and shows a hint
 * when the device is off Wi-Fi. For videoType "1" it then opens MediaPlayCCActivity with the video
 * id, title and the whole array as a string. curVideoId marks the row being played. setData and
 * notifyData redraw the list, while setCurVideoId only stores the id.
 */
package com.talrivel.qh.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.qh.R;
import com.talrivel.qh.ccvideo.player.MediaPlayCCActivity;
import com.talrivel.qh.utils.NetWorkUtils;
import com.talrivel.qh.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc：目录二级
 */
public class ListenVideoChildRcAdapter extends RecyclerView.Adapter<ListenVideoChildRcAdapter.ItemViewHolder> {


    /**
     * Used to read preferences, check the network, resolve colours and start the player.
     */
    private Context context;
    /**
     * isWifi is the user's stored preference (true when unset) and wifi is the device's current
     * network state; both are refreshed only inside a row click.
     */
    private boolean isWifi;
    private boolean wifi;
    /**
     * Public and replaced wholesale by setData; each element must be a JSON object.
     */
    public JSONArray jsa;

    /**
     * 当前视频id
     */
    String curVideoId;

    public void notifyData() {
        notifyDataSetChanged();
    }

    public void setData(JSONArray result) {
        this.jsa = result;
        notifyDataSetChanged();
    }

    public ListenVideoChildRcAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null array gives zero rows.
        if (null != jsa) {
            return jsa.length();
        }
        return 0;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_free_listener, viewGroup, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        try {
            // If a key is missing, getString throws before anything is set. The row's title and
            // click action are then cleared in the catch block.
            final JSONObject jsonObject = jsa.getJSONObject(position);
            final String name = jsonObject.getString("name");
            final String videoType = jsonObject.getString("videoType");
            final String videoId = jsonObject.getString("content");
            holder.child_name.setText(name);
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read on every tap so a changed setting takes effect without rebuilding the
                    // adapter. The hint does not block playback.
                    SharedPreferences wifiPre = context.getSharedPreferences("wifi", Context.MODE_PRIVATE);
                    isWifi = wifiPre.getBoolean("wifi", true);
                    wifi = NetWorkUtils.isWIFI(context);
                    if (isWifi) {
                        if (!wifi) {
                            ToastUtils.showMsg(context, "建议在wifi环境下观看或下载");
                        }
                    }
                    // Only type "1" opens the player; other types only get the Wi-Fi check.
                    if ("1".equals(videoType)) {
                        startSpeedAty(videoId, name,jsa);
                    } else if ("2".equals(videoType)) {
                    }
                }
            });
            // An empty curVideoId highlights nothing; the matching row gets the playing icon and
            // primary-colour title.
            if (!TextUtils.isEmpty(curVideoId) && curVideoId.equals(videoId)) {
                holder.child_image.setImageResource(R.mipmap.new_coursevideo_playing);
                holder.child_name.setTextColor(context.getResources().getColor(R.color.new_primary_color));
            } else {
                holder.child_name.setTextColor(ContextCompat.getColor(context,R.color.public_text6));
                holder.child_image.setImageResource(R.mipmap.new_course_video_icon);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            holder.child_name.setText("");
            holder.linearLayout.setOnClickListener(null);
        }
    }

    private void startSpeedAty(String videoId, String name, JSONArray jsa) {
        Intent intent = new Intent(context, MediaPlayCCActivity.class);
        intent.putExtra("videoId", videoId);
        intent.putExtra("title", name);
        intent.putExtra("isListenTag", true);
        // The whole array is sent as a JSON string so the player receives every video in the list,
        // not just the tapped one.
        intent.putExtra("listenVideoList", jsa.toString());
        Log.e("-->>videoId", videoId);
        context.startActivity(intent);
    }

    public void setCurVideoId(String curVideoId){
        this.curVideoId = curVideoId;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView child_name;
        private ImageView child_image;
        private LinearLayout linearLayout;

        /**
         * Looks up the three child views once per holder so binds reuse them.
         */
        public ItemViewHolder(View view) {
            super(view);
            child_name = (TextView) view.findViewById(R.id.child_name);
            child_image = (ImageView) view.findViewById(R.id.chile_image);
            linearLayout = (LinearLayout) view.findViewById(R.id.ll_layout);
        }
    }
}
