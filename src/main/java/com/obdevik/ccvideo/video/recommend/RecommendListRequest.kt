/*
 * Fetches product and package details for a recommendation list and returns them to a callback as
 * one list in sortList order. The two comma-separated ID strings become request bodies for two
 * NetworkCommonApi calls, which are zipped so the merge runs only once both responses arrive. The
 * merge indexes each response by ID and walks sortList to pick the matching entities. The merged
 * list, or the error message, goes to the caller's IRecommendListRequestCallBack.
 */
package com.obdevik.ccvideo.video.recommend

import android.util.Log

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdevik.common.bean.reommend.PackageDetail
import com.obdevik.common.bean.reommend.ProductDetail
import com.obdevik.common.bean.reommend.RecommendListData
import com.obdevik.common.config.NetworkCommonApi
import com.obdevik.common.utils.RxUtils
import com.obdevik.network.ArkNetWorkManager
import com.obdevik.network.bean.HttpResult

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction

import okhttp3.MediaType
import okhttp3.RequestBody

object RecommendListRequest {

    /**
     * Receives the outcome of getProductAndPackageList: succeed gets the merged list in sortList
     * order, and failedCall gets the message of the error that ended the stream, which may be
     * null.
     */
    interface IRecommendListRequestCallBack{
        fun succeed(listData: List<MultiItemEntity>)

        fun failedCall(msg: String?)
    }


    fun getProductAndPackageList(productList :String?,packageList :String?,sortList :MutableList<RecommendListData>,mIRecommendListRequestCallBack: IRecommendListRequestCallBack){

        val productArray = productList?.split(",")
        val mediaType = MediaType.parse("application/json; charset=utf-8")
        // The body is the list's toString text, so "3,7" is sent as "[3, 7]", and a null
        // productList gives the text "null".
        val productRequestBody = RequestBody.create(mediaType, productArray.toString())

        val packageArray = packageList?.split(",")
        val packageRequestBody = RequestBody.create(mediaType, packageArray.toString())
        val productListObservable: Observable<HttpResult<List<ProductDetail>>> = ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java)
                .getProductList(1,productRequestBody)

        val packageListObservable: Observable<HttpResult<List<PackageDetail>>> = ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java)
                .getPackageList(0,packageRequestBody)

        // zip pairs the first item of each stream, so the merge needs both requests to succeed; an
        // error in either skips it and goes to onError.
        Observable.zip(productListObservable,packageListObservable, BiFunction<HttpResult<List<ProductDetail>>, HttpResult<List<PackageDetail>>, List<MultiItemEntity>>{ productDetail, packageDetail ->
            val result = mutableListOf<MultiItemEntity>()
            // Keyed by ID so sortList can be resolved by lookup; if an ID repeats, the later entry
            // replaces the earlier one.
            val mapProduct = mutableMapOf<Any?, ProductDetail>()
            val mapPackage = mutableMapOf<Any?, PackageDetail>()

            productDetail.data?.let {
                for (data in it) {
                    mapProduct[data.productId] = data
                }
            }

            packageDetail.data?.let {
                for (data in it) {
                    mapPackage[data.packageId] = data
                }
            }


            //按照顺序置入底层MutableList
            for (data in sortList){
                // Type 0 selects a product and any other value selects a package; IDs with no
                // match are skipped, so the result can be shorter than sortList.
                if (data.recommendType==0){
                    mapProduct[data.productId]?.let { result.add(it) }
                }else{
                    mapPackage[data.productId]?.let { result.add(it) }
                }
            }
            result
        }).compose(RxUtils.applySchedulers()).subscribe(object :io.reactivex.Observer<List<MultiItemEntity>>{
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: List<MultiItemEntity>) {
                Log.i("zxzx", "$t")
               mIRecommendListRequestCallBack.succeed(t)
            }

            override fun onError(e: Throwable) {
                mIRecommendListRequestCallBack.failedCall(e.message)
            }

            override fun onComplete() {

            }
        })
    }

}
