/*
 * Robolectric tests of the wallet and invite screens of the Mine tab: vehicles, favourites,
 * balance history, recharge, withdraw, invite bounties and invitees, the invite poster, and
 * membership. Before each test the seed user logs in; me() posts to member/detail with OkHttp for
 * uid "1" and parses the Data part with Gson. open() starts a screen with optional extras, list()
 * waits for an exact row count, row() scrolls to a position and idles so its holder is bound, and
 * inRow() checks that views sit side by side within a row. Clicks idle the main looper so that
 * dialogs, toasts and started screens exist before the test asserts on them.
 */
package com.elvora.lifeserve.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvora.lifeserve.AppRun;
import com.elvora.lifeserve.AppTest;
import com.elvora.lifeserve.LooperWait;
import com.elvora.lifeserve.R;
import com.elvora.lifeserve.ui.home.activity.ServiceDetailActivity;
import com.elvora.lifeserve.ui.login.ProtocolActivity;
import com.elvora.lifeserve.ui.mine.activity.*;
import com.elvora.lifeserve.ui.mine.bean.UserBean;
import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/** The screens MineFragment opens, each started with the extras it passes. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends AppTest {

    @Before
    public void logIn() {
        AppRun.login(backend, "13800000000");
    }

    /** The seed user as MineFragment holds it: member/detail's Data. */
    private UserBean.DataDTO me() throws Exception {
        // The uid is fixed to the seed user "1", independent of the stored session.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), "{\"uid\":\"1\"}");
        String json = new OkHttpClient().newCall(new Request.Builder().url(backend.url() + "member/detail")
                .post(body).build()).execute().body().string();
        return new Gson().fromJson(json, UserBean.class).getData();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // putExtras copies every extra of the given intent; null means the screen starts with
        // none.
        return Robolectric.buildActivity(screen, extras == null ? intent : intent.putExtras(extras)).setup().get();
    }

    /** A click, then the main looper runs (ButterKnife then takes the next click). */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    private static View find(View view, String text) {
        // The first TextView, in depth-first order, whose whole text equals the given text;
        // Buttons count because they are TextViews.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View hit = find(((ViewGroup) view).getChildAt(i), text);
            if (hit != null) return hit;
        }
        return null;
    }

    private static void confirm() {
        // Taps the confirm button of the most recent dialog, such as a date picker or a delete
        // prompt.
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
    }

    private static RecyclerView list(Activity activity, int id, int rows) {
        RecyclerView list = activity.findViewById(id);
        // Waits for the exact count, so a list that grows past the expected size never satisfies
        // the wait.
        LooperWait.untilTrue(() -> count(list) == rows);
        return list;
    }

    private static int count(RecyclerView list) {
        // Zero until an adapter is set, so waits can start before the screen has attached one.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static View row(RecyclerView list, int position) {
        // No waiting here: the caller must already have the rows, or the holder lookup returns
        // null and the next call throws.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of the views with these ids, joined by spaces. */
    private static String text(View root, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) s.append(s.length() > 0 ? " " : "").append(((TextView) root.findViewById(id)).getText());
        return s.toString();
    }

    /** Each of these texts shows within its row, left to right in this order, none over the next. */
    private static void inRow(View row, int... ids) {
        // Each view must have a width, start at or after the previous view's right edge, and end
        // within the row. For ids A, B: A.left ≥ 0, then B.left ≥ A.right and B.right ≤ the row
        // width.
        int left = 0;
        for (int id : ids) {
            View v = row.findViewById(id);
            assertTrue(v.getWidth() > 0 && v.getLeft() >= left && v.getRight() <= row.getWidth());
            left = v.getRight();
        }
    }

    private static String text(Activity activity, int... ids) {
        return text(activity.getWindow().getDecorView(), ids);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void vehiclesListAddWithDatesAndDeleteAfterConfirm() {
        AddVehicleActivity a = open(AddVehicleActivity.class, null);
        // One vehicle is seeded; its row joins plate and insurance dates.
        RecyclerView list = list(a, R.id.rvVehicle, 1);
        assertEquals("津A12345 交强保险:2025-03-01——2026-02-28", text(row(list, 0), R.id.tvCarNum, R.id.tvJiao));
        tap(a, R.id.tvSave);
        assertEquals("车牌不能为空", getTextOfLatestToast());
        type(a, R.id.etCar, "A12");
        tap(a, R.id.tvSave);
        // A badly formed plate is reported as an error on the field, not as a toast.
        assertEquals("请输入正确的车牌号", ((EditText) a.findViewById(R.id.etCar)).getError().toString());
        type(a, R.id.etCar, "京B88888");
        tap(a, R.id.tvSave);
        assertEquals("交强险开始时间不能为空", getTextOfLatestToast());
        // Confirming the date dialog as it opens picks its initial date.
        tap(a, R.id.tvStartJiao);
        confirm();
        tap(a, R.id.tvSave);
        assertEquals("交强险结束时间不能为空", getTextOfLatestToast());
        tap(a, R.id.tvEndJiao);
        confirm();
        tap(a, R.id.tvSave);
        LooperWait.untilTrue(() -> count(list) > 1);
        // The settle lets any late request land before the count is checked.
        LooperWait.settle(200);
        assertEquals("none of the refused saves was sent", 2, count(list));
        // After a save the start-date label goes back to its prompt text.
        assertEquals("京B88888 请选择", text(row(list, 1), R.id.tvCarNum) + " " + text(a, R.id.tvStartJiao));
        // The dates went with their labels: the next save needs them picked again.
        type(a, R.id.etCar, "京C66666");
        tap(a, R.id.tvSave);
        assertEquals("交强险开始时间不能为空", getTextOfLatestToast());

        // Deletes the first, seeded vehicle after confirming, which leaves only the new one.
        tap(row(list, 0).findViewById(R.id.tvDelete));
        confirm();
        LooperWait.untilTrue(() -> count(list) == 1);
        assertEquals("删除成功 京B88888", getTextOfLatestToast() + " " + text(row(list, 0), R.id.tvCarNum));
    }

    @Test
    public void favouritesListAndARowOpensItsServiceDetail() {
        CollectionActivity a = open(CollectionActivity.class, null);
        View row = row(list(a, R.id.rvCollection, 1), 0);
        assertEquals(View.GONE, a.findViewById(R.id.tvNoData).getVisibility());
        assertEquals("空调清洗 ￥119.00", text(row, R.id.tvName, R.id.tvPrice));
        tap(row);
        // A favourite row opens the service detail with the service id as a string extra.
        assertEquals("104", AppRun.next(a, ServiceDetailActivity.class).get().getIntent().getStringExtra("id"));
    }

    private RecyclerView history(String balance, int rows) {
        MyBalanceActivity a = open(MyBalanceActivity.class, new Intent().putExtra("balance", balance));
        // The balance shown is the one passed in the extra.
        assertEquals(balance, text(a, R.id.tvBalance));
        return list(a, R.id.rvBalance, rows);
    }

    @Test
    public void balanceAndItsPagedHistory() throws Exception {
        // The first page of history holds 10 rows.
        RecyclerView list = history(me().getBalance(), 10);
        int[] line = {R.id.tvName, R.id.tvAmount, R.id.tvBalance};
        assertEquals("余额充值 +50.00 余额:500.00", text(row(list, 0), line));
        inRow(row(list, 0), R.id.tvName, R.id.tvAmount);
        inRow(row(list, 0), R.id.tvTime, R.id.tvBalance);
        list.scrollBy(0, 5000);
        // Scrolling to the end loads the next page; 12 rows in all means the second page held 2.
        LooperWait.untilTrue(() -> count(list) == 12);
        assertEquals("余额充值 +300.00 余额:300.00", text(row(list, 11), line));
        list.scrollBy(0, -5000);
        // Pulling again at the end adds nothing and shows the no-more-data toast.
        list.scrollBy(0, 5000);
        LooperWait.untilTrue(() -> "暂无更多数据".equals(getTextOfLatestToast()));
        assertEquals(12, count(list));
    }

    @Test
    public void offlineListsStopLoadingSayWhyAndAskForTheFailedPageAgain() {
        RecyclerView list = history("500.00", 10);
        // With the backend stopped, every load fails with the network-error string.
        backend.stop();
        String offline = RuntimeEnvironment.getApplication().getString(R.string.networkError);
        // The second pull asks for the page that failed again, not for the one after it.
        for (int pull = 0; pull < 2; pull++) {
            // Clearing toasts makes each wait see a new failure instead of the previous one.
            ShadowToast.reset();
            list.scrollBy(0, -5000);
            list.scrollBy(0, 5000);
            LooperWait.untilTrue(() -> offline.equals(getTextOfLatestToast()));
        }
        for (Class<? extends Activity> screen : Arrays.asList(AddVehicleActivity.class, CollectionActivity.class,
                MemberOpenActivity.class)) {
            ShadowToast.reset();
            // Each of these screens loads on start; the failure must also end the refresh so the
            // spinner does not stay up.
            SmartRefreshLayout layout = open(screen, null).findViewById(R.id.refreshLayout);
            LooperWait.untilTrue(() -> offline.equals(getTextOfLatestToast()));
            assertFalse(screen.getSimpleName(), layout.isRefreshing());
        }
    }

    @Test
    public void rechargeByWechatNeedsWechatAndByAlipayEndsUnpaid() throws Exception {
        RechargeActivity a = open(RechargeActivity.class, null);
        tap(a, R.id.tvRecharge);
        assertEquals("请输入充值金额", getTextOfLatestToast());
        type(a, R.id.etMoney, "100");
        tap(a, R.id.tvRecharge);
        // The WeChat path is refused before any payment because WeChat is not installed.
        LooperWait.untilTrue(() -> "未安装微信".equals(getTextOfLatestToast()));
        tap(a, R.id.llAlipay);
        ImageView alipay = a.findViewById(R.id.ivAlipay);
        assertEquals(R.drawable.icon_selected, shadowOf(alipay.getDrawable()).getCreatedFromResId());
        tap(a, R.id.tvRecharge);
        // The Alipay path ends the screen with a failure toast and leaves the balance at 500.00.
        LooperWait.untilTrue(a::isFinishing);
        assertEquals("支付失败", getTextOfLatestToast());
        assertEquals("500.00", me().getBalance());
    }

    @Test
    public void withdrawShowsInBalanceAndHistory() throws Exception {
        WithdrawActivity a = open(WithdrawActivity.class, new Intent().putExtra("data", me()));
        assertEquals("500.00", text(a, R.id.tvBalance));
        tap(a, R.id.tvWithdraw);
        assertEquals("请输入提现账号", getTextOfLatestToast());
        type(a, R.id.etAccount, "zhangsan@example.com");
        type(a, R.id.etName, "张三");
        // A lone "." counts as no amount.
        type(a, R.id.etMoney, ".");
        tap(a, R.id.tvWithdraw);
        assertEquals("请输入提现金额", getTextOfLatestToast());
        // One cent over the 500.00 balance is refused.
        type(a, R.id.etMoney, "500.01");
        tap(a, R.id.tvWithdraw);
        assertEquals("提现金额不能大于余额", getTextOfLatestToast());
        type(a, R.id.etMoney, "120.50");
        tap(a, R.id.tvWithdraw);
        LooperWait.untilTrue(a::isFinishing);
        assertEquals("提现成功", getTextOfLatestToast());
        RecyclerView list = history(me().getBalance(), 10);
        // The first history row shows the withdrawal and the balance after it: 500.00 − 120.50 =
        // 379.50.
        assertEquals("提现 -120.50 余额:379.50", text(row(list, 0), R.id.tvName, R.id.tvAmount, R.id.tvBalance));
    }

    @Test
    public void bountiesAndInviteesDownTheChain() {
        RecyclerView fees = list(open(InviteFeeActivity.class, null), R.id.rvFee, 3);
        // Three bounty rows; each row's text joins the invitee and the member level they opened.
        assertEquals("王五    开通黄金会员99.00元", text(row(fees, 0), R.id.tvInfo));
        assertEquals("￥20.00", text(row(fees, 2), R.id.tvFee));
        inRow(row(fees, 0), R.id.civTitle, R.id.tvInfo, R.id.tvFee);
        inRow(row(fees, 0), R.id.civTitle, R.id.tvTime, R.id.tvFee);

        // The invitee chain starts from the seed user's id "1".
        MyInviteActivity mine = open(MyInviteActivity.class, new Intent().putExtra("id", "1"));
        RecyclerView list = list(mine, R.id.rvInvite, 2);
        assertEquals("李四", text(row(list, 0), R.id.tvNickName));
        // Only an invitee who has invitees of their own shows the button that opens the next
        // level.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tvInvite).getVisibility());
        inRow(row(list, 0), R.id.civTitle, R.id.tvNickName, R.id.tvInvite);
        inRow(row(list, 0), R.id.civTitle, R.id.tvTime, R.id.tvInvite);
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tvInvite).getVisibility());
        tap(row(list, 0).findViewById(R.id.tvInvite));
        // The next level opens another MyInviteActivity, here with one row.
        RecyclerView next = list(AppRun.next(mine, MyInviteActivity.class).get(), R.id.rvInvite, 1);
        assertEquals("赵六", text(row(next, 0), R.id.tvNickName));
    }

    private static String qr(Activity poster, int id, int size) throws Exception {
        // Reads the top-left size × size pixels of the bitmap and decodes them with ZXing; size
        // must not exceed the bitmap, or getPixels throws.
        Bitmap code = ((BitmapDrawable) ((ImageView) poster.findViewById(id)).getDrawable()).getBitmap();
        int[] pixels = new int[size * size];
        code.getPixels(pixels, 0, size, 0, 0, size, size);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(size, size, pixels)))).getText();
    }

    @Test
    public void posterShowsCodeCopiesItAndSavesTheImage() throws Exception {
        InvitePosterActivity a = open(InvitePosterActivity.class, new Intent().putExtra("data", me()));
        assertEquals("张三向您推荐 LS8K2Q", text(a, R.id.tvRecommendShare, R.id.tvCodeShare));
        // Both code images encode the same invitation link with the user's code.
        assertEquals("http://invite.example/h5/#?invitationCode=LS8K2Q", qr(a, R.id.ivCode, 150));
        assertEquals("http://invite.example/h5/#?invitationCode=LS8K2Q", qr(a, R.id.ivCodeShare, 120));

        tap(a, R.id.tvCode);
        // Copying puts the bare invitation code on the clipboard.
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("LS8K2Q 复制成功", clip.getText() + " " + getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowContentResolver media = shadowOf(a.getContentResolver());
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        // Captures whatever is written to the row URI the test expects the insert to return, so
        // the saved image bytes can be checked.
        media.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), image);
        tap(a, R.id.tvSave);
        // Saving asks for confirmation first: nothing is inserted before the dialog is confirmed.
        assertTrue(media.getInsertStatements().isEmpty());
        confirm();
        assertEquals("成功", getTextOfLatestToast());
        // The saved image is named with the "shareImg_" prefix, and bytes were written to it.
        assertTrue(media.getInsertStatements().get(0).getContentValues()
                .getAsString(MediaStore.MediaColumns.DISPLAY_NAME).startsWith("shareImg_"));
        assertTrue(image.size() > 0);

        tap(a, R.id.tvTitleRight);
        // The title button opens the user's own invitee list, with id "1".
        assertEquals("1", AppRun.next(a, MyInviteActivity.class).get().getIntent().getStringExtra("id"));
    }

    @Test
    public void levelsWithCouponsLeadToPayWhoseAlipayEndsUnpaid() {
        MemberOpenActivity a = open(MemberOpenActivity.class, null);
        RecyclerView levels = list(a, R.id.rvMember, 2);
        assertEquals("黄金VIP ￥99.00 黄金会员特权", text(row(levels, 0), R.id.tvLevel, R.id.tvAmount, R.id.tvLevels));
        // Each level row holds its own coupon list.
        RecyclerView coupons = row(levels, 0).findViewById(R.id.rvCoupon);
        assertEquals(3, count(coupons));
        assertEquals("保洁券 价值￥20*3", text(row(coupons, 0), R.id.tvName, R.id.tvQuantity));

        tap(a, R.id.tvTitleRight);
        ProtocolActivity rights = AppRun.next(a, ProtocolActivity.class).get();
        // The rights page loads its title asynchronously, so the test waits for it.
        LooperWait.untilTrue(() -> text(rights, R.id.tvTitle).equals("会员权益"));

        tap(row(levels, 0).findViewById(R.id.tvOpen));
        MemberPayActivity pay = AppRun.next(a, MemberPayActivity.class).get();
        // The pay screen starts with the price of the chosen level.
        assertEquals("￥99.00", text(pay, R.id.etMoney));
        tap(pay, R.id.tvZfbPay);
        // Alipay is chosen before paying; the payment finishes the screen with a failure toast.
        tap(pay, R.id.tvRecharge);
        LooperWait.untilTrue(pay::isFinishing);
        assertEquals("支付失败", getTextOfLatestToast());
    }
}
