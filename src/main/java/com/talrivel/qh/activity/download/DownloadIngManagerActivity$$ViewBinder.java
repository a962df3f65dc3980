/*
 * Copies view references from the activity's inflated layout into its fields, and clears them
 * again. bind looks up each id in the source, casts the found view to the field's declared type
 * and stores it on the target. unbind sets the same seventeen fields back to null. Every id looked
 * up here must exist in the content view, so the layout has to be set before bind runs.
 */
package com.talrivel.qh.activity.download;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obdevik.ark.R;

/**
 * The type parameter lets one binder serve DownloadIngManagerActivity and any subclass, because it
 * only touches fields declared on that activity.
 */
public class DownloadIngManagerActivity$$ViewBinder<T extends DownloadIngManagerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // view is shared scratch for every lookup; its value matters only between each find and
        // the cast that follows it.
        View view;
        view = (View) finder.findRequiredView(source, R.id.title_click_back, "field 'titleClickBack'");
        target.titleClickBack = finder.castView(view, R.id.title_click_back, "field 'titleClickBack'");
        view = (View) finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
        target.titleText = finder.castView(view, R.id.title_text, "field 'titleText'");
        // From here on, ids are named through com.talrivel.qh.R, while the two lookups above use
        // the imported R class. Each find and cast pair passes the same id, so the lookup, the
        // cast and the error text all refer to one view.
        view = (View) finder.findRequiredView(source, com.talrivel.qh.R.id.tv_title_right, "field 'tvTitleRight'");
        target.tvTitleRight = finder.castView(view, com.talrivel.qh.R.id.tv_title_right, "field 'tvTitleRight'");
        view = (View) finder.findRequiredView(source, com.talrivel.qh.R.id.title_layout, "field 'titleLayout'");
        target.titleLayout = finder.castView(view, com.talrivel.qh.R.id.title_layout, "field 'titleLayout'");
        view = (View) finder.findRequiredView(source, com.talrivel.qh.R.id.rl_all_handle, "field 'rlAllHandle'");
        target.rlAllHandle = finder.castView(view, com.talrivel.qh.R.id.rl_all_handle, "field 'rlAllHandle'");
        view = (View) finder.findRequiredView(source, com.talrivel.qh.R.id.rlv_downloading, "field 'rlvDownloading'");
        target.rlvDownloading = finder.castView(view, com.talrivel.qh.R.id.rlv_downloading, "field 'rlvDownloading'");
        view = (View) finder.findRequiredView(source, com.talrivel.qh.R.id.rl_sdcard_size_remain, "field 'rlSdcardSizeRemain'");
        target.rlSdcardSizeRemain = finder.castView(view, com.talrivel.qh.R.id.rl_sdcard_size_remain, "field 'rlSdcardSizeRemain'");
        view = (View) finder.findRequiredView(source, com.talrivel.qh.R.id.iv_download_1, "field 'ivDownload1'");
        target.ivDownload1 = finder.castView(view, com.talrivel.qh.R.id.iv_download_1, "field 'ivDownload1'");
        view = (View) finder.findRequiredView(source, com.talrivel.qh.R.id.tv_select_all, "field 'tvSelectAll'");
        target.tvSelectAll = finder.castView(view, com.talrivel.qh.R.id.tv_select_all, "field 'tvSelectAll'");
        view = (View) finder.findRequiredView(source, com.talrivel.qh.R.id.tv_select_cancel, "field 'tvSelectCancel'");
        target.tvSelectCancel = finder.castView(view, com.talrivel.qh.R.id.tv_select_cancel, "field 'tvSelectCancel'");
        view = (View) finder.findRequiredView(source, com.talrivel.qh.R.id.tv_select_delete, "field 'tvSelectDelete'");
        target.tvSelectDelete = finder.castView(view, com.talrivel.qh.R.id.tv_select_delete, "field 'tvSelectDelete'");
        view = (View) finder.findRequiredView(source, com.talrivel.qh.R.id.rl_downloading_selectall_handle, "field 'rlDownloadingSelectallHandle'");
        target.rlDownloadingSelectallHandle = finder.castView(view, com.talrivel.qh.R.id.rl_downloading_selectall_handle, "field 'rlDownloadingSelectallHandle'");
        view = (View) finder.findRequiredView(source, com.talrivel.qh.R.id.ll_downloading_2, "field 'llDownloading2'");
        target.llDownloading2 = finder.castView(view, com.talrivel.qh.R.id.ll_downloading_2, "field 'llDownloading2'");
        view = (View) finder.findRequiredView(source, com.talrivel.qh.R.id.ll_all_handle, "field 'llAllHandle'");
        target.llAllHandle = finder.castView(view, com.talrivel.qh.R.id.ll_all_handle, "field 'llAllHandle'");
        view = (View) finder.findRequiredView(source, com.talrivel.qh.R.id.iv_all_startpause, "field 'ivAllStartpause'");
        target.ivAllStartpause = finder.castView(view, com.talrivel.qh.R.id.iv_all_startpause, "field 'ivAllStartpause'");
        view = (View) finder.findRequiredView(source, com.talrivel.qh.R.id.tv_all_startpause, "field 'tvAllStartpause'");
        target.tvAllStartpause = finder.castView(view, com.talrivel.qh.R.id.tv_all_startpause, "field 'tvAllStartpause'");
        view = (View) finder.findRequiredView(source, com.talrivel.qh.R.id.tv_size_sdcard, "field 'tvSizeSdcard'");
        target.tvSizeSdcard = finder.castView(view, com.talrivel.qh.R.id.tv_size_sdcard, "field 'tvSizeSdcard'");
    }

    @Override
    public void unbind(T target) {
        target.titleClickBack = null;
        target.titleText = null;
        target.tvTitleRight = null;
        target.titleLayout = null;
        target.rlAllHandle = null;
        target.rlvDownloading = null;
        target.rlSdcardSizeRemain = null;
        target.ivDownload1 = null;
        target.tvSelectAll = null;
        target.tvSelectCancel = null;
        target.tvSelectDelete = null;
        target.rlDownloadingSelectallHandle = null;
        target.llDownloading2 = null;
        target.llAllHandle = null;
        target.ivAllStartpause = null;
        target.tvAllStartpause = null;
        target.tvSizeSdcard = null;
    }
}
