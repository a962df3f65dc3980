/*
 * Extracts the first frame of a local video as a Bitmap off the main thread and delivers it to a
 * ThumbLoadListener on the main thread. A read that errors, or that yields a null or recycled
 * bitmap, calls load again. Each retry draws on the same instance's loadCount, so one instance
 * gives up after a fixed number of attempts.
 */
package com.obdevik.video.record.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 *     @desc : 缩略图加载
 */
public class RecordVideoThumbnailUtil {

    private static RecordVideoThumbnailUtil instance;

    private int loadCount = 5;

    public static RecordVideoThumbnailUtil getInstance() {
        // Each call builds a new object, so every caller starts with a full retry budget instead
        // of sharing one.
        return new RecordVideoThumbnailUtil();
    }

    private RecordVideoThumbnailUtil() {
        // With 3, load makes attempts at counts 2, 1 and 0. A fourth call drops the count to -1
        // and reports failure.
        loadCount = 3;
    }

    public void load(String videoPath, ThumbLoadListener loadListener) {
        // These checks run before the counter is decremented, so an empty path or a missing file
        // fails at once without using up an attempt.
        if (TextUtils.isEmpty(videoPath)) {
            loadListener.onFailure("参数错误");
            return;
        }
        File videoFile = new File(videoPath);
        if (!videoFile.exists()) {
            loadListener.onFailure("文件不存在");
            return;
        }
        // 获取失败时重试，超过次数后停止
        loadCount--;
        if (loadCount < 0) {
            loadListener.onFailure("视频预览图获取失败");
            return;
        }
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                // Each attempt waits half a second on the io thread before reading, which spaces
                // the retries apart.
                Thread.sleep(500);
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                Bitmap thumb;
                try {
                    retriever.setDataSource(videoPath);
                    thumb = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST);
                } finally {
                    retriever.release();
                }
                emitter.onNext(thumb);
                emitter.onComplete();
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new Observer<Bitmap>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Bitmap bitmap) {
                    if(bitmap == null || bitmap.isRecycled()) {
                        load(videoPath, loadListener);
                    }else {
                        loadListener.onSuccess(bitmap);
                    }

                }

                @Override
                public void onError(Throwable e) {
                    load(videoPath, loadListener);
                }

                @Override
                public void onComplete() {

                }
        });
    }

    public interface ThumbLoadListener {
        void onSuccess(Bitmap bitmap);

        void onFailure(String msg);
    }

}
