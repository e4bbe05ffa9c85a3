/*
 * Lists the user's orders page by page, with pull-to-refresh and load-more, filtered by a tab
 * whose index picks the type sent to the server. Selecting a tab calls getMyOrder, which installs
 * refresh and load-more listeners bound to that tab's type and starts a refresh. Those listeners
 * call getMyOrderList, and its callback fills the list through setOrderList. pageNo, totalPage and
 * isRefresh are shared between the listeners and the network callbacks, and they decide whether a
 * result replaces dataDTOS or extends it. Row buttons act on each order's status: they open other
 * screens, or confirm or cancel through a dialog and a request followed by a refresh.
 */
package com.elvora.lifeserve.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.elvora.lifeserve.R;
import com.elvora.lifeserve.common.BaseFragment;
import com.elvora.lifeserve.event.SendToTradeEvent;
import com.elvora.lifeserve.https.GetDataFromServer;
import com.elvora.lifeserve.ui.home.activity.PayActivity;
import com.elvora.lifeserve.ui.home.bean.request.RequestDataBean;
import com.elvora.lifeserve.ui.home.bean.request.RequestOrderBean;
import com.elvora.lifeserve.ui.login.bean.CommonBean;
import com.elvora.lifeserve.ui.order.activity.AssessActivity;
import com.elvora.lifeserve.ui.order.activity.OrderDetailActivity;
import com.elvora.lifeserve.ui.order.activity.RefundActivity;
import com.elvora.lifeserve.ui.order.adapter.OrderAdapter;
import com.elvora.lifeserve.ui.order.bean.OrderListBean;
import com.elvora.lifeserve.utils.SharedPreferencesUtil;
import com.elvora.lifeserve.utils.ToastUtil;
import com.elvora.lifeserve.views.EaseAlertDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderFragment extends BaseFragment {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.rvOrderList)
    RecyclerView rvOrderList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvNoData)
    TextView tvNoData;

    /**
     * Titles in the order of tab indices 0 to 5; the switch statements below map each index to a
     * type by that same position.
     */
    private List<String> tabTitle = new ArrayList<>();
    /**
     * Index of the current tab; it starts at 0, so the first load asks for type "".
     */
    private int selectPosition = 0;

    private OrderAdapter adapter;
    /**
     * 1-based number of the last requested page; each refresh resets it to 1.
     */
    private int pageNo = 1;
    /**
     * Page size sent with every list request.
     */
    private int pageSize = 15;
    /**
     * Page count from the last nonempty response; it stays 0 until one arrives, so a load-more
     * before then ends in the no-more-data branch.
     */
    private int totalPage;

    /**
     * Set by a listener before each request and read in the callback, both to choose between
     * finishing the refresh or the load-more and to choose between replacing or appending rows.
     */
    private boolean isRefresh = true;
    /**
     * Holds every row shown; the adapter and the click handlers read this same list object.
     */
    private List<OrderListBean.DataDTO> dataDTOS = new ArrayList<>();

    private String userId;

    @Override
    protected int setView() {
        // Registering here, paired with unregistering in onDestroy, is what lets onEvent receive
        // tab switches.
        EventBus.getDefault().register(this);
        return R.layout.fragment_order;
    }

    @Override
    protected void init(View view) {
        // Read once; an empty string is used when nothing is stored.
        userId = (String) SharedPreferencesUtil.get(getActivity(),"userId","");
        rvOrderList.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tabTitle.add("全部");
        tabTitle.add("待付款");
        tabTitle.add("待服务");
        tabTitle.add("待验收");
        tabTitle.add("待评价");
        tabTitle.add("已取消");

        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Posted so that it runs after the loop below has added the tabs; at this point the layout
        // has none, and getTabAt would return null.
        tabLayout.post(() -> tabLayout.getTabAt(selectPosition).select());

        for (String title : tabTitle) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }

        // Loads the starting tab directly, because the tab listener is only added afterwards.
        // Index 0 sends "", index 1 sends "30", and so on in steps of ten up to index 5, which
        // sends "70".
        switch (selectPosition){
            case 0:
                getMyOrder("");
                break;
            case 1:
                getMyOrder("30");
                break;
            case 2:
                getMyOrder("40");
                break;
            case 3:
                getMyOrder("50");
                break;
            case 4:
                getMyOrder("60");
                break;
            case 5:
                getMyOrder("70");
                break;
        }

        // Each tab change installs that tab's listeners and refreshes; reselecting the current tab
        // does nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectPosition = tab.getPosition();
                switch (selectPosition){
                    case 0:
                        getMyOrder("");
                        break;
                    case 1:
                        getMyOrder("30");
                        break;
                    case 2:
                        getMyOrder("40");
                        break;
                    case 3:
                        getMyOrder("50");
                        break;
                    case 4:
                        getMyOrder("60");
                        break;
                    case 5:
                        getMyOrder("70");
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Delivered on the main thread, so it can touch the tab layout. The index must be between 0
     * and 5, since getTabAt returns null otherwise. Selecting a different tab fires onTabSelected
     * and reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendToTradeEvent event){
        tabLayout.getTabAt(event.getTradePosition()).select();
    }

    /**
     * Both lambdas capture type, so later pulls and load-mores keep using this tab's type until
     * the next tab switch replaces the listeners. autoRefresh starts the refresh animation and
     * triggers the refresh listener, which requests page 1.
     */
    private void getMyOrder(String type) {
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            isRefresh = true;
            getMyOrderList(pageNo,type);
            // Turns load-more back on after an earlier end of data turned it off.
            refreshLayout.setNoMoreData(false);
        });

        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Example: with totalPage 3 and pageNo 2, this requests page 3; at pageNo 3 it marks
            // no more data instead.
            if (pageNo < totalPage){
                pageNo = pageNo + 1;
                isRefresh = false;
                getMyOrderList(pageNo,type);
            } else {
                refreshLayout.setNoMoreData(true);
                finishLoad();
                ToastUtil.toastForShort(getActivity(),"暂无更多数据");
            }
        });

        refreshLayout.autoRefresh();
    }

    /**
     * The parameter hides the field, so the request uses the page number the listener has just
     * set.
     */
    private void getMyOrderList(int pageNo, String type) {
        RequestDataBean bean = new RequestDataBean();
        bean.setUid(userId);
        bean.setType(type);
        bean.setPageNo(pageNo);
        bean.setPageSize(pageSize);

        // Retrofit runs the request in the background and delivers this callback on the Android
        // main thread, so the callback can update views directly.
        GetDataFromServer.getInstance(getActivity()).getService().getOrderList(bean).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // The spinner is stopped before parsing, so it ends even when the body is null or
                // the server reports an error.
                if (isRefresh){
                    finishRefresh();
                } else {
                    finishLoad();
                }

                if (response.body() == null) return;
                Gson gson = new Gson();
                // The fastjson body is turned back into text and parsed with Gson into
                // OrderListBean.
                OrderListBean orderListBean = gson.fromJson(response.body().toString(),OrderListBean.class);
                // Result "0" counts as success; any other result shows the server's note and
                // leaves the list as it was.
                if (orderListBean.getResult().equals("0")){
                    // An empty page leaves totalPage unchanged. On a refresh it hides the list and
                    // shows the no-data view; on load-more the pages already shown stay.
                    if (orderListBean.getData().size() == 0){
                        if (isRefresh){
                            rvOrderList.setVisibility(View.GONE);
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        rvOrderList.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                        totalPage = orderListBean.getTotalPage();
                        setOrderList(orderListBean.getData());
                    }
                } else {
                    ToastUtil.toastForShort(getActivity(), orderListBean.getResultNote());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                // A failed page is asked for again by the next load-more.
                if (isRefresh){
                    finishRefresh();
                } else {
                    finishLoad();
                    // Qualified because an unqualified pageNo here would name the method's
                    // parameter, not the field.
                    OrderFragment.this.pageNo--;
                }
                ToastUtil.toastForShort(getActivity(), getString(R.string.networkError));
            }
        });
    }

    /**
     * On a refresh, clears the shared list, refills it and sets a new adapter; load-more appends to
     * the list and keeps the adapter, so the list keeps its scroll position. The click handlers
     * index into dataDTOS, so they see the same items as the adapter.
     */
    private void setOrderList(List<OrderListBean.DataDTO> data) {
        // Clears the list instead of replacing it, so the adapter and the click handlers keep
        // pointing at the same object.
        if (isRefresh && dataDTOS != null){
            dataDTOS.clear();
        }

        dataDTOS.addAll(data);

        if (isRefresh){
            adapter = new OrderAdapter(getActivity(),dataDTOS);
            rvOrderList.setAdapter(adapter);
        }
        // On a refresh the new adapter already holds the rows; on load-more this redraws the list
        // so the appended page shows.
        adapter.notifyDataSetChanged();

        // Set again for every page; each handler reads dataDTOS at click time, so positions index
        // into the combined list.
        adapter.setOnOrderItemClickListener(new OrderAdapter.OnOrderItemClickListener() {
            @Override
            public void onOrderClick(int position) {
                startActivity(new Intent(getActivity(),OrderDetailActivity.class).putExtra("id",dataDTOS.get(position).getId()));
            }

            @Override
            public void onOrderLeftClick(int position) {
                // The left button acts by status: "30" asks to cancel, "40" opens the refund
                // screen with the order id, and any other status does nothing.
                String orderstatus = dataDTOS.get(position).getOrderstatus();
                switch (orderstatus){
                    case "30":
                        //取消订单
                        getOrderCancel(dataDTOS.get(position).getId());
                        break;
                    case "40":
                        //申请退款
                        startActivity(new Intent(getActivity(), RefundActivity.class).putExtra("id",dataDTOS.get(position).getId()));
                        break;
                }
            }

            @Override
            public void onOrderRightClick(int position) {
                // The right button acts by status: "10" and "40" open the detail screen, "30"
                // opens payment with the order number and amount, "50" asks to confirm, and "60"
                // opens the rating screen with the whole item and type 1; other statuses do
                // nothing.
                String orderstatus = dataDTOS.get(position).getOrderstatus();
                switch (orderstatus){
                    case "10":
                        //查看详情
                        startActivity(new Intent(getActivity(),OrderDetailActivity.class).putExtra("id",dataDTOS.get(position).getId()));
                        break;
                    case "30":
                        //去付款
                        startActivity(new Intent(getActivity(),PayActivity.class)
                                .putExtra("orderNo",dataDTOS.get(position).getOrderno())
                                .putExtra("money",dataDTOS.get(position).getAmount()));
                        break;
                    case "40":
                        //查看详情（待服务）
                        startActivity(new Intent(getActivity(),OrderDetailActivity.class).putExtra("id",dataDTOS.get(position).getId()));
                        break;
                    case "50":
                        //确认服务
                        getOrderConfirm(dataDTOS.get(position).getId());
                        break;
                    case "60":
                        //评价
                        startActivity(new Intent(getActivity(),AssessActivity.class).putExtra("data",dataDTOS.get(position)).putExtra("type",1));
                        break;
                }
            }
        });
    }

    /**
     * Shows a dialog; only a result of 1 sends the confirm request for this order and user.
     */
    private void getOrderConfirm(String id) {
        new EaseAlertDialog(getActivity(), getString(R.string.ts),
                "是否确认服务？", getString(R.string.cancel),
                getString(R.string.sure), null,
                new EaseAlertDialog.AlertDialogUser() {
                    @Override
                    public void onResult(int which, Bundle bundle) {
                        if (which == 1){
                            getConfirm(userId,id);
                        }
                    }
                }, true,true,false,true,null).show();
    }

    private void getConfirm(String uid, String orderId) {
        RequestOrderBean bean = new RequestOrderBean();
        bean.setUid(uid);
        bean.setOrderid(orderId);

        // A null body returns without any message. Result "0" calls autoRefresh, which reloads
        // page 1 of the current tab through the refresh listener; other results show the server's
        // note.
        GetDataFromServer.getInstance(getActivity()).getService().getOrderConfirm(bean).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) return;
                Gson gson = new Gson();
                CommonBean commonBean = gson.fromJson(response.body().toString(), CommonBean.class);
                if (commonBean.getResult().equals("0")){
                    ToastUtil.toastForShort(getActivity(),"订单确认成功");
                    refreshLayout.autoRefresh();
                } else {
                    ToastUtil.toastForShort(getActivity(),commonBean.getResultNote());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                ToastUtil.toastForShort(getActivity(), getString(R.string.networkError));
            }
        });
    }

    /**
     * Same dialog flow as getOrderConfirm, but it sends the cancel request.
     */
    private void getOrderCancel(String id) {
        new EaseAlertDialog(getActivity(), getString(R.string.ts),
                "确定要取消订单？", getString(R.string.cancel),
                getString(R.string.sure), null,
                new EaseAlertDialog.AlertDialogUser() {
                    @Override
                    public void onResult(int which, Bundle bundle) {
                        if (which == 1){
                            getCancel(userId,id);
                        }
                    }
                }, true,true,false,true,null).show();
    }

    private void getCancel(String uid,String orderId) {
        RequestOrderBean bean = new RequestOrderBean();
        bean.setUid(uid);
        bean.setOrderid(orderId);

        GetDataFromServer.getInstance(getActivity()).getService().getOrderCancel(bean).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // Works like getConfirm: silent on a null body, a refresh on "0", and the server's
                // note otherwise.
                if (response.body() == null) return;

                Gson gson = new Gson();
                CommonBean commonBean = gson.fromJson(response.body().toString(),CommonBean.class);
                if (commonBean.getResult().equals("0")){
                    ToastUtil.toastForShort(getActivity(),"订单取消成功");
                    refreshLayout.autoRefresh();
                } else {
                    ToastUtil.toastForShort(getActivity(),commonBean.getResultNote());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                ToastUtil.toastForShort(getActivity(), getString(R.string.networkError));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 each time the fragment resumes, including after returning from a screen
        // it started, so status changes made there show up.
        refreshLayout.autoRefresh();
    }

    /**
     * Finishes only a load-more that is in progress, so the callbacks and the no-more-data branch
     * can call it without checking state first.
     */
    private void finishLoad() {
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * The same guard, applied to the refresh animation.
     */
    private void finishRefresh() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
