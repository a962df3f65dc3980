/*
 * Shows a dialog that lists gifted courses and coupons over a blurred copy of the screen. setData
 * parses the server JSON into HandselBean rows through parseJsonToModel, fills the RecyclerView,
 * wires the confirm button and schedules a blur 300 ms later through fileHandler. showView opens
 * the dialog only after setData has produced at least one row, so setData must be called first.
 * The blur passes through fileHandler in two messages: message 1 runs doBlurShot, whose worker
 * thread stores blurBitmapBg and sends message 0, which puts the bitmap into the ImageView given
 * to the constructor. Dismissing the dialog hides that ImageView again.
 */
package com.talrivel.qh.adapter.viewholder.giving;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.obdevik.common.bean.event.MessageEvent;
import com.obdevik.common.utils.DensityUtils;
import com.obdevik.common.utils.ScreenUtil;
import com.orhanobut.logger.Logger;
import com.talrivel.qh.R;
import com.talrivel.qh.activity.main.MainActivity;
import com.talrivel.qh.adapter.ZengsongAdapter;
import com.talrivel.qh.bean.HandselBean;
import com.talrivel.qh.listener.LoadJsonFileHandler;
import com.talrivel.qh.utils.BlurringViewUtils;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * ------------- Description -------------
 * 赠送成功的对话框UI
 */
public class VHSuccessGivingDialog extends Dialog implements DialogInterface.OnDismissListener {

    /**
     * Filled in parseJsonToModel with one entry per course object, in the same order as
     * courseIdNames. Nothing here clears these lists, so a second parse appends to them.
     */
    List<String> courseIds = new ArrayList<>(); // 课程的ids
    List<String> courseIdNames = new ArrayList<>(); // 课程名字
    /**
     * doBlurShot casts this context to Activity to take the screenshot, and setData checks whether
     * it is MainActivity to choose the title.
     */
    Context mActivityContext;

    public RecyclerView recyclerContent;
    public TextView tvTitle;
    public RelativeLayout rlContent;
    public TextView tvOk;
    /**
     * Supplied by the caller rather than found in the dialog layout. It is shown when a blur is
     * delivered and hidden when the dialog is dismissed.
     */
    public ImageView ivBlurBg;
    ZengsongAdapter adapter;
    /**
     * Rows from the last successful setData; while this is null or empty, showView will not open
     * the dialog.
     */
    List<HandselBean> zengJuanData;
    public LoadJsonFileHandler fileHandler;
    private float quality = 0.1f;
    /**
     * Soft references let the garbage collector drop these bitmaps under memory pressure, so get()
     * can return null even after a blur finished; message 1 checks for that and blurs again.
     */
    SoftReference<Bitmap> screenShot;
    public SoftReference<Bitmap> blurBitmapBg;

    /**
     * Inflates the dialog layout, gives the window a transparent background and registers the
     * dialog as its own dismiss listener. fileHandler is created last, and its callback runs both
     * steps of the blur.
     */
    public VHSuccessGivingDialog(Context context, final ImageView view) {
        super(context);
        this.mActivityContext = context;
        this.ivBlurBg = view;
        setContentView(R.layout.layout_success_giving);
        rlContent = findViewById(R.id.rl_dialog);
        tvTitle = findViewById(R.id.giving_title);
        recyclerContent = findViewById(R.id.rcv_zengke);
        tvOk = findViewById(R.id.tv_I_known);
        setOnDismissListener(this);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        fileHandler = new LoadJsonFileHandler(mActivityContext, new LoadJsonFileHandler.CallBackHandler() {
            @Override
            public void callBack(Message msg) {
                switch (msg.what) {
                    case 0:
                        // A blur that completes after the dialog closed is not shown.
                        if (blurBitmapBg != null && isShowing()) {
                            view.setImageBitmap(blurBitmapBg.get());
                            view.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 1:
                        // Blurs only when no usable bitmap is held, so a repeated message 1 reuses
                        // a blur that has already been made.
                        if (blurBitmapBg == null || blurBitmapBg.get() == null) {
                            VHSuccessGivingDialog.this.doBlurShot();
                        }
                        break;
                }
            }
        });

    }


    /**
     * Returns null when the text is not valid JSON, the status is not "0" or no data object is
     * found. Otherwise it returns the course rows followed by the ticket rows; this list may be
     * empty.
     */
    public List<HandselBean> parseJsonToModel(String strResultData) {
        try {
            JSONObject result = new JSONObject(strResultData);
            HandselBean handselBean;
            List<HandselBean> zengJuanData = new LinkedList<>();
            //status返回码  msg信息  data
            String status = result.optString("status");
            String msg = result.optString("msg");
            // data may be an object or an array, and only the first element of an array is used.
            // For example, {"status":"0","data":[{...},{...}]} reads only the first object, and an
            // empty array leaves data null.
            JSONObject data = result.optJSONObject("data");
            if (data == null) {
                JSONArray jsonArray = result.optJSONArray("data");
                if (jsonArray != null && jsonArray.length() > 0) {
                    data = jsonArray.getJSONObject(0);
                }
            }
            // optString turns a numeric status into text, so both 0 and "0" pass. A missing status
            // reads as an empty string, and null is returned.
            if (!"0".equals(status) || data == null) {
                return null;
            }

            // Failures from here on return the rows collected so far instead of null. For example,
            // if the third ticket entry is not an object, the courses and the first two tickets
            // are kept.
            try {
                JSONArray mycourseList = data.optJSONArray("courseList");
                if (mycourseList != null) {
                    for (int i = 0; i < mycourseList.length(); i++) {
                        JSONObject object = mycourseList.getJSONObject(i);
                        if (object != null) {
                            handselBean = new HandselBean();
                            String title = object.optString("title");
                            String mainPicture = object.optString("mainPicture");
                            // Course rows are always tagged with type "3", while ticket rows take
                            // their type from couponType.
                            handselBean.type = "3";
                            handselBean.courseName = title;
                            handselBean.courseImg = mainPicture;
                            String courseId = object.optString("id");
                            courseIds.add(courseId);
                            courseIdNames.add(title);
                            zengJuanData.add(handselBean);
                        }
                    }
                }

                JSONArray ticketList = data.optJSONArray("ticketList");
                if (ticketList != null) {
                    for (int index = 0; index < ticketList.length(); index++) {
                        JSONObject object = ticketList.getJSONObject(index);
                        if (object != null) {
                            handselBean = new HandselBean();
                            String cardNumber = object.optString("cardNumber");
                            String couponType = object.optString("couponType");
                            String discount = object.optString("discount");
                            String preferentialMoney = object.optString("preferentialMoney");
                            String satisfyMoney = object.optString("satisfyMoney");

                            // A missing time or count reads as 0 through optLong and optInt.
                            long startTime = object.optLong("startTime");
                            long endTime = object.optLong("endTime");

                            String ifcourse = object.optString("ifcourse");
                            String courseName = object.optString("courseName");
                            //含有timeType  dayNum，说明该赠卷是课时类型
                            handselBean.timeType = object.optInt("timeType");
                            handselBean.dayNum = object.optInt("dayNum");
                            handselBean.cardNumber = cardNumber;
                            handselBean.type = couponType;
                            // couponType "1" stores discount; any other value, including a missing
                            // one, stores preferentialMoney. For example, couponType "2" with
                            // preferentialMoney "20" gives num "20".
                            if ("1".equals(couponType)) {
                                handselBean.num = discount;
                            } else {
                                handselBean.num = preferentialMoney;
                            }
                            handselBean.satisfyMoney = satisfyMoney;
                            handselBean.ifcourse = ifcourse;
                            handselBean.startTime = startTime;
                            handselBean.endTime = endTime;
                            handselBean.courseName = courseName;
                            zengJuanData.add(handselBean);
                        }
                    }
                }

                return zengJuanData;
            } catch (Exception e) {
                return zengJuanData;
            }

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Does nothing when the input is empty or parsing yields no rows; in that case tvOk gets no
     * listener and no blur is scheduled.
     */
    public void setData(String data) {
        if(TextUtils.isEmpty(data)){
            return;
        }
        this.zengJuanData = parseJsonToModel(data);
        if (zengJuanData == null || zengJuanData.size() == 0) {
            return;
        }
        // With three or more rows the content area is set to 340 dp; with one or two rows it keeps
        // the height from the layout.
        if (zengJuanData.size() > 2) { // 如果赠送条目超过2个，需要调整一下对话框的高度属性
            ViewGroup.LayoutParams params = rlContent.getLayoutParams();
            params.height = DensityUtils.dp2px(mActivityContext, 340);
            rlContent.setLayoutParams(params);
        }

        // The registration title replaces the layout title only when the host is MainActivity.
        if (mActivityContext instanceof MainActivity) {
            tvTitle.setText("注册赠送");
        }

        adapter = new ZengsongAdapter(R.layout.item_pay_zengjuan, zengJuanData);
        recyclerContent.setLayoutManager(new LinearLayoutManager(mActivityContext));
        recyclerContent.setAdapter(adapter);
        // The callback's case 1 receives this message 300 ms later and starts doBlurShot if no
        // blur is held.
        if (fileHandler != null) {
            fileHandler.sendEmptyMessageDelayed(1, 300L);
        }

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The dialog is dismissed first. The "mycourse" event is posted one second later
                // through fileHandler.
                hideView();
                try {
                    fileHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new MessageEvent("mycourse"));
                        }
                    }, 1000);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 显示对话框
     */
    public void showView() {

        // When there are no parsed rows, the call only logs the host context and the dialog stays
        // closed.
        if (zengJuanData == null || zengJuanData.size() == 0) {
            Logger.e("没有要赠送的课程--" + mActivityContext.toString());
            return;
        }
        show();
        VdsAgent.showDialog((Dialog) this);
    }

    /**
     * 隐藏对话框
     */
    public void hideView() {
        dismiss();
    }

    /**
     * 获取背景的截图位图并且模糊该图片
     */
    public void doBlurShot() {
        // Captures nothing when there is no context. The screenshot is taken on the calling
        // thread, and only the blur runs on the new thread, which returns the result by sending
        // message 0. If the screenshot is missing or already reclaimed, no message is sent and the
        // background stays hidden.
        if (mActivityContext == null) {
            return;
        }
        screenShot = ScreenUtil.screenShot(((Activity) mActivityContext));
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (screenShot != null && screenShot.get() != null) {
                    blurBitmapBg = BlurringViewUtils.compressBitmap(screenShot, quality);
                    if (fileHandler != null) {
                        fileHandler.sendEmptyMessage(0);
                    }
                }
            }
        }).start();
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // Hides the blurred background whenever the dialog closes, whether through tvOk or any
        // other dismissal.
        if (ivBlurBg != null) {
            ivBlurBg.setVisibility(View.GONE);
        }
    }

}
