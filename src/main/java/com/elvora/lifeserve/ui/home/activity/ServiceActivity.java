/*
 * Shows one category's services: a banner, a horizontal row of subcategory tabs led by an added 全部
 * tab, three sort buttons, and a paged pull-to-refresh list. initView reads the "id", "title" and
 * "type" extras and the saved lat/lng. initData then picks the city, requests tabs and banners,
 * and arms the refresh listeners before autoRefresh loads page 1. Every list request is built by
 * getCategoryList from shared fields (categoryId, childId, city, sort, type, pageNo), so tab and
 * sort clicks change those fields first and then reload from page 1. A detail screen opened with
 * request code 1 that returns RESULT_OK closes this screen too.
 */
package com.elvora.lifeserve.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.elvora.lifeserve.R;
import com.elvora.lifeserve.common.BaseActivity;
import com.elvora.lifeserve.https.GetDataFromServer;
import com.elvora.lifeserve.ui.home.adapter.ServiceCategoryAdapter;
import com.elvora.lifeserve.ui.home.adapter.TreeAdapter;
import com.elvora.lifeserve.ui.home.bean.BannerBean;
import com.elvora.lifeserve.ui.home.bean.CategoryBean;
import com.elvora.lifeserve.ui.home.bean.ServiceListBean;
import com.elvora.lifeserve.ui.home.bean.request.RequestDataBean;
import com.elvora.lifeserve.utils.SharedPreferencesUtil;
import com.elvora.lifeserve.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rvProductList)
    RecyclerView rvProductList;
    @BindView(R.id.rvTab)
    RecyclerView rvTab;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.tvPraise)
    TextView tvPraise;
    @BindView(R.id.tvSales)
    TextView tvSales;
    private String title;
    private List<String> titleList = new ArrayList<>();
    /**
     * lat and lng default to "" when nothing is saved. city is set in initData only for types 1
     * and 2. categoryId starts as the "id" extra and is replaced by a tab's parentid when a tab
     * other than 全部 is clicked.
     */
    private String lat, lng, city,categoryId;
    private int selectPosition = 0;
    /**
     * pageNo is 1-based. Pull-to-refresh, a tab click and a sort click all reset it to 1. Only
     * load-more raises it, and never past totalPage; a failed load-more steps it back.
     */
    private int pageNo = 1, pageSize = 10;
    private TreeAdapter adapter;
    /**
     * Tells the list response which indicator to close and what to do with the page: true closes
     * the pull-to-refresh spinner and replaces the list, false closes the load-more footer and
     * appends to it.
     */
    private boolean isRefresh = true;
    /**
     * totalPage is updated only from a non-empty page response and stays 0 until then, so a
     * load-more before that ends at once. types is the "type" extra that picks where the city
     * comes from.
     */
    private int totalPage, types;
    private List<ServiceListBean.DataListDTO> dataList = new ArrayList<>();//产品列表
    private ServiceCategoryAdapter categoryAdapter;
    /**
     * Index 0 is always the added 全部 entry, so tab click positions map one-to-one onto this list.
     */
    private List<CategoryBean.TreeDataDTO> treeData = new ArrayList<>();
    private List<BannerBean.DataList> bannerList = new ArrayList<>();//轮播图列表
    private int yellow, gray;
    /**
     * Each flag is flipped only by its own button, so the other buttons keep their place in their
     * own rise/fall alternation.
     */
    private boolean isDistance = false, isPraise = false, isSale = false;
    /**
     * sort and type go into every list request. The defaults "4" and "0" equal what the first
     * tvDistance click sets. childId is "" for 全部 and the clicked tab's id otherwise.
     */
    private String sort = "4", type = "0", ids, newId, childId;

    @Override
    public int initLayout() {
        return R.layout.activity_service;
    }

    @Override
    public void initView() {
        // getExtras() must not be null, so the starting intent has to carry extras; a missing
        // "type" reads as 0.
        categoryId=getIntent().getExtras().getString("id");
        title = getIntent().getExtras().getString("title");
        types = getIntent().getExtras().getInt("type");
        // The saved values must be Strings, or the casts fail.
        lat = (String) SharedPreferencesUtil.get(ServiceActivity.this, "lat", "");
        lng = (String) SharedPreferencesUtil.get(ServiceActivity.this, "lng", "");

        rvProductList.setLayoutManager(new LinearLayoutManager(this));

        // A RecyclerView needs its own LayoutManager instance, so the tab row gets a separate
        // horizontal one.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTab.setLayoutManager(manager);

        yellow = ContextCompat.getColor(this, R.color.text_yellow);
        gray = ContextCompat.getColor(this, R.color.text_gray1);
    }

    @Override
    public void initData() {
        // Type 1 takes the city from the "city" extra and type 2 from saved preferences. Any other
        // value leaves city null in list requests.
        switch (types) {
            case 1:
                city = getIntent().getExtras().getString("city");
                break;
            case 2:
                city = (String) SharedPreferencesUtil.get(ServiceActivity.this, "city", "");
                break;
        }
        tvTitle.setText(title);
        // Tab, banner and first list requests are all in flight together, and their responses may
        // arrive in any order.
        getTypeList(categoryId);
        getBannerList(categoryId);

        // The listeners are attached before autoRefresh below, so the automatic refresh reaches
        // onRefresh and loads page 1.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                isRefresh = true;
                getCategoryList();
                // Clears an earlier no-more state so the footer can load again after a refresh.
                refreshLayout.setNoMoreData(false);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3 and pageNo 3, no request is sent; the footer switches
                // to no-more and is closed, and a toast is shown.
                if (pageNo < totalPage) {
                    pageNo++;
                    isRefresh = false;
                    getCategoryList();
                } else {
                    refreshLayout.setNoMoreData(true);
                    finishLoad();
                    ToastUtil.toastForShort(ServiceActivity.this, "暂无更多数据");
                }
            }
        });
        // autoRefresh shows the spinner and runs onRefresh above, which makes the first list
        // request.
        refreshLayout.autoRefresh();
    }

    /**
     * 获取轮播图数据
     */
    private void getBannerList(String position) {
        // The category id is sent as the banner position.
        RequestDataBean bean = new RequestDataBean();
        bean.setPosition(position);
        GetDataFromServer.getInstance(ServiceActivity.this).getService()
                .getBanner(bean).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // An empty body is ignored, and onFailure does nothing, so a banner request that
                // fails leaves the previous banners in place.
                if (response.body() == null) return;
                BannerBean bean = new Gson().fromJson(response.body().toString(), BannerBean.class);
                if (bean.getResult().equals("0")) {
                    setBannerList(bean.getDataList());
                } else {
                    ToastUtil.toastForShort(ServiceActivity.this, bean.getResultNote());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
            }
        });
    }

    private void setBannerList(List<BannerBean.DataList> list) {
        // Replaces the banners from any earlier response instead of adding to them.
        if (bannerList != null) {
            bannerList.clear();
        }
        bannerList.addAll(list);
        List<String> imageList = new ArrayList<>();
        for (int i = 0; i < bannerList.size(); i++) {
            imageList.add(bannerList.get(i).getIcon());
        }
        // The loader must be set before setImages and start; the banner then hands each icon URL
        // to GlideImageLoader.
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(imageList);
        banner.start();
    }

    /**
     * An inner class, so it can reach the activity that Glide.with needs.
     */
    class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // path is cast to String, so the banner images must be URL strings. Off the main
            // thread the path is set as a URI instead, which would otherwise wipe Glide's image.
            if (ServiceActivity.this != null && Looper.myLooper() == Looper.getMainLooper()) {
                Glide.with(ServiceActivity.this)
                        .load(path)
                        .into(imageView);
            } else {
                imageView.setImageURI(Uri.parse((String) path));
            }
        }
    }

    /**
     * 获取分类
     */
    private void getTypeList(String parentId) {
        RequestDataBean bean = new RequestDataBean();
        bean.setParentid(parentId);
        GetDataFromServer.getInstance(ServiceActivity.this).getService()
                .getTypeList(bean).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // A body-less response or a network failure leaves the tab row unchanged.
                if (response.body() == null) return;
                CategoryBean bean = new Gson().fromJson(response.body().toString(), CategoryBean.class);
                if (bean.getResult().equals("0")) {
                    // The first child category becomes the default selection; a category with no
                    // children has none, and only its "全部" tab is shown.
                    if (bean.getTreeData().size() != 0) {
                        ids = bean.getTreeData().get(0).getId();
                        newId = bean.getTreeData().get(0).getParentid();
                    }
                    // selectPosition is kept between calls, so re-requesting tabs (as onResume
                    // does) keeps the chosen tab. At 0 this also resets childId to "".
                    getServiceCategory(selectPosition, ids);
                    setTypeListData(bean.getTreeData());

                } else {
                    ToastUtil.toastForShort(ServiceActivity.this, bean.getResultNote());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
            }
        });
    }

    /**
     * 分类标签
     */
    private void setTypeListData(List<CategoryBean.TreeDataDTO> list) {
        if (treeData != null) {
            treeData.clear();
        }

        // Only the name of this entry is set; it carries no id or parentid of its own.
        CategoryBean.TreeDataDTO dto = new CategoryBean.TreeDataDTO();
        dto.setName("全部");
        treeData.add(dto);

        treeData.addAll(list);
        // A new adapter is built on every tab response, so the click listener below is attached
        // afresh each time.
        adapter = new TreeAdapter(ServiceActivity.this, treeData);
        adapter.setPosition(selectPosition);
        rvTab.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnCategoryItemClickListener(new TreeAdapter.OnCategoryItemClickListener() {
            @Override
            public void onCategoryItemClick(int position) {
                selectPosition = position;
                adapter.setPosition(selectPosition);
                adapter.notifyDataSetChanged();

                ids = treeData.get(position).getId();
                newId = treeData.get(position).getParentid();

                // 全部 clears childId but leaves categoryId as the last non-全部 click set it, which
                // is that tab's parentid.
                if (selectPosition == 0) {//选择全部
                    childId = "";
                    refreshLayout.autoRefresh();//选择全部时
                } else {//选择全部之外
                    childId = treeData.get(position).getId();
                    categoryId = treeData.get(position).getParentid();
                }
                // Page 1 in replace mode, so the response clears the old list instead of
                // appending.
                pageNo = 1;
                isRefresh = true;
                getCategoryList();
                refreshLayout.setNoMoreData(false);
            }
        });
    }

    /**
     * 服务分类
     */
    private void getServiceCategory(int selectPosition, String id) {
        // Both branches call getServiceData; only position 0 also clears childId.
        if (selectPosition == 0) {
            childId = "";
            getServiceData();//选择全部时
        } else {
            getServiceData();
        }
    }

    private void getServiceData() {

    }

    /**
     * 服务分类列表
     */
    private void getCategoryList() {
        // Every field is read when the call is made, so changes after this point apply only to the
        // next request.
        RequestDataBean bean = new RequestDataBean();
        bean.setCity(city);
        bean.setCategoryid(categoryId);
        bean.setChildid(childId);
        bean.setPageNo(pageNo);
        bean.setPageSize(pageSize);
        bean.setLat(lat);
        bean.setLng(lng);
        bean.setSort(sort);
        bean.setType(type);
        GetDataFromServer.getInstance(ServiceActivity.this).getService()
                .getCategoryList(bean).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // The indicator is closed before the body check, so the spinner or footer also
                // closes on an empty body.
                if (isRefresh) {
                    finishRefresh();
                } else {
                    finishLoad();
                }
                if (response.body() == null) return;
                ServiceListBean bean = new Gson().fromJson(response.body().toString(), ServiceListBean.class);
                if (bean.getResult().equals("0")) {
                    // An empty page, even on load-more, hides the list and shows tvNoData;
                    // dataList and totalPage keep their old values.
                    if (bean.getDataList().size() != 0) {
                        setProductList(bean.getDataList());
                        totalPage = bean.getTotalPage();
                        rvProductList.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                    } else {
                        rvProductList.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    }

                } else {
                    ToastUtil.toastForShort(ServiceActivity.this, bean.getResultNote());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                if (isRefresh) {
                    finishRefresh();
                } else {
                    // Undoes the increment made in onLoadMore, so the next try asks for the same
                    // page. Example: pageNo goes from 2 to 3, the call fails, and it returns to 2.
                    pageNo--;
                    finishLoad();
                }
                ToastUtil.toastForShort(ServiceActivity.this, getString(R.string.networkError));
            }
        });

    }

    /**
     * 产品列表数据
     */
    private void setProductList(List<ServiceListBean.DataListDTO> list) {
        // A refresh replaces the shown list; loading more appends the next page to it.
        if (isRefresh && dataList != null) {
            dataList.clear();
        }
        dataList.addAll(list);
        // The adapter is created with the first page and later pages only notify it, so the list
        // keeps its place. Click positions index into dataList.
        if (categoryAdapter == null) {
            categoryAdapter = new ServiceCategoryAdapter(ServiceActivity.this, dataList);
            rvProductList.setAdapter(categoryAdapter);
        }
        categoryAdapter.notifyDataSetChanged();
        // Set again on each page and replacing the last listener; both kinds of click open
        // ServiceDetailActivity with request code 1, which onActivityResult checks.
        categoryAdapter.setOnItemClickListener(new ServiceCategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {//跳转详情
                startActivityForResult(new Intent(ServiceActivity.this, ServiceDetailActivity.class)
                        .putExtra("id", dataList.get(position).getId()), 1);
            }

            @Override
            public void onItemBuyClick(int position) {//立即购买

                startActivityForResult(new Intent(ServiceActivity.this, ServiceDetailActivity.class)
                        .putExtra("id", dataList.get(position).getId()), 1);
            }
        });
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.ivBack, R.id.tvAddress, R.id.banner, R.id.tvDistance, R.id.tvPraise, R.id.tvSales})
    public void onClick(View view) {
        // tvAddress and banner are bound to this handler but have no case here, so clicks on them
        // do nothing.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvDistance:
                sort = "4";
                // Example: the first tvDistance click sends type "0" with the rise icon; the
                // second sends type "1" with the fall icon.
                if (!isDistance) {//false
                    type = "0";
                    isDistance = true;
                    tvDistance.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.drawable.icon_rise), null);
                } else {
                    type = "1";
                    isDistance = false;
                    tvDistance.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.drawable.icon_fall), null);
                }
                tvSales.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.drawable.icon_defult), null);
                tvPraise.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.drawable.icon_defult), null);
                tvDistance.setTextColor(yellow);
                tvPraise.setTextColor(gray);
                tvSales.setTextColor(gray);

                getSortServiceData();
                break;
            case R.id.tvPraise://好评率
                sort = "3";
                if (!isPraise) {//false
                    type = "0";
                    isPraise = true;
                    tvPraise.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.drawable.icon_rise), null);
                } else {
                    type = "1";
                    isPraise = false;
                    tvPraise.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.drawable.icon_fall), null);
                }
                tvSales.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.drawable.icon_defult), null);
                tvDistance.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.drawable.icon_defult), null);
                tvPraise.setTextColor(yellow);
                tvDistance.setTextColor(gray);
                tvSales.setTextColor(gray);
                getSortServiceData();
                break;
            case R.id.tvSales://销量排序
                sort = "2";
                if (!isSale) {//false
                    type = "0";
                    isSale = true;
                    tvSales.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.drawable.icon_rise), null);
                } else {
                    type = "1";
                    isSale = false;
                    tvSales.setCompoundDrawablesWithIntrinsicBounds(null, null,
                            getResources().getDrawable(R.drawable.icon_fall), null);
                }
                tvPraise.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.drawable.icon_defult), null);
                tvDistance.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.drawable.icon_defult), null);
                tvPraise.setTextColor(gray);
                tvDistance.setTextColor(gray);
                tvSales.setTextColor(yellow);
                getSortServiceData();
                break;

        }
    }

    /**
     * Shared by the three sort buttons: it reloads from page 1 in replace mode without showing the
     * pull-down spinner.
     */
    private void getSortServiceData() {
        pageNo = 1;
        isRefresh = true;
        getCategoryList();
        refreshLayout.setNoMoreData(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen rebuilds the tab row from a fresh request and keeps the
        // selected tab.
        getTypeList(categoryId);
    }

    /**
     * 上拉加载
     */
    private void finishLoad() {
        // Guarded so reloads that never showed the footer (tab and sort clicks) skip finishing it.
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 下拉刷新
     */
    private void finishRefresh() {
        // Tab and sort reloads don't show the spinner, so this check skips finishing one that
        // isn't running.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the detail screen; RESULT_OK from it closes this list as well.
        if (resultCode == RESULT_OK && requestCode == 1) {
            finish();
        }
    }
}
