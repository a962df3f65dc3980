/*
 * Binds a mixed recommendation list into three row layouts chosen by item type: 0 for a product
 * row, 1 for a package row and 2 for a section title. The constructor registers each type with its
 * layout before any row is bound. convert then casts each item to the bean that matches its type
 * and passes it to a custom detail view or a text field. Product rows also get a listener that
 * opens the video service's audition screen for that product.
 */
package com.quarivik.home.main.adapter

import android.content.Context
import com.quarivik.home.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdevik.common.bean.reommend.CourseTitle
import com.obdevik.common.bean.reommend.PackageDetail
import com.obdevik.common.bean.reommend.ProductDetail
import com.obdevik.common.iservice.VideoServiceARouterTurn
import com.obdevik.common.productdetail.PackageDetailView
import com.obdevik.common.productdetail.ProductDetailView

class SelectCourseListRecommendAdapter(
    context: Context,
    listRecommendCourse: List<MultiItemEntity>
) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(listRecommendCourse) {

    var context : Context
    var listRecommendCourse : List<MultiItemEntity>

    init {
        this.context = context
        this.listRecommendCourse = listRecommendCourse

        // These numbers must equal the itemType values that convert switches on: 0 pairs with
        // ProductDetail, 1 with PackageDetail and 2 with CourseTitle.
        addItemType(0,R.layout.item_select_couse_recommend_course_list)
        addItemType(1,R.layout.item_select_course_recommend_package_list)
        addItemType(2,R.layout.item_select_course_title)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        // Each cast below assumes the item's type matches its class, so an item reporting type 0
        // that is not a ProductDetail throws ClassCastException. A null item matches no branch,
        // and nothing is bound.
        when (item?.itemType) {
            0 -> {
                val productDetail = item as ProductDetail
                val productDetailView = helper?.getView<ProductDetailView>(R.id.view_product_detail)
                // The listener captures this row's productDetail and is set again on every bind,
                // so a tap on a reused view uses the ids of the item bound now.
                productDetailView?.setIOnAuditionListener(object :ProductDetailView.IOnAuditionListener{
                    override fun onAuditionListener() {
                        VideoServiceARouterTurn.getVideoService().goAuditionRecordVideo(mContext,productDetail.productId,productDetail.containCurriculumId)
                    }
                })
                productDetailView?.setData(productDetail)
            }
            1->{
                val packageDetail = item as PackageDetail
                val packageDetailView = helper?.getView<PackageDetailView>(R.id.view_package_detail)
                packageDetailView?.setData(packageDetail)
            }
            2->{
                val courseTitle = item as CourseTitle
                helper?.setText(R.id.tv_select_main_course_title,courseTitle.titleName)
            }
        }
    }
}
