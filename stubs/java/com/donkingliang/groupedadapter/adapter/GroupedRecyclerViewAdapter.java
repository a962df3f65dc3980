// Stand-in for GroupedRecyclerViewAdapter (com.donkingliang.groupedadapter): a RecyclerView adapter
// (support library) whose rows are groups, each an optional header, its children and an optional
// footer; header and child taps go to their listeners.
package com.donkingliang.groupedadapter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public static final int TYPE_HEADER = 0x7f0b0001;
    public static final int TYPE_FOOTER = 0x7f0b0002;
    public static final int TYPE_CHILD = 0x7f0b0003;

    protected Context mContext;
    private OnHeaderClickListener onHeaderClickListener;
    private OnChildClickListener onChildClickListener;
    /** Per group, as last counted: {header rows, child rows, footer rows}. */
    private final List<int[]> structure = new ArrayList<>();

    public GroupedRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        onHeaderClickListener = listener;
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        onChildClickListener = listener;
    }

    private void countStructure() {
        structure.clear();
        for (int group = 0; group < getGroupCount(); group++) {
            structure.add(new int[]{hasHeader(group) ? 1 : 0, getChildrenCount(group), hasFooter(group) ? 1 : 0});
        }
    }

    private int groupStart(int groupPosition) {
        int position = 0;
        for (int group = 0; group < groupPosition && group < structure.size(); group++) {
            int[] s = structure.get(group);
            position += s[0] + s[1] + s[2];
        }
        return position;
    }

    /** Returns {group, type, child index} of an adapter position, or null. */
    private int[] locate(int position) {
        int start = 0;
        for (int group = 0; group < structure.size(); group++) {
            int[] s = structure.get(group);
            int offset = position - start;
            if (offset < s[0] + s[1] + s[2]) {
                if (offset < s[0]) {
                    return new int[]{group, TYPE_HEADER, -1};
                }
                if (offset < s[0] + s[1]) {
                    return new int[]{group, TYPE_CHILD, offset - s[0]};
                }
                return new int[]{group, TYPE_FOOTER, -1};
            }
            start += s[0] + s[1] + s[2];
        }
        return null;
    }

    @Override
    public int getItemCount() {
        countStructure();
        return groupStart(structure.size());
    }

    @Override
    public int getItemViewType(int position) {
        int[] place = locate(position);
        return place == null ? TYPE_CHILD : place[1];
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? getHeaderLayout(viewType)
                : viewType == TYPE_FOOTER ? getFooterLayout(viewType) : getChildLayout(viewType);
        View view = LayoutInflater.from(mContext).inflate(layout, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        int[] place = locate(position);
        if (place == null) {
            return;
        }
        if (place[1] == TYPE_HEADER) {
            holder.itemView.setOnClickListener(v -> {
                int[] now = locate(holder.getAdapterPosition());
                if (onHeaderClickListener != null && now != null) {
                    onHeaderClickListener.onHeaderClick(this, holder, now[0]);
                }
            });
            onBindHeaderViewHolder(holder, place[0]);
        } else if (place[1] == TYPE_FOOTER) {
            // Footers get no click handler here, while the library offers an OnFooterClickListener
            // for them.
            onBindFooterViewHolder(holder, place[0]);
        } else {
            holder.itemView.setOnClickListener(v -> {
                int[] now = locate(holder.getAdapterPosition());
                if (onChildClickListener != null && now != null) {
                    onChildClickListener.onChildClick(this, holder, now[0], now[2]);
                }
            });
            onBindChildViewHolder(holder, place[0], place[2]);
        }
    }

    /** Shows the children a group now has, after they were hidden. */
    public void insertChildren(int groupPosition) {
        if (groupPosition >= structure.size()) {
            changeDataSet();
            return;
        }
        int[] s = structure.get(groupPosition);
        int start = groupStart(groupPosition) + s[0];
        int count = getChildrenCount(groupPosition);
        s[1] = count;
        notifyItemRangeInserted(start, count);
    }

    /** Hides the children a group had when last counted. */
    public void removeChildren(int groupPosition) {
        if (groupPosition >= structure.size()) {
            changeDataSet();
            return;
        }
        int[] s = structure.get(groupPosition);
        int start = groupStart(groupPosition) + s[0];
        int count = s[1];
        s[1] = 0;
        notifyItemRangeRemoved(start, count);
    }

    public void changeDataSet() {
        notifyDataSetChanged();
    }

    public interface OnHeaderClickListener {
        void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition);
    }

    public interface OnChildClickListener {
        void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition);
    }
}
