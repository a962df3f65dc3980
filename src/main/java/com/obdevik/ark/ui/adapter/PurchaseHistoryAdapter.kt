/*
 * Binds account balance change records into purchase-history rows, showing the type text, the
 * order number only when one is present, a signed whole-number amount and the creation time
 * trimmed from seconds to minutes.
 */
package com.obdevik.ark.ui.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.ark.R
import com.obdevik.common.bean.mine.AccountBalanceDetailInfo
import com.obdevik.common.utils.TimeUtils
import java.text.DecimalFormat

class PurchaseHistoryAdapter :
        BaseQuickAdapter<AccountBalanceDetailInfo, BaseViewHolder>(R.layout.item_my_account_purchase_history) {
    override fun convert(helper: BaseViewHolder?, item: AccountBalanceDetailInfo?) {
        if (helper != null && item != null) {
            helper.setText(R.id.tv_consume_type, item.typeStr)

            //订单编号不为空的显示在页面
            if (!TextUtils.isEmpty(item.orderNo)) {
                helper.setText(R.id.tv_order_no, "订单号：" + item.orderNo)
            }

            // DecimalFormat("0") drops all decimals using half-even rounding, so 12.5 shows as
            // "12" and 13.5 as "14".
            var changeMoney = DecimalFormat("0").format(item.changedAmount)
            // Operate type 0 gets a "+" prefix and 1 gets a "-" prefix; any other value leaves the
            // amount unsigned.
            if (item.operateType == 0) {
                changeMoney = "+" + changeMoney
            } else if (item.operateType == 1) {
                changeMoney = "-" + changeMoney
            }
            helper.setText(R.id.tv_consume_money, changeMoney)

            //将返回的字符串时间先转换成毫秒，再按统一格式展示
            helper.setText(R.id.tv_consume_time,
                    TimeUtils.formatTimeInMillisWithFormatStr(TimeUtils.parseFormatTimeToTimeInMillis(item.createTime, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm"))
        }
    }
}
