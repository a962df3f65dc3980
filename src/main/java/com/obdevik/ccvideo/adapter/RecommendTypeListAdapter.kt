/*
 * Shows a mixed list of recommendations, picking a layout by each entity's itemType: 0 for a
 * single ProductDetail, 1 for a PackageDetail. Each row hands its entity to a custom view's
 * setData. Single products also get an audition listener that opens the recorded-video audition
 * through VideoServiceARouterTurn, passing the product and curriculum ids.
 */
package com.obdevik.ccvideo.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdevik.ccvideo.R
import com.obdevik.common.bean.reommend.PackageDetail
import com.obdevik.common.bean.reommend.ProductDetail
import com.obdevik.common.iservice.VideoServiceARouterTurn
import com.obdevik.common.productdetail.PackageDetailView
import com.obdevik.common.productdetail.ProductDetailView

/**
 * 推荐课程类型 适配器
 */
class RecommendTypeListAdapter(
    var context: Context,
    var listRecommendCourse: List<MultiItemEntity>,
    var onItemClick: (Int) -> Unit
) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(
        listRecommendCourse
    ) {
    /**
     * These type numbers must match the entities' itemType values, because convert casts by the
     * same numbers; a type-0 entity that is not a ProductDetail would throw ClassCastException.
     */
    init {
        addItemType(
            0,
            R.layout.item_recommend_course_list
        ) //单个课程信息
        addItemType(
            1,
            R.layout.item_recommend_package_list
        ) //返回的list详细了, 一个item就是一个课程包
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        when (item?.itemType) {
            0 -> {
                val productDetail = item as ProductDetail

                val view = helper?.getView<ProductDetailView>(R.id.view_product_detail)

                view?.apply {

                    // The listener is set again on every bind, so its closure captures this row's
                    // productDetail rather than one from a recycled row.
                    setIOnAuditionListener(object : ProductDetailView.IOnAuditionListener {
                        override fun onAuditionListener() {
                            VideoServiceARouterTurn.videoService.goAuditionRecordVideo(
                                mContext,
                                productDetail.productId,
                                productDetail.containCurriculumId
                            )
                        }

                    })

                    setData(productDetail)
                }
            }

            1 -> {
                val packageDetail = item as PackageDetail

                helper?.getView<PackageDetailView>(R.id.view_package_detail)
                    ?.apply {
                        setData(packageDetail)
                    }

            }

            else ->
                return
        }


    }
}
