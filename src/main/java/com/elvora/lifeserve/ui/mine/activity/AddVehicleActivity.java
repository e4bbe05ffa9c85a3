/*
 * Shows the signed-in user's vehicles in a pull-to-refresh list, lets them add a vehicle by plate
 * number with four insurance dates, and lets them delete one after a confirmation dialog. initView
 * reads the user id from shared preferences, and initData makes the refresh listener the single
 * route into getCarList. Every autoRefresh call, whether on start, on resume, or after a
 * successful add or delete, goes through that listener and reloads the whole list from the server.
 * The four pickers built in initListener each write the chosen day into a label and into a
 * matching string field, and the save branch of onClick passes those strings to getAddCar. Each
 * server reply is reparsed with Gson; a result of "0" counts as success, and any other result
 * shows resultNote.
 */
package com.elvora.lifeserve.ui.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.elvora.lifeserve.R;
import com.elvora.lifeserve.common.BaseActivity;
import com.elvora.lifeserve.https.GetDataFromServer;
import com.elvora.lifeserve.ui.login.bean.CommonBean;
import com.elvora.lifeserve.ui.mine.adapter.VehicleAdapter;
import com.elvora.lifeserve.ui.mine.bean.VehicleBean;
import com.elvora.lifeserve.ui.mine.bean.request.RequestCarBean;
import com.elvora.lifeserve.utils.CommonUtils;
import com.elvora.lifeserve.utils.SharedPreferencesUtil;
import com.elvora.lifeserve.utils.ToastUtil;
import com.elvora.lifeserve.views.EaseAlertDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddVehicleActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.etCar)
    EditText etCar;
    @BindView(R.id.tvStartCommer)
    TextView tvStartCommer;
    @BindView(R.id.tvEndCommer)
    TextView tvEndCommer;
    @BindView(R.id.tvStartJiao)
    TextView tvStartJiao;
    @BindView(R.id.tvEndJiao)
    TextView tvEndJiao;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.rvVehicle)
    RecyclerView rvVehicle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvNoData)
    TextView tvNoData;

    /**
     * Built once in initListener and reused on every tap; onClick calls show on these, so a tap
     * before initListener has run would hit a null picker.
     */
    private TimePickerView commerStart;

    private TimePickerView commerEnd;

    private TimePickerView jiaoStart;


    private TimePickerView jiaoEnd;

    /**
     * Chosen days as yyyy-MM-dd strings, where "" means not picked yet. The save check requires
     * only the jiao pair, so the commer pair can be sent to the server as "".
     */
    private String startCommer = "";
    private String endCommer = "";
    private String startJiao = "";
    private String endJiao = "";
    /**
     * Read once in initView and reused both as the list query uid and as the uid of each added
     * vehicle; it is "" when no value was stored.
     */
    private String userId;
    private VehicleAdapter adapter;
    /**
     * The same list object is handed to each new adapter, and the delete dialog reads ids from it
     * by position, so it must mirror what the adapter shows.
     */
    private List<VehicleBean.DataDTO> dataList = new ArrayList<>();

    @Override
    public void initView() {
        tvTitle.setText("添加车辆");

        // The third argument is the fallback, so a missing key yields "" rather than null and the
        // String cast holds.
        userId = (String) SharedPreferencesUtil.get(this, "userId", "");

        //设置 RecyclerView 布局管理器
        rvVehicle.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {
        // The list loads only from this listener; code elsewhere calls autoRefresh instead of
        // calling getCarList directly, so the spinner state and the list stay in step.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getCarList(userId);
            }
        });

        refreshLayout.autoRefresh();
    }

    /**
     * Posts a request carrying only the uid, then on the callback either shows the list, shows the
     * empty view, or toasts the server's note.
     */
    private void getCarList(String userId) {
        RequestCarBean bean = new RequestCarBean();
        bean.setUid(userId);
        Call<JSONObject> call = GetDataFromServer.getInstance(this).getService().getCarList(bean);
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // The spinner is stopped before any early return, so a null body or an error note
                // still ends the refresh.
                finishRefresh();
                // Retrofit gives a null body for non-2xx replies; the list is then left as it was,
                // with no message.
                if (response.body() == null) {
                    return;
                }

                // The fastjson object is turned back into text so that Gson can map it onto
                // VehicleBean.
                VehicleBean bean = new Gson().fromJson(response.body().toString(), VehicleBean.class);

                if (bean.getResult().equals("0")) {

                    // With zero vehicles only the visibility changes and the adapter is not
                    // rebuilt. The refresh layout is hidden and the no-data label is shown
                    // instead.
                    if (bean.getData().size() == 0) {
                        refreshLayout.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    } else {
                        refreshLayout.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                        setVehicleData(bean.getData());
                    }

                } else {
                    ToastUtil.toastForShort(AddVehicleActivity.this, bean.getResultNote());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                finishRefresh();
                ToastUtil.toastForShort(AddVehicleActivity.this, getString(R.string.networkError));
            }
        });
    }

    /**
     * Replaces the shared list's contents with the new data, builds a fresh adapter over it, and
     * attaches the delete handler that opens the confirmation dialog.
     */
    private void setVehicleData(List<VehicleBean.DataDTO> data) {
        if (dataList != null) {
            dataList.clear();
        }

        dataList.addAll(data);

        // A new adapter is created on each load, so the delete listener below must be set again
        // each time, which this method does.
        adapter = new VehicleAdapter(this, dataList);
        rvVehicle.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        adapter.setOnItemDeleteClickListener(new VehicleAdapter.OnItemDeleteClickListener() {
            @Override
            public void onItemDeleteClick(int position) {
                // The dialog runs the callback below with an int result; the callback acts only on
                // a result of 1.
                new EaseAlertDialog(AddVehicleActivity.this, AddVehicleActivity.this.getString(R.string.ts), "确定要删除吗？", AddVehicleActivity.this.getString(R.string.cancel), AddVehicleActivity.this.getString(R.string.sure), null,
                        new EaseAlertDialog.AlertDialogUser() {

                            @Override
                            public void onResult(int confirmed, Bundle bundle) {
                                if (confirmed == 1) {
                                    // The id is looked up at confirm time from dataList using the
                                    // position the adapter reported.
                                    getDeleteCar(dataList.get(position).getId());
                                }

                            }
                        }, true, true, false, true, null).show();

            }
        });
    }

    /**
     * Sends only the record id; on success the list is reloaded through autoRefresh, so the
     * deleted row disappears only after the server confirms.
     */
    private void getDeleteCar(String id) {
        RequestCarBean bean = new RequestCarBean();
        bean.setId(id);
        Call<JSONObject> call = GetDataFromServer.getInstance(this).getService().getCarDelete(bean);
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) {
                    return;
                }

                CommonBean bean = new Gson().fromJson(response.body().toString(), CommonBean.class);

                // Success and failure both toast resultNote; the only difference is that success
                // also triggers the reload.
                if (bean.getResult().equals("0")) {
                    ToastUtil.toastForShort(AddVehicleActivity.this, bean.getResultNote());
                    refreshLayout.autoRefresh();
                } else {
                    ToastUtil.toastForShort(AddVehicleActivity.this, bean.getResultNote());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                ToastUtil.toastForShort(AddVehicleActivity.this, getString(R.string.networkError));
            }
        });
    }

    /**
     * Builds four date pickers with the same colours and the same year-month-day columns. They
     * differ only in which label and which string field their selection fills. In the setType
     * array the six flags cover year, month, day, hour, minute and second, so the three leading
     * true values leave only the date wheels. The change and cancel listeners are empty, so
     * scrolling or cancelling changes nothing on screen.
     */
    @Override
    public void initListener() {
        //商业险开始
        commerStart = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The label and the field get the same formatted text, so what the user sees is
                // exactly what getAddCar sends.
                tvStartCommer.setText(getDate(date));
                startCommer = getDate(date);
            }
        })
                //分割线颜色 line_gray2
                .setDividerColor(ContextCompat.getColor(this, R.color.line_gray2))
                //页面底部背景色 bg_gray
                .setBgColor(ContextCompat.getColor(this, R.color.bg_gray))
                //页面顶部背景色 bg_white
                .setTitleBgColor(ContextCompat.getColor(this, R.color.bg_white))
                //页面顶部标题颜色 text_gray1
                .setTitleColor(ContextCompat.getColor(this, R.color.text_gray1))
                //页面顶部取消按钮色 text_gray1
                .setCancelColor(ContextCompat.getColor(this, R.color.text_gray1))
                //页面顶部确定按钮色 text_gray1
                .setSubmitColor(ContextCompat.getColor(this, R.color.text_gray1))
                //时间滚轮选中的文字色 text_gray1
                .setTextColorCenter(ContextCompat.getColor(this, R.color.text_gray1))
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })
                //只显示年月日
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(false)// 是否显示为对话框样式
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .build();

        //商业险结束
        commerEnd = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tvEndCommer.setText(getDate(date));
                endCommer = getDate(date);
            }
        })
                //分割线颜色 line_gray2
                .setDividerColor(ContextCompat.getColor(this, R.color.line_gray2))
                //页面底部背景色 bg_gray
                .setBgColor(ContextCompat.getColor(this, R.color.bg_gray))
                //页面顶部背景色 bg_white
                .setTitleBgColor(ContextCompat.getColor(this, R.color.bg_white))
                //页面顶部标题颜色 text_gray1
                .setTitleColor(ContextCompat.getColor(this, R.color.text_gray1))
                //页面顶部取消按钮色 text_gray1
                .setCancelColor(ContextCompat.getColor(this, R.color.text_gray1))
                //页面顶部确定按钮色 text_gray1
                .setSubmitColor(ContextCompat.getColor(this, R.color.text_gray1))
                //时间滚轮选中的文字色 text_gray1
                .setTextColorCenter(ContextCompat.getColor(this, R.color.text_gray1))
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })
                //只显示年月日
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(false)// 是否显示为对话框样式
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .build();

        //交强险开始
        jiaoStart = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tvStartJiao.setText(getDate(date));
                startJiao = getDate(date);
            }
        })
                //分割线颜色 line_gray2
                .setDividerColor(ContextCompat.getColor(this, R.color.line_gray2))
                //页面底部背景色 bg_gray
                .setBgColor(ContextCompat.getColor(this, R.color.bg_gray))
                //页面顶部背景色 bg_white
                .setTitleBgColor(ContextCompat.getColor(this, R.color.bg_white))
                //页面顶部标题颜色 text_gray1
                .setTitleColor(ContextCompat.getColor(this, R.color.text_gray1))
                //页面顶部取消按钮色 text_gray1
                .setCancelColor(ContextCompat.getColor(this, R.color.text_gray1))
                //页面顶部确定按钮色 text_gray1
                .setSubmitColor(ContextCompat.getColor(this, R.color.text_gray1))
                //时间滚轮选中的文字色 text_gray1
                .setTextColorCenter(ContextCompat.getColor(this, R.color.text_gray1))
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })
                //只显示年月日
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(false)// 是否显示为对话框样式
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .build();

        //交强险结束
        jiaoEnd = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tvEndJiao.setText(getDate(date));
                endJiao = getDate(date);
            }
        })
                //分割线颜色 line_gray2
                .setDividerColor(ContextCompat.getColor(this, R.color.line_gray2))
                //页面底部背景色 bg_gray
                .setBgColor(ContextCompat.getColor(this, R.color.bg_gray))
                //页面顶部背景色 bg_white
                .setTitleBgColor(ContextCompat.getColor(this, R.color.bg_white))
                //页面顶部标题颜色 text_gray1
                .setTitleColor(ContextCompat.getColor(this, R.color.text_gray1))
                //页面顶部取消按钮色 text_gray1
                .setCancelColor(ContextCompat.getColor(this, R.color.text_gray1))
                //页面顶部确定按钮色 text_gray1
                .setSubmitColor(ContextCompat.getColor(this, R.color.text_gray1))
                //时间滚轮选中的文字色 text_gray1
                .setTextColorCenter(ContextCompat.getColor(this, R.color.text_gray1))
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })
                //只显示年月日
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(false)// 是否显示为对话框样式
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .build();
    }

    /**
     * Formats with a four-digit year and zero-padded two-digit month and day, joined by hyphens,
     * in the device's default time zone. For example, day 5 of month 3 becomes "-03-05" after the
     * year.
     */
    private String getDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);

    }

    /**
     * A single handler for six views, dispatched on the view id; the trimmed plate text is read on
     * every click, but only the save branch uses it.
     */
    @OnClick({R.id.ivBack, R.id.tvStartCommer, R.id.tvEndCommer, R.id.tvStartJiao, R.id.tvEndJiao, R.id.tvSave})
    public void onClick(View v) {

        String carNo = etCar.getText().toString().trim();

        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvStartCommer:
                // The soft keyboard opened for etCar is hidden first, so the picker is not shown
                // behind it.
                CommonUtils.hideSoftInput(AddVehicleActivity.this);
                commerStart.show(v);
                break;
            case R.id.tvEndCommer:
                CommonUtils.hideSoftInput(AddVehicleActivity.this);
                commerEnd.show(v);
                break;
            case R.id.tvStartJiao:
                CommonUtils.hideSoftInput(AddVehicleActivity.this);
                jiaoStart.show(v);

                break;
            case R.id.tvEndJiao:
                CommonUtils.hideSoftInput(AddVehicleActivity.this);
                jiaoEnd.show(v);

                break;
            // The checks run in order: plate empty (toast), plate format (inline error with focus
            // on the field), jiao start, then jiao end. The first failure returns before any
            // request is made, and the two commer dates are not checked.
            case R.id.tvSave:


                if (TextUtils.isEmpty(carNo)) {
                    ToastUtil.toastForShort(this, "车牌不能为空");
                    return;
                } else {
                    if (!CommonUtils.isCarnumberNO(carNo)) {
                        etCar.setError("请输入正确的车牌号");
                        etCar.requestFocus();
                        return;
                    }

                }

                if (TextUtils.isEmpty(startJiao)) {
                    ToastUtil.toastForShort(this, "交强险开始时间不能为空");
                    return;
                }

                if (TextUtils.isEmpty(endJiao)) {
                    ToastUtil.toastForShort(this, "交强险结束时间不能为空");
                    return;
                }

                getAddCar(carNo, startCommer, endCommer, startJiao, endJiao);
                break;
            default:
                break;
        }
    }


    /**
     * The parameters shadow the fields of the same names, so the request carries the values passed
     * in. The uid comes from the field, and id is sent as "".
     */
    private void getAddCar(String carNo, String startCommer, String endCommer, String startJiao, String endJiao) {
        RequestCarBean bean = new RequestCarBean();
        bean.setUid(userId);
        bean.setId("");
        bean.setCarnumber(carNo);
        bean.setCommercialstart(startCommer);
        bean.setCommercialend(endCommer);
        bean.setCompulsorystart(startJiao);
        bean.setCompulsoryend(endJiao);

        Call<JSONObject> call = GetDataFromServer.getInstance(this).getService().getAddCar(bean);
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {

                if (response.body() == null) {
                    return;
                }

                CommonBean bean = new Gson().fromJson(response.body().toString(), CommonBean.class);

                if (bean.getResult().equals("0")) {
                    ToastUtil.toastForShort(AddVehicleActivity.this, "添加成功");
                    // Only success clears the form; on an error note or a failure, the plate and
                    // dates stay so the user can retry.
                    etCar.getText().clear();
                    // Puts the labels back to the placeholder text after a successful add, and
                    // clears the dates they showed, so the next save asks for them again.
                    tvStartCommer.setText("请选择");
                    tvEndCommer.setText("请选择");
                    tvStartJiao.setText("请选择");
                    tvEndJiao.setText("请选择");
                    AddVehicleActivity.this.startCommer = "";
                    AddVehicleActivity.this.endCommer = "";
                    AddVehicleActivity.this.startJiao = "";
                    AddVehicleActivity.this.endJiao = "";

                    // Reloads the list through the refresh listener so the new vehicle appears.
                    refreshLayout.autoRefresh();
                } else {
                    ToastUtil.toastForShort(AddVehicleActivity.this, bean.getResultNote());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                // Unlike the other two requests, a failure here shows the throwable's own message
                // rather than the networkError string.
                ToastUtil.toastForShort(AddVehicleActivity.this, t.getMessage());
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads the list through the refresh listener.
        refreshLayout.autoRefresh();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_add_vehicle;
    }

    /**
     * The guard keeps finishRefresh from being called when no refresh is running.
     */
    private void finishRefresh() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }
}
