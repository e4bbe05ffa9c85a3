/*
 * Lets the user pick a place on a Baidu map and hands it back to the screen that opened it.
 * Location fixes (bd09ll coordinates) update the my-location dot, and the first fix, or the first
 * one after a relocate tap, centers the map with a marker. Map taps, marker drags, fixes and
 * address searches in the last fix's city all end in a reverse geocode whose nearby POIs replace
 * locationList, which the LocationAdapter shows. Tapping a row returns its province, area, city
 * and description with result code 1000 and closes the screen. onResume starts location updates
 * and onPause stops them; city, latitude and longitude are shared by the fix listener and the
 * geocode callbacks.
 */
package com.elvora.lifeserve.ui.map;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.elvora.lifeserve.R;
import com.elvora.lifeserve.common.BaseActivity;
import com.elvora.lifeserve.utils.CommonUtils;
import com.elvora.lifeserve.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MapViewActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.iv_search_clear)
    ImageView ivSearchClear;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.btn_relocation)
    Button btn_relocation;
    @BindView(R.id.rvLocation)
    RecyclerView rvLocation;

    /**
     * Marker icon reused for every marker drawn; it is recycled in onDestroy, so no marker may be
     * added after that.
     */
    BitmapDescriptor bitmap;
    BaiduMap mBaiduMap;
    LocationAdapter adapter;
    public LocationClient mLocationClient = null;
    /**
     * Created with the field, so it exists before initData registers it on the client.
     */
    public BDLocationListener myListener = new MyLocationListener();
    /**
     * Same list object the adapter draws; reverseGeoCode clears and refills it, and row taps read
     * it by position.
     */
    ArrayList<LocationBean> locationList;
    /**
     * Written by each location fix and again, rounded to six decimals, by each reverse geocode
     * result.
     */
    private double latitude;
    private double longitude;
    /**
     * Set by the relocate button and cleared by the next fix, which then recenters the map.
     */
    private boolean isRequest = false;
    /**
     * True only until the first fix arrives, so later fixes move the dot but not the camera.
     */
    private boolean isFirstLoc = true;

    /**
     * Null until the first fix; while null the search button only hides the keyboard.
     */
    private String city;

    @Override
    public void initView() {
        tvTitle.setText("地图");
    }

    @Override
    public void initData() {
        bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_marke);
        mBaiduMap = mapView.getMap();
        // The client must exist before initLocation sets its options on it.
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(myListener);
        locationList = new ArrayList<>();
        rvLocation.setLayoutManager(new LinearLayoutManager(this));
        initLocation();
        // Creates mSearch and its listener, which initListener later registers, so that call needs
        // this one to have run.
        initGeoCoder();
        // The adapter is not attached to the RecyclerView here; reverseGeoCode attaches it once a
        // POI list arrives.
        adapter = new LocationAdapter(this, locationList);
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows for any non-empty text, and the click listener set here
                // replaces any earlier click listener on the icon.
                if (!TextUtils.isEmpty(s) && ivSearchClear != null) {
                    ivSearchClear.setVisibility(View.VISIBLE);
                    ivSearchClear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (etInput != null) {
                                etInput.getText().clear();
                                ivSearchClear.setVisibility(View.GONE);
                            }
                        }
                    });
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Hides the clear icon once the field becomes empty, for example after deleting
                // the last character.
                if (etInput.getText().toString().equals("")) {
                    ivSearchClear.setVisibility(View.GONE);
                }
            }
        });
        adapter.setOnItemClickListener(new LocationAdapter.OnItemClickListener() {
            @Override
            public void onMapItemClick(int position) {
                Intent intent = new Intent();
                // The extra is put under the key "provice" exactly as written, so the receiving
                // screen must read that key.
                intent.putExtra("provice", locationList.get(position).getProvince());
                intent.putExtra("area", locationList.get(position).getArea());
                intent.putExtra("city", locationList.get(position).getCity());
                intent.putExtra("detail",locationList.get(position).getLocDesc());
                // Result code 1000 is used instead of RESULT_OK, so the caller has to check for
                // 1000.
                setResult(1000, intent);
                finish();

            }
        });


    }

    private GeoCoder mSearch;
    OnGetGeoCoderResultListener listener;
    private String locDesc;

    /**
     * Forward geocoding only: a found address triggers a reverse geocode for its POI list, centers
     * the map there and places the marker.
     */
    private void initGeoCoder() {
        //初始化搜索模块
        mSearch = GeoCoder.newInstance();
        //地理编码(地址搜索坐标)
        listener = new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    LatLng location = result.getLocation();
                    /**
                     * 调用逆地理编码检索位置详情
                     */
                    reverseGeoCode(location);
                    //调用moveCenter方法移动到搜索位置
                    moveCenter(location);
                    addMarkerOverlay(location);
                } else {
                    // A null result or any error code shows a toast and leaves the map and list
                    // unchanged.
                    ToastUtil.toastForShort(MapViewActivity.this, "没有检索到结果");
                }

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

            }
        };
    }

    /**
     * Only configures the client; updates begin when onResume calls start.
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        /**
         * 采用高精度模式
         */
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        /*
         * 设置返回定位结果是百度经纬度
         */
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);//设置需要地址信息
        option.setOpenGps(true); //设置使用gps
        option.setLocationNotify(true); //设置当gps有效时输出GPS结果
        option.setIsNeedLocationDescribe(true); //设置需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
        option.setIsNeedLocationPoiList(true); //设置需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false); //设置在stop的时候不忽略杀死定位进程
        option.SetIgnoreCacheException(false); //设置不忽略缓存异常
        option.setEnableSimulateGps(false); //设置不启用GPS仿真结果
        option.disableCache(false);//设置不禁用缓存定位
        mLocationClient.setLocOption(option);
        // Zoom buttons are hidden, so zoom changes come from gestures or from the fixed zoom 18
        // set in code.
        mapView.showZoomControls(false);//隐藏缩放控件


    }


    /**
     * Uses mSearch and listener from initGeoCoder, so it must run after initData.
     */
    @Override
    public void initListener() {
        mSearch.setOnGetGeoCodeResultListener(listener);
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                /**
                 * 添加地图点击事件
                 */
                addMarkerOverlay(latLng);
                // A tap moves the marker at once, while the POI list updates later when the
                // reverse geocode returns.
                reverseGeoCode(latLng);
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {

            }
        });

    }


    @Override
    protected void onDestroy() {
        // mapView is set to null after being destroyed, so a late fix hits the null check in
        // MyLocationListener and returns.
        mapView.onDestroy();
        mLocationClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mapView = null;
        bitmap.recycle();
        bitmap = null;
        // Destroys only the forward-geocoding GeoCoder; each reverse-geocode GeoCoder destroys
        // itself on its result.
        mSearch.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Stops what onResume starts, while the screen is in the background.
        mapView.onPause();
        mLocationClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        // Fixes only arrive between here and onPause.
        mLocationClient.start();
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        super.onResume();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_map_view;
    }

    @OnClick({R.id.ivBack, R.id.btn_search, R.id.iv_search_clear, R.id.btn_relocation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            // No action here; clearing is done by the click listener set in the text watcher,
            // which replaces this one once text is typed.
            case R.id.iv_search_clear:

                break;
            case R.id.btn_search:
                if (city != null) {
                    // The raw field text is sent as the address, scoped to the city of the latest
                    // fix.
                    mSearch.geocode(new GeoCodeOption().city(city).address(etInput.getText().toString()));
                }
                CommonUtils.hideSoftInput(this);
                break;
            case R.id.btn_relocation:
                requestLocation();
                break;
        }
    }

    /**
     * The flag is set before asking, so the next fix recenters the map; if the client is not
     * started, the flag stays set until a later fix clears it.
     */
    private void requestLocation() {
        isRequest = true;
        if (null != mLocationClient && mLocationClient.isStarted()) {
            Toast.makeText(MapViewActivity.this, "正在定位...", Toast.LENGTH_SHORT).show();
            mLocationClient.requestLocation();
            // Redraws the current rows; the list is replaced only when the resulting reverse
            // geocode returns.
            adapter.notifyDataSetChanged();
        } else {
            Log.d("log", "locClient 是空值或者定位没有开启");
        }
    }

    /**
     * Each fix updates the dot, city and coordinates; only the first fix or a requested one moves
     * the camera and starts a reverse geocode.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // mapView is null after onDestroy, so fixes delivered after that are ignored.
            if (location == null || mapView == null) {
                return;
            }

            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(0) // 设置定位数据的精度信息，单位：米
                    .direction(100) // 设置定位数据的方向信息，0-360度，顺时针
                    .latitude(location.getLatitude())// 设置定位数据的纬度
                    .longitude(location.getLongitude())// 设置定位数据的经度
                    .build();

            // Overwritten on every fix, so a search uses the city of the most recent fix.
            city = location.getCity();
            longitude = location.getLongitude();
            latitude = location.getLatitude();
            // 设置定位数据
            mBaiduMap.setMyLocationData(locData);
            if (isFirstLoc || isRequest) { // 首次定位或点击重新定位时移动到当前位置
                isFirstLoc = false;
                isRequest = false;
                LatLng ll = new LatLng(latitude, longitude);
                reverseGeoCode(ll);
                MapStatus.Builder builder = new MapStatus.Builder();
                // Animates to zoom 18, the same level moveCenter jumps to without animation.
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                //定位成功后添加覆盖物
                addMarkerOverlay(new LatLng(latitude, longitude));
            }
        }
    }


    /**
     * Leaves one marker on the map: clear removes every overlay before the new one is added.
     */
    private void addMarkerOverlay(LatLng ll) {


        mBaiduMap.clear();
        MarkerOptions option = new MarkerOptions()
                .position(ll)
                .icon(bitmap)
                .zIndex(9)
                .draggable(true);

        // The drag listener is set again on each call, replacing the previous one.
        mBaiduMap.addOverlay(option);
        //设置Marker拖动事件监听器
        mBaiduMap.setOnMarkerDragListener(new BaiduMap.OnMarkerDragListener() {
            @Override
            public void onMarkerDragEnd(Marker marker) {
                // Dropping the marker refreshes the POI list for its new position and recenters
                // there.
                reverseGeoCode(marker.getPosition());
                //将地图中心移动到当前点
                moveCenter(marker.getPosition());

            }

            @Override
            public void onMarkerDrag(Marker marker) {
            }

            @Override
            public void onMarkerDragStart(Marker marker) {

            }

        });
    }


    /**
     * Jumps without animation, at zoom 18.
     */
    private void moveCenter(LatLng latLng) {
        /**
         * 将地图中心移动到当前点
         */
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(latLng)
                .zoom(18)
                .build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        mBaiduMap.setMapStatus(mMapStatusUpdate);
    }

    /**
     * Each call builds its own GeoCoder with its own listener, destroyed at its first result.
     * Results replace the list shown under the map.
     */
    private void reverseGeoCode(LatLng ll) {
        // 反地理编码查询
        GeoCoder mSearch = GeoCoder.newInstance();


        // A GeoCoder is sent the point before its listener is attached.
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
        reverseGeoCodeOption.location(ll);
        mSearch.reverseGeoCode(reverseGeoCodeOption);
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // This is the local GeoCoder, not the field; it is destroyed before the error
                // check, so it is released on failure too.
                mSearch.destroy();
                // 检索失败时没有地址详情和坐标
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    return;
                }
                // When the POI list is null the previous rows and adapter stay as they were.
                List<PoiInfo> poiList = result.getPoiList();
                String province = result.getAddressDetail().province;
                String city = result.getAddressDetail().city;
                String district = result.getAddressDetail().district;
                if (poiList!=null){
                    // Cleared in place, because the adapter holds this same list object.
                    locationList.clear();
                    for (PoiInfo info : poiList) {
                        LocationBean bean = new LocationBean();
                        bean.setProvince(province);
                        bean.setCity(city);
                        bean.setArea(district);
                        bean.setLocation(info.name);
                        bean.setLocDesc(info.address);
                        bean.setLatitude(info.location.latitude);
                        bean.setLongitude(info.location.longitude);
                        // Every row gets the same province, city and district from the result's
                        // address, with each POI's own name, address and coordinates.
                        locationList.add(bean);
                    }
                    if (!locationList.isEmpty()) {
                        // Name of the first POI in the latest result.
                        locDesc= locationList.get(0).getLocation();
                    }
                    // Attaching the adapter again rebinds every row; selectPosition is still 0, so
                    // the first row shows the tag.
                    rvLocation.setAdapter(adapter);
                }

                LatLng location = result.getLocation();
                // Rounded half up to six decimals, for example 116.40432187 becomes 116.404322.
                longitude = new BigDecimal(location.longitude).setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
                latitude = new BigDecimal(location.latitude).setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();

            }
        });
        // This request is sent after the listener is set, so a result for this point reaches the
        // handler above.
        ReverseGeoCodeOption reverseGeoCodeOption1 = new ReverseGeoCodeOption();
        reverseGeoCodeOption1.location(ll);
        mSearch.reverseGeoCode(reverseGeoCodeOption1);

    }
}
