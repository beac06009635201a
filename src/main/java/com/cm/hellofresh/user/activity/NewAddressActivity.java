/*
 * Collects a delivery address from the form and from the map screen, then sends it through
 * AddressPresenter.addAddress. Tapping the location line starts MapActivity for a result. Its
 * answer fills location, address and city, which save() later copies into the request along with
 * the form fields. Only the two add callbacks act; the address-list callbacks are left empty.
 */
package com.cm.hellofresh.user.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cm.hellofresh.R;
import com.cm.hellofresh.api.base.BaseModel;
import com.cm.hellofresh.base.MVPBaseActivity;
import com.cm.hellofresh.main.activity.MapActivity;
import com.cm.hellofresh.user.mvp.model.AddressBean;
import com.cm.hellofresh.user.mvp.presenter.AddressPresenter;
import com.cm.hellofresh.user.mvp.view.AddressView;
import com.cm.hellofresh.user.request.AddAddressRequest;
import com.cm.library_base.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 新增收货地址。位置在地图页选取；"type" 为 2 时把新地址以 "addressBean" 返回，为 4 时保存后直接关闭
 */
public class NewAddressActivity extends MVPBaseActivity<AddressPresenter> implements AddressView {

    /**
     * Lets onActivityResult tell the map's answer apart from other results.
     */
    private static final int REQUEST_MAP = 1;

    private EditText etName;
    private EditText etPhone;
    private EditText etHouseNumber;
    private TextView tvChooseAddress;
    private RadioGroup rgGender;
    private RadioGroup rgLabel;
    private CheckBox ckDefault;
    /**
     * Read once in initParam; only the value 2 changes what happens after a save.
     */
    private int type;
    /**
     * Returned by the map: "lng,lat", the place name and its city.
     */
    private String location, address, cityName;

    @Override
    protected int initLayout() {
        return R.layout.activity_new_address;
    }

    @Override
    protected AddressPresenter createPresenter() {
        return new AddressPresenter(this);
    }

    @Override
    protected void initParam() {
        // Without the extra, type is 4, so the screen just closes after saving and returns no
        // address.
        type = getIntent().getIntExtra("type", 4);
    }

    @Override
    protected void initView() {
        etName = findViewById(R.id.et_receiver_name);
        etPhone = findViewById(R.id.et_phone);
        etHouseNumber = findViewById(R.id.et_house_number);
        tvChooseAddress = findViewById(R.id.tv_choose_address);
        rgGender = findViewById(R.id.rg_gender);
        rgLabel = findViewById(R.id.rg_label);
        ckDefault = findViewById(R.id.ck_default);
        closeOn(R.id.iv_back);
        tvChooseAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(NewAddressActivity.this, MapActivity.class), REQUEST_MAP);
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
    }

    private void save() {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        AddAddressRequest request = new AddAddressRequest();
        request.receiver_name = name;
        request.phone = phone;
        // Any choice other than the female button, including no choice at all, is sent as gender
        // 1.
        request.gender = rgGender.getCheckedRadioButtonId() == R.id.rb_female ? 2 : 1;
        // These three stay null until a map result arrives, and save() sends them as they are.
        request.receiver_location = location;
        request.address = address;
        request.city_name = cityName;
        request.house_number = etHouseNumber.getText().toString().trim();
        // With nothing checked, getCheckedRadioButtonId() returns -1, findViewById finds no view,
        // and an empty label is sent. Otherwise the label is the checked button's own text.
        RadioButton label = findViewById(rgLabel.getCheckedRadioButtonId());
        request.label = label == null ? "" : label.getText().toString();
        request.defaults = ckDefault.isChecked() ? 1 : 0;
        // The request's type is always 1, whatever this screen's own type is.
        request.type = 1;
        mPresenter.addAddress(request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled map screen or missing data leaves the previous choice in place.
        if (requestCode == REQUEST_MAP && resultCode == RESULT_OK && data != null) {
            location = data.getStringExtra("location");
            address = data.getStringExtra("address");
            cityName = data.getStringExtra("city_name");
            tvChooseAddress.setText(address);
        }
    }

    @Override
    public void onAddAddressSuccess(BaseModel<AddressBean> model) {
        ToastUtils.show("地址已保存");
        if (type == 2) {
            Intent intent = new Intent();
            // The result is set before finish() so the caller gets it with RESULT_OK. For any
            // other type no result is set, and the caller sees RESULT_CANCELED.
            intent.putExtra("addressBean", model.getData());
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onAddAddressError(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onAddressSuccess(BaseModel<ArrayList<AddressBean>> model) {
    }

    @Override
    public void onAddressError(String msg) {
    }
}
