/*
 * Screen for entering a delivery address: a receiver name, a phone number, a province, city and
 * district chosen on three wheel pickers in a popup, and a detail line. On start it builds the
 * popup and makes one request that returns every region in a single flat list. It splits that list
 * by areaType into three tiers, then fills each wheel by matching a child's pid to the selected
 * parent's id. The mCurent* lists mirror what each wheel shows, so a wheel position maps straight
 * to a bean, and the three mCurrent*Name fields hold the names that the popup's confirm button
 * writes into the location text. Save checks the fields in order and posts them through
 * postAsynJson, and a status of "0" closes the screen.
 */
package com.talrivel.qh.activity;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.okhttp.Request;
import com.talrivel.qh.R;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.bean.AddressBean;
import com.talrivel.qh.bean.AllAddressBean;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.utils.HttpUtils;
import com.obdevik.common.utils.RegexUtil;
import com.talrivel.qh.utils.UserManager;
import com.talrivel.qh.view.widget.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增/编辑地址
 */
public class AddAddressActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These three fields are filled by AddAddressActivity$$ViewBinder during ButterKnife.bind in
     * onCreate, so they are null before that call.
     */
    @Bind(R.id.btn_save)
    Button btnSave;//保存
    @Bind(R.id.rlt_open_address)
    RelativeLayout rlt_open_address;// 设置文本显示框点击
    @Bind(R.id.root_view)
    LinearLayout root_view;//选择器所在的父布局；

    private EditText et_name;// 用户名
    private EditText et_mobile;// 电话号
    private EditText et_detail_address;// 详细地址
    private Button btn_newaddress_save;
    private ImageView img_defaultBtn;

    /**
     * The popup is created once in initProviceSelectView and reused each time the location row is
     * tapped; both confirm and cancel dismiss it.
     */
    private PopupWindow addrPopWindow;
    private WheelView mProvincePicker;
    private WheelView mCityPicker;
    private WheelView mCountyPicker;
    private TextView text_address_location;
    private EditText edt_consigneeName, edt_phoneNum,
            edt_detailedAddress;
    String consigneeName, phoneNum, detailedAddress;
    private View contentView;
    private LinearLayout boxBtnCancel, boxBtnOk;
    /**
     * This is read from the "AddressBean" intent extra. When it is non-null, isUpdate is set and
     * the input fields are prefilled from it.
     */
    private AddressBean addressBean;// 新增、编辑地址
    private boolean isUpdate;// 是否为编辑地址

    /**
     * 当前选择器中显示的省、市、区数据
     */
    protected ArrayList<AllAddressBean> mCurentProvinceList,
            mCurentCitisList, mCurentDistrictList;

    /**
     * Each name is the one shown at its wheel's current position. They stay null until the region
     * response has been parsed. A name is an empty string when the selected parent has no
     * children.
     */
    protected String mCurrentProviceName;
    protected String mCurrentCityName;
    protected String mCurrentDistrictName;
    protected boolean isDataLoaded = false;

    protected Map<String, ArrayList<String>> mCitisDatasMap = new HashMap<>();
    // 保存全国省份
    protected ArrayList<AllAddressBean> mProvinceList;
    // 保存全国市级
    protected ArrayList<AllAddressBean> mCitisList;
    // 保存全国区级
    protected ArrayList<AllAddressBean> mDistrictList;
    protected Map<String, ArrayList<String>> mDistrictDatasMap = new HashMap<>();

    private boolean isClick = false;
    // 设置默认否状态
    String acquiesce = "0";
    // 判断是否有选择地址
    private boolean isAddrChoosed = false;
    // 当前用户id
    private String userId = "";

    /**
     * ButterKnife.bind must run after setContentView so the views exist. initView must run after
     * bind, because addClik uses the bound btnSave and rlt_open_address.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_add_address);
        ButterKnife.bind(this);
        setTitleText("添加地址");
        setTitleBack();
        initView();
    }

    /**
     * The user id read here is sent later with the save request. The popup and its wheels are
     * built before the region request starts, so they already exist when onResponse fills them.
     */
    private void initView() {
        userId = UserManager.getInstents().getUserId();
        text_address_location = (TextView) findViewById(R.id.text_address_location);// 点击出现地址选择框的区域
        et_name = (EditText) findViewById(R.id.edt_username);// 用户名
        edt_phoneNum = (EditText) findViewById(R.id.edt_phonenum);
        edt_detailedAddress = (EditText) findViewById(R.id.edt_details_address);

        initProviceSelectView();
        getAllAddress();

        addressBean = (AddressBean) getIntent().getSerializableExtra("AddressBean");
        if (addressBean != null) {// 如果不为空，是编辑地址
            isUpdate = true;
            et_name.setText(addressBean.getName());
            edt_phoneNum.setText(addressBean.getMobile());
            edt_detailedAddress.setText(addressBean.getAddress());
            // Only the bean's province value is written into the location text. The wheels are not
            // moved to match it.
            text_address_location.setText(addressBean.getProvince());
        }
        addClik();
    }

    /**
     * 地址选择框
     */
    private void initProviceSelectView() {
        //选择器布局
        contentView = LayoutInflater.from(this).inflate(R.layout.addr_picker, null);
        //地址选择器
        mProvincePicker = (WheelView) contentView.findViewById(R.id.province);
        mCityPicker = (WheelView) contentView.findViewById(R.id.city);
        mCountyPicker = (WheelView) contentView.findViewById(R.id.county);
        //取消和确定按钮
        boxBtnCancel = (LinearLayout) contentView.findViewById(R.id.box_btn_cancel);
        boxBtnOk = (LinearLayout) contentView.findViewById(R.id.box_btn_ok);

        // The popup is focusable, full width and wraps its content height. A non-null background
        // drawable is what lets a PopupWindow close on an outside touch or the back key on older
        // Android releases.
        addrPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        addrPopWindow.setBackgroundDrawable(new BitmapDrawable());
        //取消按钮点击事件
        boxBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addrPopWindow.dismiss();
            }
        });
        //确定按钮点击事件
        boxBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The names are still null if the region response has not arrived or failed to
                // parse. Confirming then only shows a message and closes the popup.
                if (mCurrentProviceName == null || mCurrentCityName == null || mCurrentDistrictName == null) {
                    ToastUtils.showMsg(AddAddressActivity.this, "地址数据尚未加载");
                    addrPopWindow.dismiss();
                    return;
                }
                isAddrChoosed = true;
                // Picking A, B and C shows "A\tB\tC". This tab-joined text is what save later
                // sends as "address".
                String addr = mCurrentProviceName + "\t" + mCurrentCityName + "\t" + mCurrentDistrictName;
                Log.e("-->选中省份：", mCurrentProviceName);
                Log.e("-->选中城市：", mCurrentCityName);
                Log.e("-->选中区：", mCurrentDistrictName);
                text_address_location.setText(addr);
                addrPopWindow.dismiss();
            }
        });
    }

    /**
     * 获取所有地址
     */
    private void getAllAddress() {
        // onError only shows a toast. The pickers stay empty and the names stay null, so the
        // confirm button refuses to set a location.
        OkHttpClientManager.getAsyn(HTTPInterface.SEARCHAR_ADDRESS, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(AddAddressActivity.this, "！请检查网络是否正常");
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String result) {
                // The lists are recreated on every response, so a repeated call replaces the
                // earlier data instead of adding to it.
                mProvinceList = new ArrayList<>();
                mCitisList = new ArrayList<>();
                mDistrictList = new ArrayList<>();

                mCurentProvinceList = new ArrayList<>();
                mCurentCitisList = new ArrayList<>();
                mCurentDistrictList = new ArrayList<>();

                Log.e("=== 【查询全国所有地址】 >>", result);
                /**
                 * 该接口一次性返回全国的省、市、县地址，按 areaType 分为三级
                 */
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    // Any status other than "0" is skipped without a message, which leaves the
                    // wheels empty.
                    if ("0".equals(status)) {
                        String msg = jsonObject.getString("msg");
                        JSONArray addressJsa = jsonObject.getJSONArray("data");
                        Log.e("---全部地址数组--", addressJsa + "");
                        // Each entry goes into one tier by areaType: "1" into provinces, "2" into
                        // cities and "3" into districts. Other values are dropped. pid links a
                        // city to its province's id and a district to its city's id.
                        for (int i = 0; i < addressJsa.length(); i++) {
                            JSONObject provinceJo = (JSONObject) addressJsa.get(i);
                            String areaType = provinceJo.getString("areaType");
                            Log.e("areaType==", areaType);
                            if ("1".equals(areaType)) {
                                AllAddressBean bean = new AllAddressBean();
                                bean.setId(provinceJo.getString("id"));
                                bean.setPid(provinceJo.getString("pid"));
                                bean.setAreaName(provinceJo.getString("areaName"));
                                bean.setAreaType(provinceJo.getString("areaType"));
                                mProvinceList.add(bean);
                            } else if ("2".equals(areaType)) {
                                AllAddressBean bean = new AllAddressBean();
                                bean.setId(provinceJo.getString("id"));
                                bean.setPid(provinceJo.getString("pid"));
                                bean.setAreaName(provinceJo.getString("areaName"));
                                bean.setAreaType(provinceJo.getString("areaType"));
                                mCitisList.add(bean);
                            } else if ("3".equals(areaType)) {
                                AllAddressBean bean = new AllAddressBean();
                                bean.setId(provinceJo.getString("id"));
                                bean.setPid(provinceJo.getString("pid"));
                                bean.setAreaName(provinceJo.getString("areaName"));
                                bean.setAreaType(provinceJo.getString("areaType"));
                                mDistrictList.add(bean);
                            }
                        }
                        // This seeds the wheels with the first province, its first city and that
                        // city's districts. setProvinceData reads mProvinceList.get(0), so an
                        // empty province list throws and ends in the catch below.
                        setProvinceData(0);
                        setCityData(0);
                        setDistrictData(0);
                        mProvincePicker.setOnSelectListener(new WheelView.OnSelectListener() {
                            @Override
                            public void selecting(int id, String text) {

                            }

                            @Override
                            public void endSelect(int id, String text) {
                                // id is the wheel position. It indexes mCurentProvinceList because
                                // getProvinceData filled that list in the same order as the
                                // wheel's strings. Nothing changes when the same province is
                                // chosen again.
                                String provinceText = mCurentProvinceList.get(id).getAreaName();
                                if (!mCurrentProviceName.equals(provinceText)) {
                                    mCurrentProviceName = provinceText;
                                    // setCityData indexes mProvinceList with this position. This
                                    // works because mCurentProvinceList holds every province in
                                    // the same order. District index 0 follows because setCityData
                                    // has just reset the city wheel to its first entry.
                                    setCityData(id);
                                    setDistrictData(0);
                                }
                            }
                        });
                        mCityPicker.setOnSelectListener(new WheelView.OnSelectListener() {
                            @Override
                            public void selecting(int id, String text) {
                            }

                            @Override
                            public void endSelect(int id, String text) {
                                // The city position indexes mCurentCitisList, which getCityData
                                // rebuilt for the current province.
                                String mCityData = mCurentCitisList.get(id).getAreaName();
                                if (!mCurrentCityName.equals(mCityData)) {
                                    mCurrentCityName = mCityData;
                                    setDistrictData(id);
                                }
                            }
                        });
                        mCountyPicker.setOnSelectListener(new WheelView.OnSelectListener() {
                            @Override
                            public void selecting(int id, String text) {
                            }

                            @Override
                            public void endSelect(int id, String text) {
                                String dist = mCurentDistrictList.get(id).getAreaName();
                                if (!mCurrentDistrictName.equals(dist)) {
                                    mCurrentDistrictName = dist;
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    ToastUtils.showMsg(AddAddressActivity.this, "地址数据加载失败");
                }
            }
        });
    }

    /**
     * 初始化省级地址数据
     */
    private void setProvinceData(int index) {
        // The index argument is not read. The province wheel is always reset to position 0, and
        // the name is taken from the first province.
        mProvincePicker.setData(getProvinceData());
        mProvincePicker.setDefault(0);
        mCurrentProviceName = mProvinceList.get(0).getAreaName();
    }

    /**
     * 初始化地级地址数据
     */
    private void setCityData(int index) {
        // index is a position in mProvinceList. If that province has no cities, the city name is
        // left empty.
        String mCurrentCityId = mProvinceList.get(index).getId();
        // getCityData refills mCurentCitisList as a side effect, so it has to run before the next
        // line reads the first city's name from that list.
        mCityPicker.setData(getCityData(mCurrentCityId));
        mCityPicker.setDefault(0);
        mCurrentCityName = mCurentCitisList.isEmpty() ? "" : mCurentCitisList.get(0).getAreaName();
    }

    /**
     * 初始化县级地址数据
     */
    private void setDistrictData(int index) {
        // index is a position in mCurentCitisList. If the province has no cities, the size is 0
        // and any index takes the else branch, which empties the district wheel and leaves the
        // name below as "". With 2 cities and index 0, city 0's id selects the districts.
        if (index < mCurentCitisList.size()) {
            String mCurrentDistrictId = mCurentCitisList.get(index).getId();
            mCountyPicker.setData(getDistrictData(mCurrentDistrictId));
        } else {
            mCurentDistrictList.clear();
            mCountyPicker.setData(new ArrayList<String>());
        }
        mCountyPicker.setDefault(0);
        mCurrentDistrictName = mCurentDistrictList.isEmpty() ? "" : mCurentDistrictList.get(0).getAreaName();
    }

    /**
     * 获取所有省级地址数据
     */
    private ArrayList<String> getProvinceData() {
        mCurentProvinceList.clear();
        ArrayList<String> datas = new ArrayList<>();
        for (int i = 0; i < mProvinceList.size(); i++) {
            datas.add(mProvinceList.get(i).getAreaName());
            mCurentProvinceList.add(mProvinceList.get(i));
        }
        return datas;
    }

    /**
     * 获取所有地级地址数据
     */
    private ArrayList<String> getCityData(String povinceId) {
        // The method scans every city and keeps those whose pid equals the given province id, in
        // server order. For example, province id "1" keeps every city with pid "1". No match gives
        // an empty wheel and an empty mCurentCitisList.
        mCurentCitisList.clear();
        ArrayList<String> datas = new ArrayList<>();
        for (int i = 0; i < mCitisList.size(); i++) {
            if (povinceId.equals(mCitisList.get(i).getPid())) {
                datas.add(mCitisList.get(i).getAreaName());
                mCurentCitisList.add(mCitisList.get(i));
            }
        }
        return datas;
    }

    /**
     * 获取所有县级地址数据
     */
    private ArrayList<String> getDistrictData(String cityId) {
        // This is the same pid match as getCityData, one level down: it keeps the districts whose
        // pid equals the city id and rebuilds mCurentDistrictList.
        mCurentDistrictList.clear();
        ArrayList<String> datas = new ArrayList<>();
        for (int i = 0; i < mDistrictList.size(); i++) {
            if (cityId.equals(mDistrictList.get(i).getPid())) {
                datas.add(mDistrictList.get(i).getAreaName());
                mCurentDistrictList.add(mDistrictList.get(i));
            }
        }
        return datas;
    }

    private void addClik() {
        btnSave.setOnClickListener(this);
        rlt_open_address.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlt_open_address: // 隐藏软键盘，弹出地址选择框
                // The soft keyboard is hidden before the popup appears, so it does not cover the
                // wheels at the bottom of the screen.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(root_view.getWindowToken(), 0);
                addrPopWindow.showAtLocation(root_view, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.btn_save: // 点击保存按钮
                String addressUserName = et_name.getText().toString();
                String addressPhone = edt_phoneNum.getText().toString();
                String detailAddress = edt_detailedAddress.getText().toString();
                String address = text_address_location.getText().toString();
                // The checks run in order: name, phone present, phone format by
                // RegexUtil.isCellphone, location text, then detail. The first failure shows a
                // toast and stops, so no request is sent.
                if (TextUtils.isEmpty(addressUserName)) {
                    ToastUtils.showMsg(this, "请输入收货人");
                    return;
                }
                if (TextUtils.isEmpty(addressPhone)) {
                    ToastUtils.showMsg(this, "请输入联系电话");
                    return;
                }
                if (!RegexUtil.isCellphone(addressPhone)) {
                    ToastUtils.showMsg(this, "请输入正确格式的手机号码");
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.showMsg(this, "请输入地址");
                    return;
                }
                if (TextUtils.isEmpty(detailAddress)) {
                    ToastUtils.showMsg(this, "请输入详细地址");
                    return;
                }

                doAddNewAddress();
                break;
        }
    }

    /**
     * 新增地址
     */
    private void doAddNewAddress() {
        // In this request addressId is always empty and common is always "0". The field values are
        // read again from the views, not reused from the checks in onClick.
        String addressId = "";
        String addressName = et_name.getText().toString();//收货人名字
        String address = text_address_location.getText().toString();//收货人地址
        String delivery = edt_detailedAddress.getText().toString();//详细
        String phone = edt_phoneNum.getText().toString();//电话
        String common = "0";
        Map<String, String> param = new HashMap<>();
        param.put("addressId", addressId);
        param.put("addressName", addressName);
        param.put("address", address);
        param.put("delivery", delivery);
        param.put("phone", phone);
        param.put("common", common);
        param.put("userId", userId);

        Log.e("新增地址-userId=", userId);
        Log.e("新增地址-addressId=", addressId);
        Log.e("新增地址-address=", address);
        Log.e("新增地址-addressName=", addressName);
        Log.e("新增地址-delivery=", delivery);
        Log.e("新增地址-phone=", phone);

        // The progress dialog is closed in both callbacks, whether the request succeeds or fails.
        HttpUtils.showProgressDialog(AddAddressActivity.this, "...");
        OkHttpClientManager.postAsynJson(HTTPInterface.ADD_USER_ADDRESS, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(AddAddressActivity.this, "登陆超时！请检查网络是否正常");
                HttpUtils.exitProgressDialog(AddAddressActivity.this);
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String result) {
                HttpUtils.exitProgressDialog(AddAddressActivity.this);
                Log.e("=====新增地址>>>>>", result);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    Log.e("新增地址--status", status);
                    // Only status "0" closes the screen. Any other status leaves it open without a
                    // message, and only unparseable JSON shows the failure toast.
                    if ("0".equals(status)) {//新增地址成功
                        AddAddressActivity.this.finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showMsg(AddAddressActivity.this, "保存失败，请稍后重试");
                }
            }

        }, param);
    }
}
