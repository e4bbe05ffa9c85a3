/*
 * Keeps one RecyclerView that shows either name suggestions or search results, and replaces its
 * adapter each time a reply arrives. Every edit of etSearch requests suggestions for the current
 * text; picking one, or pressing tvSearch, requests the matching products for the city saved in
 * preferences. The suggesting field ties these together: a suggestion reply is applied only while
 * suggesting still equals the keyword it was asked for, so late or superseded replies never
 * overwrite newer content. Both kinds of reply go through parse, which drops empty bodies and
 * non-zero result codes.
 */
package com.elvora.lifeserve.ui.home.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.elvora.lifeserve.ui.home.adapter.LikeNameAdapter;
import com.elvora.lifeserve.ui.home.adapter.SearchProductAdapter;
import com.elvora.lifeserve.ui.home.bean.SearchProductBean;
import com.elvora.lifeserve.ui.home.bean.request.RequestDataBean;
import com.elvora.lifeserve.utils.SharedPreferencesUtil;
import com.elvora.lifeserve.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Search: typing lists the matching service names; a name or the search button lists the
 * services of that name in the saved city, and a service opens its detail.
 */
public class SearchActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.rvSearch)
    RecyclerView rvSearch;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    /**
     * Both lists are reused across replies, and the click lambdas read them at click time rather
     * than capturing a copy.
     */
    private final List<String> names = new ArrayList<>();
    private final List<SearchProductBean.DataListDTO> products = new ArrayList<>();
    /** The keyword whose names are awaited; null once a search is asked. */
    private String suggesting;

    private final TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Set even for empty text, so a reply still pending for an earlier keyword no longer
            // matches and is dropped; empty text sends no request.
            suggesting = s.toString();
            if (s.length() > 0) getLikeName(suggesting);
        }
    };

    @Override
    public int initLayout() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        etSearch.addTextChangedListener(watcher);
    }

    private RequestDataBean request(String name) {
        RequestDataBean bean = new RequestDataBean();
        bean.setName(name);
        return bean;
    }

    /**
     * Gson re-parses the fastjson body's string form into SearchProductBean; only result "0"
     * passes, any other result shows resultNote and gives null, and a missing body gives null
     * without a message.
     */
    private SearchProductBean parse(Response<JSONObject> response) {
        if (response.body() == null) return null;
        SearchProductBean bean = new Gson().fromJson(response.body().toString(), SearchProductBean.class);
        if (bean.getResult().equals("0")) return bean;
        ToastUtil.toastForShort(this, bean.getResultNote());
        return null;
    }

    /**
     * Each edit starts its own call: with "a" then "ab" typed, a reply for "a" that arrives after
     * "ab" was set fails the check below and is ignored. Failures are ignored without a message.
     */
    private void getLikeName(String name) {
        GetDataFromServer.getInstance(this).getService().getLikeName(request(name)).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                SearchProductBean bean = parse(response);
                // A reply for an older keyword, or one after a search, is dropped.
                if (bean == null || !name.equals(suggesting)) return;
                names.clear();
                for (SearchProductBean.DataListDTO dto : bean.getDataList()) names.add(dto.getName());
                LikeNameAdapter adapter = new LikeNameAdapter(SearchActivity.this, names);
                // setText comes first because it fires the watcher, which sets suggesting to this
                // name and asks for suggestions; search then sets suggesting to null, so that
                // reply is dropped. Swapping the two calls would let it replace the results.
                adapter.setOnItemNameClickListener(position -> {
                    etSearch.setText(names.get(position));
                    search(names.get(position));
                });
                rvSearch.setAdapter(adapter);
                // Suggestions show the list even when it is empty; only product results switch to
                // tvNoData.
                rvSearch.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
            }
        });
    }

    private void search(String name) {
        // Empty text, and through tvSearch also text that is blank after trim, shows a prompt
        // instead of sending a request.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.toastForShort(this, "请输入搜索内容");
            return;
        }
        // Clearing suggesting makes any suggestion reply still in flight fail its check, so it
        // cannot replace the results.
        suggesting = null;
        RequestDataBean bean = request(name);
        bean.setCity((String) SharedPreferencesUtil.get(this, "city", ""));
        GetDataFromServer.getInstance(this).getService().getSearchProduct(bean).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                SearchProductBean bean = parse(response);
                if (bean == null) return;
                products.clear();
                products.addAll(bean.getDataList());
                SearchProductAdapter adapter = new SearchProductAdapter(SearchActivity.this, products);
                // The detail screen receives the product id under the extra key "id".
                adapter.setOnItemProductClickListener(position -> startActivity(
                        new Intent(SearchActivity.this, ServiceDetailActivity.class)
                                .putExtra("id", products.get(position).getId())));
                rvSearch.setAdapter(adapter);
                rvSearch.setVisibility(products.isEmpty() ? View.GONE : View.VISIBLE);
                tvNoData.setVisibility(products.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                ToastUtil.toastForShort(SearchActivity.this, t.getMessage());
            }
        });
    }

    @OnClick({R.id.ivBack, R.id.tvSearch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvSearch:
                // Text from the box is trimmed here, while a picked suggestion is searched exactly
                // as the server returned it.
                search(etSearch.getText().toString().trim());
                break;
        }
    }
}
