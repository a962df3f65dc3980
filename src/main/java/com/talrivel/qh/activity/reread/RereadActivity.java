/*
 * Collects a reread application made of personal details, exam scores, three pictures and a
 * recorded score-query video, and posts it as JSON. The form can be prefilled from a ReReadReqInfo
 * passed under the "reReadInfo" extra; otherwise a new, empty request object is filled in. Picked
 * images wait in localMedias (slots 0 to 2) until submit, while the video URL comes back from the
 * recorder and is stored straight on the request. Submitting runs a chain: reReadSubmit validates
 * and copies the fields, the handler uploads pending images and shows a confirmation, and
 * applyReread posts the request. afterTextChanged enables the submit button and runs again after
 * text edits and after each returned file.
 */
package com.talrivel.qh.activity.reread;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.obdevik.common.utils.ChoosePicUtils;
import com.obdevik.common.utils.RegexUtil;
import com.obdevik.common.utils.glide.ImageLoadUtil;
import com.obdevik.video.record.VideoRecordManager;
import com.obdevik.video.record.utils.RecordVideoThumbnailUtil;
import com.ixnotix.commonui.dialog.TipDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.squareup.okhttp.Request;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionYes;
import com.talrivel.qh.R;
import com.talrivel.qh.activity.h5.WebActivity;
import com.talrivel.qh.api.aqh.ImageUploadApi;
import com.talrivel.qh.api.aqh.ResponseCallBack;
import com.talrivel.qh.base.BaseActivity;
import com.obdevik.network.bean.HttpResponse;
import com.obdevik.common.bean.mine.ReReadBean;
import com.talrivel.qh.bean.ReReadReqInfo;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.DialogUtils;
import com.talrivel.qh.utils.GsonUtils;
import com.talrivel.qh.utils.IqhUtils;
import com.talrivel.qh.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the TextWatcher for the required text fields, so any edit recomputes whether submit
 * may be enabled. The view fields below have package access because the generated binder assigns
 * them directly.
 */
public class RereadActivity extends BaseActivity implements TextWatcher {

    /**
     * Assigned by ButterKnife.bind in onCreate and null before that call.
     */
    EditText tvName;
    EditText tvPhone;
    EditText tvQQ;
    EditText tvSchool;
    EditText tvSubjectFirst;
    EditText tvProfession;
    EditText tvMathScore;
    EditText tvEnglishScore;
    EditText tvPoliticsScore;
    EditText tvMajorScore;
    ImageView icAdmissionTicket;
    ImageView icScoreLine;
    ImageView icScoreQuery;
    ImageView icScoreVideo;
    ImageView ivDeleteAdmission;
    ImageView ivDeleteScoreLine;
    ImageView ivDeleteScoreQuery;
    ImageView ivDeleteScoreVideo;
    TextView tvNameTitle;
    TextView tvPhoneTitle;
    TextView tvSchoolTitle;
    TextView tvSubjetTitle;
    TextView tvSubjetTitle1;
    TextView tvAdmissionTicket;
    Button btnCommit;
    /**
     * Request codes for the recorder result and for the permission request; they differ from the
     * picture codes 1 to 3, so onActivityResult can tell the cases apart.
     */
    private static final int REQUEST_VIDEO = 17;
    private static final int PERMISSION_RECORD = 18;
    /**
     * mDialog holds the confirmation shown before sending, and tipDialog holds the notice shown
     * after a successful send.
     */
    private TipDialog mDialog;
    private TipDialog tipDialog;
    /**
     * Codes passed to the picture chooser; onActivityResult maps codes 1, 2 and 3 to localMedias
     * slots 0, 1 and 2.
     */
    private static final int IMG_ADMISSION_TICKET = 1;
    private static final int IMG_SCORE_LINE = 2;
    private static final int IMG_SCORE_QUERY = 3;
    /**
     * Pictures picked on this device but not yet uploaded, keyed by slot 0 (admission ticket), 1
     * (score line) and 2 (score query). A slot set to null means its picture was removed; 3 is
     * only the initial capacity.
     */
    private SparseArray<LocalMedia> localMedias = new SparseArray<>(3);

    /**
     * Binding must come before restoreInfo2Form and addWatcher, because both of them touch the
     * bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reread);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        Serializable s = intent.getSerializableExtra("reReadInfo");
        // With a prefilled request the button starts enabled without checking the fields;
        // afterTextChanged recomputes it on the next change.
        if (s != null) {
            reReadReqInfo = (ReReadReqInfo) s;
            restoreInfo2Form();
            setSubmitEnable(true);
        } else {
            setSubmitEnable(false);
        }
        // Watchers are added after the restore, so the setText calls made there do not trigger
        // afterTextChanged.
        addWatcher();
        // Set up once here, before the video icon can start a recording.
        VideoRecordManager.init(HTTPInterface.FEDDBACK_PICS);
        tvName.setFocusable(true);
        tvName.setFocusableInTouchMode(true);
        tvName.requestFocus();
    }

    /**
     * Only the five text fields that afterTextChanged checks are watched; the QQ and score fields
     * do not affect the button.
     */
    private void addWatcher() {
        tvName.addTextChangedListener(this);
        tvPhone.addTextChangedListener(this);
        tvSchool.addTextChangedListener(this);
        tvSubjectFirst.addTextChangedListener(this);
        tvProfession.addTextChangedListener(this);
    }

    /**
     * Single handler for every click bound by the view binder. For each picture the order is: show
     * the local pick if there is one, else preview the uploaded URL, else open the chooser. A tap
     * therefore never replaces an existing picture; the delete icon has to be used first.
     */
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.btn_commit:
                reReadSubmit();
                break;
            case R.id.ic_admission_ticket:
                // Slot 0 can hold a null after a delete, which sends control on to the URL check
                // and then to the chooser.
                if (localMedias.get(0) != null) {
                    List<LocalMedia> admission = new ArrayList<>();
                    admission.add(localMedias.get(0));
                    PictureSelector.create(this)
                            .externalPicturePreview(0, admission);
                    return;
                }
                // reReadReqInfo is initialised at its declaration and replaced only by a non-null
                // extra, so these getter calls do not hit a null request.
                if (!TextUtils.isEmpty(reReadReqInfo.getAdmissionTicket())) {
                    PictureSelector.create(this)
                            .externalPicturePreview(0, IqhUtils.getLocalMedia2(reReadReqInfo.getAdmissionTicket()));
                } else {
                    ChoosePicUtils.getInstance().choosePic(this, IMG_ADMISSION_TICKET, 1);
                }
                break;
            case R.id.ic_score_line:
                if (localMedias.get(1) != null) {
                    List<LocalMedia> scoreLine = new ArrayList<>();
                    scoreLine.add(localMedias.get(1));
                    PictureSelector.create(this)
                            .externalPicturePreview(0, scoreLine);
                    return;
                }
                if (!TextUtils.isEmpty(reReadReqInfo.getScoreLineUrl())) {
                    PictureSelector.create(this)
                            .externalPicturePreview(0, IqhUtils.getLocalMedia2(reReadReqInfo.getScoreLineUrl()));
                } else {
                    ChoosePicUtils.getInstance().choosePic(this, IMG_SCORE_LINE, 1);
                }
                break;
            case R.id.ic_score_qurey:
                if (localMedias.get(2) != null) {
                    ArrayList<LocalMedia> gradle = new ArrayList<>();
                    gradle.add(localMedias.get(2));
                    PictureSelector.create(this)
                            .externalPicturePreview(0, gradle);
                    return;
                }
                if (!TextUtils.isEmpty(reReadReqInfo.getGradeUrl())) {
                    PictureSelector.create(this)
                            .externalPicturePreview(0, IqhUtils.getLocalMedia2(reReadReqInfo.getGradeUrl()));
                } else {
                    ChoosePicUtils.getInstance().choosePic(this, IMG_SCORE_QUERY, 1);
                }
                break;
            case R.id.ic_score_video:
                // The same four permissions are needed both to view an existing video and to
                // record a new one. Without them the request is sent under PERMISSION_RECORD, and
                // the recorder is opened from the @PermissionYes handler once all four are granted.
                if (AndPermission.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO)) {
                    // An existing video opens in the system viewer, with its MIME type taken from
                    // the URL's extension; for example, a URL ending in .mp4 gives video/mp4. With
                    // no known extension the type is null and the intent carries only the URI.
                    if (!TextUtils.isEmpty(reReadReqInfo.getGradeVideoUrl())) {
                        String url = reReadReqInfo.getGradeVideoUrl();
                        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
                        MimeTypeMap mime = MimeTypeMap.getSingleton();
                        String type = mime.getMimeTypeFromExtension(extension);
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.parse(url), type);
                        startActivity(intent);
                    } else {
                        // No video yet, so recording starts; its result arrives in
                        // onActivityResult under REQUEST_VIDEO.
                        VideoRecordManager.startForResult(this, REQUEST_VIDEO);
                    }
                } else {
                    AndPermission.with(this)
                            .requestCode(PERMISSION_RECORD)
                            .permission(
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.RECORD_AUDIO
                            )
                            .callback(this)
                            .send();
                }
                break;
            // Clearing a slot nulls both the local pick and the stored URL, so neither the preview
            // branch nor the submit checks still see a picture. The button is disabled directly,
            // since one required item is now missing.
            case R.id.iv_delete_admission:
                ivDeleteAdmission.setVisibility(View.GONE);
                localMedias.put(0, null);
                reReadReqInfo.setAdmissionTicket(null);
                icAdmissionTicket.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                icAdmissionTicket.setImageResource(R.mipmap.ic_camera);
                setSubmitEnable(false);
                break;
            case R.id.iv_delete_score_line:
                ivDeleteScoreLine.setVisibility(View.GONE);
                localMedias.put(1, null);
                reReadReqInfo.setScoreLineUrl(null);
                icScoreLine.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                icScoreLine.setImageResource(R.mipmap.ic_camera);
                setSubmitEnable(false);
                break;
            case R.id.iv_delete_score_query:
                ivDeleteScoreQuery.setVisibility(View.GONE);
                localMedias.put(2, null);
                reReadReqInfo.setGradeUrl(null);
                icScoreQuery.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                icScoreQuery.setImageResource(R.mipmap.ic_camera);
                setSubmitEnable(false);
                break;
            // The video is removed only after confirmation; the dialog is kept in a field so
            // onDestroy can dismiss it if it is still open.
            case R.id.iv_delete_sore_video:
                deletVideoDialog = new AlertDialog.Builder(this)
                        .setCancelable(false)
                        .setMessage("是否确认删除视频？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                // Confirming resets the icon and clears the URL, which makes both
                                // afterTextChanged and reReadSubmit treat the video as missing
                                // until a new one is recorded.
                                ivDeleteScoreVideo.setVisibility(View.GONE);
                                reReadReqInfo.setGradeVideoUrl(null);
                                icScoreVideo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                icScoreVideo.setImageResource(R.mipmap.ic_camera);
                                setSubmitEnable(false);
                                dialog.dismiss();
                            }
                        })
                        .create();
                deletVideoDialog.show();
                VdsAgent.showDialog((Dialog) deletVideoDialog);
                break;
            case R.id.title_left:
                finish();
                break;
            // The rules page is passed as inline HTML; the two variants carry the same text and
            // differ only in their text colours.
            case R.id.tv_title_right:
                if (IqhUtils.isSkinOpen()) {
                    WebActivity.startActivity(this, "申请规则说明", "<font size=\"4\" color=\"#D4D5D6\"><B>申请重读注意事项：</B></font><br><font size=\"2\" color=\"#808285\">重读服务仅限报名课程中包含重读协议的同学，重读标准以协议为准（查看协议流程：远帆课堂app—个人中心—我的协议）</font><br>" +
                            "<font size=\"2\" color=\"#808285\">1.请同学严格按照申请表格填写相应信息并提交重读申请。</font><br>" +
                            "<font size=\"2\" color=\"#808285\">2.请在协议规定时间内提交重读申请，逾期不提交申请视为自动放弃重读服务。</font><br>" +
                            "<font size=\"2\" color=\"#808285\">3.重读申请提交后，审核老师会严格按照协议规定，在15个工作日内完成审核并反馈审核结果。</font>" +
                            "<p><font size=\"2\" color=\"#808285\">备注：</font><br>" +
                            "&nbsp;&nbsp;<font size=\"2\" color=\"#808285\">1，查看重读审核结果：打开远帆课堂app—点击右下角个人—点击重读申请—查看审核结果。</font><br>" +
                            "&nbsp;&nbsp;<font size=\"2\" color=\"#808285\">2，如何查看协议：打开远帆课堂app—点击右下角个人—点击我的协议—点击查看协议内容。</font></p>");
                } else {
                    WebActivity.startActivity(this, "申请规则说明", "<font size=\"4\" color=\"black\"><B>申请重读注意事项：</B></font><br>重读服务仅限报名课程中包含重读协议的同学，重读标准以协议为准（查看协议流程：远帆课堂app—个人中心—我的协议）<br>" +
                            "1.请同学严格按照申请表格填写相应信息并提交重读申请。<br>" +
                            "2.请在协议规定时间内提交重读申请，逾期不提交申请视为自动放弃重读服务。<br>" +
                            "3.重读申请提交后，审核老师会严格按照协议规定，在15个工作日内完成审核并反馈审核结果。" +
                            "<p>备注：<br>" +
                            "&nbsp;&nbsp;1，查看重读审核结果：打开远帆课堂app—点击右下角个人—点击重读申请—查看审核结果。<br>" +
                            "&nbsp;&nbsp;2，如何查看协议：打开远帆课堂app—点击右下角个人—点击我的协议—点击查看协议内容。</p>");
                }
                break;
        }
    }

    /**
     * Validates in a fixed order and stops at the first failure with a toast, so the user sees one
     * message at a time. Values are used as typed, without trimming. When every check passes, they
     * are copied into reReadReqInfo and a handler message continues the flow.
     */
    private void reReadSubmit() {
        String trim_name = tvName.getText().toString();
        String trim_phone = tvPhone.getText().toString();
        String trim_qqNo = tvQQ.getText().toString();
        String trim_school = tvSchool.getText().toString();
        String trim_subject_first = tvSubjectFirst.getText().toString();
        String trim_major = tvProfession.getText().toString();
        String trim_math = tvMathScore.getText().toString();
        String trim_english = tvEnglishScore.getText().toString();
        String trim_zhengzhi = tvPoliticsScore.getText().toString();
        String trim_zhuanye = tvMajorScore.getText().toString();
        if (TextUtils.isEmpty(trim_name)) {
            ToastUtils.showMsg(this, "请填写姓名");
            return;
        }
        // Length counts UTF-16 chars: a 2-character name passes, and a 17-character name fails the
        // next check.
        if (trim_name.length() < 2) {
            ToastUtils.showMsg(this, "姓名不得小于2个字");
            return;
        }
        if (trim_name.length() > 16) {
            ToastUtils.showMsg(this, "姓名不得超过16个字");
            return;
        }
        if (TextUtils.isEmpty(trim_phone)) {
            ToastUtils.showMsg(this, "手机号码不能为空");
            return;
        }
        if (!RegexUtil.isCellphone(trim_phone)) {
            ToastUtils.showMsg(this, "手机号码格式错误");
            return;
        }
        // QQ is optional; only a value longer than 16 characters is rejected.
        if (!TextUtils.isEmpty(trim_qqNo) && trim_qqNo.length() > 16) {
            ToastUtils.showMsg(this, "QQ号码格式错误");
            return;
        }
        if (TextUtils.isEmpty(trim_school)) {
            ToastUtils.showMsg(this, "请填写报考院校");
            return;
        }
        if (TextUtils.isEmpty(trim_subject_first)) {
            ToastUtils.showMsg(this, "请填写报考专业(一级学科1)");
            return;
        }
        if (TextUtils.isEmpty(trim_major)) {
            ToastUtils.showMsg(this, "请填写报考专业");
            return;
        }
        // Passes as soon as any one of the math, English or major scores is non-empty.
        if (TextUtils.isEmpty(trim_math) &&
                TextUtils.isEmpty(trim_english) &&
                TextUtils.isEmpty(trim_zhuanye)
                ) {
            ToastUtils.showMsg(this, "至少填写一科考试成绩");
            return;
        }
        // A picture counts as present if it was uploaded earlier (its URL is on the request) or a
        // local pick waits in its slot.
        if (TextUtils.isEmpty(reReadReqInfo.getAdmissionTicket()) && localMedias.get(0) == null) {
            ToastUtils.showMsg(activity, "请上传准考证照片");
            return;
        }
        if (TextUtils.isEmpty(reReadReqInfo.getScoreLineUrl()) && localMedias.get(1) == null) {
            ToastUtils.showMsg(activity, "请上传分数线截图");
            return;
        }
        if (TextUtils.isEmpty(reReadReqInfo.getGradeUrl()) && localMedias.get(2) == null) {
            ToastUtils.showMsg(activity, "请上传成绩查询截图");
            return;
        }
        // The video has no local slot, because the recorder already returns a URL, so only that
        // URL is checked.
        if (TextUtils.isEmpty(reReadReqInfo.getGradeVideoUrl())) {
            ToastUtils.showMsg(activity, "请将上传成绩查询视频");
            return;
        }
        // The fields are copied before any upload, so a later failure still leaves the typed
        // values on the request for the next try.
        reReadReqInfo.setUserRealName(trim_name);
        reReadReqInfo.setPhone(trim_phone);
        reReadReqInfo.setQqNumber(trim_qqNo);
        reReadReqInfo.setRegisterCollege(trim_school);
        reReadReqInfo.setRegisterSubject(trim_subject_first);
        reReadReqInfo.setRegisterProfession(trim_major);
        reReadReqInfo.setMathScores(trim_math);
        reReadReqInfo.setEnglishScores(trim_english);
        reReadReqInfo.setPoliticalScores(trim_zhengzhi);
        reReadReqInfo.setProfessionScores(trim_zhuanye);
        // Sent through mHandle, so the upload step continues in handleMessage on the main thread.
        mHandle.obtainMessage(MSG_VALIDE_SUCCESS).sendToTarget();
    }

    /**
     * Sends the whole request as JSON, including any image URLs set by upLoadImgs. The wait dialog
     * is closed on both the error and the response path.
     */
    private void applyReread() {
        showWaitDialog();
        OkHttpClientManager.postAsynJson(HTTPInterface.REREAD_APPLY, new OkHttpClientManager.ResultCallback<HttpResponse<ReReadBean>>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                cancelWaitDialog();
            }

            @Override
            public void onResponse(HttpResponse<ReReadBean> response) {
                cancelWaitDialog();
                // A null or unsuccessful response shows only a toast and keeps the form for
                // another try; success shows the notice.
                if (response != null && response.isSuccess()) {
                    showInProgressDialog();
                } else {
                    ToastUtils.showMsg(getApplicationContext(), "提交失败");
                }
            }
        }, GsonUtils.toJson(reReadReqInfo));
    }

    /**
     * Any earlier notice is dismissed before the field is replaced, so only one notice is on
     * screen.
     */
    private void showInProgressDialog() {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        tipDialog = new TipDialog(getContext());
        SpannableString spannableString = new SpannableString("老师们正在紧急审核中，15个工作日即将处理完毕，请及时关注站内信通知。");
        tipDialog.setIsShowTitle(true);
        tipDialog.setTitle("申请处理中");
        // The span covers characters 0 to 35, which is the whole 35-character message; a shorter
        // text would make setSpan throw.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_color_textHint)), 0, 35, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipDialog.setMessage(spannableString, Gravity.START);
        tipDialog.setShowCancel(false);
        tipDialog.setCanceledOnTouchOutside(false);
        tipDialog.setColorOk(R.color.new_primary_color);
        tipDialog.setStrOk("我知道了");
        // Dismissing the notice also finishes the activity, which ends the submit flow.
        tipDialog.setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                tipDialog.dismiss();
                finish();
            }
        });
        tipDialog.show();
        VdsAgent.showDialog((Dialog) tipDialog);
    }

    /**
     * Uploads only the non-null slots, in slot order, and records each one's slot in indexMap so
     * the i-th returned URL maps back to it. For example, with slots 0 and 2 picked, needUpload is
     * [p0, p2] and indexMap is [0, 2], so images[1] becomes the grade URL.
     */
    private void upLoadImgs() {
        try {
            List<LocalMedia> needUpload = new ArrayList<>();
            final List<Integer> indexMap = new ArrayList<>();
            // Slots are read by key 0 to 2; a key never set returns null, just like a key that was
            // cleared.
            for (int i = 0; i < 3; i++) {
                LocalMedia localMedia = localMedias.get(i);
                if (localMedia != null) {
                    needUpload.add(localMedia);
                    indexMap.add(i);
                }
            }
            // The wait dialog shown in handleMessage stays up until one of these callbacks or the
            // catch below closes it.
            ImageUploadApi.uploadImage(needUpload, new ResponseCallBack() {
                @Override
                public void success(int code, Object object) {
                    cancelWaitDialog();
                    // The result is cast to a list of URL strings and read in the same order as
                    // needUpload.
                    List<String> images = (List<String>) object;
                    for (int i = 0; i < images.size(); i++) {
                        Integer index = indexMap.get(i);
                        switch (index) {
                            case 0:
                                reReadReqInfo.setAdmissionTicket(images.get(i));
                                icAdmissionTicket.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                break;
                            case 1:
                                reReadReqInfo.setScoreLineUrl(images.get(i));
                                icScoreLine.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                break;
                            case 2:
                                reReadReqInfo.setGradeUrl(images.get(i));
                                icScoreQuery.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                break;
                        }
                    }
                    mHandle.obtainMessage(MSG_IMG_UPLOAD_SUCCESS).sendToTarget();
                }

                @Override
                public void failed(int code, String errorMsg) {
                    ToastUtils.showMsg(activity, "上传图片失败:" + errorMsg);
                    cancelWaitDialog();
                }
            });
        } catch (IOException e) {
            // An IOException while starting the upload ends the flow with a toast, and no request
            // is sent.
            ToastUtils.showMsg(activity, "上传图片失败");
            e.printStackTrace();
            cancelWaitDialog();
        }
    }

    /**
     * Handler message codes: 0 moves on from validation to upload, and 2 moves on from upload to
     * confirmation.
     */
    private static final int MSG_VALIDE_SUCCESS = 0;
    private static final int MSG_IMG_UPLOAD_SUCCESS = 2;
    /**
     * Subscription of the first-frame task started in restoreInfo2Form; onDestroy disposes it.
     */
    private Disposable videoFirstFrame;
    private AlertDialog deletVideoDialog;

    /**
     * Created with the default constructor during activity construction, so it runs on the main
     * thread and steps through submission one message at a time.
     */
    private Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_VALIDE_SUCCESS:
                    showWaitDialog();
                    // If no slot was ever set, upload is skipped and the confirmation follows at
                    // once; otherwise upLoadImgs uploads only the non-null slots.
                    if (localMedias.size() > 0) {
                        upLoadImgs();
                    } else {
                        mHandle.obtainMessage(MSG_IMG_UPLOAD_SUCCESS).sendToTarget();
                    }
                    break;
                case MSG_IMG_UPLOAD_SUCCESS:
                    cancelWaitDialog();
                    // Only the positive button sends the request; cancelling keeps the form, and
                    // any URLs already set by the upload stay on the request.
                    mDialog = DialogUtils.createTipDialog(RereadActivity.this, "信息提交后不可更改，是否确认提交申请？",
                            "取消", "确认", new DialogUtils.OnTipDialogClickListener() {
                                @Override
                                public void onNegativeClick() {
                                    mDialog.dismiss();

                                }

                                @Override
                                public void onPositiveClick() {
                                    mDialog.dismiss();
                                    applyReread();
                                }
                            });
                    mDialog.show();
                    VdsAgent.showDialog((Dialog) mDialog);
                    break;
            }

        }
    };
    /**
     * Holds the request being built; onCreate replaces it with a passed-in one when the extra is
     * present.
     */
    private ReReadReqInfo reReadReqInfo = new ReReadReqInfo();

    /**
     * Only RESULT_OK results are handled. Any request code other than REQUEST_VIDEO and
     * PERMISSION_RECORD is treated as a picture pick.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_VIDEO) {
                if (data != null) {
                    // The recorder returns both a URL, stored as the request's video, and a local
                    // file path, used here only to build the thumbnail.
                    String videoUrl = data.getStringExtra(VideoRecordManager.videoResultKey);
                    reReadReqInfo.setGradeVideoUrl(videoUrl);
                    String localFilePath = data.getStringExtra(VideoRecordManager.videoLocalFilePath);
                    // afterTextChanged never reads its argument, so null simply recomputes the
                    // button now that a video URL exists.
                    afterTextChanged(null);
                    RecordVideoThumbnailUtil.getInstance().load(localFilePath, new RecordVideoThumbnailUtil.ThumbLoadListener() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            icScoreVideo.setImageBitmap(bitmap);
                            ivDeleteScoreVideo.setVisibility(View.VISIBLE);
                            icScoreVideo.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        }

                        @Override
                        public void onFailure(String e) {

                        }
                    });
                } else {
                    ToastUtils.showMsg(this, "视频录制失败");
                }
            } else {
                // When control returns under PERMISSION_RECORD, recording starts only if all four
                // permissions are now held.
                if (requestCode == PERMISSION_RECORD) {
                    if (AndPermission.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO)) {
                        VideoRecordManager.startForResult(this, REQUEST_VIDEO);
                    }
                } else {
                    // Only the first selected item is used, matching the chooser being asked for a
                    // single picture.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (null != selectList && selectList.size() > 0) {
                        String compressPath = selectList.get(0).getCompressPath();
                        if (TextUtils.isEmpty(compressPath)) {
                            // no compressed file, show the original picture instead
                            compressPath = selectList.get(0).getPath();
                        }
                        switch (requestCode) {
                            case IMG_ADMISSION_TICKET:
                                localMedias.put(0, selectList.get(0));
                                icAdmissionTicket.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                ImageLoadUtil.getInstance().load(icAdmissionTicket, compressPath);
                                ivDeleteAdmission.setVisibility(View.VISIBLE);
                                break;
                            case IMG_SCORE_LINE:
                                localMedias.put(1, selectList.get(0));
                                icScoreLine.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                ImageLoadUtil.getInstance().load(icScoreLine, compressPath);
                                ivDeleteScoreLine.setVisibility(View.VISIBLE);
                                break;
                            case IMG_SCORE_QUERY:
                                localMedias.put(2, selectList.get(0));
                                icScoreQuery.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                ImageLoadUtil.getInstance().load(icScoreQuery, compressPath);
                                ivDeleteScoreQuery.setVisibility(View.VISIBLE);
                                break;
                        }
                        // Runs again after storing the pick, since a newly filled slot may
                        // complete the required set.
                        afterTextChanged(null);
                    }
                }
            }
        }
    }

    /**
     * Called by the permission library when the PERMISSION_RECORD request is granted, through the
     * callback(this) registered in onClick; grantedPermissions is not read.
     */
    @PermissionYes(PERMISSION_RECORD)
    private void recordPermissionYes(List<String> grantedPermissions) {
        VideoRecordManager.startForResult(this, REQUEST_VIDEO);
    }

    /**
     * Copies the non-empty values of the passed request into the form and shows the uploaded
     * pictures from their URLs; empty values leave the layout defaults in place. Local slots stay
     * empty, so these pictures count as present through their URLs alone.
     */
    private void restoreInfo2Form() {
        if (reReadReqInfo != null) {
            if (!TextUtils.isEmpty(reReadReqInfo.getUserRealName())) {
                tvName.setText(reReadReqInfo.getUserRealName());
            }
            if (!TextUtils.isEmpty(reReadReqInfo.getPhone())) {
                tvPhone.setText(reReadReqInfo.getPhone());
            }
            if (!TextUtils.isEmpty(reReadReqInfo.getQqNumber())) {
                tvQQ.setText(reReadReqInfo.getQqNumber());
            }
            if (!TextUtils.isEmpty(reReadReqInfo.getRegisterCollege())) {
                tvSchool.setText(reReadReqInfo.getRegisterCollege());
            }
            if (!TextUtils.isEmpty(reReadReqInfo.getRegisterSubject())) {
                tvSubjectFirst.setText(reReadReqInfo.getRegisterSubject());
            }
            if (!TextUtils.isEmpty(reReadReqInfo.getRegisterProfession())) {
                tvProfession.setText(reReadReqInfo.getRegisterProfession());
            }
            if (!TextUtils.isEmpty(reReadReqInfo.getMathScores())) {
                tvMathScore.setText(reReadReqInfo.getMathScores());
            }
            if (!TextUtils.isEmpty(reReadReqInfo.getEnglishScores())) {
                tvEnglishScore.setText(reReadReqInfo.getEnglishScores());
            }
            if (!TextUtils.isEmpty(reReadReqInfo.getPoliticalScores())) {
                tvPoliticsScore.setText(reReadReqInfo.getPoliticalScores());
            }
            if (!TextUtils.isEmpty(reReadReqInfo.getProfessionScores())) {
                tvMajorScore.setText(reReadReqInfo.getProfessionScores());
            }
            if (!TextUtils.isEmpty(reReadReqInfo.getAdmissionTicket())) {
                icAdmissionTicket.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoadUtil.getInstance().load(icAdmissionTicket, reReadReqInfo.getAdmissionTicket());
                ivDeleteAdmission.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(reReadReqInfo.getScoreLineUrl())) {
                icScoreLine.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoadUtil.getInstance().load(icScoreLine, reReadReqInfo.getScoreLineUrl());
                ivDeleteScoreLine.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(reReadReqInfo.getGradeUrl())) {
                icScoreQuery.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoadUtil.getInstance().load(icScoreQuery, reReadReqInfo.getGradeUrl());
                ivDeleteScoreQuery.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(reReadReqInfo.getGradeVideoUrl())) {
                icScoreVideo.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ivDeleteScoreVideo.setVisibility(View.VISIBLE);
                // Reading a frame from the video URL is slow, so it runs on the io scheduler and
                // the bitmap is delivered on the main thread. release runs in finally even if
                // reading throws, and the error then reaches onError, which only logs it.
                Observable.create(new ObservableOnSubscribe<Bitmap>() {
                    @Override
                    public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                        MediaMetadataRetriever media = new MediaMetadataRetriever();
                        Bitmap bitmap;
                        try {
                            media.setDataSource(reReadReqInfo.getGradeVideoUrl(), new HashMap<String,String>());
                            bitmap = media.getFrameAtTime();
                        } finally {
                            media.release();
                        }
                        e.onNext(bitmap);
                        e.onComplete();
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Bitmap>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                videoFirstFrame = d;
                            }

                            @Override
                            public void onNext(Bitmap bitmap) {
                                icScoreVideo.setImageBitmap(bitmap);
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        }
    }

    /**
     * Dismisses each dialog that is still showing and disposes the thumbnail task. Clearing the
     * handler's queue stops a pending step of the submit chain from opening a dialog after the
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        if (videoFirstFrame != null && !videoFirstFrame.isDisposed()) {
            videoFirstFrame.dispose();
        }
        if (deletVideoDialog != null && deletVideoDialog.isShowing()) {
            deletVideoDialog.dismiss();
        }
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        mDialog = null;
        // Passing null removes every queued message and callback of this handler.
        mHandle.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Of the TextWatcher callbacks, only afterTextChanged does any work.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // submit is enabled only when all required fields, pictures and the video are present
        boolean nameEmpty = TextUtils.isEmpty(tvName.getText().toString());
        boolean phoneEmpty = TextUtils.isEmpty(tvPhone.getText().toString());
        boolean schoolEmpty = TextUtils.isEmpty(tvSchool.getText().toString());
        boolean subjectEmpty = TextUtils.isEmpty(tvSubjectFirst.getText().toString());
        boolean professionEmpty = TextUtils.isEmpty(tvProfession.getText().toString());

        // Same rule as in reReadSubmit: a picture counts if it has an uploaded URL or a pending
        // local pick in its slot.
        boolean admissionEmpty = TextUtils.isEmpty(reReadReqInfo.getAdmissionTicket()) && localMedias.get(0) == null;
        boolean scoreLineEmpty = TextUtils.isEmpty(reReadReqInfo.getScoreLineUrl()) && localMedias.get(1) == null;
        boolean gradeEmpty = TextUtils.isEmpty(reReadReqInfo.getGradeUrl()) && localMedias.get(2) == null;
        boolean videoEmpty = TextUtils.isEmpty(reReadReqInfo.getGradeVideoUrl());
        boolean b = !(nameEmpty || phoneEmpty || schoolEmpty ||
                subjectEmpty || professionEmpty
                || admissionEmpty || scoreLineEmpty
                || gradeEmpty || videoEmpty);
        setSubmitEnable(b);
    }

    /**
     * A disabled button both ignores taps and is drawn at half opacity.
     */
    private void setSubmitEnable(boolean b) {
        btnCommit.setAlpha(b ? 1.0f : 0.5f);
        btnCommit.setEnabled(b);
    }
}
