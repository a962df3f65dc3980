/*
 * Shows the signed-in user's profile, fetched from the server, and lets the user pick, crop and
 * upload a new head picture, while the other rows open separate screens. The profile request runs
 * from onCreate and again on every onResume, and its callback fills the bound views from the JSON
 * reply. Changing the picture is a chain: a popup picks camera or gallery, a permission request
 * may come first, each step returns through onActivityResult by request code, and the cropped file
 * is uploaded. Its returned URL is saved to the server, stored in UserManager and announced on
 * EventBus. The fields tempFile and fileName carry the chosen file between steps.
 */
package com.talrivel.qh.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.talrivel.qh.R;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.bean.UpdateHeadPicEB;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.utils.HttpUtils;
import com.talrivel.qh.utils.UserManager;
import com.obdevik.mine.personal.CropPhotoActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Each view field below is filled by ButterKnife.bind in onCreate and is null before that
     * call.
     */
    @Bind(R.id.image_head)                  //头像
    CircleImageView imageHead;
    @Bind(R.id.userinfo_phone)              //手机号
            TextView userinfoPhone;
    @Bind(R.id.userinfo_name)               //用户名
            RelativeLayout userinfoName;
    @Bind(R.id.user_balance)                //钱包金额
            TextView userBalance;
    @Bind(R.id.realName)                    //姓名
            TextView realName;
    @Bind(R.id.userinfo_updatepwd)         //修改密码
            RelativeLayout updatepwd;
    @Bind(R.id.user_recharge)               //账户余额充值
            RelativeLayout userRecharge;
    @Bind(R.id.rl_studycard)               //学习卡充值
            RelativeLayout rlStudyCard;
    @Bind(R.id.third_bind)                  //第三方绑定
            RelativeLayout third_bind;

    private CircleImageView headImage1;
    private ImageView headImage2;
    /**
     * The camera target file is set by gotoCamera and read when REQUEST_CAPTURE returns, so a
     * capture result depends on gotoCamera having run in this same instance.
     */
    private File tempFile;
    /**
     * The cropped image file is set when the crop returns and then sent by upLoadHeadPic. It is
     * null before the first crop.
     */
    private File fileName;
    /**
     * These request codes tell onActivityResult and onRequestPermissionsResult which step
     * answered, so each must stay distinct.
     */
    private final static int REQUEST_CAPTURE = 100;
    private final static int REQUEST_PICK = 101;
    private final static int REQUEST_CROP_PHOTO = 102;
    private final static int READ_EXTERNAL_STORAGE_REQUEST_CODE = 103;
    private final static int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 104;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_user_info);
        // Binding must follow setContentView, because the views are looked up in the layout just
        // set. It must also come before initView, which attaches listeners to them.
        ButterKnife.bind(this);
        setTitleText("用户信息");
        setTitleBack();

        initView();

    }

    @Override
    public void onResume() {
        // Fetching here refreshes the shown data whenever the screen comes back to the front, for
        // example after the username or recharge screens close. On first start this runs in
        // addition to the request already sent from initView.
        super.onResume();
        requestUserInfo();
    }

    private void initView() {

        requestUserInfo();
        initClick();
    }

    /**
     * All six clickable rows share this activity as their listener, and onClick tells them apart
     * by view id.
     */
    private void initClick() {
        imageHead.setOnClickListener(this);
        userinfoName.setOnClickListener(this);
        updatepwd.setOnClickListener(this);
        userRecharge.setOnClickListener(this);
        rlStudyCard.setOnClickListener(this);
        third_bind.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        // Ids not listed fall through the switch and do nothing.
        switch (v.getId()) {

            case R.id.image_head:
                openHeadView();
                break;
            //用户名编辑
            case R.id.userinfo_name:
                upateUserName();
                break;
            //修改密码
            case R.id.userinfo_updatepwd:
                Intent intent = new Intent();
                intent.setClass(UserInfoActivity.this, ModifyPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.third_bind:  //第三方绑定
                startActivity(new Intent(activity, ThirdPartyBindActivity.class));
                break;
            //账户充值
            case R.id.user_recharge:
                Intent rechargeIntent = new Intent();
                rechargeIntent.setClass(UserInfoActivity.this, AccountRechargeActivity.class);
                startActivity(rechargeIntent);
                break;
            //学习卡充值
            case R.id.rl_studycard:
                Intent studyCardIntent = new Intent();
                studyCardIntent.setClass(UserInfoActivity.this, StudyCardRechargeActivity.class);
                startActivity(studyCardIntent);
                break;
        }
    }

    /**
     * 用户名编辑跳转
     */
    private void upateUserName() {
        Intent intent = new Intent();
        intent.setClass(UserInfoActivity.this, UpdateUserNameActivity.class);
        startActivity(intent);

    }

    /**
     * 个人信息数据方法
     */
    private void requestUserInfo() {
        // The callback runs later and writes to the views. A failed request only shows a toast and
        // leaves the old values on screen.
        OkHttpClientManager.getAsyn(HTTPInterface.USER_INFO, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(UserInfoActivity.this, "请求超时！请检查网络是否正常");
                Log.e("=============>>>>>", "onError");

            }

            @Override
            public void onResponse(String result) {

                Log.e("【个人信息】：-->", result);

                // getString throws JSONException when a key is missing. A reply lacking any key
                // read below therefore leaves every view unchanged and only prints the trace.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    String msg = jsonObject.getString("msg");

                    JSONObject joDate;
                    Log.e("--->个人信息", "status" + status);
                    // Status "0" marks success, and any other status shows the server's msg text
                    // in a toast.
                    if ("0".equals(status)) {
                        joDate = jsonObject.getJSONObject("data");

                        String userId = joDate.getString("userId");
                        String username = joDate.getString("username");
                        String realname = joDate.getString("realName");
                        String phone = joDate.getString("phone");
                        String headImg = joDate.getString("headImg");
                        String money = joDate.getString("money");

                        Log.e("--个人信息--> userId", userId + "");
                        Log.e("--个人信息--> username", username + "");
                        Log.e("--个人信息--> realName", realName + "");
                        Log.e("--个人信息--> phone", phone + "");
                        Log.e("--个人信息--> headImg", headImg + "");
                        Log.e("--个人信息--> money", money + "");

                        // An empty money string leaves the balance text as it was. The three zero
                        // spellings skip parsing and show 0.00 directly. Other values are parsed
                        // and formatted to two places, so "12.5" becomes 12.50 and "3.456" becomes
                        // 3.46. Text that fails to parse leaves the balance text unchanged.
                        if (!TextUtils.isEmpty(money)) {
                            //Double类型 余额运算
                            if (!money.equals("0") && !money.equals("0.0") && !money.equals("0.00")) {
                                try {
                                    Double dlMoney = Double.parseDouble(money);
                                    DecimalFormat dfPrice = new DecimalFormat("0.00");
                                    money = dfPrice.format(dlMoney);
                                    userBalance.setText("余额：" + "¥" + money);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                userBalance.setText("余额：" + "¥" + "0.00");
                            }
                        }
                        // org.json returns the text "null" for a JSON null, so it is turned into
                        // an empty string here and the default picture is loaded instead.
                        if ("null".equals(headImg)) {
                            headImg = "";
                        }
                        //设置默认头像
                        if (!TextUtils.isEmpty(headImg)) {
                            Picasso.with(UserInfoActivity.this).load(headImg).into(imageHead);// load获取加载

                        } else {
                            Picasso.with(UserInfoActivity.this).load(R.mipmap.default_headicon).into(imageHead);
                        }
                        //昵称进行赋值（姓名显示）
                        if (!TextUtils.isEmpty(realname)) {
                            realName.setText(realname);
                        } else {
                            realName.setText("");
                        }
                        //显示用户名
                        if (!TextUtils.isEmpty(username)) {
                            // The username goes into the view bound as userinfoPhone, and empty
                            // text clears it.
                            userinfoPhone.setText(username);
                        } else {
                            userinfoPhone.setText("");
                        }
                    } else {
                        ToastUtils.showMsg(UserInfoActivity.this, msg);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 打开修改頭像窗口
     */
    private void openHeadView() {
        // The layout is inflated without a parent, so the popup's own width and height set below
        // decide its size.
        View view = LayoutInflater.from(this).inflate(R.layout.pop_upload_head, null);
        TextView btnCarema = (TextView) view.findViewById(R.id.btn_camera);
        TextView btnPhoto = (TextView) view.findViewById(R.id.btn_photo);
        TextView btnCancel = (TextView) view.findViewById(R.id.btn_cancel);
        final PopupWindow popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // A background drawable is set so that touches outside the popup can dismiss it.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        //设置点击其它区域关闭
        popupWindow.setOutsideTouchable(true);
        View parent = getWindow().getDecorView();
        // The popup is shown at the bottom of the window, lifted 20 pixels from the edge.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 20);
        //设置背景半透明
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        // The whole window is dimmed to half opacity while the popup is open. The dismiss listener
        // below sets alpha back to 1, so every way of closing the popup restores the window.
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        //设置关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });

        btnCarema.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拍照
                if (ContextCompat.checkSelfPermission(UserInfoActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Writing the photo needs external storage write access. If it is missing, the
                    // request is made and onRequestPermissionsResult opens the camera once access
                    // is granted.
                    ActivityCompat.requestPermissions(UserInfoActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
                } else {
                    gotoCamera();
                }
                // The popup closes in either branch, so a later grant starts the camera with no
                // popup shown.
                popupWindow.dismiss();

            }
        });

        btnPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 从相册中去获取
                if (ContextCompat.checkSelfPermission(UserInfoActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // The gallery follows the same pattern, with read access and its own request
                    // code.
                    ActivityCompat.requestPermissions(UserInfoActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            READ_EXTERNAL_STORAGE_REQUEST_CODE);
                } else {
                    gotoPhoto();
                }
                popupWindow.dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    private void gotoPhoto() {
        Log.d("evan", "*****************打开图库********************");
        // 激活系统图库，选择一张图片
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Wrapping the intent in a chooser lets the user pick which gallery app answers. The
        // picked image's URI comes back under REQUEST_PICK.
        intent = Intent.createChooser(intent, "请选择图片");
        startActivityForResult(intent, REQUEST_PICK);

    }

    private void gotoCamera() {
        // The photo file sits in an image folder on external storage, created if absent. It is
        // named by the current time in milliseconds, so each capture gets a new file.
        Log.d("evan", "*****************打开相机********************");
        //用于保存调用相机拍照后所生成的文件
        tempFile = new File(checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        // 跳转到调用系统相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // From API 24 a file URI handed to another app raises FileUriExposedException, so a
        // content URI from FileProvider is used instead. Its authority must match the provider the
        // app declares, and the grant flag lets the camera app write to it.
        if (Build.VERSION.SDK_INT >= 24) {   //如果在Android7.0以上,使用FileProvider获取Uri
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(UserInfoActivity.this, "com.talrivel.qh.fileProvider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {    //否则使用Uri.fromFile(file)方法获取Uri
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        // The camera writes to the file given as EXTRA_OUTPUT, which is why onActivityResult reads
        // tempFile rather than the result intent.
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    /**
     * 检测存储路径是否存在,不存在重新创建
     *
     * @param dirPath
     * @return
     */
    private static String checkDirPath(String dirPath) {
        // An empty path yields an empty string without touching the file system. Otherwise the
        // same path is returned after any missing folders on it are made.
        if (TextUtils.isEmpty(dirPath)) {
            return "";
        }

        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dirPath;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, because each request asks for one permission. A denial
        // does nothing, so the user must tap the popup again.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
                gotoCamera();
            } else if (requestCode == READ_EXTERNAL_STORAGE_REQUEST_CODE) {
                gotoPhoto();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The chain is camera or gallery, then CropPhotoActivity, then upload. A cancelled step
        // (resultCode not RESULT_OK) ends the chain without changes.
        switch (requestCode) {
            case REQUEST_CAPTURE: //调用系统相机返回
                if (resultCode == RESULT_OK) {
                    Log.d("evan", "**********camera uri*******" + Uri.fromFile(tempFile).toString());
                    Log.d("evan", "**********camera path*******" + getRealFilePathFromUri(this, Uri.fromFile(tempFile)));
                    // A plain file URI works here because the URI only goes to CropPhotoActivity
                    // inside this app.
                    gotoClipActivity(Uri.fromFile(tempFile));
                }
                break;
            case REQUEST_PICK:  //直接从相册获取
                if (resultCode == RESULT_OK) {
                    // The gallery returns the picked image's URI as the result data, and
                    // gotoClipActivity ignores a null one.
                    Uri uri = data.getData();
                    Log.d("evan", "**********pick path*******" + getRealFilePathFromUri(this, uri));
                    gotoClipActivity(uri);
                }
                break;
            case REQUEST_CROP_PHOTO:  //裁剪完成回调
                if (resultCode == RESULT_OK) {
                    // The crop screen returns its output as a URI. That URI is turned into a file
                    // path so the upload can send it as a File.
                    Uri uri = data.getData();
                    if (uri != null) {
                        String cropImagePath = getRealFilePathFromUri(getApplicationContext(), uri);
                        fileName = new File(cropImagePath);
                        Log.e("fileName", fileName + "");
                        upLoadHeadPic();    //上传图片方法
                    }
                }
                break;
        }
    }

    /**
     * Sends the image to CropPhotoActivity as intent data and waits for the cropped result under
     * REQUEST_CROP_PHOTO. A null URI ends the chain here.
     */
    public void gotoClipActivity(Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, CropPhotoActivity.class);
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_CROP_PHOTO);//需要裁剪结果
    }


    /**
     * Returns a file system path for a URI. File URIs and URIs with no scheme give their path, and
     * content URIs are looked up through the media DATA column. Any other scheme, a missing row or
     * a missing column gives null; for example a file URI for /x/a.jpg gives /x/a.jpg.
     */
    public static String getRealFilePathFromUri(Context context, Uri uri) {
        if (null == uri) {
            return null;
        }
        String scheme = uri.getScheme();
        String data = null;
        if (scheme == null) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Only the first row is read, and the cursor is closed whether or not a row was found.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    /**
     * 上传头像的方法
     */
    private void upLoadHeadPic() {
        // The progress dialog opens before the request and closes in both callbacks. The
        // catch covers postAsyn failing before the request is sent, and in that case
        // the dialog stays open.
        try {
            HttpUtils.showProgressDialog(UserInfoActivity.this, "上传中...");
            // The file goes up in one multipart request under the form name fileupload. The
            // reply's url value is then handed to updateImageLoad to save it on the profile. An
            // error only closes the dialog and shows no message.
            OkHttpClientManager.postAsyn(HTTPInterface.UPLOAD_HEADPIC, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    HttpUtils.exitProgressDialog(UserInfoActivity.this);
                    Log.e("=============>>>>>", "onError");
                }

                @Override
                public void onResponse(String result) {
                    HttpUtils.exitProgressDialog(UserInfoActivity.this);

                    Log.e(">>>> 上传图片: <<<<", result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // A reply without url throws here, so the profile is not updated.
                        String imgUrl = jsonObject.getString("url");
                        updateImageLoad(imgUrl);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new File[]{fileName}, "fileupload");

            Log.e("请求接口中fileName", fileName + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新获取头像
     *
     * @param imgUrl
     */
    private void updateImageLoad(final String imgUrl) {
        // The new picture URL is sent to the server as the headImg key of a JSON body.
        Map<String, String> param = new HashMap<>();
        param.put("headImg", imgUrl);

        Log.e("获取头像的url-->headImg", imgUrl);

        HttpUtils.showProgressDialog(this, "获取中...");

        OkHttpClientManager.postAsynJson(HTTPInterface.UPDATE_HEADPIC, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(UserInfoActivity.this, "登陆超时！请检查网络是否正常");
                HttpUtils.exitProgressDialog(UserInfoActivity.this);
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String result) {
                HttpUtils.exitProgressDialog(UserInfoActivity.this);
                Log.e("== 个人信息 - 获取头像 >>", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");

                    // On success the URL is stored in UserManager before the event is posted. The
                    // activity then closes, so this screen does not reload the picture itself.
                    if ("0".equals(status)) {
                        ToastUtils.showMsg(UserInfoActivity.this, "成功");

                        UserManager mUser = UserManager.getInstents();
                        mUser.setHeadImg(imgUrl);

                        //通知头像已更新
                        UpdateHeadPicEB exEB = new UpdateHeadPicEB();
                        EventBus.getDefault().post(exEB);

                        UserInfoActivity.this.finish();
                    } else {
                        // Any other status shows the server's msg, and a reply missing msg falls
                        // through to the catch.
                        ToastUtils.showMsg(UserInfoActivity.this, jsonObject.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, param);
    }
}
