/*
 * Renders a question-bank catalogue as a flat list with four nesting levels, each level drawn with
 * its own layout keyed by itemType 1 to 4. Every row shows the node's name and its finished/total
 * progress, and shows a correct rate once any question is finished. Levels 1 to 3 also show an
 * arrow whose image follows isExpand, and the arrow appears only when isChild is 1. Tapping a
 * row's enter icon passes that row's data to the listener, which is looked up when the tap happens
 * rather than when the row is bound.
 */
package com.obdevik.tk.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdevik.tk.R
import com.obdevik.tk.model.QuestionBankHomeStatisticsInfo

class ArkTkCataLogAdapter(listRecordExercise: List<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(listRecordExercise) {
    //目录点击接口
    fun interface ITestCatalogItemOnClickListener {
        /**
         * Called with the tapped row's own data object, so the receiver can read its fields
         * directly; because this is a fun interface, a Kotlin lambda can implement it.
         */
        fun onTestCatalogItemGo(data: QuestionBankHomeStatisticsInfo)
    }

    /**
     * Null until a listener is set; taps before then do nothing because of the safe call.
     */
    var mITestCatalogItemOnClickListener: ITestCatalogItemOnClickListener? = null

    /**
     * Same effect as assigning the property directly.
     */
    fun setITestCatalogItemOnClickListener(listener: ITestCatalogItemOnClickListener) {
        mITestCatalogItemOnClickListener = listener
    }

    init {
        // Level ids 1 to 4 must match the itemType values of the entities; convert handles only
        // these four.
        addItemType(1, R.layout.item_tk_cataloge_type_level_1)
        addItemType(2, R.layout.item_tk_cataloge_type_level_2)
        addItemType(3, R.layout.item_tk_cataloge_type_level_3)
        addItemType(4, R.layout.item_tk_cataloge_type_level_4)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity) {
        // Every entity in the list must be a QuestionBankHomeStatisticsInfo or this cast throws;
        // the cast also lets the branches read its fields through item.
        val multipleItem = item as QuestionBankHomeStatisticsInfo
        when (item.itemType) {
            1 -> {
                if (item.isExpand) {
                    helper?.setImageResource(R.id.img_ark_tk_catalog_type_level,R.mipmap.ic_ark_tk_catalog_type_level_1_put_away)
                } else {
                    helper?.setImageResource(R.id.img_ark_tk_catalog_type_level,R.mipmap.ic_ark_tk_catalog_type_level_1_get_away)
                }
                helper?.setText(R.id.tv_ark_tk_catalog_type_level_1_name,item.name)
                // Shows progress as finished over total, so 3 finished out of 10 reads 3/10.
                helper?.setText(R.id.tv_ark_tk_catalog_type_level_1_progress,"${item.finishQuestionNum}/${item.totalQuestionNum}")
                // Visibility is set in both branches because rows are recycled; with 0 finished
                // there is no rate to show, and otherwise a correctRatio of 80 reads as 正确率80%.
                if(item.finishQuestionNum == 0){
                    helper?.setVisible(R.id.tv_ark_tk_catalog_type_level_1_correct_rate,false)
                }else{
                    helper?.setVisible(R.id.tv_ark_tk_catalog_type_level_1_correct_rate,true)
                    helper?.setText(R.id.tv_ark_tk_catalog_type_level_1_correct_rate,"正确率" + item.correctRatio + "%")
                }
                // A new click listener replaces the old one on every bind, so a recycled view
                // always reports the row it currently shows.
                helper?.setOnClickListener(R.id.img_ark_tk_catalog_type_level_1_into) {
                    mITestCatalogItemOnClickListener?.onTestCatalogItemGo(multipleItem)
                }
                // Any other isChild value hides the arrow, whatever isExpand says.
                if(item.isChild == 1){
                    helper?.setVisible(R.id.img_ark_tk_catalog_type_level,true)
                }else{
                    helper?.setVisible(R.id.img_ark_tk_catalog_type_level,false)
                }
            }
            2 -> {
                // Level 2 repeats the level 1 binding with its own view ids and arrow images.
                if (item.isExpand) {
                    helper?.setImageResource(R.id.img_ark_tk_catalog_type_level2,R.mipmap.ic_ark_tk_catalog_type_level_2_put_away)
                } else {
                    helper?.setImageResource(R.id.img_ark_tk_catalog_type_level2,R.mipmap.ic_ark_tk_catalog_type_level_2_get_away)
                }
                helper?.setText(R.id.tv_ark_tk_catalog_type_level_2_name,item.name)
                helper?.setText(R.id.tv_ark_tk_catalog_type_level_2_progress,"${item.finishQuestionNum}/${item.totalQuestionNum}")
                if(item.finishQuestionNum == 0){
                    helper?.setVisible(R.id.tv_ark_tk_catalog_type_level_2_correct_rate,false)
                }else{
                    helper?.setVisible(R.id.tv_ark_tk_catalog_type_level_2_correct_rate,true)
                    helper?.setText(R.id.tv_ark_tk_catalog_type_level_2_correct_rate,"正确率" + item.correctRatio + "%")
                }
                helper?.setOnClickListener(R.id.img_ark_tk_catalog_type_level_2_into) {
                    mITestCatalogItemOnClickListener?.onTestCatalogItemGo(multipleItem)
                }
                if(item.isChild == 1){
                    helper?.setVisible(R.id.img_ark_tk_catalog_type_level2,true)
                }else{
                    helper?.setVisible(R.id.img_ark_tk_catalog_type_level2,false)
                }
            }
            3 -> {
                // Level 3 follows the same steps with its own view ids.
                if (item.isExpand) {
                    helper?.setImageResource(R.id.img_ark_tk_catalog_type_level3,R.mipmap.ic_ark_tk_catalog_type_level_3_put_away)
                } else {
                    helper?.setImageResource(R.id.img_ark_tk_catalog_type_level3,R.mipmap.ic_ark_tk_catalog_type_level_2_get_away)
                }
                helper?.setText(R.id.tv_ark_tk_catalog_type_level_3_name,item.name)
                helper?.setText(R.id.tv_ark_tk_catalog_type_level_3_progress,"${item.finishQuestionNum}/${item.totalQuestionNum}")
                if(item.finishQuestionNum == 0){
                    helper?.setVisible(R.id.tv_ark_tk_catalog_type_level_3_correct_rate,false)
                }else{
                    helper?.setVisible(R.id.tv_ark_tk_catalog_type_level_3_correct_rate,true)
                    helper?.setText(R.id.tv_ark_tk_catalog_type_level_3_correct_rate,"正确率" + item.correctRatio + "%")
                }
                helper?.setOnClickListener(R.id.img_ark_tk_catalog_type_level_3_into) {
                    mITestCatalogItemOnClickListener?.onTestCatalogItemGo(multipleItem)
                }
                if(item.isChild == 1){
                    helper?.setVisible(R.id.img_ark_tk_catalog_type_level3,true)
                }else{
                    helper?.setVisible(R.id.img_ark_tk_catalog_type_level3,false)
                }
            }
            // Level 4 has no arrow and no isChild check.
            4 -> {
                helper?.setText(R.id.tv_ark_tk_catalog_type_level_4_name,item.name)
                // Shows the item's position field plus one, so position 0 is labelled 1.
                helper?.setText(R.id.img_ark_tk_catalog_type_level,(item.position + 1).toString())
                helper?.setText(R.id.tv_ark_tk_catalog_type_level_4_progress,"${item.finishQuestionNum}/${item.totalQuestionNum}")
                if(item.finishQuestionNum == 0){
                    helper?.setVisible(R.id.tv_ark_tk_catalog_type_level_4_correct_rate,false)
                }else{
                    helper?.setVisible(R.id.tv_ark_tk_catalog_type_level_4_correct_rate,true)
                    helper?.setText(R.id.tv_ark_tk_catalog_type_level_4_correct_rate,"正确率" + item.correctRatio + "%")
                }
                helper?.setOnClickListener(R.id.img_ark_tk_catalog_type_level_4_into) {
                    mITestCatalogItemOnClickListener?.onTestCatalogItemGo(multipleItem)
                }
            }
        }
    }


}
