/*
 * Runs an in-page panel, not a Dialog, that lists gifted courses and coupons over a blurred
 * screenshot and offers navigation buttons. The constructor binds the fields from a view. setData
 * then parses the server JSON, fills the list, schedules the blur through fileHandler and chooses
 * the buttons according to whether courses or tickets were found. Message 1 captures and blurs the
 * screen on a worker thread, and message 0 displays the blur and makes rootView visible. Each of
 * the four buttons posts a "closeView" event and finishes the host Activity, and all but ivCha
 * open another page first.
 */
package com.talrivel.qh.adapter.viewholder.giving;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.obdevik.common.bean.event.MessageEvent;
import com.obdevik.common.router.ArouterTurn;
import com.obdevik.common.utils.ScreenUtil;
import com.orhanobut.logger.Logger;
import com.talrivel.qh.R;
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

public class VHSuccessGivingRegister {
    /**
     * These fields are filled by ButterKnife.bind in the constructor through
     * VHSuccessGivingRegister$$ViewBinder, and rlContent is filled the same way.
     */
    public RecyclerView recyclerContent;
    public RelativeLayout rootView;
    public ImageView ivCha;
    public ImageView ivBlurBg;
    public TextView btnSelectOrLearn;
    public TextView btnLearn;
    public TextView btnSelectcourse;
    public LinearLayout layout_two_btn;

    Context mContext;
    ZengsongAdapter adapter;
    public LinearLayout rlContent;

    /**
     * Filled in parseJsonToModel with one entry per course object, in the same order as
     * courseIdNames; nothing here clears them.
     */
    List<String> courseIds = new ArrayList<>(); // 课程的ids
    List<String> courseIdNames = new ArrayList<>(); // 课程名字
    List<HandselBean> zengJuanData;

    public LoadJsonFileHandler fileHandler;
    private float quality = 0.1f;

    /**
     * Soft references allow these bitmaps to be reclaimed, so get() may return null later; message
     * 1 checks for that and blurs again.
     */
    SoftReference<Bitmap> screenShot;
    public SoftReference<Bitmap> blurBitmapBg;

    /**
     * Set in parseJsonToModel when at least one course row or one ticket row is added. setData
     * uses them to choose the buttons, and btnSelectOrLearn uses them to choose its target.
     * Nothing resets them, so a later setData keeps the flags from earlier data.
     */
    boolean isHasJuan, isHasCourse;

    /**
     * The view must contain every id the binder requires, otherwise bind fails. fileHandler is
     * created after binding, so its callback can safely use the bound views.
     */
    public VHSuccessGivingRegister(Context context, View view) {
        ButterKnife.bind(this, view);
        this.mContext = context;
        fileHandler = new LoadJsonFileHandler(mContext, new LoadJsonFileHandler.CallBackHandler() {
            @Override
            public void callBack(Message msg) {
                switch (msg.what) {
                    case 0:
                        // Unlike VHSuccessGivingDialog, a delivered blur also makes rootView
                        // visible, even if showView was never called.
                        if (blurBitmapBg != null) {
                            ivBlurBg.setImageBitmap(blurBitmapBg.get());
                            rootView.setVisibility(View.VISIBLE);
                            VdsAgent.onSetViewVisibility((View) rootView, View.VISIBLE);
                        }
                        break;
                    case 1:
                        if (blurBitmapBg == null || blurBitmapBg.get() == null) {
                            doBlurShot();
                        }
                        break;
                }
            }
        });

    }

    /**
     * 解析赠送数据json为列表
     */
    private List<HandselBean> parseJsonToModel(String strResultData) {
        // Applies the same rules as the dialog: null for invalid JSON, a status other than "0" or
        // no data object, and a partial list if a later entry fails. Here parsing also sets
        // isHasCourse and isHasJuan.
        try {
            JSONObject result = new JSONObject(strResultData);
            HandselBean handselBean;
            List<HandselBean> zengJuanData = new LinkedList<>();
            //status返回码  msg信息  data
            String status = result.optString("status");
            String msg = result.optString("msg");
            JSONObject data = result.optJSONObject("data");
            if (data == null) {
                JSONArray jsonArray = result.optJSONArray("data");
                if (jsonArray != null && jsonArray.length() > 0) {
                    data = jsonArray.getJSONObject(0);
                }
            }
            if (!"0".equals(status) || data == null) {
                return null;
            }

            try {
                JSONArray mycourseList = data.optJSONArray("courseList");
                if (mycourseList != null) {
                    for (int i = 0; i < mycourseList.length(); i++) {
                        JSONObject object = mycourseList.getJSONObject(i);
                        if (object != null) {
                            handselBean = new HandselBean();
                            String title = object.optString("title");
                            String mainPicture = object.optString("mainPicture");
                            // Course rows are always tagged with type "3"; ticket rows take their
                            // type from couponType.
                            handselBean.type = "3";
                            handselBean.courseName = title;
                            handselBean.courseImg = mainPicture;
                            String courseId = object.optString("id");
                            courseIds.add(courseId);
                            courseIdNames.add(title);
                            zengJuanData.add(handselBean);
                            // Set only when a course object is actually added, so an empty
                            // courseList leaves the flag false.
                            isHasCourse = true;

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
                            // For example, couponType "1" with discount "8.5" gives num "8.5"; any
                            // other couponType stores preferentialMoney instead.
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

                            isHasJuan = true;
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
     * Returns early on empty input or when no rows are parsed. In that case no listeners are set
     * and the button layout is left as it is.
     */
    public void setData(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        this.zengJuanData = parseJsonToModel(data);
        if (zengJuanData == null || zengJuanData.size() == 0) {
            return;
        }
        adapter = new ZengsongAdapter(R.layout.item_pay_zengjuan, zengJuanData);
        recyclerContent.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerContent.setAdapter(adapter);
        // The callback's case 1 receives this message 300 ms later and starts doBlurShot if no
        // usable blur is held.
        if (fileHandler != null) {
            fileHandler.sendEmptyMessageDelayed(1, 300L);
        }

        //执行跳转到学习清单
        btnLearn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                //发送消息通知关闭页面
                EventBus.getDefault().post(new MessageEvent("closeView"));
                // The "closeView" event is posted before navigation starts, and the host is
                // finished afterwards, so mContext must be an Activity.
                ArouterTurn.goToStudyPage(mContext);
                ((Activity)mContext).finish();
            }
        });

        //执行跳转到课程列表
        btnSelectcourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                //发送消息通知关闭页面
                EventBus.getDefault().post(new MessageEvent("closeView"));
                ArouterTurn.goToHomePage(mContext);
                ((Activity)mContext).finish();
            }
        });

        btnSelectOrLearn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                EventBus.getDefault().post(new MessageEvent("closeView"));
                // Runs only when one kind of gift is present, because the button is hidden when
                // both are. Courses lead to the study page, and tickets alone lead to the home
                // page.
                if (isHasCourse) {
                    ArouterTurn.goToStudyPage(mContext);
                } else {
                    ArouterTurn.goToHomePage(mContext);
                }
                ((Activity)mContext).finish();

            }
        });

        // Closes the page without navigating, and only when mContext is set.
        ivCha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (mContext != null) {
                    //发送消息通知隐藏消息页面
                    EventBus.getDefault().post(new MessageEvent("closeView"));
                    ((Activity)mContext).finish();
                }
            }
        });

        // Both courses and tickets show the two-button row and hide the single button. Tickets
        // alone show the single button with the select-course label, and courses alone show it
        // with the study label.
        if (isHasCourse && isHasJuan) {
            layout_two_btn.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) layout_two_btn, View.VISIBLE);
            btnSelectOrLearn.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) btnSelectOrLearn, View.GONE);
        } else if (isHasJuan) {
            layout_two_btn.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) layout_two_btn, View.GONE);
            btnSelectOrLearn.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) btnSelectOrLearn, View.VISIBLE);
            btnSelectOrLearn.setText("去选课");
        } else if (isHasCourse) {
            layout_two_btn.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) layout_two_btn, View.GONE);
            btnSelectOrLearn.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) btnSelectOrLearn, View.VISIBLE);
            btnSelectOrLearn.setText("去学习");

        }
    }

    /**
     * 显示对话框
     */
    public void showView() {

        // Logs and returns when no rows were parsed. Otherwise rootView is made visible only if it
        // is hidden or invisible, so repeated calls change nothing.
        if (zengJuanData == null || zengJuanData.size() == 0) {
            Logger.e("没有要赠送的课程--" + mContext.toString());
            return;
        }
        if (rootView.getVisibility() == View.GONE || rootView.getVisibility() == View.INVISIBLE) {
            rootView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) rootView, View.VISIBLE);
        }
    }

    /**
     * 隐藏对话框
     */
    public void hideView() {
        // Only a visible root is hidden. The blur bitmap and the data are kept, so showView can
        // reveal the panel again.
        if (rootView.getVisibility() == View.VISIBLE) {
            rootView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) rootView, View.GONE);
        }
    }

    /**
     * 获取背景的截图位图并且模糊该图片
     */
    public void doBlurShot() {
        // Captures nothing when there is no context. The screenshot is taken on the calling thread
        // and blurred on the new thread, which returns the result by sending message 0. If the
        // screenshot is missing or already reclaimed, no message is sent.
        if (mContext == null) {
            return;
        }
        screenShot = ScreenUtil.screenShot(((Activity) mContext));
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


}
