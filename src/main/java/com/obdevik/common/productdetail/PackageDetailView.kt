/*
 * Renders one package's product card from a PackageDetail. setData fills in the teacher avatar
 * row, a wrapping row of discount tags, and either the flash-sale price block or the common price
 * view. It also sets the name, the course count, the buyer count and the consult button. Each call
 * builds new adapters and sets every field again from the passed object.
 */
package com.obdevik.common.productdetail

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.obdevik.common.bean.enumbean.BaseBusinessLineEnum
import com.obdevik.common.bean.reommend.PackageDetail
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.common.ui.CommonPriceView
import com.obdevik.common.ui.PriceType
import com.obdevik.common.utils.SpAppUtils
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.common.utils.ext.formatZero
import com.obdevik.iqh_common_module.databinding.ViewArkPackageDetailBinding

import java.util.ArrayList

class PackageDetailView(context: Context?, attr: AttributeSet?) : RelativeLayout(context, attr) {

    var mContext: Context? = context

    /**
     * Inflates with attachToRoot true, so the layout becomes this view's child the first time
     * binding is read, which happens inside setData.
     */
    private val binding by lazy {
        ViewArkPackageDetailBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setData(packageDetail: PackageDetail) {

        val courseText = "包含${packageDetail.courseNum}门课程"

        // The shown count adds real and initial sales, e.g. 120 actual plus 30 initial gives
        // "150人已购买".
        val totalSales =
            (packageDetail.actualSales + packageDetail.initialSales).toString()

        val personText = "$totalSales" + "人已购买"

        // 初始化讲师头像数据
        val productDetailTeacherListAdapter = ProductDetailTeacherListAdapter()

        binding.rcvArkPackageDetailTeacherList.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        binding.rcvArkPackageDetailTeacherList.adapter = productDetailTeacherListAdapter

        if (packageDetail.teacherRespVOList != null) {
            // Only the first four teachers are kept, and the trimmed list is written back into
            // packageDetail itself, so the caller's object also loses the rest; six teachers
            // become four.
            if (packageDetail.teacherRespVOList.size > 4) {
                packageDetail.teacherRespVOList = packageDetail.teacherRespVOList.take(4).toMutableList()
            }
            productDetailTeacherListAdapter.setNewData(
                packageDetail.teacherRespVOList
            )
        }

        // 获取标签列表
        val discountData: MutableList<String> = ArrayList()
        // Labels from the server win outright. Otherwise the tags come from the discount flags:
        // union on and coupon off gives 联报优惠 then 套餐, and a null discount object gives only 套餐.
        if (packageDetail.discountLabelList?.isNotEmpty() == true) {
            discountData.addAll(packageDetail.discountLabelList)
        } else {
            val discountVoData =
                packageDetail.packageDiscountRespVO
            if (discountVoData != null) {
                if (discountVoData.isUnionDiscount) {
                    discountData.add("联报优惠")
                }
                if (discountVoData.isCouponDiscount) {
                    discountData.add("优惠券")
                }
            }
            // 套餐 is appended in the fallback branch whatever the flags are.
            discountData.add("套餐")
        }
        // Row direction with wrapping lets the tags flow onto new left-aligned lines instead of
        // scrolling sideways.
        val layoutManager = FlexboxLayoutManager(mContext)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.flexWrap = FlexWrap.WRAP
        layoutManager.justifyContent = JustifyContent.FLEX_START

        val mFlexboxAdapter = ProductDetailTabListAdapter()
        binding.rcvArkPackageDetailTab.layoutManager = layoutManager
        binding.rcvArkPackageDetailTab.adapter = mFlexboxAdapter
        mFlexboxAdapter.setNewData(discountData)

        //设置价格
        val productDetailPriceBean = CommonPriceView.getPriceData(
            packageDetail.packageDiscountRespVO,
            packageDetail.sellPrice,
            packageDetail.originalPrice,
            true
        )

        //隐藏显示秒杀
        if (productDetailPriceBean.type == PriceType.LIMITED_TIME.desc) {
            // The flash-sale branch hides the common price view and shows the sale block, with the
            // activity price and the original price struck through.
            binding.viewPricePackageDetail.visibility = View.GONE
            binding.clSeckillPrice.visibility = View.VISIBLE
            binding.ivProductViewSeckill.visibility = View.VISIBLE
            binding.tvSeckillPrice.text = productDetailPriceBean.activityPrice.formatZero().toString()
            binding.tvUnderlineSeckillPrice.text = "¥" + productDetailPriceBean.originalPrice.formatZero()
            // OR-ing keeps the text view's existing paint flags and only adds strike-through.
            binding.tvUnderlineSeckillPrice.paintFlags = binding.tvUnderlineSeckillPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            binding.viewPricePackageDetail.visibility = View.VISIBLE
            binding.clSeckillPrice.visibility = View.GONE
            binding.ivProductViewSeckill.visibility = View.GONE
            // The common view gets the raw inputs again and works out its own display rather than
            // reusing productDetailPriceBean.
            binding.viewPricePackageDetail.setProductPrice(
                packageDetail.packageDiscountRespVO,
                packageDetail.sellPrice,
                packageDetail.originalPrice,
                true
            )
        }

        binding.tvArkPackageDetailName.text = packageDetail.name
        binding.tvArkPackageDetailPerson.text = personText
        binding.tvArkPackageCourseNum.text = courseText

        //立即咨询
        binding.tvArkPackageDetailConsultingService.clickWithTrigger {
            // The business line only chooses which chat page the webview opens; mContext!! throws
            // if the view was built with a null context.
            if (packageDetail.baseBusinessLine == BaseBusinessLineEnum.ZHUANBENKE.code) {
                WebServiceARouterTurn.webService.goToCommonWebviewActivity(
                    mContext!!,
                    "",
                    "https://chatn9.bjmantis.net/chat/t1/chat.html?mcid=<MANTIS_MCID>&mpid=<MANTIS_MPID_ZHUANBENKE>"
                )
            } else {
                WebServiceARouterTurn.webService.goToCommonWebviewActivity(
                    mContext!!,
                    "",
                    "https://chatn9.bjmantis.net/chat/t1/chat.html?mcid=<MANTIS_MCID>&mpid=<MANTIS_MPID_DEFAULT>"
                )
            }
        }

        //设置直播按钮显示状态
        val liveClass: String? = SpAppUtils.getString("SP_LIVE_CLASS", "")
        // Only a stored value that contains a comma is checked. An empty value, or a single id
        // with no comma, leaves the consult label and handler set above unchanged.
        if (!liveClass.isNullOrEmpty() && liveClass.contains(",")) {
            val split = liveClass.split(",")
            // Matching compares the exact string of classTypeId against each comma-separated
            // entry, e.g. "12,30" matches 30 but not 3.
            val idx = split.indexOf(packageDetail.classTypeId.toString())
            if (idx >= 0) {
                binding.tvArkPackageDetailConsultingService.text = "立即购买"
                // Passing a listener makes Android mark the view clickable again, so isClickable
                // and isFocusable are cleared after it, turning the button into a static label.
                binding.tvArkPackageDetailConsultingService.setOnClickListener(null)
                binding.tvArkPackageDetailConsultingService.isClickable = false
                binding.tvArkPackageDetailConsultingService.isFocusable = false
            } else {
                // Re-applies the consult text and handler, restoring them if an earlier setData
                // call had switched this button to the purchase label.
                binding.tvArkPackageDetailConsultingService.text = "立即咨询"
                //立即咨询
                binding.tvArkPackageDetailConsultingService.clickWithTrigger {
                    if (packageDetail.baseBusinessLine == BaseBusinessLineEnum.ZHUANBENKE.code) {
                        WebServiceARouterTurn.webService.goToCommonWebviewActivity(
                            mContext!!,
                            "",
                            "https://chatn9.bjmantis.net/chat/t1/chat.html?mcid=<MANTIS_MCID>&mpid=<MANTIS_MPID_ZHUANBENKE>"
                        )
                    } else {
                        WebServiceARouterTurn.webService.goToCommonWebviewActivity(
                            mContext!!,
                            "",
                            "https://chatn9.bjmantis.net/chat/t1/chat.html?mcid=<MANTIS_MCID>&mpid=<MANTIS_MPID_DEFAULT>"
                        )
                    }
                }
            }
        }
    }
}
