/*
 * Shows the screen that follows a completed exam preparation intention. onCreate reads the exam
 * label, the community list and a first-time flag from the launching intent. It asks the view
 * model whether the label's product course is open. If the answer is false and a SKU is set, it
 * flags a gifted course and requests the product detail and an order commit. Coupons are fetched
 * only when the label has a coupon id; otherwise they are disabled. The Compose screen then
 * numbers its step sections, shifting them by one when the gifted course is shown.
 */
package com.obdevik.mine.preintention.exam.success

import android.os.Bundle
import android.text.TextUtils
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obdevik.common.basemvvm.view.BaseComposeActivity
import com.obdevik.common.bean.preintention.UserExamLabel
import com.obdevik.common.bean.study.CommunityInfo
import com.obdevik.iqh_mine_module.R
import com.ixnotix.compose.theme.appMainBackGround
import com.ixnotix.compose.theme.appText3
import com.ixnotix.compose.view.Title

class PreparationIntentionSuccessActivity : BaseComposeActivity<ExamPreparationIntentionSuccessViewModel>() {

    var mIsFirst = false
    var mUserExamLabel: UserExamLabel? = null
    /**
     * Starts as two empty entries and is replaced in onCreate by the list passed in the intent
     * extra.
     */
    var mCommunityInfoList: List<CommunityInfo> = mutableListOf(CommunityInfo(), CommunityInfo())

    /**
     * Held as Compose state so that setting it from the observer recomposes pageContent and
     * reveals the gifted course section.
     */
    var isGiveawayCourse by mutableStateOf(false)

    override fun onBindViewModel(): Class<ExamPreparationIntentionSuccessViewModel> {
        return ExamPreparationIntentionSuccessViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mCommunityInfoList =
            intent.getSerializableExtra("extra_collect_intention_community_list") as List<CommunityInfo>
        mUserExamLabel =
            intent.getSerializableExtra("extra_collect_intention_user_exam_label") as UserExamLabel?
        mIsFirst = intent.getBooleanExtra("extra_collect_intention_is_first", false)
        // Both stay 0 when there is no label. That skips the course check, which needs a product
        // id above 0, and the gift, which needs a SKU above 0.
        var mProductId = 0
        var mSkuId = 0
        if (mUserExamLabel != null) {
            mProductId = mUserExamLabel!!.productId
            mSkuId = mUserExamLabel!!.skuId
        }
        isGiveawayCourse = false
        // The observer below acts only on an explicit false, so clearing the value here means a
        // null or true result leaves the screen without a gifted course.
        mViewModel!!.isOpenCourse.value = null
        mViewModel!!.isOpenCourseLiveData
            .observe(this@PreparationIntentionSuccessActivity) { it: Boolean? ->
                // Course not opened yet: gift a trial course when a SKU is configured
                if (it == false) {
                    // Clears the value once a false result is handled; this observer ignores null.
                    mViewModel!!.isOpenCourse.value = null
                    // Example: productId 12 with skuId 0 still runs the course check, but a false
                    // result sends no requests and shows no gifted course.
                    if (mSkuId > 0) {
                        isGiveawayCourse = true
                        mViewModel!!.getProductDetail(mProductId)
                        mViewModel!!.postOrderCommit(mProductId, mSkuId)
                    }
                }
            }
        // Without a positive product id the check is never requested, so the observer gets no
        // false result and no gift follows.
        if (mProductId > 0) {
            mViewModel!!.getCourseCheck(mProductId)
        }

        // A null label gives a null id. A null or empty id disables coupons instead of requesting
        // a list.
        val mCouponId = mUserExamLabel?.couponId
        if (!TextUtils.isEmpty(mCouponId)) {
            mViewModel!!.getCouponList(mCouponId!!)
        } else {
            mViewModel!!.couponEnable.value = false
        }
    }

    @Composable
    override fun pageContent() {
        // Back presses go through the view model's finish event rather than closing the activity
        // here.
        PreparationIntentionSuccessScreen(
            viewModel = mViewModel!!,
            isGiveawayCourse = isGiveawayCourse, label = mUserExamLabel,
            communityInfoList = mCommunityInfoList,
            onBackClick = {
                mViewModel!!.postFinishActivityEvent()
            }
        )
    }

    @Composable
    fun PreparationIntentionSuccessScreen(
        viewModel: ExamPreparationIntentionSuccessViewModel,
        isGiveawayCourse: Boolean,
        label: UserExamLabel?,
        communityInfoList: List<CommunityInfo>,
        onBackClick: () -> Unit
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(appMainBackGround), verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Draws the header and back action inside the content.
            Title(content = "完善成功") {
                onBackClick()
            }
            val scrollState = rememberScrollState()
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 20.dp, end = 20.dp, bottom = 20.dp)
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Step icons are numbered by position. With a gift the sections use icons 1, 2 and
                // 3. Without it, the coupon section takes icon 1 and the community section takes
                // icon 2.
                if (isGiveawayCourse) {
                    // Falls back to a fixed gift message when the label or its spMessage is null.
                    val mGiveawayCourseTips = label?.spMessage ?: "赠送您体验课程"
                    PreparationIntentionNext(
                        R.mipmap.ic_mine_preparation_success_1,
                        mGiveawayCourseTips
                    )
                    PreparationIntentionCourse(
                        viewModel
                    )
                }
                PreparationIntentionNext(
                    if (isGiveawayCourse) R.mipmap.ic_mine_preparation_success_2 else R.mipmap.ic_mine_preparation_success_1,
                    "备考加油包 限量免费送"
                )
                PreparationIntentionCouponRoot(
                    viewModel
                )
                // The community heading and its entries appear only when at least one community
                // was passed. The entries are drawn in list order.
                if (communityInfoList.isNotEmpty()) {
                    PreparationIntentionNext(
                        if (isGiveawayCourse) R.mipmap.ic_mine_preparation_success_3 else R.mipmap.ic_mine_preparation_success_2,
                        "入群领取学习资料和更多的小伙伴一起学"
                    )

                    for (item in communityInfoList) {
                        PreparationIntentionCommunity(
                            item
                        )
                    }
                }
            }
        }
    }

    @Preview(device = Devices.PHONE, showSystemUi = true)
    @Composable
    fun PreparationIntentionSuccessPreview() {
        // Renders the gifted layout with sample data, a fresh view model and two sample
        // communities.
        PreparationIntentionSuccessScreen(
            viewModel = ExamPreparationIntentionSuccessViewModel(),
            isGiveawayCourse = true, label = UserExamLabel(
                "完善成功", 0, 0, spMessage = "赠送您体验课程", userCenterFirstChoose = false
            ),
            communityInfoList = listOf(
                CommunityInfo(id = 1, communityName = "备考 1 群"),
                CommunityInfo(id = 2, communityName = "备考 2 群")
            ),
            onBackClick = {
            }
        )
    }

    override fun initData() {
    }

    override fun initViewObservable() {
    }

    /**
     * Turns off the base toolbar; the Title composable above provides the header.
     */
    override fun enableToolbar(): Boolean {
        return false
    }

    /**
     * Draws one step heading: a 24dp step icon followed by medium-weight 16sp text. Each parameter
     * has a default so the heading can be called without arguments.
     */
    @Composable
    fun PreparationIntentionNext(
        @DrawableRes goalsIcon: Int = R.mipmap.ic_mine_preparation_success_1,
        title: String = "免费定制备考难题解决方案"
    ) {
        Row(
            modifier = Modifier.padding(top = 20.dp, bottom = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = goalsIcon),
                contentDescription = "完善成功2",
                Modifier
                    .height(24.dp)
                    .width(24.dp),
            )
            Text(
                text = title,
                modifier = Modifier.padding(start = 4.dp),
                color = appText3,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
            )
        }
    }
}
