/*
 * Shows the signed-in user's collected services in a list loaded through a pull-to-refresh layout.
 * A load starts on the first automatic refresh, on a pull, or when the screen returns to the
 * front. Each load fetches the whole list for the stored user id and stops the refresh spinner. It
 * then either shows an empty-state text or replaces the list contents and the adapter. Tapping an
 * item opens the service detail screen for that item's id.
 */
package com.elvora.lifeserve.ui.mine.activity;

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
import com.elvora.lifeserve.ui.home.activity.ServiceDetailActivity;
import com.elvora.lifeserve.ui.home.bean.request.RequestDataBean;
import com.elvora.lifeserve.ui.mine.adapter.CollectionAdapter;
import com.elvora.lifeserve.ui.mine.bean.CollectBean;
import com.elvora.lifeserve.utils.SharedPreferencesUtil;
import com.elvora.lifeserve.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CollectionActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rvCollection)
    RecyclerView rvCollection;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    private CollectionAdapter adapter;
    private String userId;
    private int pageNo = 1;
    private int pageSize = 10;
    private int totalNum;
    private boolean isRefresh = true;
    /**
     * Backing list handed to the adapter; the click listener reads positions from this same list,
     * so a tapped position matches the item shown.
     */
    private List<CollectBean.DataDTO> dataDTOS = new ArrayList<>();

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        tvTitle.setText("我的收藏");
        userId = (String) SharedPreferencesUtil.get(this, "userId", "");
        rvCollection.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {

        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getCollectionList(pageNo);
            }
        });

        // The refresh listener is set just above, before this call, so the automatic refresh shows
        // the spinner and already runs the first fetch.
        refreshLayout.autoRefresh();
    }

    private void getCollectionList(int pageNo) {

        RequestDataBean data = new RequestDataBean();
        data.setUid(userId);

        GetDataFromServer.getInstance(this).getService().getCollectionList(data)
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {

                        // Called first in both callbacks, so the spinner stops even when the body
                        // is empty or the result is an error.
                        finishRefresh();

                        if(response.body() == null)
                            return;

                        CollectBean collectBean = new Gson().fromJson(response.body().toString(),
                                CollectBean.class);

                        if(collectBean.getResult().equals("0")){

                            // An empty list hides the RecyclerView and shows the no-data text; the
                            // existing adapter is not touched.
                            if(collectBean.getData().size()==0){
                                rvCollection.setVisibility(View.GONE);
                                tvNoData.setVisibility(View.VISIBLE);

                            }else {
                                rvCollection.setVisibility(View.VISIBLE);
                                tvNoData.setVisibility(View.GONE);
                                setCollectData(collectBean.getData());
                            }

                        }else {
                            ToastUtil.toastForShort(CollectionActivity.this,collectBean.getResultNote());
                        }
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {
                        finishRefresh();
                        ToastUtil.toastForShort(CollectionActivity.this, getString(R.string.networkError));
                    }
                });
    }

    /**
     * Replaces the shown list: the shared list is cleared and refilled, then a new adapter over it
     * is set, so item positions match dataDTOS indices.
     */
    private void setCollectData(List<CollectBean.DataDTO> data) {
        if (dataDTOS != null)
            dataDTOS.clear();

        dataDTOS.addAll(data);

        adapter = new CollectionAdapter(this, dataDTOS);
        rvCollection.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        adapter.setOnItemClickListener(new CollectionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The detail screen gets the tapped item's id under "id"; position indexes the
                // same list the adapter shows.
                startActivity(new Intent(CollectionActivity.this, ServiceDetailActivity.class)
                        .putExtra("id",dataDTOS.get(position).getId()));
            }
        });
    }

    @Override
    public int initLayout() {
        return R.layout.activity_collection;
    }

    @OnClick({R.id.ivBack})
    public void onClick() {
        finish();
    }
    /**
     * The isLoading and isRefreshing checks let these be called even when no load or refresh is
     * running.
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

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the screen comes back to the front, such as after returning from the
        // detail screen.
        refreshLayout.autoRefresh();
    }
}
