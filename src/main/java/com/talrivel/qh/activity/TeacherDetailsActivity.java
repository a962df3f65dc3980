/*
 * Shows a teacher's profile header above three tabbed fragment pages. onCreate reads teacherId and
 * teacherName from the launching Intent and binds views. initView then builds the pager and tabs
 * and starts an asynchronous request for the teacher keyed by teacherId. The response callback
 * closes the progress dialog, parses the "_source" object and fills the header views, replacing
 * the Intent's teacherName with the fetched title. The public getters return whichever values the
 * fields hold at that moment.
 */
package com.talrivel.qh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.talrivel.qh.R;
import com.talrivel.qh.adapter.FragmnetAdapter;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.utils.FragmentFactory;
import com.talrivel.qh.utils.HttpUtils;
import com.talrivel.qh.view.AutoTabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TeacherDetailsActivity extends BaseActivity implements View.OnClickListener {
	@Bind(R.id.tab)
	AutoTabLayout tab;
	@Bind(R.id.vp)
	ViewPager vp;
	@Bind(R.id.im_teacher_icon)
	CircleImageView im_teacher_icon;
	@Bind(R.id.tv_teachername)
	TextView tv_teachername;
	@Bind(R.id.tv_teacherInfo)
	TextView tv_teacherInfo;
	@Bind(R.id.tv_courseSpare)
	 TextView tv_courseSpare;
	@Bind(R.id.tv_studentnum)
	 TextView tv_studentnum;
	
	
	private static TeacherDetailsActivity teacherDetailsActivity;
	private List<Fragment> list;
	/**
	 * Titles pair by position with the fragments created for indexes 0, 1 and 2 in initTab; both
	 * go to FragmnetAdapter together.
	 */
	private String[] tabTitleArray = {"录播","直播","免费"};
	private boolean isAutoPlay=true;
	private String teacherId="";
	private String getTeacherId="";//老师ID
	private String content="";        //老师内容
	private String teacherPic="";     //老师头像
	private String teacherName="";    //老师名字
	private String courseSpare="";    //老师课时数
	private String studentNum="";   //学生总数
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_teacher_details);
		getIntentMessage();
		ButterKnife.bind(this);
		setTitleText("讲师详情");
		setTitleBack();
		initView();
	}
	
	private void getIntentMessage() {
		Intent intent = getIntent();
		// With no such extra, teacherId is null, and string concatenation puts the text "null" at
		// the end of the request URL.
		teacherId = intent.getStringExtra("teacherId");
		teacherName = intent.getStringExtra("teacherName");
		Log.e("接到的老师ID==", teacherId+"老师名字"+teacherName);
	}


		
	public String getTeacherId() {
		return teacherId;
	}



	public void setTeacherId(String teacherId) {
		this.teacherId = teacherId;
	}



	public String getTeacherName() {
		return teacherName;
	}



	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}



	private void initView() {
		// The pager is built before the request, so the tabs appear whatever the network outcome.
		initTab();
		requestTeacherDetails(teacherId);
		addClick();
	}
	private void initTab() {
		list = new ArrayList<>();
		list.add(FragmentFactory.create(0));
		list.add(FragmentFactory.create(1));
		list.add(FragmentFactory.create(2));
		FragmentManager fm = getSupportFragmentManager();
		vp.setAdapter(new FragmnetAdapter(fm, list,tabTitleArray));
		tab.setupWithViewPager(vp);
	}
	private void requestTeacherDetails(String teacherId){
    	// The dialog shown here is closed in both callbacks, in onError and at the start of
    	// onResponse.
    	HttpUtils.showProgressDialog(this,"...");
		OkHttpClientManager.getAsyn(HTTPInterface.TEACHER_DETAILS+teacherId,  //访问地址
				new OkHttpClientManager.ResultCallback<String>() {  //response解析json
					@Override
					public void onError(Request request, Exception e) {   //联网错误
						ToastUtils.showMsg(TeacherDetailsActivity.this, "！请检查网络是否正常");
						HttpUtils.exitProgressDialog(TeacherDetailsActivity.this);
						Log.e("=============>>>>>", "onError");
					}
					@Override
					public void onResponse(String result) {
						// Closed before parsing, so the dialog goes away even when the body cannot
						// be parsed.
						HttpUtils.exitProgressDialog(TeacherDetailsActivity.this);
						Log.e("=== 【教师详情页】 >>", result);
						try {
							// Every value is read before any view changes, so a missing key or a
							// non-numeric count jumps to the catch with the header untouched.
							// Fields assigned before the failure keep their new values.
							JSONObject jb_source = new JSONObject(result).getJSONObject("_source");
							getTeacherId = jb_source.getString("cms_content_type_id");
							content = jb_source.getString("cms_content_type_content");
							teacherPic = jb_source.getString("cms_content_type_userRealName");
							teacherName = jb_source.getString("cms_content_type_title");
							courseSpare = jb_source.getString("cms_content_type_spare");
							String userPhone = jb_source.getString("cms_content_type_userPhone");
							String totalViews = jb_source.getString("cms_content_type_totalViews");
							// The displayed student count is the sum of the two fields parsed as
							// ints: "12" and "30" show 42. A non-integer value throws
							// NumberFormatException, which the catch handles.
							int stuNum1 = Integer.valueOf(userPhone);
							int stuNum2 = Integer.valueOf(totalViews);
							int stuNum3 = stuNum1+stuNum2;
							String studentsNum = String.valueOf(stuNum3);
							// The image URL comes from the field read into teacherPic; Picasso
							// fetches it in the background and sets the avatar when it arrives.
							Picasso.with(TeacherDetailsActivity.this).load(teacherPic).into(im_teacher_icon);
							tv_teachername.setText("欢迎来到"+teacherName+"老师的课堂");
							tv_courseSpare.setText(courseSpare);
							tv_studentnum.setText(studentsNum);
							tv_teacherInfo.setText(content);
						} catch (Exception e) {
							Log.e("=== 【教师详情页】 >>", "onResponse", e);
							ToastUtils.showMsg(TeacherDetailsActivity.this, "数据加载失败");
						}
					}  
			  });
    }

	
	/**
	 * The body is empty, so no view gets a listener here.
	 */
	private void addClick(){
	};

    /**
     * Every id falls to the default branch, so a click does nothing.
     */
    @Override
	public void onClick(View v) {
        switch (v.getId()) {
		default:
			break;
		}

	}
       
}
