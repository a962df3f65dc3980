/*
 * A custom RelativeLayout that fills a product-detail card from a ProductDetail in a single
 * setData call. That call builds the schedule and sales text, shows up to four teachers in a
 * horizontal list and shows discount labels in a wrapping list. It then picks between a flash-sale
 * price block and the shared price view, and sets up the audition and buy/consult buttons. Each
 * call creates new adapters and layout managers, so the same view can be bound again with another
 * product. Audition clicks go to the stored IOnAuditionListener, and the buy/consult choice
 * depends on a class-type id list kept in SpAppUtils.
 */
package com.obdevik.common.productdetail

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.obdevik.common.bean.enumbean.BaseBusinessLineEnum
import com.obdevik.common.bean.reommend.ProductDetail
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.common.ui.CommonPriceView
import com.obdevik.common.ui.PriceType
import com.obdevik.common.utils.DateUtils
import com.obdevik.common.utils.changeToYMDHMSLong
import com.obdevik.common.utils.getYMD3
import com.obdevik.common.utils.SpAppUtils
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.common.utils.ext.formatZero
import com.obdevik.iqh_common_module.databinding.ViewArkProductDetailBinding

class ProductDetailView(var mContext: Context?, attr: AttributeSet?) :
    RelativeLayout(mContext, attr) {

    /**
     * Inflated lazily and attached to this layout, so the first access adds the child views.
     */
    private val binding: ViewArkProductDetailBinding by lazy { ViewArkProductDetailBinding.inflate(LayoutInflater.from(context), this, true) }


    /**
     * Reading binding here runs the lazy inflation while the view is being constructed, so the
     * children exist before setData is called.
     */
    var consultingService: AppCompatButton? = binding.tvArkProductDetailConsultingService

    var mIOnAuditionListener: IOnAuditionListener? = null

    /**
     * The listener is read only when the audition button is clicked, so it may be set before or
     * after setData.
     */
    fun setIOnAuditionListener(onAuditionListener: IOnAuditionListener) {
        this.mIOnAuditionListener = onAuditionListener
    }

    @SuppressLint("SetTextI18n")
    fun setData(productDetail: ProductDetail) {
        //开课时间
        val startTime = if (!TextUtils.isEmpty(productDetail.startTime)) {

            "开课时间 ${DateUtils.getDateTimeFormat("${getYMD3()}", productDetail.startTime.changeToYMDHMSLong())}"
        } else {
            ""
        }
        //课时/集
        val classPeriod = if (!TextUtils.isEmpty(productDetail.classPeriod)) {
            (if (!TextUtils.isEmpty(startTime)) " | " else "") + "课时 ${productDetail.classPeriod}"
        } else {
            ""
        }
        //销量
        val realSales = productDetail.realSales + productDetail.initialSales

        // The count shown is the sum of both sales fields, e.g. realSales 30 plus initialSales 20
        // gives "50人已购买".
        val person = "${realSales}人已购买"

        //老师列表
        val productDetailTeacherListAdapter = ProductDetailTeacherListAdapter()
        binding.rcvArkProductDetailTeacherList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rcvArkProductDetailTeacherList.adapter = productDetailTeacherListAdapter
        if (productDetail.teacherRespVOS != null) {
            // This writes the shortened list back into the ProductDetail that was passed in, so
            // the caller's object keeps at most four teachers afterwards.
            if (productDetail.teacherRespVOS.size > 4) {
                productDetail.teacherRespVOS = productDetail.teacherRespVOS.take(4).toMutableList()
            }
            productDetailTeacherListAdapter.setNewData(productDetail.teacherRespVOS)
        }
        //标签
        var labelList = mutableListOf<String>()
        // A non-empty backend label list is used as it is; only when it is null or empty are
        // labels built from the discount flags. For example, with only isUnionDiscount set and
        // isEbook 1, the list becomes [联报优惠, 电子书].
        if (productDetail.discountLabelList == null || productDetail.discountLabelList.isEmpty()) {
            //当不在后台设置标签时候，需要自己塞进去优惠标签
            if (productDetail.productDiscountRespVO != null) {
                if (productDetail.productDiscountRespVO!!.isUnionDiscount) {
                    labelList.add("联报优惠")
                }
                if (productDetail.productDiscountRespVO!!.isCouponDiscount) {
                    labelList.add("优惠券")
                }
            }
        } else {
            labelList.addAll(productDetail.discountLabelList)
        }
        if (productDetail.isEbook == 1) {
            labelList.add("电子书")
        }
        //tab列表
        val flexboxLayoutManager = FlexboxLayoutManager(mContext)
        //方向 主轴为横向
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        //是否换行
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        //灵活的对齐方式
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START

        val productDetailTabListAdapter = ProductDetailTabListAdapter()
        binding.rcvArkProductDetailTab.layoutManager = flexboxLayoutManager
        binding.rcvArkProductDetailTab.adapter = productDetailTabListAdapter
        productDetailTabListAdapter.setNewData(labelList)
        // With no labels, the whole row is hidden instead of leaving an empty strip.
        if (labelList.size > 0) {
            binding.rcvArkProductDetailTab.visibility = VISIBLE
        } else {
            binding.rcvArkProductDetailTab.visibility = GONE
        }
        //价格类型
        val priceData = CommonPriceView.getPriceData(productDetail.productDiscountRespVO, productDetail.sellPrice, productDetail.originalPrice)
        // For the limited-time type, the seckill block replaces the common price view and shows
        // the activity price, with the original price struck through.
        if (priceData.type == PriceType.LIMITED_TIME.desc) {
            binding.viewPriceProductDetail.visibility = GONE
            binding.clSeckillPrice.visibility = VISIBLE
            binding.ivProductViewSeckill.visibility = VISIBLE
            binding.tvSeckillPrice.text = priceData.activityPrice.formatZero().toString()
            binding.tvUnderlineSeckillPrice.text = "¥" + priceData.originalPrice.formatZero()
            // The flag is OR-ed into the existing paint flags so that other text flags are kept.
            binding.tvUnderlineSeckillPrice.paintFlags = binding.tvUnderlineSeckillPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            binding.viewPriceProductDetail.visibility = VISIBLE
            binding.clSeckillPrice.visibility = GONE
            binding.ivProductViewSeckill.visibility = GONE
            binding.viewPriceProductDetail.setProductPrice(productDetail.productDiscountRespVO, productDetail.sellPrice, productDetail.originalPrice)
        }
        //是否存在课程试听 {0:否, 1:是}
        if (productDetail.isExistsAudition == 0) {
            binding.tvArkProductDetailPriceAuditionPlay.visibility = GONE
        } else {
            binding.tvArkProductDetailPriceAuditionPlay.visibility = VISIBLE
            binding.tvArkProductDetailPriceAuditionPlay.setOnClickListener {
                mIOnAuditionListener?.onAuditionListener()
            }
        }

        //商品名字
        binding.tvArkProductDetailName.text = productDetail.name
        // classPeriod already carries the " | " separator when a start time exists. For example,
        // an empty start time and period "12" give "课时 12".
        binding.tvArkProductDetailLearnNum.text = classPeriod
        binding.tvArkProductDetailPerson.text = person
        binding.tvArkProductDetailTime.text = startTime

        var isLiveClass = SpAppUtils.getString("SP_LIVE_CLASS", "")
        //配置中的课程类型直接购买，其余进入咨询
        run {
            // A list is built only when the stored value contains a comma; a value with no comma
            // gives an empty list, so the product takes the consult branch.
            val list = if (!isLiveClass.isNullOrEmpty() && isLiveClass.contains(",")) isLiveClass.split(",") else emptyList()
            if (list.contains("${productDetail.classTypeId}")) {
                //商品包含在此配置中
                binding.tvArkProductDetailConsultingService.text = "立即购买"
                // The listener is cleared because a previous setData call may have attached the
                // consult handler to this same button.
                binding.tvArkProductDetailConsultingService.setOnClickListener(null)
                binding.tvArkProductDetailConsultingService.isClickable = false
                binding.tvArkProductDetailConsultingService.isFocusable = false
            } else {
                binding.tvArkProductDetailConsultingService.text = "立即咨询"
                binding.tvArkProductDetailConsultingService.clickWithTrigger {
                    // Both branches open a chat page through the web service; the business line
                    // only decides which query parameters the page gets.
                    if (productDetail.baseBusinessLine == BaseBusinessLineEnum.ZHUANBENKE.code) {
                        //专本科业务线
                        WebServiceARouterTurn.getWebService().goToCommonWebviewActivity(mContext!!, "", "https://chatn9.bjmantis.net/chat/t1/chat.html?mcid=MCID_PLACEHOLDER&mpid=MPID_PLACEHOLDER_1")
                    } else {
                        //其他业务线
                        WebServiceARouterTurn.getWebService().goToCommonWebviewActivity(
                            mContext!!, "",
                            "https://chatn9.bjmantis.net/chat/t1/chat.html?mcid=MCID_PLACEHOLDER&mpid=MPID_PLACEHOLDER_2"
                        )
                    }
                }
            }
        }
        //电子书字数处理
        if (productDetail.isEbook == 1) {
            binding.tvEbookProductDetailNum.visibility = VISIBLE
            var text = ""
            // If several attributes match, the last one wins. If none match, the text view keeps
            // the text it already had.
            productDetail.productAttributeRespVOS.forEach {
                if (it.extendAttributeName == "字数") {
                    text = "${it.dataJson}"
                }
            }
            if (!TextUtils.isEmpty(text)) {
                binding.tvEbookProductDetailNum.text = text
            }
            // INVISIBLE keeps the space of these views in the layout, while the non-ebook branch
            // uses GONE to free it when the text is empty.
            binding.tvArkProductDetailLearnNum.visibility = INVISIBLE
            binding.tvArkProductDetailTime.visibility = INVISIBLE
        } else {
            binding.tvEbookProductDetailNum.visibility = GONE
            binding.tvArkProductDetailLearnNum.visibility = if (TextUtils.isEmpty(classPeriod)) View.GONE else View.VISIBLE
            binding.tvArkProductDetailTime.visibility = if (TextUtils.isEmpty(startTime)) View.GONE else View.VISIBLE
        }

    }

    interface IOnAuditionListener {
        fun onAuditionListener()
    }
}
