/*
 * Address picker started for a result. initView builds the list and asks the presenter for
 * addresses, and onAddressSuccess refills the shared list and refreshes the adapter. Tapping a
 * row, or saving a new address in NewAddressActivity, ends the screen with that AddressBean under
 * "addressBean" and RESULT_OK; the back view closes with no result.
 */
package com.cm.hellofresh.cart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cm.hellofresh.R;
import com.cm.hellofresh.api.base.BaseModel;
import com.cm.hellofresh.base.MVPBaseActivity;
import com.cm.hellofresh.user.activity.NewAddressActivity;
import com.cm.hellofresh.user.mvp.model.AddressBean;
import com.cm.hellofresh.user.mvp.presenter.AddressPresenter;
import com.cm.hellofresh.user.mvp.view.AddressView;
import com.cm.hellofresh.user.request.AddressRequest;
import com.cm.library_base.utils.ListUtils;
import com.cm.library_base.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 选择收货地址：点击地址以 "addressBean" 返回；新增的地址也直接返回
 */
public class OrderAddressListActivity extends MVPBaseActivity<AddressPresenter> implements AddressView {

    /**
     * Request code that onActivityResult matches to recognise the new-address screen's answer.
     */
    private static final int REQUEST_NEW_ADDRESS = 1;

    /**
     * The adapter holds this same list object, so clearing and refilling it in place and then
     * notifying is what updates the rows.
     */
    private ArrayList<AddressBean> addressList = new ArrayList<>();
    private BaseQuickAdapter<AddressBean, BaseViewHolder> adapter;

    @Override
    protected int initLayout() {
        return R.layout.activity_order_address_list;
    }

    @Override
    protected AddressPresenter createPresenter() {
        return new AddressPresenter(this);
    }

    @Override
    protected void initView() {
        closeOn(R.id.iv_back);
        findViewById(R.id.btn_new_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                Intent intent = new Intent(OrderAddressListActivity.this, NewAddressActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_NEW_ADDRESS);
            }
        });
        RecyclerView rvAddress = findViewById(R.id.rv_address);
        rvAddress.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<AddressBean, BaseViewHolder>(R.layout.item_home_address, addressList) {
            @Override
            protected void convert(BaseViewHolder helper, AddressBean item) {
                // The three parts are joined with no separator, e.g. "Shanghai" + "Road 1" + "3B"
                // gives "ShanghaiRoad 13B".
                helper.setText(R.id.tv_address, item.getCity_name() + item.getAddress() + item.getHouse_number());
                helper.setText(R.id.tv_name, item.getReceiver_name());
                helper.setText(R.id.tv_phone, item.getPhone());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes addressList directly because it is the adapter's own data
                // list.
                returnAddress(addressList.get(position));
            }
        });
        rvAddress.setAdapter(adapter);
        // The result arrives in onAddressSuccess or onAddressError.
        mPresenter.addressList(new AddressRequest());
    }

    private void returnAddress(AddressBean addressBean) {
        Intent intent = new Intent();
        // Stored as a Parcelable, the same form onActivityResult reads back from the new-address
        // screen.
        intent.putExtra("addressBean", addressBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result leaves the user on the list.
        if (requestCode == REQUEST_NEW_ADDRESS && resultCode == RESULT_OK && data != null) {
            returnAddress(data.getParcelableExtra("addressBean"));
        }
    }

    @Override
    public void onAddressSuccess(BaseModel<ArrayList<AddressBean>> model) {
        addressList.clear();
        // Null or empty data leaves the list empty while still refreshing the adapter.
        if (!ListUtils.isEmpty(model.getData())) {
            addressList.addAll(model.getData());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAddressError(String msg) {
        // On error the list keeps its previous rows.
        ToastUtils.show(msg);
    }

    @Override
    public void onAddAddressSuccess(BaseModel<AddressBean> model) {
    }

    @Override
    public void onAddAddressError(String msg) {
    }
}
