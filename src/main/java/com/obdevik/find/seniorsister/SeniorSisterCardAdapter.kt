/*
 * Feeds a banner with one card per Senior, showing avatar, enrolment year, name, college, subject
 * and a wrapping row of keyword tags. onCreateHolder inflates the card and caches its views in the
 * holder, and onBindView fills them each time the banner binds a position. The button and the
 * surrounding layout open the same web page through the shared web service. The tag list gets a
 * fresh layout manager and adapter on every bind.
 */
package com.obdevik.find.seniorsister

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.find.model.Senior
import com.obdevik.iqh_find_module.R
import com.qh.tool.glide.loadImage
import com.youth.banner.adapter.BannerAdapter

class SeniorSisterCardAdapter(mAdvertisingContentList: List<Senior>) :
    BannerAdapter<Senior, SeniorSisterCardAdapter.SeniorSisterCardHolder>(mAdvertisingContentList) {
    /**
     * Every lookup is nullable, so binding skips any view the layout does not contain.
     */
    class SeniorSisterCardHolder(view: View) : RecyclerView.ViewHolder(view) {
        var head: ImageView? = view.findViewById(R.id.img_senior_sister_head)   //头像
        var enrolYear: TextView? = view.findViewById(R.id.tv_senior_sister_enrol_year)   //年份
        var name: TextView? = view.findViewById(R.id.tv_senior_sister_name) //姓名
        var college: TextView? = view.findViewById(R.id.tv_senior_sister_college) //学校
        var subject: TextView? = view.findViewById(R.id.tv_senior_sister_subject) //考研专业
        var seniorTab: RecyclerView? = view.findViewById(R.id.rcv_senior_sister_tab_list)
        var go: TextView? = view.findViewById(R.id.btn_senior_sister_go)   //去学姐
        var llGo: LinearLayout? = view.findViewById(R.id.ll_senior_sister_go)   //整个条目 去学姐
    }

    /**
     * Inflates with attachToRoot false so the banner's recycler attaches the view itself.
     */
    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): SeniorSisterCardHolder {
        val view = LayoutInflater.from(parent?.context)
            .inflate(R.layout.item_ark_find_senior_sister_card, parent, false)
        return SeniorSisterCardHolder(view)
    }

    override fun onBindView(
        holder: SeniorSisterCardHolder,
        mAdvertisingContentBean: Senior?,
        position: Int,
        size: Int
    ) {
        // Uses the application context rather than the holder's view context.
        holder.head?.loadImage(
            BaseApplication.appContext,
            mAdvertisingContentBean?.avatar,
            R.mipmap.ic_senior_sister_head
        )
        holder.name?.text = mAdvertisingContentBean?.nickName.toString()
        holder.college?.text = mAdvertisingContentBean?.pgCollege.toString()
        holder.subject?.text = mAdvertisingContentBean?.pgSubject.toString()
        holder.enrolYear?.text = mAdvertisingContentBean?.enrolYear.toString()

        // The button and the whole-card layout below open the same page with an empty title, so a
        // tap on either leads to the same place.
        holder.go?.clickWithTrigger {
            WebServiceARouterTurn.getWebService().goToCommonWebviewActivity(
                BaseApplication.appContext,
                "",
                "https://chatn9.bjmantis.net/chat/t1/chat.html?mcid=YOUR_MCID&mpid=YOUR_MPID"
            )
        }

        holder.llGo?.clickWithTrigger {
            WebServiceARouterTurn.getWebService().goToCommonWebviewActivity(
                BaseApplication.appContext,
                "",
                "https://chatn9.bjmantis.net/chat/t1/chat.html?mcid=YOUR_MCID&mpid=YOUR_MPID"
            )
        }

        // Tags flow left to right, wrap onto new lines and pack to the start of each line.
        val layoutManager = FlexboxLayoutManager(BaseApplication.appContext).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.FLEX_START
        }

        // A new adapter on each bind means a recycled card never keeps the tags of the card it
        // showed before, and with no keywords the list stays empty.
        val adapter = SeniorSisterTabListAdapter()

        holder.seniorTab?.layoutManager = layoutManager
        holder.seniorTab?.adapter = adapter
        // Keywords come as one comma-separated string, so "a,b,c" gives three tags. Spaces around
        // commas stay in the tag text.
        if (mAdvertisingContentBean?.keywords.isNullOrEmpty().not()) {
            adapter.setNewData(mAdvertisingContentBean?.keywords!!.split(","))
        }
    }
}
