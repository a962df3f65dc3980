/*
 * Lists the items of one order and decides, for each row, whether to show the delivery address
 * block, the address notice and a divider. setData supplies the items, address fields, payment
 * way, status, whether the order holds a book, and a JSON array of per-item tags, then refreshes.
 * isShowAddressTip is recomputed during each bind and read later in that same bind, so only the
 * last row can show the notice.
 */
package com.talrivel.qh.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrivel.qh.R;
import com.talrivel.qh.bean.OrderListInfoBean;
import com.talrivel.qh.utils.StringUtil;

import java.util.List;

import org.json.JSONArray;

public class MyOrderChildPayAdapter extends RecyclerView.Adapter<MyOrderChildPayAdapter.ItemViewHolder>{

    List<OrderListInfoBean.DataBean.OrderBean.OrderItemsBean> jsa;
    String f_status;

    boolean isHasBook;

    private Context mContext;
    /**
     * Public and overwritten on every bind, so outside code that reads it sees the value from the
     * most recently bound row.
     */
    public boolean isShowAddressTip;
    String addressInfo = "";
    String tel = "";
    String f_address = "";
    String f_payway = "";
    /**
     * Parallel to jsa by index: entry i, when non-empty, becomes a bracketed prefix on item i's
     * name.
     */
    JSONArray jsonArray;

    public MyOrderChildPayAdapter(Context context) {
        super();
        this.mContext = context;
    }

    public void notifyData() {
        notifyDataSetChanged();
    }
    public void setData( List<OrderListInfoBean.DataBean.OrderBean.OrderItemsBean> jsa, String addressInfo, String tel, String f_address,
                         String f_payway,String f_status,boolean isHasBook,JSONArray jsonArray) {
        this.jsa = jsa;
        this.f_address = f_address;
        this.addressInfo = addressInfo;
        this.f_payway = f_payway;
        this.tel = tel;
        this.f_status = f_status;
        this.isHasBook = isHasBook;
        this.jsonArray = jsonArray;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_child_pay_rc, viewGroup, false);
        ItemViewHolder viewHolder = new ItemViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder itemViewHolder, final int position) {
        try {

            String f_productName = jsa.get(position).getProductName();

            // An order without a book hides both the address block and the notice.
            if (!isHasBook) {
                itemViewHolder.llOrderNotice.setVisibility(View.GONE);
                isShowAddressTip = false;
                itemViewHolder.rlAddress.setVisibility(View.GONE);

            } else {
                if (!TextUtils.isEmpty(f_address)) {
                    itemViewHolder.llOrderNotice.setVisibility(View.GONE);
                    isShowAddressTip = false;
                    itemViewHolder.order_item_consignee.setText(addressInfo);
                    itemViewHolder.order_item_consignee_tel.setText(tel);
                    itemViewHolder.order_item_address.setText("收货地址：" + f_address);
                    // With an address, the block appears only under the last item; with 3 items,
                    // only position 2 shows it.
                    if (jsa.size() == 1 || position == jsa.size() - 1) {
                        itemViewHolder.rlAddress.setVisibility(View.VISIBLE);
                    } else {
                        itemViewHolder.rlAddress.setVisibility(View.GONE);
                    }
                } else {
                    itemViewHolder.rlAddress.setVisibility(View.GONE);
                    // With no address yet, the notice is wanted only when the status is "3".
                    if ("3".equals(f_status)) {
                        isShowAddressTip = true;
                    } else {
                        isShowAddressTip = false;
                    }
                }
            }

            // SelfPay overrides the branches above and hides both the address block and the
            // notice.
            if ("SelfPay".equals(f_payway)) {
                itemViewHolder.rlAddress.setVisibility(View.GONE);
                isShowAddressTip = false;
            }
            itemViewHolder.order_item_name.setSingleLine(true);
            String tag = "";
            // Example: entry "x" at this position gives the title "[x]" followed by the product
            // name. An out-of-range or empty entry gives no prefix.
            if (jsonArray !=null && position<jsonArray.length() &&StringUtil.isNotEmpty(jsonArray.get(position).toString())) {
                tag = "[" +jsonArray.get(position).toString()+"]";
            }
            Log.i("zxzx",tag);
            itemViewHolder.order_item_name.setText(tag+f_productName);
            // The last row hides its divider but keeps its space, and it is the only row that may
            // show the notice; every other row hides the notice.
            if (jsa != null && jsa.size() - 1 == position) {
                itemViewHolder.devideLine.setVisibility(View.INVISIBLE);
                if (isShowAddressTip) {
                    Log.e("ssss", position + "=====position=======");
                    itemViewHolder.llOrderNotice.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.llOrderNotice.setVisibility(View.GONE);
                }
            } else {
                itemViewHolder.devideLine.setVisibility(View.VISIBLE);
                itemViewHolder.llOrderNotice.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any failure here, including a JSONException from jsonArray.get, leaves the row
            // partly bound instead of crashing the list.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows jsa alone; the length of jsonArray does not limit it.
        if (jsa != null) {
            return jsa.size();
        }
        return 0;
    }


    /**
     * Holds the views found once per inflated row, so bind calls reuse them.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {


        private TextView order_item_notice;


        private RelativeLayout rlAddress;

        private LinearLayout llOrderNotice;

        private LinearLayout click_layout;

        private TextView order_item_name;
        private TextView order_item_address;
        private TextView order_item_consignee;
        private TextView order_item_consignee_tel;
        View devideLine;

        public ItemViewHolder(View itemView) {
            super(itemView);


            order_item_notice = (TextView) itemView.findViewById(R.id.order_item_notice);
            llOrderNotice = (LinearLayout) itemView.findViewById(R.id.rl_order_notice);
            rlAddress = (RelativeLayout) itemView.findViewById(R.id.rl_address_info);
            click_layout = (LinearLayout) itemView.findViewById(R.id.click_layout);
            order_item_name = (TextView) itemView.findViewById(R.id.order_item_name);
            order_item_address = (TextView) itemView.findViewById(R.id.order_item_address);
            order_item_consignee = (TextView) itemView.findViewById(R.id.order_item_consignee);
            order_item_consignee_tel = (TextView) itemView.findViewById(R.id.order_item_consignee_tel);
            devideLine = itemView.findViewById(R.id.devide_line);
        }

    }
}
