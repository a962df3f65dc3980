/*
 * Renders a flattened download tree as ListView rows: each DownloadElement in elements becomes
 * either a folder row (hasChildren) or a video row, indented by its level times a 20dp step.
 * getView reuses row views through ViewHolder, resets the fields that every row shares, then hands
 * off to showMenuView or showVideoView. Outside state (curVideoId, nonexistFiles, isShowCheck)
 * changes how rows look. Of the methods that change it, only addNonexistVideoFile refreshes the
 * list itself. Check-box taps go to OnCheckChangedListener with the element and the box's current
 * selected state, so the listener decides the element's new isCheck.
 */
package com.talrivel.qh.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdevik.common.utils.DensityUtils;
import com.talrivel.qh.R;
import com.talrivel.qh.bean.downloadBean.DownloadElement;
import com.talrivel.qh.bean.downloadBean.VideoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc：下载缓存菜单 目录适配器
 */
public class DownloadTreeAdapter extends BaseAdapter {
    /**
     * Taken from the inflater in the constructor. Used for every colour lookup, so a replacement
     * passed to setContext must be able to resolve this app's resources.
     */
    private Context context;

    /**
     * Defaults to empty and is only stored and returned here; row rendering never reads it.
     */
    private String courseId = "";
    /**
     * elements holds the visible rows that getCount, getItem and getView index. elementsData is
     * only held and returned through its getter.
     */
    private ArrayList<DownloadElement> elements;
    private ArrayList<DownloadElement> elementsData;
    private LayoutInflater inflater;

    /**
     * Read on every getView, so after changing it call notifyDataSetChanged for the check boxes to
     * appear or disappear.
     */
    public boolean isShowCheck;
    private OnCheckChangedListener onCheckChanged;
    /**
     * 当前视频id
     */
    String curVideoId;
    /**
     * 丢失了文件 的 videoId
     */
    List<String> nonexistFiles = new ArrayList<>();
    /**
     * One indent step, converted once from 20dp to pixels. Example: a level-2 row gets 2 × 20dp =
     * 40dp of left margin.
     */
    int margin;

    public DownloadTreeAdapter(ArrayList<DownloadElement> elements,
                               ArrayList<DownloadElement> elementsData, LayoutInflater inflater) {
        this.elements = elements;
        this.elementsData = elementsData;
        this.inflater = inflater;
        this.context = inflater.getContext();
        this.margin = DensityUtils.dp2px(context, 20);
    }

    public ArrayList<DownloadElement> getElements() {
        return elements;
    }

    public ArrayList<DownloadElement> getElementsData() {
        return elementsData;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView shows nothing instead of failing.
        return (elements == null) ? 0 : elements.size();
    }

    @Override
    public Object getItem(int position) {
        return elements.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever rows are inserted or removed
        // above.
        return position;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setCheckChangedListener(OnCheckChangedListener onCheckChanged) {
        this.onCheckChanged = onCheckChanged;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_downloaded_treemenu, null);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.adapter_coursecatalog_tv_name);
            holder.tvCourseNumber = (TextView) convertView.findViewById(R.id.adapter_coursecatalog_tv_cousrnumber);
            holder.llCourseNumber = (LinearLayout) convertView.findViewById(R.id.adapter_coursecatalog_ll_cousrnumber);
            holder.tvLocalHint = (TextView) convertView.findViewById(R.id.adapter_coursecatalog_tv_cachehint);
            holder.ivIcon = (ImageView) convertView.findViewById(R.id.adapter_coursecatalog_icon);
            holder.ivVideoIcon = (ImageView) convertView.findViewById(R.id.adapter_coursecatalog_videoicon);
            holder.ivCheck = (ImageView) convertView.findViewById(R.id.adapter_coursecatalog_iv_check);
            holder.tvProcess = (TextView) convertView.findViewById(R.id.adapter_coursecatalog_tv_already);
            holder.bottomLine = convertView.findViewById(R.id.adapter_coursecatalog_bottomline);
            // The holder rides on the view's tag so a recycled convertView skips the findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Hidden first because a recycled row may still show the check box from an earlier bind;
        // it is shown again below only when isShowCheck is set.
        holder.ivCheck.setVisibility(View.GONE);
        final DownloadElement element = elements.get(position);
        int level = element.level;
        // Level-1 elements without a video get a tinted background and divider, and all others get
        // white. Both branches set both colours so a recycled row never keeps the previous row's
        // tint.
        if (element.videoInfo == null && level == 1) {
            convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_0DFF8300));
            holder.bottomLine.setBackgroundColor(ContextCompat.getColor(context, R.color.color_1AFF6C02));
        } else {
            convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.public_white));
            holder.bottomLine.setBackgroundColor(ContextCompat.getColor(context, R.color.line_main_bottom_rb));
        }
        holder.tvTitle.setText(element.contentText);
        // Bold is cleared on every bind because showMenuView turns it on for levels 0 and 1, and
        // the paint belongs to a TextView that may be reused for a video row.
        holder.tvTitle.getPaint().setFakeBoldText(false);
        // hasChildren alone picks the folder layout, even when videoInfo is set. A leaf whose
        // videoInfo is null gets only its title and background updated here.
        if (isMenu(element)) {
            holder.tvProcess.setVisibility(View.GONE);
            showMenuView(holder, element, level);
        } else {
            if (element.videoInfo != null) {
                showVideoView(holder, level, element.videoInfo, element.process);
            }
        }

        if (isShowCheck) {
            holder.ivCheck.setVisibility(View.VISIBLE);
            holder.ivCheck.setImageResource(R.drawable.selector_coursedownload_checkitem);
            holder.ivCheck.setSelected(element.isCheck);
            // The click does not toggle the selection; it passes the state as currently drawn, and
            // the listener is expected to update element.isCheck and refresh.
            holder.ivCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onCheckChanged != null) {
                        onCheckChanged.onCheckChanged(element, view.isSelected());
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * 是否是目录
     */
    public boolean isMenu(DownloadElement element) {
        return element.hasChildren;
    }

    /**
     * 显示视频相关信息
     */
    void showVideoView(ViewHolder holder, int level, VideoInfo videoInfo, double process) {
        // Guards direct calls; getView already skips null videoInfo.
        if (videoInfo == null) {
            return;
        }
        holder.llCourseNumber.setVisibility(View.GONE);
        holder.ivIcon.setVisibility(View.GONE);
        holder.ivVideoIcon.setVisibility(View.VISIBLE);
        holder.tvLocalHint.setVisibility(View.GONE);

        holder.llCourseNumber.setVisibility(View.GONE);
        //缩进
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(holder.ivVideoIcon.getLayoutParams());
        // The params are rebuilt from the icon's old ones, which keeps only width and height, so
        // the margins and the CENTER_VERTICAL rule are set anew on each bind.
        layoutParams.leftMargin = level * margin; // 缩进
        layoutParams.rightMargin = margin;
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        holder.ivVideoIcon.setLayoutParams(layoutParams);

        // An empty or unset curVideoId highlights no row; otherwise the matching row gets the
        // playing icon and primary-colour title.
        if (!TextUtils.isEmpty(curVideoId) && curVideoId.equals(videoInfo.videoId)) {
            holder.ivVideoIcon.setImageResource(R.mipmap.new_coursevideo_playing);
            holder.tvTitle.setTextColor(getContext().getResources().getColor(R.color.new_primary_color));
        } else {
            holder.tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_text));
            holder.ivVideoIcon.setImageResource(R.mipmap.new_course_video_icon);
        }
        // A file counts as lost when it is recorded in nonexistFiles or expandParam2 is "1". The
        // lost image then replaces any progress text.
        if (nonexistFiles.contains(videoInfo.videoId) || "1".equals(videoInfo.expandParam2)) {
            holder.tvProcess.setVisibility(View.VISIBLE);
            holder.tvProcess.setText("");
            holder.tvProcess.setBackgroundResource(R.mipmap.new_coursevideo_lost);
        } else {
            // Resource 0 removes a lost-file background left by a recycled row.
            holder.tvProcess.setBackgroundResource(0);
            // process is a fraction. Between 0.05 and 0.95 (both exclusive) it shows a truncated
            // percentage, e.g. 0.426 gives 42%. Above 0.95 the row shows as finished. Exactly 0.95
            // or anything up to 0.05 hides the text.
            if (process > 0.05 && process < 0.95) {
                holder.tvProcess.setVisibility(View.VISIBLE);
                holder.tvProcess.setTextColor(ContextCompat.getColor(context, R.color.new_sub_blue_color));

                holder.tvProcess.setText("已学习" + ((int) (process * 100)) + "%");
            } else if (process > 0.95) {
                holder.tvProcess.setVisibility(View.VISIBLE);
                holder.tvProcess.setTextColor(ContextCompat.getColor(context, R.color.line_devide));
                holder.tvProcess.setText("已学完");
            } else {
                holder.tvProcess.setVisibility(View.GONE);
            }
        }

    }


    /**
     * 显示目录相关信息
     */
    void showMenuView(ViewHolder holder, DownloadElement element, int level) {
        // Folder rows hide the video icon and show the expand icon; level 1 hides that icon again
        // in the switch below.
        holder.ivVideoIcon.setVisibility(View.GONE);
        holder.tvLocalHint.setVisibility(View.GONE);
        holder.ivIcon.setVisibility(View.VISIBLE);
        //根据目录等级缩进
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.tvTitle.getLayoutParams();
        // Unlike the video path, the title's existing params are edited in place. Example: level 0
        // keeps no indent, and level 3 gets 60dp.
        layoutParams.leftMargin = margin * level; // 缩进
        holder.tvTitle.setLayoutParams(layoutParams);
        // 设置目录文字颜色
        holder.tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.public_text_4A4A4A));
        TextPaint paint = holder.tvTitle.getPaint();
        // Levels 0, 2 and 3 use different expand selectors whose selected state follows
        // isExpanded. Level 1 replaces the icon with a count. Levels 0 and 1 are drawn bold.
        switch (level) {
            case 0:// 1级标题 文字加粗、隐藏课程数量
                holder.ivIcon.setImageResource(R.drawable.selector_coursemenu1_openorclose);
                holder.ivIcon.setSelected(element.isExpanded);
                holder.llCourseNumber.setVisibility(View.GONE);
                holder.llCourseNumber.setVisibility(View.GONE);
                paint.setFakeBoldText(true);// 加粗
                break;
            case 1:
                holder.ivIcon.setVisibility(View.GONE);
                holder.llCourseNumber.setVisibility(View.VISIBLE);
                // Concatenating with "" makes a String; passing the int directly would make
                // setText treat it as a resource id.
                holder.tvCourseNumber.setText("" + element.count);
                paint.setFakeBoldText(true);// 加粗
                break;
            case 2:
                holder.llCourseNumber.setVisibility(View.GONE);
                holder.ivIcon.setImageResource(R.drawable.selector_coursemenu3_openorclose);
                holder.ivIcon.setSelected(element.isExpanded);
                break;
            case 3:
                holder.llCourseNumber.setVisibility(View.GONE);
                holder.ivIcon.setImageResource(R.drawable.selector_coursemenu4_openorclose);
                holder.ivIcon.setSelected(element.isExpanded);
                break;
            default:
                break;
        }
    }


    /**
     * 设置当前视频id
     *
     * @param curVideoId
     */
    public void setCurVideoId(String curVideoId) {
        // Does not refresh the list; call notifyDataSetChanged afterwards to move the highlight.
        this.curVideoId = curVideoId;
    }

    /**
     * 添加遗失 videoId
     *
     * @param videoId
     */
    public void addNonexistVideoFile(String videoId) {
        // Skips duplicates so each videoId appears at most once, then redraws so the lost marker
        // shows at once.
        if (!nonexistFiles.contains(videoId)) {
            nonexistFiles.add(videoId);
        }
        notifyDataSetChanged();
    }


    /**
     * 移除一个存在 videoId
     * @param videoId
     */
    public void removeOneExistRecord(String videoId) {
        // Because addNonexistVideoFile keeps one copy per id, this removes the record fully. It
        // does not redraw, so the marker stays until the next refresh.
        if (nonexistFiles.contains(videoId)) {
            nonexistFiles.remove(videoId);
        }
    }

    /**
     * Caches the row's child views between binds.
     */
    static class ViewHolder {
        TextView tvTitle, tvCourseNumber, tvLocalHint;
        ImageView ivIcon, ivVideoIcon, ivCheck;
        TextView tvProcess;
        LinearLayout llCourseNumber;
        View bottomLine;
    }

    /**
     * isCheck is the check box's selected state at the moment of the tap.
     */
    public interface OnCheckChangedListener {
        void onCheckChanged(DownloadElement element, boolean isCheck);
    }

}
