/*
 * Drives the Orders and News tabs end to end under Robolectric against the test backend: logging
 * in, switching order sub-tabs through a posted event, paging lists, and paying, cancelling,
 * confirming, reviewing and refunding orders. All helpers share one logged-in MainActivity in
 * main, so a test can call orders(k) many times on the same screen and the same RecyclerView. A
 * network failure is simulated by pointing the stored baseUrl at a refused loopback port, and the
 * backend URL is always put back afterwards. Started activities are checked by popping
 * Robolectric's started-activity queue, so each action that starts one must be matched by a
 * started() or album() call, in order. Pictures are cache files whose content is their own name,
 * so downloading an uploaded slot proves which picture reached it.
 */
package com.elvora.lifeserve.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.elvora.lifeserve.*;
import com.elvora.lifeserve.event.SendToTradeEvent;
import com.elvora.lifeserve.https.GetDataFromServer;
import com.elvora.lifeserve.ui.*;
import com.elvora.lifeserve.ui.camera.CameraActivity;
import com.elvora.lifeserve.ui.home.activity.PayActivity;
import com.elvora.lifeserve.ui.home.bean.request.RequestDataBean;
import com.elvora.lifeserve.ui.order.activity.*;
import com.elvora.lifeserve.ui.order.adapter.ImageAdapter;
import com.elvora.lifeserve.ui.text.RichTextActivity;
import com.elvora.lifeserve.utils.SharedPreferencesUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class OrdersNewsTest extends AppTest {
    /**
     * Status texts of the sub-tabs, indexed by the k that orders(k) posts. Index 0 is the tab with
     * no single status, which is why orders() skips the status check for it.
     */
    private static final String[] TABS = {"全部", "待付款", "待服务", "待验收", "待评价", "已取消"};
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Null until the first orders() call logs in; later calls in the same test reuse it.
     */
    private MainActivity main;

    /** Logs in once, then shows the Orders tab on sub-tab k as MineFragment's shortcuts do. */
    private RecyclerView orders(int k) {
        // Logging in only when main is null lets one test visit many sub-tabs without logging in
        // again.
        if (main == null) main = AppRun.login(backend, "13800000000").get();
        OrderFragment f = (OrderFragment) main.getSupportFragmentManager().findFragmentByTag("2");
        // Waiting for the first refresh to end keeps its answer from landing after the tab switch
        // and overwriting the chosen tab's rows.
        LooperWait.untilTrue(() -> !f.refreshLayout.isRefreshing());
        // The last argument, k, selects the sub-tab and indexes TABS.
        EventBus.getDefault().post(new SendToTradeEvent(2, "", "", 1, k));
        // The wait needs a laid-out row, so this helper only works for tabs holding at least one
        // order. For k > 0 the first row must also show that tab's status, so rows left over from
        // the previous tab are not taken for the new ones.
        LooperWait.untilTrue(() -> !f.refreshLayout.isRefreshing() && f.rvOrderList.getChildCount() > 0
                && (k == 0 || TABS[k].equals(text(item(f.rvOrderList, 0), R.id.tvStatus))));
        // Checks that the event really brought the orders fragment forward.
        assertTrue(f.isVisible());
        return f.rvOrderList;
    }

    private static void click(View view) {
        view.performClick();
        // performClick runs the listener at once. Advancing the paused main looper by 100 ms then
        // runs posted work such as dialogs before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    private static View item(RecyclerView list, int position) {
        // The view holder is null for rows that are not laid out, which ends in a
        // NullPointerException here. Callers therefore scroll the row into view and wait for it
        // first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tap(RecyclerView list, int position, int id) {
        click(item(list, position).findViewById(id));
    }

    /** The texts of these views under root (an Activity or a View), joined by spaces. */
    private static String text(Object root, int... ids) {
        StringBuilder sb = new StringBuilder();
        for (int id : ids) {
            // root must be an Activity or a View, and every id must name a TextView; anything else
            // throws ClassCastException.
            View v = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
            // The separator goes only between texts, so "a" and "b" give "a b". An empty first
            // text leaves sb empty, so the next text gets no leading space.
            sb.append(sb.length() == 0 ? "" : " ").append(((TextView) v).getText());
        }
        return sb.toString();
    }

    private static int rows(RecyclerView list) {
        // Counts adapter items rather than laid-out children, so rows scrolled off screen still
        // count. Before an adapter is set the count is 0.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Scrolls the list (back from its end, if there) to its end, which asks for the next page. */
    private static void loadMore(RecyclerView list) {
        // Scrolling back first makes the forward scroll a real movement, even when the list
        // already sits at its end. The large offsets simply clamp to the list's ends.
        list.scrollBy(0, -100_000);
        list.scrollBy(0, 100_000);
        // Runs the work that the load-more posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int firstShown(RecyclerView list) {
        // A value above 0 means the list stayed scrolled past its first row after a page was
        // appended.
        return ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
    }

    /**
     * With the network down, a load-more of this list ends with a message, and the page that
     * failed loads on the next load-more (to rows rows); a refresh with the network down ends so.
     */
    private void failThenLoad(SmartRefreshLayout layout, RecyclerView list, int rows) {
        // Nothing listens on port 1 of the loopback, so the next request fails. The test relies on
        // the new value being used by that next request.
        SharedPreferencesUtil.put(app, "baseUrl", "http://127.0.0.1:1/");
        loadMore(list);
        LooperWait.untilTrue(() -> !layout.isLoading());
        assertEquals("网络连接失败，请稍后重试", toast());
        // With the backend restored, the next load-more must fetch the page that failed. For
        // example, in the orders list 15 rows grow to 16, showing the failed page was not skipped.
        SharedPreferencesUtil.put(app, "baseUrl", backend.url());
        loadMore(list);
        LooperWait.untilTrue(() -> rows(list) == rows);
        SharedPreferencesUtil.put(app, "baseUrl", "http://127.0.0.1:1/");
        // Resetting the toasts makes the next assertion see a message raised by the refresh, not
        // the one left from the load-more.
        ShadowToast.reset();
        layout.autoRefresh();
        LooperWait.untilTrue(() -> !layout.isRefreshing());
        assertEquals("网络连接失败，请稍后重试", toast());
        // Always restoring the URL lets later steps in the caller's test reach the backend.
        SharedPreferencesUtil.put(app, "baseUrl", backend.url());
    }

    private static String toast() {
        // Returns null when no toast has been shown since the last reset.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks the latest dialog's last view showing this text. */
    private static void dialog(String text) {
        click(AppRun.dialogButton(text));
    }

    private Intent started(Class<?> type, String id) {
        // Pops the oldest unchecked activity start. A null intent fails here with a
        // NullPointerException.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // A null id skips the extra check, for screens opened without one.
        if (id != null) assertEquals(id, intent.getStringExtra("id"));
        return intent;
    }

    private File file(String name) throws Exception {
        File file = new File(app.getCacheDir(), name);
        // Writing the name as the content lets uploaded() compare what the server holds against
        // the name album() returns.
        Files.write(file.toPath(), name.getBytes());
        return file;
    }

    /** Answers the album that from opened with a new picture; returns the picture's content. */
    private String album(Activity from) throws Exception {
        Intent pick = shadowOf(app).getNextStartedActivity();
        // The pick intent must be the next started activity, so any earlier start must already be
        // popped.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // nanoTime gives each picture a distinct name, and therefore distinct content per slot.
        String name = System.nanoTime() + "";
        shadowOf(from).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file(name))));
        return name;
    }

    /** The content of the picture uploaded into this slot of the review. */
    private static String uploaded(Activity assess, String slot) throws Exception {
        // Reads the slot's URL string by reflection; a slot still null makes the builder fail.
        okhttp3.Request get = new okhttp3.Request.Builder().url((String) getField(assess, slot)).build();
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(get).execute()) {
            return r.body().string();
        }
    }

    @Test
    public void ordersTabListsEachStatusAndPages() {
        // The first page of the tab with every status holds 15 rows.
        RecyclerView list = orders(0);
        assertEquals(15, rows(list));
        loadMore(list);
        // One more row means the second page holds one order.
        LooperWait.untilTrue(() -> rows(list) == 16);
        assertTrue(firstShown(list) > 0);
        // Scrolling back is needed because item(list, 0) requires a laid-out first row.
        list.scrollToPosition(0);
        LooperWait.untilTrue(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("订单编号:LS20261101000816", text(item(list, 0), R.id.tvOrderNumber));
        loadMore(list);
        // The third load-more has no page left. Its message is asserted right after the looper
        // idles, with no wait for a request.
        assertEquals("暂无更多数据", toast());
        // Expected rows per sub-tab; index 0 is never read because the loop starts at 1.
        int[] counts = {0, 4, 3, 2, 2, 2};
        for (int k = 1; k < TABS.length; k++) assertEquals(counts[k], rows(orders(k)));
    }

    @Test
    public void ordersAndNewsPagesLoadAgainAfterANetworkFailure() {
        RecyclerView list = orders(0);
        // Recovery must bring back the full 16 rows of both pages.
        failThenLoad(((OrderFragment) main.getSupportFragmentManager().findFragmentByTag("2")).refreshLayout, list, 16);
        click(main.findViewById(R.id.tvTabNews));
        View news = main.getSupportFragmentManager().findFragmentByTag("1").getView();
        RecyclerView messages = news.findViewById(R.id.rvMessage);
        // The news list shows 10 rows on its first page; after recovery it holds 12.
        LooperWait.untilTrue(() -> messages.getChildCount() > 0 && rows(messages) == 10);
        failThenLoad(news.findViewById(R.id.refreshLayout), messages, 12);
    }

    @Test
    public void cancelPayConfirmAndOpenFromRows() {
        RecyclerView list = orders(1);
        tap(list, 0, R.id.tvOrderRight);
        Intent pay = started(PayActivity.class, null);
        // The pay screen gets the row's order number and amount.
        assertEquals("LS20261101000816 258.00", pay.getStringExtra("orderNo") + " " + pay.getStringExtra("money"));
        tap(list, 0, R.id.tvOrderLeft);
        dialog("确定");
        // Cancelling drops the pending-payment tab from 4 rows to 3.
        LooperWait.untilTrue(() -> "订单取消成功".equals(toast()) && rows(list) == 3);
        // After this, list shows tab 5, because every orders() call returns the same RecyclerView.
        assertEquals(3, rows(orders(5)));

        backend.serviceDone("811", "王师傅");
        // list now holds tab 3's rows, so the next tap confirms that tab's first order.
        assertEquals(3, rows(orders(3)));
        tap(list, 0, R.id.tvOrderRight);
        dialog("确定");
        // Confirming leaves 2 rows in tab 3.
        LooperWait.untilTrue(() -> "订单确认成功".equals(toast()) && rows(list) == 2);
        click(item(orders(4), 0));
        // The confirmed order, 811, now opens from tab 4.
        started(OrderDetailActivity.class, "811");
    }

    @Test
    public void detailShowsTheOrderByStatusAndItsButton() {
        click(item(orders(1), 0));
        OrderDetailActivity detail = AppRun.next(main, OrderDetailActivity.class).get();
        RecyclerView skus = detail.findViewById(R.id.rvFormat);
        RecyclerView pictures = detail.findViewById(R.id.rvRemarkImg);
        // Both nested lists load asynchronously, so the wait holds until each has laid out its 2
        // rows.
        LooperWait.untilTrue(() -> pictures.getChildCount() == 2 && skus.getChildCount() == 2);
        // Texts are joined by single spaces, and the address view's own text carries the line
        // breaks.
        assertEquals("订单待付款 预约时间 2026-11-18 14:00 请带鞋套 X2 ￥258.00 商品总额:￥258.00 去付款 张三    13800000000\n\n"
                + "天津市/天津市/和平区/南京路100号", text(detail, R.id.tvOrderStatus, R.id.textTime, R.id.tvReserveTime,
                R.id.tvRemark, R.id.tvNumber, R.id.tvPrice, R.id.tvTotalPrice, R.id.tvRight, R.id.tvAddress));
        assertEquals("擦玻璃", text(item(skus, 1), R.id.tvValue));
        click(item(pictures, 1));
        // clickPosition carries the index of the tapped picture, here 1.
        assertEquals(1, started(BigImgActivity.class, null).getIntExtra("clickPosition", 0));
        click(detail.findViewById(R.id.tvRight));
        assertEquals("258.00", started(PayActivity.class, null).getStringExtra("money"));
        // Paying from the detail screen also closes it.
        assertTrue(detail.isFinishing());

        click(item(orders(4), 0));
        OrderDetailActivity served = AppRun.next(main, OrderDetailActivity.class).get();
        // The order-number view is only filled once the detail has loaded.
        LooperWait.untilTrue(() -> text(served, R.id.tvOrderNum).length() > 0);
        assertEquals("订单待评价 服务时间 2026-11-08 15:00:00 确认时间 2026-11-08 18:00:00 日常保洁4小时人员名字:赵师傅",
                text(served, R.id.tvOrderStatus, R.id.textTime, R.id.tvReserveTime, R.id.textMark, R.id.tvRemark, R.id.tvName));
        click(served.findViewById(R.id.tvRight));
        // The review screen opened from the detail receives type 2.
        assertEquals(2, started(AssessActivity.class, null).getIntExtra("type", 0));
    }

    @Test
    public void detailButtonTappedBeforeItsAnswerDoesNothing() {
        RecyclerView list = orders(1);
        // The stand-in answers only once the button has been tapped.
        synchronized (backend) {
            click(item(list, 0));
            click(AppRun.next(main, OrderDetailActivity.class).get().findViewById(R.id.tvRight));
        }
        // No activity start is queued, showing that the early tap did nothing.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void reviewWithPicturesInTheirOwnSlots() throws Exception {
        tap(orders(4), 0, R.id.tvOrderRight);
        AssessActivity assess = AppRun.next(main, AssessActivity.class).get();
        // Storage denied: the prompt opens the app's details page, where it is granted.
        click(assess.findViewById(R.id.ivAssessOne));
        dialog("从相册选择");
        // Denies the request with two DENIED results, matching the two permissions that the test
        // grants later.
        ShadowActivity.PermissionsRequest ask = shadowOf(assess).getLastRequestedPermission();
        int no = PackageManager.PERMISSION_DENIED;
        assess.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[] {no, no});
        // Clearing the queue makes the settings intent the next started activity.
        shadowOf(app).clearNextStartedActivities();
        dialog("去设置");
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS + " package:" + app.getPackageName(),
                settings.getAction() + " " + settings.getDataString());
        // With these granted, the next tap goes straight to the picker.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(assess.findViewById(R.id.ivAssessOne));
        dialog("从相册选择");
        String one = album(assess);
        // Slot two is chosen and its upload started before slot one's answer is handled.
        assess.findViewById(R.id.ivAssessTwo).performClick();
        AppRun.dialogButton("从相册选择").performClick();
        String two = album(assess);
        // Slot one is still empty, so its answer is handled after slot two's upload has started.
        assertEquals(null, getField(assess, "assessOne"));
        // Slot three takes a photo (once the slot buttons take taps again).
        shadowOf(Looper.getMainLooper()).idle();
        click(assess.findViewById(R.id.ivAssessThree));
        dialog("拍照");
        // Registers an activity that handles image capture with the default category, so a capture
        // intent can resolve to it.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Shoot");
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, filter);
        CameraActivity shooting = AppRun.next(assess, CameraActivity.class).get();
        Intent shot = shadowOf(shooting).getNextStartedActivity();
        // The file is named after the last segment of the output Uri, so its content is that path.
        String three = "photo/" + ((Uri) shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment();
        file(three);
        shadowOf(shooting).receiveResult(shot, Activity.RESULT_OK, null);
        // Hands the camera screen's result back to the review screen, as if it had returned.
        shadowOf(assess).receiveResult(shooting.getIntent(), shadowOf(shooting).getResultCode(), shadowOf(shooting).getResultIntent());
        String[] slots = {"assessOne", "assessTwo", "assessThree"};
        LooperWait.untilTrue(() -> getField(assess, slots[0]) != null && getField(assess, slots[1]) != null
                && getField(assess, slots[2]) != null);
        // Comparing contents slot by slot proves each picture landed in its own slot despite the
        // out-of-order answers.
        assertEquals(one + " " + two + " " + three, uploaded(assess, slots[0]) + " " + uploaded(assess, slots[1])
                + " " + uploaded(assess, slots[2]));

        ((TextView) assess.findViewById(R.id.etAssess)).setText("很准时");
        ((RatingBar) assess.findViewById(R.id.rbScore)).setRating(4);
        click(assess.findViewById(R.id.tvComplete));
        LooperWait.untilTrue(assess::isFinishing);
        assertEquals("评价成功", toast());
        RequestDataBean product = new RequestDataBean();
        product.setId("102");
        // Reads the reviews of product 102 straight from the service, bypassing the UI.
        JSONObject review = GetDataFromServer.getInstance(app).getService().getApprise(product).execute().body()
                .getJSONArray("Data").getJSONObject(0);
        // Expects the rating of 4 and all three pictures.
        assertEquals("4.0 3", review.getString("score") + " " + review.getJSONArray("pictures").size());
        // Tag "3" holds the view with the button that opens the user's reviews.
        click(main.getSupportFragmentManager().findFragmentByTag("3").getView().findViewById(R.id.tvComment));
        RecyclerView mine = AppRun.next(main, com.elvora.lifeserve.ui.mine.activity.EvaluateActivity.class).get()
                .findViewById(R.id.rvEvaluate);
        LooperWait.untilTrue(() -> rows(mine) > 2);
        // The newest review is the list's last row.
        assertEquals("日常保洁4小时 规格:4小时", text(item(mine, rows(mine) - 1), R.id.tvGoods, R.id.tvFormat));
        orders(0);
        // After the review, tab 4 drops to 1 row; it held 2 in the other tests.
        assertEquals(1, rows(orders(4)));
    }

    @Test
    public void refundAPaidOrderThenFindItInTheRefundList() throws Exception {
        // In the paid tab, the left button of a row opens the refund screen.
        tap(orders(2), 0, R.id.tvOrderLeft);
        RefundActivity refund = AppRun.next(main, RefundActivity.class).get();
        RecyclerView pics = refund.findViewById(R.id.rvPic);
        ImageAdapter adapter = (ImageAdapter) pics.getAdapter();
        for (int i = 0; i < 3; i++) {
            // The second upload fails (no network), to be retried.
            SharedPreferencesUtil.put(app, "baseUrl", i == 1 ? "http://127.0.0.1:1/" : backend.url());
            int n = i;
            // A new picture slot appears after each picture, so the wait for n + 1 children shows
            // slot n is ready.
            LooperWait.untilTrue(() -> pics.getChildCount() == n + 1);
            click(item(pics, i));
            album(refund);
            // In this test a loading value of 1 marks a finished upload and 2 marks a failed one;
            // only the second picture should fail.
            LooperWait.untilTrue(() -> adapter.getDataList().get(n).getLoading() == (n == 1 ? 2 : 1));
        }
        LooperWait.untilTrue(() -> pics.findViewHolderForAdapterPosition(2) instanceof ImageAdapter.ItemViewHolder);
        // The failed picture shows its failure marker, and tapping the marker retries the upload
        // against the restored backend.
        assertTrue(item(pics, 1).findViewById(R.id.updata_faile).isShown());
        tap(pics, 1, R.id.updata_faile);
        LooperWait.untilTrue(() -> adapter.getDataList().get(1).getLoading() == 1);
        tap(pics, 2, R.id.img_delete);
        // After deleting the third picture the adapter still holds 3 items, and position 2's
        // isType turns false.
        assertEquals(3, adapter.getItemCount());
        assertFalse(adapter.getDataList().get(2).isType());

        click(refund.findViewById(R.id.tvSubmit));
        // Submitting without a reason is refused with a message.
        assertEquals("请选择退款原因", toast());
        ViewGroup reasons = refund.findViewById(R.id.rgReason);
        // The reasons load asynchronously, so the wait holds until all 4 buttons exist.
        LooperWait.untilTrue(() -> reasons.getChildCount() == 4);
        ((RadioButton) reasons.getChildAt(2)).setChecked(true);
        click(refund.findViewById(R.id.tvSubmit));
        LooperWait.untilTrue(refund::isFinishing);
        assertEquals("退款申请已提交", toast());

        // The refund list is built on its own rather than reached through the UI.
        RecyclerView list = Robolectric.buildActivity(RefundListActivity.class).setup().get().findViewById(R.id.rvOrderList);
        LooperWait.untilTrue(() -> list.getChildCount() == 2);
        // The new refund appears first, in its review state.
        assertEquals("审核中", text(item(list, 0), R.id.tvStatus));
        click(item(list, 0));
        started(OrderDetailActivity.class, "811");
    }

    @Test
    public void newsTabListsPagesAndOpensMessages() {
        main = AppRun.login(backend, "13800000000").get();
        click(main.findViewById(R.id.tvTabNews));
        View news = main.getSupportFragmentManager().findFragmentByTag("1").getView();
        RecyclerView list = news.findViewById(R.id.rvMessage);
        // The news list starts with 10 rows.
        LooperWait.untilTrue(() -> list.getChildCount() > 0 && rows(list) == 10);
        loadMore(list);
        // The second page adds 2 rows.
        LooperWait.untilTrue(() -> rows(list) == 12);
        assertTrue(firstShown(list) > 0);
        loadMore(list);
        assertEquals("暂无更多数据", toast());
        list.scrollToPosition(0);
        LooperWait.untilTrue(() -> list.findViewHolderForAdapterPosition(1) != null);
        click(item(list, 0));
        // The first message links to order 816.
        started(OrderDetailActivity.class, "816");
        click(item(list, 1));
        Intent rich = started(RichTextActivity.class, null);
        // The second message opens a rich-text screen with a title and HTML content.
        assertEquals("春节服务安排 <p>春节期间正常接单，请提前预约。</p>", rich.getStringExtra("title") + " " + rich.getStringExtra("data"));
        click(news.findViewById(R.id.tvTitleRight));
        Intent dial = shadowOf(app).getNextStartedActivity();
        // The title-bar button dials the service number.
        assertEquals(Intent.ACTION_DIAL + " tel:400-800-1234", dial.getAction() + " " + dial.getDataString());
    }
}
