/*
 * Looks up every view the course catalog screen uses from the activity's layout and stores each
 * one in the matching field of the activity, then clears the same fields on unbind. The activity
 * calls bind through ButterKnife.bind(this) in onCreate, right after setContentView, so an id
 * missing from the layout makes findRequiredView fail at that point rather than later when the
 * field is first used. castView converts each found view to the field's declared type and gets the
 * same id and field description, so a type mismatch is reported against the right field.
 */
package com.talrivel.qh.activity.coursecatalog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talrivel.qh.R;
import com.talrivel.qh.view.MyScrollView;

/**
 * Generic over T so the same binder can fill the activity or any subclass of it, since every
 * assignment goes through the target's package-visible fields.
 */
public class CourseCatalogExpandableActivity$$ViewBinder<T extends CourseCatalogExpandableActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // viewParent keeps the plain View type with no castView step; the activity only uses it as
        // the anchor for the definition popup at the bottom of the screen.
        target.viewParent = (View) finder.findRequiredView(source, R.id.course_directory, "field 'viewParent'");

        target.tvTitleRight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'"), R.id.tv_title_right, "field 'tvTitleRight'");
        // The field is typed LinearLayout although the id is rl_download; castView enforces the
        // declared type, so the layout element behind this id has to be a LinearLayout.
        target.ll_download = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_download, "field 'll_download'"), R.id.rl_download, "field 'll_download'");
        //课程下载操作界面
        target.llCheckAll = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.course_down_ll_checkall, "field 'llCheckAll'"), R.id.course_down_ll_checkall, "field 'llCheckAll'");
        target.ivCheckAll = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.course_down_iv_checkall, "field 'ivCheckAll'"), R.id.course_down_iv_checkall, "field 'ivCheckAll'");
        target.tvCheckAll = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.course_down_tv_checkall, "field 'tvCheckAll'"), R.id.course_down_tv_checkall, "field 'tvCheckAll'");
        target.tvDefinition = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.course_down_tv_definition, "field 'tvDefinition'"), R.id.course_down_tv_definition, "field 'tvDefinition'");
        target.tvStartDown = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.course_down_tv_down, "field 'tvStartDown'"), R.id.course_down_tv_down, "field 'tvStartDown'");
        target.tvFreeSpace = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.course_down_tv_freespace, "field 'tvFreeSpace'"), R.id.course_down_tv_freespace, "field 'tvFreeSpace'");
        //课程列表显示

        target.llContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_directory_container, "field 'llContainer'"), R.id.ll_directory_container, "field 'llContainer'");
        target.ivCourseImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_course_img, "field 'ivCourseImg'"), R.id.iv_course_img, "field 'ivCourseImg'");
        target.tvCourseTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_course_title, "field 'tvCourseTitle'"), R.id.tv_course_title, "field 'tvCourseTitle'");
        target.tvTimeLength = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_course_time, "field 'tvTimeLength'"), R.id.tv_course_time, "field 'tvTimeLength'");
        target.tvTimeOver = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_course_time_over, "field 'tvTimeOver'"), R.id.tv_course_time_over, "field 'tvTimeOver'");
        // As with ll_download, the field type decides the check: the element behind
        // ll_continue_learn must be a LinearLayout to match rlLearning.
        target.rlLearning = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_continue_learn, "field 'rlLearning'"), R.id.ll_continue_learn, "field 'rlLearning'");
        target.tvSectionTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_learn_classname, "field 'tvSectionTitle'"), R.id.tv_learn_classname, "field 'tvSectionTitle'");
        target.btLearning = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_continue_learn, "field 'btLearning'"), R.id.iv_continue_learn, "field 'btLearning'");
        // Title ids come from com.obdevik.ark.R. onClick matches title_click_back against that same R
        // class.
        target.titleClickBack = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, com.obdevik.ark.R.id.title_click_back, "field 'titleClickBack'"), com.obdevik.ark.R.id.title_click_back, "field 'titleClickBack'");
        target.titleText = (TextView) finder.castView((View) finder.findRequiredView(source, com.obdevik.ark.R.id.title_text, "field 'titleText'"), com.obdevik.ark.R.id.title_text, "field 'titleText'");
        // title_text2 is looked up among the app package's ids, not the com.obdevik.ark ones used
        // for the two title views just above, so it has to come from this app's own layout.
        target.titleText2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_text2, "field 'titleText2'"), R.id.title_text2, "field 'titleText2'");

        target.tvDownload = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_download, "field 'tvDownload'"), R.id.tv_download, "field 'tvDownload'");
        // The activity registers both MyScrollView's own scroll listener and a
        // NestedScrollView.OnScrollChangeListener on this view, so the element must be a
        // MyScrollView.
        target.svDaoxue = (MyScrollView) finder.castView((View) finder.findRequiredView(source, R.id.sv_daoxue, "field 'svDaoxue'"), R.id.sv_daoxue, "field 'svDaoxue'");
        // hight1 and hight3 are only read for their heights; the activity adds them to the study
        // list's height to get the scroll distance where the floating bar appears.
        target.hight1 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_height_1, "field 'hight1'"), R.id.layout_height_1, "field 'hight1'");
        // Only getHeight is needed on hight3, so it stays a plain View and skips castView.
        target.hight3 = (View) finder.findRequiredView(source, R.id.layout_height_3, "field 'hight3'");
        target.rlFloat = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_float, "field 'rlFloat'"), R.id.rl_float, "field 'rlFloat'");
        target.tvTimeLengthFloat = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_course_time_float, "field 'tvTimeLengthFloat'"), R.id.tv_course_time_float, "field 'tvTimeLengthFloat'");
        target.tvDownloadFloat = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_download_float, "field 'tvDownloadFloat'"), R.id.tv_download_float, "field 'tvDownloadFloat'");
        target.rcvStudyList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rcv_study_list, "field 'rcvStudyList'"), R.id.rcv_study_list, "field 'rcvStudyList'");
        target.titleBarRl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_title, "field 'titleBarRl'"), R.id.rl_title, "field 'titleBarRl'");
        target.topDecorationIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_top_decoration, "field 'topDecorationIv'"), R.id.iv_top_decoration, "field 'topDecorationIv'");
        target.leftBackIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_left_back, "field 'leftBackIv'"), R.id.iv_left_back, "field 'leftBackIv'");
        // The status bar spacer gets its height from DeviceUtils at runtime in initView, so any
        // View type works here.
        target.statusBarView = (View) finder.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    }

    @Override
    public void unbind(T target) {
        // unbind clears the same fields that bind sets, so the activity stops holding views after
        // it is unbound; a field added to bind should also be nulled here.
        target.viewParent = null;
        target.tvTitleRight = null;
        target.ll_download = null;
        target.llCheckAll = null;
        target.ivCheckAll = null;
        target.tvCheckAll = null;
        target.tvDefinition = null;
        target.tvStartDown = null;
        target.tvFreeSpace = null;
        target.llContainer = null;
        target.ivCourseImg = null;
        target.tvCourseTitle = null;
        target.tvTimeLength = null;
        target.tvTimeOver = null;
        target.rlLearning = null;
        target.tvSectionTitle = null;
        target.btLearning = null;
        target.titleClickBack = null;
        target.titleText = null;
        target.titleText2 = null;

        target.tvDownload = null;
        target.svDaoxue = null;
        target.hight1 = null;
        target.hight3 = null;
        target.rlFloat = null;
        target.tvTimeLengthFloat = null;
        target.tvDownloadFloat = null;
        target.rcvStudyList = null;
        target.titleBarRl=null;
        target.topDecorationIv=null;
        target.leftBackIv=null;
        target.statusBarView=null;

    }
}
