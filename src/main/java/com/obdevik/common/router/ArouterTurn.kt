/*
 * Launches screens in other app modules through ARouter and hands back their fragments and
 * services. Each function builds a Postcard from a string route, attaches its typed arguments as
 * extras under string keys, and calls navigation. Functions returning Unit start a screen, while
 * those returning Fragment or a service interface cast whatever navigation returns to that type.
 * No state is kept between calls, and every call builds a new Postcard from ARouter.getInstance().
 * The route strings and extra key names here must match what the receiving screens declare, and
 * ARouter must be initialised before any of these functions runs.
 */
package com.obdevik.common.router

import android.content.Context
import android.support.v4.app.Fragment

import com.alibaba.android.arouter.launcher.ARouter
import com.obdevik.common.bean.enumbean.ShareEnum
import com.obdevik.common.bean.preintention.UserExamField
import com.obdevik.common.bean.study.CourseDetailInfo
import com.obdevik.common.bean.study.LiveRoomParameters
import com.obdevik.common.bean.study.RecordingVideoInfo
import com.obdevik.common.bean.study.ReplayVideoInfo
import com.obdevik.common.iservice.IFindPuchService
import com.obdevik.common.iservice.IShareService
import com.obdevik.common.utils.StackElementUtils

import java.io.Serializable

object ArouterTurn {

    /**
     * Opens the main screen of the arkmain module with no extras.
     */
    fun goToMainActivity(context: Context) {
        ARouter.getInstance().build("/arkmain/ArkMainActivity").navigation(context)
    }
    fun goToJverificationMainActivity(context: Context) {
        ARouter.getInstance().build("/jverification/MainActivity").navigation(context)
    }

    @JvmStatic
    fun goToGuidanceLearningActivity(context: Context,courseId: Int,chapterId: Int = 0) {
        ARouter.getInstance().build("/arkmain/GuidanceLearningActivity")
                .withInt("course_id",courseId)
                .withInt("chapter_id",chapterId)
                .navigation(context)
    }

    /**课程目录activity*/
    fun goToCourseCatalogActivity(context: Context) {
        ARouter.getInstance().build("/coursecatalog/main")
                .navigation(context)
    }

    /**
     * Example: goToCourseDetailActivity(ctx, "42") sends course_id "42" and CCLiveRoomId as an
     * empty string, because the room extra is written whether or not a room is given.
     */
    @JvmStatic
    fun goToCourseDetailActivity(context: Context, courseId: String,roomId: String=""){
        ARouter.getInstance().build("/course/detail")
                .withString("course_id",courseId)
                .withString("CCLiveRoomId",roomId)
                .navigation(context)
    }

    /**
     * Same shape as the course detail route but keyed by combination_id; it uses the same
     * CCLiveRoomId key name as the live player route further down.
     */
    @JvmStatic
    fun goToCombinationCourseDetailActivity(context: Context,combinationId:String,roomId: String=""){
        ARouter.getInstance().build("/course/combinationCourseDetail")
                .withString("combination_id",combinationId)
                .withString("CCLiveRoomId",roomId)
                .navigation(context)
    }

    /**
     * product is sent as a single string extra, and any parsing of it happens in the order screen.
     */
    fun goToPayOrderActivity(context: Context,product:String){
        ARouter.getInstance().build("/pay/order")
                .withString("extra_pay_order_product",product)
                .navigation(context)
    }

    /**
     * All three extras are always put, so when type and groupId are left out the checkout screen
     * receives empty strings rather than missing keys.
     */
    fun goToPayOrderCheckOutActivity(context: Context,orderNo:String,type:String="",groupId:String=""){
        ARouter.getInstance().build("/pay/checkout")
                .withString("extra_pay_order_no",orderNo)
                .withString("extra_pay_order_type",type)
                .withString("extra_pay_order_group_id",groupId)
                .navigation(context)
    }

    /**
     * The success screen gets only the order number, under the same extra_pay_order_no key that
     * the checkout route uses.
     */
    fun goToPayOrderCheckOutSuccessActivity(context: Context,orderNo:String){
        ARouter.getInstance().build("/pay/success")
                .withString("extra_pay_order_no",orderNo)
                .navigation(context)
    }

    /**
     * Title and URL are forwarded as given, and nothing here checks the URL.
     */
    @JvmStatic
    fun goToCommonWebviewActivity(context: Context,title: String,url: String) {
        ARouter.getInstance().build("/course/commonwebview")
                .withString("extra_webview_title",title)
                .withString("extra_webview_url",url)
                .navigation(context)
    }
    fun goToArkDownLoadMain( context: Context) {
        ARouter.getInstance().build("/download/main").navigation(context)
    }
    /**
     * This is a custom getter with no backing field, so the route lookup runs again on every read;
     * the cast throws if the route yields null or an object of another type.
     */
    val findPuchService: IFindPuchService get() {
       return  ARouter.getInstance().build("/qh/fragment/punchservice").navigation() as IFindPuchService
    }
    /**
     * Returns the object found at the share service route, cast to IShareService; a missing route
     * or a type mismatch makes the cast throw.
     */
    @JvmStatic
    fun getShareService( ): IShareService {
        return  ARouter.getInstance().build("/share/shareservice").navigation() as IShareService
    }
    fun goToShare( shareText:String?,
                   shareTitle: String?,
                   shareUrl: String?,
                   shareImage: String?,
                   shareType: ShareEnum.ShareContentTypeEnum,
                   platType: ShareEnum.SharePlatType?) {
        // Every string extra is put even when its argument is null, so the receiver reads null for
        // a missing text, title, URL or image.
        val postcard = ARouter.getInstance().build("/share/shareactivity")
                .withString("SHARE_IMAGEURL", shareImage)
                .withString("SHARE_TITLE", shareTitle)
                .withString("SHARE_URL", shareUrl)
                .withString("SHARE_TEXT", shareText)
                .withString("SHARE_TYPE", shareType.value)
        // SHARE_PLAT_TYPE is added only for a non-null platform, so with platType null the key is
        // absent and the receiver falls back to its own default.
        if(platType != null){
            postcard.withInt("SHARE_PLAT_TYPE", platType.value)
        }
        // No Context is passed, so the share functions can be called from code that holds no
        // Activity.
        postcard.navigation()
    }

    /**
     * Builds the same extras as goToShare but targets the poster route instead of the share
     * activity.
     */
    fun goToShare_2( shareText:String?,
                   shareTitle: String?,
                   shareUrl: String?,
                   shareImage: String?,
                   shareType: ShareEnum.ShareContentTypeEnum,
                   platType: ShareEnum.SharePlatType?) {
        val postcard = ARouter.getInstance().build("/share/shareactivityposter")
                .withString("SHARE_IMAGEURL", shareImage)
                .withString("SHARE_TITLE", shareTitle)
                .withString("SHARE_URL", shareUrl)
                .withString("SHARE_TEXT", shareText)
                .withString("SHARE_TYPE", shareType.value)
        if(platType != null){
            postcard.withInt("SHARE_PLAT_TYPE", platType.value)
        }
        postcard.navigation()
    }


    /**
     * Same route and same extras as goToShare_2, so both functions open the same poster screen.
     */
    fun goToShareBitmap( shareText:String?,
                   shareTitle: String?,
                   shareUrl: String?,
                   shareImage: String?,
                   shareType: ShareEnum.ShareContentTypeEnum,
                   platType: ShareEnum.SharePlatType?) {
        val postcard = ARouter.getInstance().build("/share/shareactivityposter")
                .withString("SHARE_IMAGEURL", shareImage)
                .withString("SHARE_TITLE", shareTitle)
                .withString("SHARE_URL", shareUrl)
                .withString("SHARE_TEXT", shareText)
                .withString("SHARE_TYPE", shareType.value)
        if(platType != null){
            postcard.withInt("SHARE_PLAT_TYPE", platType.value)
        }
        postcard.navigation()
    }


    /**
     * Despite its goTo name, this returns the catalog Fragment for the caller to embed instead of
     * opening a screen, and the extras below become the arguments of that fragment.
     */
    @JvmStatic
    fun goToCourseCatalogFragment(context: Context, courseDetailInfo: CourseDetailInfo, isLocal: Boolean, isPlay: Boolean,chapterId:String="",expandChapterId: Int=0): Fragment {
        // The course object is passed whole through withSerializable; if the route resolves to
        // nothing, the cast to Fragment throws.
        return ARouter.getInstance().build("/coursecatalog/fragment")
                .withSerializable("catalog_course", courseDetailInfo)
                .withBoolean("catalog_type",isLocal)
                .withBoolean("catalog_is_play",isPlay)
                .withString("catalog_chapter_id",chapterId)
                .withInt("extra_catalog_expand_chapter_id",expandChapterId)
                .navigation(context) as Fragment
    }

    fun goToPdfActivity(context: Context,title:String,url:String,isDownLoad:Boolean){
        ARouter.getInstance().build("/arkmain/PdfActivity")
                .withString("title",title)
                .withString("url",url)
                .withBoolean("isDownLoad",isDownLoad)
                .navigation(context)
    }

    /**
     * Uses the same catalog_course key as the catalog fragment, so both receivers read the course
     * object under one name.
     */
    fun goToPdfManagerActivity(context: Context,courseDetailInfo: CourseDetailInfo){
        ARouter.getInstance().build("/curriculum/PdfManagerActivity")
                .withSerializable("catalog_course", courseDetailInfo)
                .navigation(context)
    }

    /**
     * isLocal is sent under curriculum_type, not under a key named after it.
     */
    fun goToPdfListFragment(context: Context, curriculumId: Int,isLocal:Boolean): Fragment {
        return ARouter.getInstance().build("/coursecatalog/CurriculumListFragment")
                .withInt("curriculum_id", curriculumId)
                .withBoolean("curriculum_type",isLocal)
                .navigation(context) as Fragment
    }

    //收藏页面
    fun goToCollectActivity(context: Context) {
        ARouter.getInstance().build("/collect/CollectActivity").navigation(context)
    }

    /**
     * Each call creates a new fragment that has no arguments, and the caller must attach it.
     */
    fun goCollectCourseFragment(context: Context): Fragment {
        return ARouter.getInstance().build("/collect/CollectFragment")
            .navigation(context) as Fragment
    }

    @JvmStatic
    fun goCollectQuestionFragment(context: Context): Fragment {
        return ARouter.getInstance().build("/collect/CollectQuestionFragment")
                .navigation(context) as Fragment
    }

    /**
     * loginReturnType is forwarded as login_success_type for the login screen to read.
     */
    @JvmStatic
    fun goToLoginActivity(context: Context,loginReturnType: String) {
        // Runs on every login redirect, before the postcard is built.
        StackElementUtils.printStack()
        // This uses the oldlogin route, while the verification code screen below sits under the
        // login path.
        ARouter.getInstance().build("/oldlogin/LoginActivity")
                .withString("login_success_type",loginReturnType)
                .navigation(context)
    }

    /**登录页面*/
    fun gotoVerificationCodeActivity(context: Context, smsType: String, phoneNum: String) {
        ARouter.getInstance().build("/login/view/impl/VerificationCodeActivity")
                .withString("sms_type",smsType)
                .withString("phone_num",phoneNum)
                .navigation(context)
    }
    /**修改手机号*/
    fun gotoModifyPhoneInputActivity(context: Context) {
        ARouter.getInstance().build("/ark/view/impl/mine/ModifyPhoneInputNumActivity")
            .navigation(context)
    }
    /*
    * 旧课程播放
    * */
    fun gotoOldVideoPlayActivity(context: Context,courseId:String,videoId:String,titleText: String,checkLiveInfo: Boolean) {
        // resetplayprogress is fixed at false, so callers of this function cannot ask for a
        // progress reset.
        ARouter.getInstance().build("/talrivel/qh/ccvideo/player/MediaPlayCCActivity")
                .withString("courseid",courseId)
                .withString("videoId",videoId)
                .withString("title",titleText)
                .withBoolean("CHECK_LIVE_INFO",checkLiveInfo)
                .withBoolean("resetplayprogress",false)
                .navigation(context)
    }
    /**试听录录播课播放页面*/
    @JvmStatic
    fun gotoAuditionRecordingVideoPlayActivity(context: Context,recordingVideoInfo: RecordingVideoInfo) {
        // This changes the caller's object, so isAuditionCourse is still true on
        // recordingVideoInfo after the call returns.
        recordingVideoInfo.isAuditionCourse = true
        // The flag is set before withSerializable so that it becomes part of the extra sent to the
        // player.
        ARouter.getInstance().build("/ccvideo/video/RecordingVideoPlayActivity")
                .withSerializable("recording_video_page_info",recordingVideoInfo)
                .navigation(context)
    }
    //录播课播放
    fun gotoRecordingVideoPlayActivity(context: Context,recordingVideoInfo: RecordingVideoInfo) {
        // Same route and key as the audition variant, but isAuditionCourse is left as the caller
        // set it.
        ARouter.getInstance().build("/ccvideo/video/RecordingVideoPlayActivity")
                .withSerializable("recording_video_page_info",recordingVideoInfo)
                .navigation(context)
    }


    /**
     * 跳转直播
     * @param context
     * @param videoName 视频标题
     * @param courseId 课程id
     * @param startTime 开始时间
     * @param roomId 直播房间id
     * @param liveId 直播id
     */
    @JvmStatic
    fun gotoLivingVideoPlayActivity(context: Context,videoName:String,courseId:String,startTime:String,roomId:String,liveId:Int = 0) {
        // liveId defaults to 0, and like the other extras it is always written.
        ARouter.getInstance().build("/ccvideo/video/LiveVideoPlayActivity")
                .withString("video_title",videoName)
                .withString("course_id",courseId)
                .withString("CCLiveStartTime",startTime)
                .withString("CCLiveRoomId",roomId)
                .withInt("CCLiveId",liveId)
                .navigation(context)
    }
    //跳转新直播
    @JvmStatic
    fun gotoLivingVideoPlayNewActivity(context: Context,liveRoomParameters: LiveRoomParameters) {
        // The newer live screen takes one parameter object under live_video_page_info instead of
        // separate extras.
        ARouter.getInstance().build("/ccvideo/video/LivePlayActivity")
                .withSerializable("live_video_page_info",liveRoomParameters)
                .navigation(context)
    }



    //回放跳转
    @JvmStatic
    fun gotoReplayPlayActivity(context: Context,replayVideoInfo: ReplayVideoInfo) {
        // Replay data also travels as a single Serializable object, under its own
        // replay_video_page_info key.
        ARouter.getInstance().build("/ccvideo/video/ReplayPlayActivity")
            .withSerializable("replay_video_page_info",replayVideoInfo)
            .navigation(context)
    }


    /*发现页面*/
    @JvmStatic
    fun goToArkFindFragment(context: Context): Fragment {
        return ARouter.getInstance().build("/arkfind/FindFragment")
                .navigation(context) as Fragment
    }

    /**
     * type and id become arguments of the returned fragment; extra_find_list_id is the same key
     * that the QA list and add question routes use.
     */
    @JvmStatic
    fun goToArkQAFragment(context: Context, type: Int, id: Int): Fragment {
        return ARouter.getInstance().build("/arkfind/ArkQAFragment")
                .withInt("extra_ark_qa_type",type)
                .withInt("extra_find_list_id",id)
                .navigation(context) as Fragment
    }

    @JvmStatic
    fun goToArkQuestionDetailSelectedActivity(context: Context, id:Int){
        ARouter.getInstance().build("/arkfind/ArkQuestionDetailSelectedActivity")
                .withInt("QA_ID",id)
                .navigation(context)
    }
    @JvmStatic
    fun gotoArkQAListActivity(context: Context, index: Int, id: Int,oldId:String,name:String = "答疑", isToList: Boolean = true){
        ARouter.getInstance().build("/arkfind/ArkQAListActivity")
                .withInt("extra_find_list_index",index)
                .withInt("extra_find_list_id",id)
                .withString("extra_find_list_title_name",name)
                .withString("extra_find_list_old_id",oldId)
                .withBoolean("extra_find_list_is_tolist",isToList)
                .navigation(context)
    }

    @JvmStatic
    fun gotoArkQAFeedBackActivity(context: Context, questionId:Int) {
        ARouter.getInstance().build("/arkfind/ArkQAFeedBackActivity")
                .withInt("extra_find_question_id",questionId)
                .navigation(context)
    }
    /**
     * isQuestioning defaults to false, and it is sent under an upper-case key unlike the
     * extra_find_list keys beside it.
     */
    @JvmStatic
    fun gotoArkAddQuestionActivity(context: Context, id: Int, oldId:String,isQuestioning: Boolean = false) {
        ARouter.getInstance().build("/arkfind/ArkAddQuestionActivity")
                .withInt("extra_find_list_id",id)
                .withString("extra_find_list_old_id",oldId)
                .withBoolean("EXTRA_FIND_ADD_QUESTION_IS_QUESTIONING",isQuestioning)
                .navigation(context)
    }

    @JvmStatic
    fun goToPunchFragment(context: Context): Fragment{
        return ARouter.getInstance().build("/qh/fragment/punch")
            .navigation(context) as Fragment
    }

    /**
     * The URL goes under SpecialTopicURl, and showTitle decides only the IS_SHOW_TITLE extra.
     */
    @JvmStatic
    fun goToTextWebViewActivity(context: Context,url:String,showTitle: Boolean){
        ARouter.getInstance().build("/activity/h5/SpecialTopicActivity")
                .withString("SpecialTopicURl",url)
                .withBoolean("IS_SHOW_TITLE",showTitle)
                .navigation(context)
    }

    fun goToTextServiceAgreementActivity(context: Context){
        ARouter.getInstance().build("/activity/register/RegisterAgreementActivity")
                .navigation(context)
    }

    @JvmStatic
    fun goToHelpFeedbackActivity(context: Context){
        ARouter.getInstance().build("/qh/activity/systemset/HelpFeedbackActivity")
                .navigation(context)
    }

    @JvmStatic
    fun goToCollectIntentionActivity(context: Context){
        ARouter.getInstance().build("/ark/view/impl/mine/CollectIntentionActivity")
                .navigation(context)
    }

    /**
     * ids must be an ArrayList because withIntegerArrayList takes that type, not a general List.
     */
    @JvmStatic
    fun goToCollectIntentionInfoActivity(context: Context,ids: ArrayList<Int>,
                                         userSelect: MutableList<UserExamField> = arrayListOf(),isUpdate:Boolean=false){
        // userSelect is cast to Serializable: the default arrayListOf() is an ArrayList and
        // passes, but a MutableList implementation that is not Serializable would throw
        // ClassCastException here.
        ARouter.getInstance().build("/ark/view/impl/mine/CollectIntentionInfoActivity")
                .withIntegerArrayList("extra_collect_intention_id",ids)
                .withBoolean("extra_collect_intention_is_update",isUpdate)
                .withSerializable("extra_collect_intention_info_user_id",userSelect as Serializable)
                .navigation(context)
    }

    /**
     * Opens the agreement screen under the older qh path, apart from the RegisterAgreementActivity
     * route used by goToTextServiceAgreementActivity.
     */
    fun goToOldAgreementActivity(context: Context){
        ARouter.getInstance().build("/qh/activity/personal/MyProtocolActivity")
                .navigation(context)
    }

    fun goToOldFeedbackActivity(context: Context){
        ARouter.getInstance().build("/qh/activity/systemset/HelpFeedbackActivity")
                .navigation(context)
    }

    fun goToOldQRCodeActivity(context: Context){
        ARouter.getInstance().build("/qh/activity/qrcode/QRCodeActivity")
                .navigation(context)
    }


    /**
     * goToStudyPage, goToHomePage, goToPersonalPage and goToQuestionAnswerPage all open the same
     * main route and differ only in which boolean extra they set to true. For example,
     * goToHomePage puts home_page=true and no other page key, so the receiving activity can tell
     * these calls apart only by which key is present.
     */
    @JvmStatic
    fun goToStudyPage(context: Context){
        ARouter.getInstance().build("/qh/activity/MainActivity")
                .withBoolean("study_page",true)
                .navigation(context)
    }

    @JvmStatic
    fun goToHomePage(context: Context){
        ARouter.getInstance().build("/qh/activity/MainActivity")
                .withBoolean("home_page",true)
                .navigation(context)
    }

    @JvmStatic
    fun goToPersonalPage(context: Context){
        ARouter.getInstance().build("/qh/activity/MainActivity")
                .withBoolean("intent_to_geren",true)
                .navigation(context)
    }

    /**
     * Uses the same SpecialTopicURl key as goToTextWebViewActivity but opens a different activity.
     */
    @JvmStatic
    fun goToH5CourseDetailActivity(context: Context,url:String){
        ARouter.getInstance().build("/activity/h5/H5CourseDetailActivity")
                .withString("SpecialTopicURl",url)
                .navigation(context)
    }

    /**
     * The route string is used exactly as written, so it must match the path registered by the
     * target activity, or navigation finds nothing.
     */
    fun goToChangeBaseUrlPage(context: Context){
        ARouter.getInstance().build("/qh/activitysystemset/ChangeBaseUrlActivityActivity")
                .navigation(context)
    }
    fun goToQuestionAnswerPage(context: Context){
        ARouter.getInstance().build("/qh/activity/MainActivity")
                .withBoolean("question_answer_page",true)
                .navigation(context)
    }
    /**
     * Opens the customer service web screen with no extras.
     */
    @JvmStatic
    fun goToCustomerServiceActivity(context: Context){
        ARouter.getInstance().build("/qh/activity/h5/CustomerServiceWebActivity")
            .navigation(context)
    }
    fun goReReadActivity(context: Context){
        ARouter.getInstance().build("/qh/activity/reready/RereadActivity")
                .navigation(context)
    }
}
