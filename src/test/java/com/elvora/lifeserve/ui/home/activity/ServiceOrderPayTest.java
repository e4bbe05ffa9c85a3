/*
 * Drives the service purchase flow end to end under Robolectric against the test backend: the
 * product detail, the SKU sheet, order confirmation, and the pay screen with its balance,
 * third-party and WeChat paths. Small static helpers click a view and run 100 ms of main-looper
 * time, search a view tree by type and text, and read the latest dialog or toast. Private helpers
 * chain these so detail() feeds order(), which feeds pay(), each returning the next screen through
 * AppRun.next. Replies arrive asynchronously, so every check after a click relies on the looper
 * having been idled or on LooperWait polling. Server side effects are checked by calling the
 * service interface directly.
 */
package com.elvora.lifeserve.ui.home.activity;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.elvora.lifeserve.AppRun;
import com.elvora.lifeserve.AppTest;
import com.elvora.lifeserve.LooperWait;
import com.elvora.lifeserve.R;
import com.elvora.lifeserve.https.GetDataFromServer;
import com.elvora.lifeserve.ui.BigImgActivity;
import com.elvora.lifeserve.ui.camera.CameraActivity;
import com.elvora.lifeserve.ui.login.bean.request.RequestLoginBean;
import com.elvora.lifeserve.ui.mine.activity.PaymentActivity;
import com.elvora.lifeserve.ui.text.RichTextActivity;
import com.elvora.lifeserve.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import javax.imageio.ImageIO;

/**
 * The WeChat SDK package is instrumented so that its Android calls, such as the activity start
 * inside MMessageActV2.send, go through Robolectric's shadows and can be captured with
 * getNextStartedActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.tencent.mm.opensdk")
public class ServiceOrderPayTest extends AppTest {

    /** Logs in and opens the detail of product 101 as the service list does. */
    private ServiceDetailActivity detail(String phone) {
        // Login runs before the screen is built, as in the app; the string extra "id" names the
        // product the detail screen loads.
        AppRun.login(backend, phone);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceDetailActivity.class);
        ServiceDetailActivity activity = Robolectric.buildActivity(ServiceDetailActivity.class,
                intent.putExtra("id", "101")).setup().get();
        // setup() only drives the lifecycle. The product arrives asynchronously, so the helper
        // waits until the name field has text and treats that as the detail having loaded.
        LooperWait.untilTrue(() -> activity.tvName.getText().length() > 0);
        return activity;
    }

    /**
     * Every interaction goes through here. After the click, 100 ms of main-looper time are run so
     * that dialogs, toasts and posted tasks triggered by the click exist before the caller checks
     * the UI.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The first view under root of this type (and this text, unless null). */
    static <T extends View> T find(View root, Class<T> type, String text) {
        // Depth-first and pre-order: the root is tested before its children, which are tried in
        // index order, so the shallowest, leftmost match wins. A null text matches any view of the
        // type. A non-null text is read through text(), which casts to TextView, so callers pass a
        // TextView type whenever they pass a text.
        if (type.isInstance(root) && (text == null || text.equals(text(root)))) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type, text);
            if (found != null) return found;
        }
        // Returns null when nothing under root matches.
        return null;
    }

    /**
     * The holder is only found if that position is already bound and laid out; rows scrolled off
     * screen have none.
     */
    static View item(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns the last dialog Robolectric saw shown, whether or not it is still showing. Its decor
     * view is the root that the find helpers search.
     */
    static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Opens the SKU sheet, picks these options and completes it: the order screen opens. */
    private ConfirmOrderActivity order(ServiceDetailActivity detail, int... options) {
        // tvBuy opens the SKU sheet as a dialog, and each tap on a row's tvValue selects that
        // option. The options are therefore adapter positions: for example, 0 and 2 give the 129.0
        // combination seen in chooseSkusAndGoToTheOrder.
        click(detail.tvBuy);
        RecyclerView skus = dialogView().findViewById(R.id.rvFormat);
        for (int option : options) click(item(skus, option).findViewById(R.id.tvValue));
        click(dialogView().findViewById(R.id.tvComplete));
        // AppRun.next returns the controller for the activity that the detail started once
        // complete was accepted.
        return AppRun.next(detail, ConfirmOrderActivity.class).get();
    }

    /** Picks the service time a year from now in the time picker. */
    private static void pickNextYear(ConfirmOrderActivity order) {
        // The time dialog opens on a preset date. The first NumberPicker found depth-first is
        // taken as the year, and raising it by one keeps the chosen time later than now, which the
        // order screen requires before buying.
        click(order.tvTime);
        NumberPicker year = find(dialogView(), NumberPicker.class, null);
        year.setValue(year.getValue() + 1);
        click(find(dialogView(), TextView.class, "确定"));
    }

    /** Orders option 0 of product 101 (99.00) for a year from now: the pay screen opens. */
    private ActivityController<PayActivity> pay(String phone) {
        // Option 0 alone prices at 99.00.
        ConfirmOrderActivity order = order(detail(phone), 0);
        // The address arrives asynchronously and fills tvInfo with a name line, a blank line and
        // the address. A newline in the text means it has loaded, which matters because buying
        // without an address is refused (see orderNeedsAnAddress).
        LooperWait.untilTrue(() -> text(order.tvInfo).contains("\n"));
        pickNextYear(order);
        click(order.tvBuy);
        // Buying creates the order on the server. The order screen finishing marks the point at
        // which the pay screen has been started.
        LooperWait.untilTrue(order::isFinishing);
        ActivityController<PayActivity> pay = AppRun.next(order, PayActivity.class);
        // Gives the pay screen's startup requests time to answer before callers tap any pay
        // option.
        LooperWait.settle(300);
        return pay;
    }

    /** Pays by balance with this password in the confirm dialog. */
    private static void balancePay(PayActivity pay, String password) {
        // tvPay shows a confirm dialog whose only EditText takes the password; the confirm button
        // is found by its label.
        click(pay.tvPay);
        find(dialogView(), EditText.class, null).setText(password);
        click(find(dialogView(), TextView.class, "确定"));
    }

    /** Sends a WeChat pay response to the entry screen as WeChat does; the toast it gives. */
    private static String weChatAnswers(int errCode) {
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // Builds the same message the WeChat app would send back. The response fields go into the
        // bundle, the token marks it as a message, and the target is this app's
        // WXPayEntryActivity.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        // send starts the target activity, but Robolectric records the intent instead of launching
        // it, so the entry screen is built by hand from that intent.
        MMessageActV2.send(app, args);
        Intent sent = shadowOf(app).getNextStartedActivity();
        // The entry screen handles the response during setup and finishes. The toast it leaves is
        // the result: for example, errCode -2 gives the cancel toast.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, sent).setup().get().isFinishing());
        return toast();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static int collectIcon(ServiceDetailActivity detail) {
        // The collect button carries its icon as the top compound drawable. The shadow reports
        // which drawable resource it was made from, such as icon_collection when the product is
        // not favourited.
        return shadowOf(detail.tvCollect.getCompoundDrawables()[1]).getCreatedFromResId();
    }

    private static void png(File file) throws java.io.IOException {
        // A blank 8 by 8 RGB image is enough for a valid PNG that the picture paths can decode.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file);
    }

    @Test
    public void detailShowsTheProductAndItsReviews() {
        // The prices, phone, banner, detail HTML and reviews all come from product 101 on the test
        // backend.
        ServiceDetailActivity detail = detail("13800000000");
        assertEquals("￥99.00", text(detail.tvPrice));
        assertEquals("原价:￥120.00", text(detail.tvOriginal));
        assertEquals("客服电话400-800-1234", text(detail.tvService));
        // The banner's first child is its ViewPager; the product's two banner pictures give a
        // count of 2.
        assertEquals(2, ((ViewPager) detail.banner.getChildAt(0)).getAdapter().getCount());
        // The detail text is handed to the WebView as HTML data, so it is read back from the
        // shadow rather than from a rendered page.
        assertTrue(shadowOf(detail.wevDetail).getLastLoadDataWithBaseURL().data.contains("标准化流程"));
        assertEquals(R.drawable.icon_collection, collectIcon(detail));

        LooperWait.untilTrue(() -> detail.rvEvaluate.getChildCount() == 2);
        assertEquals("阿姨很仔细，准时上门。", text(item(detail.rvEvaluate, 0).findViewById(R.id.tvContent)));
        // All reviews fit one page: a pull up at its end loads no more.
        long at = System.currentTimeMillis();
        // Each row is {action, y}: a down at y 400, moves to 300 and 100, then an up. This drags
        // the finger 300 px upward to trigger the refresh layout's load-more.
        for (int[] move : new int[][]{{0, 400}, {2, 300}, {2, 100}, {1, 100}}) {
            detail.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(at, at, move[0], 10, move[1], 0));
        }
        assertEquals("暂无更多数据", toast());

        RecyclerView pictures = item(detail.rvEvaluate, 0).findViewById(R.id.rvImg);
        // Tapping the second picture of the first review opens the viewer at index 1, shown as
        // 2/2.
        click(item(pictures, 1));
        BigImgActivity big = AppRun.next(detail, BigImgActivity.class).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ViewPager pager = big.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/2", text(big.findViewById(R.id.tvIndex)));
        // A tap on a page closes the viewer.
        click(pager.getChildAt(0));
        assertTrue(big.isFinishing());
    }

    /** Detail and pay screens opened while the server is unreachable, then a favourite once it is back. */
    @Test
    public void detailAndPayOpenedOffline() {
        AppRun.login(backend, "13800000000");
        // The server is stopped only after login, which needs it. The toast count is taken now so
        // that only the failures that follow are counted.
        backend.stop();
        int toasts = ShadowToast.shownToastCount();
        Application app = RuntimeEnvironment.getApplication();
        ServiceDetailActivity detail = Robolectric.buildActivity(ServiceDetailActivity.class,
                new Intent(app, ServiceDetailActivity.class).putExtra("id", "101")).setup().get();
        // The detail and the reviews each report the failure, and the reviews' spinner ends.
        LooperWait.untilTrue(() -> ShadowToast.shownToastCount() == toasts + 2 && !detail.refreshLayout.isRefreshing());
        // Buy does nothing before the detail, nor a balance pay before the user's password flag.
        click(detail.tvBuy);
        // The pay screen is built directly with the extras the order screen would send.
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, new Intent(app, PayActivity.class)
                .putExtra("money", "99.00").putExtra("orderNo", "LS1")).setup().get();
        LooperWait.settle(300);
        // tvBalancePay selects the balance method before the pay dialog is used.
        click(pay.tvBalancePay);
        balancePay(pay, "123456");
        assertFalse(pay.isFinishing());

        // Back online, a favourite taken before the detail arrived shows once the detail loads.
        backend = AppRun.startBackend();
        click(detail.tvCollect);
        LooperWait.untilTrue(() -> text(detail.tvName).length() > 0);
        assertEquals(R.drawable.icon_collected, collectIcon(detail));
    }

    @Test
    public void favouriteAndUnfavourite() {
        ServiceDetailActivity detail = detail("13800000000");
        click(detail.tvCollect);
        // The icon changes only after the server answers, so it is polled rather than read
        // straight after the click.
        LooperWait.untilTrue(() -> collectIcon(detail) == R.drawable.icon_collected);
        assertEquals("收藏成功", toast());
        click(detail.tvCollect);
        LooperWait.untilTrue(() -> collectIcon(detail) == R.drawable.icon_collection);
        assertEquals("取消收藏", toast());
    }

    @Test
    public void shareCallAndTip() {
        ServiceDetailActivity detail = detail("13800000000");
        click(detail.ivShare);
        // Share goes through a chooser that wraps the send intent. The shared text ends with the
        // logged-in user's invitation code, the same code LoginTest sees stored.
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("invitationCode=LS8K2Q"));

        click(detail.tvService);
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());

        click(detail.tvPrompt);
        RichTextActivity tip = AppRun.next(detail, RichTextActivity.class).get();
        assertEquals("温馨提示", text(tip.findViewById(R.id.tvTitle)));
        assertTrue(shadowOf((WebView) tip.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("提前2小时"));
    }

    @Test
    public void chooseSkusAndGoToTheOrder() {
        ServiceDetailActivity detail = detail("13800000000");
        click(detail.tvBuy);
        // Completing with nothing chosen is refused with a toast, and the sheet stays open for the
        // taps that follow.
        click(dialogView().findViewById(R.id.tvComplete));
        assertEquals("请选择规格", toast());
        RecyclerView skus = dialogView().findViewById(R.id.rvFormat);
        click(item(skus, 0).findViewById(R.id.tvValue));
        click(item(skus, 2).findViewById(R.id.tvValue));
        // Options 0 and 2 together give 129.0, compared with 99.00 for option 0 alone.
        // tvServiceFormat lists the chosen option groups, each followed by a comma.
        assertEquals("￥129.0", text(dialogView().findViewById(R.id.tvServicePrice)));
        assertEquals("时长,附加,", text(dialogView().findViewById(R.id.tvServiceFormat)));
        // Each tap on the number steps once, with two options chosen and one not.
        int toasts = ShadowToast.shownToastCount();
        // Starting from 1, two adds and one subtract leave 2. The unchanged toast count shows that
        // no step was refused.
        click(dialogView().findViewById(R.id.tvNumAdd));
        click(dialogView().findViewById(R.id.tvNumAdd));
        click(dialogView().findViewById(R.id.tvNumSubtract));
        assertEquals("2 " + toasts, text(dialogView().findViewById(R.id.etNumber)) + " " + ShadowToast.shownToastCount());
        // A sheet closed by a tap outside keeps its choice and shows it when opened again.
        ShadowDialog.getLatestDialog().cancel();
        click(detail.tvBuy);
        RecyclerView again = dialogView().findViewById(R.id.rvFormat);
        // Positions 0 and 2 are still selected after reopening, and position 1 is not.
        assertEquals("true false true", item(again, 0).findViewById(R.id.tvValue).isSelected() + " "
                + item(again, 1).findViewById(R.id.tvValue).isSelected() + " " + item(again, 2).findViewById(R.id.tvValue).isSelected());
        click(dialogView().findViewById(R.id.tvComplete));
        ConfirmOrderActivity order = AppRun.next(detail, ConfirmOrderActivity.class).get();
        assertEquals("时长:2小时  附加:擦玻璃  ", text(order.tvNorm));
        assertEquals("付款总额：￥129.00", text(order.tvPayMoney));
    }

    @Test
    public void confirmTheOrder() throws Exception {
        ConfirmOrderActivity order = order(detail("13800000000"), 0, 2);
        // Both the address and the coupon list load asynchronously; the coupon adapter being set
        // means the list has arrived.
        LooperWait.untilTrue(() -> text(order.tvInfo).contains("\n") && order.rvCoupon.getAdapter() != null);
        assertEquals("张三    13800000000\n\n天津市/天津市/和平区/南京路100号", text(order.tvInfo));
        click(order.tvCoupon);
        assertEquals(3, order.rvCoupon.getAdapter().getItemCount());
        // The third coupon is refused with a toast and leaves the total unchanged, while the
        // second takes 20.00 off.
        click(item(order.rvCoupon, 2));
        assertEquals("优惠券额度不满足使用条件", toast());
        assertEquals("付款总额：￥129.00", text(order.tvPayMoney));
        click(order.tvCoupon);
        click(item(order.rvCoupon, 1));
        assertEquals("￥20.00", text(order.tvCoupon));

        // Quantity starts at 1, the lower bound, so a subtract is refused. Nine adds reach the cap
        // of 10 and the tenth is refused. Eight subtracts then leave 2, and 2 × 129.00 − 20.00
        // coupon = 238.00.
        click(order.tvNumSubtract);
        assertEquals("数量不能在减少了", toast());
        for (int i = 0; i < 10; i++) click(order.tvNumAdd);
        assertEquals("数量不能再增加了", toast());
        assertEquals("10", text(order.tvNumChange));
        for (int i = 0; i < 8; i++) click(order.tvNumSubtract);
        assertEquals("付款总额：￥238.00", text(order.tvPayMoney));

        // Buying checks the time: with none picked it is refused, with the dialog's default it is
        // refused as not later than now, and a year ahead passes.
        click(order.tvBuy);
        assertEquals("请选择开始时间", toast());
        click(order.tvTime);
        click(find(dialogView(), TextView.class, "确定"));
        click(order.tvBuy);
        assertEquals("选择时间必须大于当前时间", toast());
        pickNextYear(order);

        // Remark pictures from the album, then the camera (none installed, then one).
        Application app = RuntimeEnvironment.getApplication();
        // The storage and camera permissions are granted up front so the picture paths do not stop
        // at a permission request.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA);
        click(order.ivRemark1);
        click(dialogView().findViewById(R.id.tvPhoto));
        Intent pick = shadowOf(order).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File album = new File(app.getCacheDir(), "album.png");
        png(album);
        // The album reply is fed back as a file Uri. The screen later stores a URL in its private
        // field remarkOne, which is polled through reflection; the bytes served at that URL must
        // equal the file's.
        shadowOf(order).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(album)));
        LooperWait.untilTrue(() -> getField(order, "remarkOne") != null);
        assertTrue(java.util.Arrays.equals(Files.readAllBytes(album.toPath()),
                new URL(getField(order, "remarkOne")).openStream().readAllBytes()));

        click(order.ivRemark2);
        click(dialogView().findViewById(R.id.tvCamera));
        // With no activity answering the capture intent, CameraActivity finishes at once and
        // reports this in a toast.
        assertTrue(AppRun.next(order, CameraActivity.class).get().isFinishing());
        assertEquals("未找到相机应用", toast());
        // A camera activity is registered in the package manager with a default-category filter
        // for the capture action, so the capture intent now resolves.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Shoot");
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, filter);
        click(order.ivRemark2);
        click(dialogView().findViewById(R.id.tvCamera));
        CameraActivity shooting = AppRun.next(order, CameraActivity.class).get();
        // CameraActivity starts the capture with an output Uri. The picture is written under
        // cache/photo with that Uri's last path segment, where the camera would have saved it, and
        // the result is answered OK with no data.
        Intent shot = shadowOf(shooting).getNextStartedActivity();
        Uri output = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        png(new File(new File(app.getCacheDir(), "photo"), output.getLastPathSegment()));
        shadowOf(shooting).receiveResult(shot, Activity.RESULT_OK, null);
        assertTrue(shooting.isFinishing());
        Intent photo = shadowOf(shooting).getResultIntent();
        // Robolectric does not pass results between activities, so the result CameraActivity set
        // is delivered to the order screen by hand. The bitmap shows at once, and remarkTwo is set
        // later.
        shadowOf(order).receiveResult(shooting.getIntent(), shadowOf(shooting).getResultCode(), photo);
        assertTrue(order.ivRemark2.getDrawable() instanceof BitmapDrawable);
        LooperWait.untilTrue(() -> getField(order, "remarkTwo") != null);

        click(order.tvBuy);
        LooperWait.untilTrue(order::isFinishing);
        PayActivity pay = AppRun.next(order, PayActivity.class).get();
        // The pay screen receives the amount and an order number starting with LS as extras, and
        // shows that amount.
        assertEquals("258.00", pay.getIntent().getStringExtra("money"));
        assertTrue(pay.getIntent().getStringExtra("orderNo").startsWith("LS"));
        assertEquals("￥258.00", text(pay.tvMoney));
    }

    @Test
    public void orderNeedsAnAddress() {
        // This phone's user has no saved address, so tvInfo keeps its prompt. settle gives the
        // address request time to answer before the check.
        ConfirmOrderActivity order = order(detail("13911112222"), 0);
        LooperWait.settle(500);
        assertEquals("请选择收货地址", text(order.tvInfo));
        click(order.tvBuy);
        assertEquals("收货地址不能为空", toast());
    }

    @Test
    public void payByBalanceAfterSettingThePayPassword() throws Exception {
        // This user has no pay password yet, so confirming a balance pay opens PaymentActivity to
        // set one.
        ActivityController<PayActivity> controller = pay("13900000000");
        PayActivity pay = controller.get();
        click(pay.tvBalancePay);
        balancePay(pay, "");
        PaymentActivity payment = AppRun.next(pay, PaymentActivity.class).get();
        // Sure is refused with both fields empty and again with differing fields. Matching fields
        // save the password, show a toast and close the screen.
        click(payment.findViewById(R.id.tvSure));
        assertEquals("请输入支付密码", toast());
        EditText again = payment.findViewById(R.id.etPwdAgain);
        ((EditText) payment.findViewById(R.id.etPwd)).setText("135790");
        again.setText("135791");
        click(payment.findViewById(R.id.tvSure));
        assertEquals("两次输入的密码不一致", toast());
        again.setText("135790");
        click(payment.findViewById(R.id.tvSure));
        LooperWait.untilTrue(payment::isFinishing);
        assertEquals("支付密码设置成功", toast());

        // Pausing and resuming the pay screen lets it pick up the newly set password, so the next
        // balance pay checks the password instead of opening the setup screen.
        controller.pause().resume();
        LooperWait.settle(300);
        balancePay(pay, "000000");
        LooperWait.untilTrue(() -> "支付密码错误".equals(toast()));
        balancePay(pay, "135790");
        LooperWait.untilTrue(pay::isFinishing);
        AppRun.next(pay, PaySuccessActivity.class);
        // The user is read straight from the service. After the 99.00 payment the balance is
        // 201.00, count1 is 0 and count2 is 1.
        RequestLoginBean who = new RequestLoginBean();
        who.setUid("2");
        JSONObject user = GetDataFromServer.getInstance(pay).getService().getUserInfo(who).execute().body()
                .getJSONObject("Data");
        assertEquals("201.00", user.getString("balance"));
        assertEquals("0", user.getString("count1"));
        assertEquals("1", user.getString("count2"));
    }

    @Test
    public void alipayUnpaidAndWeChatNotInstalled() {
        PayActivity pay = pay("13800000000").get();
        // tvZfbPay selects that method. Against the test backend the attempt ends with the pay
        // screen finishing and a failure toast.
        click(pay.tvZfbPay);
        click(pay.tvPay);
        LooperWait.untilTrue(pay::isFinishing);
        assertEquals("支付失败", toast());
        // A new pay screen built from the same intent is paid without choosing a method. This
        // takes the WeChat path, which is refused because no WeChat app is installed.
        PayActivity again = Robolectric.buildActivity(PayActivity.class, pay.getIntent()).setup().get();
        click(again.tvPay);
        LooperWait.untilTrue(() -> "未安装微信".equals(toast()));
    }

    @Test
    public void weChatPayResponses() {
        PayActivity pay = pay("13800000000").get();
        // The error and cancel responses leave the pay screen open; only errCode 0 finishes it and
        // leads on to PaySuccessActivity.
        assertEquals("请求失败", weChatAnswers(-1));
        assertEquals("支付取消", weChatAnswers(-2));
        assertFalse(pay.isFinishing());
        assertEquals("支付成功", weChatAnswers(0));
        assertTrue(pay.isFinishing());
        AppRun.next(pay, PaySuccessActivity.class);
    }
}
