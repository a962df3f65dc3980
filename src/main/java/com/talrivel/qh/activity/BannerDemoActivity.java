/*
 * Fetches home-page banner entries and plays their images in an auto-scrolling Banner. onCreate
 * builds the request body from the APIParms.home_banner template and passes it to getBannerData.
 * The callback collects one image source per hit into imageList, and initBanner then configures
 * the banner with that list and starts it.
 */
package com.talrivel.qh.activity;

import android.os.Bundle;
import android.util.Log;

import com.squareup.okhttp.Request;
import com.talrivel.qh.R;
import com.talrivel.qh.api.APIParms;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页广告图轮播demo
 */

public class BannerDemoActivity extends BaseActivity {


    private Banner banner;
    String bannerTypeId = "";
    String bannerClassifyId = "";
    String bannerTypeRemark = "";
    String bannerTitle = "";
    String bannerDatatype = "";
    /**
     * Overwritten for each hit in the loop, so afterwards it holds the last hit's value.
     */
    String bannerPic = "";
    String bannerclassifyName = "";

    /**
     * Collects image sources from responses and is never cleared, so each response's entries are
     * appended after any earlier ones.
     */
    private ArrayList<String> imageList = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test);
        banner =(Banner)findViewById(R.id.banner);

        getBannerData(homeBannerJson());
    }



    /**
     * Formats the template with no arguments and round-trips it through JSONObject. If the
     * template is not valid JSON the result is an empty string; getBannerData then fails to parse
     * it, and no request is sent.
     */
    private String homeBannerJson() {
        String bodyParms = String.format(APIParms.home_banner);
        String jsonStr = "";
        try {
            JSONObject jsonObj = new JSONObject(bodyParms);
            Log.e("首页home-banner",jsonObj.toString());
            jsonStr = jsonObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonStr;
    }

    private void getBannerData(String data) {
        try {
            JSONObject dataObj = new JSONObject(data);
            OkHttpClientManager.postAsynJson(HTTPInterface.BANNER, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    Log.d("---> 首页banner广告图 <---","onError");
                }
                @Override
                public void onResponse(String response) {
                    Log.e("=== 【首页banner广告图】 >>",response);
                    try {
                        JSONObject jobj = new JSONObject(response);
                        // Entries are read from hits.hits. Each element's
                        // _source.cms_content_type_userRealName string becomes one image source
                        // for the banner.
                        JSONArray bannerJsa = jobj.getJSONObject("hits").getJSONArray("hits");
                        Log.e("===== bannerJsa>>>", "" + bannerJsa);

                        for (int i = 0; i<bannerJsa.length(); i++){
                           JSONObject json = (JSONObject)bannerJsa.get(i);
                            bannerPic = json.getJSONObject("_source").getString("cms_content_type_userRealName");


                            imageList.add(bannerPic);

                        }

                        Log.e("bannerPic== ",""+String.valueOf(imageList));
                        // Any exception while parsing is caught and logged below before this point
                        // is reached, and the banner is then never started.
                        initBanner(imageList);
                    } catch (Exception e) {
                        Log.e("---> 首页banner广告图 <---", "onResponse", e);
                    }

                }
            }, dataObj);

        } catch (JSONException e) {
            e.printStackTrace();

        }
    }


    /**
     * The list is in the order of the response's hits array. The banner advances every 1500 ms
     * with a depth-page transition.
     */
    public void initBanner(ArrayList<String> bannarList) {
        banner.setBannerStyle(4);

        banner.setImageLoader(new GlideImageLoader());

        Log.e("bannarList",bannarList+"------------");
        banner.setImages(bannarList);

        banner.setBannerAnimation(Transformer.DepthPage);

        // 设置自动轮播
        banner.isAutoPlay(true);

        // 设置轮播时间
        banner.setDelayTime(1500);

        // 设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);

        //banner设置方法全部调用完毕时最后调用
        banner.start();
        Log.e("banner.start","------------");

    }


}
