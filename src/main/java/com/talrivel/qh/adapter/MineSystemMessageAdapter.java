/*
 * Shows a JSON array of system messages in a RecyclerView, one row per element, and lets the user
 * delete a message from its row. setData swaps in the array and redraws. onBindViewHolder reads
 * the message's fields, renders content as HTML with tappable links, and formats createdAt as a
 * yyyy-MM-dd date. The row's delete icon sends an asynchronous GET carrying the message id. When
 * the server answers with status "0", the host Context, cast to MineSystemMessageActivity, is
 * asked to reload the messages.
 */
package com.talrivel.qh.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.talrivel.qh.R;
import com.talrivel.qh.activity.MineSystemMessageActivity;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.ToastUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MineSystemMessageAdapter extends RecyclerView.Adapter<MineSystemMessageAdapter.ItemViewHolder> {
    private Context mContext;
    /**
     * Holds the array passed to setData. It is null until then, and getItemCount counts that as
     * zero rows.
     */
    private JSONArray jsa;

    public MineSystemMessageAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Redraws every row without replacing the array, for when the caller has changed the same
     * array in place.
     */
    public void notifyData() {
        notifyDataSetChanged();
    }

    public void setData(JSONArray jsa) {
        this.jsa = jsa;
        notifyDataSetChanged();
    }

    @Override
    public MineSystemMessageAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_system_message, parent, false);
        return new MineSystemMessageAdapter.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        try {
            // Each element must carry "id", "createdAt", "content" and "url". A missing key throws
            // JSONException, which ends this row's bind, so a recycled holder keeps the text of
            // the row it showed before.
            JSONObject jo = jsa.getJSONObject(position);
            final String message_id = jo.getString("id");
            String createdAt = jo.getString("createdAt");
            String content = jo.getString("content");
            String url = jo.getString("url");
            CharSequence charSequence = Html.fromHtml(content);
            holder.text_context.setText(charSequence);
            // LinkMovementMethod lets links inside the rendered HTML respond to taps instead of
            // being plain text.
            holder.text_context.setMovementMethod(LinkMovementMethod.getInstance());
            Log.e("=== 内容 ID", content + " & " + message_id);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // createdAt is read as epoch milliseconds. A non-numeric string throws
            // NumberFormatException, which the JSONException handler below does not catch.
            Long time = new Long(createdAt);
            // Uses the device's default time zone, so the same timestamp can show different dates
            // on devices in different zones.
            String dataTime = format.format(time);
            try {
                format.parse(dataTime);
                Log.e("---->>详情页时间戳==>",dataTime);
                // The time text is set only after the formatted date parses back without error.
                holder.text_time.setText("发送时间："+dataTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // A new listener replaces the previous one on every bind, so a tap deletes the message
            // this holder currently shows.
            holder.delete_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteMessage(message_id);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends msgId to the delete URL as an unencoded "id" query parameter. The reply is expected
     * to be a JSON object with "status" and "msg" strings; a network failure only shows a toast.
     */
    private void deleteMessage(final String msgId){
        OkHttpClientManager.getAsyn(HTTPInterface.SYSTEM_MSG_DELETE + "?id=" + msgId, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("=============>>>>>","onError");
                ToastUtils.showMsg(mContext,"删除失败");
            }

            @Override
            public void onResponse(String result) {
                Log.e("=== 【删除系统消息】 >>", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    String msg = jsonObject.getString("msg");
                    // Status "0" shows the server's msg and asks the activity to refetch. Any
                    // other status only shows msg. A parse failure or a failed cast lands in the
                    // empty catch, so nothing is shown at all.
                    if ("0".equals(status)) {
                        ToastUtils.showMsg(mContext,msg);
                        ((MineSystemMessageActivity) mContext).getSystemMessage();
                        notifyDataSetChanged();
                    } else {
                        ToastUtils.showMsg(mContext,msg);
                        notifyDataSetChanged();
                    }
                } catch (Exception ex) {
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null array yields zero rows, so the list can be shown before any data arrives.
        return jsa != null ? jsa.length() : 0;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView text_time;
        private TextView text_context;
        private RelativeLayout delete_icon;
        private LinearLayout click_view;

        public ItemViewHolder(View itemView) {
            // autoSize is applied to the inflated row before its child views are looked up.
            super(itemView);
            AutoUtils.autoSize(itemView);
            text_context = (TextView) itemView.findViewById(R.id.text_context);
            delete_icon = (RelativeLayout) itemView.findViewById(R.id.delete_icon);
            text_time = (TextView) itemView.findViewById(R.id.text_time);
            click_view = (LinearLayout) itemView.findViewById(R.id.click_view);
        }
    }

}
