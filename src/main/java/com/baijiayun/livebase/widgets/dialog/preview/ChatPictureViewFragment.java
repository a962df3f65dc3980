/*
 * Shows a full-screen, swipeable preview of chat images from a url list passed in the arguments,
 * opening at the "pos" index. Each pager page inflates its own layout and loads its image with
 * Glide: gifs are loaded as animations, and other images through a screen-sized url. Each page
 * wires three gestures. A tap dismisses the dialog. A long press calls callback.save. The
 * courseware button, shown only when the teacher-or-assistant flag is set, calls
 * callback.toCourseware and then disables itself for two seconds. The callback is set by the
 * caller and cleared in onDestroy. destroyItem cancels each page's timer and Glide request.
 */
package com.baijiayun.livebase.widgets.dialog.preview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.baijiayun.bjyutils.reactivex.RxUtils;
import com.baijiayun.bjyutils.screen.DisplayUtils;
import com.baijiayun.glide.Glide;
import com.baijiayun.glide.load.DataSource;
import com.baijiayun.glide.load.engine.GlideException;
import com.baijiayun.glide.load.resource.gif.GifDrawable;
import com.baijiayun.glide.request.RequestListener;
import com.baijiayun.glide.request.target.Target;
import com.baijiayun.livebase.R;
import com.baijiayun.livebase.base.BaseDialogFragment;
import com.baijiayun.livebase.utils.AliCloudImageUtil;
import com.baijiayun.livebase.widgets.view.photoview.PhotoView;
import com.growingio.android.sdk.autotrack.inject.UtilsInjector;
import com.growingio.android.sdk.autotrack.inject.ViewClickInjector;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ChatPictureViewFragment extends BaseDialogFragment {

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * May be null; every use checks it first.
     */
    private Callback callback;

    /**
     * Receives the image url on a long press (save) and on a courseware button click
     * (toCourseware).
     */
    public interface Callback {
        void save(String imgUrl);

        void toCourseware(String imgUrl);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_chat_image_preview;
    }

    @Override
    protected int getContentBackgroundColor() {
        // A transparent content background lets the dimmed window behind show through.
        return ContextCompat.getColor(contextReference, R.color.base_transparent);
    }

    @Override
    protected void init(Bundle savedInstanceState, Bundle arguments) {

        hideTitleBar();

        // The title bar is hidden so the pager fills the dialog.
        PreviewViewpager previewViewpager = (PreviewViewpager) $.id(R.id.chat_preview_viewpager).view();
        ChatPicturePagerAdapter adapter = null;
        if (getArguments() != null) {
            // Without arguments the adapter stays null, so the pager shows no pages.
            adapter = new ChatPicturePagerAdapter(getArguments().getStringArrayList("url"));
        }
        previewViewpager.setAdapter(adapter);
        // getInt returns 0 when "pos" is absent, so the single-argument newInstance opens on the
        // first image.
        previewViewpager.setCurrentItem(getArguments().getInt("pos"));
    }

    @Override
    protected void setWindowParams(WindowManager.LayoutParams attributes) {
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        // Darkens whatever lies behind the dialog window to 85 percent.
        attributes.dimAmount = .85f;
        attributes.gravity = Gravity.CENTER;
        attributes.windowAnimations = R.style.BJYViewBigPicAnim;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, page gestures find a null callback and do nothing.
        callback = null;
    }

    /**
     * pos selects the starting page. isTeacherOrAssistant controls the courseware button on every
     * page.
     */
    public static ChatPictureViewFragment newInstance(ArrayList<String> stringList, int pos, boolean isTeacherOrAssistant) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("url", stringList);
        bundle.putInt("pos", pos);
        bundle.putBoolean("isTeacherOrAssistant",isTeacherOrAssistant);
        ChatPictureViewFragment fragment = new ChatPictureViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * With no "pos" or flag stored, the pager opens at index 0 and getBoolean gives false, which
     * hides the courseware button.
     */
    public static ChatPictureViewFragment newInstance(ArrayList<String> stringList){
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("url", stringList);
        ChatPictureViewFragment fragment = new ChatPictureViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Serves as the page key returned by instantiateItem. isViewFromObject matches pages by
     * rootView, and destroyItem tears the page down through the other two fields.
     */
    static class ViewHolder {
        View rootView;
        PhotoView photoView;
        /**
         * Re-enable timer from the latest successful courseware click. It is null until the first
         * such click, and a later click overwrites it.
         */
        Disposable disposableOfClicked;
    }

    class ChatPicturePagerAdapter extends PagerAdapter {

        ChatPicturePagerAdapter(List<String> data) {
            this.data = data;
        }

        List<String> data;

        @Override
        public int getCount() {
            // A null list yields zero pages.
            return data == null ? 0 : data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == ((ViewHolder) o).rootView;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Context context = container.getContext();

            View rootView = LayoutInflater.from(context)
                    .inflate(R.layout.item_chat_image_preview, container, false);
            PhotoView photoView = rootView.findViewById(R.id.lp_dialog_big_picture_img);
            final TextView tvLoading = rootView.findViewById(R.id.lp_dialog_big_picture_loading_label);
            final ImageView pictureToCourseware = rootView.findViewById(R.id.picture_to_courseware_btn);
            if (getArguments() != null){
                pictureToCourseware.setVisibility(getArguments().getBoolean("isTeacherOrAssistant")? View.VISIBLE:View.GONE);
            }
            final String url = data.get(position);
            // The suffix check is case-sensitive, so "a.GIF" takes the static path. Gifs load from
            // the original url.
            if (url.endsWith(".gif")) {
                Glide.with(ChatPictureViewFragment.this)
                        .asGif()
                        .load(url)
                        .listener(new RequestListener<GifDrawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                // The fragment may be detached by the time loading fails, and
                                // getString needs an attached fragment. Returning false lets
                                // Glide's own failure handling on the target still run.
                                if (getActivity() != null)
                                    tvLoading.setText(getString(R.string.live_image_loading_fail));
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                // The loading label is hidden once the image is ready.
                                tvLoading.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(photoView);
            } else {
                // The static image is requested at the screen's pixel width and height through
                // getScaledUrl, using the mode string shown.
                Glide.with(ChatPictureViewFragment.this)
                        .load(AliCloudImageUtil.getScaledUrl(url,
                                "m_mfit",
                                DisplayUtils.getScreenWidthPixels(context),
                                DisplayUtils.getScreenHeightPixels(context)))
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                if (getActivity() != null)
                                    tvLoading.setText(getString(R.string.live_image_loading_fail));
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                tvLoading.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(photoView);
            }


            final ViewHolder holder = new ViewHolder();
            holder.photoView = photoView;
            holder.rootView = rootView;

            // Returning true consumes the long press, even when no callback is set.
            photoView.setOnLongClickListener(v -> {
                if (callback != null) {
                    callback.save(url);
                }
                return true;
            });
            setDismissListener(photoView);
            pictureToCourseware.setOnClickListener(v -> {
                ViewClickInjector.viewOnClick(null, v);
                // Clicks are ignored until an image has loaded into the PhotoView.
                if (photoView.getDrawable() != null) {
                    // The button stays disabled for two seconds and is re-enabled on the main
                    // thread. For example, a double tap within that window sends only one
                    // toCourseware call.
                    pictureToCourseware.setEnabled(false);
                    if (callback != null){
                        callback.toCourseware(url);
                    }
                    holder.disposableOfClicked = Observable.timer(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                        pictureToCourseware.setEnabled(true);
                    });
                }
                UtilsInjector.log("[GenerateDynamicMethod]", "lambda$instantiateItem$2$GIO0");
            });

            container.addView(rootView);
            return holder;
        }

        private void setDismissListener(PhotoView photoView) {
            // dismissAllowingStateLoss avoids an exception when the tap arrives after the
            // fragment's state has been saved.
            photoView.setOnViewTapListener((view, x, y) -> dismissAllowingStateLoss());
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ViewHolder holder = (ViewHolder) object;
            // Disposing the pending timer stops it from re-enabling a button on a page that has
            // been removed. Clearing the Glide request stops a late load into the discarded
            // PhotoView.
            RxUtils.dispose(holder.disposableOfClicked);
            Glide.with(container).clear(holder.photoView);
            container.removeView(holder.rootView);
        }
    }

    /**
     * A Callback whose methods do nothing, for callers that need no handling.
     */
    public static class SimpleChatPicCallback implements Callback {

        @Override
        public void save(String imgUrl) {
            //do nothing
        }

        @Override
        public void toCourseware(String imgUrl) {
            //do nothing
        }
    }
}
