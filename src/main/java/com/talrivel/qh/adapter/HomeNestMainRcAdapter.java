/*
 * Renders course cards in a RecyclerView from a JSONArray of hits. In each hit, the "_source"
 * object's "cms_content_type_remark" field is itself a JSON string, so it must be parsed a second
 * time to reach the course fields. setData swaps the array and redraws, and getItemCount reads its
 * length. onBindViewHolder takes one hit per position, formats the creation time and prices, loads
 * the picture with Picasso, and makes a tap on the picture open the course details screen with the
 * course id. A JSONException stops binding at the failing field and is only printed.
 */
package com.talrivel.qh.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.talrivel.qh.R;
import com.talrivel.qh.activity.CourseListDetailsActivity;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播的item的RecyclerView的adapter
 *
 */
public class HomeNestMainRcAdapter extends RecyclerView.Adapter<HomeNestMainRcAdapter.ItemViewHolder> {

    /**
     * Used by Picasso and to start the details activity, for the adapter's lifetime.
     */
    private Context mContext;
    public HomeNestMainRcAdapter(Context context)
    {
        this.mContext = context;
    }

    /**
     * Redraws every row from the current array without replacing it, for when the same JSONArray
     * was changed in place.
     */
    public void notifyData(){
        notifyDataSetChanged();

    }

    /**
     * Stores the array by reference and redraws all rows; passing null gives zero rows through
     * getItemCount.
     */
    public void setData(JSONArray jsa) {
        this.jsa = jsa;
        Log.e("jsa接到了吗","" + jsa);
        notifyDataSetChanged();

    }

    /**
     * 创建viewHolder，设置布局文件
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView adds the row itself, while the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_nest_rc, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * One hit per row, read by both getItemCount and onBindViewHolder.
     */
    JSONArray jsa;

    /**
     * 数据的绑定
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        try {
            final JSONObject jo = jsa.getJSONObject(position);
            // The remark is read as a string, not an object, which is why it goes through new
            // JSONObject before any course field can be read.
            final JSONObject jsonObject = jo.getJSONObject("_source");
            final String remark = jsonObject.getString("cms_content_type_remark");
            Log.e("取remark" ,remark+"");
            JSONObject remarkJOB =new JSONObject(remark);
            Log.e("remark转成JSONObject" ,remarkJOB+"");
            // Each getString throws JSONException if its key is missing, which skips every later
            // step for this row, including the click listener.
            final String courseID =  remarkJOB.getString("id");
            String pictures =  remarkJOB.getString("mainPicture");
            final String title =  remarkJOB.getString("title");
            String highPrice = remarkJOB.getString("highPrice");
            String lowPrice = remarkJOB.getString("lowPrice");
            String trueviews =  remarkJOB.getString("salesVolume");
            String classType= remarkJOB.getString("classType");
            String createdAt= remarkJOB.getString("createdAt");
            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
            // createdAt is epoch milliseconds as text, formatted in the device time zone to minute
            // precision.
            Long time=new Long(createdAt);
            String d = format.format(time);
            try {
                format.parse(d);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Only classType "2" shows the start-time row and label; other types hide them.
            if ("2".equals(classType)){
                holder.rl_time.setVisibility(View.VISIBLE);
                holder.text_label.setVisibility(View.VISIBLE);
                holder.text_time.setText("开播时间："+d);
            }else {
                // Both branches set all three views because holders are recycled, so a row of
                // another type must hide a time row left over from a previous classType "2" row.
                holder.rl_time.setVisibility(View.GONE);
                holder.text_label.setVisibility(View.GONE);
                holder.text_time.setText("");
            }

            //课程价格处理
            if(lowPrice.equals("0")||lowPrice.equals("0.0")||lowPrice.equals("0.00")){
                // Free is detected by exact text, so only "0", "0.0" and "0.00" match. "0.000" is
                // parsed instead and shows as "¥0.00 ".
                holder.lowPrice.setText("免费");
            }else{
                Double dlLowprice=Double.parseDouble(lowPrice);
                // Example: "12.5" parses to 12.5, DecimalFormat("0.00") gives "12.50", and the
                // label reads "¥12.50 " with a trailing space.
                String strLowprice = new DecimalFormat("0.00").format(dlLowprice);
                holder.lowPrice.setText("¥"+strLowprice+" ");

            }
            // The emptiness check comes first, so an empty high price hides the original-price row
            // instead of reaching parseDouble.
            if (TextUtils.isEmpty(highPrice)||(highPrice.equals("0"))||highPrice.equals("0.0")||highPrice.equals("0.00")){
                holder.highPrice.setVisibility(View.GONE);
                holder.rl_high_price.setVisibility(View.GONE);
            }else {
                holder.highPrice.setVisibility(View.VISIBLE);
                holder.rl_high_price.setVisibility(View.VISIBLE);
                // Reached only for non-zero text. For example, "199" is shown as "¥199.00".
                Double dlHighprice= Double.parseDouble(highPrice);
                String strHighprice = new DecimalFormat("0.00").format(dlHighprice);
                holder.highPrice.setText("¥"+strHighprice);
            }
            holder.text_title.setText(title);
            // The sales volume is shown as the raw string with no number formatting.
            holder.text_viewnum.setText(trueviews);
            // Picasso cancels any earlier request into the same ImageView, so a recycled card does
            // not end up with the previous row's picture.
            Picasso.with(mContext).load(pictures).into(holder.main_pic);


            Log.e("课程现价=="+highPrice,"&课程图片=="+pictures);

            Log.e("课程ID=="+courseID,"&课程名称=="+title);

            //图片点击
            holder.main_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // courseID is captured from this bind, and every bind installs a new listener,
                    // so a recycled card opens its current course under the extra "courseListId".
                    Intent intent = new Intent(mContext, CourseListDetailsActivity.class);
                    intent.putExtra("courseListId", courseID);
                    mContext.startActivity(intent);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回item的数量
     *
     * @return
     */
    @Override
    public int getItemCount() {
        // Before setData, or after setData(null), the list is empty.
        return jsa != null ? jsa.length() : 0;
    }

    /**
     * Holds a card's child views, found once when the layout is inflated, so each bind only sets
     * values; the item goes through AutoUtils.autoSize before the lookups.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder{
        private ImageView main_pic;//直播的图片
        private TextView text_title;//直播的标题
        private TextView lowPrice,highPrice;//课程的价格
        private TextView text_viewnum;//课程的观看人数
        /**
         * Wraps the original price and is hidden together with it when there is no non-zero high
         * price.
         */
        private RelativeLayout rl_high_price;
        /**
         * Start-time row, visible only for classType "2".
         */
        private RelativeLayout rl_time;
        private TextView text_time;
        private TextView text_label;
        public ItemViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);

            rl_high_price= (RelativeLayout) itemView.findViewById(R.id.rl_high_price);
            main_pic = (ImageView) itemView.findViewById(R.id.main_pic);
            text_title = (TextView) itemView.findViewById(R.id.text_title);
            lowPrice = (TextView) itemView.findViewById(R.id.lowPrice);
            highPrice = (TextView) itemView.findViewById(R.id.highPrice);
            text_viewnum = (TextView) itemView.findViewById(R.id.text_viewnum);
            rl_time= (RelativeLayout) itemView.findViewById(R.id.rl_time);
            text_time= (TextView) itemView.findViewById(R.id.text_time);
            text_label= (TextView) itemView.findViewById(R.id.text_label);
        }
    }
}
