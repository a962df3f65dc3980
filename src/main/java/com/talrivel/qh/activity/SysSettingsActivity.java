/*
 * Runs the system settings screen: a checkbox saved as a wifi preference, a cache size label with
 * a clear action, and rows that open the feedback and version screens. onCreate inflates the
 * layout and binds the views. initView then restores state before addOnClick attaches listeners,
 * so restoring the checkbox does not fire onCheckedChanged. The cache folder found in initView is
 * the one the dialog's confirm button deletes. onClick reads an empty cache label as meaning there
 * is nothing to clear.
 */
package com.talrivel.qh.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talrivel.qh.R;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.utils.StringUtil;

import java.io.File;

// 设置界面
public class SysSettingsActivity extends BaseActivity implements
		OnClickListener, OnCheckedChangeListener {
	@Bind(R.id.version_info)
	RelativeLayout versionInfo;
	@Bind(R.id.clear_cache)
	RelativeLayout clearCache;
	@Bind(R.id.tv_currentCache)
	TextView tv_currentCache;
	@Bind(R.id.tv_currentVersion)
	TextView tv_currentVersion;
	@Bind(R.id.rl_advertisement)
	RelativeLayout rl_advertisement;

	@Bind(R.id.system_wifi_img)
	CheckBox system_wifi_img;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_sys_settings);
		// Must follow setContentView because the binder looks views up in the inflated layout;
		// every @Bind field is null until this call.
		ButterKnife.bind(this);
		setTitleText("系统设置");
		setTitleBack();
		initView();
		addOnClick();
	}
		
	
    
	private boolean isVersion;
	private ProgressDialog progressDialog;
	private boolean isWifi;
	private void initView() {
		
	
	   
		system_wifi_img.setChecked(true);
		progressDialog = new ProgressDialog(this); 
		// The stored value decides the final checked state, overriding the setChecked(true) above;
		// with nothing saved yet, the default true applies.
		isWifi=getSharedPreferences("wifi",Context.MODE_PRIVATE).getBoolean("wifi", true);
		system_wifi_img.setChecked(isWifi);
	
		// files is assigned before sizing, so a failure in getFolderSize or in formatting still
		// leaves it set for the clear dialog. The failure is swallowed and the label keeps its
		// layout text.
		try {
			files = this.getCacheDir();
			cacheSize = StringUtil.getFolderSize(files);
			formetFileSize = StringUtil.FormetFileSize(cacheSize);
			tv_currentCache.setText(formetFileSize);
		} catch (Exception e) {
		}
		
		
	}



	private void addOnClick() {
	    // Attached only after initView has restored the checkbox, so that restore writes nothing
	    // back to preferences.
	    system_wifi_img.setOnCheckedChangeListener(this);  //插件绑定监听
		versionInfo.setOnClickListener(this);
		clearCache.setOnClickListener(this);
		rl_advertisement.setOnClickListener(this);
	}

	
	private String formetFileSize;

	long cacheSize;
	private File files;
	
	// 响应事件
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_advertisement:// 反馈建议
			startActivity(new Intent(activity,HelpFeedbackActivity.class));
			break;	
		case R.id.version_info:// 版本信息
			Intent intent = new Intent();
			intent.setClass(this, VersionInfoActivity.class);
			startActivity(intent);
			break;
		case R.id.clear_cache:// 清除缓存
			// The confirm button in showDialog sets this label to empty, so a second tap after
			// clearing shows the toast instead of the dialog.
			if(tv_currentCache.getText().equals("")){
				Toast.makeText(SysSettingsActivity.this, "无缓存数据", Toast.LENGTH_SHORT).show();
			
			}else {
			   showDialog(); //清除dialog
			}
			break;
		}
	}
	private Dialog dialog;
	private LayoutInflater inflater;
    public void showDialog(){
		 inflater = LayoutInflater.from(this);  
		 View view = inflater.inflate(R.layout.dialog_show, null); 
		 WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			// Integer division runs before the multiply: a 1080-pixel width gives 1080/3=360, then
			// 360*2=720. The dialog content is therefore about two thirds of the screen width,
			// with any remainder of width/3 dropped.
			int width = manager.getDefaultDisplay().getWidth();
			int scree = width/3*2;
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.width = scree;
			view.setLayoutParams(layoutParams);
		 dialog = new Dialog(this, R.style.custom_dialog); 
		 dialog.setContentView(view);
		 dialog.show();
		 LinearLayout btnsure=(LinearLayout)view.findViewById(R.id.dialog_linear_sure);
		 TextView textView = (TextView) view.findViewById(R.id.texttitles);
		 textView.setText("确定清空 ?");
		 btnsure.setOnClickListener(new OnClickListener() {
			 @Override
			 public void onClick(View v) {
				 // Deletes inside the cache directory captured in initView, then empties the label
				 // so later taps on the clear row take the toast branch.
				 StringUtil.deleteFolderFile(files.getAbsolutePath(), true);
				 tv_currentCache.setText("");
				dialog.cancel();
			 }
		 });
		 LinearLayout btncancle=(LinearLayout)view.findViewById(R.id.dialog_linear_cancle);
		 btncancle.setOnClickListener(new OnClickListener() {
			 @Override
			 public void onClick(View v) {
			 dialog.cancel();
			  }
		 });
	}


	//复选框
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Writes the new state under key "wifi" in the "wifi" preferences file that initView reads
		// on the next launch. commit writes synchronously before returning.
		if(isChecked){
			 getSharedPreferences("wifi",Context.MODE_PRIVATE).edit()
			.putBoolean("wifi", true).commit();
		}else{
			getSharedPreferences("wifi",Context.MODE_PRIVATE).edit()
			.putBoolean("wifi", false).commit();
		}
	}

	
}
