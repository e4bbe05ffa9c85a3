/*
 * Drives a home screen that loads banners, category tiles and a product list for one city, along
 * with a service-address line and a business id. The city starts as a default and is then set by a
 * location fix or the city picker. Each of these hands the city to getProductListData, which
 * rebinds the pull-to-refresh listener so that the refresh posts that city to the server. Server
 * replies arrive as JSON objects and are re-parsed with Gson; only a result of "0" updates the
 * views, and any other result shows its note as a toast. The location listener is registered on
 * creation, started once the permission request completes, and removed in onDestroy.
 */
package com.elvora.lifeserve.ui.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.elvora.lifeserve.R;
import com.elvora.lifeserve.application.MyApplication;
import com.elvora.lifeserve.https.GetDataFromServer;
import com.elvora.lifeserve.service.LocationService;
import com.elvora.lifeserve.ui.home.activity.BusinessActivity;
import com.elvora.lifeserve.ui.home.activity.ClassificationActivity;
import com.elvora.lifeserve.ui.home.activity.SearchActivity;
import com.elvora.lifeserve.ui.home.activity.ServiceActivity;
import com.elvora.lifeserve.ui.home.adapter.CategoryAdapter;
import com.elvora.lifeserve.ui.home.adapter.ProductListAdapter;
import com.elvora.lifeserve.ui.home.bean.BusinessListBean;
import com.elvora.lifeserve.ui.home.bean.FirstPageBean;
import com.elvora.lifeserve.ui.home.bean.request.RequestDataBean;
import com.elvora.lifeserve.ui.mine.activity.ServiceAddressActivity;
import com.elvora.lifeserve.ui.mine.bean.AddressListBean;
import com.elvora.lifeserve.ui.text.LinkActivity;
import com.elvora.lifeserve.ui.text.RichTextActivity;
import com.elvora.lifeserve.utils.SharedPreferencesUtil;
import com.elvora.lifeserve.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.LocateState;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observer;

public class HomeFragment extends Fragment {

    @BindView(R.id.rvCategoryList)
    RecyclerView rvCategoryList;
    @BindView(R.id.rvProductList)
    RecyclerView rvProductList;
    /**
     * Captured in onCreateView and used by the location listener and the city picker to write
     * shared preferences.
     */
    private Context mContext;
    private int pageNo = 1;
    private int pageSize = 10;
    private boolean isRefresh = true;
    /**
     * These three lists are created once and refilled in place by the setters, so adapters and
     * click handlers built over them read the current rows.
     */
    private List<FirstPageBean.DataListDTO> dataList = new ArrayList<>();
    private List<FirstPageBean.BannerListDTO> bannerList = new ArrayList<>();
    private List<FirstPageBean.CategoryListDTO> listDTOS = new ArrayList<>();
    private ProductListAdapter listAdapter;
    private CategoryAdapter adapter;
    private int totalNum;
    /**
     * city starts as a fixed default name and is replaced only by a location fix whose city is not
     * empty. province and cityCode stay null until such a fix arrives. busId stays null until
     * setBusiness assigns it.
     */
    private String userId, city = "天津", busId, province;
    private String cityCode;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tvAll)
    TextView tvAll;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvBusiness)
    TextView tvBusiness;
    @BindView(R.id.tvLife)
    TextView tvLife;
    @BindView(R.id.tvCar)
    TextView tvCar;
    @BindView(R.id.tvHouse)
    TextView tvHouse;


    /**
     * App-wide location service held by MyApplication; this fragment adds its own listener to it,
     * then starts and stops it.
     */
    private LocationService locationService;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound before initView, which uses tvCity, the lists and the refresh layout.
        // mContext is set before any callback that writes preferences can fire.
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, root);
        mContext = getContext();
        initView();
        return root;
    }


    private void initView() {
        // Products scroll in one column and categories sit in a three-column grid.
        rvProductList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvCategoryList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Falls back to an empty string when no user id is stored, and getAddress then sends that
        // empty id.
        userId = (String) SharedPreferencesUtil.get(getActivity(), "userId", "");
        locationService = ((MyApplication) getActivity().getApplication()).locationService;
        // The listener is registered before the permission request, whose completion starts the
        // service, so the first fix reaches this fragment.
        locationService.registerListener(mListener);
        tvCity.setText(city);
        checkPermissionRequest(getActivity());
        // The business list is fetched once here, independent of the city and of the permission
        // outcome.
        getBusList();
    }


    private void checkPermissionRequest(FragmentActivity activity) {
        RxPermissions rxPermission = new RxPermissions(activity);
        rxPermission.setLogging(true);
        // One request covers storage, phone, calendar, camera and fine location together.
        rxPermission.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CALENDAR,
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION
        )
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {
                        // The grant value sent to onNext is not checked, so the location start and
                        // the refresh follow completion whatever the user chose. The refresh alone
                        // loads nothing until getProductListData has set a listener.
                        locationService.start();
                        refreshLayout.autoRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        //无权限
                        getProductListData(city);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {

                    }
                });
    }


    /***
     * 百度地图定位
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix or one reporting a server error is dropped: no load is started and
            // nothing is saved.
            if (null != location && location.getLocType() != BDLocation.TypeServerError) {
                StringBuffer sb = new StringBuffer(256);
                sb.append("latitude : ");// 纬度
                sb.append(location.getLatitude());
                sb.append("\nlongtitude : ");// 经度
                sb.append(location.getLongitude());
                sb.append("\nradius : "); // 半径
                sb.append(location.getRadius());
                sb.append("\nCountryCode : ");// 国家码
                sb.append(location.getCountryCode());
                sb.append("\nProvince : ");// 省份
                sb.append(location.getProvince());
                sb.append("\nCountry : ");// 国家名称
                sb.append(location.getCountry());
                sb.append("\ncitycode : ");// 城市编码
                sb.append(location.getCityCode());
                sb.append("\ncity : ");// 城市
                sb.append(location.getCity());
                sb.append("\nDistrict : ");// 区
                sb.append(location.getDistrict());

                // A fix without a city name still triggers a load, using the current city field,
                // for example the default when no earlier fix had a city.
                if (TextUtils.isEmpty(location.getCity())) {
                    getProductListData(city);
                } else {
                    // Storing city, province and cityCode here lets onLocate in the picker report
                    // this fix later.
                    city = location.getCity();
                    province = location.getProvince();
                    cityCode = location.getCityCode();
                    tvCity.setText(location.getCity());
                    getProductListData(location.getCity());
                }
                // Coordinates are saved as strings on every accepted fix, even one without a city.
                // The saved city is the field, so it keeps the previous value when this fix had
                // none.
                SharedPreferencesUtil.put(mContext, "lat", location.getLatitude() + "");
                SharedPreferencesUtil.put(mContext, "lng", location.getLongitude() + "");
                SharedPreferencesUtil.put(mContext, "city", city);
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
            super.onConnectHotSpotMessage(s, i);
        }

        @Override
        public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
            super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage);
            StringBuffer sb = new StringBuffer(256);
            sb.append("诊断结果: ");
            if (locType == BDLocation.TypeNetWorkLocation) {
                if (diagnosticType == 1) {
                    sb.append("网络定位成功，没有开启GPS，建议打开GPS会更好");
                    sb.append("\n" + diagnosticMessage);
                } else if (diagnosticType == 2) {
                    sb.append("网络定位成功，没有开启Wi-Fi，建议打开Wi-Fi会更好");
                    sb.append("\n" + diagnosticMessage);
                }
            } else if (locType == BDLocation.TypeOffLineLocationFail) {
                if (diagnosticType == 3) {
                    sb.append("定位失败，请您检查您的网络状态");
                    sb.append("\n" + diagnosticMessage);
                }
            } else if (locType == BDLocation.TypeCriteriaException) {
                if (diagnosticType == 4) {
                    sb.append("定位失败，无法获取任何有效定位依据");
                    sb.append("\n" + diagnosticMessage);
                } else if (diagnosticType == 5) {
                    sb.append("定位失败，无法获取有效定位依据，请检查运营商网络或者Wi-Fi网络是否正常开启，尝试重新请求定位");
                    sb.append(diagnosticMessage);
                } else if (diagnosticType == 6) {
                    sb.append("定位失败，无法获取有效定位依据，请尝试插入一张sim卡或打开Wi-Fi重试");
                    sb.append("\n" + diagnosticMessage);
                } else if (diagnosticType == 7) {
                    sb.append("定位失败，飞行模式下无法获取有效定位依据，请关闭飞行模式重试");
                    sb.append("\n" + diagnosticMessage);
                } else if (diagnosticType == 9) {
                    sb.append("定位失败，无法获取任何有效定位依据");
                    sb.append("\n" + diagnosticMessage);
                }
            } else if (locType == BDLocation.TypeServerError) {
                if (diagnosticType == 8) {
                    sb.append("定位失败，请确认您定位的开关打开状态，是否赋予APP定位权限");
                    sb.append("\n" + diagnosticMessage);
                }
            }
        }
    };


    /**
     * Replaces the refresh listener on each call, so every later refresh, including the one in
     * onResume and a user pull, reloads this latest city until another call replaces it.
     * autoRefresh then fires onRefresh, which runs getProductList. Because each accepted fix calls
     * this, repeated fixes each start a fresh load.
     */
    private void getProductListData(String city) {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getProductList(city);
            }
        });
        refreshLayout.autoRefresh();
    }

    /**
     * Shows the first stored address's area in tvAddress, or a prompt when the list is empty. A
     * null body or a failed call leaves the text unchanged.
     */
    private void getAddress(String id) {
        RequestDataBean requestBean = new RequestDataBean();
        requestBean.setUid(id);
        GetDataFromServer.getInstance(getActivity()).getService().getAddress(requestBean).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) {
                    return;
                }
                Gson gson = new Gson();
                AddressListBean bean = gson.fromJson(response.body().toString(), AddressListBean.class);
                // A result other than "0" shows the server's resultNote and leaves the address
                // text as it was.
                if (bean.getResult().equals("0")) {

                    // Only the first address is shown, in whatever order the server returns them.
                    if (bean.getData().size() == 0) {
                        tvAddress.setText("服务地址:请添加");
                    } else {
                        tvAddress.setText(bean.getData().get(0).getArea());
                    }
                } else {
                    ToastUtil.toastForShort(getActivity(), bean.getResultNote());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });

    }

    /**
     * The parameter shadows the field, and the field is refilled in place. The click handler reads
     * HomeFragment.this.bannerList, so it resolves positions against the latest banners.
     */
    private void setBannerList(List<FirstPageBean.BannerListDTO> bannerList) {
        if (this.bannerList != null) {
            this.bannerList.clear();
        }
        this.bannerList.addAll(bannerList);
        List<String> imageList = new ArrayList<>();
        // Icons are collected in list order so a banner position indexes the matching entry; for
        // example, tapping the third image reads bannerList.get(2).
        for (int i = 0; i < this.bannerList.size(); i++) {
            imageList.add(this.bannerList.get(i).getIcon());
        }

        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(imageList);
        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                //1外链，2详情
                switch (HomeFragment.this.bannerList.get(position).getType()) {
                    // "1" sends the link as the url extra; "2" sends the content as data with type
                    // 1; any other type leaves the tap without effect.
                    case "1":
                        startActivity(new Intent(getActivity(), LinkActivity.class)
                                .putExtra("url", HomeFragment.this.bannerList.get(position).getLink()));
                        break;
                    case "2":
                        startActivity(new Intent(getActivity(), RichTextActivity.class)
                                .putExtra("data", HomeFragment.this.bannerList.get(position).getContent())
                                .putExtra("type", 1));
                        break;
                }
            }
        });
    }

    class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Glide is only used while the fragment is attached and on the main thread; only
            // otherwise is the path set as a URI, which would wipe Glide's image.
            if (getActivity() != null && Looper.myLooper() == Looper.getMainLooper()) {
                Glide.with(getActivity()).load(path).into(imageView);
            } else {
                // The fallback casts path to String; setBannerList only passes icon strings, so
                // the cast holds for these banners.
                imageView.setImageURI(Uri.parse((String) path));
            }
        }
    }


    /**
     * Both callbacks stop the refresh spinner first, so it ends even when the body is null or the
     * result is not "0". A successful reply replaces banners, products and categories together.
     */
    private void getProductList(String city) {
        RequestDataBean requestBean = new RequestDataBean();
        requestBean.setCity(city);
        GetDataFromServer.getInstance(getActivity()).getService().getList(requestBean).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                finishRefresh();
                if (response.body() == null) {
                    return;
                }
                Gson gson = new Gson();
                // The Retrofit body is a fastjson object; its JSON text is read again by Gson into
                // FirstPageBean.
                FirstPageBean bean = gson.fromJson(response.body().toString(), FirstPageBean.class);
                if (bean.getResult().equals("0")) {
                    setBannerList(bean.getBannerList());
                    setProductData(bean.getDataList());
                    setCategoryData(bean.getCategoryList());
                } else {
                    ToastUtil.toastForShort(getActivity(), bean.getResultNote());
                }

            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                finishRefresh();
                // A failed call shows the exception's message as a toast and keeps the rows from
                // the previous load.
                ToastUtil.toastForShort(getActivity(), t.getMessage());
            }
        });

    }

    /**
     * Each reply builds a new CategoryAdapter over the same refilled list and attaches the click
     * handler again.
     */
    private void setCategoryData(List<FirstPageBean.CategoryListDTO> categoryList) {
        if (listDTOS != null) {
            listDTOS.clear();
        }
        listDTOS.addAll(categoryList);
        adapter = new CategoryAdapter(getActivity(), listDTOS);
        rvCategoryList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemCategoryClickListener(new CategoryAdapter.OnItemCategoryClickListener() {
            @Override
            public void onItemClick(int position) {
                // The city extra is read from tvCity at tap time, so it reflects a pick from the
                // city picker, which the city field does not.
                startActivity(new Intent(getActivity(), ServiceActivity.class).
                        putExtra("city", tvCity.getText().toString())
                        .putExtra("type", 1)
                        .putExtra("id", listDTOS.get(position).getCategoryid()));
            }
        });
    }

    private void setProductData(List<FirstPageBean.DataListDTO> dataList) {
        if (this.dataList != null) {
            this.dataList.clear();
        }
        this.dataList.addAll(dataList);
        // Like the category grid, the product list gets a new adapter on every load.
        listAdapter = new ProductListAdapter(getActivity(), this.dataList);
        rvProductList.setAdapter(listAdapter);
        listAdapter.notifyDataSetChanged();
        listAdapter.setOnItemClickListener(new ProductListAdapter.OnItemClickListener() {
            @Override
            public void onItemMoreClick(int position) {
                // position is the product row's, so the row's own category is opened.
                startActivity(new Intent(getActivity(), ServiceActivity.class)
                        .putExtra("title", HomeFragment.this.dataList.get(position).getCategoryname())
                        .putExtra("city", tvCity.getText().toString())
                        .putExtra("type", 1)
                        .putExtra("id", HomeFragment.this.dataList.get(position).getCategoryid()));
            }
        });
    }

    /**
     * Runs once from initView; a null body, a non-"0" result or a failed call leaves busId as it
     * was.
     */
    private void getBusList() {
        GetDataFromServer.getInstance(getActivity()).getService().getBusList().enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) {
                    return;
                }

                Gson gson = new Gson();
                BusinessListBean bean = gson.fromJson(response.body().toString(), BusinessListBean.class);
                if (bean.getResult().equals("0")) {
                    setBusiness(bean.getData());
                } else {
                    ToastUtil.toastForShort(getActivity(), bean.getResultNote());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
    }

    private void setBusiness(List<BusinessListBean.DataDTO> data) {
        // Walks every entry but keeps only the last id; for example, ids a, b, c leave busId as c.
        // An empty list keeps the previous value.
        for (int i = 0; i < data.size(); i++) {
            busId = data.get(i).getId();
        }
    }

    @OnClick({R.id.tvCity, R.id.tvAddress, R.id.tvAll, R.id.tvSearch, R.id.tvBusiness, R.id.tvLife, R.id.tvCar, R.id.tvHouse})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCity:

                selectCity();
                break;
            case R.id.tvSearch:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.tvBusiness:
                //商家
                startActivity(new Intent(getActivity(), BusinessActivity.class).putExtra("id", busId));
                break;
            case R.id.tvAddress:
                //服务地址
                Intent intent = new Intent(getActivity(), ServiceAddressActivity.class);
                intent.putExtra("type", 1);
                // Opens the address screen with request code 1001; when the fragment returns to
                // the foreground, onResume calls getAddress again to refresh the address text.
                startActivityForResult(intent, 1001);
                break;
            case R.id.tvAll:
                //分类
                startActivity(new Intent(getActivity(), ClassificationActivity.class));
                break;


        }
    }

    //选择城市
    private void selectCity() {
        // The picker is given no preset located or hot cities and no animation; its locate row is
        // filled through onLocate.
        CityPicker.from(getActivity())
                .enableAnimation(false)
                .setAnimationStyle(0)
                .setLocatedCity(null)
                .setHotCities(null)
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        // A pick updates the label, reloads and saves the name, but leaves the
                        // city field, province and cityCode untouched.
                        tvCity.setText(data.getName());
                        getProductListData(data.getName());
                        SharedPreferencesUtil.put(mContext, "city", data.getName());
                    }

                    @Override
                    public void onLocate() {
                        // After a one-second delay, the city, province and cityCode fields are
                        // reported as the located result. Before any fix with a city, these are
                        // the default name and two nulls. Handler() uses the calling thread's
                        // looper, which is the main one here.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //定位接口，需要APP自身实现，这里模拟一下定位
                                CityPicker.from(getActivity()).locateComplete(new LocatedCity(city, province, cityCode), LocateState.SUCCESS);
                            }
                        }, 1000);
                    }

                    @Override
                    public void onCancel() {
                    }
                })
                .show();

    }


    private void finishLoad() {
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }
    }

    private void finishRefresh() {
        // Finishing only while refreshing makes a call after the refresh has already ended a
        // no-op.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reruns whichever refresh listener getProductListData last set, reloading the latest city
        // it was given; before that first call this class has set no listener. getAddress uses the
        // userId read once in initView, so a userId stored later is not picked up.
        refreshLayout.autoRefresh();
        getAddress(userId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Location updates stop only when the fragment is destroyed, not when it is paused; its
        // listener leaves the app-wide service with it.
        locationService.unregisterListener(mListener);
        locationService.stop();
    }
}
