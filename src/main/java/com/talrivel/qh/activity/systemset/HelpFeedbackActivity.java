/*
 * Shows a feedback form with a contact field, a text field and a grid of up to three chosen
 * pictures, then submits it. Submission is a chain of handler messages: 0 opens the progress
 * dialog, 1 uploads compressed pictures, and 2 posts the feedback, with each step sending the next
 * one. The pictures pass through shared fields: targetPicData holds the chosen items, a worker
 * thread fills targetFiles with compressed files, and the upload response fills targetPicUrls for
 * the final request. While there is room, an item with an empty URL stays last in the picture list
 * as the plus item.
 */
package com.talrivel.qh.activity.systemset;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.obdevik.common.utils.ChoosePicUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.talrivel.qh.R;
import com.talrivel.qh.adapter.ChoosePicturesRcAdapter;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.bean.ChooseImageBean;
import com.talrivel.qh.listener.LoadJsonFileHandler;
import com.talrivel.qh.listener.OnItemClickListener;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.BitmapUtils;
import com.talrivel.qh.utils.GsonUtils;
import com.talrivel.qh.utils.HttpUtils;
import com.talrivel.qh.utils.IqhUtils;
import com.talrivel.qh.utils.NetWorkUtils;
import com.talrivel.qh.utils.SpaceItemDecoration;
import com.talrivel.qh.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HelpFeedbackActivity extends BaseActivity implements View.OnClickListener {
    /**
     * ButterKnife.bind sets these view fields in onCreate, so they must not be used before that
     * call.
     */
    Button btnOk;
    EditText et_contest;
    EditText et_address;
    TextView tvRight;
    RecyclerView recyclerImages;
    /**
     * Created in initData; the item-click setup and the submit path both check it for null.
     */
    ChoosePicturesRcAdapter adapter;

    /**
     * Backing list for the picture grid; it starts as a single placeholder item and is extended in
     * onActivityResult.
     */
    List<ChooseImageBean> chooseImageList = new ArrayList<>();

    @Override
    protected void setStatusBar() {
        setStatusBar(R.color.new_status_title_bar_color, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_help_feedback);
        // Must run after setContentView so the layout views exist for the binder, and before
        // initView, which uses them.
        ButterKnife.bind(this);
        setTitleText("意见与反馈");
        setTitleBack();
        initView();
    }

    private void initView() {
        tvRight.setText("网络检测");
        tvRight.setVisibility(View.INVISIBLE);
        VdsAgent.onSetViewVisibility(tvRight, View.INVISIBLE);
        tvRight.setTextSize(20);
        // initData must come before addClick, because addClick attaches the item listener only
        // when adapter is non-null.
        initData();
        addClick();
    }

    private void addClick() {
        btnOk.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        if (adapter != null) {
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    List<ChooseImageBean> list = adapter.getData();
                    switch (view.getId()) {
                        case R.id.iv_close_choosepic_item:
                            // Close tap: drops the picture, then re-adds the placeholder if there
                            // is now room and the list ends in a real picture, e.g. [a, b, c]
                            // minus b gives [a, c], which becomes [a, c, +].
                            list.remove(position);
                            initChooseRecycle(list);
                            adapter.setData(list);
                            break;
                        default:
                            if (checkCameraPermission()) {
                                // Only the placeholder (empty URL) opens the picker; taps on real
                                // pictures do nothing.
                                if (TextUtils.isEmpty(list.get(position).getUrl())) {
                                    int maxNum = 3;
                                    // The +1 discounts the placeholder itself: with [+] the limit
                                    // is 3, with [a, +] it is 2, and with [a, b, +] it is 1.
                                    maxNum = maxNum - adapter.getData().size() + 1;
                                    if (maxNum <= 0) {
                                        maxNum = 0;
                                    }
                                    ChoosePicUtils.getInstance().choosePic(HelpFeedbackActivity.this, 0, maxNum);
                                }
                            }
                            break;
                    }

                }
            });
        }
    }

    private boolean checkCameraPermission() {
        // When camera permission is missing, it asks for it with request code 1 and returns false,
        // so the tap that ran the check does not open the picker.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // 请求权限
            ActivityCompat.requestPermissions(this, new
                    String[]{Manifest.permission.CAMERA}, 1);
            return false;
        }else {
            return true;
        }
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Only the submit button has a case here; other clicks fall through.
        switch (v.getId()) {
            case R.id.btn_ok:
                doFeedback();
                break;
        }
    }

    //异步处理
    LoadJsonFileHandler handler = new LoadJsonFileHandler(HelpFeedbackActivity.this, new LoadJsonFileHandler.CallBackHandler() {
        @Override
        public void callBack(Message message) {
            // Both fields are checked on every message, so when either is empty each step of the
            // chain stops here with a toast and the next message is never sent.
            String contest = et_contest.getText().toString();
            String address = et_address.getText().toString();
            if (TextUtils.isEmpty(address)) {
                ToastUtils.showMsg(HelpFeedbackActivity.this, "请输入联系方式");
                return;
            }
            if (TextUtils.isEmpty(contest)) {
                ToastUtils.showMsg(HelpFeedbackActivity.this, "请输入您的反馈内容");
                return;
            }
            // 0 shows the progress dialog, 1 arrives after compression and starts the upload, and
            // 2 posts the form, either directly or after the upload.
            switch (message.what) {
                case 0:// 开启提交框
                    HttpUtils.showProgressDialog(HelpFeedbackActivity.this, "提交中");
                    break;
                case 1:// 图片压缩完成，上传图片
                    uploadPics();
                    break;
                case 2://上传反馈
                    doAddAdvertisement(address, contest);
                    break;
            }
        }
    });

    /**
     * 提交反馈
     */
    private void doFeedback() {
        // The dialog is requested first, before any picture work starts.
        handler.sendEmptyMessage(0);//提交中
        // Cleared so that URLs from an earlier submit are not sent again.
        targetPicUrls = null;
        // No adapter, an empty list, or a list holding only placeholders all skip compression and
        // upload and go straight to message 2.
        if (adapter == null) {
            handler.sendEmptyMessage(2);
            return;
        }
        List<ChooseImageBean> list = adapter.getData();
        if (list == null || list.size() <= 0) {
            handler.sendEmptyMessage(2);
            return;
        }
        //去掉无效的数据
        targetPicData = removeEmptyItem(list);
        if (targetPicData.size() <= 0) {
            handler.sendEmptyMessage(2);
            return;
        }
        // Real pictures go through compressPics, which leads to message 1 and then message 2.
        compressPics();
    }

    /**
     * Chosen pictures that have a URL, copied from the adapter list by removeEmptyItem and read by
     * the worker thread.
     */
    List<ChooseImageBean> targetPicData;//待压缩的图片
    /**
     * Compressed files, one per targetPicData item in the same order; the worker thread writes
     * them and uploadPics reads them.
     */
    File[] targetFiles;

    /**
     * 压缩图片
     */
    private void compressPics() {
        // Compression runs on a new thread, which reports back only by sending messages 0 and 1
        // through handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
                targetFiles = new File[targetPicData.size()];
                for (int i = 0; i < targetPicData.size(); i++) {
                    // Each URL is compressed by BitmapUtils, and the path it returns is wrapped in
                    // a File.
                    String s = BitmapUtils.compressImage(targetPicData.get(i).getUrl());
                    File f = new File(s);
                    targetFiles[i] = f;
                }
                //开始上传
                handler.sendEmptyMessage(1);
            }
        }).start();
    }


    /**
     * Picture URLs returned by the upload, split on ';'; stays null when no upload happened or the
     * response had no url.
     */
    String[] targetPicUrls;//返回之后的值

    private void uploadPics() {
        // Without files it returns without sending message 2, so no feedback request follows.
        if (targetFiles == null || targetFiles.length == 0) {
            return;
        }
        try {
            OkHttpClientManager.postAsyn(HTTPInterface.FEDDBACK_PICS, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    // After a failed upload the dialog closes and the feedback itself is not sent.
                    ToastUtils.showMsg(activity, "请检查网络是否正常");
                    HttpUtils.exitProgressDialog(activity);//关闭提示框
                }

                @Override
                public void onResponse(String response) {
                    Logger.e("上传图片--》" + response);
                    String picString;
                    try {
                        JSONObject json = new JSONObject(response);
                        // optString gives an empty string when url is missing, and then
                        // targetPicUrls stays null and the feedback goes out without images; a url
                        // of "a.jpg;b.jpg" becomes two entries.
                        picString = json.optString("url");
                        if (!TextUtils.isEmpty(picString)) {
                            targetPicUrls = picString.split(";");
                        }
                        //发起网络请求
                        handler.sendEmptyMessage(2);
                    } catch (JSONException e) {
                        // A response that is not JSON closes the dialog and shows a failure toast
                        // without sending message 2.
                        e.printStackTrace();
                        HttpUtils.exitProgressDialog(activity);//关闭提示框
                        ToastUtils.showMsg(HelpFeedbackActivity.this, "提交失败");
                    }
                }
            }, targetFiles, "fileupload");
        } catch (Exception e) {
            // Exceptions thrown while starting the request are only printed.
            e.printStackTrace();
        }
    }

    /**
     * Posts the form as JSON: the contact value goes under qq, the description under desciption,
     * the app version name under phone and the fixed text Android under email.
     */
    private void doAddAdvertisement(String phone, String description) {
        Map<String, String> map = new HashMap<>();
        map.put("email", "Android");
        map.put("phone", IqhUtils.getAppVersionName());
        map.put("desciption", description);
        map.put("qq", phone);
        if (targetPicUrls != null) {
            // Arrays.toString gives bracketed, comma-separated text, e.g. [a.jpg, b.jpg].
            map.put("imgs", Arrays.toString(targetPicUrls));
        }
        // systemInfo carries the JSON string built by getSysInfo.
        map.put("systemInfo", getSysInfo());
        OkHttpClientManager.postAsynJson(HTTPInterface.Advertisement, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(activity, "请检查网络是否正常");
                HttpUtils.exitProgressDialog(activity);//关闭提示框
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String response) {
                // The dialog closes before parsing, so it closes on every response, including ones
                // that cannot be parsed.
                HttpUtils.exitProgressDialog(activity);//关闭提示框
                try {
                    JSONObject json = new JSONObject(response);
                    String status = json.getString("status");
                    // Status 0 means success and closes the screen, 888 asks the user to log in,
                    // and any other status shows the server msg, or a generic failure text when
                    // msg is empty.
                    if ("0".equals(status)) {
                        ToastUtils.showMsg(HelpFeedbackActivity.this, "提交成功，感谢您的反馈!");
                        //关闭页面
                        finish();
                    } else if ("888".equals(status)) {
                        //登录过期，需重新登录
                        ToastUtils.showMsg(HelpFeedbackActivity.this,"请登录！");
                    } else {
                        String msg = json.optString("msg");
                        ToastUtils.showMsg(HelpFeedbackActivity.this, TextUtils.isEmpty(msg) ? "提交失败" : msg);
                    }
                } catch (JSONException e) {
                    // Unparsable responses are only printed; the dialog is already closed by this
                    // point.
                    e.printStackTrace();
                }
            }
        }, map);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for request code 0 are handled here.
        if (resultCode == RESULT_OK && requestCode == 0) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                //去除加号
                chooseImageList.remove(chooseImageList.size() - 1);
                for (LocalMedia l : selectList) {
                    ChooseImageBean bean = new ChooseImageBean("", l.getPath());
                    chooseImageList.add(bean);
                }
            }
            //继续添加加号
            initChooseRecycle(chooseImageList);
            if (adapter != null) {
                adapter.setData(chooseImageList);
            }
        }
    }

    /**
     * 去除无效的图片
     */
    private List<ChooseImageBean> removeEmptyItem(List<ChooseImageBean> inputList) {
        // Works on a copy while iterating the input, so removals do not disturb the loop, and the
        // input list is left unchanged.
        List<ChooseImageBean> targetList = new ArrayList<>();
        targetList.addAll(inputList);
        for (ChooseImageBean c : inputList) {
            if (TextUtils.isEmpty(c.getUrl())) {
                targetList.remove(c);
            }
        }
        return targetList;
    }

    /**
     * 没有满3张时，添加加号
     */
    private void initChooseRecycle(List<ChooseImageBean> list) {
        // The list must not be empty, because its last item is read; the placeholder is added only
        // below 3 items and only after a real picture, so it is never doubled.
        if (list.size() < 3 && !TextUtils.isEmpty(list.get((list.size() - 1)).getUrl())) {
            list.add(addEmptyItem());
        }
    }

    /**
     * 空的加号占位项
     */
    private ChooseImageBean addEmptyItem() {
        // Both values are empty; an empty getUrl marks the placeholder throughout this class.
        return new ChooseImageBean("", "");
    }

    private void initData() {
        // The list starts with only the placeholder, so the grid first shows just the plus item.
        chooseImageList.add(addEmptyItem());

        adapter = new ChoosePicturesRcAdapter(this);
        //设置 Grid 布局
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);

        //设置间距
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(0, 30);
        // The grid has four columns, spaced by SpaceItemDecoration(0, 30).
        recyclerImages.setLayoutManager(gridLayoutManager);
        recyclerImages.addItemDecoration(itemDecoration);
        recyclerImages.setAdapter(adapter);
        adapter.setData(chooseImageList);
    }

    @Override
    protected void onDestroy() {
        // Pending handler messages are removed next, so no queued submit step runs after the
        // screen is destroyed.
        super.onDestroy();
        //移除队列
        handler.removeAllMessage();
        // Drops the shared dialog reference held in the static HttpUtils.loadingDialog field.
        HttpUtils.loadingDialog = null;
    }

    /**
     * 获取设备信息
     */
    public String getSysInfo() {
        // Collects device and network details into a map and returns it as a JSON string, which
        // doAddAdvertisement sends as systemInfo.
        Map<String, String> map = new HashMap<>();
        map.put("maker", Build.BRAND);
        map.put("phonemodel", Build.MODEL);
        map.put("sysversion", Build.VERSION.RELEASE);
        map.put("AppVersion", NetWorkUtils.getAppVersionName(this));
        map.put("Operator", NetWorkUtils.getSIMOperator(this));
        map.put("Network", NetWorkUtils.getNetWorkType(this));
        map.put("ip", NetWorkUtils.getIPAddress(this));
        map.put("gateway", NetWorkUtils.getGateWay(this));
        map.put("dnsIp", NetWorkUtils.getDNSIp(this));
        map.put("BSSID", NetWorkUtils.getBSSID(this));
        map.put("Agent", NetWorkUtils.getUserAgent());
        return GsonUtils.toJsonFromMap(map);

    }
}
