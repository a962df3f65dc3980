/*
 * Shows a horizontal row of star items beside a type label. setData sets up the RecyclerView,
 * fills the adapter and sets the label in one call.
 */
package com.obdevik.ark.book.main.view.politics

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.obdevik.ark.databinding.ViewBookHighlightBinding

class EBookHighLightView : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet?) : super(context, attr)

    /**
     * Created eagerly with the view and reused across setData calls, so each call replaces the
     * previous list.
     */
    private val eBookHighLightAdapter = EBookHighLightAdapter()

    private val binding by lazy { ViewBookHighlightBinding.inflate(LayoutInflater.from(context),this,true) }

    /**
     * The layout manager and adapter are set again on every call. The list holds the values 0 to
     * star-1: star=3 gives [0,1,2] and three rows, zero gives no rows, and a negative value throws
     * from List().
     */
    fun setData(star:Int,type:String){
        binding.rvBookHighlight.layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
        binding.rvBookHighlight.adapter = eBookHighLightAdapter
        eBookHighLightAdapter.setNewData(List(star) { it })
        binding.tvBookQuestionType.text = type
    }


}
