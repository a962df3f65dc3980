/*
 * Binds each balance detail record to a purchase history row, showing its type text, an order
 * number label that is blank when absent, the changed amount as a whole number with a sign chosen
 * by operateType, and the creation time formatted through the shared date helpers.
 */
package com.obdevik.mine.account

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.utils.DateUtils
import com.obdevik.common.utils.HM
import com.obdevik.common.utils.YMD
import com.obdevik.common.utils.changeToYMDHMSLong
import com.obdevik.iqh_mine_module.R
import com.obdevik.mine.model.AccountBalanceDetailInfo
import java.text.DecimalFormat

class PurchaseHistoryAdapter : BaseQuickAdapter<AccountBalanceDetailInfo, BaseViewHolder>(R.layout.item_my_account_purchase_history) {

    override fun convert(helper: BaseViewHolder?, item: AccountBalanceDetailInfo?) {
        // If either the holder or the record is null, the row is left unbound.
        if(helper == null || item == null) return
        helper.setText(R.id.tv_consume_type, item.typeStr)
        if (!item.orderNo.isNullOrEmpty()) {
            helper.setText(R.id.tv_order_no, "订单号：${item.orderNo}")
        } else {
            helper.setText(R.id.tv_order_no, "")
        }
        // The "0" pattern drops decimals with the default half-even rounding, so 12.5 shows as 12
        // and 13.5 as 14.
        val df = DecimalFormat("0")
        var moneyChange = df.format(item.changedAmount)
        // Only operateType 0 gets a plus and 1 a minus; any other value shows the amount without a
        // sign.
        when (item.operateType) {
            0 -> {
                moneyChange = "+$moneyChange"
            }
            1 -> {
                moneyChange = "-$moneyChange"
            }
        }
        helper.setText(R.id.tv_consume_money, moneyChange)

        helper.setText(R.id.tv_consume_time, DateUtils.getDateTimeFormat(YMD + " " + HM, changeToYMDHMSLong(item.createTime)))
    }

}
