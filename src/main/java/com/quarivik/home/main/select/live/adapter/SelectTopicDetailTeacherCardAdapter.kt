/*
 * Shows teacher cards in a banner, one `CommonTeacher` per page. `onCreateHolder` inflates the
 * card layout, and the holder looks up its child views once. `onBindView` then fills in the head
 * image, name and brief. It also builds a wrapping flexbox list of tab labels from the
 * comma-separated `teachMainModule` string, using a fresh `ProductDetailTabListAdapter` each time.
 */
package com.quarivik.home.main.select.live.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarivik.home.R
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.bean.CommonTeacher
import com.obdevik.common.productdetail.ProductDetailTabListAdapter
import com.qh.tool.glide.loadImage
import com.youth.banner.adapter.BannerAdapter

class SelectTopicDetailTeacherCardAdapter(mCommonTeacherList: MutableList<CommonTeacher>) :
    BannerAdapter<CommonTeacher, SelectTopicDetailTeacherCardAdapter.SelectTopicDetailTeacherCardHolder>(mCommonTeacherList){

    override fun onCreateHolder(
        parent: ViewGroup?,
        viewType: Int
    ): SelectTopicDetailTeacherCardHolder {
        return SelectTopicDetailTeacherCardHolder(
            LayoutInflater.from(parent?.context).inflate(
                R.layout.item_select_topic_detail_teacher_card,
                parent, false
            )
        )
    }

    override fun onBindView(
        holder: SelectTopicDetailTeacherCardHolder,
        teacher: CommonTeacher?,
        position: Int,
        size: Int
    ) {
        if(!TextUtils.isEmpty(teacher?.topicWebHead)){
            // Both branches use the same teacher placeholder; when the head URL is null or empty,
            // an empty string is passed instead of the null value.
            holder.head?.let { it.loadImage(BaseApplication.appContext,teacher?.topicWebHead,R.mipmap.iqh_placeholder_teacher) }
        }else{
            holder.head?.let { it.loadImage(BaseApplication.appContext,"",R.mipmap.iqh_placeholder_teacher) }
        }
        // Falls back to an empty string when the teacher or `publicName` is null, so a reused card
        // never keeps the previous teacher's name.
        holder.name?.text = teacher?.publicName?.toString() ?: ""
        // A null or empty brief clears the text explicitly rather than leaving whatever a recycled
        // holder last showed.
        if(TextUtils.isEmpty(teacher?.teacherBrief)){
            holder.message?.text = ""
        }else{
            holder.message?.text = teacher?.teacherBrief.toString()
        }
        // A new layout manager and adapter are created on every bind, replacing the ones attached
        // by the previous binding of this holder.
        val layoutManager = FlexboxLayoutManager(BaseApplication.appContext)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.flexWrap = FlexWrap.WRAP
        layoutManager.justifyContent = JustifyContent.FLEX_START
        val adapter = ProductDetailTabListAdapter()
        holder.seniorTab?.layoutManager = layoutManager
        holder.seniorTab?.adapter = adapter
        // For example, "Math,Physics" becomes two tabs, "Math" and "Physics"; entries are not
        // trimmed, so "a, b" yields " b". A null or empty value leaves the new adapter without
        // data, so no tabs appear.
        if(teacher?.teachMainModule != null && teacher.teachMainModule!!.isNotEmpty()){
            val data = teacher.teachMainModule!!.split(",")
            adapter.setNewData(data)
        }
    }

    /**
     * The views are found once per holder; the fields have platform types, which is why binding
     * reaches them through safe calls.
     */
    class SelectTopicDetailTeacherCardHolder(view : View) : RecyclerView.ViewHolder(view){
        var head = view.findViewById<ImageView>(R.id.img_select_topic_detail_teacher_head)
        var name = view.findViewById<TextView>(R.id.tv_select_course_topic_detail_teacher_name)
        var seniorTab = view.findViewById<RecyclerView>(R.id.rv_select_course_topic_detail_teacher_tab)
        var message = view.findViewById<TextView>(R.id.tv_elect_course_topic_detail_teacher_message)
    }
}
