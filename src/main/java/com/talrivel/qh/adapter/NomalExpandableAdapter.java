/*
 * Adapts a list of CommentBean objects to a two-level expandable list: each group row is a
 * top-level comment, and its children come from that bean's getChild() list. Group and child rows
 * share the same rendering steps. Phone-number user names are masked, millisecond timestamps are
 * formatted, and avatars load through Picasso with a bundled fallback. The group reply button
 * opens a bottom PopupWindow whose submit posts a reply; the praise buttons post a like. After
 * either request succeeds, a CommentEB is posted on EventBus one second later so a subscriber can
 * reload the comments.
 */
package com.talrivel.qh.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.talrivel.qh.R;
import com.talrivel.qh.bean.CommentBean;
import com.talrivel.qh.bean.CommentEB;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.ToastUtils;
import com.obdevik.common.utils.RegexUtil;
import com.talrivel.qh.utils.UserManager;
import com.talrivel.qh.view.ClearEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class NomalExpandableAdapter extends BaseExpandableListAdapter {
    List<CommentBean> list;
    private Context context;
    private PopupWindow window;
    private ClearEditText etOpenPop;
    private InputMethodManager imm;
    private Handler handler = new Handler();
    LinearLayout open_header;
    private String openCourseComment;

    /**
     * These four values are read from UserManager once, when the adapter is constructed, so a
     * later login change is not reflected here; getUserName is also overwritten on submit.
     */
    String getUserId = UserManager.getInstents().getUserId();
    String getUserName =  UserManager.getInstents().getUsername();
    String getRealName =  UserManager.getInstents().getRealName();
    String getHeadImg = UserManager.getInstents().getHeadImg();

    public NomalExpandableAdapter(Context context) {
        this.context = context;
    }

    /**
     * Must run before the list renders and before any reply pop opens, because getChildrenCount
     * and openCommentPop dereference list and open_header without checks; openCourseComment must
     * equal "true" to allow replies.
     */
    public void setData(List<CommentBean> list, LinearLayout open_header,String openCourseComment) {
        this.list = list;
        this.open_header = open_header;
        this.openCourseComment = openCourseComment;
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the position itself rather than the bean; getChildView reads the data straight
        // from list.
        return childPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The holder pattern keeps the findViewById lookups to the first inflation of each row;
        // recycled views fetch them back through the tag.
        ViewChild holder = null;
        if (convertView == null) {
            holder = new ViewChild();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_child, null);
            holder.child_content = (TextView) convertView.findViewById(R.id.child_content);
            holder.child_username = (TextView) convertView.findViewById(R.id.child_username);
            holder.child_time = (TextView) convertView.findViewById(R.id.child_time);
            holder.child_head_icon = (CircleImageView) convertView.findViewById(R.id.child_head_icon);
            holder.tv_child_clickPraise = (TextView) convertView.findViewById(R.id.tv_child_clickPraise);
            convertView.setTag(holder);
        } else {
            holder = (ViewChild) convertView.getTag();
        }

        if (!"".equals(list.get(groupPosition).getChild().get(childPosition).getCourseDesciption())) {
        }

        String commentAdmin = list.get(groupPosition).getChild().get(childPosition).getCommentAdmin();
        final String clickPraise = list.get(groupPosition).getChild().get(childPosition).getClickPraise();
        final String comment_id = list.get(groupPosition).getChild().get(childPosition).getCommentId();
        final String comment_userId = UserManager.getInstents().getUserId();
        list.get(groupPosition).getChild().get(childPosition).getCourseId();
        list.get(groupPosition).getChild().get(childPosition).getCourseName();
        list.get(groupPosition).getChild().get(childPosition).getCourseDesciption();
        String childCommentTime = list.get(groupPosition).getChild().get(childPosition).getTime();
        list.get(groupPosition).getChild().get(childPosition).getCommentType();
        String childCommentName = list.get(groupPosition).getChild().get(childPosition).getUserName();

        //评论时间
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // childCommentTime must be a decimal string of epoch milliseconds, or new Long throws
        // NumberFormatException; formatting uses the device time zone, so "0" shows "1970-01-01
        // 00:00" only in UTC.
        Long ll1 = new Long(childCommentTime);
        String cComTime = sdf1.format(ll1);
        try {
            sdf1.parse(cComTime);
            holder.child_time.setText(cComTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //点赞人数
        holder.tv_child_clickPraise.setText("点赞 " + clickPraise);
        //评论内容
        holder.child_content.setText(list.get(groupPosition).getChild().get(childPosition).getContent());
        //头像地址为空格时置空
        if (list.get(groupPosition).getChild().get(childPosition).getUserHeadPic().equals(" ")) {
            list.get(groupPosition).getChild().get(childPosition).setUserHeadPic("");
        }

        String commentUserName = "";
        // The admin marker replaces the commenter's own name and picture with a fixed display name
        // and the bundled admin avatar, so neither masking nor the URL avatar applies.
        if ("我是管理员".equals(commentAdmin)) {
            commentUserName = "爱启航";
            holder.child_username.setText(commentUserName);
            //管理员头像
            Picasso.with(context).load(R.mipmap.comment_head).into(holder.child_head_icon);
        } else {
            //姓名处理 手机号码 截取3_4
            if (!RegexUtil.isCellphone(childCommentName)) {
                commentUserName = childCommentName;
                holder.child_username.setText(commentUserName);
            } else {
                String mobile = childCommentName;
                // Keeps the first three characters and everything from index 7 on, e.g.
                // "13812345678" becomes "138****5678".
                String strNew = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
                commentUserName = strNew;
                holder.child_username.setText(commentUserName);
            }

            //评论人头像
            if ("".equals(list.get(groupPosition).getChild().get(childPosition).getUserHeadPic())) {
                Picasso.with(context).load(R.mipmap.default_headicon).into(holder.child_head_icon);
            } else {
                String userHeadPic = list.get(groupPosition).getChild().get(childPosition).getUserHeadPic();
                Log.e("二级列表==", userHeadPic);
                Picasso.with(context).load(userHeadPic).into(holder.child_head_icon);
            }
        }


        // The listener is reattached on every bind so a recycled row likes the comment it now
        // shows, using the user id read at bind time.
        holder.tv_child_clickPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doClickPraise(comment_id, comment_userId);
            }
        });

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return list.get(groupPosition).getChild().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupPosition;
    }

    @Override
    public int getGroupCount() {
        // A null list yields zero groups, so the list draws empty until setData is called.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, final ViewGroup parent) {

        ViewParent holder = null;
        if (convertView == null) {
            holder = new ViewParent();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_group, null);
            holder.head_icon = (CircleImageView) convertView.findViewById(R.id.head_icon);
            holder.tv_username = (TextView) convertView.findViewById(R.id.tv_username);
            holder.comment_content = (TextView) convertView.findViewById(R.id.comment_content);
            holder.tv_time = (TextView) convertView.findViewById(R.id.time);
            holder.tv_doComment = (TextView) convertView.findViewById(R.id.tv_doComment);
            holder.tab_top = (TextView) convertView.findViewById(R.id.tab_top);
            holder.tab_hot = (TextView) convertView.findViewById(R.id.tab_hot);
            holder.tv_child_commentnum = (TextView) convertView.findViewById(R.id.tv_child_commentnum);
            holder.tv_clickPraise = (TextView) convertView.findViewById(R.id.tv_clickPraise);
            convertView.setTag(holder);
        } else {
            holder = (ViewParent) convertView.getTag();
        }

        final String comment_id = list.get(groupPosition).getCommentId();
        final String comment_userId = UserManager.getInstents().getUserId();
        final String comment_username = list.get(groupPosition).getUserName();
        final String comment_content = list.get(groupPosition).getContent();
        final String commentTime = list.get(groupPosition).getTime();
        final String courseId = list.get(groupPosition).getCourseId();
        final String courseName = list.get(groupPosition).getCourseName();
        final String clickPraise = list.get(groupPosition).getClickPraise();
        final String commentType = list.get(groupPosition).getCommentType();
        final String commentAdmin = list.get(groupPosition).getCommentAdmin();

        //姓名处理 手机号码 截取3_4
        if (!RegexUtil.isCellphone(comment_username)) {
            holder.tv_username.setText(comment_username);
        } else {
            String mobile = comment_username;
            String strNew = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
            holder.tv_username.setText(strNew);
        }

        //点赞人数
        holder.tv_clickPraise.setText("点赞 " + clickPraise);

        //设置topTag
        holder.tab_top.setVisibility(View.GONE);
        holder.tab_hot.setVisibility(View.GONE);
        // commentType "1" shows the top tag, "2" shows the hot tag, and any other value shows
        // neither.
        if ("1".equals(commentType)) {
            holder.tab_top.setVisibility(View.VISIBLE);
        } else if ("2".equals(commentType)) {
            holder.tab_hot.setVisibility(View.VISIBLE);
        }

        //评论内容
        String userHeadPic = "";
        holder.comment_content.setText(comment_content);

        //评论时间
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Long ll = new Long(commentTime);
        String cComTime = sdf1.format(ll);
        try {
            sdf1.parse(cComTime);
            holder.tv_time.setText(cComTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //头像地址为空格时置空
        if (list.get(groupPosition).getUserHeadPic().equals(" ")) {
            list.get(groupPosition).setUserHeadPic("");
        }

        //课程描述
        String courseDesciption = "";
        if (!"".equals(list.get(groupPosition).getCourseDesciption())) {
            courseDesciption = "";
        }

        //评论人头像
        if (!"".equals(list.get(groupPosition).getUserHeadPic())) {
            userHeadPic = list.get(groupPosition).getUserHeadPic();
            Log.e("--一级--评论HeadPic=", userHeadPic);
            Picasso.with(context).load(userHeadPic).into(holder.head_icon);
        } else {
            Log.e("--一级--评论HeadPic=", userHeadPic);
            Picasso.with(context).load(R.mipmap.default_headicon).into(holder.head_icon);
        }

        //子评论数
        int childCommentNum = list.get(groupPosition).getChild().size();
        Log.e("===childCommentNum==", childCommentNum + "");
        holder.tv_child_commentnum.setText("评论 " + childCommentNum);


        final String finalCourseDesciption = courseDesciption;
        final String finalHeadImg = userHeadPic;

        holder.tv_doComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replies are allowed only when the flag passed to setData is exactly "true"; any
                // other value, including null, shows the not-purchased toast.
                if ("true".equals(openCourseComment)){
                    openCommentPop(parent, comment_id, comment_username, finalHeadImg, courseId, finalCourseDesciption, courseName, comment_userId);
                    // Runs after openCommentPop so the keyboard toggle is queued once the pop is
                    // showing.
                    popupInputMethodWindow();
                }else {
                    ToastUtils.showMsg(context,"您未购买该课程！");
                }
            }
        });

        holder.tv_clickPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The group praise sends the user id cached at construction, while the child
                // praise reads UserManager at bind time.
                doClickPraise(comment_id, getUserId);
            }
        });

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Caches one group row's views; instances live in the row's tag.
     */
    class ViewParent {
        private CircleImageView head_icon;
        private TextView tv_username;
        private TextView comment_content;
        private TextView tv_time;
        private TextView tv_doComment;
        private TextView tab_top;
        private TextView tab_hot;
        private TextView tv_child_commentnum;
        private TextView tv_clickPraise;
    }

    /**
     * Caches one child row's views; comment_type is never assigned in getChildView.
     */
    class ViewChild {
        private TextView child_content;
        private TextView child_username;
        private TextView child_time;
        private CircleImageView child_head_icon;
        private TextView comment_type;
        private TextView tv_child_clickPraise;
    }


    /**
     * 开启评论弹窗
     */
    private void openCommentPop(View view, String commentId, String comment_username, String headImg, final String courseId, final String finalCourseDesciption, final String finalCourseName, String userId) {
        // Each call builds a fresh pop and stores its window and edit text in fields, so
        // submitComment reads the text from the most recently opened pop.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View root = inflater.inflate(R.layout.pop_comment_edittext, null);
        //输入框提交
        TextView tvSubmitPop = root.findViewById(R.id.tv_submit_pop);
        //输入框
        etOpenPop = root.findViewById(R.id.et_open_pop);
        window = new PopupWindow(root, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        //设置 获取焦点
        window.setFocusable(true);
        // A fully transparent drawable, so only the inflated layout is visible.
        ColorDrawable dw = new ColorDrawable(0x00000000);// 实例化一个透明的ColorDrawable
        window.setBackgroundDrawable(dw);// 设置弹出窗体的背景
        window.setFocusable(true);//设置PopupWindow可获得焦点
        window.setOutsideTouchable(false);//设置外部不可触摸
        //兼容软键盘
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setAnimationStyle(R.style.pop_details_select_subject);
        // Shown anchored to the bottom of the list's parent view with no offset.
        window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // The header is hidden while the pop is open and made visible again by the dismiss
        // listener, whatever closes the pop.
        open_header.setVisibility(View.GONE);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                open_header.setVisibility(View.VISIBLE);
            }
        });
        //提交
        tvSubmitPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String commentContent = etOpenPop.getText().toString();
                Log.e("评论适配器--",openCourseComment);
                // Empty input only shows a toast; the pop stays open and no request is sent.
                if (TextUtils.isEmpty(commentContent)) {
                    ToastUtils.showMsg(context, "请输入内容！");
                } else {
                    // The real name, when present, replaces the cached user name in the field
                    // itself, so it persists for later submits.
                    if (!TextUtils.isEmpty(getRealName)){
                        getUserName = getRealName;
                    }else {
                        getUserName = getUserName;
                    }
                    // The request is sent before dismiss. submitComment reads etOpenPop for the
                    // reply text, while the avatar and user id come from the cached fields rather
                    // than from the comment being answered.
                    submitComment(commentId, getUserName, getHeadImg, courseId, finalCourseDesciption,finalCourseName, getUserId);
                    window.dismiss();
                }
            }
        });
    }
    /**
     * 点击edittext 弹出keyboard
     */
    private void popupInputMethodWindow() {
        // Posting with zero delay defers the toggle until the current click finishes;
        // toggleSoftInput shows the keyboard if hidden and hides it if already shown.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 0);
    }

    /*
    提交评论回复 给一级评论
     */
    private void submitComment(String commentId, final String username, String headImg, final String courseId, final String desciption,final String courseName, String userId) {
        // Requires openCommentPop to have run first, since etOpenPop is only assigned there.
        String replyContent = etOpenPop.getText().toString();

        // Request body: id is the parent comment being answered, and replyContent is the text
        // typed into the pop.
        Map<String, String> param = new HashMap<>();
        param.put("id", commentId);
        param.put("userId", userId);
        param.put("userName", username);
        param.put("courseId", courseId);
        param.put("courseName", courseName);
        param.put("desciption", desciption);
        param.put("replyContent", replyContent);
        param.put("headImg", headImg);

        OkHttpClientManager.postAsynJson(HTTPInterface.ADD_COURSE_COMMENT, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(context, "！请检查网络是否正常");
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String result) {
                Log.e("=== 【给一级提交评论】 >>", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    // Only status "0" triggers the refresh; other statuses show nothing, and a
                    // missing key or unparsable body ends handling in the empty catch.
                    if ("0".equals(status)) {
                        String msg = jsonObject.getString("msg");
                        Log.e("dataJsa", jsonObject.getJSONArray("data").toString());
                        new Handler();
                        // The CommentEB refresh event is posted one second after success, on the
                        // adapter's own handler.
                        NomalExpandableAdapter.this.handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new CommentEB());
                            }
                        }, 1000);

                    }
                } catch (Exception e) {
                }
            }
        }, param);
        Log.e("===给一级提交评论参数", param + "");
    }

    /*
        点赞
     */
    private void doClickPraise(String comment_id, String comment_userId) {
        // A like request: good is always "1" for the given comment and user.
        Map<String, String> param = new HashMap<>();
        param.put("id", comment_id);
        param.put("userId", comment_userId);
        param.put("good", "1");
        OkHttpClientManager.postAsynJson(HTTPInterface.CLICK_praise, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(context, "！请检查网络是否正常");
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String result) {
                Log.e("=== 【点赞】 >>", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    // msg is read before the status check, so a reply without it throws into the
                    // empty catch and shows no toast on either outcome.
                    String msg = jsonObject.getString("msg");
                    if ("0".equals(status)) {
                        ToastUtils.showMsg(context, msg);
                        new Handler();
                        // Same delayed refresh as after a reply: CommentEB after 1000 ms.
                        NomalExpandableAdapter.this.handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new CommentEB());
                            }
                        }, 1000);
                    } else {
                        ToastUtils.showMsg(context, msg);
                    }
                } catch (Exception e) {
                }
            }
        }, param);
    }
}
