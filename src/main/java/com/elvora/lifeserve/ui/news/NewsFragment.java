/*
 * Shows the user's messages as a paged list with pull-to-refresh and load-more, and a title-bar
 * button that opens the dialer with a support number. init reads userId from shared preferences
 * and fetches that number. initData installs both refresh listeners and then calls autoRefresh,
 * which requests page 1. getNewsList sends uid, page and size; its callback closes whichever
 * spinner isRefresh names, updates totalPage and passes the page to setNewsList, which replaces or
 * extends listDTOS. pageNo, totalPage and isRefresh are shared between the listeners and the
 * network callbacks.
 */
package com.elvora.lifeserve.ui.news;

import android.content.Intent;
import android.net.Uri;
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
import com.elvora.lifeserve.common.BaseFragment;
import com.elvora.lifeserve.event.SendToTradeEvent;
import com.elvora.lifeserve.https.GetDataFromServer;
import com.elvora.lifeserve.ui.home.bean.request.RequestDataBean;
import com.elvora.lifeserve.ui.mine.bean.ContactBean;
import com.elvora.lifeserve.ui.news.adapter.NewsAdapter;
import com.elvora.lifeserve.ui.order.activity.OrderDetailActivity;
import com.elvora.lifeserve.ui.text.RichTextActivity;
import com.elvora.lifeserve.utils.SharedPreferencesUtil;
import com.elvora.lifeserve.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//消息模块
public class NewsFragment extends BaseFragment {
    /**
     * These view fields are assigned by NewsFragment_ViewBinding's constructor and set back to
     * null by its unbind, so they can be used only between the two.
     */
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTitleRight)
    TextView tvTitleRight;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rvMessage)
    RecyclerView rvMessage;
    @BindView(R.id.tvNoData)
    TextView tvNoData;

    /**
     * Paging state. pageNo is the last page requested (stepped back when that request fails), and
     * totalPage is the count from the last non-empty page. isRefresh says whether the pending
     * response replaces the list or appends to it.
     */
    private String userId;
    private NewsAdapter adapter;
    /**
     * The single list given to every adapter. It is cleared and refilled in place and never
     * reassigned, so the adapter always reads the current contents.
     */
    private List<NewsBean.DataListDTO> listDTOS = new ArrayList<>();
    private int pageNo = 1;
    /**
     * Sent unchanged as the page size with every page request.
     */
    private int pageSize = 10;
    /**
     * Starts at 0, so a load-more before any non-empty page finds pageNo 1 not below 0 and reports
     * no more data.
     */
    private int totalPage;
    /**
     * Stays null until getContactUs gets a successful reply.
     */
    private String phone;
    private boolean isRefresh = true;

    @Override
    protected int setView() {
        return R.layout.fragment_news;
    }

    @Override
    protected void init(View view) {
        tvTitle.setText("消息");
        tvTitleRight.setText("客服");
        ivBack.setVisibility(View.GONE);
        // Puts the phone icon to the right of the text; its padding is set a few lines below.
        tvTitleRight.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_phone_yellow), null);
        //获取用户id
        userId = (String) SharedPreferencesUtil.get(getActivity(), "userId", "");
        rvMessage.setLayoutManager(new LinearLayoutManager(getActivity()));
        tvTitleRight.setCompoundDrawablePadding(10);

        // Runs alongside the list load, and neither waits for the other.
        getContactUs();
    }

    /**
     * 联系我们
     */
    private void getContactUs() {
        GetDataFromServer.getInstance(getActivity()).getService()
                .getContact().enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // A null body, as Retrofit gives for a non-2xx status, ends the callback without a
                // message.
                if (response.body() == null) return;
                // The fastjson object is turned back into JSON text so Gson can map it onto
                // ContactBean.
                ContactBean bean = new Gson().fromJson(response.body().toString(), ContactBean.class);
                // A result of "0" is treated as success; any other value shows the server's note.
                if (bean.getResult().equals("0")) {
                    phone = bean.getData().getPhone();
                } else {
                    ToastUtil.toastForLong(getActivity(), bean.getResultNote());
                }
            }

            // Failures are ignored, which leaves phone null.
            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                // Always restarts at page 1; because isRefresh is true, the next response replaces
                // listDTOS.
                pageNo = 1;
                getNewsList(pageNo);
                //重置没有更多数据的状态
                refreshLayout.setNoMoreData(false);
            }
        });
        // Triggers the refresh listener set just above, which loads page 1, so that listener has
        // to be installed first.
        refreshLayout.autoRefresh();
        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With totalPage 3, a pageNo of 2 becomes 3 and that page is requested; at pageNo
                // 3 the else branch marks no more data.
                if (pageNo < totalPage) {
                    isRefresh = false;
                    pageNo++;
                    getNewsList(pageNo);
                } else {
                    // Stays set until the next pull-to-refresh clears it.
                    refreshLayout.setNoMoreData(true);
                    finishLoad();
                    ToastUtil.toastForShort(getActivity(), "暂无更多数据");
                }
            }
        });
    }

    @Override
    protected void initListener() {

    }

    /**
     * 获取消息列表
     */
    private void getNewsList(int page) {
        RequestDataBean requestDataBean = new RequestDataBean();
        requestDataBean.setUid(userId);
        requestDataBean.setPageNo(page);
        requestDataBean.setPageSize(pageSize);
        GetDataFromServer.getInstance(getActivity()).getService()
                .getNewsList(requestDataBean).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // The spinner is closed before the null-body check, so it never stays open when a
                // reply carries no body.
                if (isRefresh) {
                    finishRefresh();
                } else {
                    finishLoad();
                }
                if (response.body() == null) return;
                NewsBean bean = new Gson().fromJson(response.body().toString(), NewsBean.class);
                if (bean.getResult().equals("0")) {
                    // An empty page leaves totalPage unchanged. On a refresh it hides the list; on
                    // load-more the pages already shown stay.
                    if (bean.getDataList().size() == 0) {
                        if (isRefresh) {
                            rvMessage.setVisibility(View.GONE);
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        rvMessage.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                        //分页总页数
                        totalPage = bean.getTotalPage();
                        //消息列表
                        setNewsList(bean.getDataList());
                    }
                } else {
                    // Shows the server's note and leaves the list as it was.
                    ToastUtil.toastForShort(getActivity(), bean.getResultNote());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                // A failed page is asked for again by the next load-more.
                if (isRefresh) {
                    finishRefresh();
                } else {
                    finishLoad();
                    // For example, if moving from page 2 to 3 fails, pageNo returns to 2 and the
                    // next load-more asks for 3 again. A failed refresh keeps pageNo at 1.
                    pageNo--;
                }
                ToastUtil.toastForShort(getActivity(), getString(R.string.networkError));
            }
        });
    }


    //消息列表
    private void setNewsList(List<NewsBean.DataListDTO> list) {
        //刷新时清空旧数据，加载更多时追加
        if (isRefresh && listDTOS != null)
            listDTOS.clear();
        // On load-more with 10 rows shown, a 10-row page becomes rows 10 to 19.
        listDTOS.addAll(list);
        // A new adapter is built on a refresh; load-more keeps it, so the list keeps its scroll
        // position. The click listener below is set again each time.
        if (isRefresh) {
            // The adapter receives listDTOS itself, so later clears and additions reach it.
            adapter = new NewsAdapter(getActivity(), listDTOS);
            rvMessage.setAdapter(adapter);
        }
        // On load-more the adapter already exists. Load-more needs totalPage above pageNo, only a
        // non-empty page sets totalPage, and the first non-empty page always comes from a refresh,
        // which builds the adapter.
        adapter.notifyDataSetChanged();

        //消息列表点击
        adapter.setOnItemNewsClickListener(new NewsAdapter.OnItemNewsClickListener() {
            @Override
            public void onItemNewsClick(int position) {
                // position indexes listDTOS, the same list the adapter shows. Types other than "1"
                // and "2" do nothing on click.
                switch (listDTOS.get(position).getType()) {
                    case "1":
                        //富文本
                        startActivity(new Intent(getActivity(), RichTextActivity.class)
                                .putExtra("data", listDTOS.get(position).getContent())
                                .putExtra("title", listDTOS.get(position).getTitle())
                                .putExtra("type", 2));
                        break;
                    case "2":
                        //订单详情
                        startActivity(new Intent(getActivity(), OrderDetailActivity.class)
                                .putExtra("id", listDTOS.get(position).getOrderid()));
                        break;
                }
            }
        });
    }

    @OnClick({R.id.ivBack, R.id.tvTitleRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                // ivBack is set GONE in init, so this branch needs it shown again first.
                EventBus.getDefault().post(new SendToTradeEvent(0, "", "", 1, 1));
                break;
            case R.id.tvTitleRight:
                //客服
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // phone comes from getContactUs; until then the dialer opens with no number.
                Uri data = Uri.parse("tel:" + (phone == null ? "" : phone));
                intent.setData(data);
                startActivity(intent);
                break;
        }
    }

    /**
     * 关闭加载
     */
    private void finishLoad() {
        // The guard lets callers invoke this whether or not a load-more spinner is showing.
        if (refreshLayout.isLoading())
            refreshLayout.finishLoadMore();
    }

    /**
     * 关闭刷新
     */
    private void finishRefresh() {
        // The same guard, applied to the pull-to-refresh spinner.
        if (refreshLayout.isRefreshing())
            refreshLayout.finishRefresh();
    }
}
