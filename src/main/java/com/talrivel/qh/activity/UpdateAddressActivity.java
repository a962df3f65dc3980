/*
 * Screen for editing a delivery address: the form is prefilled from intent extras, and a
 * serialized AddressBean extra overrides them when present. A bottom popup with three wheels lets
 * the user pick province, city and district. The full region list is fetched once when the screen
 * is built and split by areaType into three flat lists. Each wheel's shown list is rebuilt by
 * matching pid to the id selected on the wheel above it. Save validates the form in a fixed order
 * and posts the fields plus the intent's ids as JSON, and a status of "0" closes the screen.
 */
package com.talrivel.qh.activity;

import android.content.Context;
import android.content.Intent;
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
 * 修改收货地址
 */
public class UpdateAddressActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bound by the generated ViewBinder during ButterKnife.bind in onCreate; tapping this row
     * opens the region popup.
     */
    @Bind(R.id.rlt_open_address)
    RelativeLayout rlt_open_address;
    /**
     * Anchor view for the popup, which is shown at the bottom of this layout.
     */
    @Bind(R.id.root_view)
    LinearLayout root_view;

    @Bind(R.id.btn_save)
    Button btnSave;
    private Button btn_newaddress_save;

    private EditText edt_consigneeName;
    private EditText edt_phoneNum;
    private EditText edt_detailedAddress;
    private EditText et_name;
    private EditText et_mobile;
    private EditText et_detail_address;
    private ImageView img_defaultBtn;


    /**
     * Non-null only when the starting intent carries an "AddressBean" extra; its values then
     * replace the prefilled string extras.
     */
    private AddressBean addressBean;
    //选择城市地址所需要的控件对象
    private WheelView mProvincePicker;
    private WheelView mCityPicker;
    private WheelView mCountyPicker;
    private PopupWindow addrPopWindow;
    private View contentView;
    private LinearLayout boxBtnCancel;
    private LinearLayout boxBtnOk;
    private TextView text_address_location;

    protected boolean isDataLoaded = false;
    /**
     * Flat lists filled by getAllAddress from the server response, split by areaType "1", "2" and
     * "3"; they are never filtered after loading.
     */
    protected ArrayList<AllAddressBean> mProvinceList;
    protected ArrayList<AllAddressBean> mCitisList;
    protected ArrayList<AllAddressBean> mDistrictList;
    protected Map<String, ArrayList<String>> mCitisDatasMap = new HashMap<String, ArrayList<String>>();
    protected Map<String, ArrayList<String>> mDistrictDatasMap = new HashMap<String, ArrayList<String>>();
    /**
     * Hold just the entries currently shown on each wheel, in wheel order, so a wheel index maps
     * straight to an entry; the getXxxData methods clear and refill them.
     */
    protected ArrayList<AllAddressBean> mCurentProvinceList;
    protected ArrayList<AllAddressBean> mCurentCitisList;
    protected ArrayList<AllAddressBean> mCurentDistrictList;
    protected String mCurrentProviceName;//当前选中的省份
    protected String mCurrentCityName;//当前选中的城市
    protected String mCurrentDistrictName;//当前选中的区域
    public String mCurrentCityAres;

    private boolean isUpdate;//是否(用于标识)修改地址
    private boolean isClick = false;
    String acquiesce = "0";

    private boolean isAddrChoosed = false;

    String consigneeName;
    String phoneNum;
    String detailedAddress;


    /**
     * Filled from intent extras; addressId and common are sent back unchanged on save, while the
     * others only prefill the form.
     */
    String addressId = "";
    String addressName = "";
    String address = "";
    String delivery = "";
    String phone = "";
    String common = "";

    private Intent intent;//获取传递的参数

    private String userId = "";//用户或登录ID

    /**
     * getIntentMessage must run before initView, which copies the extras into the views, and
     * ButterKnife.bind must run before it because addClik uses the bound button and row.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_add_address);

        getIntentMessage();

        ButterKnife.bind(this);
        setTitleText("修改地址");
        setTitleBack();
        initView();
    }

    /**
     * Prefill happens in two passes, first from the string extras and then from the AddressBean if
     * present; the region request is started in between and fills the wheels later,
     * asynchronously.
     */
    private void initView() {
        userId = UserManager.getInstents().getUserId();

        text_address_location = (TextView) findViewById(R.id.text_address_location);
        et_name = (EditText) findViewById(R.id.edt_username);//接收者姓名
        edt_phoneNum = (EditText) findViewById(R.id.edt_phonenum);
        edt_detailedAddress = (EditText) findViewById(R.id.edt_details_address);

        // This text is either the passed address or, after a pick, province, city and district
        // joined by tabs; it is what save validates and sends.
        text_address_location.setText(address);
        et_name.setText(addressName);
        edt_phoneNum.setText(phone);
        edt_detailedAddress.setText(delivery);


        initProviceSelectView();//初始化视图
        getAllAddress();
        addressBean = (AddressBean) getIntent().getSerializableExtra("AddressBean");
        if (addressBean != null) {
            isUpdate = true;

            et_name.setText(addressBean.getName());
            edt_phoneNum.setText(addressBean.getMobile());
            edt_detailedAddress.setText(addressBean.getAddress());

            text_address_location.setText(addressBean.getProvince());
        }
        addClik();
    }

    /**
     * 获取修改收货地址信息的传递的参数
     */

    private void getIntentMessage() {
        // getStringExtra returns null for an absent key, so a missing extra leaves the field null
        // rather than the empty string it was initialised with.
        intent = getIntent();

        addressId = intent.getStringExtra("addressId");
        addressName = intent.getStringExtra("addressName");
        address = intent.getStringExtra("address");
        delivery = intent.getStringExtra("delivery");
        phone = intent.getStringExtra("phone");
        common = intent.getStringExtra("common");
        Log.e("接到common", common);
        Log.e("接到phone", phone);
        Log.e("接到delivery", delivery);
        Log.e("接到address", address);
        Log.e("接到addressName", addressName);
        Log.e("接到addressId", addressId);
    }

    /**
     * 初始化省份选择视图
     */
    private void initProviceSelectView() {
        // The popup content is inflated once, with no parent, and reused on every opening; the
        // focusable flag lets the popup take focus while shown.
        contentView = LayoutInflater.from(this).inflate(R.layout.addr_picker, null);
        mProvincePicker = (WheelView) contentView.findViewById(R.id.province);
        mCityPicker = (WheelView) contentView.findViewById(R.id.city);
        mCountyPicker = (WheelView) contentView.findViewById(R.id.county);
        boxBtnCancel = (LinearLayout) contentView.findViewById(R.id.box_btn_cancel);
        boxBtnOk = (LinearLayout) contentView.findViewById(R.id.box_btn_ok);
        //PopupWindow浮动下拉框布局
        addrPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        addrPopWindow.setBackgroundDrawable(new BitmapDrawable());


        boxBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the popup without changing the shown address or isAddrChoosed.
                addrPopWindow.dismiss();
            }
        });


        boxBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The names stay null until the region list has loaded, so OK before then only
                // closes the popup; after loading they may be empty strings when a level has no
                // entries, and the text is still set.
                if (mCurrentProviceName == null || mCurrentCityName == null || mCurrentDistrictName == null) {
                    addrPopWindow.dismiss();
                    return;
                }
                isAddrChoosed = true;
                // Example: province A, city B and district C give "A\tB\tC", which replaces the
                // location text and is later sent as the address parameter.
                String addresszhi = mCurrentProviceName + "\t" + mCurrentCityName + "\t" + mCurrentDistrictName;
                Log.e("-->选中省份：", mCurrentProviceName);
                Log.e("-->选中城市：", mCurrentCityName);
                Log.e("-->选中区：", mCurrentDistrictName);
                text_address_location.setText(addresszhi);
                addrPopWindow.dismiss();
            }
        });
    }


    /**
     * 获取到所有地址信息
     */
    private void getAllAddress() {

        // The callback replaces all six lists with new ones, so each response rebuilds the picker
        // data from scratch.
        OkHttpClientManager.getAsyn(HTTPInterface.SEARCHAR_ADDRESS, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(UpdateAddressActivity.this, "！请检查网络是否正常");
                Log.e("=============>>>>>", "onError");

            }

            @Override
            public void onResponse(String result) {
                // Lists are created here rather than at declaration, so the setXxxData and
                // getXxxData methods rely on this response having arrived.
                mProvinceList = new ArrayList<>();
                mCitisList = new ArrayList<>();
                mDistrictList = new ArrayList<>();
                mCurentProvinceList = new ArrayList<>();
                mCurentCitisList = new ArrayList<>();
                mCurentDistrictList = new ArrayList<>();

                Log.e("=== 【查询全国所有地址】 >>", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    // Only status "0" is parsed; any other status leaves the lists empty and the
                    // wheels without data, and no message is shown.
                    if ("0".equals(status)) {
                        jsonObject.getString("msg");
                        JSONArray addressJsa = jsonObject.getJSONArray("data");
                        Log.e("---全部地址数组--", addressJsa + "");

                        // Entries are routed by areaType: "1" province, "2" city, "3" district,
                        // and other types are dropped. pid links a city to its province's id and a
                        // district to its city's id.
                        for (int i = 0; i < addressJsa.length(); i++) {
                            JSONObject provinceJo = (JSONObject) addressJsa.get(i);
                            String areaType = provinceJo.getString("areaType");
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
                        // Initial cascade: the first province, its cities, and the districts of
                        // the first of those cities, with each wheel defaulting to index 0.
                        setProvinceData(0);
                        setCityData(0);
                        setDistrictData(0);


                        mProvincePicker.setOnSelectListener(new WheelView.OnSelectListener() {
                            @Override
                            public void endSelect(int id, String text) {
                                // id is the wheel index, which follows mCurentProvinceList;
                                // choosing the same province again does nothing, otherwise the
                                // city wheel is rebuilt for it and the district wheel for its
                                // first city.
                                String provinceText = mCurentProvinceList.get(id).getAreaName();
                                if (!mCurrentProviceName.equals(provinceText)) {
                                    mCurrentProviceName = provinceText;
                                    setCityData(id);
                                    setDistrictData(0);
                                }

                            }

                            @Override
                            public void selecting(int id, String text) {

                            }
                        });

                        /**
                         * 获取到选中的城市
                         */
                        mCityPicker.setOnSelectListener(new WheelView.OnSelectListener() {

                            @Override
                            public void endSelect(int id, String text) {
                                // Rebuilds only the district wheel; setDistrictData takes the
                                // city's index within mCurentCitisList, the list this wheel shows.
                                String mCityData = mCurentCitisList.get(id).getAreaName();
                                if (!mCurrentCityName.equals(mCityData)) {
                                    mCurrentCityName = mCityData;
                                    setDistrictData(id);
                                }

                            }

                            @Override
                            public void selecting(int id, String text) {

                            }
                        });

                        /**
                         * 获取到区域选中的数据
                         */
                        mCountyPicker.setOnSelectListener(new WheelView.OnSelectListener() {

                            @Override
                            public void endSelect(int id, String text) {

                                // Leaf level: only the stored district name changes.
                                String dist = mCurentDistrictList.get(id).getAreaName();
                                if (!mCurrentDistrictName.equals(dist)) {
                                    mCurrentDistrictName = dist;
                                }
                            }

                            @Override
                            public void selecting(int id, String text) {
                            }
                        });


                    }

                } catch (Exception e) {
                    // Any parse error, including a missing key, lands here; entries added to the
                    // lists before the error are kept.
                    Log.e("=== 【查询全国所有地址】 >>", "parse failed", e);
                    ToastUtils.showMsg(UpdateAddressActivity.this, "地址数据加载失败");
                }
            }
        });
    }


    /**
     * 给省份选择控件设置数据
     */
    private void setProvinceData(int index) {
        // index is not used; the wheel always resets to the first province.
        mProvincePicker.setData(getProvinceData());
        mProvincePicker.setDefault(0);
        //默认设置成第一个选项
        mCurrentProviceName = mProvinceList.get(0).getAreaName();
    }

    /**
     * 给市级选择控件设置数据
     */
    private void setCityData(int index) {
        // The province is looked up in the unfiltered mProvinceList, which has the same order as
        // the province wheel; its id is matched against city pids, so province id "11" keeps only
        // cities with pid "11".
        String mCurrentCityId = mProvinceList.get(index).getId();
        mCityPicker.setData(getCityData(mCurrentCityId));
        mCityPicker.setDefault(0);
        // With no matching cities the name becomes "" rather than null, so the OK button still
        // accepts the selection.
        mCurrentCityName = mCurentCitisList.isEmpty() ? "" : mCurentCitisList.get(0).getAreaName();
    }

    /**
     * 给区域选择控件设置数据
     */
    private void setDistrictData(int index) {
        // An index beyond the current cities falls back to an empty id, which matches only
        // districts with an empty pid.
        String mCurrentDistrictId = index < mCurentCitisList.size() ? mCurentCitisList.get(index).getId() : "";
        mCountyPicker.setData(getDistrictData(mCurrentDistrictId));
        mCountyPicker.setDefault(0);
        mCurrentDistrictName = mCurentDistrictList.isEmpty() ? "" : mCurentDistrictList.get(0).getAreaName();

    }

    /**
     * 获取到所有省份集合数据
     */
    private ArrayList<String> getProvinceData() {
        // Copies every province in order, so the current list and the wheel text share indexes.
        mCurentProvinceList.clear();
        ArrayList<String> datas = new ArrayList<String>();
        for (int i = 0; i < mProvinceList.size(); i++) {
            datas.add(mProvinceList.get(i).getAreaName());
            mCurentProvinceList.add(mProvinceList.get(i));
        }
        return datas;
    }

    /**
     * 获取城市表中的数据
     */
    private ArrayList<String> getCityData(String povinceId) {
        // Filtering keeps the order of mCitisList, so wheel index i is entry i of
        // mCurentCitisList.
        mCurentCitisList.clear();
        ArrayList<String> datas = new ArrayList<String>();
        for (int i = 0; i < mCitisList.size(); i++) {
            if (povinceId.equals(mCitisList.get(i).getPid())) {
                datas.add(mCitisList.get(i).getAreaName());
                mCurentCitisList.add(mCitisList.get(i));
            }
        }
        return datas;
    }

    /**
     * Same pid filter as getCityData, one level down; its result backs the district wheel's index
     * lookups.
     */
    private ArrayList<String> getDistrictData(String cityId) {
        mCurentDistrictList.clear();
        ArrayList<String> datas = new ArrayList<String>();
        for (int i = 0; i < mDistrictList.size(); i++) {
            if (cityId.equals(mDistrictList.get(i).getPid())) {
                datas.add(mDistrictList.get(i).getAreaName());
                mCurentDistrictList.add(mDistrictList.get(i));
            }
        }

        return datas;
    }

    /**
     * Only these two bound views route to this activity's onClick; the popup buttons have their
     * own listeners.
     */
    private void addClik() {
        btnSave.setOnClickListener(this);
        rlt_open_address.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlt_open_address://打开选择地址的视图
                // The keyboard is hidden first so it does not cover the popup; the token comes
                // from the view that currently has focus.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                // Shown at the bottom of the root layout; before the region list loads, the wheels
                // have no data.
                addrPopWindow.showAtLocation(root_view, Gravity.BOTTOM, 0, 0);

                break;
            case R.id.btn_save://保存数据
                // Checks run in this order and stop at the first failure with one toast: name,
                // phone present, phone format by RegexUtil.isCellphone, location, then detailed
                // address.
                String addressUserName = et_name.getText().toString();
                String addressPhone = edt_phoneNum.getText().toString();
                String detailAddress = edt_detailedAddress.getText().toString();
                String address = text_address_location.getText().toString();

                if (TextUtils.isEmpty(addressUserName)) {
                    ToastUtils.showMsg(this, "请输入收货人");
                } else if (TextUtils.isEmpty(addressPhone)) {
                    ToastUtils.showMsg(this, "请输入联系电话");
                } else if (!RegexUtil.isCellphone(addressPhone)) {
                    ToastUtils.showMsg(this, "请输入正确格式的手机号码");
                } else if (TextUtils.isEmpty(address)) {
                    ToastUtils.showMsg(this, "请输入地址");
                } else if (TextUtils.isEmpty(detailAddress)) {
                    ToastUtils.showMsg(this, "请输入详细地址");
                } else {
                    doAddNewAddress();
                }

                break;
        }
    }

    /**
     * 新增加地址请求数据
     */
    private void doAddNewAddress() {
        // The form is read again here; these locals shadow the fields of the same names, so the
        // intent values for addressName, address, delivery and phone are not sent.
        String addressName = et_name.getText().toString();
        String address = text_address_location.getText().toString();
        String delivery = edt_detailedAddress.getText().toString();
        String phone = edt_phoneNum.getText().toString();

        // addressId and common come straight from the intent and may be null; userId was read from
        // UserManager in initView.
        Map<String, String> param = new HashMap<String, String>();
        param.put("addressId", addressId);
        param.put("addressName", addressName);
        param.put("address", address);
        param.put("delivery", delivery);
        param.put("phone", phone);
        param.put("common", common);
        param.put("userId", userId);
        Log.e("新增地址-userId=", userId);
        Log.e("新增地址-addressId=", "");
        Log.e("新增地址-address=", address);
        Log.e("新增地址-addressName=", addressName);
        Log.e("新增地址-delivery=", delivery);
        Log.e("新增地址-phone=", phone);
        // The progress dialog opened here is closed in both the error and the response callback.
        HttpUtils.showProgressDialog(this, "...");

        OkHttpClientManager.postAsynJson(HTTPInterface.ADD_USER_ADDRESS, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(UpdateAddressActivity.this, "登陆超时！请检查网络是否正常");
                HttpUtils.exitProgressDialog(UpdateAddressActivity.this);
                Log.e("=============>>>>>", "onError");

            }

            @Override
            public void onResponse(String result) {
                HttpUtils.exitProgressDialog(UpdateAddressActivity.this);
                Log.e("=====新增地址>>>>>", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only status "0" finishes the activity; another status keeps the form open
                    // without a message, while a response that is not valid JSON shows the
                    // save-failed toast.
                    String status = jsonObject.getString("status");

                    Log.e("新增地址--status", status);
                    if ("0".equals(status)) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showMsg(UpdateAddressActivity.this, "保存失败");
                }
            }


        }, param);
    }
}
