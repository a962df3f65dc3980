/*
 * Connects the views of a DownloadMainActivity to its fields and releases them again. bind looks
 * up each of the eleven views in source through the finder and casts it to the type of its field.
 * unbind sets the same eleven fields back to null, so a field added to one method needs a matching
 * line in the other.
 */
package com.talrivel.qh.activity.download;

import android.view.View;

import butterknife.ButterKnife;

import com.obdevik.ark.R;

public class DownloadMainActivity$$ViewBinder<T extends DownloadMainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView is used for every field, so a layout that lacks any of these ids fails during
   * binding instead of leaving a field null. The quoted text names the field in that failure. The
   * cast goes to the declared type of the field; for example, rlDownloadMainDownloading becomes a
   * LinearLayout and rlvDownloadMainFinished a SwipeMenuRecyclerView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The first two views take their ids from the imported com.obdevik.ark R class and the rest from
    // com.talrivel.qh.R. The lookup and the cast for each field must use the same id.
    view = finder.findRequiredView(source, R.id.title_click_back, "field 'titleClickBack'");
    target.titleClickBack = finder.castView(view, R.id.title_click_back, "field 'titleClickBack'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
    view = finder.findRequiredView(source, com.talrivel.qh.R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, com.talrivel.qh.R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, com.talrivel.qh.R.id.layout_empty, "field 'layoutEmpty'");
    target.layoutEmpty = finder.castView(view, com.talrivel.qh.R.id.layout_empty, "field 'layoutEmpty'");
    view = finder.findRequiredView(source, com.talrivel.qh.R.id.download_main_3, "field 'downloadMain3'");
    target.downloadMain3 = finder.castView(view, com.talrivel.qh.R.id.download_main_3, "field 'downloadMain3'");
    view = finder.findRequiredView(source, com.talrivel.qh.R.id.rl_downloading, "field 'rlDownloading'");
    target.rlDownloading = finder.castView(view, com.talrivel.qh.R.id.rl_downloading, "field 'rlDownloading'");
    view = finder.findRequiredView(source, com.talrivel.qh.R.id.rl_download_main_downloading, "field 'rlDownloadMainDownloading'");
    target.rlDownloadMainDownloading = finder.castView(view, com.talrivel.qh.R.id.rl_download_main_downloading, "field 'rlDownloadMainDownloading'");
    view = finder.findRequiredView(source, com.talrivel.qh.R.id.rlv_download_main_finished, "field 'rlvDownloadMainFinished'");
    target.rlvDownloadMainFinished = finder.castView(view, com.talrivel.qh.R.id.rlv_download_main_finished, "field 'rlvDownloadMainFinished'");
    view = finder.findRequiredView(source, com.talrivel.qh.R.id.rl_download_main_downloaded, "field 'rlDownloadMainDownloaded'");
    target.rlDownloadMainDownloaded = finder.castView(view, com.talrivel.qh.R.id.rl_download_main_downloaded, "field 'rlDownloadMainDownloaded'");
    view = finder.findRequiredView(source, com.talrivel.qh.R.id.tv_title_right, "field 'tvTitleRight'");
    target.tvTitleRight = finder.castView(view, com.talrivel.qh.R.id.tv_title_right, "field 'tvTitleRight'");
    view = finder.findRequiredView(source, com.talrivel.qh.R.id.tv_download_main_remain_num, "field 'tvDownloadMainRemainNum'");
    target.tvDownloadMainRemainNum = finder.castView(view, com.talrivel.qh.R.id.tv_download_main_remain_num, "field 'tvDownloadMainRemainNum'");
  }

  /**
   * Takes the same target that was bound. Clearing every field drops the activity's references to
   * its views, and the fields stay null until bind runs again, so no view may be touched in
   * between.
   */
  @Override public void unbind(T target) {
    target.titleClickBack = null;
    target.titleText = null;
    target.titleLayout = null;
    target.layoutEmpty = null;
    target.downloadMain3 = null;
    target.rlDownloading = null;
    target.rlDownloadMainDownloading = null;
    target.rlvDownloadMainFinished = null;
    target.rlDownloadMainDownloaded = null;
    target.tvTitleRight = null;
    target.tvDownloadMainRemainNum = null;
  }
}
