/*
 * Shows the current user's reviews in a list that SmartRefreshLayout pages ten at a time. initView
 * gives the adapter the same dataList that the network callback later fills, so the callback only
 * has to call notifyDataSetChanged. initData sets up the refresh and load-more listeners and then
 * calls autoRefresh, which runs the refresh listener and so makes the first getEvaluate(1) call.
 * getEvaluate posts the stored user id and the page number. On a result of "0" it records pageNo
 * and totalPage, which the load-more listener reads to decide whether another page exists.
 */
package com.elvora.lifeserve.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.elvora.lifeserve.R;
import com.elvora.lifeserve.common.BaseActivity;
import com.elvora.lifeserve.https.GetDataFromServer;
import com.elvora.lifeserve.ui.home.bean.request.RequestDataBean;
import com.elvora.lifeserve.ui.mine.adapter.EvaluateAdapter;
import com.elvora.lifeserve.ui.mine.bean.EvaluateBean;
import com.elvora.lifeserve.utils.SharedPreferencesUtil;
import com.elvora.lifeserve.utils.ToastUtil;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The reviews the user wrote, paged: pull down reloads page 1, pull up appends the next page.
 */
public class EvaluateActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rvEvaluate)
    RecyclerView rvEvaluate;
    @BindView(R.id.tvNoData)
    TextView tvNoData;

    /**
     * Shared with the adapter by reference. It is cleared only when page 1 arrives; every other
     * page is appended.
     */
    private final List<EvaluateBean.DataDTO> dataList = new ArrayList<>();
    /**
     * The last page that loaded successfully. It is set only in the response callback, so a failed
     * request leaves it unchanged and the next pull-up asks for the same page again.
     */
    private int pageNo = 1;
    /**
     * Page count from the last successful response. It is 0 until then, so a pull-up before any
     * response takes the no-more-data branch.
     */
    private int totalPage;

    @Override
    public int initLayout() {
        return R.layout.activity_evaluate;
    }

    @Override
    public void initView() {
        tvTitle.setText("我的评价");
        rvEvaluate.setLayoutManager(new LinearLayoutManager(this));
        rvEvaluate.setAdapter(new EvaluateAdapter(this, dataList));
    }

    @Override
    public void initData() {
        refreshLayout.setOnRefreshListener(refresh -> {
            // Clears a no-more-data state left by an earlier pull-up, so loading more works again
            // after a reload.
            refresh.setNoMoreData(false);
            getEvaluate(1);
        });
        refreshLayout.setOnLoadMoreListener(load -> {
            // With pageNo 2 and totalPage 3 this requests page 3. Once pageNo reaches 3, the
            // footer switches to no-more-data instead.
            if (pageNo < totalPage) {
                getEvaluate(pageNo + 1);
            } else {
                load.setNoMoreData(true);
                // This branch sends no request, so the load-more animation has to be ended here or
                // it would keep spinning.
                refreshLayout.finishLoadMore();
                ToastUtil.toastForShort(this, "暂无更多数据");
            }
        });
        refreshLayout.autoRefresh();
    }

    @Override
    public void initListener() {

    }

    private void getEvaluate(int page) {
        RequestDataBean bean = new RequestDataBean();
        bean.setUid((String) SharedPreferencesUtil.get(this, "userId", ""));
        bean.setPageNo(page);
        bean.setPageSize(10);
        GetDataFromServer.getInstance(this).getService().getEvaluate(bean).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // Both indicators are stopped before any early return, because the callback
                // doesn't know which gesture started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (response.body() == null) return;
                EvaluateBean evaluateBean = new Gson().fromJson(response.body().toString(), EvaluateBean.class);
                if (!evaluateBean.getResult().equals("0")) {
                    ToastUtil.toastForShort(EvaluateActivity.this, evaluateBean.getResultNote());
                    return;
                }
                // Taken from the requested page rather than incremented. A reload therefore resets
                // it to 1, and an append sets it to the page that actually arrived.
                pageNo = page;
                totalPage = evaluateBean.getTotalPage();
                // Page 1 replaces the rows. For example, a pull-down after reading three pages
                // leaves 10 rows, not 40.
                if (page == 1) dataList.clear();
                dataList.addAll(evaluateBean.getData());
                rvEvaluate.getAdapter().notifyDataSetChanged();
                // The empty label depends on the combined list, so a later empty page does not
                // hide rows that are already shown.
                tvNoData.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    @OnClick(R.id.ivBack)
    public void onClick() {
        finish();
    }
}
