/*
 * Binds a mixed list of recommended courses and packages into a RecyclerView, using each entity's
 * itemType to choose the row layout and the binding logic. The init block registers one layout per
 * type, and convert later casts each item by that type and hands it to the matching detail view.
 */
package com.obdevik.ccvideo.video.recommend

import android.content.Context

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdevik.ccvideo.R
import com.obdevik.common.bean.reommend.PackageDetail
import com.obdevik.common.bean.reommend.ProductDetail
import com.obdevik.common.bean.study.RecordingVideoInfo
import com.obdevik.common.productdetail.PackageDetailView
import com.obdevik.common.productdetail.ProductDetailView
import com.obdevik.common.router.ArouterTurn

class RecommendTypeListAdapter(var context: Context, var listRecommendCourse: List<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(listRecommendCourse) {

    init {
        addItemType(0, R.layout.item_recommend_course_list)
        addItemType(1, R.layout.item_recommend_package_list)
    }

    /**
     * Type 0 is cast to ProductDetail and type 1 to PackageDetail, so each entity must report the
     * type that matches its class; any other type binds nothing.
     */
    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        when(item?.itemType) {
            0 -> {
                val productDetail = item as ProductDetail
                val productDetailView = helper?.getView<ProductDetailView>(R.id.view_product_detail)
                // Set on every bind so that the click opens audition playback for the product
                // currently shown in this recycled row.
                productDetailView?.setIOnAuditionLisenter(object : ProductDetailView.IOnAuditionLisenter {
                    override fun onAuditionLisenter() {
                        ArouterTurn.gotoAuditionRecordingVideoPlayActivity(mContext, RecordingVideoInfo(productDetail.productId ,
                            containCurriculumId = productDetail.containCurriculumId))
                    }
                })
                productDetailView?.setData(productDetail)
            }
            1 -> {
                val packageDetail = item as PackageDetail
                val packageDetailView = helper?.getView<PackageDetailView>(R.id.view_package_detail)
                packageDetailView?.setData(packageDetail)
            }
        }
    }
}
