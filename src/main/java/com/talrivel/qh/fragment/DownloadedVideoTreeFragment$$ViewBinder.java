/*
 * Binds the fragment's nine view fields to views found by resource id in the inflated layout, and
 * clears them again on unbind. bind uses findRequiredView, so each id must exist in the source
 * layout. castView then casts the view to the field's widget type, and the quoted field name is
 * what the Finder reports if the lookup or cast fails. unbind nulls the same nine fields.
 */
package com.talrivel.qh.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talrivel.qh.R;

public class DownloadedVideoTreeFragment$$ViewBinder<T extends DownloadedVideoTreeFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Reached through ButterKnife.bind(this, view) in the fragment's onCreateView, with the
     * inflated view as source. Every field that initLayout and the click handlers read is set
     * here, so those must run after this call.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.lvCatalog = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_catalog, "field 'lvCatalog'"), R.id.lv_catalog, "field 'lvCatalog'");
        target.rlSdcardSizeRemain = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_sdcard_size_remain, "field 'rlSdcardSizeRemain'"), R.id.rl_sdcard_size_remain, "field 'rlSdcardSizeRemain'");
        target.ivDownload1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_download_1, "field 'ivDownload1'"), R.id.iv_download_1, "field 'ivDownload1'");
        target.tvSelectAll = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll'"), R.id.tv_select_all, "field 'tvSelectAll'");
        target.tvSelectCancel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_select_cancel, "field 'tvSelectCancel'"), R.id.tv_select_cancel, "field 'tvSelectCancel'");
        target.tvSelectDelete = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_select_delete, "field 'tvSelectDelete'"), R.id.tv_select_delete, "field 'tvSelectDelete'");
        target.rlDownloadingSelectallHandle = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_downloading_selectall_handle, "field 'rlDownloadingSelectallHandle'"), R.id.rl_downloading_selectall_handle, "field 'rlDownloadingSelectallHandle'");
        target.llDownloading2 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_downloading_2, "field 'llDownloading2'"), R.id.ll_downloading_2, "field 'llDownloading2'");
        target.tvSizeSdcard = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_size_sdcard, "field 'tvSizeSdcard'"), R.id.tv_size_sdcard, "field 'tvSizeSdcard'");
    }
    /**
     * Reached through ButterKnife.unbind in onDestroyView. After it, every view field stays null
     * until the next bind.
     */
    @Override
    public void unbind(T target) {
        target.lvCatalog = null;
        target.rlSdcardSizeRemain = null;
        target.ivDownload1 = null;
        target.tvSelectAll = null;
        target.tvSelectCancel = null;
        target.tvSelectDelete = null;
        target.rlDownloadingSelectallHandle = null;
        target.llDownloading2 = null;
        target.tvSizeSdcard = null;
    }
}
