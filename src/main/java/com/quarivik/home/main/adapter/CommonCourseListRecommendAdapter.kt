/*
 * Binds a mixed list of recommended items, where item type 0 is shown by a ProductDetailView and
 * type 1 by a PackageDetailView, each taking the whole item through setData. Type 0 rows also get
 * an audition listener that opens the recorded-video audition through the video service for that
 * product.
 */
package com.quarivik.home.main.adapter

import android.content.Context
import com.quarivik.home.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdevik.common.bean.reommend.PackageDetail
import com.obdevik.common.bean.reommend.ProductDetail
import com.obdevik.common.iservice.VideoServiceARouterTurn
import com.obdevik.common.productdetail.PackageDetailView
import com.obdevik.common.productdetail.ProductDetailView

/**
 * 推荐课程列表adapter
 */
class CommonCourseListRecommendAdapter(var context: Context, var listRecommendCourse: List<MultiItemEntity>) :
        BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(listRecommendCourse) {


    init {
        // These type numbers must match each entity's itemType; the casts in convert assume type 0
        // is a ProductDetail and type 1 is a PackageDetail.
        addItemType(0, R.layout.item_select_couse_recommend_course_list)
        addItemType(1, R.layout.item_select_course_recommend_package_list)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        // A null item or any other type binds nothing.
        when (item?.itemType) {
            //无包装商品类型
            0 -> {
                val productDetail = item as ProductDetail
                val viewProductDetail = helper?.getView<ProductDetailView>(R.id.view_product_detail)
                if (viewProductDetail != null) {
                    // The listener is replaced on every bind, so a recycled row always acts on the
                    // product it currently shows.
                    viewProductDetail.setIOnAuditionListener(object : ProductDetailView.IOnAuditionListener {
                        // Passes the bound product's productId and containCurriculumId, using the
                        // adapter's own context.
                        override fun onAuditionListener() {
                            // 开启试听录播
                            VideoServiceARouterTurn.getVideoService()
                                .goAuditionRecordVideo(mContext, productDetail.productId, productDetail.containCurriculumId)
                        }
                    })
                }
                viewProductDetail?.setData(productDetail)
            }

            //有包装商品类型
            1 -> {
                // A wrong item class for type 1 throws ClassCastException here.
                val packageDetail = item as PackageDetail
                val viewPackageDetail = helper?.getView<PackageDetailView>(R.id.view_package_detail)
                viewPackageDetail?.setData(packageDetail)
            }
        }
    }
}
