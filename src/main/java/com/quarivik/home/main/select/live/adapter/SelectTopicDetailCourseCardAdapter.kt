/*
 * Feeds a banner with course cards, each holding a product view and a package view, of which only
 * one is shown per item. The item's itemType picks the view: 0 binds a ProductDetail and 1 a
 * PackageDetail. The item is cast to that class, so the type and class must agree or the cast
 * throws.
 */
package com.quarivik.home.main.select.live.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quarivik.home.R
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.bean.reommend.PackageDetail
import com.obdevik.common.bean.reommend.ProductDetail
import com.obdevik.common.iservice.VideoServiceARouterTurn
import com.obdevik.common.productdetail.PackageDetailView
import com.obdevik.common.productdetail.ProductDetailView
import com.youth.banner.adapter.BannerAdapter

/**
 * The cast lets callers pass a list of any MultiItemEntity subtype to the banner base class.
 */
class SelectTopicDetailCourseCardAdapter(mCommonTeacherList: MutableList<out MultiItemEntity>) :
    BannerAdapter<MultiItemEntity, SelectTopicDetailCourseCardAdapter.SelectTopicDetailCourseCardHolder>(
        mCommonTeacherList as MutableList<MultiItemEntity>) {


    class SelectTopicDetailCourseCardHolder(view: View) : RecyclerView.ViewHolder(view) {
        var mProductDetailView: ProductDetailView? = null
        var mPackageDetailView: PackageDetailView? = null

        /**
         * Both views are looked up once per holder and reused across binds; either one is null if
         * the inflated layout lacks its id.
         */
        init {
            mProductDetailView = view.findViewById(R.id.product_detail_view_home_topic)
            mPackageDetailView = view.findViewById(R.id.package_detail_view_home_topic)
        }
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): SelectTopicDetailCourseCardHolder {
        return SelectTopicDetailCourseCardHolder(LayoutInflater.from(parent?.getContext())
            .inflate(R.layout.item_select_topic_detail_course_card, parent, false))
    }

    override fun onBindView(
        holder: SelectTopicDetailCourseCardHolder,
        item: MultiItemEntity?,
        position: Int,
        size: Int,
    ) {
        // Any other type, or a null item, changes neither view, so the holder keeps whatever an
        // earlier bind showed.
        when (item?.itemType) {
            0 -> {
                holder.mProductDetailView?.setVisibility(View.VISIBLE)
                holder.mPackageDetailView?.setVisibility(View.GONE)
                val productDetail = item as ProductDetail
                // The listener is replaced on each bind and captures this item's product and
                // curriculum ids, so an audition tap on a reused holder opens the product
                // currently shown.
                holder.mProductDetailView?.setIOnAuditionListener(object :
                    ProductDetailView.IOnAuditionListener {
                    override fun onAuditionListener() {
                        VideoServiceARouterTurn.videoService.goAuditionRecordVideo(BaseApplication.appContext,
                            productDetail.productId,
                            productDetail.containCurriculumId)
                    }
                })
                holder.mProductDetailView?.setData(productDetail)
            }
            1 -> {
                holder.mProductDetailView?.setVisibility(View.GONE)
                holder.mPackageDetailView?.setVisibility(View.VISIBLE)
                val packageDetail = item as PackageDetail
                holder.mPackageDetailView?.setData(packageDetail)
            }
        }
    }
}
