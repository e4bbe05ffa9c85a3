/*
 * Lists membership plans from the server in a RecyclerView inside a SmartRefreshLayout and lets
 * the user pick one to pay for. A pull to refresh, or autoRefresh from initData and onResume,
 * resets pageNo to 1 and calls getMemberList; a pull to load more asks for the next page only
 * while fewer plans are held than totalNum. isRefresh is shared between the listeners and the
 * network callback: it tells the callback which spinner to stop and, on failure, whether to step
 * pageNo back. setMemberList puts the received plans in dataList, rebuilds the adapter and wires
 * the buy click to MemberPayActivity with the plan's id and amount.
 */
package com.elvora.lifeserve.ui.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.elvora.lifeserve.ui.login.ProtocolActivity;
import com.elvora.lifeserve.ui.mine.adapter.MemberAdapter;
import com.elvora.lifeserve.ui.mine.bean.MemberFeeBean;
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

public class MemberOpenActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTitleRight)
    TextView tvTitleRight;
    @BindView(R.id.rvMember)
    RecyclerView rvMember;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * 1-based number of the last page requested; refresh resets it, load-more raises it, and a
     * failed load-more lowers it again.
     */
    private int pageNo =1;
    private int pageSize =10;
    /**
     * True while the pending request came from refresh and false when it came from load-more; both
     * network callbacks read it.
     */
    private boolean isRefresh =true;
    private String userId;
    private MemberAdapter adapter;
    /**
     * Backing list shared with the adapter; the buy listener indexes into it by adapter position,
     * so it must stay in step with what the adapter shows.
     */
    private List<MemberFeeBean.DataDTO> dataList=new ArrayList<>();
    private int totalNum;
    private String orderNum;

    @Override
    public int initLayout() {
        return R.layout.activity_member_open;
    }

    @Override
    public void initView() {
        tvTitle.setText("会员开通");
        tvTitleRight.setText("会员权益");

        userId = (String) SharedPreferencesUtil.get(this, "userId", "");
        rvMember.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                isRefresh = true;
                getMemberList(pageNo);
                // Clears a no-more-data state left by an earlier load-more, so pulling up works
                // again after a refresh.
                refreshLayout.setNoMoreData(false);
            }
        });
        // Starts a refresh through the listener set just above, so page 1 loads when the screen
        // opens.
        refreshLayout.autoRefresh();
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, with 10 plans held and totalNum at 25 the next pull requests page
                // 2; with 25 held it marks no more data and closes the spinner instead.
                if (dataList.size() < totalNum) {
                    pageNo++;
                    isRefresh = false;
                    getMemberList(pageNo);
                } else {
                    refreshLayout.setNoMoreData(true);
                    finishLoad();
                    ToastUtil.toastForShort(MemberOpenActivity.this, "暂无更多数据");
                }
            }
        });
    }

    @Override
    public void initListener() {

    }

    private void getMemberList(int pageNo) {
        RequestDataBean paramObj=new RequestDataBean();
        paramObj.setPageNo(pageNo);
        paramObj.setPageSize(pageSize);

        GetDataFromServer.getInstance(this).getService().getMemberList(paramObj).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // The spinner is stopped before the body is checked, so an empty body still ends
                // the refresh or load.
                if (isRefresh) {
                    finishRefresh();
                } else {
                    finishLoad();
                }
                if (response.body() == null) {
                    return;
                }
                MemberFeeBean bean = new Gson().fromJson(response.body().toString(), MemberFeeBean.class);
                // A result of "0" counts as success; any other code shows the server's resultNote,
                // and an empty data list only shows a toast and leaves the current list as it was.
                if (bean.getResult().equals("0")) {
                    if (bean.getData().size() == 0) {
                        ToastUtil.toastForShort(MemberOpenActivity.this, "暂无数据");
                    } else {
                        setMemberList(bean.getData());
                    }
                } else {
                    ToastUtil.toastForShort(MemberOpenActivity.this, bean.getResultNote());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                // A failed load-more steps back, so the next pull asks for the same page again.
                if (isRefresh) {
                    finishRefresh();
                } else {
                    finishLoad();
                    // This pageNo is the argument captured by the callback, so a failed request
                    // for page 3 sets the field back to 2 and the next load-more asks for page 3
                    // again.
                    MemberOpenActivity.this.pageNo = pageNo - 1;
                }
                ToastUtil.toastForShort(MemberOpenActivity.this, getString(R.string.networkError));
            }
        });
    }

    private void setMemberList(List<MemberFeeBean.DataDTO> data){
        // The contents are replaced with the received plans and a fresh adapter is attached on
        // each call.
        if (dataList != null) {
            dataList.clear();
        }
        dataList.addAll(data);
        adapter = new MemberAdapter(this, dataList);
        rvMember.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemBuyClickListener(new MemberAdapter.OnItemBuyClickListener() {
            @Override
            public void onItemBuyClick(int position) {
                // Passes the tapped plan's id and amount; position comes from the adapter, which
                // was built on this same dataList.
                startActivity(new Intent(MemberOpenActivity.this, MemberPayActivity.class).putExtra("id", dataList.get(position).getId())
                .putExtra("money",dataList.get(position).getAmount()));
            }
        });
    }

    @OnClick({R.id.ivBack, R.id.tvTitleRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvTitleRight:
                startActivity(new Intent(this, ProtocolActivity.class).putExtra("type","40"));
                break;
        }
    }

    private void finishLoad() {
        // Only stops a load that is running, so callers may use it in any layout state;
        // finishRefresh below follows the same rule for refresh.
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }
    }

    private void finishRefresh() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }


    /**
     * Runs on every resume, including the first one after initData, so returning from
     * MemberPayActivity reloads page 1.
     */
    @Override
    public void onResume() {
        super.onResume();
    //获取列表
        refreshLayout.autoRefresh();
    }

}
