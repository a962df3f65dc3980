/*
 * Builds home-module screens through ARouter. Each method takes a path from HomeARouterConfig,
 * puts its arguments into the postcard under HomeKeyConstants keys, and calls navigation with the
 * given context. For a fragment path, ARouter creates the registered fragment, hands it the extras
 * as its arguments and returns it, so the caller must add it to a container itself. The two
 * activity methods start their screen and return nothing. ARouter must be initialized before any
 * of these methods runs.
 */
package com.quarivik.home.router

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import com.quarivik.home.bean.HomeCenterAdvertisement
import com.quarivik.home.bean.HomeTopAdvertisement
import com.obdevik.common.bean.advertpopup.AdvertPopupWindowDetail
import java.io.Serializable

object HomeARouterTurn {

    /**
     * 选课列表
     */
    fun goToHomeSelectListFragment(
        context: Context,
        mHomeClassCode: String,
        mHomeClassName: String
    ): Fragment {
        // The code and the name go in as strings under separate keys, and the target must read
        // them under the same keys. If no route matches, navigation returns null, and the cast to
        // Fragment then throws instead of yielding null.
        return ARouter.getInstance().build(HomeARouterConfig.HOME_SELECT_LIST_FRAGMENT)
            .withString(HomeKeyConstants.EXTRA_HOME_CLASS_CODE, mHomeClassCode)
            .withString(HomeKeyConstants.EXTRA_HOME_CLASS_NAME, mHomeClassName)
            .navigation(context) as Fragment
    }

    /**
     * 首页中间的广告模块
     */
    fun goToHomeCenterAdvertFragment(
        context: Context,
        data: HomeCenterAdvertisement
    ): Fragment {
        // withSerializable puts the whole advertisement object into the bundle, so its type must
        // be Serializable for this call to compile.
        return ARouter.getInstance().build(HomeARouterConfig.HOME_CENTER_ADVERT_FRAGMENT)
            .withSerializable(HomeKeyConstants.EXTRA_HOME_CENTER_ADVERTISING_DATA, data)
            .navigation(context) as Fragment
    }

    /**
     * 推荐课程-获取某一个课程列表
     */
    fun goToSelectCourseClassFragment(
        context: Context,
        homeClassCode: String
    ): Fragment {
        // Writes under EXTRA_HOME_CLASS_CODE, the same key that goToHomeSelectListFragment uses,
        // but passes no class name.
        return ARouter.getInstance()
            .build(HomeARouterConfig.HOME_SELECT_COURSE_CLASS)
            .withString(HomeKeyConstants.EXTRA_HOME_CLASS_CODE, homeClassCode)
            .navigation(context) as Fragment
    }

    /**
     * 推荐直播课程-获取某一个课程列表
     */
    fun goToSelectCourseLiveFragment(
        context: Context,
        data: AdvertPopupWindowDetail
    ): Fragment {
        return ARouter.getInstance()
            .build(HomeARouterConfig.HOME_SELECT_COURSE_LIVE_CLASS)
            .withSerializable(HomeKeyConstants.EXTRA_ADVERTISING_CONTENT, data)
            .navigation(context) as Fragment
    }

    /**
     * 选课专题-专题主页面
     */
    fun goToSelectCourseTopicFragment(
        context: Context
    ): Fragment {
        // No extras are set here, and each call returns a new fragment instance.
        return ARouter.getInstance()
            .build(HomeARouterConfig.HOME_SELECT_COURSE_TOPIC_CLASS)
            .navigation(context) as Fragment
    }

    /**
     * 热门课程-获取某一个课程列表
     */
    fun goToSelectHotCourseFragment(
        context: Context
    ): Fragment {
        return ARouter.getInstance()
            .build(HomeARouterConfig.HOME_SELECT_HOT_COURSE_FRAGMENT)
            .navigation(context) as Fragment
    }

    /**
     * 首页的顶部广告模块
     */
    fun goToHomeTopAdvertisementFragment(
        context: Context,
        data: HomeTopAdvertisement
    ): Fragment {
        return ARouter.getInstance().build(HomeARouterConfig.HOME_TOP_ADVERTISEMENT_FRAGMENT)
            .withSerializable(HomeKeyConstants.EXTRA_HOME_TOP_ADVERTISING_DATA, data)
            .navigation(context) as Fragment
    }

    /**
     * 首页课程详情
     */
    fun goToHomeCourseFragment(
        context: Context,
        courseId: String
    ): Fragment {
        return ARouter.getInstance().build(HomeARouterConfig.HOME_COURSE_FRAGMENT)
            .withString(HomeKeyConstants.EXTRA_HOME_COURSE_ID, courseId)
            .navigation(context) as Fragment
    }

    /**
     * 首页课程跳转h5页面
     */
    fun goToHomeUrlFragment(
        context: Context,
        url: String
    ): Fragment {
        return ARouter.getInstance().build(HomeARouterConfig.HOME_URL_FRAGMENT)
            .withString(HomeKeyConstants.EXTRA_HOME_URL, url)
            .navigation(context) as Fragment
    }

    /**
     * 公共界面页面
     */
    fun goToHomeCommonFragment(
        context: Context,
        data: Any
    ): Fragment {
        // data is cast to Serializable before the postcard is sent, so an argument that is not
        // serializable throws ClassCastException here and no fragment is built.
        return ARouter.getInstance().build(HomeARouterConfig.HOME_COMMON_FRAGMENT)
            .withSerializable(HomeKeyConstants.EXTRA_COMMON_DATA, data as Serializable)
            .navigation(context) as Fragment
    }

    /**
     * 选课专题全部专题
     */
    fun goToSelectCourseTopicListActivity(
        context: Context
    ) {
        // The navigation result is discarded, and the activity is started from the given context.
        ARouter.getInstance().build(HomeARouterConfig.HOME_SELECT_COURSE_TOPIC_LIST_ACTIVITY)
            .navigation(context);
    }

    /**
     * 选课专题详情
     */
    fun goToSelectCourseTopicDetailActivity(
        context: Context,
        id: Int
    ) {
        // The id travels as an Int, so the detail screen must read it with getInt. Read as another
        // type, the bundle returns a default value instead.
        ARouter.getInstance().build(HomeARouterConfig.HOME_SELECT_COURSE_TOPIC_DETAIL_ACTIVITY)
            .withInt(HomeKeyConstants.EXTRA_SELECT_COURSE_TOPIC_ID, id)
            .navigation(context);
    }
}
