/*
 * Binds downloaded course entries into a BaseQuickAdapter list. Each row shows the course name, a
 * cover image loaded with Glide, and a lesson-count and size summary. convert always shows the
 * arrow and hides the finished label; it does not read the stored lists or the listener.
 */
package com.talrivel.qh.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talrivel.qh.R;
import com.talrivel.qh.bean.downloadBean.CourseInfoDownloadBean;
import com.talrivel.qh.utils.IqhUtils;

import java.util.List;

public class DownloadMainPackageAdapter extends BaseQuickAdapter<CourseInfoDownloadBean, BaseViewHolder> {
    public DownloadMainPackageAdapter(int layoutResId, List<CourseInfoDownloadBean> data) {
        super(layoutResId, data);
    }
    public interface OnLearnContinueListener {
        void onLearnContinue(String courseId); // 点击继续学习事件
    }
    public OnLearnContinueListener onLearnContinueListener; // 声明接口示例对象onLearnContinueListener
    List<String> list; // 标记是否学完的集合
    List<String> listUnfinishWatchCourseIds;
    /**
     * Stores both lists by reference without copying.
     */
    public void setWatchHistoryInfoMap(List<String> list,List<String> listUnfinishWatchCourseIds) {
        this.list = list;
        this.listUnfinishWatchCourseIds = listUnfinishWatchCourseIds;
    }

    public void setOnLearnContinueListener(OnLearnContinueListener onLearnContinueListener) {
        this.onLearnContinueListener = onLearnContinueListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseInfoDownloadBean item) {
        helper.setText(R.id.titleText,item.courseName);
        // This view id comes from com.obdevik.ark.R, not this module's R.
        RoundedImageView img = helper.getView(com.obdevik.ark.R.id.courseImage);
        Glide.with(mContext).load(item.courseImg).into(img);

        // Negative size or count is clamped to 0 and written back into the bean, so the item
        // itself changes; the size is shown through IqhUtils.byteToG followed by "G".
        if(item.size<0){
            item.size = 0;
        }
        if(item.num<0){
            item.num = 0;
        }

        helper.setText(R.id.tv_num_size,item.num+"课/"+ IqhUtils.byteToG(item.size)+"G");
        helper.setVisible(R.id.iv_arrow,true);
        helper.setVisible(R.id.tv_learn_finish,false);


    }


}
