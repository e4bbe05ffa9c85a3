/*
 * Shows one service item whose id comes from the launching intent. initView reads that id and the
 * stored user id, and initData then starts the detail request and sets up the paged review list.
 * The detail response fills the banner, prices, HTML description and collect icon, and is kept in
 * dataBean. The SKU bottom sheet reads dataBean, and so does the order intent built in onSelect.
 * The review list is driven by pageNo, totalPage and isRefresh, which the refresh and load-more
 * listeners share with the response callback. A RESULT_OK from the order screen closes this screen
 * with RESULT_OK as well.
 */
package com.elvora.lifeserve.ui.home.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.elvora.lifeserve.Interface.ServiceInterface;
import com.elvora.lifeserve.R;
import com.elvora.lifeserve.common.BaseActivity;
import com.elvora.lifeserve.https.GetDataFromServer;
import com.elvora.lifeserve.ui.home.adapter.AssessAdapter;
import com.elvora.lifeserve.ui.home.adapter.ServiceNormAdapter;
import com.elvora.lifeserve.ui.home.bean.GoodsDetailBean;
import com.elvora.lifeserve.ui.home.bean.ServiceAssessBean;
import com.elvora.lifeserve.ui.home.bean.request.RequestDataBean;
import com.elvora.lifeserve.ui.login.bean.CommonBean;
import com.elvora.lifeserve.ui.text.RichTextActivity;
import com.elvora.lifeserve.utils.ShareUtil;
import com.elvora.lifeserve.utils.SharedPreferencesUtil;
import com.elvora.lifeserve.utils.ToastUtil;
import com.elvora.lifeserve.utils.WebViewutils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Detail screen for one service item: banner, prices, rich-text description, paged reviews and a
 * bottom sheet for choosing a SKU. It implements ServiceInterface so ServiceNormAdapter can report
 * a chosen or cleared SKU back to it.
 */
public class ServiceDetailActivity extends BaseActivity implements ServiceInterface {

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.banner)
    Banner banner;

    /**
     * Picture URLs from the latest detail response, cleared and refilled on every detail load.
     */
    private List<String> bannerList = new ArrayList<>();
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvOriginal)
    TextView tvOriginal;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvService)
    TextView tvService;
    @BindView(R.id.tvPrompt)
    TextView tvPrompt;
    @BindView(R.id.tvDetailName)
    TextView tvDetailName;
    @BindView(R.id.wevDetail)
    WebView wevDetail;
    @BindView(R.id.tvBuy)
    TextView tvBuy;
    @BindView(R.id.tvCollect)
    TextView tvCollect;

    private Dialog bottomDialog;

    private ImageView image, ivClose;
    private TextView tvServiceName, tvServicePrice, tvServiceFormat;
    private TextView tvValueOne, tvValueTwo, tvValueThree, tvValueFour;
    private TextView textNormOne, textNormTwo, textNormThree, textNormFour, tvNumSubtract, tvNumAdd;
    private EditText etNumber;

    private TextView tvComplete;
    private RecyclerView rvFormat;

    private LinearLayout llValueOne, llValueTwo, llValueThree, llValueFour;

    /**
     * Colour ints resolved once in initView from the theme-independent colour resources.
     */
    private int yellow, gray;

    /**
     * Spec price from the detail response; setDetailData overwrites it on every detail load,
     * including the reload after a collect request.
     */
    private String price;

    /**
     * Of these flags, only isValueOne is read here: when the sheet opens, false shows showprice
     * and true shows specprice.
     */
    private boolean isValueOne = false, isValueTwo = false, isValueThree = false, isValueFour = false;

    @BindView(R.id.rvEvaluate)
    RecyclerView rvEvaluate;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tvNormOne)
    TextView tvNormOne;
    @BindView(R.id.tvNormTwo)
    TextView tvNormTwo;
    @BindView(R.id.tvNoData)
    TextView tvNoData;

    @BindView(R.id.ivBack)
    ImageView ivBack;

    /**
     * One-based review page. It is reset to 1 on refresh, raised on load-more, and stepped back if
     * that load fails.
     */
    private int pageNo = 1;
    private int pageSize = 15;
    /**
     * Page count from the last non-empty review response. It starts at 0, so a load-more before
     * any such response goes straight to the no-more-data branch.
     */
    private int totalPage;

    /**
     * True when the pending review request came from a refresh. It decides which spinner to stop
     * and whether setAssessList clears the list before adding.
     */
    private boolean isRefresh = true;

    private AssessAdapter adapter;
    /**
     * Backing list handed to AssessAdapter. It is changed in place rather than replaced, so the
     * adapter keeps seeing the same list object.
     */
    private List<ServiceAssessBean.DataDTO> dataDTO = new ArrayList<>();

    private String id;
    /**
     * collect holds the detail's iscollect value as a string, and getCollect reads it to pick its
     * toast; tishi is passed on to RichTextActivity.
     */
    private String tishi, allValue, phone, userId, collect;

    private String valueOne = "", valueTwo = "", valueThree = "", valueFour = "";

    private String priceOne = "", priceTwo = "", priceThree = "", priceFour = "";

    private ServiceNormAdapter normAdapter;
    /**
     * List handed to ServiceNormAdapter; it is cleared and refilled from dataBean each time the
     * sheet opens with SKUs.
     */
    List<GoodsDetailBean.Data.SkuListDTO> skuList = new ArrayList<>();

    @BindView(R.id.ivShare)
    ImageView ivShare;

    /**
     * Latest detail payload, null until the first detail response arrives. The sheet refuses to
     * open while it is null, and onSelect sends it on to the order screen.
     */
    private GoodsDetailBean.Data dataBean;

    private double changePrice = 0;
    private String totalPrice, format;

    /**
     * Dismisses whichever sheet bottomDialog points to at click time, which is the most recently
     * built one.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.ivClose) {
                bottomDialog.dismiss();
            }
        }
    };

    @Override
    public int initLayout() {
        return R.layout.activity_service_detail;
    }

    @Override
    public void initView() {
        tvTitle.setText("服务详情");
        // The launching intent must carry extras, because getExtras() is dereferenced directly. A
        // missing "id" key leaves id null, and that null is sent in every request.
        id = getIntent().getExtras().getString("id");
        // Falls back to an empty string when no user id is stored, so requests then go out with an
        // empty uid.
        userId = (String) SharedPreferencesUtil.get(ServiceDetailActivity.this, "userId", "");
        banner.setBannerStyle(2);
        yellow = ContextCompat.getColor(this, R.color.text_yellow);
        gray = ContextCompat.getColor(this, R.color.text_gray1);
    }

    @Override
    public void initData() {
        // The two requests are independent and run concurrently, so the review list may fill
        // before or after the detail.
        getDetailData(id, userId);
        getApprise(id);
    }

    private void getApprise(String id) {
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 and re-enables the footer that an earlier
                // end-of-list may have disabled.
                pageNo = 1;
                isRefresh = true;
                getAppriseData(id, pageNo);
                refreshLayout.setNoMoreData(false);
            }
        });
        //自动刷新
        refreshLayout.autoRefresh();
        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3, pageNo 1 and 2 each advance and fetch. At pageNo 3 no
                // request is made; the footer is marked finished and a toast is shown.
                if (pageNo < totalPage) {
                    pageNo++;
                    isRefresh = false;
                    getAppriseData(id, pageNo);
                } else {
                    refreshLayout.setNoMoreData(true);
                    finishLoad();
                    ToastUtil.toastForShort(ServiceDetailActivity.this, "暂无更多数据");
                }
            }
        });

    }

    /**
     * The pageNo parameter shadows the field, which is why the failure path names
     * ServiceDetailActivity.this.pageNo to step the field back.
     */
    private void getAppriseData(String id, int pageNo) {
        RequestDataBean dataBean = new RequestDataBean();
        dataBean.setId(id);
        dataBean.setPageNo(pageNo);
        dataBean.setPageSize(pageSize);
        Call<JSONObject> call = GetDataFromServer.getInstance(ServiceDetailActivity.this).getService().getApprise(dataBean);
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // The spinner is stopped before the body check, so a response without a body does
                // not leave it running.
                if (isRefresh) {
                    finishRefresh();
                } else {
                    finishLoad();
                }
                // Retrofit gives a null body for non-2xx responses; such responses leave the list
                // unchanged and show no message.
                if (response.body() == null) {
                    return;
                }
                // The fastjson object is turned back into JSON text so Gson can map it onto the
                // typed bean.
                ServiceAssessBean bean = new Gson().fromJson(response.body().toString(), ServiceAssessBean.class);
                // A result of "0" means success; any other result shows the server's resultNote.
                if (bean.getResult().equals("0")) {
                    // An empty data list on any page, including one reached by load-more, hides
                    // the whole list and shows the empty-state text.
                    if (bean.getData().size() == 0) {
                        refreshLayout.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    } else {
                        refreshLayout.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                        // totalPage is refreshed only from non-empty pages, so an empty response
                        // keeps the previous count.
                        totalPage = bean.getTotalPage();
                        setAssessList(bean.getData());
                    }
                } else {
                    ToastUtil.toastForLong(ServiceDetailActivity.this, bean.getResultNote());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                // A failed load-more steps the page back so the next pull asks for it again.
                if (isRefresh) {
                    finishRefresh();
                } else {
                    ServiceDetailActivity.this.pageNo--;
                    finishLoad();
                }
                ToastUtil.toastForShort(ServiceDetailActivity.this, getString(R.string.networkError));
            }
        });
    }

    private void setAssessList(List<ServiceAssessBean.DataDTO> data) {
        // loading more pages appends; only a refresh starts the list over
        if (isRefresh && dataDTO != null) {
            dataDTO.clear();
        }
        dataDTO.addAll(data);
        // The list is set up with the first page; later pages only notify it, so it keeps its place.
        if (adapter == null) {
            rvEvaluate.setLayoutManager(new LinearLayoutManager(this));
            adapter = new AssessAdapter(this, dataDTO);
            rvEvaluate.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Also called after a successful collect request so the collected state and its icon are
     * re-read from the server.
     */
    private void getDetailData(String id, String userId) {
        RequestDataBean dataBean = new RequestDataBean();
        dataBean.setId(id);
        dataBean.setUid(userId);
        Call<JSONObject> call = GetDataFromServer.getInstance(ServiceDetailActivity.this).getService().getDetail(dataBean);
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) {
                    return;
                }
                GoodsDetailBean bean = new Gson().fromJson(response.body().toString(), GoodsDetailBean.class);
                if (bean.getResult().equals("0")) {
                    setDetailData(bean.getData());
                } else {
                    ToastUtil.toastForLong(ServiceDetailActivity.this, bean.getResultNote());
                }

            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                ToastUtil.toastForShort(ServiceDetailActivity.this, getString(R.string.networkError));
            }
        });
    }

    private void setDetailData(GoodsDetailBean.Data data) {
        this.dataBean = data;
        setBannerList(data.getPictures());
        phone = data.getServephone();
        tishi = data.getTishi();
        price = data.getSpecprice();
        // The large price uses showprice, while the struck-through original uses price.
        tvPrice.setText("￥" + data.getShowprice());
        tvOriginal.setText("原价:￥" + data.getPrice());
        // OR-ing the strike-through flag into the existing paint flags keeps the ones already set,
        // such as anti-aliasing.
        tvOriginal.getPaint().setFlags(tvOriginal.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tvName.setText(data.getName());
        tvService.setText("客服电话" + data.getServephone());
        tvDetailName.setText(data.getName());
        setWebDetail(data.getContent());
        collect = data.getIscollect();
        // Only "0" and "1" change the icon; any other string leaves whichever icon was shown
        // before.
        switch (data.getIscollect()) {
            case "0":
                tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_collection), null, null);
                break;
            case "1":
                tvCollect.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_collected), null, null);
                break;
        }
    }

    /**
     * Runs each time the sheet opens, because the sheet's views are new each time. The adapter is
     * rebuilt around those views, with this activity as its ServiceInterface callback.
     */
    private void setSkuListData(List<GoodsDetailBean.Data.SkuListDTO> skuList) {
        if (this.skuList != null) {
            this.skuList.clear();
        }
        this.skuList.addAll(skuList);
        // Three SKU cells per row.
        rvFormat.setLayoutManager(new GridLayoutManager(ServiceDetailActivity.this, 3));
        normAdapter = new ServiceNormAdapter(ServiceDetailActivity.this, this.skuList, tvServicePrice, tvServiceFormat,
                tvComplete, tvNumSubtract, tvNumAdd, etNumber, ivClose, this);
        rvFormat.setAdapter(normAdapter);
    }

    private void setWebDetail(String data) {
        // The description is wrapped by WebViewutils before loading; a null base URL means
        // relative links in the HTML have nothing to resolve against.
        data = WebViewutils.getHtmlData(this, data);
        // Prefixing an empty string turns a null result into the literal text "null", so a null is
        // never passed.
        wevDetail.loadDataWithBaseURL(null, "" + data, "text/html", "utf-8", null);
    }

    /**
     * The banner receives a separate list copied from bannerList rather than bannerList itself.
     */
    private void setBannerList(List<String> data) {
        bannerList.clear();
        bannerList.addAll(data);
        //设置轮播图的图片
        List<String> imageList = new ArrayList<>();
        for (int y = 0; y < bannerList.size(); y++) {
            imageList.add(bannerList.get(y));
        }
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        // Each picture is drawn through GlideImageLoader.displayImage, so the loader has to be set
        // before start().
        banner.setImages(imageList);
        //开始轮播
        banner.start();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onSelect(String changePrice, String format, String skuId, String skuName, List<GoodsDetailBean.Data.SkuListDTO> data) {
        // The whole detail object, the chosen SKU's price, id, name and format go to the order
        // screen, with the quantity fixed at "1".
        Intent intent = new Intent(ServiceDetailActivity.this, ConfirmOrderActivity.class);
        intent.putExtra("data", dataBean);
        intent.putExtra("changePrice", changePrice);
        intent.putExtra("skuId", skuId);
        intent.putExtra("name", skuName);
        intent.putExtra("number", "1");
        intent.putExtra("format", format);
        // Request code 1 is the code onActivityResult matches to close this screen after the order
        // goes through.
        startActivityForResult(intent, 1);
        // Selection flags are cleared on the list the adapter passed in, so the next sheet built
        // from it starts with nothing selected.
        for (int y = 0; y < data.size(); y++) {
            if (data.get(y).isSelect()) {
                data.get(y).setSelect(false);
            }
        }
        bottomDialog.dismiss();
    }

    @Override
    public void onClear(List<GoodsDetailBean.Data.SkuListDTO> data) {
        // Clears the same selection flags as onSelect but opens nothing before dismissing.
        for (int y = 0; y < data.size(); y++) {
            if (data.get(y).isSelect()) {
                data.get(y).setSelect(false);
            }
        }
        bottomDialog.dismiss();
    }

    @OnClick({R.id.ivBack, R.id.tvService, R.id.tvPrompt, R.id.tvNormOne, R.id.tvCollect, R.id.tvBuy, R.id.ivShare, R.id.tvMore, R.id.tvNormTwo})
    public void onClick(View view) {
        // tvMore and tvNormTwo are bound in the annotation but have no case, so clicks on them
        // leave this switch without doing anything.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivShare:
                // Empty when no invitation code is stored; the code is appended to the shared link
                // as is.
                String invite = (String) SharedPreferencesUtil.get(this, "Invitecode", "");
                ShareUtil.getInstance().share(this, "http://share.example/h5/#?invitationCode=" + invite, "欢迎使用示例生活服务");
                break;
            case R.id.tvService:
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // phone is null until the detail arrives, so the dialer would then get "tel:null".
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
                break;
            case R.id.tvPrompt:
                startActivity(new Intent(ServiceDetailActivity.this, RichTextActivity.class)
                        .putExtra("type", 3).putExtra("data", tishi));
                break;
            case R.id.tvNormOne:
                // Both entry points open the same sheet and return early while dataBean is still
                // null.
                showSelectSkuDialog(dataBean, 1);
                break;
            case R.id.tvBuy:
                showSelectSkuDialog(dataBean, 2);
                break;
            case R.id.tvCollect:
                getCollect(id, userId);
                break;
        }
    }

    /**
     * Sends the product and user ids; the server decides the outcome, and this code only chooses a
     * toast and reloads the detail.
     */
    private void getCollect(String id, String userId) {
        RequestDataBean dataBean = new RequestDataBean();
        dataBean.setProductid(id);
        dataBean.setUid(userId);
        Call<JSONObject> call = GetDataFromServer.getInstance(ServiceDetailActivity.this).getService().getCollection(dataBean);
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) {
                    return;
                }
                CommonBean bean = new Gson().fromJson(response.body().toString(), CommonBean.class);
                if (bean.getResult().equals("0")) {
                    // collect still holds the pre-request state, so "0" here means the item was
                    // just collected; before the detail has arrived it is null and no toast shows.
                    switch (String.valueOf(collect)) {
                        case "0":
                            ToastUtil.toastForShort(ServiceDetailActivity.this, "收藏成功");
                            break;
                        case "1":
                            ToastUtil.toastForShort(ServiceDetailActivity.this, "取消收藏");
                            break;
                    }
                    // Reloading the detail updates collect and the icon, so the next tap's toast
                    // matches the new state.
                    getDetailData(id, userId);
                } else {
                    ToastUtil.toastForShort(ServiceDetailActivity.this, bean.getResultNote());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
    }

    /**
     * 显示选择弹窗
     */
    private void showSelectSkuDialog(GoodsDetailBean.Data dataBean, int skuType) {
        // Nothing to choose from until the detail has arrived.
        if (dataBean == null) {
            return;
        }
        // A new dialog is built on every open and replaces the field, so onSelect, onClear and the
        // close listener act on the latest one.
        bottomDialog = new Dialog(ServiceDetailActivity.this, R.style.BottomDialog);
        View view = LayoutInflater.from(ServiceDetailActivity.this).inflate(R.layout.format_dialog, null);
        image = view.findViewById(R.id.image);
        ivClose = view.findViewById(R.id.ivClose);
        tvServiceName = view.findViewById(R.id.tvServiceName);
        tvServicePrice = view.findViewById(R.id.tvServicePrice);
        tvServiceFormat = view.findViewById(R.id.tvServiceFormat);

        textNormOne = view.findViewById(R.id.textNormOne);
        textNormTwo = view.findViewById(R.id.textNormTwo);
        textNormThree = view.findViewById(R.id.textNormThree);
        textNormFour = view.findViewById(R.id.textNormFour);

        tvNumSubtract = view.findViewById(R.id.tvNumSubtract);
        tvNumAdd = view.findViewById(R.id.tvNumAdd);
        etNumber = view.findViewById(R.id.etNumber);

        tvComplete = view.findViewById(R.id.tvComplete);
        rvFormat = view.findViewById(R.id.rvFormat);

        // With no SKUs the grid is hidden and no adapter is built for this sheet.
        if (dataBean.getSkuList().size() == 0) {
            rvFormat.setVisibility(View.GONE);
        } else {
            rvFormat.setVisibility(View.VISIBLE);
            setSkuListData(dataBean.getSkuList());
        }

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_default)//图片加载出来前，显示的图片
                .fallback(R.mipmap.icon) //url为空的时候,显示的图片
                .error(R.drawable.icon_error);//图片加载失败后，显示的图片

        // The first picture is the sheet's thumbnail; an empty list shows the error drawable
        // without calling Glide.
        if (dataBean.getPictures().size() == 0) {
            image.setImageResource(R.drawable.icon_error);
        } else {
            Glide.with(ServiceDetailActivity.this).load(dataBean.getPictures().get(0)).apply(options).into(image);
        }

        tvServiceName.setText(dataBean.getName());
        // isValueOne is never set true in the code shown, so the sheet shows showprice unless that
        // changes.
        if (!isValueOne) {
            tvServicePrice.setText("￥" + dataBean.getShowprice());
        } else {
            tvServicePrice.setText("￥" + dataBean.getSpecprice());
        }
        // Layout params exist only once setContentView has attached the view, so the width change
        // below has to come after this call.
        bottomDialog.setContentView(view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Stretches the sheet to the full screen width in pixels.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);
        // Anchors the dialog window to the bottom edge so it opens as a bottom sheet.
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
    }

    /**
     * 设置图片加载
     */
    class GlideImageLoader extends ImageLoader {

        /**
         * Glide loads only from the main thread. Off it, the path is cast to String, so any
         * non-string path would throw ClassCastException there.
         */
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Only off the main thread is the path set as a URI, which would wipe Glide's image.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.with(ServiceDetailActivity.this).load(path).into(imageView);
            } else {
                imageView.setImageURI(Uri.parse((String) path));
            }
        }
    }

    /**
     * The isLoading guard turns the call into a no-op when no load-more is running, for example
     * after a toast-only end-of-list.
     */
    private void finishLoad() {
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Same guard for refresh, so a response that outlives its spinner does nothing here.
     */
    private void finishRefresh() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Each return to the foreground, such as coming back from the order screen without finishing
     * it, reloads reviews from page 1 through the refresh listener.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshLayout.autoRefresh();
    }

    /**
     * Only request code 1 with RESULT_OK closes this screen, and it forwards RESULT_OK to whatever
     * started it. Any other result keeps this screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }
}
