/*
 * Shows a course's comments as an expandable list of top-level comments, each with its replies,
 * and lets a permitted user post a new comment from a popup at the bottom of the screen. The host
 * passes the course id and name through setValueCourseID, which fetches the list at once, and
 * passes the comment permission through setValue. courseComment posts the query, splits the
 * response into parents and children, and hands them to the adapter. submitComment posts the new
 * comment and then fetches the list again after one second. A CommentEB event from EventBus also
 * triggers a new fetch.
 */
package com.talrivel.qh.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.okhttp.Request;
import com.talrivel.qh.R;
import com.talrivel.qh.adapter.NomalExpandableAdapter;
import com.talrivel.qh.api.APIParms;
import com.talrivel.qh.bean.CommentBean;
import com.talrivel.qh.bean.CommentChildBean;
import com.talrivel.qh.bean.CommentEB;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.utils.HttpUtils;
import com.talrivel.qh.utils.UserManager;
import com.talrivel.qh.view.ClearEditText;
import com.talrivel.qh.view.NoScrollExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseDetailsTabCommentFragment extends Fragment implements View.OnClickListener {
    @Bind(R.id.ev_commentView)
    NoScrollExpandableListView evCommentView;
    @Bind(R.id.tv_open_comment)
    TextView tvOpenComment;
    @Bind(R.id.tv_submit_comment)
    TextView tvSubmitComment;
    @Bind(R.id.open_header)
    LinearLayout open_header;
    private View view;
    private NomalExpandableAdapter expandableListAdapter;
    private InputMethodManager imm;
    private ClearEditText etOpenPop;
    private PopupWindow window;

    /**
     * Tied to the looper of the thread that constructs the fragment. Both the refresh after a
     * submit and the keyboard popup post to it.
     */
    private Handler handler = new Handler();

    /**
     * The logged-in user's head image. initLayout reads it and every new comment sends it.
     */
    private String headImg = "";


    /**
     * 获取课程的评论权限
     */
    String openCourseComment = "";
    /**
     * 获取课程的id,名字,描述
     */
    String getCourseId = "";
    String getCourseName = "";
    /**
     * Nothing in this class assigns it, so submitted comments send it as the empty string.
     */
    String description = "";// 描述

    /**
     * 获取当前登录用户的id,用户名
     */
    String getUserId = "";
    String getUserName = "";
    /**
     * When it is non-empty, submitComment sends it as the user name in place of getUserName.
     */
    String getRealName = "";

    private String level = "1";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated with no parent, so no container layout params are applied to its
        // root.
        View view = View.inflate(getContext(), R.layout.fg_course_details_tab_comment, null);
        // The check stops a second register when the view is created again for the same fragment,
        // since only onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ButterKnife.bind(this, view);
        initLayout();
        return view;
    }


    //EventBus ---Fragment传值  CommentEB
    @Subscribe
    public void onEventMainThread(CommentEB commentEB) {
        // A plain @Subscribe delivers the event on whatever thread posts it; in this EventBus API
        // the method name does not choose the thread. The fetch uses whatever course id is held at
        // that moment, which is empty if none has been set yet.
        Log.e("--->>", "评论一级EventBus");
        courseComment(subjectServiceJson(getCourseId));
    }

    /**
     * 选项卡Fragment 传值
     *
     * @param value
     */
    public void setValueCourseID(String value, String name) {
        Log.e("---->>TabComment评论", "getValueCourseID" + value + "getValueCourseName=" + name);
        this.getCourseId = value;
        this.getCourseName = name;
        // Every call starts a network fetch. The fragment must be attached at that point, because
        // courseComment uses getActivity for its progress dialog.
        courseComment(subjectServiceJson(getCourseId));
    }

    /**
     * 选项卡Fragment openCourse
     *
     * @param value
     */
    public void setValue(String value) {
        Log.e("---->>TabComment评论", "openCourse" + value);
        // Only the exact string "true" later allows the comment popup to open. Any other value,
        // including the empty default, shows the not-purchased message.
        this.openCourseComment = value;
    }

    private void initLayout() {
        getUserId = UserManager.getInstents().getUserId();
        getUserName = UserManager.getInstents().getUsername();
        getRealName = UserManager.getInstents().getRealName();
        headImg = UserManager.getInstents().getHeadImg();

        // open_header starts visible. It is hidden only while the comment popup is open.
        open_header.setVisibility(View.VISIBLE);
        expandableListAdapter = new NomalExpandableAdapter(getActivity());
        //  取消ExpandableListView的Group指示器
        evCommentView.setGroupIndicator(null);
        evCommentView.setAdapter(expandableListAdapter);
        addOnClick();
    }

    private void addOnClick() {
        tvOpenComment.setOnClickListener(this);
        tvSubmitComment.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_open_comment:
                if ("true".equals(openCourseComment)) {
                    openPopEditText(tvOpenComment);
                    popupInputMethodWindow(tvOpenComment);
                } else {
                    ToastUtils.showMsg(getActivity(), "您未购买该课程！");
                }
                break;

            case R.id.tv_submit_comment:
                // This text comes from the open-comment TextView, not from the popup editor that
                // submitComment reads.
                String comment = tvOpenComment.getText().toString();
                if ("true".equals(openCourseComment)) {
                    if (TextUtils.isEmpty(comment)) {
                        ToastUtils.showMsg(getActivity(), "请输入内容！");
                    }
                } else {
                    ToastUtils.showMsg(getActivity(), "您未购买该课程！");
                }


                break;
        }
    }


    /**
     * 评论的弹出层
     *
     * @param edittext
     */
    private void openPopEditText(View edittext) {
        //获取LayoutInflater实例
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //这个方法获取XML布局文件，并将其转化为View对象，
        View view = inflater.inflate(R.layout.pop_comment_edittext, null);
        // Each call inflates a new popup and replaces window and etOpenPop. The submit listener
        // and submitComment read them later.
        TextView tvSubmitPop = (TextView) view.findViewById(R.id.tv_submit_pop);
        etOpenPop = (ClearEditText) view.findViewById(R.id.et_open_pop);
        //new一个PopupWindow并包含弹出窗口的内容
        window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        edittext.requestFocus();

        window.setFocusable(true);
        //实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        //设置SelectPicPopupWindow弹出窗体的背景
        window.setBackgroundDrawable(dw);
        //设置SelectPicPopupWindow弹出窗体可点击

        window.setFocusable(true);

        // A tap outside does not close the popup. It closes through dismiss, as in the submit
        // listener.
        window.setOutsideTouchable(false);
        // ADJUST_RESIZE lets the popup stay above the soft keyboard instead of being covered by
        // it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        window.setAnimationStyle(R.style.pop_details_select_subject);
        // The anchor is found by comment_view in the activity's own layout, so that id must exist
        // there. The popup sits on the bottom edge with no offset.
        window.showAtLocation((View) getActivity().findViewById(R.id.comment_view), Gravity.BOTTOM, 0, 0);
        //设置popupwindow的背景的透明度
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        // Dims the whole activity window to 70% opacity behind the popup. The dismiss listener
        // restores it to 1 and shows the header again.
        lp.alpha = 0.7f;
        getActivity().getWindow().setAttributes(lp);
        open_header.setVisibility(View.GONE);

        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //设置popupwindow的背景的透明度
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);

                open_header.setVisibility(View.VISIBLE);
            }
        });

        tvSubmitPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment = etOpenPop.getText().toString();
                // Empty text keeps the popup open and shows a prompt. Otherwise the comment is
                // posted and the popup is dismissed, which runs the dismiss listener.
                // submitComment reads the editor text itself, so it has to run before dismiss.
                if (TextUtils.isEmpty(comment)) {
                    ToastUtils.showMsg(getActivity(), "请输入内容！");
                } else {
                    submitComment();
                    window.dismiss();
                }
            }
        });
    }

    /**
     * 提交评论
     */
    private void submitComment() {
        // Read from the editor that openPopEditText creates, so this can run only after that popup
        // has been shown.
        final String replyContent = etOpenPop.getText().toString();
        // The real name wins when it is set. For example, real name R and user name U sends R. The
        // field itself is overwritten, so later submits also send R.
        if (!TextUtils.isEmpty(getRealName)) {
            getUserName = getRealName;
        } else {
            getUserName = getUserName;
        }
        Map<String, String> param = new HashMap<>();
        // The id key is always sent with an empty value.
        param.put("id", "");
        param.put("userId", getUserId);
        param.put("userName", getUserName);
        param.put("courseId", getCourseId);
        param.put("courseName", getCourseName);
        param.put("desciption", description);
        param.put("replyContent", replyContent);
        param.put("headImg", headImg);
        // Posts the map as JSON, asynchronously. On a network error only a message is shown and
        // the list is not refreshed.
        OkHttpClientManager.postAsynJson(HTTPInterface.ADD_COURSE_COMMENT, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(getActivity(), "！请检查网络是否正常");
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String response) {
                Log.e("=== 【提交评论】 >>", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    // Only status "0" refreshes the list. Other statuses end silently, and
                    // parse errors show a message.
                    if ("0".equals(status)) {
                        // getString throws if msg is absent. Control then goes to the catch and
                        // reports failure, even though status was "0".
                        String msg = jsonObject.getString("msg");
                        // optJSONArray gives null if "data" is missing or not an array, and the
                        // refresh still runs.
                        JSONArray dataJsa = jsonObject.optJSONArray("data");
                        Log.e("dataJsa", String.valueOf(dataJsa));

                        Handler handler = new Handler();
                        // The refresh is scheduled on the fragment's handler field and runs one
                        // second after the success response arrives.
                        CourseDetailsTabCommentFragment.this.handler.postDelayed(new Runnable() {
                            public void run() {
                                courseComment(subjectServiceJson(getCourseId));  //提交评论成功后刷新评论列表
                            }
                        }, 1000);   //1秒后执行Runnable中的run方法
                    }
                } catch (Exception e) {
                    Log.e("=== 【提交评论】 >>", "parse error", e);
                    ToastUtils.showMsg(getActivity(), "评论提交失败！");
                }
            }
        }, param);

    }

    /**
     * 评论列表 参数
     *
     * @param courseId
     * @return
     */
    private String subjectServiceJson(String courseId) {
        // Fills the course id into the COURSE_COMMENTLSIT template with String.format. It then
        // parses the text and serializes it again, so only well-formed JSON is returned. If the
        // filled text does not parse, the result is the empty string.
        String cateJason = "";
        cateJason = String.format(APIParms.COURSE_COMMENTLSIT, courseId);
        try {
            JSONObject jo = new JSONObject(cateJason);
            cateJason = jo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            cateJason = "";
        }
        return cateJason;
    }

    /**
     * 课程评论列表
     *
     * @param parms
     */
    public void courseComment(String parms) {
        // The dialog is shown before parms is parsed. If parms is not JSON, such as the empty
        // string from a failed template, the JSONException is only logged and no request is sent.
        HttpUtils.showProgressDialog(getActivity(), "刷新数据...");
        try {
            JSONObject jo = new JSONObject(parms);
            OkHttpClientManager.postAsynJson(HTTPInterface.COURSE_COMMENT_LIST, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    ToastUtils.showMsg(getActivity(), "！请检查网络是否正常");
                    // Both callbacks close the progress dialog, so it ends on either outcome of a
                    // sent request.
                    HttpUtils.exitProgressDialog(getActivity());
                    Log.e("=============>>>>>", "onError");
                }

                @Override
                public void onResponse(String response) {
                    Log.e("=== 【根据课程查询评论列表】 >>", response);
                    HttpUtils.exitProgressDialog(getActivity());
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Results come under hits.hits. Each entry keeps its fields in a _source
                        // object whose keys start with type_comment_.
                        JSONObject hitsOJ = jsonObject.getJSONObject("hits");

                        JSONArray commentJsa = hitsOJ.getJSONArray("hits");
                        JSONArray groupLevelJsa = new JSONArray();  //存放一级评论的数组
                        List<CommentBean> allCommentBeanList = new ArrayList<>();
                        // First pass. It keeps top-level comments only: type_comment_level must be
                        // "-1", and type_comment_personal must be empty or equal to the current
                        // user id. They become group beans in response order.
                        for (int i = 0; i < commentJsa.length(); i++) {
                            CommentBean allCommentBean = new CommentBean();
                            JSONObject jo = (JSONObject) commentJsa.get(i);
                            // A required key missing from any entry throws to the outer catch. The
                            // whole result is then dropped and the adapter keeps its earlier data.
                            String groupLevel = jo.getJSONObject("_source").getString("type_comment_level");
                            String commentId = jo.getJSONObject("_source").getString("type_comment_id");
                            String commentContent = jo.getJSONObject("_source").getString("type_comment_replyContent");
                            String time = jo.getJSONObject("_source").getString("type_comment_createdAt");
                            // The user id stored in each bean is the logged-in user's id from
                            // UserManager, not the id of the comment's author.
                            String commentUserId = UserManager.getInstents().getUserId();
                            String commentUserName = jo.getJSONObject("_source").getString("type_comment_userName");
                            String commentCourseId = jo.getJSONObject("_source").getString("type_comment_courseId");
                            String commentCourseName = jo.getJSONObject("_source").getString("type_comment_courseName");
                            String courseType = jo.getJSONObject("_source").getString("type_comment_commentType");
                            String commentClickPraise = jo.getJSONObject("_source").getString("type_comment_good");
                            String commentAdmin = jo.getJSONObject("_source").getString("type_comment_myadmin");
                            String personal = jo.getJSONObject("_source").getString("type_comment_personal");
                            String userHeadPic = "";
                            String courseDesciption = "";
                            // Both fields are optional. A missing head image clears it, and a
                            // missing description is left empty without touching the head image.
                            try {
                                userHeadPic = jo.getJSONObject("_source").getString("type_comment_headImg");
                                courseDesciption = jo.getJSONObject("_source").optString("type_comment_desciption");
                            } catch (Exception e) {
                                userHeadPic = "";
                            }

                            if ("-1".equals(groupLevel) && ("".equals(personal) || getUserId.equals(personal))) {
                                groupLevelJsa.put(jo);
                                allCommentBean.setCommentId(commentId);
                                allCommentBean.setContent(commentContent);
                                allCommentBean.setTime(time);
                                allCommentBean.setClickPraise(commentClickPraise);
                                allCommentBean.setUserId(commentUserId);
                                allCommentBean.setUserName(commentUserName);
                                allCommentBean.setUserHeadPic(userHeadPic);
                                allCommentBean.setCourseId(commentCourseId);
                                allCommentBean.setCourseName(commentCourseName);
                                allCommentBean.setCourseDesciption(courseDesciption);
                                allCommentBean.setCommentType(courseType);
                                allCommentBean.setCommentAdmin(commentAdmin);
                                allCommentBeanList.add(allCommentBean);
                                Log.e("groupLevel -1的数组 ==", groupLevelJsa + "");
                            }

                        }
                        // Second pass. For each kept parent it scans the whole array again and
                        // attaches every entry whose type_comment_level equals that parent's
                        // comment id, using the same personal filter. For example, an entry with
                        // level "42" becomes a reply under the parent whose id is "42". The work
                        // grows with the number of parents times the number of entries.
                        for (int i = 0; i < allCommentBeanList.size(); i++) {
                            List<CommentChildBean> childList = new ArrayList<>();
                            for (int m = 0; m < commentJsa.length(); m++) {
                                JSONObject jo = (JSONObject) commentJsa.get(m);
                                String groupLevel = jo.getJSONObject("_source").getString("type_comment_level");
                                String commentId = jo.getJSONObject("_source").getString("type_comment_id");
                                String commentContent = jo.getJSONObject("_source").getString("type_comment_replyContent");
                                String commentUserId = UserManager.getInstents().getUserId();
                                String commentUserName = jo.getJSONObject("_source").getString("type_comment_userName");
                                String time = jo.getJSONObject("_source").getString("type_comment_createdAt");
                                String commentCourseId = jo.getJSONObject("_source").getString("type_comment_courseId");
                                String commentCourseName = jo.getJSONObject("_source").getString("type_comment_courseName");
                                String courseType = jo.getJSONObject("_source").getString("type_comment_commentType");
                                String commentClickPraise = jo.getJSONObject("_source").getString("type_comment_good");
                                String commentAdmin = jo.getJSONObject("_source").getString("type_comment_myadmin");
                                String personal = jo.getJSONObject("_source").getString("type_comment_personal");
                                String userHeadPic = "";
                                String courseDesciption = "";
                                try {
                                    userHeadPic = jo.getJSONObject("_source").getString("type_comment_headImg");
                                    courseDesciption = jo.getJSONObject("_source").optString("type_comment_desciption");
                                } catch (Exception e) {
                                    userHeadPic = "";
                                }

                                if (allCommentBeanList.get(i).getCommentId().equals(groupLevel) && ("".equals(personal) || getUserId.equals(personal))) {
                                    CommentChildBean commentChildBean = new CommentChildBean();
                                    commentChildBean.setCommentId(commentId);
                                    commentChildBean.setContent(commentContent);
                                    commentChildBean.setUserId(commentUserId);
                                    commentChildBean.setClickPraise(commentClickPraise);
                                    commentChildBean.setUserName(commentUserName);
                                    commentChildBean.setUserHeadPic(userHeadPic);
                                    commentChildBean.setTime(time);
                                    commentChildBean.setCourseId(commentCourseId);
                                    commentChildBean.setCourseName(commentCourseName);
                                    commentChildBean.setCourseDesciption(courseDesciption);
                                    commentChildBean.setCommentType(courseType);
                                    commentChildBean.setCommentAdmin(commentAdmin);
                                    childList.add(commentChildBean);
                                }
                            }
                            // Each parent gets a fresh list, which is empty when no entry points
                            // at it.
                            allCommentBeanList.get(i).setChild(childList);
                        }
                        // The adapter gets the header view and the permission string along with
                        // the groups. It is updated only when every entry parsed.
                        expandableListAdapter.setData(allCommentBeanList, open_header, openCourseComment);

                    } catch (Exception e) {
                    }
                }
            }, jo);
            // Logs the parameters after the request has been queued.
            Log.e("评论列表参数--", "" + jo);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * A zero delay still defers the toggle to a later pass of the handler's queue, after
     * openPopEditText has shown the popup in the same click.
     */
    private void popupInputMethodWindow(final View edittext) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                imm = (InputMethodManager) edittext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard state, so the keyboard opens only if it was
                // hidden before this call.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 0);
    }

    /**
     * 根据可见性显示或隐藏 view
     */
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Before the view exists, getView is null and only the menu flag changes. After that, a
        // tab that is not shown also has its root view set to GONE.
        if (this.getView() != null) {
            this.getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }

    public static CourseDetailsTabCommentFragment instance;

    /**
     * Creates the fragment on first use and returns that same object on every later call. Nothing
     * in this class sets instance back to null.
     */
    public static CourseDetailsTabCommentFragment getInstance() {
        if (instance == null) {
            instance = new CourseDetailsTabCommentFragment();
        }
        return instance;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound view references. The views must not be used after this point.
        ButterKnife.unbind(this);
    }

    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreateView. After this, no CommentEB events reach the
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
