/*
 * Lets the user choose a point and passes it on to MainActivity. On start it asks the presenter
 * for the saved addresses and starts a location request. When a fix arrives, it runs a nearby POI
 * search around that point. Typing in the search box fetches input tips and swaps the scroll view
 * for the tip list. Each choice first writes the shared location field and then calls
 * startMainActivity, which sends that field and a display name on and closes this screen, so
 * location must be set before that call.
 */
package com.cm.hellofresh.main.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cm.hellofresh.R;
import com.cm.hellofresh.api.base.BaseModel;
import com.cm.hellofresh.application.AppApplication;
import com.cm.hellofresh.base.MVPBaseActivity;
import com.cm.hellofresh.main.mvp.presenter.HomeAddressPresenter;
import com.cm.hellofresh.main.mvp.view.HomeAddressView;
import com.cm.hellofresh.user.activity.NewAddressActivity;
import com.cm.hellofresh.user.mvp.model.AddressBean;
import com.cm.hellofresh.user.request.AddressRequest;
import com.cm.hellofresh.utils.LocactionUtil;
import com.cm.library_base.utils.ListUtils;
import com.cm.library_base.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends MVPBaseActivity<HomeAddressPresenter> implements HomeAddressView, PoiSearch.OnPoiSearchListener, Inputtips.InputtipsListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_new_address)
    TextView tvNewAddress;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.search_view)
    SearchView searchView;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_location_address)
    TextView tvLocationAddress;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.rv_user_address)
    RecyclerView rvUserAddress;
    @BindView(R.id.rv_location_address)
    RecyclerView rvLocationAddress;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.rv_tip)
    RecyclerView rvTip;
    /**
     * Backing list for the saved-address adapter; onAddressSuccess refills this same instance, so
     * the adapter's reference stays valid.
     */
    private ArrayList<AddressBean> addressList = new ArrayList<>();
    /**
     * Backing list for the nearby POI adapter, refilled in place by onPoiSearched.
     */
    private ArrayList<PoiItem> poiItems = new ArrayList<>();
    private BaseQuickAdapter<AddressBean, BaseViewHolder> adapterAddress;
    private BaseQuickAdapter<PoiItem, BaseViewHolder> adapterPoi;
    private BaseQuickAdapter<Tip, BaseViewHolder> adapterTip;
    /**
     * Rebuilt on every searchPoi call; only the latest query and search object are kept.
     */
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    /**
     * cityCode and the coordinates below come from the last successful fix, and searchPoi reads
     * them.
     */
    private String cityCode;
    private String city;
    /**
     * Stays 0 until a fix succeeds; the current-location click treats 0 as "no fix yet".
     */
    private double longitude;
    private double latitude;
    /**
     * Tip adapter's backing list; onGetInputtips replaces its contents but never the list itself.
     */
    private ArrayList<Tip> tipList = new ArrayList<>();
    /**
     * A "longitude,latitude" string for the chosen point, or a saved address's receiver location
     * as stored. For example, longitude 113.62 and latitude 34.75 give "113.62,34.75". Every
     * choice path overwrites it just before startMainActivity.
     */
    private String location;

    @Override
    protected int initLayout() {
        return R.layout.activity_address;
    }

    @Override
    protected HomeAddressPresenter createPresenter() {
        return new HomeAddressPresenter(this);
    }

    @Override
    protected void initParam() {
    }

    @Override
    protected void initView() {
        // Clearing these backgrounds and keeping the view expanded shows a plain, always-open
        // field.
        searchView.findViewById(R.id.search_plate).setBackground(null);
        searchView.findViewById(R.id.submit_area).setBackground(null);
        searchView.setIconifiedByDefault(false);
        searchView.setFocusable(false);
        tvAddressName.setText(AppApplication.address_name);
        rvLocationAddress.setLayoutManager(new LinearLayoutManager(this));
        setPoiAdapter();
        rvTip.setLayoutManager(new LinearLayoutManager(this));
        // Vertical scrolling is off so this list moves with the enclosing NestedScrollView instead
        // of scrolling on its own.
        rvUserAddress.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        setAddressAdapter();
        // The reply arrives in onAddressSuccess, or in onAddressError on failure.
        mPresenter.addressList(new AddressRequest());
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every keystroke with non-empty text sends a new asynchronous tip request;
                // clearing the field restores the scroll view.
                if (newText.length() > 0) {
                    scrollView.setVisibility(View.GONE);
                    rvTip.setVisibility(View.VISIBLE);
                    inputtipsQuery(newText);
                } else {
                    rvTip.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
        // Runs after all adapters exist, so the fix callback and the POI search that follows
        // always find adapterPoi ready.
        location();
    }

    private void setPoiAdapter() {
        adapterPoi = new BaseQuickAdapter<PoiItem, BaseViewHolder>(R.layout.item_poi_address, poiItems) {
            @Override
            protected void convert(BaseViewHolder helper, PoiItem item) {
                helper.setText(R.id.tv_poi, item.getTitle());
                // The area name and snippet are joined with no separator.
                helper.setText(R.id.tv_detail, item.getAdName() + item.getSnippet());
            }
        };
        adapterPoi.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Longitude comes first here, the same order as every other path that writes
                // location.
                location = poiItems.get(position).getLatLonPoint().getLongitude() + "," + poiItems.get(position).getLatLonPoint().getLatitude();
                startMainActivity(poiItems.get(position).getTitle());
            }
        });
        rvLocationAddress.setAdapter(adapterPoi);
    }

    private void inputtipsQuery(String address) {
        // setCityLimit(true) keeps tips inside this fixed city, whatever city the location fix
        // reports.
        InputtipsQuery inputTip = new InputtipsQuery(address, "郑州市");
        inputTip.setCityLimit(true);
        Inputtips inputTips = new Inputtips(this, inputTip);
        inputTips.setInputtipsListener(this);
        // The result is delivered to onGetInputtips.
        inputTips.requestInputtipsAsyn();
    }

    private void location() {
        // Each call builds a new helper in high-accuracy mode; a retry from tv_location comes back
        // through this same listener.
        new LocactionUtil(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    // Error code 0 means success; on any other code only the failure text is
                    // shown, and the stored coordinates keep their earlier values.
                    if (aMapLocation.getErrorCode() == 0) {
                        latitude = aMapLocation.getLatitude();//获取纬度
                        longitude = aMapLocation.getLongitude();//获取经度
                        cityCode = aMapLocation.getCityCode();
                        city = aMapLocation.getCity();
                        String name;
                        // Prefers the AOI name and falls back to the POI name when the AOI name is
                        // null or empty.
                        if (TextUtils.isEmpty(aMapLocation.getAoiName())) {
                            name = aMapLocation.getPoiName();
                        } else {
                            name = aMapLocation.getAoiName();
                        }
                        tvLocationAddress.setText(name);
                        location = aMapLocation.getLongitude() + "," + aMapLocation.getLatitude();
                        // The nearby search starts only after a successful fix, so cityCode and
                        // the coordinates are already filled in.
                        searchPoi();
                    } else {
                        tvLocationAddress.setText("定位失败，请重试");
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    private void searchPoi() {
        // An empty keyword with a fixed type code and the fix's city code; results come as page 1
        // of 10 items.
        query = new PoiSearch.Query("", "120000", cityCode);
        query.setPageSize(10);
        query.setPageNum(1);
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        // Limits results to a 500 m circle around the fix. LatLonPoint takes latitude first, the
        // reverse of the location string.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 500));
        poiSearch.searchPOIAsyn();
    }

    private void setAddressAdapter() {
        adapterAddress = new BaseQuickAdapter<AddressBean, BaseViewHolder>(R.layout.item_home_address, addressList) {
            @Override
            protected void convert(BaseViewHolder helper, AddressBean item) {
                // City name, address and house number are joined with no separators.
                helper.setText(R.id.tv_address, item.getCity_name() + item.getAddress() + item.getHouse_number());
                helper.setText(R.id.tv_name, item.getReceiver_name());
                helper.setText(R.id.tv_phone, item.getPhone());
            }
        };
        adapterAddress.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The receiver location is passed on unchanged, and the chosen address's id is
                // also stored globally in AppApplication.addressId.
                location = addressList.get(position).getReceiver_location();
                AppApplication.addressId = addressList.get(position).getId();
                // Only the address part is used as the display name; the house number is left off.
                startMainActivity(addressList.get(position).getAddress());
            }
        });
        rvUserAddress.setAdapter(adapterAddress);
    }

    @OnClick({R.id.iv_back, R.id.tv_new_address, R.id.tv_city, R.id.tv_location_address, R.id.tv_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_new_address:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 4);
                startActivity(NewAddressActivity.class, bundle);
                break;
            case R.id.tv_city:
                ToastUtils.show("其它城市正在陆续开放中，敬请期待");
                break;
            case R.id.tv_location_address:
                // Uses the name currently shown in tvLocationAddress, which may still be the
                // initial text if no fix has updated it.
                if (longitude != 0) {
                    location = longitude + "," + latitude;
                    startMainActivity(tvLocationAddress.getText().toString());
                } else {
                    ToastUtils.show("定位失败");
                }
                break;
            case R.id.tv_location:
                // A successful fix also starts a fresh nearby POI search.
                location();
                break;
        }
    }

    @Override
    public void onAddressSuccess(BaseModel<ArrayList<AddressBean>> address) {
        // Clearing first means a null or empty reply leaves the list empty rather than showing old
        // entries.
        addressList.clear();
        if (!ListUtils.isEmpty(address.getData())) {
            addressList.addAll(address.getData());
        }
        adapterAddress.notifyDataSetChanged();
    }

    @Override
    public void onAddressError(String msg) {

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int error) {
        // Failed replies, or ones without a query, leave the previous nearby list on screen.
        if (error == AMapException.CODE_AMAP_SUCCESS) {
            if (poiResult != null && poiResult.getQuery() != null) {
                poiItems.clear();
                poiItems.addAll(poiResult.getPois());

                adapterPoi.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // A reply that arrives after the field was cleared is dropped.
        if (rCode == AMapException.CODE_AMAP_SUCCESS && searchView.getQuery().length() > 0) {
            // Copied into the field list because the tip adapter is bound to that instance.
            this.tipList.clear();
            this.tipList.addAll(tipList);
            // The first successful reply creates the adapter; later replies only refresh it.
            setTipAdapter();
            rvTip.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        }
    }

    private void setTipAdapter() {
        // Created lazily on the first tip result and bound to tipList, which is never reassigned.
        if (null == adapterTip) {
            adapterTip = new BaseQuickAdapter<Tip, BaseViewHolder>(R.layout.item_tip, tipList) {
                @Override
                protected void convert(BaseViewHolder helper, Tip item) {
                    helper.setText(R.id.tv_poi, item.getName());
                    helper.setText(R.id.tv_detail, item.getDistrict() + item.getAddress());
                }
            };
            adapterTip.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A keyword-only tip has no point to deliver to.
                    if (tipList.get(position).getPoint() == null) return;
                    // A tip with a point gives "longitude,latitude" in the same order as the other
                    // paths.
                    location = tipList.get(position).getPoint().getLongitude() + "," + tipList.get(position).getPoint().getLatitude();
                    startMainActivity(tipList.get(position).getName());
                }
            });
            rvTip.setAdapter(adapterTip);
        } else {
            adapterTip.notifyDataSetChanged();
        }
    }

    private void startMainActivity(String addressName) {
        // Reads the location field as it is now, so the caller must update it first.
        Bundle bundle = new Bundle();
        bundle.putString("location", location);
        bundle.putString("addressName", addressName);
        startActivity(MainActivity.class, bundle);
        // Closing this screen means Back from MainActivity does not come back here.
        finish();
    }
}
