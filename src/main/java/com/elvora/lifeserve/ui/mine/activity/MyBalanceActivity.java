/*
 * Shows the user's balance, passed in the launching Intent, above a paged list of balance records
 * fetched from the server. SmartRefreshLayout drives loading. A pull-down, or autoRefresh fired at
 * start and on every onResume, reloads page 1 and replaces the list. A pull-up requests the next
 * page and appends it until pageNo reaches totalPage. pageNo, totalPage and isRefresh are shared
 * between the listeners and the request callbacks, and each callback first stops whichever spinner
 * is running.
 */
package com.elvora.lifeserve.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.elvora.lifeserve.R;
import com.elvora.lifeserve.common.BaseActivity;
import com.elvora.lifeserve.https.GetDataFromServer;
import com.elvora.lifeserve.ui.home.bean.request.RequestDataBean;
import com.elvora.lifeserve.ui.mine.adapter.BalanceAdapter;
import com.elvora.lifeserve.ui.mine.bean.BalanceBean;
import com.elvora.lifeserve.utils.SharedPreferencesUtil;
import com.elvora.lifeserve.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 余额页
 */
public class MyBalanceActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.rvBalance)
    RecyclerView rvBalance;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    private String balance, userId;
    private List<BalanceBean.DataListDTO> dataList = new ArrayList<>();
    private BalanceAdapter adapter;
    /**
     * 1-based page to request. It is advanced before a load-more call and stepped back if that
     * call fails.
     */
    private int pageNo = 1;
    /**
     * Page count from the last non-empty response. It is 0 until then, so a load-more before any
     * data simply reports no more data.
     */
    private int totalPage;
    private int pageSize = 10;
    /**
     * Set before each request and read in its callback, where it decides which spinner to stop and
     * whether setBalanceList replaces or appends rows.
     */
    private boolean isRefresh = true;

    @Override
    public int initLayout() {
        return R.layout.activity_my_balance;
    }

    @Override
    public void initView() {
        tvTitle.setText("余额");
        balance = getIntent().getExtras().getString("balance");
        userId = (String) SharedPreferencesUtil.get(this, "userId", "");
        rvBalance.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {
        tvBalance.setText(balance);
        // The listener is set before autoRefresh so that the automatic refresh runs it.
        // setNoMoreData(false) re-enables the pull-up that an earlier end of list turned off.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                isRefresh = true;
                getBalanceList(pageNo);
                refreshLayout.setNoMoreData(false);
            }
        });
        refreshLayout.autoRefresh();
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With totalPage 3, two pulls load pages 2 and 3. The next pull finds 3 < 3 false,
                // so it marks no more data and stops the spinner without a request.
                if (pageNo < totalPage) {
                    ++pageNo;
                    isRefresh = false;
                    getBalanceList(pageNo);
                } else {
                    refreshLayout.setNoMoreData(true);
                    finishLoad();
                    ToastUtil.toastForShort(MyBalanceActivity.this, "暂无更多数据");
                }
            }
        });
    }

    @Override
    public void initListener() {

    }

    /**
     * 余额列表
     */
    private void getBalanceList(int pageNo) {
        RequestDataBean requestDataBean = new RequestDataBean();
        requestDataBean.setUid(userId);
        requestDataBean.setPageNo(pageNo);
        requestDataBean.setPageSize(pageSize);
        Call<JSONObject> call = GetDataFromServer.getInstance(this).getService().getBalance(requestDataBean);
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // Spinners are stopped before the body checks, so a null body still ends the
                // loading state.
                if (isRefresh) {
                    finishRefresh();
                } else {
                    finishLoad();
                }
                if (response.body() == null) {
                    return;
                }
                BalanceBean bean = new Gson().fromJson(response.body().toString(), BalanceBean.class);
                // A result of "0" means success. An empty dataList hides the list and shows
                // tvNoData, leaving totalPage unchanged; otherwise the rows go to setBalanceList.
                if (bean.getResult().equals("0")) {
                    if (bean.getDataList().size() == 0) {
                        rvBalance.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    } else {
                        rvBalance.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                        setBalanceList(bean.getDataList());
                        totalPage = bean.getTotalPage();
                    }
                } else {
                    ToastUtil.toastForShort(MyBalanceActivity.this, bean.getResultNote());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                // A failed load-more steps back, so the next pull asks for the same page again.
                if (isRefresh) {
                    finishRefresh();
                } else {
                    finishLoad();
                    // pageNo here is the method parameter, which shadows the field. A failed
                    // request for page 3 resets the field to 2.
                    MyBalanceActivity.this.pageNo = pageNo - 1;
                }
                ToastUtil.toastForShort(MyBalanceActivity.this, getString(R.string.networkError));
            }
        });
    }

    private void setBalanceList(List<BalanceBean.DataListDTO> listDTOS) {
        // 加载更多时追加到已有数据之后
        if (isRefresh && dataList != null) {
            // A refresh replaces the rows, so reloading page 1 on every onResume does not
            // duplicate them.
            dataList.clear();
        }
        dataList.addAll(listDTOS);
        // One adapter over the same dataList, which holds every page loaded so far, so a new page
        // keeps the scroll position.
        if (adapter == null) {
            adapter = new BalanceAdapter(this, dataList);
            rvBalance.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.ivBack)
    public void onClick() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 each time the page becomes visible again, so the list reflects the
        // server's current data.
        refreshLayout.autoRefresh();
    }

    /**
     * Both helpers act only when that state is active, so the callbacks can call them without
     * tracking which spinner is running.
     */
    private void finishLoad() {
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }
    }

    private void finishRefresh() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }
}
