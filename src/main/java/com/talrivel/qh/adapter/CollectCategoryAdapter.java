/*
 * Tab strip adapter for collected-item categories: each tab shows the catalog name for its subject
 * type, and the tab at mSelectedPosition is marked selected and drawn in the highlight color while
 * the others use the plain text color. setSelectedItem moves the mark and redraws every tab, and
 * getSelectedItem returns the bean under it.
 */
package com.talrivel.qh.adapter;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.qh.R;
import com.talrivel.qh.bean.CollectCategoryBean;
import com.talrivel.qh.utils.IqhUtils;

public class CollectCategoryAdapter extends BaseQuickAdapter<CollectCategoryBean, BaseViewHolder> {

    public int mSelectedPosition = 0;

    public CollectCategoryAdapter(int layoutResId) {
        super(layoutResId);
    }

    public CollectCategoryAdapter() {
        this(R.layout.layout_collection_tab_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectCategoryBean item) {
        helper.setText(R.id.tab_title, IqhUtils.getCatalogName(item.getSubjectType()));
        helper.getView(R.id.tab_title).setSelected(helper.getAdapterPosition() == mSelectedPosition);
        if (helper.getAdapterPosition() == mSelectedPosition) {
            helper.setTextColor(R.id.tab_title, ContextCompat.getColor(mContext, R.color.public_green_cannotskin));
        } else {
            helper.setTextColor(R.id.tab_title, ContextCompat.getColor(mContext, R.color.public_text6));
        }
    }

    public void setSelectedItem(int position) {
        mSelectedPosition = position;
        // A full refresh is used because both the old and the new tab change their look.
        notifyDataSetChanged();
    }

    public CollectCategoryBean getSelectedItem() {
        if (mData.size() == 0) {
            return null;
        }
        // Returns null only for an empty list; mSelectedPosition is not checked against the size,
        // so it must stay inside the list.
        return mData.get(mSelectedPosition);
    }
}
