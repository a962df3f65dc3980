/*
 * Fills rows for favorited question groups, each showing the group's name, a count line built from
 * its question number, and an icon picked by the group's integer type code.
 */
package com.talrivel.qh.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.qh.R;
import com.talrivel.qh.bean.CollectQuestionBean;

public class MyCollectQuestionAdapter extends BaseQuickAdapter<CollectQuestionBean, BaseViewHolder> {

    public MyCollectQuestionAdapter(int layoutResId) {
        super(layoutResId);
    }

    public MyCollectQuestionAdapter() {
      this(R.layout.layout_collection_question_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectQuestionBean item) {
        // For a group with num 8 the count line reads "共8道考题".
        helper.setText(R.id.question_name,item.getName())
                .setText(R.id.question_count,"共"+item.getNum()+"道考题");

        setIcon(helper,item);
    }

    private void setIcon(BaseViewHolder helper, CollectQuestionBean item){
        // Five type codes (10, 11, 12, 3, 4) each map to their own icon; any other code sets a
        // transparent image, so a recycled row does not keep the previous item's icon.
        if (10 == item.getType()) {
            helper.setImageResource(R.id.icon, R.mipmap.ic_single_election_quetsion);
        } else if(11 == item.getType()){
            helper.setImageResource(R.id.icon, R.mipmap.ic_multiple_selection_questions);
        } else if(12 == item.getType()){
            helper.setImageResource(R.id.icon, R.mipmap.ic_qa_collect);
        } else if(3 == item.getType()){
            helper.setImageResource(R.id.icon, R.mipmap.ic_collect_zuowen);
        } else if(4 == item.getType()){
            helper.setImageResource(R.id.icon, R.mipmap.ic_collect_zw);
        } else {
            helper.setImageResource(R.id.icon, android.R.color.transparent);
        }
    }
}
