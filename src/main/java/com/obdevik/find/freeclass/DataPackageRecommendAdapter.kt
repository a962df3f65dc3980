/*
 * Binds a mixed list of single products and packages into one shared row layout, choosing the
 * branch by each entry's item type. The init block maps both types to the same layout, so convert
 * alone decides what each row shows: name, divider, a sign-up line, cover image, joined teacher
 * names and price. The two branches differ only in which fields they read and in the extra flag
 * passed to the price view.
 */
package com.obdevik.find.freeclass

import android.content.Context
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdevik.common.bean.reommend.PackageDetail
import com.obdevik.common.bean.reommend.ProductDetail
import com.obdevik.common.ui.CommonPriceView
import com.obdevik.iqh_find_module.R
import com.makeramen.roundedimageview.RoundedImageView
import com.qh.tool.glide.loadImage

/**
 * Entries of type 0 must be ProductDetail and entries of type 1 must be PackageDetail, because
 * convert casts on the type without checking the class.
 */
class DataPackageRecommendAdapter(context: Context, var listRecommendCourse: List<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(listRecommendCourse) {
    var context = context

    init {
        // 0: single product, 1: package
        addItemType(
            0,
            R.layout.item_find_data_package_course_list
        )
        addItemType(
            1,
            R.layout.item_find_data_package_course_list
        )
    }

    /**
     * A null item or any other type matches no branch, so nothing is bound and a recycled row
     * keeps its previous contents.
     */
    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        when (item?.itemType) {
            0 -> {
                val productDetail = item as ProductDetail
                helper?.setText(
                    R.id.tv_find_product_detail_name,
                    productDetail.name
                )
                // The divider shows on every row except the one at the last data index, so with
                // three items rows 0 and 1 show it and row 2 does not.
                helper?.setVisible(
                    R.id.line_find_product_detail,
                    helper.position != data.size - 1
                )
                // Example: classPeriod "12", realSales 5 and initialSales 20 give the period label
                // with 12, a line break, then 25 with the sign-up suffix. A null, empty or "0"
                // period leaves only the line break and the count, and null sales count as 0.
                var des = ""
                if (productDetail.classPeriod?.isNotEmpty() == true && productDetail.classPeriod != "0") {
                    des += "课时${productDetail.classPeriod}"
                }
                des += "\n" + ((productDetail.realSales ?: 0) + (productDetail.initialSales
                    ?: 0)) + "人报名"
                helper?.setText(
                    R.id.tv_find_product_detail_person,
                    des
                )
                helper?.getView<RoundedImageView>(R.id.img_find_product_detail)?.let {
                    it.loadImage(
                        mContext,
                        productDetail.coverMobile,
                        R.mipmap.iqh_placeholder_440x175
                    )
                }
                var t = ""
                // Each name is followed by the separator, and dropLast(1) strips the final one, so
                // names A and B become "A、B".
                productDetail.teacherRespVOS?.forEach {
                    t += it.name + "、"
                }
                // With no teachers, the teacher text is cleared in this bind.
                helper?.setText(R.id.tv_find_product_detail_teacher, t.dropLast(1))
                // Products pass the discount object, sell price and original price, and the price
                // view works out what to display.
                helper?.getView<CommonPriceView>(R.id.view_price_find)?.setProductPrice(
                    productDetail.productDiscountRespVO,
                    productDetail.sellPrice,
                    productDetail.originalPrice
                )
            }
            1 -> {
                val packageDetail = item as PackageDetail
                helper?.setText(
                    R.id.tv_find_product_detail_name,
                    packageDetail.name
                )
                helper?.setVisible(
                    R.id.line_find_product_detail,
                    helper.position != data.size - 1
                )
                // Packages have no class period, so the text always starts with the line break,
                // which keeps the count on the second line as in product rows. Null actualSales or
                // initialSales count as 0.
                val des =
                    "\n" + ((packageDetail.actualSales ?: 0) + (packageDetail.initialSales ?: 0)) + "人报名"
                helper?.setText(
                    R.id.tv_find_product_detail_person,
                    des
                )
                helper?.getView<RoundedImageView>(R.id.img_find_product_detail)?.let {
                    it.loadImage(
                        mContext,
                        packageDetail.coverMobile,
                        R.mipmap.iqh_placeholder_440x175
                    )
                }
                var t = ""
                // Same join as the product branch, over the package's own teacher list.
                packageDetail.teacherRespVOList?.forEach {
                    t += it.name + "、"
                }
                helper?.setText(R.id.tv_find_product_detail_teacher, t.dropLast(1))
                // Same call as the product branch, plus a trailing true that the product branch
                // leaves out.
                helper?.getView<CommonPriceView>(R.id.view_price_find)?.setProductPrice(
                    packageDetail.packageDiscountRespVO,
                    packageDetail.sellPrice,
                    packageDetail.originalPrice,
                    true
                )
            }
        }
    }
}
