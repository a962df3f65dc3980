/*
 * Records one video with the CameraRecorder library into an app-specific folder, stopping by
 * itself after 60 seconds. When the recording completes, it shows the first frame with a play
 * button and offers to record again, preview the file in an external player, or upload it. On a
 * successful upload, it returns the URL and the local path to the caller. Click handlers and
 * recorder callbacks share filePath, isCurrentRecording, stopRecordState and the countdown
 * subscription. startRecord must set those before the recorder starts, because onRecordComplete
 * branches on stopRecordState to decide whether to delete the file or show it.
 */
package com.obdevik.video.record;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daasuu.camerarecorder.CameraRecordListener;
import com.daasuu.camerarecorder.CameraRecorder;
import com.daasuu.camerarecorder.CameraRecorderBuilder;
import com.daasuu.camerarecorder.LensFacing;
import com.obdevik.video.record.net.UploadManager;
import com.obdevik.video.record.utils.NavigationBarUtil;
import com.obdevik.video.record.utils.RecordVideoThumbnailUtil;
import com.obdevik.video.record.widget.LoadingDialogView;
import com.obdevik.video.record.widget.ProgressLoadingDialogView;
import com.obdevik.video.record.widget.VideoRecordFrameView;
import com.obdevik.video.record.widget.VideoRecordGLView;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class VideoRecordActivity extends AppCompatActivity {

    private String TAG = VideoRecordActivity.class.getSimpleName();

    private RelativeLayout recordButtonContainer;
    private VideoRecordFrameView videoRecordFrameView;
    private VideoRecordGLView videoRecordGLView;
    private TextView recordVideoDesc;

    private ImageView recordStartButton;//开始录制按钮
    private ImageView recordingButton;//停止录制按钮
    private TextView recordingTimeText;//记录当前录制时间

    //录制完毕显示View
    private ImageView recordBackButton;//返回
    private LinearLayout recordFinishContainer;//录制完成
    private TextView recordAgainButton;//重新录制
    private TextView recordFinishButton;//录制完成
    private ImageView recordPlayIcon;//播放按钮
    private ImageView recordedVideoImage;//录制完成图片

    private CameraRecorder cameraRecorder;
    private AlertDialog exitRecordDialog;
    private String filePath;

    /**
     * Read only when setupCamera builds a recorder, so a new lens choice takes effect only after a
     * rebuild.
     */
    private LensFacing lensFacing = LensFacing.BACK;

    /**
     * Set by the start click and cleared in onRecordComplete and in the error handler; it stops a
     * second start while a take is running and lets a late error be ignored.
     */
    private boolean isCurrentRecording = false;

    /**
     * Width 720 and height 1280 form a portrait frame; the camera size and output video size are
     * passed separately to the builder.
     */
    private int cameraHeight = 1280;
    private int cameraWidth = 720;

    private int videoHeight = 1280;
    private int videoWidth = 720;

    /**
     * The countdown emits totalCountTime + 1 ticks, so 60 gives ticks 0 to 60 and stops the take
     * on the last one.
     */
    private int totalCountTime = 60;//录制视频总时长

    private Long currentCount = 0l;

    private ProgressLoadingDialogView uploadingView;
    private LoadingDialogView loadingDialogView;
    /**
     * Read in onRecordComplete: 1 deletes the finished file, 0 shows the finish view. startRecord
     * resets it so an earlier cancel cannot delete a new take.
     */
    private int stopRecordState = 0;//0==正在录制视频,1==取消录制视频

    private Disposable countDownDisposable;

    /**
     * This public Movies path is only a starting value; onCreate replaces it through initVideoFile
     * before any recording can start.
     */
    private String fileRootPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath();

    /**
     * Points fileRootPath at a "videos" folder inside the app's external files directory and
     * creates it if missing; mkdir creates one level only, which is enough because the parent is
     * checked first.
     */
    private void initVideoFile() {
        File parent = VideoRecordActivity.this.getExternalFilesDir(null);
        if (!parent.exists()) {
            parent.mkdir();
        }
        fileRootPath = parent.getAbsolutePath() + File.separator + "videos";
        File tempPaths = new File(fileRootPath);
        if (!tempPaths.exists()) {
            tempPaths.mkdir();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fullscreen flag is set before super.onCreate. The visibility listener hides the
        // navigation bar again each time the system UI visibility changes, for example when the
        // user swipes the bars in.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                NavigationBarUtil.hideBottomUI(getWindow().getDecorView());
            }
        });
        super.onCreate(savedInstanceState);

        initVideoFile();
        Log.i(TAG,"fileRootPath  ->  "+fileRootPath);

        setContentView(R.layout.activity_video_record);

        videoRecordFrameView = findViewById(R.id.videoRecordFrameView);
        recordVideoDesc = findViewById(R.id.recordVideoDesc);
        recordButtonContainer = findViewById(R.id.recordButtonContainer);

        //录制完毕显示View
        recordFinishContainer = findViewById(R.id.recordFinishContainer);
        recordAgainButton = findViewById(R.id.recordAgainButton);
        recordFinishButton = findViewById(R.id.recordFinishButton);
        recordBackButton = findViewById(R.id.recordBackButton);

        recordStartButton = findViewById(R.id.recordStartButton);
        recordingButton = findViewById(R.id.recordingButton);
        recordingTimeText = findViewById(R.id.recordingTimeText);
        recordPlayIcon = findViewById(R.id.recordPlayIcon);

        recordedVideoImage = findViewById(R.id.recordedVideoImage);

        // The screen opens in the recording state: start button visible, finish controls hidden.
        showRecordVideoView();


        // Each button below uses throttleFirst(1 s), so only the first tap in any one-second
        // window is handled and a quick double tap cannot run a handler twice.
        RxView.clicks(recordBackButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        showExitDialog();
                    }
                });

        //开始录制
        RxView.clicks(recordStartButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The buttons switch at once, while the isCurrentRecording check keeps a
                        // running take from being started again.
                        recordStartButton.setVisibility(View.GONE);

                        recordingButton.setVisibility(View.VISIBLE);
                        if (!isCurrentRecording) {
                            isCurrentRecording = true;
                            startRecord();
                        }
                    }
                });
        //停止录制
        RxView.clicks(recordingButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Stopping only ends the take; the switch to the finish view happens
                        // later, when the recorder reports completion.
                        stopRecord();
                    }
                });

        RxView.clicks(recordAgainButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Record again: restore the recording controls and delete the previous
                        // take. filePath still names the deleted file until startRecord sets a new
                        // one.
                        showRecordVideoView();
                        clearUnableVideo();
                    }
                });


        //上传视频，回调视频地址
        RxView.clicks(recordFinishButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        uploadRecordVideoView();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume builds a fresh GL view and recorder, and any previous recorder is released
        // first so two recorders never coexist.
        if (cameraRecorder != null) {
            cameraRecorder.release();
        }
        setupCamera();
    }

    @Override
    protected void onDestroy() {
        // The loading and upload dialogs are dismissed here so that neither stays attached to a
        // window that is being destroyed.
        cameraRecorder.release();
        hiddenLoadingView();
        hiddenUploadingView();
        super.onDestroy();
    }

    //显示录制视图
    private void showRecordVideoView() {
        videoRecordFrameView.setVisibility(View.VISIBLE);
        recordedVideoImage.setVisibility(View.GONE);
        recordButtonContainer.setVisibility(View.VISIBLE);
        recordVideoDesc.setVisibility(View.VISIBLE);

        recordStartButton.setVisibility(View.VISIBLE);
        recordingButton.setVisibility(View.GONE);
        recordingTimeText.setVisibility(View.GONE);

        recordFinishContainer.setVisibility(View.GONE);
        recordPlayIcon.setVisibility(View.GONE);
    }

    //显示录制完毕视图
    private void showRecordFinishView() {
        recordVideoDesc.setVisibility(View.GONE);
        recordButtonContainer.setVisibility(View.GONE);
        recordFinishContainer.setVisibility(View.VISIBLE);
        // stopRecord also disposes the countdown if it is still running.
        stopRecord();
    }

    //退出录制视频
    private void showExitDialog() {
        // The dialog is built once and reused. It cannot be cancelled, so only its two buttons
        // close it; "continue" just dismisses it and leaves any recording running.
        if (exitRecordDialog == null) {
            exitRecordDialog = new AlertDialog.Builder(VideoRecordActivity.this).setCancelable(false)
                    .setMessage("是否退出录制？")
                    .setNegativeButton("继续录制", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).setPositiveButton("退出录制", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Marking the stop as a cancel makes onRecordComplete delete the
                            // partial file instead of showing it.
                            stopRecordState = 1;
                            stopRecord();

                            finish();
                        }
                    }).create();
        }
        exitRecordDialog.show();
    }

    /**
     * 开始录制 开始倒计时
     */
    private void startCountDown() {
        // interval(0, 1 s) fires its first tick at once. Ticks 0 to 59 show "0s" to "59s", and
        // tick 60 calls stopRecord, so a take lasts about 60 seconds. Ticks are observed on the
        // main thread so the label can be updated.
        countDownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(totalCountTime + 1) // 限制次数
                .subscribeOn(Schedulers.io()) // 在子线程轮询
                .observeOn(AndroidSchedulers.mainThread()) //  通知主线程更新UI
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long count) throws Exception {
                        currentCount = count;
                        if (count == totalCountTime) {
                            stopRecord();
                        } else {
                            recordingTimeText.setVisibility(View.VISIBLE);
                            recordingTimeText.setText(String.valueOf(currentCount) + "s");
                        }

                    }
                });
    }

    /**
     * 清除取消或者失败的视频
     */
    private void clearUnableVideo() {
        // Deletes the file at filePath if there is one. It does nothing before the first take or
        // when the file is already gone, and any exception is only printed.
        try {
            if (filePath != null) {
                File resultFile = new File(filePath);
                if (resultFile.exists()) {
                    resultFile.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始录制
     */
    private void startRecord() {
        // The file name is built from a timestamp pattern followed by "cameraRecorder.mp4".
        // filePath is set before start so that the completion, error, thumbnail and upload steps
        // all act on this take.
        stopRecordState = 0;
        final String outputPath = fileRootPath + File.separator
                + new SimpleDateFormat("yyyyMM_dd-HHmmss").format(new Date()) + "cameraRecorder.mp4";

        filePath = outputPath;
        cameraRecorder.start(outputPath);
        startCountDown();
    }

    /**
     * 停止录制
     */
    private void stopRecord() {
        // Disposing the countdown first means a manual stop is not followed by another stop from
        // tick 60. Completion is reported later through onRecordComplete.
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
        }
        cameraRecorder.stop();
    }

    private void setupCameraView() {
        // Any old GL view is removed before the new one is added, so the frame holds a single
        // preview surface. The touch handler ignores touches until a recorder exists and otherwise
        // passes the touch point and view size to manual focus.
        videoRecordFrameView.removeAllViews();
        videoRecordGLView = null;
        videoRecordGLView = new VideoRecordGLView(getApplicationContext());
        videoRecordGLView.setTouchListener(new VideoRecordGLView.TouchListener() {
            @Override
            public void onTouch(MotionEvent event, int width, int height) {
                if (cameraRecorder == null) return;
                cameraRecorder.changeManualFocusPoint(event.getX(), event.getY(), width, height);
            }
        });
        videoRecordFrameView.addView(videoRecordGLView);
    }

    private void setupCamera() {
        // The view has to exist first because the builder takes it as the recorder's preview
        // surface.
        setupCameraView();
        cameraRecorder = new CameraRecorderBuilder(this, videoRecordGLView)
                .cameraRecordListener(new CameraRecordListener() {
                    @Override
                    public void onGetFlashSupport(boolean flashSupport) {

                    }

                    @Override
                    public void onRecordComplete() {
                        // Clearing the flag lets the start button begin a new take after this one.
                        isCurrentRecording = false;
                        if (stopRecordState == 1) {//取消视频录制
                            clearUnableVideo();
                        } else {
                            showRecordFinishView();
                            showLocalRecordVideoThumbnail();
                        }

                    }

                    @Override
                    public void onRecordStart() {

                    }

                    @Override
                    public void onError(Exception exception) {
                        Log.e(TAG, "录制异常");
                        // Posted, so an error reported from within start runs after the countdown
                        // has started and stops it too.
                        recordStartButton.post(new Runnable() {
                            @Override
                            public void run() {
                                // An error that arrives when no take is running does nothing, so a
                                // late error cannot delete a completed take or reset its finish
                                // view.
                                if (!isCurrentRecording) return;
                                if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
                                    countDownDisposable.dispose();
                                }
                                isCurrentRecording = false;
                                clearUnableVideo();
                                showRecordVideoView();
                            }
                        });
                    }

                    @Override
                    public void onCameraThreadFinish() {
                        Log.e(TAG, "onCameraThreadFinish");
                    }
                })
                .videoSize(videoWidth, videoHeight)
                .cameraSize(cameraWidth, cameraHeight)
                .lensFacing(lensFacing)
                .build();
    }

    /**
     * Shows a non-cancellable loading dialog while the util extracts the first frame of the file
     * at filePath.
     */
    private void showLocalRecordVideoThumbnail() {
        showLoadingView("视频保存中,请稍候...");

        RecordVideoThumbnailUtil.getInstance().load(filePath, new RecordVideoThumbnailUtil.ThumbLoadListener() {
            @Override
            public void onSuccess(Bitmap bitmap) {//显示本地视频文件第一帧视频画面和播放按钮

                hiddenLoadingView();

                recordedVideoImage.setImageBitmap(bitmap);
                recordedVideoImage.setVisibility(View.VISIBLE);

                recordPlayIcon.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the preview's layout space while the thumbnail covers it;
                // showRecordVideoView makes it visible again.
                videoRecordFrameView.setVisibility(View.INVISIBLE);
                hiddenLoadingView();

                // The play icon is subscribed only after a thumbnail loads, so preview opens only
                // for a take that loaded successfully.
                RxView.clicks(recordPlayIcon)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                openPreviewActivity();
                            }
                        });


            }

            @Override
            public void onFailure(String message) {
                // On failure the message is shown and the loading dialog closed; the screen stays
                // in the finish state without a thumbnail.
                Toast.makeText(VideoRecordActivity.this, message, Toast.LENGTH_SHORT).show();
                hiddenLoadingView();
            }
        });

    }

    private void openPreviewActivity() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判断版本是否在7.0以上
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // 参数二:fileProvider authorities
            uri = FileProvider.getUriForFile(this, "com.talrivel.qh.fileprovider", new File(filePath));
        } else {
            uri = Uri.fromFile(new File(filePath));
        }
        intent.setDataAndType(uri, "video/*");
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same exit confirmation as the back button, so leaving always asks
        // first.
        showExitDialog();
    }


    private void showUploadingView(int progress) {
        // The dialog is created once and cannot be cancelled. Each call sets the progress before
        // showing it, so a reused dialog never shows an old value.
        if (uploadingView == null) {
            uploadingView = new ProgressLoadingDialogView(VideoRecordActivity.this);
            uploadingView.setCanceledOnTouchOutside(false);
            uploadingView.setCancelable(false);
        }
        uploadingView.updateProgress(progress);
        uploadingView.show();
    }

    private void hiddenUploadingView() {
        if (uploadingView != null && uploadingView.isShowing()) {
            uploadingView.dismiss();
        }
    }


    private void showLoadingView(String desc) {
        if (loadingDialogView == null) {
            loadingDialogView = new LoadingDialogView(VideoRecordActivity.this);
            loadingDialogView.setCanceledOnTouchOutside(false);
            loadingDialogView.setCancelable(false);
        }
        loadingDialogView.setupLoadingDesc(desc);
        loadingDialogView.show();
    }

    private void hiddenLoadingView() {
        if (loadingDialogView != null && loadingDialogView.isShowing()) {
            loadingDialogView.dismiss();
        }
    }

    //上传视频，回调视频地址
    private void uploadRecordVideoView() {

        showUploadingView(0);
        // Upload callbacks are moved to the main thread with runOnUiThread before they touch any
        // view or finish the activity.
        UploadManager.upload(new File(filePath), new UploadManager.OnUploadListener() {

            @Override
            public void onProgress(final int progress) {
                VideoRecordActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        uploadingView.updateProgress(progress);
                    }
                });
            }

            @Override
            public void onSuccess(final String url) {
                VideoRecordActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hiddenUploadingView();
                        Toast.makeText(VideoRecordActivity.this, "上传成功", Toast.LENGTH_SHORT).show();

                        Intent resultIntent = new Intent();
                        // The uploaded URL and the local path go back under VideoRecordManager's
                        // keys with RESULT_OK. The local file is not deleted.
                        resultIntent.putExtra(VideoRecordManager.videoResultKey, url);
                        resultIntent.putExtra(VideoRecordManager.videoLocalFilePath, filePath);

                        VideoRecordActivity.this.setResult(Activity.RESULT_OK, resultIntent);
                        VideoRecordActivity.this.finish();
                    }
                });

            }

            @Override
            public void onFailure(String message) {
                VideoRecordActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hiddenUploadingView();
                        // On failure the file and the finish view stay as they are, so the user
                        // can tap finish again to retry.
                        Toast.makeText(VideoRecordActivity.this, "视频上传失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });
    }
}
