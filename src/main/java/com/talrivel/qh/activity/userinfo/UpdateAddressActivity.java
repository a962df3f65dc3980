/*
 * Lets the user create or edit a delivery address and then either keep it in the profile or send
 * it back to an order. onCreate reads the intent extras, binds the views, fills the form and
 * starts an async fetch of every region. The reply is split into province, city and district lists
 * that drive three linked wheels in a bottom popup, whose OK button writes the chosen region into
 * the form. Save validates the fields and posts to an add or update endpoint depending on whether
 * an addressId came in, then closes the page or posts EventBus events for the order flow. Back
 * always asks through a dialog whether to save first.
 */
package com.talrivel.qh.activity.userinfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obdevik.common.bean.event.MessageEvent;
import com.obdevik.common.utils.RegexUtil;
import com.obdevik.common.utils.StatusBarUtil;
import com.squareup.okhttp.Request;
import com.talrivel.qh.R;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.bean.AddressBean;
import com.talrivel.qh.bean.AllAddressBean;
import com.talrivel.qh.bean.eventbus.AddressPageFinishBean;
import com.talrivel.qh.bean.eventbus.OrderAddressSelectBean;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.IqhUtils;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.utils.UserManager;
import com.talrivel.qh.view.TipQADialog;
import com.talrivel.qh.view.widget.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增/修改收货地址页面
 */
public class UpdateAddressActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	private EditText  edt_consigneeName;   //收货人姓名
	private EditText edt_phoneNum;
	private EditText  edt_detailedAddress;  //收货地址
	private Button btn_newaddress_save;

	/**
	 * Complete region lists from the server, split by areaType; all of them are replaced on each
	 * successful response.
	 */
	protected ArrayList<AllAddressBean> mProvinceList;
	protected ArrayList<AllAddressBean> mCitisList;
	protected ArrayList<AllAddressBean> mDistrictList;
	protected boolean isDataLoaded = false;
	protected Map<String, ArrayList<String>> mCitisDatasMap = new HashMap<String, ArrayList<String>>();
	protected Map<String, ArrayList<String>> mDistrictDatasMap = new HashMap<String, ArrayList<String>>();

	/**
	 * Names currently selected in each wheel; they stay null until the region data first loads.
	 */
	protected String mCurrentProviceName;
	protected String mCurrentCityName;
	protected String mCurrentDistrictName;
	public String mCurrentCityAres;
	
	/**
	 * Subsets actually shown by the wheels, so a wheel index maps directly to an entry here: every
	 * province, the cities whose pid is the chosen province's id, and the districts whose pid is
	 * the chosen city's id.
	 */
	protected ArrayList<AllAddressBean> mCurentProvinceList;
	protected ArrayList<AllAddressBean> mCurentCitisList;
	protected ArrayList<AllAddressBean> mCurentDistrictList;
	
	private WheelView mProvincePicker, mCityPicker, mCountyPicker;
	private ImageView img_defaultBtn;
    private boolean isClick = false;
	String acquiesce = "0";
	private PopupWindow addrPopWindow;
	private View contentView;
	private Intent intent;
	private boolean isUpdate;
	private AddressBean addressBean;
	private EditText et_name,et_mobile,et_detail_address;
	TextView btnSave;
	TextView btnDel;
	
	
	CheckBox cbox_default;
	LinearLayout root_view;
	LinearLayout rlt_open_address;  //打开选择地址区域
	private TextView text_address_location;
	private boolean isAddrChoosed = false;  //是否选择了地址区域
	private LinearLayout boxBtnCancel,boxBtnOk;  //收货地址弹出框取消,完成按钮
	/**
	 * Empty or null means a new address: it picks the title, hides delete and selects the add
	 * endpoint instead of update.
	 */
	String addressId = "";
	String addressName = "";  //收货人姓名
	String address = "";   // 地址
	String delivery = "";  //详细地址
	String phone = "";
	/**
	 * Sent to the server as "1" or "0"; this initial value is always replaced in getIntentMessage,
	 * which falls back to "0" when the extra is absent.
	 */
	String common = "1";   //是否选择默认地址
	private String userId = "";
	String consigneeName;
	String phoneNum;
	String detailedAddress;
	ImageView titleBack;
	TextView titleText;
	/**
	 * from decides where a successful save leads: "userinfo" just closes the page, anything else,
	 * including null, reports the address to the order flow for orderId.
	 */
	String from, orderId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_add_address);
		// Extras are read first because the title and the delete button below depend on addressId,
		// and binding must happen before titleText and btnDel are touched.
		getIntentMessage();
		ButterKnife.bind(this);
		if (TextUtils.isEmpty(addressId)){
			titleText.setText("新增收货地址");
			btnDel.setVisibility(View.GONE);
		}else {
			titleText.setText("编辑收货地址");
			btnDel.setVisibility(View.VISIBLE);
		}
		// initView registers the checkbox listener, so the setChecked below goes through
		// onCheckedChanged and leaves common with the value it already has.
		initView();
		if ("1".equals(common)){
			cbox_default.setChecked(true);
		}else {
			cbox_default.setChecked(false);
		}
		if (!"userinfo".equals(from)){
			btnSave.setText("保存并使用");
		}
	}
	public boolean isFromUserInfoPage(){
		return "userinfo".equals(from);
	}
	private void initView() {
		userId = UserManager.getInstance().getUserId();
		text_address_location = findViewById(R.id.text_address_location);  //地址区域
		et_name=findViewById(R.id.edt_username);
		edt_phoneNum=findViewById(R.id.edt_phonenum);
		edt_detailedAddress=findViewById(R.id.edt_details_address);
		
		// The form is first filled from the intent extras; an AddressBean extra, if present,
		// overwrites these values below.
		text_address_location.setText(address);
		et_name.setText(addressName);
		edt_phoneNum.setText(phone);
		edt_detailedAddress.setText(delivery);

		initProviceSelectView();  //初始化地址选择弹框控件
		// The fetch is asynchronous, so the wheels stay empty and have no listeners until its
		// reply arrives.
		getAllAddress();  //获取所有地址
		
		
		this.addressBean = (AddressBean) getIntent().getSerializableExtra("AddressBean");
		if (this.addressBean != null) {
			this.isUpdate = true;

			et_name.setText(this.addressBean.getName());
			edt_phoneNum.setText(this.addressBean.getMobile());
			edt_detailedAddress.setText(this.addressBean.getAddress());
			// Only the bean's province value is shown in the region line.
			text_address_location.setText(this.addressBean.getProvince());
		}
		
		addClik();  //全部控件点击事件初始化
	}

	private void getIntentMessage() {
		intent = getIntent();
		addressId = intent.getStringExtra("addressId");
		addressName = intent.getStringExtra("addressName");
		address = intent.getStringExtra("address");
		delivery = intent.getStringExtra("delivery");
		phone = intent.getStringExtra("phone");
		common = intent.getStringExtra("common");
		if (common == null) {
			common = "0";
		}
		from = intent.getStringExtra("from");
		orderId = intent.getStringExtra("orderid");
	}

	/**
	 * 初始化地址选择弹框控件
	 */
	private void initProviceSelectView(){
		
		// Inflated once and reused every time the region picker opens.
		contentView = LayoutInflater.from(this).inflate(R.layout.addr_picker,null);
		mProvincePicker = contentView.findViewById(R.id.province);  //省
		mCityPicker = contentView.findViewById(R.id.city);  //市
		mCountyPicker = contentView.findViewById(R.id.county);  //区
		boxBtnCancel = contentView.findViewById(R.id.box_btn_cancel);  //取消
		boxBtnOk = contentView.findViewById(R.id.box_btn_ok);  //确定
		
		//点击弹框背景区域关闭弹框
		contentView.findViewById(com.obdevik.ark.R.id.parent).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				addrPopWindow.dismiss();
			}
		});
		
		
		// Focusable and outside-touchable, so a tap outside or the back key closes it; the
		// background gives the popup a semi-transparent black backdrop.
		addrPopWindow = new PopupWindow(contentView,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT,true);
		ColorDrawable cd = new ColorDrawable(0x33000000);
		addrPopWindow.setBackgroundDrawable(cd);
		addrPopWindow.setOutsideTouchable(true);
		//取消
		boxBtnCancel.setOnClickListener(new View.OnClickListener() {  
			@Override
			public void onClick(View v) {
				addrPopWindow.dismiss();
			}
		});
		//确定
		boxBtnOk.setOnClickListener(new View.OnClickListener() {   
			@Override
			public void onClick(View v) {
				// Before the region reply arrives the names are null, so OK just closes the popup
				// without touching the form.
				if (mCurrentProviceName == null || mCurrentCityName == null || mCurrentDistrictName == null) {
					addrPopWindow.dismiss();
					return;
				}
				isAddrChoosed = true;
				// Example: province A, city B and district C give "A B C", the same string later
				// sent as the address field.
				String	addressSelect = mCurrentProviceName+" "+mCurrentCityName+" "+mCurrentDistrictName;

				text_address_location.setText(addressSelect);  //设置地址区域数据
				addrPopWindow.dismiss();   //隐藏弹出框
			}
		});
		
	}
	
	/**
	 * 获取所有地址信息
	 */
	private void getAllAddress(){

		// A single GET with no parameters returns regions of all three levels together in one flat
		// array.
		OkHttpClientManager.getAsyn(HTTPInterface.SEARCHAR_ADDRESS, new OkHttpClientManager.ResultCallback<String>() {

			@Override
			public void onError(Request request, Exception e) {
				ToastUtils.showMsg(UpdateAddressActivity.this, "！请检查网络是否正常");
				Log.e("=============>>>>>", "onError");
			}

			@Override
			public void onResponse(String response) {
				//初始化列表数据
				mProvinceList = new ArrayList<AllAddressBean>();
				mCitisList = new ArrayList<AllAddressBean>();
				mDistrictList = new ArrayList<AllAddressBean>();
				mCurentProvinceList = new ArrayList<AllAddressBean>();
				mCurentCitisList = new ArrayList<AllAddressBean>();
				mCurentDistrictList = new ArrayList<AllAddressBean>();
				
				Log.e("=== 【查询全国所有地址】 >>", response);
				JSONObject jobj;
				try {
					jobj = new JSONObject(response);
					String status = jobj.getString("status");
					// Only status "0" is handled; any other status leaves the wheels as they were.
					if(("0").equals(status)){
						String msg = jobj.getString("msg");
						JSONArray addrArray = jobj.getJSONArray("data");
						Log.e( "---全部地址数组--", addrArray + "");

						for (int i = 0; i < addrArray.length(); i++) {

							JSONObject addrdbj = (JSONObject) addrArray.get(i);
							// Entries are sorted by areaType: 1 province, 2 city, 3 district;
							// other types are skipped, and each list keeps the server's order.
							String lineType = addrdbj.getString("areaType");
							if(("1").equals(lineType)){    //省
								AllAddressBean pro = new AllAddressBean();
								pro.setId(addrdbj.getString("id"));
								pro.setPid(addrdbj.getString("pid"));
								pro.setAreaName(addrdbj.getString("areaName"));
								pro.setAreaType(addrdbj.getString("areaType"));
								mProvinceList.add(pro);
								
							}else if(("2").equals(lineType)){   //  市级
								AllAddressBean pro = new AllAddressBean();
								pro.setId(addrdbj.getString("id"));
								pro.setPid(addrdbj.getString("pid"));
								pro.setAreaName(addrdbj.getString("areaName"));
								pro.setAreaType(addrdbj.getString("areaType"));
								mCitisList.add(pro);	
							}else if(("3").equals(lineType)){  //区级
								AllAddressBean pro = new AllAddressBean();
								pro.setId(addrdbj.getString("id"));
								pro.setPid(addrdbj.getString("pid"));
								pro.setAreaName(addrdbj.getString("areaName"));
								pro.setAreaType(addrdbj.getString("areaType"));
								mDistrictList.add(pro);	
							}
						}

						//初始化地址数据
						setProvinceData(0);
						setCityData(0);
						setDistrictData(0);
						
						// Listeners are attached only after the lists exist, because endSelect
						// indexes into the current lists.
						mProvincePicker.setOnSelectListener(new WheelView.OnSelectListener(){
							@Override
							public void endSelect(int id, String text) {
								String pName = mCurentProvinceList.get(id).getAreaName();
								// Rebuild only when the name really changed; cities are reset
								// first because setDistrictData(0) reads the new city list.
								if(!mCurrentProviceName.equals(pName)){
									mCurrentProviceName = pName;
									setCityData(id);   //设置市区
									setDistrictData(0);  //设置县区
								}
							}
							@Override
							public void selecting(int id, String text) {
							}
						});
						mCityPicker.setOnSelectListener(new WheelView.OnSelectListener(){
							@Override
							public void endSelect(int id, String text) {
								String cityName = mCurentCitisList.get(id).getAreaName();
								// For example, picking city index 3 filters districts by the id of
								// mCurentCitisList.get(3).
								if(!mCurrentCityName.equals(cityName)){
									mCurrentCityName = cityName;
									setDistrictData(id);
								}
							}
							@Override
							public void selecting(int id, String text) {
							}
						});
						mCountyPicker.setOnSelectListener(new WheelView.OnSelectListener(){

							@Override
							public void endSelect(int id, String text) {
								String district = mCurentDistrictList.get(id).getAreaName();
								if(!mCurrentDistrictName.equals(district)){
								mCurrentDistrictName=district;
								}
							}

							@Override
							public void selecting(int id, String text) {
							}
						});
						
					}
				} catch (Exception e) {
					ToastUtils.showMsg(UpdateAddressActivity.this, "地址数据加载失败");
				}
			}

		});
	
	}

	/**
	 * id is not used: the wheel always starts on the first province.
	 */
	private void setProvinceData(int id){  //  省
		mProvincePicker.setData(getProvinceData());
		mProvincePicker.setDefault(0);
		mCurrentProviceName = mProvinceList.get(0).getAreaName();
	}
	private void setCityData(int id){ //市
		// id indexes mProvinceList, which lines up with the wheel because mCurentProvinceList
		// holds the same entries in the same order.
		String proviceName = mProvinceList.get(id).getId();
		
		mCityPicker.setData(getCityData(proviceName));
		mCityPicker.setDefault(0);
		// A province with no cities gives an empty name rather than null, so the OK button still
		// accepts the selection.
		mCurrentCityName = mCurentCitisList.isEmpty() ? "" : mCurentCitisList.get(0).getAreaName();
		
	}
	private void setDistrictData(int id){//区
		// An out-of-range index, such as 0 when the province has no cities, filters districts by
		// an empty parent id.
		String proviceName = id < mCurentCitisList.size() ? mCurentCitisList.get(id).getId() : "";
		mCountyPicker.setData(getDistrictData(proviceName));
		mCountyPicker.setDefault(0);
		mCurrentDistrictName = mCurentDistrictList.isEmpty() ? "" : mCurentDistrictList.get(0).getAreaName();

	}
	/**
	 * Copies every province into the current list and returns their names in the same order for
	 * the wheel.
	 */
	private ArrayList<String> getProvinceData(){  //获取 省数据
		
		mCurentProvinceList.clear();
		ArrayList<String> provinceNames = new ArrayList<String>();
		for(int i = 0; i < mProvinceList.size(); i++) {
			provinceNames.add(mProvinceList.get(i).getAreaName());
			mCurentProvinceList.add(mProvinceList.get(i));
		}
		return provinceNames;
		
	}
	/**
	 * Keeps the cities whose pid equals the given province id, filling mCurentCitisList and the
	 * name list in parallel so wheel positions match entries.
	 */
	private ArrayList<String> getCityData(String id){ // 获取 市数据
		
		mCurentCitisList.clear();
		ArrayList<String> citisNames = new ArrayList<String>();
		for(int i = 0; i < mCitisList.size(); i++) {
			if(id.equals(mCitisList.get(i).getPid())){
				citisNames.add(mCitisList.get(i).getAreaName());
				mCurentCitisList.add(mCitisList.get(i));
			}
		}
		return citisNames;
	}
	
	/**
	 * Same filtering one level down: districts whose pid equals the given city id.
	 */
	private ArrayList<String> getDistrictData(String id){  //获取区数据
		
		mCurentDistrictList.clear();
		ArrayList<String> disNames = new ArrayList<String>();
		for(int i = 0; i < mDistrictList.size(); i++) {
			if(id.equals(mDistrictList.get(i).getPid())){
				disNames.add(mDistrictList.get(i).getAreaName());
				mCurentDistrictList.add(mDistrictList.get(i));
			}
		}
		return disNames;
	}
	/**
	 * 控件点击事件初始化
	 */
	private void addClik() {
		btnSave.setOnClickListener(this);
		rlt_open_address.setOnClickListener(this);  //打开地址选择
		btnDel.setOnClickListener(this);
		cbox_default.setOnCheckedChangeListener(this);
		titleBack.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_del:
			doDeleteAddressRequest(addressId);
			break;
		case R.id.btn_save:
			saveData();
			break;
		case R.id.rlt_open_address:
			//打开选择收货地址
			InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);  //影藏键盘
			// The keyboard is hidden so it does not cover the popup, which is shown at the bottom
			// of root_view.
			inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),0);
			addrPopWindow.showAtLocation(root_view, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.title_back:
			back();
			break;
		}
	}

	/**
	 * Checks run in order: name, phone present, phone format via RegexUtil.isCellphone, region
	 * line, then detail; the first failure shows its toast and nothing is sent.
	 */
	public void saveData() {
		String consigneeName = et_name.getText().toString();
		String phoneNum = edt_phoneNum.getText().toString();
		String detailedAddress = edt_detailedAddress.getText().toString();
		String addressString = text_address_location.getText().toString();
		if(TextUtils.isEmpty(consigneeName)){
			ToastUtils.showMsg(UpdateAddressActivity.this,"请输入收货人");
			return;
		}
		if(TextUtils.isEmpty(phoneNum)){
			ToastUtils.showMsg(UpdateAddressActivity.this,"请输入联系电话");
			return;
		}
		if (!RegexUtil.isCellphone(phoneNum)){
			ToastUtils.showMsg(UpdateAddressActivity.this,"请输入正确格式的手机号码");
			return;
		}

		if(TextUtils.isEmpty(addressString)){
			ToastUtils.showMsg(UpdateAddressActivity.this,"请输入地址");
			return;
		}

		if(TextUtils.isEmpty(detailedAddress)){
			ToastUtils.showMsg(UpdateAddressActivity.this,"请输入详细地址");
			return;
		}

		doAddNewAddress();
	}

	/**
	 * 新增或修改收货地址
	 */
	private void doAddNewAddress() {
		// Values are read again from the views, so whatever the fields hold at this moment is what
		// gets sent.
		String addrName = et_name.getText().toString();
		String addrDetail = text_address_location.getText().toString();
		String deliveryDetail = edt_detailedAddress.getText().toString();   //收货地址
		String phoneNum = edt_phoneNum.getText().toString();   //收货人号码
		
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("addressId", addressId);
		maps.put("addressName", addrName);  //收货人姓名
		maps.put("address", addrDetail);  //收货地址
		maps.put("delivery", deliveryDetail);   //收货详细地址
		maps.put("phone", phoneNum);  //电话
		maps.put("common", common);  //默认地址
		maps.put("userId", userId);  //userId
		showLoadingDialog();
		// addressId picks the endpoint: empty means add, otherwise the same id is updated.
		OkHttpClientManager.postAsynJson(TextUtils.isEmpty(addressId) ? HTTPInterface.ADD_USER_ADDRESS : HTTPInterface.UPD_USER_ADDRESS, new OkHttpClientManager.ResultCallback<String>() {

			@Override
			public void onError(Request request, Exception e) {
				// A network failure only closes the loading dialog; the page stays open for
				// another attempt.
				cancelLoadingDialog();
				Log.e("=============>>>>>", "onError");
			}

			@Override
			public void onResponse(String response) {
				Log.e("=====新增地址>>>>>", response);
				try {
					JSONObject jobj = new JSONObject(response);

					String status = jobj.getString("status");
					String msg = jobj.getString("msg");
					String data = jobj.optString("data");
					Log.e("新增地址--status", status);


					if (("0").equals(status)) {

						boolean isAddNew = TextUtils.isEmpty(addressId);  //新增地址

						// From the profile page the page just closes; otherwise the order screen
						// receives name, phone, and region plus detail joined by a space, tagged
						// with orderId, followed by AddressPageFinishBean.
						if (isFromUserInfoPage()){
							finish();
							cancelLoadingDialog();
						}else {
							OrderAddressSelectBean messageEvent = new OrderAddressSelectBean(addrName,phoneNum,addrDetail+" "+deliveryDetail);
							messageEvent.orderId = orderId;
							EventBus.getDefault().post(messageEvent);
							EventBus.getDefault().post(new AddressPageFinishBean());
							cancelLoadingDialog();
							finish();
						}
					} else {
						cancelLoadingDialog();
						ToastUtils.showMsg(getContext(), msg);
					}

				} catch (JSONException e) {
					e.printStackTrace();
					cancelLoadingDialog();
					ToastUtils.showMsg(getContext(), "保存失败");
				}
			}

		}, maps);
	}

	/**
	 * 删除收货地址
	 */
	private void doDeleteAddressRequest(String addressId) {
		// The delete endpoint takes a JSON array of ids; this screen always sends exactly one.
		JSONArray array = new JSONArray();
		array.put(addressId);
		Log.e("addressId", addressId);
		showWaitDialog();
		OkHttpClientManager.postAsynJsonArray(HTTPInterface.DEL_USER_ADDRESS, new OkHttpClientManager.ResultCallback<String>() {

			@Override
			public void onError(Request request, Exception e) {
				ToastUtils.showMsg(getContext(), "登录超时！请检查网络是否正常");
				cancelWaitDialog();
				Log.e("=============>>>>>", "onError");
			}


			@Override
			public void onResponse(String response) {
				cancelWaitDialog();
				Log.e("=====删除地址>>>>>", response);
				try {
					JSONObject jobj = new JSONObject(response);

					String status = jobj.getString("status");
			
					Log.e("删除地址--status", status);

					// Success closes the page and posts a MessageEvent with code "18" to
					// subscribers.
					if (("0").equals(status)) {
						finish();
						ToastUtils.showMsg(getContext(), "删除成功");
						EventBus.getDefault().post(new MessageEvent("18"));
					} 
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtils.showMsg(getContext(), "删除失败");
				}
			}

		}, array);
	}
	

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// 设置默认收货地址状态
		if (isChecked) {
			common = "1";
		} else {
			common = "0";
		}
	}

	/**
	 * Opens the page with no addressId, so it starts in add mode; saving reports back for orderId
	 * unless from is "userinfo".
	 */
	public static void openPage(Context context, String from, String orderId){
		Intent intent = new Intent(context,UpdateAddressActivity.class);
		intent.putExtra("from", from);
		intent.putExtra("orderid", orderId);
		context.startActivity(intent);
	}

	@Override
	public void onBackPressed(){
		back();
	}

	/**
	 * Created lazily on the first back and reused, so its button handlers are set once.
	 */
	TipQADialog dialog;
	public void back(){
		if (dialog == null){
			dialog = new TipQADialog(this);
			dialog.setTextNo("取消");
			dialog.setTextOk("保存");
			if(isFromUserInfoPage()){
				dialog.setTextContent("是否保存地址？");
			}else {
				dialog.setTextContent("是否保存并使用地址？");
			}

			dialog.setPositiveButton(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.cancel();
					// saveData may stop on validation, in which case the page stays open with the
					// dialog closed.
					saveData();
				}
			});
			dialog.setNegativeButton(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.cancel();
					finish();
				}
			});
		}
		// Prevents a second show when back is pressed while the dialog is already visible.
		if (!dialog.isShowing()){
			dialog.show();
		}
	}

	@Override
	protected void setStatusBar(){
		// The status bar is made translucent, then switched to dark mode when
		// IqhUtils.isSkinOpen() is true and to light mode otherwise.
		StatusBarUtil.setTranslucentForImageView(this, null);
		if(IqhUtils.isSkinOpen()) {
			StatusBarUtil.setDarkMode(this);
		} else {
			StatusBarUtil.setLightMode(this);
		}
	}
}
