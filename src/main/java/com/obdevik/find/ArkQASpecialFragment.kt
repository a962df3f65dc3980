/*
 * Shows question subjects in a five-column grid and opens the question list for a tapped subject.
 * initView attaches the adapter and a click listener that routes through ArouterTurn with the
 * subject's ids and value, then calls getQaSubjectList. That method is also called by the parent
 * fragment on refresh. It creates a model with an inline view callback, and on success it shows
 * the title only for a non-empty list and replaces the adapter's data.
 */
package com.obdevik.find

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.obdevik.common.base.view.BaseFragment
import com.obdevik.common.bean.qa.QuestionSubject
import com.obdevik.common.listener.OnNoDoubleClickListener
import com.obdevik.common.router.ArouterTurn
import com.obdevik.common.utils.qa.ArkQASpecialModel
import com.obdevik.common.utils.qa.IArkQASpecialView
import com.obdevik.find.adapter.ArkFindListAdapter
import com.obdevik.iqh_find_module.R
import com.ixnotix.commonui.MediumBoldTextView

class ArkQASpecialFragment : BaseFragment() {

    var adapter = ArkFindListAdapter()

    override fun getContentViewResId(): Int {
        return R.layout.fragment_ark_qaspecial
    }

    override fun initView(view: View) {
        // This requires this.view to be set when initView runs; the view parameter is not used.
        this.view!!.findViewById<RecyclerView>(R.id.rcv_ark_qa_list).run {
            layoutManager = GridLayoutManager(this@ArkQASpecialFragment.context, 5)
            adapter = this@ArkQASpecialFragment.adapter
            this@ArkQASpecialFragment.adapter.run {
                setOnItemClickListener(object : OnNoDoubleClickListener() {
                    override fun onNoDoubleClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                        // The cast requires every adapter item to be a QuestionSubject.
                        val questionSubject = adapter.data[position] as QuestionSubject
                        // activity!! requires the fragment to be attached at click time; the 1 is
                        // passed to the router as given.
                        ArouterTurn.gotoArkQAListActivity(activity!!, 1,
                                questionSubject.id,
                                questionSubject.oldId,
                                questionSubject.value)
                    }

                })
            }
        }
        getQaSubjectList()
    }

    fun getQaSubjectList() {
        ArkQASpecialModel(object :IArkQASpecialView{
            override fun onGetQaSubjectListSuccess(result: List<QuestionSubject>?) {
                // Nothing is updated if the fragment view no longer exists when the result arrives.
                val rootView = this@ArkQASpecialFragment.view ?: return
                // A null result and an empty list both hide the title.
                if (result?.isNotEmpty() == true){
                    rootView.findViewById<MediumBoldTextView>(R.id.tv_ark_qa_list_title).visibility = View.VISIBLE
                }else{
                    rootView.findViewById<MediumBoldTextView>(R.id.tv_ark_qa_list_title).visibility = View.GONE
                }
               // The result is passed on even when null or empty, so earlier items are replaced.
               adapter.setNewData(result)
            }

            // These callbacks are empty, so no loading indicator is shown during the fetch.
            fun showLoadingView() {
            }

            fun hideLoadingView() {
            }

        }
        ).getQaSubjectList()
    }
}
