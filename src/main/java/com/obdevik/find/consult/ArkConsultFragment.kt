/*
 * Shows a titled screen of consult articles split into categories, with the title and category
 * list taken from the fragment arguments. initView stores both and asks FindHomeViewModel for page
 * 1 of the first category. pageContent observes the article list and loading flag and passes two
 * callbacks to the screen: one opens an article in a web view, the other switches category. index
 * and pageNum hold the current category and page between these calls.
 */
package com.obdevik.find.consult

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import com.obdevik.common.basemvvm.view.BaseComposeFragment
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.find.home.FindHomeViewModel
import com.obdevik.find.model.ConsultDate
import com.obdevik.network.cookie.GlobalConfig

class ArkConsultFragment : BaseComposeFragment<FindHomeViewModel>() {

    var title : String = ""
    var classList: List<ConsultDate> = ArrayList()
    /**
     * Starts at 0 so that the first loadMoreData call from initView requests page 1.
     */
    var pageNum : Int = 0
    /**
     * Position in classList whose code is sent with every request; it starts on the first
     * category.
     */
    var index = 0

    override fun initView(view: View) {
       title = requireArguments().getString("extra_find_fragment_title","")
        classList = requireArguments().getSerializable("extra_find_base_fields") as ArrayList<ConsultDate>

        // Must run after classList is assigned, because loadMoreData reads it.
        loadMoreData()
    }

    @Composable
    override fun pageContent() {
        val consults by getMViewModel().getFindConsultDetailLiveData.observeAsState(emptyList())
        val isLoading by getMViewModel().isLoading.observeAsState(false)
        // Nothing is drawn when the arguments carried no categories.
        if(!classList.isNullOrEmpty()){
            ArkConsultScreen(
                title,
                classList,
                 consults,
                 isLoading,
                { trainingRecommend ->
                    val baseUrl = GlobalConfig.getInstance().ARK_H5_JX + trainingRecommend.seoPath
                    WebServiceARouterTurn.webService.goToCommonWebviewActivity(requireContext(), "", baseUrl)

                },{
                    // Choosing the category already shown sends no request. Moving from category 0
                    // to 2 sets index to 2 and pageNum to 1, then asks for page 1 of
                    // classList[2].code.
                    if(index != it){
                        index = it
                        pageNum = 1
                        getMViewModel().getFindConsultDetail(classList[index].code,pageNum)
                    }
                }
            )
        }
    }

    fun loadMoreData() {
        // Guards the classList[index] lookup below against an empty list.
        if (classList.isEmpty()) return
        pageNum++
        getMViewModel().getFindConsultDetail(classList[index].code, pageNum)
    }

    override fun initViewObservable() {

    }

    override fun initData() {
    }


    override fun onBindViewModel(): Class<FindHomeViewModel> {
        return FindHomeViewModel::class.java
    }
}
