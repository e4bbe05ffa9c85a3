/*
 * Loads the category tree once, then keeps the two panes in step through select. select records
 * the chosen index, marks it in the left adapter and copies that entry's children into the list
 * the right grid displays. Taps on the left call select; taps on the right open ServiceActivity
 * for whichever top category is selected.
 */
package com.elvora.lifeserve.ui.home.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.elvora.lifeserve.R;
import com.elvora.lifeserve.common.BaseActivity;
import com.elvora.lifeserve.https.GetDataFromServer;
import com.elvora.lifeserve.ui.home.adapter.ClassLeftAdapter;
import com.elvora.lifeserve.ui.home.adapter.ClassRightAdapter;
import com.elvora.lifeserve.ui.home.bean.ClassificationBean;
import com.elvora.lifeserve.ui.home.bean.request.RequestDataBean;
import com.elvora.lifeserve.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All categories: the top ones on the left, the children of the selected one on the right. A
 * child opens the selected top category's service list (type 2: the city comes from the saved
 * preference).
 */
public class ClassificationActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rvLeft)
    RecyclerView rvLeft;
    @BindView(R.id.rvRight)
    RecyclerView rvRight;
    /**
     * Both lists are owned here and handed to the adapters; each is refilled in place, so the
     * adapters keep seeing the same list object.
     */
    private final List<ClassificationBean.TreeDataDTO> treeData = new ArrayList<>();
    private final List<ClassificationBean.TreeDataDTO.ChildrenDTO> children = new ArrayList<>();
    private ClassLeftAdapter leftAdapter;
    private ClassRightAdapter rightAdapter;
    /**
     * Index into treeData of the top category whose children are shown; it starts at 0.
     */
    private int selected;

    @Override
    public int initLayout() {
        return R.layout.activity_classification;
    }

    @Override
    public void initView() {
        tvTitle.setText("全部分类");
        rvLeft.setLayoutManager(new LinearLayoutManager(this));
        // Children are laid out three per row.
        rvRight.setLayoutManager(new GridLayoutManager(this, 3));
        leftAdapter = new ClassLeftAdapter(this, treeData);
        rightAdapter = new ClassRightAdapter(this, children);
        rvLeft.setAdapter(leftAdapter);
        rvRight.setAdapter(rightAdapter);
    }

    @Override
    public void initData() {
        // No filter fields are set on the request.
        GetDataFromServer.getInstance(this).getService().getTypeList(new RequestDataBean()).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) return;
                ClassificationBean bean = new Gson().fromJson(response.body().toString(), ClassificationBean.class);
                if (bean.getResult().equals("0")) {
                    treeData.clear();
                    treeData.addAll(bean.getTreeData());
                    // Selecting index 0 fills the right pane with the first category's children as
                    // soon as the tree arrives.
                    select(0);
                } else {
                    ToastUtil.toastForShort(ClassificationActivity.this, bean.getResultNote());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                ToastUtil.toastForShort(ClassificationActivity.this, t.getMessage());
            }
        });
    }

    private void select(int position) {
        // Stored before the children change, so a tap on the right always refers to the pane's
        // current top category.
        selected = position;
        leftAdapter.selectPosition(position);
        children.clear();
        // The size check covers an empty tree: select(0) with no categories leaves the right pane
        // empty instead of throwing.
        if (position < treeData.size()) children.addAll(treeData.get(position).getChildren());
        rightAdapter.notifyDataSetChanged();
    }

    @Override
    public void initListener() {
        leftAdapter.setOnCategoryClickListener(this::select);
        // The intent is built at tap time from selected, so it follows the latest left-pane
        // choice.
        rightAdapter.setOnItemGoodsClickListener(position -> startActivity(new Intent(this, ServiceActivity.class)
                .putExtra("id", treeData.get(selected).getId())
                .putExtra("title", treeData.get(selected).getName())
                .putExtra("type", 2)));
    }

    @OnClick(R.id.ivBack)
    public void onClick() {
        finish();
    }
}
