/*
 * Lets the user pick a delivery address and returns it to the caller. On start, a high-accuracy
 * location fix drops a marker and centres the map. The same fix then starts a nearby POI search,
 * whose results fill the list under the map. Typing in the search box hides the map and requests
 * input tips for the current city, and an empty box brings the map back. Tapping an accepted POI
 * row, or a tip that has a point, stores its coordinates in the shared location field and calls
 * setResult. setResult returns "location", "address" and "city_name" and closes the screen.
 */
package com.cm.hellofresh.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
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
import com.cm.hellofresh.base.BaseActivity;
import com.cm.hellofresh.utils.LocactionUtil;
import com.cm.library_base.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the listener for both asynchronous services: tip replies arrive in
 * onGetInputtips and POI replies in onPoiSearched.
 */
public class MapActivity extends BaseActivity implements Inputtips.InputtipsListener, PoiSearch.OnPoiSearchListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.search_view)
    SearchView searchView;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.recycler_view)
    RecyclerView rvPoi;
    @BindView(R.id.layout_map)
    LinearLayout layoutMap;
    @BindView(R.id.rv_tip)
    RecyclerView rvTip;

    /**
     * Taken from mapView in onCreate and used by the location callback to add the marker and move
     * the camera.
     */
    private AMap aMap;
    /**
     * Coordinates of the last successful fix; searchPoi uses them as the centre of its search
     * circle.
     */
    private double latitude, longitude;
    /**
     * city starts as the only accepted delivery city and limits the input tips to that city.
     * Only an accepted POI row sets it.
     */
    private String cityCode, city = "郑州市";
    private PoiSearch poiSearch;
    private PoiSearch.Query query;
    private BaseQuickAdapter<PoiItem, BaseViewHolder> poiAdapter;
    /**
     * The same list object backs poiAdapter, so onPoiSearched only has to append to it and notify.
     */
    private ArrayList<PoiItem> poiItems = new ArrayList<>();
    /**
     * Always written longitude first, so the caller receives "longitude,latitude".
     */
    private String location;  //经纬度
    private BaseQuickAdapter<Tip, BaseViewHolder> adapterTip;
    /**
     * The same list object backs adapterTip, which is why onGetInputtips refills it in place
     * rather than replacing it.
     */
    private ArrayList<Tip> tipList = new ArrayList<>();   //模糊搜索

    @Override
    protected void initParam() {

    }

    @Override
    protected void initView() {
        rvTip.setLayoutManager(new LinearLayoutManager(this));
        searchView.findViewById(R.id.search_plate).setBackground(null);  //去掉searchView输入框的背景
        searchView.findViewById(R.id.submit_area).setBackground(null);
        searchView.setIconifiedByDefault(false);   //编辑框一直展开，可以点击弹软件键盘
        searchView.setFocusable(false);  //编辑框默认不为聚焦状态
        //监听输入框
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false hands submit back to SearchView's default handling; tips come
                // only from text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each non-empty edit sends a fresh asynchronous request, so several replies can
                // be in flight at once.
                if (newText.length() > 0) {
                    layoutMap.setVisibility(View.GONE);
                    rvTip.setVisibility(View.VISIBLE);
                    inputtipsQuery(newText);
                } else {
                    rvTip.setVisibility(View.GONE);
                    layoutMap.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
        rvPoi.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created before the location request starts, so poiAdapter already exists
        // when onPoiSearched notifies it.
        setAdapter();
        location();
    }

    private void inputtipsQuery(String tip) {
        // Uses the city field, which holds the default city until an accepted POI row overwrites
        // it.
        InputtipsQuery inputtipsQuery = new InputtipsQuery(tip, city);
        inputtipsQuery.setCityLimit(true);//限制在当前城市
        Inputtips inputtips = new Inputtips(MapActivity.this, inputtipsQuery);
        inputtips.setInputtipsListener(this);
        inputtips.requestInputtipsAsyn();
    }

    //定位
    private void location() {
        new LocactionUtil(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // A null fix is ignored without a message; only a non-zero error code shows the
                // retry toast.
                if (null != location) {
                    if (location.getErrorCode() == 0) {
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                        cityCode = location.getCityCode();
                        // For example, a fix at latitude 34.75 and longitude 113.62 gives
                        // "113.62,34.75".
                        MapActivity.this.location = location.getLongitude() + "," + location.getLatitude();
                        // searchPoi reads latitude, longitude and cityCode, so it must run after
                        // the three assignments above.
                        searchPoi();
                        LatLng latLng = new LatLng(latitude, longitude);
                        aMap.addMarker(new MarkerOptions().position(latLng).draggable(true));
                        // Zoom level 17 frames the streets around the marker.
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
                    } else {
                        ToastUtils.show("定位失败，请重试");
                    }
                }
            }
        });
    }

    private void searchPoi() {
        // Empty keyword, so results are narrowed only by the type argument, the located city code
        // and the bound set below.
        query = new PoiSearch.Query("", "120000", cityCode);
        // 设置每页最多返回多少条poiItem
        query.setPageSize(10);
        // 设置查第一页
        query.setPageNum(1);
        // Each call builds a new PoiSearch and query, and both fields are replaced.
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        // Search circle of 500 metres around the fix; results arrive in onPoiSearched.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 500));

        poiSearch.searchPOIAsyn();//异步搜索
    }

    private void setAdapter() {
        poiAdapter = new BaseQuickAdapter<PoiItem, BaseViewHolder>(R.layout.item_poi_address, poiItems) {
            @Override
            protected void convert(BaseViewHolder helper, PoiItem item) {
                helper.setText(R.id.tv_poi, item.getTitle());
                // District name and snippet are joined with no separator.
                helper.setText(R.id.tv_detail, item.getAdName() + item.getSnippet());
            }
        };
        poiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only rows in the default city are accepted. Other rows show an out-of-range
                // toast, and the screen stays open with the city unchanged.
                if (poiItems.get(position).getCityName().equals("郑州市")) {
                    // Writing city here means later tip searches and the result's "city_name" use
                    // the row's city.
                    city = poiItems.get(position).getCityName();
                    // The row's own coordinates replace the device fix, in the same
                    // longitude-first form.
                    location = poiItems.get(position).getLatLonPoint().getLongitude() + "," + poiItems.get(position).getLatLonPoint().getLatitude();
                    // Calls the private one-argument overload, not Activity.setResult(int,
                    // Intent).
                    setResult(poiItems.get(position).getTitle());
                } else {
                    ToastUtils.show("此地址超出配送范围");
                }
            }
        });
        rvPoi.setAdapter(poiAdapter);
    }

    /**
     * Reads the location and city fields, so callers must set location before calling.
     */
    private void setResult(String title) {
        Intent intent = new Intent();
        intent.putExtra("location", location);
        intent.putExtra("address", title);
        intent.putExtra("city_name", city);
        // The back arrow finishes without this call, so the caller then gets the default cancelled
        // result.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_map;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map view must receive onCreate with the saved state before its map is used.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            // The null check ensures that aMap is fetched from the view only once.
            aMap = mapView.getMap();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onGetInputtips(List<Tip> list, int rCode) {
        // Only code 1000 counts as success. Any other code leaves the previous tips on screen, and
        // a reply that arrives after the box was cleared is dropped.
        if (rCode == AMapException.CODE_AMAP_SUCCESS && searchView.getQuery().length() > 0) {
            // Clearing and refilling keeps the list object that adapterTip holds.
            tipList.clear();
            tipList.addAll(list);
            // The first successful reply creates the adapter, and later replies only refresh it.
            setTipAdapter();
            rvTip.setVisibility(View.VISIBLE);
            layoutMap.setVisibility(View.GONE);
        }
    }

    private void setTipAdapter() {
        if (adapterTip == null) {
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
                    // The tip's point is written longitude first, like a POI row.
                    location = tipList.get(position).getPoint().getLongitude() + "," + tipList.get(position).getPoint().getLatitude();
                    // A tip leaves city unchanged, so "city_name" carries whatever city is
                    // current.
                    setResult(tipList.get(position).getName());
                }
            });
            rvTip.setAdapter(adapterTip);
        } else {
            adapterTip.notifyDataSetChanged();
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            // A null result or query is ignored, and so is any code other than success.
            if (poiResult != null && poiResult.getQuery() != null) {
                // Results are appended, so each completed search adds rows after those already
                // shown.
                poiItems.addAll(poiResult.getPois());
                poiAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map view's own state is saved into the same bundle it reads in onCreate.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The remaining overrides pass each lifecycle step on to the map view.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
