/*
 * Shows capsule-area adverts, loading each image as a GIF and sizing it from the screen width.
 * With type 1 the width is (screen minus 34dp) times 158/327; with any other type it is half of
 * (screen minus 50dp). In both cases the height is width times 53/158. Each row except the last
 * gets a spacer of the same width with a height of width times 8/158, and the last row's spacer is
 * hidden.
 */
package com.quarivik.home.main.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import com.quarivik.home.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.obdevik.common.bean.advertpopup.AdvertisingContent
import com.obdevik.common.utils.DensityUtils
import com.qh.tool.glide.GlideUtils

/**
 * 选课模块首页胶囊区adapter
 */
class SelectCapsuleAreaAdapter(
    var type: Int = 1
) : BaseQuickAdapter<AdvertisingContent, BaseViewHolder>(R.layout.item_select_capsule_area) {

    /**
     * helper, the image view and the content are all asserted non-null below, so a null one
     * throws.
     */
    override fun convert(helper: BaseViewHolder?, advertisingContent: AdvertisingContent?) {
        val imgCapsuleArea = helper?.getView<ImageView>(R.id.img_select_capsule_area)
        val viewCapsule = helper?.getView<View>(R.id.view_select_capsule)


        GlideUtils.loadGif(mContext,
            imgCapsuleArea!!,
            advertisingContent!!.images,
            R.mipmap.iqh_placeholder_440x175)
        val lp = imgCapsuleArea.layoutParams

        // Example: screen 1080 px, dp2px giving 102 for 34dp: (1080 - 102) * 158 / 327 = 472.5,
        // toInt 472, so the image is 472 wide and 472 * 53 / 158 = 158 high using integer
        // division.
        if (type == 1) {
            // 158 ÷ 327
            val height: Double = (getWindowManagerWidth(mContext).toDouble() - DensityUtils.dp2px(mContext,34f))* 158 /327
            // 53 ÷ 158
            lp?.height = height.toInt() *53 / 158
            lp?.width = height.toInt()
            imgCapsuleArea.layoutParams = lp


            if (helper != null) {
                // The last row has no spacer, so no gap follows the final capsule.
                if(helper.getPosition() == data.size-1) {
                    viewCapsule?.visibility = View.GONE
                } else {
                    val lpCapsule = viewCapsule?.layoutParams
                    // 8 ÷ 158
                    lpCapsule?.height = height.toInt() *8 / 158
                    lpCapsule?.width =height.toInt()
                    viewCapsule?.layoutParams = lpCapsule
                    viewCapsule?.visibility = View.VISIBLE
                }
            }

        } else {
            // 两列平分
            val height: Double = (getWindowManagerWidth(mContext).toDouble() - DensityUtils.dp2px(mContext,50f)) /2
            // 53 ÷ 158
            lp?.height = height.toInt() *53 / 158
            lp?.width = height.toInt()
            imgCapsuleArea.layoutParams = lp

            if (helper != null) {
                if(helper.getPosition() == data.size-1) {
                    viewCapsule?.visibility = View.GONE
                } else {
                    val lpCapsule = viewCapsule?.layoutParams
                    // 8 ÷ 158
                    lpCapsule?.height = height.toInt() *8 / 158
                    lpCapsule?.width =height.toInt()
                    viewCapsule?.layoutParams = lpCapsule
                    viewCapsule?.visibility = View.VISIBLE
                }
            }

        }

    }

    fun getWindowManagerWidth(context: Context): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // This is the full display width in pixels, not the width of the list itself.
        return wm.defaultDisplay.width  // 屏幕宽度
    }
}
