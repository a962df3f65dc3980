/*
 * Loads course data for a guidance-learning screen and drives the attached view through loading,
 * success and failure callbacks. Each request is built from NetworkCommonApi through
 * ArkNetWorkManager, has RxUtils schedulers applied, and re-reads getView() in every callback, so
 * nothing happens once it returns null. Most observers are registered with the model's
 * compositeDisposable; the replay lookup's observer is not. Video lookup takes two steps:
 * getCourseVideoId either answers from the resource list or chains into getReplayVideoInfo, which
 * shows no loading view of its own.
 */
package com.obdevik.ark.model.impl

import android.content.Context
import android.graphics.BitmapFactory
import android.provider.MediaStore
import com.obdevik.ark.R
import com.obdevik.ark.model.interf.IGuidanceLearnModel
import com.obdevik.ark.view.interf.IGuidanceLearnView
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.base.model.BaseModel
import com.obdevik.common.bean.arkcatalog.ReplayRecord
import com.obdevik.common.bean.study.CalendarCourseLiveInfo
import com.obdevik.common.bean.study.CommunityInfo
import com.obdevik.common.bean.study.CourseDetailInfo
import com.obdevik.common.bean.study.CourseResourceInfo
import com.obdevik.common.bean.study.IntStrBean
import com.obdevik.common.config.NetworkCommonApi
import com.obdevik.common.utils.AddGroupHelper
import com.obdevik.common.utils.RxUtils
import com.obdevik.network.ArkNetWorkManager
import com.obdevik.network.observer.BaseArkObserver
import com.obdevik.network.observer.BaseNoWrapperObserver
import com.obdevik.network.observer.BaseObserver
import io.reactivex.disposables.CompositeDisposable
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.ResponseBody

/**
 * 引导学习model
 */
class GuidanceLearnModel(view: IGuidanceLearnView):BaseModel<IGuidanceLearnView>(view),IGuidanceLearnModel<IGuidanceLearnView> {

    /**
     * 获取课程相关信息
     * @param courseId
     */
    override fun getCourseDetailInfo(courseId: Int) {
        // The loading view is shown before the request, and both callbacks hide it again, provided
        // the view is still attached.
        getView()?.showLoadingView()
        // Each result or error is held back for 400 ms before it reaches the observer.
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java).getCourseDetailInfo(courseId)
            .delay(400,TimeUnit.MILLISECONDS)
            .compose(RxUtils.applySchedulers())
            .subscribe(object : BaseArkObserver<CourseDetailInfo>(compositeDisposable){
                override fun onSuccess(result: CourseDetailInfo?) {
                    getView()?.let {
                        it.hideLoadingView()
                        if (result!=null){
                            // The entry list is built here from the same detail object, so the
                            // view gets the data and the matching entries in one call.
                            it.onCourseDetailSuccess(result,getFunctionList(result))
                        }else it.onFailure("获取用户课程信息失败")
                    }
                }

                override fun onFailure(code: Int, msg: String) {
                    getView()?.let {
                        it.hideLoadingView()
                        it.onFailure(msg)
                    }
                }
            })
    }

    /**
     * Builds the function entries from the course's include flags, keeping a fixed order. Only a
     * flag equal to 1 adds an entry; the evaluation entry is always added last. For example,
     * lecture=1, answer=0, community=1 gives [讲义, 一键加群, 评价], and all flags off gives only [评价].
     */
    fun getFunctionList(courseDetailInfo: CourseDetailInfo):ArrayList<IntStrBean>{
        val functionList = ArrayList<IntStrBean>()
        if (courseDetailInfo.isContainLecture==1){
            functionList.add(IntStrBean(R.mipmap.ic_guidance_lectures,"讲义"))
        }
        if (courseDetailInfo.isContainAnswerQuestions==1){
            functionList.add(IntStrBean(R.mipmap.ic_guidance_answer,"答疑"))
        }
        if (courseDetailInfo.isContainCommunity==1){
            functionList.add(IntStrBean(R.mipmap.ic_guidance_group,"一键加群"))
        }
        functionList.add(IntStrBean(R.mipmap.ic_guidance_course_evaluate,"评价"))
        return functionList
    }

    /**
     * 获取社群信息
     * @param context
     * @param platform
     * @param productId
     * @param productSkuId
     */
    override fun getCommunityInfo(context: Context, platform: Int, productId: Int,productSkuId:Int) {
        // The request sends only productId and productSkuId. platform is not sent and comes back
        // to the view unchanged in onCommunityInfoSuccess.
        getView()?.showLoadingView()
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java).getCommunityInfo(productId,productSkuId)
            .compose(RxUtils.applySchedulers())
            .subscribe(object : BaseArkObserver<CommunityInfo>(compositeDisposable){
                override fun onSuccess(result: CommunityInfo?) {
                    getView()?.let {
                        it.hideLoadingView()
                        if (result!=null){
                            it.onCommunityInfoSuccess(platform,result)
                        }else it.onFailure("获取社群信息失败")
                    }
                }

                override fun onFailure(code: Int, msg: String) {
                    getView()?.let {
                        it.hideLoadingView()
                        it.onFailure(msg)
                    }
                }
            })
    }

    /**
     * 加QQ群
     * @param context
     * @param path
     */
    override fun addQQGroup(context: Context, path: String) {
      // No loading view is shown here. The helper's callback only hides one, so any loading state
      // the caller raised is cleared when the helper reports back.
      AddGroupHelper.joinQQGroup(context,path,object :AddGroupHelper.Callback{
          override fun onCall() {
              getView()?.hideLoadingView()
          }
      })
    }

    /**
     * 加微信群
     * @param context
     * @param picUrl
     */
    override fun addWeChatGroup(context: Context, picUrl: String) {
        // Downloads the group QR image, saves it to the device gallery, then opens the scanner so
        // the user can pick the saved picture.
        getView()?.showLoadingView()
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java).downloadPic(picUrl)
            .compose(RxUtils.applySchedulers())
            .subscribe(object : BaseNoWrapperObserver<ResponseBody>(compositeDisposable){
                @Throws(IOException::class)
                override fun onSuccess(result: ResponseBody) {
                    getView()?.let {
                        it.hideLoadingView()
                        // bytes() reads the whole response body into memory and may throw
                        // IOException, which the @Throws annotation declares.
                        val bytes = result.bytes()
                        // BitmapFactory returns null if the bytes are not a decodable image.
                        val bm = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                        // The application context's content resolver is used for the insert, not
                        // the context passed in. The picture is stored under the title 示例备考群 with
                        // an empty description.
                        MediaStore.Images.Media.insertImage(BaseApplication.getAppContext().contentResolver, bm, "示例备考群", "")
                        AddGroupHelper.openScanner(BaseApplication.getAppContext())
                    }
                }
                override fun onFailure(code: Int, msg: String) {
                    getView()?.let {
                        it.hideLoadingView()
                        it.onFailure(msg)
                    }
                }
            })


    }

    /**
     * 获取视频信息列表
     * @param nodeId
     */
    override fun getCourseVideoId(nodeId: Int) {
        // Fetches the node's resources and decides from the first entry only whether it can be
        // played directly or needs a replay lookup.
        getView()?.showLoadingView()
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java).getCourseResourceList(nodeId)
            .compose(RxUtils.applySchedulers())
            .subscribe(object : BaseArkObserver<List<CourseResourceInfo>>(compositeDisposable){
                override fun onSuccess(result: List<CourseResourceInfo>?) {
                    // The loading view is hidden before branching, so the chained replay request
                    // runs without one.
                    getView()?.hideLoadingView()
                    // Direct path: the first resource has resourceType 3 (live). Otherwise, if its
                    // clientReplayStatus is 5, its resourceId is looked up as a replay. A null or
                    // empty list falls through to the 暂无此视频 failure.
                    if (!result.isNullOrEmpty() && result[0].resourceType==3){//直播
                        // The view receives recordType as a string code. For example, resourceType
                        // 3 with clientReplayStatus 5 gives "2", and resourceType 3 with any other
                        // status gives "1".
                        val recordType = when {
                            result[0].clientReplayStatus == 5 -> {
                                "2"
                            }
                            result[0].resourceType == 3 -> {
                                "1"
                            }
                            else -> {
                                "0"
                            }
                        }
                        getView()?.onCourseVideoIdSuccess(result[0].vid,result[0].resourceId,result[0].resourceName,recordType)
                    }else if (!result.isNullOrEmpty() && result[0].clientReplayStatus==5){
                        // resourceId is passed as the liveId for the replay request.
                        getReplayVideoInfo(result[0].resourceId)
                    }else getView()?.onFailure("暂无此视频")
                }

                override fun onFailure(code: Int, msg: String) {
                    getView()?.let {
                        it.hideLoadingView()
                        it.onFailure(msg)
                    }
                }
            })
    }

    /**
     * 获取回放视频信息
     * @param liveId
     */
    private fun getReplayVideoInfo(liveId:Int){
        // The view's success callback receives the replay's ccId, liveId, title, record type "2"
        // and the record id as a fifth argument.
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java).getUserReplay(liveId)
            .compose(RxUtils.applySchedulers())
            .subscribe(object : BaseObserver<ReplayRecord>(){
                override fun onFailure(msg: String, status: Int) {
                    getView()?.onFailure(msg)
                }
                override fun onSuccess(replayRecord: ReplayRecord) {
                    getView()?.onCourseVideoIdSuccess(replayRecord.ccId,replayRecord.liveId,replayRecord.title,"2",replayRecord.id)
                }
            })
    }

    /**
     * 获取课程详情更多直播列表信息
     * @param courseId
     */
    override fun getMoreLiveList(courseId: Int) {
        // No loading view is shown here. The subscription is registered with the model's
        // compositeDisposable. A null list is passed to the
        // view as is.
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java).getLiveBroadcasting(courseId)
            .compose(RxUtils.applySchedulers())
            .subscribe(object : BaseArkObserver<List<CalendarCourseLiveInfo>>(compositeDisposable){
                override fun onSuccess(liveList: List<CalendarCourseLiveInfo>?) {
                    getView()?.onShowMoreLiveList(liveList)
                }

                override fun onFailure(code: Int, msg: String) {
                    getView()?.onFailure(msg)
                }
            })
    }

}
