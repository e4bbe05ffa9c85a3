/*
 * Lists the bounties earned by the stored user, ten per page, in a SmartRefreshLayout. The refresh
 * and load-more listeners set pageNo and isRefresh and then call getFeeList. The callback reads
 * isRefresh to decide which indicator to stop and whether to replace the rows or append to them.
 * totalPage from each successful response limits how far load-more can go. autoRefresh at the end
 * of initData triggers the first load.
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
import com.elvora.lifeserve.ui.mine.adapter.InviteFeeAdapter;
import com.elvora.lifeserve.ui.mine.bean.InviteFeeBean;
import com.elvora.lifeserve.utils.SharedPreferencesUtil;
import com.elvora.lifeserve.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 邀请赏金: the bounties the user earned from invitees' payments, page by page.
 */
public class InviteFeeActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rvFee)
    RecyclerView rvFee;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvNoData)
    TextView tvNoData;

    /**
     * Read once in initView and reused for every page request.
     */
    private String userId;
    private int pageNo = 1;
    private int totalPage;
    /** A refresh replaces the rows, a load-more appends to them. */
    private boolean isRefresh = true;
    /**
     * The adapter holds this same list, so mutating it and notifying is enough to redraw.
     */
    private List<InviteFeeBean.Data> dataList = new ArrayList<>();
    private InviteFeeAdapter adapter;

    @Override
    public int initLayout() {
        return R.layout.activity_invite_fee;
    }

    @Override
    public void initView() {
        tvTitle.setText("邀请赏金");
        userId = (String) SharedPreferencesUtil.get(this, "userId", "");
        rvFee.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InviteFeeAdapter(this, dataList);
        rvFee.setAdapter(adapter);
    }

    @Override
    public void initData() {
        refreshLayout.setOnRefreshListener((RefreshLayout layout) -> {
            // Resets paging so the reload starts from the first page.
            pageNo = 1;
            isRefresh = true;
            // Clears any no-more-data footer left from reaching the last page earlier.
            layout.setNoMoreData(false);
            getFeeList(pageNo);
        });
        refreshLayout.setOnLoadMoreListener((RefreshLayout layout) -> {
            // With pageNo 1 and totalPage 3, ++pageNo requests page 2. At pageNo 3 the footer
            // switches to no-more-data instead.
            if (pageNo < totalPage) {
                isRefresh = false;
                getFeeList(++pageNo);
            } else {
                layout.setNoMoreData(true);
                // This branch sends no request, so the load-more spinner is stopped here.
                refreshLayout.finishLoadMore();
                ToastUtil.toastForShort(this, "暂无更多数据");
            }
        });
        refreshLayout.autoRefresh();
    }

    @Override
    public void initListener() {
    }

    /**
     * The parameter shadows the field; the request uses the value that was passed in.
     */
    private void getFeeList(int pageNo) {
        RequestDataBean bean = new RequestDataBean();
        bean.setUid(userId);
        bean.setPageNo(pageNo);
        bean.setPageSize(10);
        GetDataFromServer.getInstance(this).getService().getFee(bean).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // isRefresh tells which of the two indicators the current request started, so only
                // that one is stopped.
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                if (response.body() == null) return;
                InviteFeeBean bean = new Gson().fromJson(response.body().toString(), InviteFeeBean.class);
                if (!bean.getResult().equals("0")) {
                    ToastUtil.toastForShort(InviteFeeActivity.this, bean.getResultNote());
                    return;
                }
                // Updated from every successful page, so the load-more limit follows the server's
                // latest count.
                totalPage = bean.getTotalPage();
                // A refresh replaces the rows; for example, after three pages a pull-down leaves
                // 10 rows rather than 40.
                if (isRefresh) {
                    dataList.clear();
                }
                dataList.addAll(bean.getData());
                adapter.notifyDataSetChanged();
                // The empty label and the list are toggled as a pair, so exactly one of them is
                // visible.
                tvNoData.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
                rvFee.setVisibility(dataList.isEmpty() ? View.GONE : View.VISIBLE);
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
