/*
 * Shows the user's saved service addresses in a pull-to-refresh list and lets the user pick, edit,
 * delete or make one the default. Every refresh ends in getAddress, which fetches the list for the
 * stored user id and hands it to setAddressData. A refresh can come from a pull, from initData or
 * onResume, or from a successful default or delete request. setAddressData refills dataList and
 * installs a fresh adapter whose item callbacks all read from dataList by position. Picking an
 * item returns its details to the caller with result code 1001 and closes the screen; the add and
 * edit actions open AddressModifyActivity.
 */
package com.elvora.lifeserve.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.elvora.lifeserve.ui.login.bean.CommonBean;
import com.elvora.lifeserve.ui.mine.adapter.AddressAdapter;
import com.elvora.lifeserve.ui.mine.bean.AddressListBean;
import com.elvora.lifeserve.ui.mine.bean.request.RequestAddressBean;
import com.elvora.lifeserve.utils.SharedPreferencesUtil;
import com.elvora.lifeserve.utils.ToastUtil;
import com.elvora.lifeserve.views.EaseAlertDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceAddressActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAddAddress)
    TextView tvAddAddress;
    @BindView(R.id.rvAddress)
    RecyclerView rvAddress;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    private AddressAdapter adapter;
    /**
     * This backing list is shared by the adapter and the item callbacks. The adapter is built over
     * it, so the positions the adapter reports index into the same data.
     */
    private List<AddressListBean.DataDTO> dataList = new ArrayList<>();
    private String userId;
    private int pageNo = 1;
    private int pageSize = 10;
    private int totalNum;
    /**
     * Decides which spinner getAddress stops when a response arrives. While it is true, the
     * refresh header is closed rather than the load-more footer.
     */
    private boolean isRefresh = true;
    private int type;

    @Override
    public int initLayout() {
        return R.layout.activity_service_address;
    }

    @Override
    public void initView() {
        tvTitle.setText("服务地址");
        // Falls back to an empty string when no user id was stored. That value is then sent as the
        // uid when listing addresses and when setting the default.
        userId = (String) SharedPreferencesUtil.get(this, "userId", "");
        rvAddress.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {
        // The listener ignores the layout argument and reloads the list in one request. Each
        // autoRefresh call in this class funnels into this request.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getAddress(userId);
            }
        });
        // autoRefresh shows the refresh header and fires the listener registered just above, which
        // is why that listener must be set first.
        refreshLayout.autoRefresh();

    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.ivBack, R.id.tvAddAddress})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvAddAddress:
                // The add button sends type 1 with no address id, while the edit path below sends
                // type 2 together with the entry's id.
                startActivity(new Intent(ServiceAddressActivity.this, AddressModifyActivity.class).putExtra("type", 1));
                break;
        }
    }

    //获取地址列表
    private void getAddress(String uid) {
        RequestDataBean bean = new RequestDataBean();
        bean.setUid(uid);

        GetDataFromServer.getInstance(ServiceAddressActivity.this).getService().getAddress(bean).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // The spinner is stopped before the body is checked, so an empty body still ends
                // the refresh animation but leaves the list unchanged.
                if (isRefresh) {
                    finishRefresh();
                } else {
                    finishLoad();
                }
                if (response.body() == null) {
                    return;
                }
                AddressListBean bean = new Gson().fromJson(response.body().toString(), AddressListBean.class);
                // The server signals success with result "0". Any other value shows its resultNote
                // as a toast and leaves the current list on screen.
                if (bean.getResult().equals("0")) {
                    // An empty list only swaps visibility to the no-data text; dataList and the
                    // adapter are left as they were.
                    if (bean.getData().size() == 0) {
                        rvAddress.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    } else {
                        rvAddress.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                        setAddressData(bean.getData());
                    }

                } else {
                    ToastUtil.toastForShort(ServiceAddressActivity.this, bean.getResultNote());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                // On failure only the refresh header is stopped, which matches the isRefresh path
                // above.
                finishRefresh();
                ToastUtil.toastForShort(ServiceAddressActivity.this, getString(R.string.networkError));
            }
        });
    }

    //设置地址列表
    private void setAddressData(List<AddressListBean.DataDTO> list) {
        // Clearing first makes each fetch replace the list instead of appending to it. For
        // example, 3 old entries and 2 fetched ones leave 2.
        if (dataList != null) {
            dataList.clear();
        }
        dataList.addAll(list);

        // A new adapter and a new listener are installed on every non-empty fetch, rather than
        // updating the old adapter.
        adapter = new AddressAdapter(this, dataList);
        rvAddress.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        adapter.setOnItemAddressClickListener(new AddressAdapter.OnItemAddressClickListener() {
            @Override
            public void onItemClick(int position) {//item的点击事件
                Intent intent = new Intent();
                //给原来的页面传值
                intent.putExtra("address", dataList.get(position).getArea() + dataList.get(position).getAddress());
                intent.putExtra("info", dataList.get(position).getContacts() + dataList.get(position).getPhone());
                intent.putExtra("id", dataList.get(position).getId());
                // The caller must check for result code 1001 to read the address, info and id
                // extras.
                ServiceAddressActivity.this.setResult(1001, intent);
                ServiceAddressActivity.this.finish();
            }

            @Override
            public void onItemDefaultClick(int position) {//设置默认地址
                // Passes every field of the chosen entry so getAddressDefault can resend the whole
                // record with only the default flag changed.
                getAddressDefault(dataList.get(position).getContacts(), dataList.get(position).getPhone(), dataList.get(position).getArea(), dataList.get(position).getAddress(), dataList.get(position).getId());
            }

            @Override
            public void onItemAddressClick(int position) {//跳转编辑地址
                startActivity(new Intent(ServiceAddressActivity.this, AddressModifyActivity.class).putExtra("type", 2)
                        .putExtra("id", dataList.get(position).getId()));
            }

            @Override
            public void onItemDeleteClick(int position) {//删除地址
                EaseAlertDialog alertDialog = new EaseAlertDialog(ServiceAddressActivity.this, getString(R.string.ts), "确定要删除吗？"
                        , getString(R.string.cancel), getString(R.string.sure)
                        , null,
                        new EaseAlertDialog.AlertDialogUser() {
                            @Override
                            public void onResult(int confirmed, Bundle bundle) {
                                if (confirmed == 1) {//确定删除
                                    // The id is read when the user confirms, so it uses whatever
                                    // entry sits at that position at that moment. Any confirm
                                    // value other than 1 does nothing.
                                    getDeleteAddress(dataList.get(position).getId());
                                }
                            }
                        }
                        , true, true, false, true, null);
                alertDialog.show();
            }
        });
    }

    //设为默认地址
    private void getAddressDefault(String name, String phone, String area, String address, String aid) {
        RequestAddressBean bean = new RequestAddressBean();
        bean.setId(aid);
        bean.setUid(userId);
        bean.setContacts(name);
        bean.setPhone(phone);
        bean.setArea(area);
        bean.setAddress(address);
        // Setting the flag to "1" uses the modify endpoint to mark this address as default. The
        // other fields are resent exactly as they were listed.
        bean.setIsdefault("1");
        GetDataFromServer.getInstance(ServiceAddressActivity.this).getService().getAddressModify(bean).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) {
                    return;
                }
                CommonBean bean = new Gson().fromJson(response.body().toString(), CommonBean.class);
                if (bean.getResult().equals("0")) {
                    ToastUtil.toastForShort(ServiceAddressActivity.this, "设置成功");
                    // Reloading after success pulls the server's list again, so the new default
                    // shows without any local change to dataList.
                    refreshLayout.autoRefresh();
                } else {
                    ToastUtil.toastForShort(ServiceAddressActivity.this, bean.getResultNote());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                ToastUtil.toastForShort(ServiceAddressActivity.this, getString(R.string.networkError));
            }
        });
    }

    //删除地址
    private void getDeleteAddress(String addressId) {
        RequestAddressBean bean = new RequestAddressBean();
        // Only one id is put in ids: the single entry the user confirmed.
        bean.setIds(addressId);
        GetDataFromServer.getInstance(ServiceAddressActivity.this).getService().getAddressDelete(bean).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) {
                    return;
                }
                CommonBean bean = new Gson().fromJson(response.body().toString(), CommonBean.class);
                if (bean.getResult().equals("0")) {
                    ToastUtil.toastForShort(ServiceAddressActivity.this, "地址删除成功");
                    // The list is reloaded from the server rather than the row being removed
                    // locally.
                    refreshLayout.autoRefresh();
                } else {
                    ToastUtil.toastForShort(ServiceAddressActivity.this, bean.getResultNote());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                ToastUtil.toastForShort(ServiceAddressActivity.this, getString(R.string.networkError));
            }
        });
    }

    /**
     * Stops the load-more footer only if it is running, so it does nothing when the footer is
     * idle.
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
        // Reloads whenever the screen returns to the front, which picks up addresses added or
        // edited in AddressModifyActivity. It relies on the listener set in initData.
        refreshLayout.autoRefresh();
    }
}
