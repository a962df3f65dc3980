/*
 * Lists coupons in a RecyclerView, binding each CouponBean into a card with its number, minimum
 * order amount, course scope, value, status and validity dates. The card's status look comes from
 * an adapter-wide state passed to setData, not from each coupon's own state field. Only when that
 * state is 1 does a card become clickable: the click first reports to the optional listener, then,
 * depending on the from string given at construction, either opens a course page or the home page,
 * or returns the coupon number to the calling MyCouponsActivity and closes it.
 */
package com.talrivel.qh.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.obdevik.common.router.ArouterTurn;
import com.orhanobut.logger.Logger;
import com.talrivel.qh.R;
import com.talrivel.qh.activity.h5.course.H5CourseDetailActivity;
import com.talrivel.qh.activity.personal.coupons.MyCouponsActivity;
import com.talrivel.qh.bean.CouponBean;
import com.talrivel.qh.bean.OrderPayPriceBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class MyCouponsListAdapter extends RecyclerView.Adapter<MyCouponsListAdapter.ItemViewHolder> {
    private Context mContext;
    OnItemClickListener clickListener;
    List<CouponBean> data;

    int type = 1;
    // 1未使用，2已使用，3已过期
    int state = 2;

    /**
     * Chooses the click behaviour: "mine" navigates, "order" hands the chosen coupon back, and any
     * other value only triggers the listener.
     */
    String from = "";
    /**
     * Sent as the result code when a coupon is returned to the order page; the shown code keeps it
     * at 0.
     */
    int intentCardNum = 0;

    public MyCouponsListAdapter(Context mContext, int type, String from) {
        this.mContext = mContext;
        this.type = type;
        this.from = from;
    }

    public void notifyData() {
        notifyDataSetChanged();
    }

    /**
     * viewType is the status (1, 2 or 3) applied to every row in this list; the whole list is then
     * redrawn.
     */
    public void setData(List<CouponBean> data, int viewType) {
        this.data = data;
        this.state = viewType;
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * discount carries the coupon's discount for type "1" and its price for type "2".
     */
    public interface OnItemClickListener {
        void callBack(int position, String discount);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon_used_rc, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        // Any exception while binding is logged and swallowed, so the row keeps whatever was set
        // before the failure.
        try {
            final CouponBean cart = data.get(position);
            if (cart != null) {

                final String cardNumber = cart.cardNumber;// 编号
                String achievePrice = cart.achievePrice;// 满xx可以使用
                String couponType = cart.type;// 优惠券类型 =1  折扣券=2代表满减券
                String discount = cart.discount;// 折扣
                String price = cart.price;// 优惠券面值
                String couponState = cart.state;// 优惠券状态=1待使用，2已使用3，过期
                long failureTime = cart.endTime;// 优惠券失效时间
                long effectiveTime = cart.startTime;// 优惠券生效时间
                OrderPayPriceBean.getInstant().getOrderPay();
                final String ifcourse = cart.ifcourse; // 是否所有课程：0为所有课程 1为指定课程
                String range = cart.range; // 指定课程：当ifcourse=1时，显示指定课程

                //编号
                holder.tv_cardNumber.setText("编号：" + cardNumber);
                // 满XX可以使用
                holder.tv_name.setText("使用范围：订单满" + achievePrice + "元可以使用");

                // Only "0" means no course restriction; any other value, null included, shows the
                // range text, or nothing after the label when range is empty.
                if ("0".equals(ifcourse)) {
                    holder.tv_ifcourse.setText("适用课程：无限制");
                } else {
                    holder.tv_ifcourse.setText("适用课程：" + (TextUtils.isEmpty(range) ? "" : range));
                }

                // States outside 1 to 3 leave the background and status text unchanged.
                switch (state) {
                    case 1:
                        holder.click_layout.setBackgroundResource(R.mipmap.demo_red_db);
                        holder.tv_state.setText("未使用");
                        break;
                    case 3:
                        holder.click_layout.setBackgroundResource(R.mipmap.expire_caard);
                        holder.tv_state.setText("已过期");
                        break;
                    case 2:
                        holder.click_layout.setBackgroundResource(R.mipmap.expire_caard);
                        holder.tv_state.setText("已使用");
                        break;
                }
                // A switch on a String throws NullPointerException when couponType is null; the
                // catch below then stops binding here, leaving value and dates unset.
                switch (couponType) {
                    case "1":
                        holder.text_discount.setText(discount);
                        holder.text_type.setText("折扣券");
                        break;
                    case "2":
                        // An empty price is shown as ¥0 rather than a bare currency sign.
                        holder.text_discount.setText("¥" + (TextUtils.isEmpty(price) ? 0 : price));
                        holder.text_type.setText("代金券");
                        break;
                }


                //有效期
                SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd");
                // The times are epoch milliseconds formatted in the device's default time zone; 0
                // would print as 1970-01-01 under UTC.
                Long control = new Long(effectiveTime);
                Long play = new Long(failureTime);
                String c = dfs.format(control);
                String p = dfs.format(play);
                holder.tv_validityTime.setText("有效期：" + c + "至" + p);
                // Picks what the listener receives: coupon type "2" with price "20" sends "20",
                // while type "1" sends its discount value.
                discount = "1".equals(couponType) ? discount : price;

                final String backDiscount = discount;
                // Cards in states 2 and 3 get no listener from this bind.
                if (state == 1) {
                    holder.click_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            if (clickListener != null) {
                                clickListener.callBack(position, backDiscount);
                            }
                            if ("mine".equals(from)) { // “我的优惠券”使用
                                // 跳转相应的课程详情
                                if ("1".equals(ifcourse)) {
                                    String rangeId = cart.rangeId;
                                    if (!TextUtils.isEmpty(rangeId)) {
                                        // rangeId is a comma-separated id list and only the first
                                        // id is opened; for "12,34" the page for "12" is shown.
                                        String arr[] = rangeId.split(",");
                                        if (arr != null && arr.length > 0) {
                                            H5CourseDetailActivity.openPage(mContext, arr[0]);
                                        }
                                    }
                                } else {
                                    // 跳转到首页
                                    ArouterTurn.goToHomePage(mContext);
                                }
                            } else if ("order".equals(from)) { // “下单页”使用
                                //点击了某一项优惠券,需要返回给下单界面
                                Intent intent = new Intent();
                                // This cast requires mContext to be the MyCouponsActivity when
                                // from is "order", otherwise it throws ClassCastException.
                                intent.putExtra("intentCardNum", cardNumber);
                                ((MyCouponsActivity) mContext).setResult(intentCardNum, intent);
                                ((MyCouponsActivity) mContext).finish();
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("----error---" + e.toString());
        }
    }


    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView text_discount;//折扣数量
        private TextView text_type;//优惠券类型
        private TextView tv_name;//优惠券限制
        private TextView tv_state;//优惠券使用状态
        private TextView tv_ifcourse; // 适用课程
        private TextView tv_cardNumber; // 优惠券编号
        private TextView tv_validityTime;//优惠券有效期时间
        private ImageView courseImage;
        private LinearLayout click_layout; // 点击使用区域

        public ItemViewHolder(View itemView) {
            super(itemView);
            text_type = (TextView) itemView.findViewById(R.id.coupon_tag);
            text_discount = (TextView) itemView.findViewById(R.id.text_discount);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_state = (TextView) itemView.findViewById(R.id.tv_un_used);
            tv_ifcourse = (TextView) itemView.findViewById(R.id.tv_ifcourse);
            tv_cardNumber = (TextView) itemView.findViewById(R.id.tv_cardNumber);
            tv_validityTime = (TextView) itemView.findViewById(R.id.tv_validityTime);
            click_layout = (LinearLayout) itemView.findViewById(R.id.click_layout);
        }
    }


    @Override
    public int getItemCount() {
        // With no data set yet the list shows no rows.
        return data != null ? data.size() : 0;
    }
}
