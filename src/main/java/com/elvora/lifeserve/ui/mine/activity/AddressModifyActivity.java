/*
 * Lets the user add a service address or edit an existing one. The int "type" extra chooses the
 * mode: 1 adds, and 2 edits the address named by the "id" extra, which it loads from the server
 * and copies into the form. Province, city and district come either from the wheel picker or from
 * the map screen, and both paths write the same slash-joined string into area. That string is what
 * the save check and the save request use. The default switch keeps isDefault and defaults in
 * step, and the save click checks four inputs before sending one request that closes the screen on
 * success.
 */
package com.elvora.lifeserve.ui.mine.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.elvora.lifeserve.R;
import com.elvora.lifeserve.common.BaseActivity;
import com.elvora.lifeserve.https.GetDataFromServer;
import com.elvora.lifeserve.ui.home.bean.request.RequestDataBean;
import com.elvora.lifeserve.ui.login.bean.CommonBean;
import com.elvora.lifeserve.ui.map.MapViewActivity;
import com.elvora.lifeserve.ui.mine.bean.AddressDetailBean;
import com.elvora.lifeserve.ui.mine.bean.request.RequestAddressBean;
import com.elvora.lifeserve.utils.CommonUtils;
import com.elvora.lifeserve.utils.SharedPreferencesUtil;
import com.elvora.lifeserve.utils.ToastUtil;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lljjcoder.style.citypickerview.CityPickerView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddressModifyActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvProvince)
    TextView tvProvince;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.ivDefault)
    ImageView ivDefault;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.tvMap)
    TextView tvMap;
    /**
     * Slash-joined province, city and district, set only by loading an address, by the picker or
     * by the map result. Typing in the form never changes it, so the save check on it passes only
     * after one of those.
     */
    private String area;
    /**
     * Default flag as sent to the server, "1" or "0"; it always changes together with isDefault,
     * which drives the toggle image.
     */
    private String defaults = "0";
    private boolean isDefault = false;
    private String userId;
    private String id;
    /**
     * 1 for add, 2 for edit; any other value, including the 0 that getInt returns when the extra
     * is missing, sets no title and loads nothing.
     */
    private int type;
    CityPickerView cityPickerView = new CityPickerView();
    /**
     * Last names chosen in the picker; they start empty and each one is kept until a later pick
     * replaces that level, so area can mix levels from different picks.
     */
    private String defaultProvinceName = "";
    private String defaultCityName = "";
    private String defaultDistrict = "";
    /**
     * Names received from the map screen, kept apart from the picker's names above.
     */
    private String district;
    private String city;
    private String province;
    private String addressDetail;

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        // getExtras() must not be null here, so whoever starts this screen has to put extras on
        // the intent, at least "type".
        type = getIntent().getExtras().getInt("type");
        userId = (String) SharedPreferencesUtil.get(this, "userId", "");
        // The picker is set up once with this activity; wheelCityView later only replaces its
        // config and listener before showing it.
        cityPickerView.init(this);
    }

    @Override
    public void initData() {
        switch (type) {
            case 1://新增地址
                tvTitle.setText("新增服务地址");
                break;
            case 2://修改地址
                tvTitle.setText("修改服务地址");
                id = getIntent().getExtras().getString("id");
                // In edit mode the form stays empty until this request answers, and the same id is
                // reused by getAddressData when saving.
                getAddressDetail(id);
                break;
        }

    }

    private void getAddressDetail(String id) {

        RequestDataBean data = new RequestDataBean();
        data.setId(id);
        GetDataFromServer.getInstance(this).getService().getAddressDetail(data)
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        // A response without a body is dropped with no message. A network failure
                        // shows the network error.
                        if (response.body() == null)
                            return;
                        AddressDetailBean addressDetailBean = new Gson().fromJson(response.body().toString(),
                                AddressDetailBean.class);
                        // A result of "0" is the success code here and in the save request;
                        // anything else shows the server's resultNote.
                        if (addressDetailBean.getResult().equals("0")) {
                            setAddressDetail(addressDetailBean.getData());
                        } else {
                            ToastUtil.toastForShort(AddressModifyActivity.this, addressDetailBean.getResultNote());
                        }
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {
                        ToastUtil.toastForShort(AddressModifyActivity.this, getString(R.string.networkError));
                    }
                });
    }

    /**
     * Fills the form from a loaded address and is reached only after a success result.
     */
    private void setAddressDetail(AddressDetailBean.DataDTO dataDTO) {
        // The whole area string is kept as it is, so saving without touching the picker or the map
        // sends the loaded value back unchanged.
        area = dataDTO.getArea();
        // String.split drops trailing empty strings, so "P/C/D/" as built by the picker and the
        // map gives the same three parts as "P/C/D". The string needs at least three segments, or
        // split[2] throws.
        String[] split = dataDTO.getArea().split("/");
        tvProvince.setText(split[0]);
        tvCity.setText(split[1]);
        tvArea.setText(split[2]);
        etName.setText(dataDTO.getContacts());
        etPhone.setText(dataDTO.getPhone());
        etAddress.setText(dataDTO.getAddress());
        // Only 0 and 1 are handled. 0 needs no field change because isDefault and defaults start
        // as false and "0", and any other value leaves the toggle as it was.
        switch (dataDTO.getIsdefault()) {
            case 0:
                ivDefault.setImageResource(R.drawable.icon_button_close);
                break;
            case 1:
                ivDefault.setImageResource(R.drawable.icon_button_open);
                isDefault = true;
                defaults = "1";
                break;
        }

    }

    @Override
    public int initLayout() {
        return R.layout.activity_address_modify;
    }

    /**
     * One handler serves every clickable view of the form; the three text fields are read on each
     * click, though only the save button uses them.
     */
    @OnClick({R.id.ivBack, R.id.ivDefault, R.id.tvAdd, R.id.tvArea, R.id.tvCity, R.id.tvProvince, R.id.tvMap})
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String address = etAddress.getText().toString().trim();
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivDefault:
                // Flips the default flag, updating the image, isDefault and defaults together so
                // the saved value always matches what is shown.
                if (!isDefault) {
                    ivDefault.setImageResource(R.drawable.icon_button_open);
                    isDefault = true;
                    defaults = "1";
                } else {
                    ivDefault.setImageResource(R.drawable.icon_button_close);
                    isDefault = false;
                    defaults = "0";
                }
                break;
            // Tapping any of the three region labels opens the same picker, which fills all three
            // at once.
            case R.id.tvArea:
            case R.id.tvCity:
            case R.id.tvProvince:
                CommonUtils.hideSoftInput(this);
                wheelCityView();
                break;
            case R.id.tvMap:
                Intent intent = new Intent(this, MapViewActivity.class);
                // The request code 1000 is the one onActivityResult matches to read the map's
                // picked address.
                startActivityForResult(intent,1000);
                break;
            case R.id.tvAdd:

                // Checks run in a fixed order (name, phone, area, detail), and the first empty one
                // shows its toast and stops the save. Area is checked as the stored field, not as
                // the text of the three labels.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.toastForShort(this, "名字不能为空");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.toastForShort(this, "手机号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(area)) {
                    ToastUtil.toastForShort(this, "地址不能为空");
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    ToastUtil.toastForShort(this, "详细地址不能为空");
                    return;
                }
                // The inputs pass as trimmed strings and area goes as stored; the default flag is
                // read from the field inside getAddressData.
                getAddressData(name, phone, area, address, type);
                break;
        }
    }

    /**
     * Builds and sends the add or edit request; the type parameter decides both whether the id is
     * sent and which success toast is shown.
     */
    private void getAddressData(String name, String phone, String area, String address, int type) {

        RequestAddressBean data = new RequestAddressBean();
        // Only an edit carries the id read in initData; an add leaves it unset.
        switch (type) {
            case 1:
                break;
            case 2:
                data.setId(id);
                break;
        }

        data.setUid(userId);
        data.setContacts(name);
        data.setPhone(phone);
        data.setArea(area);
        data.setAddress(address);
        data.setIsdefault(defaults);

        GetDataFromServer.getInstance(this).getService().getAddressModify(data)
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        if (response.body() == null)
                            return;
                        CommonBean commonBean = new Gson().fromJson(response.body().toString(), CommonBean.class);
                        // On success the screen closes after the toast. On a failure result it
                        // stays open with the form intact, so the user can change it and save
                        // again.
                        if (commonBean.getResult().equals("0")) {
                            switch (type) {
                                case 1:
                                    ToastUtil.toastForShort(AddressModifyActivity.this, "地址添加成功");
                                    break;
                                case 2:
                                    ToastUtil.toastForShort(AddressModifyActivity.this, "地址编辑成功");
                                    break;
                            }

                            finish();
                        } else {
                            ToastUtil.toastForShort(AddressModifyActivity.this, commonBean.getResultNote());
                        }
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {
                        ToastUtil.toastForShort(AddressModifyActivity.this, getString(R.string.networkError));
                    }
                });
    }

    /**
     * Builds the three-level picker config with no preselected region and shows it; the listener
     * set here replaces any set by an earlier call.
     */
    private void wheelCityView() {
        CityConfig cityConfig = new CityConfig.Builder()
                .title("选择城市")//显示的标题
                .visibleItemsCount(5)//显示item的数量
                .province("")//默认显示的省份
                .city("")//默认显示省份下面的城市
                .district("")//默认显示省市下面的区县数据
                .provinceCyclic(false)//省份滚轮是否可以循环滚动
                .cityCyclic(false)//城市滚轮是否可以循环滚动
                .districtCyclic(false)//区县滚轮是否循环滚动
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)//显示省市县三级联动效果
                .setCustomItemLayout(R.layout.item_city)//自定义item的布局
                .setCustomItemTextViewId(R.id.item_city_name_tv)//自定义item布局里的textView的id
                .setShowGAT(true)//设置是否显示港澳台数据
                .build();


        //设置自定义属性
        cityPickerView.setConfig(cityConfig);
        // Each level the picker reports, when not null, updates both its label and its remembered
        // name.
        cityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                StringBuilder stringBuilder = new StringBuilder();
                //返回结果
                //ProvinceBean 省份信息
                //CityBean     城市信息
                //DistrictBean 区县信息

                if (province != null) {
                    defaultProvinceName = province.getName();
                    tvProvince.setText(province.getName());
                    stringBuilder.append(province.getName() + ",");
                }
                if (city != null) {
                    defaultCityName = city.getName();
                    tvCity.setText(city.getName());
                    stringBuilder.append(city.getName() + ",");
                }
                if (district != null) {
                    defaultDistrict = district.getName();
                    tvArea.setText(district.getName());
                    stringBuilder.append(district.getName());
                }

                // area is rebuilt from the remembered names, not only from the arguments, so a
                // level reported as null keeps the name from an earlier pick or stays empty.
                // Example: province "P", city "C", district "D" gives "P/C/D/".
                area = defaultProvinceName + "/" + defaultCityName + "/" + defaultDistrict + "/";
            }

            @Override
            public void onCancel() {
                // Cancelling leaves area and the three labels unchanged.
                ToastUtils.showShortToast(AddressModifyActivity.this, "已取消");
            }
        });

        //显示

        cityPickerView.showCityPicker();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the map request 1000 is handled, and resultCode is not checked, so any return that
        // carries data fills the form.
        switch (requestCode){
            case 1000:


                // A null intent, as when the map screen closes without setting a result, leaves
                // the form unchanged.
                if(data == null){
                    return;
                }

                Bundle bundle = data.getExtras();
                // The keys must match the ones the map screen writes: "area", "city", "provice"
                // and "detail". Its "area" is the district only; the area sent on save is built
                // from all three, as the picker builds it.
                district = bundle.getString("area");
                city = bundle.getString("city");
                province = bundle.getString("provice");
                // Uses the same format the picker builds; for example, province "P", city "C" and
                // district "D" give "P/C/D/".
                area = province + "/" + city + "/" + district + "/";
                addressDetail = bundle.getString("detail");

                tvProvince.setText(province);
                tvCity.setText(city);
                tvArea.setText(district);
                // The map's detail text overwrites whatever the user had typed in the detail
                // field.
                etAddress.setText(addressDetail);
                break;
        }
    }

}
