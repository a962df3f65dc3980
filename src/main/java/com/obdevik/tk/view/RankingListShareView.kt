/*
 * Builds a shareable ranking card that shows the user's avatar, nickname, rank and correct ratio,
 * a daily sentence in English and Chinese, a QR code and a background image. Both constructors
 * inflate the same layout into this view, cache each child view in a field, and encode the QR
 * bitmap once per instance. setRankingListShare then fills the card: text and QR code are set at
 * once, but the background arrives later, so a caller that needs the finished card should wait for
 * onBitmapSuccess.
 */
package com.obdevik.tk.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.utils.BitmapUtils
import com.obdevik.common.utils.ext.dp2Px
import com.obdevik.tk.R
import com.obdevik.tk.model.DailySignatureChart
import com.obdevik.tk.model.QuestionBankUserRank
import com.makeramen.roundedimageview.RoundedImageView
import com.qh.tool.glide.GlideResponseCallBack
import com.qh.tool.glide.GlideUtils
import com.qh.tool.glide.loadImage
import de.hdodenhof.circleimageview.CircleImageView

/**
 * 排行榜分享的view
 */
class RankingListShareView : RelativeLayout {

    var mContext: Context? = null
    /**
     * Holds the root returned by inflate; because attachToRoot is true, that root is this view
     * itself.
     */
    var mView: View? = null

    /**
     * 头像
     */
    var mRankingListShareUserHead: CircleImageView? = null

    /**
     * 用户名
     */
    var mRankingListShareUserName: TextView? = null

    /**
     * 排名
     */
    var mRankingListShareRanke: TextView? = null

    /**
     * 正确率
     */
    var mRankingListShareAccuracy: TextView? = null

    /**
     * 每日一句英文内容
     */
    var mRankingListShareDayEnglish: TextView? = null

    /**
     * 每日一句中文翻译
     */
    var mRankingListShareDayChinese: TextView? = null

    /**
     * 背景图
     */
    var mRankingListShareDayBg: RoundedImageView? = null

    /**
     * 二维码
     */
    var mRankingListShareQrCode: ImageView? = null

    /**
     * 二维码bitmap
     */
    var mQrBitmap: Bitmap? = null

    /**
     * Used when the card is created in code. It must stay in step with the XML constructor below,
     * which repeats every step.
     */
    constructor(context: Context) : super(context) {
        mContext = context
        // Inflating with attachToRoot true adds the layout's children directly to this
        // RelativeLayout, so the findViewById calls below search inside this view.
        mView =
            LayoutInflater.from(context).inflate(R.layout.view_ark_tk_ranking_list_share, this, true)
        mRankingListShareUserHead = mView!!.findViewById(R.id.img_ranking_list_share_user_head)
        mRankingListShareUserName = mView!!.findViewById(R.id.tv_ranking_list_share_user_name)
        mRankingListShareRanke = mView!!.findViewById(R.id.tv_ranking_list_share_rank)
        mRankingListShareAccuracy = mView!!.findViewById(R.id.tv_ranking_list_share_accuracy)
        mRankingListShareDayEnglish = mView!!.findViewById(R.id.tv_ranking_list_share_day_english)
        mRankingListShareDayChinese = mView!!.findViewById(R.id.tv_ranking_list_share_day_chinese)
        mRankingListShareDayBg = mView!!.findViewById(R.id.img_ranking_list_share_day_bg)
        mRankingListShareQrCode = mView!!.findViewById(R.id.img_ranking_list_share_qr_code)
        // Width and height both come from 60f.dp2Px(), so the QR code is square. It is built here
        // once and reused by every later setRankingListShare call.
        mQrBitmap = BitmapUtils.createQRCode(
            "https://mobile.app-vendor.example/downloadapp/index.html?flag=NOTE",
            60f.dp2Px().toInt(),
            60f.dp2Px().toInt()
        )
    }

    /**
     * Used when the view is declared in XML. Any change to the lookups or the QR code must also be
     * made in the constructor above.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context

        mView =
            LayoutInflater.from(context).inflate(R.layout.view_ark_tk_ranking_list_share, this, true)
        mRankingListShareUserHead = mView!!.findViewById(R.id.img_ranking_list_share_user_head)
        mRankingListShareUserName = mView!!.findViewById(R.id.tv_ranking_list_share_user_name)
        mRankingListShareRanke = mView!!.findViewById(R.id.tv_ranking_list_share_rank)
        mRankingListShareAccuracy = mView!!.findViewById(R.id.tv_ranking_list_share_accuracy)
        mRankingListShareDayEnglish = mView!!.findViewById(R.id.tv_ranking_list_share_day_english)
        mRankingListShareDayChinese = mView!!.findViewById(R.id.tv_ranking_list_share_day_chinese)
        mRankingListShareDayBg = mView!!.findViewById(R.id.img_ranking_list_share_day_bg)
        mRankingListShareQrCode = mView!!.findViewById(R.id.img_ranking_list_share_qr_code)
        mQrBitmap = BitmapUtils.createQRCode(
            "https://mobile.app-vendor.example/downloadapp/index.html?flag=NOTE",
            60f.dp2Px().toInt(),
            60f.dp2Px().toInt()
        )
    }

    /**
     * 内容赋值
     * [dailySignatureChart] 每日一句
     * [userRank] 自己排名情况
     * [onBitmapSuccess] 背景图加载结果回调
     */
    fun setRankingListShare(
        dailySignatureChart: DailySignatureChart,
        userRank: QuestionBankUserRank,
        onBitmapSuccess: (Boolean) -> Unit,
    ) {
        // Loads through the application context rather than mContext and passes a default head
        // icon resource.
        mRankingListShareUserHead?.loadImage(
            BaseApplication.appContext,
            userRank.userAvatar,
            R.mipmap.default_headicon
        )

        mRankingListShareUserName?.text = userRank.userNick
        // The rank is shown as the raw number with no extra formatting.
        mRankingListShareRanke?.text = userRank.currentNum.toString()
        mRankingListShareAccuracy?.text = userRank.getCorrectRatio(false)
        mRankingListShareDayEnglish?.text = dailySignatureChart.englishContent
        mRankingListShareDayChinese?.text = dailySignatureChart.chineseContent
        // Reuses the bitmap from the constructor, so repeated calls do not encode the QR code
        // again.
        mRankingListShareQrCode?.setImageBitmap(mQrBitmap)
        // The load is asynchronous, so this method returns before the background is set. Callers
        // learn the outcome only through onBitmapSuccess.
        GlideUtils.getBitmap(
            BaseApplication.appContext,
            dailySignatureChart.backgroundImage,
            object : GlideResponseCallBack {
                override fun success(code: Int, response: Any?) {
                    // The bitmap is set before the callback fires, so a caller told true already
                    // has the background in place.
                    mRankingListShareDayBg?.setImageBitmap(response as Bitmap)
                    onBitmapSuccess(true)
                }

                // The error code and message are dropped. The background keeps whatever it showed
                // before, and the caller only gets false.
                override fun failed(code: Int, message: String) {
                    onBitmapSuccess(false)
                }
            }
        )
    }

}
