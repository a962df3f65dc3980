/*
 * Shows a bottom sheet inviting the user to follow an official WeChat account, or to join or add a
 * QQ or WeChat group or contact, based on a CommunityInfo. The init block fills in the layout and
 * stores the chosen scenario in `type`. For WeChat scenarios it also stores the QR code URL in
 * `weChatQrCodeUrl` and loads it into the background image. onClick reads those fields, plus
 * groupEntryMode for WeChat, to pick the helper to call, then closes the dialog.
 */
package com.obdevik.ark.h5.dialog

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.Group
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.bean.study.AccountTypeEnum
import com.obdevik.common.bean.study.CommunityInfo
import com.obdevik.common.bean.study.GroupEntryModeEnum
import com.obdevik.common.helper.AddGroupHelper
import com.obdevik.common.helper.JumpExternalHelper
import com.obdevik.common.helper.PermissionHelper
import com.obdevik.iqh_web_module.R
import com.ixnotix.commonui.MediumBoldTextView
import com.qh.tool.glide.loadImage
import android.widget.ImageView

/**
 * @Description: 实现微信、QQ群的关注引导弹窗
 */
class AddCommunityDialog(var communityInfo: CommunityInfo?, var mContext: Context) : Dialog(mContext, R.style.BottomEnterDialogStyle), View.OnClickListener {

    /**
     * Set only on the WeChat branch of init, and only when qrcode is non-empty; otherwise it keeps
     * its initial value, and the default-entry click path does nothing.
     */
    var weChatQrCodeUrl = ""

    var mImgAddCommunityBg: ImageView? = null
    var mBtnAddCommunityJoin: AppCompatButton? = null
    var mGroupWechatAccount: Group? = null
    var mTvAddCommunityTitle: MediumBoldTextView? = null

    /**
     * Written once in init and read by onClick to pick the jump target; a null communityInfo
     * leaves it at TYPE_WX_ACCOUNT.
     */
    var type = TYPE_WX_ACCOUNT

    companion object {
        const val TYPE_WX_ACCOUNT = 0 //微信公众号
        const val TYPE_QQ_GROUP = 1 //QQ群
        const val TYPE_WX_GROUP = 2 //微信群
        const val TYPE_QQ = 3 //老师QQ
        const val TYPE_WX = 4 //微信好友

    }

    init {
        // 拉起弹窗的时候需要区分展示的场景，
        // 是公众号、还是群、还是个人号微信；
        // 其次是因为弹窗需要根据场景替换不同的图加载
        setContentView(R.layout.dialog_add_community)

        setCanceledOnTouchOutside(true)

        //底部弹出，宽度铺满
        val attributes = window!!.attributes
        attributes.gravity = Gravity.BOTTOM
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Zeroing the decor view padding lets the MATCH_PARENT width reach the screen edges.
        window!!.decorView.setPadding(0, 0, 0, 0)
        window!!.attributes = attributes

        mImgAddCommunityBg = findViewById(R.id.img_add_community_bg)
        mBtnAddCommunityJoin = findViewById(R.id.btn_add_community_join)
        mGroupWechatAccount = findViewById(R.id.group_wechat_account)
        mTvAddCommunityTitle = findViewById(R.id.tv_add_community_title)

        mBtnAddCommunityJoin?.setOnClickListener(this)

        // With no community data, the official-account layout is shown, including the
        // wechat-account group that every other case hides.
        if (communityInfo == null){
            type = TYPE_WX_ACCOUNT
            mGroupWechatAccount?.visibility = View.VISIBLE
            mTvAddCommunityTitle?.text = "关注官方公众号，享更多福利"
            mBtnAddCommunityJoin?.text = "立即关注"

        }else{
            mGroupWechatAccount?.visibility = View.GONE
            // Only platform 1 is treated as QQ; any other value, null included, goes to the WeChat
            // branch. Within each branch, accountType equal to GROUP.code means a group, and
            // anything else means a single contact.
            if (communityInfo?.platform == 1){
                if (communityInfo?.accountType == AccountTypeEnum.GROUP.code){
                    mTvAddCommunityTitle?.text = "加入学习群，领取更多学习资料"
                    mBtnAddCommunityJoin?.text = "立即加入"

                    type = TYPE_QQ_GROUP

                    mImgAddCommunityBg?.setImageResource(R.mipmap.ic_add_community_qq_group)
                }else{
                    mTvAddCommunityTitle?.text = "添加老师QQ，享受课程服务"
                    mBtnAddCommunityJoin?.text = "立即添加"

                    type = TYPE_QQ

                    mImgAddCommunityBg?.setImageResource(R.mipmap.ic_add_community_qq)
                }
            }else{

                val qrcode = communityInfo?.qrcode
                if (!TextUtils.isEmpty(qrcode)){
                    weChatQrCodeUrl = qrcode!!
                }

                if (communityInfo?.accountType == AccountTypeEnum.GROUP.code){
                    mTvAddCommunityTitle?.text = "加入学习群，领取更多学习资料"

                    // MINI_PROGRAM changes only the button label here; type stays TYPE_WX_GROUP,
                    // and onClick checks the entry mode again.
                    if (communityInfo?.groupEntryMode == GroupEntryModeEnum.MINI_PROGRAM.code){
                        mBtnAddCommunityJoin?.text = "前往微信添加"
                    }else{
                        mBtnAddCommunityJoin?.text = "立即加入"
                    }

                    type = TYPE_WX_GROUP
                }else{
                    mTvAddCommunityTitle?.text = "添加老师微信，享受课程服务"

                    if (communityInfo?.groupEntryMode == GroupEntryModeEnum.MINI_PROGRAM.code){
                        mBtnAddCommunityJoin?.text = "前往微信添加"
                    }else{
                        mBtnAddCommunityJoin?.text = "立即添加"
                    }

                    type = TYPE_WX
                }

                // Only the WeChat scenarios load a remote image; the QQ scenarios use fixed
                // mipmaps.
                mImgAddCommunityBg?.let {
                    it.loadImage(context,weChatQrCodeUrl,R.mipmap.ic_place_holder)
                }

            }
        }

    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.btn_add_community_join){

            when(type){
                TYPE_WX_ACCOUNT -> JumpExternalHelper.goWechatAccount()

                TYPE_WX_GROUP, TYPE_WX -> {
                    when(communityInfo?.groupEntryMode){
                        // Entry mode 0 is matched together with DEFAULT.code. Storage permission
                        // is requested on the current activity first, and the QR URL is passed to
                        // the helper only once permission is granted.
                        0, GroupEntryModeEnum.DEFAULT.code -> if (!TextUtils.isEmpty(weChatQrCodeUrl)){
                            PermissionHelper.openPermission(BaseApplication.currentActivity() as Activity,"存储","扫描二维码", *arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            ) { AddGroupHelper.addWeChatGroup(context, weChatQrCodeUrl) }
                        }

                        // Needs a communityId; if it is null, or the entry mode matches neither
                        // branch, the click falls through to dismiss without doing anything.
                        GroupEntryModeEnum.MINI_PROGRAM.code -> communityInfo?.communityId?.let {
                            JumpExternalHelper.goWechatGroup(
                                it.toString()
                            )
                        }
                    }
                }

                // Needs a non-empty linkUrl; the join callback is left empty, so nothing follows
                // the attempt.
                TYPE_QQ_GROUP, TYPE_QQ -> if (!TextUtils.isEmpty(communityInfo!!.linkUrl) && communityInfo != null){
                    AddGroupHelper.joinQQGroup(context,communityInfo!!.linkUrl,object : AddGroupHelper.Callback{
                        override fun onCall() {

                        }
                    })
                }
            }

            // Runs after every join-button click, whether or not a branch above acted.
            dismiss()
        }

    }

}
