/*
 * Renders a flat list of course-catalog Element rows in a ListView, where each row is either a
 * menu (directory) row or a video/file row. getView recycles row views through a ViewHolder,
 * resets every view a previous row may have changed, then calls showMenuView when the element has
 * a menu bean or showVideoView when it has video detail. In download mode it also shows a check
 * icon whose clicks go to the OnCheckChangedListener. Three pieces of adapter state change how
 * rows look: curVideoId highlights the playing video, nonexistFiles marks lost local videos, and
 * isDownLoad switches to the download-page layout. setCurVideoId and setDownLoad do not refresh
 * rows themselves, while addNonexistVideoFile calls notifyDataSetChanged.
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

import com.orhanobut.logger.Logger;
import com.talrivel.qh.R;
import com.talrivel.qh.bean.course.item.CourseItemChildBean;
import com.talrivel.qh.bean.course.treesource.Element;
import com.talrivel.qh.controller.CourseCatalogToJson;
import com.talrivel.qh.utils.IqhUtils;
import com.talrivel.qh.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CourseCatalogListAdapter  extends BaseAdapter {
    /**
     * Only returned by getElementsData; nothing in getView reads it.
     */
    private List<Element> elementsData;
    /**
     * The rows actually displayed; getCount, getItem and getView all index into it, so a position
     * must be below its size.
     */
    private List<Element> elements;
    private LayoutInflater inflater;
    private Context context;
    private boolean openCourse;//是否是开放课程
    private boolean isDownLoad;//是否是下载页面调用的列表
    /**
     * Read once in the constructor, so a later change of the skin setting is not seen by an
     * existing adapter.
     */
    boolean isSkinOpen;
    private OnCheckChangedListener onCheckChanged;
    /**
     * Starts as "" so getCourseId does not return null unless null is set.
     */
    private String courseId = "";

    /**
     * Compared with each live or playback item's getVideoContent to mark the playing row; null or
     * empty turns the highlight off.
     */
    String curVideoId;

    /**
     * Keyed by the video content string; a listed entry replaces the progress label of a playback
     * row with the lost-video icon.
     */
    List<String> nonexistFiles = new ArrayList<>();//丢失的视频集合

    /**
     * Both lists are stored by reference, not copied, so changes the caller makes appear after the
     * next notifyDataSetChanged; colors are resolved against the inflater's context.
     */
    public CourseCatalogListAdapter(List<Element> elements, List<Element> elementsData, LayoutInflater inflater) {
        this.elements = elements;
        this.elementsData = elementsData;
        this.inflater = inflater;
        this.context = inflater.getContext();
        nonexistFiles.clear();
        isSkinOpen = IqhUtils.isSkinOpen();
    }

    public List<Element> getElements() {
        return elements;
    }

    public List<Element> getElementsData() {
        return elementsData;
    }

    @Override
    public int getCount() {
        return elements.size();
    }

    @Override
    public Object getItem(int position) {
        return elements.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids do not stay with an element when the list changes.
        return position;
    }

    public boolean isOpenCourse() {
        return openCourse;
    }

    public void setOpenCourse(boolean openCourse) {
        this.openCourse = openCourse;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public boolean isDownLoad() {
        return isDownLoad;
    }

    public void setDownLoad(boolean downLoad) {
        isDownLoad = downLoad;
    }

    public void setCheckChangedListener(OnCheckChangedListener onCheckChanged){
        this.onCheckChanged = onCheckChanged;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCurVideoId(String videoId){
        curVideoId = videoId;
    }

    /**
     * Adds the entry at most once, then refreshes so the lost-video icon appears at once.
     */
    public void addNonexistVideoFile(String mediaContent){
        if(!nonexistFiles.contains(mediaContent)) {
            nonexistFiles.add(mediaContent);
        }
        notifyDataSetChanged();
    }

    /**
     * Does not refresh the list; the row keeps its lost icon until the next notifyDataSetChanged.
     */
    public void removeOneExistRecord(String mediaContent){
        if(nonexistFiles.contains(mediaContent)) {
            nonexistFiles.remove(mediaContent);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_coursecatalog_item, null);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.adapter_coursecatalog_tv_name);
            holder.tvCourseNumber = (TextView) convertView.findViewById(R.id.adapter_coursecatalog_tv_cousrnumber);
            holder.llCourseNumber = (LinearLayout) convertView.findViewById(R.id.adapter_coursecatalog_ll_cousrnumber);
            holder.ivLocalHint = convertView.findViewById(R.id.adapter_coursecatalog_iv_cachehint);
            holder.ivIcon = (ImageView) convertView.findViewById(R.id.adapter_coursecatalog_icon);
            holder.ivVideoIcon = (ImageView) convertView.findViewById(R.id.adapter_coursecatalog_videoicon);
            holder.ivCheck = convertView.findViewById(R.id.adapter_coursecatalog_iv_check);
            holder.tvProcess = convertView.findViewById(R.id.adapter_coursecatalog_tv_already);
            holder.tvTime = convertView.findViewById(R.id.adapter_coursecatalog_tv_time);
            holder.llTextContainer = convertView.findViewById(R.id.adapter_coursecatalog_ll_text);
            holder.bottomLine = convertView.findViewById(R.id.adapter_coursecatalog_bottomline);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.ivCheck.setVisibility(View.GONE);

        final Element element = elements.get(position);
        int level = element.getLevel();
        // Only a level-1 element with children gets the card background and no divider; every
        // other row is white with a bottom line.
        if(element.isHasChildren() && level ==1) {
            convertView.setBackgroundResource(R.drawable.shape_course_catalog_list_item);
            holder.bottomLine.setVisibility(View.GONE);
        }else {
            convertView.setBackgroundColor(ContextCompat.getColor(context, R.color.public_white));
            holder.bottomLine.setVisibility(View.VISIBLE);
        }

        // Recycled rows keep whatever a previous element set, so color, bold, alpha, margin, time,
        // progress, hint and check state are all put back to defaults before the type-specific
        // branch runs.
        holder.tvTitle.setTextColor(getContext().getResources().getColor(R.color.grey_text));

        holder.tvTitle.setText(element.getContentText());
        holder.tvTitle.getPaint().setFakeBoldText(false);
        holder.tvTitle.setAlpha(1);
        holder.ivVideoIcon.setAlpha(1f);
        holder.tvTime.setVisibility(View.GONE);
        RelativeLayout.LayoutParams temParmars = (RelativeLayout.LayoutParams)holder.llTextContainer.getLayoutParams();
        // Default indent of 10 pixels for video rows; showMenuView overrides it with level × 30.
        temParmars.leftMargin = 10;
        holder.llTextContainer.setLayoutParams(temParmars);
        holder.ivCheck.setImageResource(R.drawable.selector_coursedownload_checkitem);
        holder.ivCheck.setSelected(element.isChecked());
        holder.tvProcess.setVisibility(View.GONE);
        holder.ivLocalHint.setVisibility(View.GONE);
        holder.ivCheck.setVisibility(View.GONE);

        // Menu is checked first; an element with neither a menu bean nor video detail keeps only
        // the reset state above.
        if(isMenu(element)) {
            showMenuView(holder, element,level);
        } else if(element.getVideoDetail() != null){
            showVideoView(holder, element);
        }

        if(isDownLoad){
            // In download mode this overrides the hint set by the branches: it shows only for
            // level-0 menus with live content, so, for example, a cached video's local hint is
            // hidden here.
            if(!isMenu(element)||element.getLevel()!=0||!element.isHasLive()){
                holder.ivLocalHint.setVisibility(View.GONE);
            }else {
                holder.ivLocalHint.setVisibility(View.VISIBLE);
            }
            holder.ivCheck.setVisibility(View.VISIBLE);
            // A null listener makes the click do nothing. An element with a non-empty download
            // progress only shows a toast. Otherwise the listener gets the icon's selected state
            // as it was before the click and decides the new state.
            holder.ivCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onCheckChanged != null) {
                        if(!TextUtils.isEmpty(element.getDownProcess())){
                            ToastUtils.showMsg(context,"当前视频已加入下载队列");
                        }else {
                            onCheckChanged.onCheckChanged(element, v.isSelected());
                        }
                    }
                }
            });
            // For video rows, notes and live types get the uncheckable icon and lose the click
            // listener. Playback shows the downloaded icon when cached or the uncheckable icon
            // while downloading; otherwise the selector set above stays.
            if(!isMenu(element) && element.getVideoDetail() != null){
                if(element.getVideoDetail()==null){
                    return convertView;
                }
                String dataType = element.getVideoDetail().getDatatype();
                if(CourseCatalogToJson.INSTANCE.getNotes().equals(dataType) || CourseCatalogToJson.INSTANCE.getLive().equals(dataType)){
                    holder.ivCheck.setImageResource(R.mipmap.new_coursemenu_uncheckble);
                    holder.ivCheck.setOnClickListener(null);
                }else if(CourseCatalogToJson.INSTANCE.getPlayback().equals(dataType)){
                    if(element.isCache()){
                        holder.ivCheck.setImageResource(R.mipmap.new_course_alreadydown);
                    }else if(!TextUtils.isEmpty(element.getDownProcess())){
                        holder.ivCheck.setImageResource(R.mipmap.new_coursemenu_uncheckble);
                    }
                }
            }
        }
        return convertView;
    }

    /**
     * isChecked is the check icon's selected state at the moment of the click.
     */
    public interface OnCheckChangedListener{
        void onCheckChanged(Element element, boolean isChecked);
    }

    /**
     * Stored with setTag on a newly inflated row and read back with getTag when the row is
     * recycled, so findViewById runs once per row view.
     */
    static class ViewHolder {
        TextView tvTitle;
        TextView tvProcess;
        TextView tvCourseNumber;
        LinearLayout llCourseNumber;
        ImageView ivLocalHint,ivCheck;
        ImageView ivIcon,ivVideoIcon;
        TextView tvTime;

        LinearLayout llTextContainer;
        View bottomLine;
    }

    /**
     * 是否是目录
     * @param element
     * @return
     */
    public boolean isMenu(Element element){
        return element.getMenuBean() != null;
    }

    /**
     * 是否时视频
     * @param element
     * @return
     */
    public boolean isVideo(Element element){
        // True only for live and playback types; menus, elements without video detail and other
        // data types such as notes give false.
        if(isMenu(element) || element== null || element.getVideoDetail() == null){
            return false;
        }
        String dataType = element.getVideoDetail().getDatatype();
        if(CourseCatalogToJson.INSTANCE.getLive().equals(dataType)||CourseCatalogToJson.INSTANCE.getPlayback().equals(dataType)){
            return true;
        }
        return false;
    }

    /**
     * 填充视频条目项
     * @param holder
     * @param element
     */
   void showVideoView(final ViewHolder holder, Element element){
        // Sets up a video or file row. Its text scale, icons and labels must each be reset against
        // showMenuView's settings, because the same recycled view can alternate between both
        // kinds.
        if(element != null && element.getVideoDetail() != null) {

            CourseItemChildBean lvItem = element.getVideoDetail();
            String mediaContent = lvItem.getVideoContent();
            String datatype = lvItem.getDatatype();
            String endTime = lvItem.getEndTime();
            String startTime = lvItem.getStartTime();

            holder.llCourseNumber.setVisibility(View.GONE);
            holder.ivIcon.setVisibility(View.GONE);
            holder.ivVideoIcon.setVisibility(View.VISIBLE);
            holder.ivLocalHint.setVisibility(View.INVISIBLE);
            holder.llCourseNumber.setVisibility(View.GONE);
            holder.tvProcess.setVisibility(View.GONE);

            // Video titles are drawn slightly narrower; showMenuView puts the scale back to 1.0.
            holder.tvTitle.setTextScaleX((float) (0.9));

            holder.ivCheck.setVisibility(View.GONE);

            // Live and playback items get the video icon and status labels; any other data type
            // only gets the file icon in the else branch.
            if(CourseCatalogToJson.INSTANCE.getLive().equals(datatype)||CourseCatalogToJson.INSTANCE.getPlayback().equals(datatype)){
                if(!TextUtils.isEmpty(curVideoId) && lvItem.getVideoContent().equals(curVideoId)){
                    holder.ivVideoIcon.setImageResource(R.mipmap.new_coursevideo_playing);
                    holder.tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.new_primary_color));
                }else {
                    holder.tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_text));
                    holder.ivVideoIcon.setImageResource(R.mipmap.new_course_video_icon);
                }

                // Start and end are epoch-millisecond strings, and the literal "null" counts as
                // missing. The time range and status label appear only when both strings are
                // present.
                if (CourseCatalogToJson.INSTANCE.getLive().equals(datatype)) {
                    long currTime = (new Date()).getTime();
                    if (!TextUtils.isEmpty(endTime) && !"null".equals(endTime)) {
                        long end = 0;
                        long start = 0;
                        try {
                            end = Long.parseLong(endTime);
                        }catch (Exception e){
                            // malformed time stays 0
                        }
                        if (!TextUtils.isEmpty(startTime) && !"null".equals(startTime)) {
                            try {
                                start = Long.parseLong(startTime);
                            }catch (Exception e){
                                // malformed time stays 0
                            }

                            // Both values are formatted in the device's default time zone; a time
                            // that failed to parse formats as the epoch start.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
                            String endTemp = sdf.format(end);
                            String startTemp = sdf.format(start);

                            Logger.e("时间："+endTemp+","+startTemp);
                            if (!TextUtils.isEmpty(endTemp) && !TextUtils.isEmpty(startTemp)) {
                                holder.tvTime.setVisibility(View.VISIBLE);
                                holder.tvTime.setText(startTemp + "—" + endTemp);
                            }

                            holder.tvProcess.setVisibility(View.VISIBLE);
                            // The end is checked before the start. With start 1000 and end 5000, a
                            // current time of 6000 shows 已结束, 500 shows 未开始 and 3000 shows 直播中; an
                            // end that failed to parse is 0, so it always reads 已结束.
                            if(currTime>end){
                                holder.tvProcess.setText("已结束");
                                holder.tvProcess.setTextColor(getContext().getResources().getColor(R.color.white));
                                holder.tvProcess.setBackgroundResource(R.drawable.shape_corner_solid_10_gray);
                            }else if(currTime < start){
                                holder.tvProcess.setText("未开始");
                                holder.tvProcess.setTextColor(getContext().getResources().getColor(R.color.white));
                                if(isSkinOpen){
                                    holder.tvProcess.setBackgroundResource(R.drawable.shape_corner_10_solid_ff8300);
                                }else {
                                    holder.tvProcess.setBackgroundResource(R.drawable.shape_corner_10_solid_ff8300);
                                }
                            }else{
                                holder.tvProcess.setText("直播中");
                                holder.tvProcess.setTextColor(getContext().getResources().getColor(R.color.white));
                                holder.tvProcess.setBackgroundResource(R.drawable.shape_corner_10_solid_ff8300);
                            }
                        }
                    }
                }else {
                    //播放本地视频
                    if (element.isCache()) {
                        // A cached playback video is dimmed to 60% and shows the local-copy hint.
                        holder.tvTitle.setAlpha(0.6f);
                        holder.ivVideoIcon.setAlpha(0.6f);
                        holder.ivLocalHint.setVisibility(View.VISIBLE);
                        holder.ivLocalHint.setImageResource(R.mipmap.new_coursevideo_local);
                    }
                    // 视频丢失
                    if(nonexistFiles.contains(mediaContent) ){
                        // A lost file takes priority over progress: the text is cleared and the
                        // icon is set as the label background.
                        holder.tvProcess.setVisibility(View.VISIBLE);
                        holder.tvProcess.setText("");
                        holder.tvProcess.setBackgroundResource(R.mipmap.new_coursevideo_lost);
                    }else {
                        // 视频播放进度
                        if (element.getWatchProcess() == 0) {
                            holder.tvProcess.setVisibility(View.GONE);
                        } else {
                            // Clears a lost-video background left on this label by a recycled row.
                            holder.tvProcess.setBackgroundColor(0);
                            holder.tvProcess.setVisibility(View.VISIBLE);
                            if(element.getWatchNumber()>0){
                                holder.tvProcess.setText("已学完");
                                holder.tvProcess.setTextColor(getContext().getResources().getColor(R.color.gray_normal));
                            }else if (element.getWatchProcess() > 0.95) {
                                holder.tvProcess.setText("已学完");
                                holder.tvProcess.setTextColor(getContext().getResources().getColor(R.color.gray_normal));
                            }else if (element.getWatchProcess() < 0.05f) {
                                holder.tvProcess.setVisibility(View.GONE);
                            }else {
                                int currentProcess = (int) (element.getWatchProcess() * 100);
                                holder.tvProcess.setText("已学习"+currentProcess+"%");
                                holder.tvProcess.setTextColor(getContext().getResources().getColor(R.color.new_sub_blue_color));

                            }
                        }
                    }
                }
            }else {
                holder.ivVideoIcon.setImageResource(R.mipmap.new_course_files_icon);
            }
        }
    }

    /**
     * 填充目录条目
     * @param holder
     * @param element
     * @param mPadding
     */
    void showMenuView(ViewHolder holder, Element element, int mPadding) {
        // mPadding is the element level. The text indent is level × 30 pixels, e.g. level 2 gives
        // 60. Levels 0 to 3 each get their own icon, weight and count setup.
        holder.ivVideoIcon.setVisibility(View.GONE);
        holder.ivLocalHint.setVisibility(View.GONE);
        holder.ivIcon.setVisibility(View.VISIBLE);
        holder.tvTitle.setTextScaleX((float) 1.0);

        RelativeLayout.LayoutParams temParmars = (RelativeLayout.LayoutParams)holder.llTextContainer.getLayoutParams();
        temParmars.leftMargin = mPadding * 30;
        holder.llTextContainer.setLayoutParams(temParmars);

        TextPaint pl = holder.tvTitle.getPaint();
        switch (mPadding) {
            case 0:
                // Top-level menus are bold with the expand/collapse selector and a live hint when
                // the section has live content.
                pl.setFakeBoldText(true);
                holder.tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.public_text_4A4A4A));
                holder.ivIcon.setImageResource(R.drawable.selector_coursemenu1_openorclose);
                holder.ivIcon.setSelected(element.isExpanded());
                holder.llCourseNumber.setVisibility(View.GONE);
                holder.llCourseNumber.setVisibility(View.GONE);
                if(element.isHasLive()){
                    holder.ivLocalHint.setVisibility(View.VISIBLE);
                    holder.ivLocalHint.setImageResource(R.mipmap.new_coursevideo_live);
                }
                break;
            case 1:
                pl.setFakeBoldText(true);
                holder.tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.public_text_4A4A4A));
                // Level 1 has no expand icon and instead shows its child video count.
                holder.ivIcon.setVisibility(View.GONE);
                holder.llCourseNumber.setVisibility(View.VISIBLE);
                holder.tvCourseNumber.setText(element.getChildVideos() + "");
                break;
            case 2:
                // Levels 2 and 3 stay non-bold from the reset in getView and differ only in their
                // expand selector.
                holder.llCourseNumber.setVisibility(View.GONE);
                holder.ivIcon.setImageResource(R.drawable.selector_coursemenu3_openorclose);
                holder.ivIcon.setSelected(element.isExpanded());
                break;
            case 3:
                holder.llCourseNumber.setVisibility(View.GONE);
                holder.ivIcon.setImageResource(R.drawable.selector_coursemenu4_openorclose);
                holder.ivIcon.setSelected(element.isExpanded());
                break;
        }
    }
}
