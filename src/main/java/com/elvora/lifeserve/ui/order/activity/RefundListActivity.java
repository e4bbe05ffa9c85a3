/*
 * Lists the user's type "10" orders ten per page, with pull-to-refresh and load-more, and each row
 * opens OrderDetailActivity. initView loads userId and builds an OrderAdapter over the dataDTOS
 * list, and initData wires the refresh and load-more gestures. onResume's autoRefresh fires the
 * refresh path, so page 1 is reloaded whenever the screen is shown. Both gestures set pageNo and
 * isRefresh before calling getList. Its asynchronous reply reads them to decide whether to replace
 * or append rows, and stores totalPage for the next load-more check.
 */
package com.elvora.lifeserve.ui.order.activity;

import android.content.Intent;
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
import com.elvora.lifeserve.ui.order.adapter.OrderAdapter;
import com.elvora.lifeserve.ui.order.bean.OrderListBean;
import com.elvora.lifeserve.utils.SharedPreferencesUtil;
import com.elvora.lifeserve.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 售后: the user's orders in refund (order/list type "10"), paged; a row opens its detail.
 */
public class RefundListActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rvOrderList)
    RecyclerView rvOrderList;
    @BindView(R.id.tvNoData)
    TextView tvNoData;

    private String userId;
    /**
     * Page number sent by the next request, starting at 1.
     */
    private int pageNo = 1;
    /**
     * Page count from the last successful reply; it is 0 before any reply, so an early load-more
     * goes straight to the no-more-data branch.
     */
    private int totalPage;
    private boolean isRefresh = true;
    /**
     * The adapter holds this same list, so it is only cleared and filled in place and never
     * reassigned.
     */
    private final List<OrderListBean.DataDTO> dataDTOS = new ArrayList<>();
    private OrderAdapter adapter;

    @Override
    public int initLayout() {
        return R.layout.activity_refund_list;
    }

    @Override
    public void initView() {
        tvTitle.setText("售后");
        userId = (String) SharedPreferencesUtil.get(this, "userId", "");
        rvOrderList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderAdapter(this, dataDTOS);
        adapter.setOnOrderItemClickListener(new OrderAdapter.OnOrderItemClickListener() {
            @Override
            public void onOrderClick(int pos) {
                startActivity(new Intent(RefundListActivity.this, OrderDetailActivity.class)
                        .putExtra("id", dataDTOS.get(pos).getId()));
            }

            @Override
            public void onOrderLeftClick(int pos) {

            }

            @Override
            public void onOrderRightClick(int pos) {
                // The right button does the same as tapping the row.
                onOrderClick(pos);
            }
        });
        rvOrderList.setAdapter(adapter);
    }

    @Override
    public void initData() {
        refreshLayout.setOnRefreshListener(layout -> {
            pageNo = 1;
            isRefresh = true;
            getList();
            // Re-enables load-more after an earlier end-of-list.
            layout.setNoMoreData(false);
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            // With totalPage 3, load-more from pages 1 and 2 fetches pages 2 and 3. On page 3 it
            // marks the end and stops the indicator here, since no request callback will.
            if (pageNo < totalPage) {
                pageNo++;
                isRefresh = false;
                getList();
            } else {
                layout.setNoMoreData(true);
                refreshLayout.finishLoadMore();
                ToastUtil.toastForShort(this, "暂无更多数据");
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshLayout.autoRefresh();
    }

    private void getList() {
        RequestDataBean bean = new RequestDataBean();
        bean.setUid(userId);
        bean.setType("10");
        bean.setPageNo(pageNo);
        bean.setPageSize(10);
        GetDataFromServer.getInstance(this).getService().getOrderList(bean).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // Both indicators are stopped first, whichever gesture started the request, even
                // if the reply is then rejected.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (response.body() == null) return;
                // The fastjson body is turned back into JSON text and mapped by Gson.
                OrderListBean bean = new Gson().fromJson(response.body().toString(), OrderListBean.class);
                // Only result "0" counts as success; any other result shows resultNote and leaves
                // the list unchanged.
                if (!bean.getResult().equals("0")) {
                    ToastUtil.toastForShort(RefundListActivity.this, bean.getResultNote());
                    return;
                }
                if (isRefresh) dataDTOS.clear();
                dataDTOS.addAll(bean.getData());
                totalPage = bean.getTotalPage();
                adapter.notifyDataSetChanged();
                tvNoData.setVisibility(dataDTOS.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
    }

    @OnClick(R.id.ivBack)
    public void onClick() {
        finish();
    }
}
