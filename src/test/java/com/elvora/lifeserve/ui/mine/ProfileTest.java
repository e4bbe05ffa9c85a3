/*
 * Robolectric tests that drive the profile screens of the Mine tab against the backend AppTest
 * provides. Each test first logs in through AppRun.login. It then reads the current user back from
 * the member/detail service with me() and starts a screen with that user as an intent extra.
 * Clicks idle the main looper so that posted work such as dialogs and started activities runs
 * before the next step. Toasts and list rows arrive asynchronously, so LooperWait polls for them.
 * A test acts, waits for the outcome toast, and only then queries the backend again, so the server
 * state it checks is the one after the action.
 */
package com.elvora.lifeserve.ui.mine;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvora.lifeserve.AppRun;
import com.elvora.lifeserve.AppTest;
import com.elvora.lifeserve.LooperWait;
import com.elvora.lifeserve.R;
import com.elvora.lifeserve.https.GetDataFromServer;
import com.elvora.lifeserve.photo.UserPhotoActivity;
import com.elvora.lifeserve.ui.BigImgActivity;
import com.elvora.lifeserve.ui.MainActivity;
import com.elvora.lifeserve.ui.login.LoginActivity;
import com.elvora.lifeserve.ui.login.bean.request.RequestLoginBean;
import com.elvora.lifeserve.ui.mine.activity.*;
import com.elvora.lifeserve.ui.mine.bean.UserBean;
import com.elvora.lifeserve.ui.text.RichTextActivity;
import com.elvora.lifeserve.utils.SharedPreferencesUtil;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.Serializable;
import java.net.URL;
import java.nio.file.Files;

/** The screens the Mine tab opens, each started with the extra MineFragment passes. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AppTest {

    /**
     * The Robolectric application, shared by intents, shared preferences and permission grants in
     * every helper.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> main;

    @Before
    public void logIn() {
        // Kept so the logout test can check that MainActivity itself finishes along with the
        // settings screen.
        main = AppRun.login(backend, "13800000000");
    }

    /** The logged-in user as MineFragment gets it: member/detail through Gson. */
    private UserBean.DataDTO me() throws Exception {
        RequestLoginBean who = new RequestLoginBean();
        // The uid comes from the "userId" preference that login stores; after a logout it holds ""
        // until the next login.
        who.setUid((String) SharedPreferencesUtil.get(app, "userId", ""));
        // A blocking execute on the test thread; it relies on the response body's toString giving
        // the JSON text that Gson then parses.
        String json = GetDataFromServer.getInstance(app).getService().getUserInfo(who).execute().body().toString();
        return new Gson().fromJson(json, UserBean.class).getData();
    }

    /**
     * Runs the screen through setup (create, start, resume), so its views exist on return; callers
     * pass a null key and value when the screen takes no extra.
     */
    private <T extends Activity> T open(Class<T> screen, String key, Serializable value) {
        return Robolectric.buildActivity(screen, new Intent(app, screen).putExtra(key, value)).setup().get();
    }

    private static void tap(View view) {
        view.performClick();
        // Idling runs whatever the click handler posted, so a dialog, toast or next activity is in
        // place before the test asserts on it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(View root, int... ids) {
        StringBuilder s = new StringBuilder();
        // Joins the texts in id order with single spaces, so ids tvName, tvPhone give "name
        // phone"; each id must name a TextView or the cast fails.
        for (int id : ids) s.append(s.length() > 0 ? " " : "").append(((TextView) root.findViewById(id)).getText());
        return s.toString();
    }

    private static View find(View view, Class<?> type, String text) {
        // A null text matches any view of the type; the cast assumes the type is TextView or a
        // subclass, which Button and EditText both are.
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) return view;
        // Depth-first search in child order that returns the first match, so an earlier view with
        // the same text hides a later one.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View hit = find(((ViewGroup) view).getChildAt(i), type, text);
            if (hit != null) return hit;
        }
        return null;
    }

    private static void confirm(String input) {
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // With null input the dialog's field is left as it is, for dialogs that only ask for
        // confirmation; otherwise the first EditText in the dialog is filled.
        if (input != null) ((EditText) find(dialog, EditText.class, null)).setText(input);
        tap(find(dialog, TextView.class, "确定"));
    }

    private static void untilToast(String text) {
        // Compares only the latest toast, so a toast with the same text shown earlier in the test
        // already satisfies the wait.
        LooperWait.untilTrue(() -> text.equals(getTextOfLatestToast()));
    }

    private static View row(RecyclerView list, int position) {
        // Waits until the adapter holds the row, since the list data arrives from the backend
        // after the screen starts.
        LooperWait.untilTrue(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // The holder is bound only after scrolling and idling lay the row out; without that this
        // lookup returns null.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void avatarFromTheAlbumAndNickname() throws Exception {
        UserInfoActivity info = open(UserInfoActivity.class, "data", me());
        View root = info.findViewById(R.id.tvName).getRootView();
        assertEquals("张三 13800000000", text(root, R.id.tvName, R.id.tvPhone));
        tap(info, R.id.mivTitle);
        UserPhotoActivity chooser = AppRun.next(info, UserPhotoActivity.class).get();
        // Granted before the album button is tapped, so the chooser goes straight to the album
        // instead of asking for storage access.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        tap(chooser, R.id.photo_album);
        // The chooser sets its result and finishes itself; Robolectric does not hand that result
        // back, so the next line delivers it to the caller.
        assertTrue(chooser.isFinishing());
        shadowOf(info).receiveResult(chooser.getIntent(), shadowOf(chooser).getResultCode(), null);
        // The result makes the profile screen start the system picker, and that pick intent is
        // what the test answers next.
        Intent pick = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A three-byte temp file stands in for the picked image; the final assertion checks that
        // the uploaded photo URL serves exactly these bytes.
        File album = File.createTempFile("album", ".png");
        Files.write(album.toPath(), new byte[]{1, 2, 3});
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(album)));
        untilToast("修改成功");

        tap(info, R.id.tvName);
        // A nickname of a single space is refused with the empty-nickname toast, and no request is
        // made.
        confirm(" ");
        assertEquals("昵称不能为空", getTextOfLatestToast());
        // The dialog is opened again because the refused confirm already used the previous one.
        tap(info, R.id.tvName);
        // The nickname shows as typed; only the pay password is hidden.
        assertEquals(android.text.InputType.TYPE_CLASS_TEXT, ((EditText) find(ShadowDialog.getLatestDialog().getWindow()
                .getDecorView(), EditText.class, null)).getInputType());
        confirm("小张");
        // The label updates only after the server accepts the change, so the test polls it instead
        // of reading it at once.
        LooperWait.untilTrue(() -> text(root, R.id.tvName).equals("小张"));
        UserBean.DataDTO me = me();
        assertEquals("小张", me.getNickname());
        assertArrayEquals(new byte[]{1, 2, 3}, new URL(me.getPhoto()).openStream().readAllBytes());
    }

    @Test
    public void avatarFullScreen() throws Exception {
        PhotoActivity photo = open(PhotoActivity.class, "path", me().getPhoto());
        ImageView image = photo.findViewById(R.id.ivPhoto);
        // Waits until the remote photo has replaced the default icon: the drawable must be a
        // bitmap that was not created from the icon resource.
        LooperWait.untilTrue(() -> image.getDrawable() instanceof BitmapDrawable
                && shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.icon_default);
        tap(image);
        assertTrue(photo.isFinishing());
        // With no path extra the screen keeps the default icon.
        ImageView none = open(PhotoActivity.class, "path", null).findViewById(R.id.ivPhoto);
        assertEquals(R.drawable.icon_default, shadowOf(none.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void feedbackAndChangingThePhoneWithACode() throws Exception {
        SettingActivity s = open(SettingActivity.class, "data", me());
        tap(s, R.id.tvFeedback);
        // An empty message is refused with a toast before any request is sent.
        assertEquals("请输入反馈内容", getTextOfLatestToast());
        type(s, R.id.etFeedback, "希望增加夜间服务");
        tap(s, R.id.tvFeedback);
        untilToast("感谢您的反馈");

        type(s, R.id.etPhone, "13812345678");
        tap(s, R.id.tvGetCode);
        // The backend records the code it sends per phone number, so this waits until the request
        // has reached it.
        LooperWait.untilTrue(() -> backend.smsCode("13812345678") != null);
        // A made-up code must be rejected first; the real code is read back from the backend on
        // the next attempt.
        type(s, R.id.etCode, "12345");
        tap(s, R.id.tvChangePhone);
        untilToast("验证码错误");
        type(s, R.id.etCode, backend.smsCode("13812345678"));
        tap(s, R.id.tvChangePhone);
        untilToast("手机号修改成功");
        // The new number is checked on the server, not only on screen.
        assertEquals("13812345678", me().getPhone());
    }

    @Test
    public void changingThePayPasswordNeedsTheOldOne() throws Exception {
        SettingActivity s = open(SettingActivity.class, "data", me());
        // A wrong old pay password is refused; the value at the retry is the one the logged-in
        // user's account accepts in this test.
        type(s, R.id.etOldPwd, "000000");
        type(s, R.id.etNewPwd, "654321");
        tap(s, R.id.tvChangePwd);
        untilToast("原支付密码错误");
        type(s, R.id.etOldPwd, "123456");
        tap(s, R.id.tvChangePwd);
        untilToast("支付密码修改成功");
    }

    @Test
    public void logOutAndCloseTheAccount() throws Exception {
        SettingActivity s = open(SettingActivity.class, "data", me());
        tap(s, R.id.tvLogout);
        // Logout finishes both the main screen and the settings screen.
        assertTrue(main.get().isFinishing() && s.isFinishing());
        // The "?" default tells a cleared id ("") apart from a missing key.
        assertEquals("", SharedPreferencesUtil.get(app, "userId", "?"));
        AppRun.next(s, LoginActivity.class);

        // Logging in again is needed because the logout cleared the session.
        AppRun.login(backend, "13800000000");
        SettingActivity again = open(SettingActivity.class, "data", me());
        tap(again, R.id.tvCancellation);
        // Closing the account only asks for confirmation, so there is nothing to type.
        confirm(null);
        LooperWait.untilTrue(again::isFinishing);
        AppRun.next(again, LoginActivity.class);
        AppRun.login(backend, "13800000000");
        UserBean.DataDTO me = me();
        // Logging in with the same phone after the account was closed creates a new user: the id
        // differs from the seed user's "1", the balance is 0.00 and the pay-password flag is "0".
        assertNotEquals("1", me.getId());
        assertEquals("0.00 0", me.getBalance() + " " + me.getSetpaypwd());
        // A new user without a pay password sets one first, and has no reviews.
        SettingActivity fresh = open(SettingActivity.class, "data", me);
        // The settings screen stores the user's pay-password flag in preferences; the test waits
        // for "0" so that the tap below runs in the new-user state and opens PaymentActivity.
        LooperWait.untilTrue(() -> "0".equals(SharedPreferencesUtil.get(app, "paypwd", "")));
        tap(fresh, R.id.tvChangePwd);
        PaymentActivity payment = AppRun.next(fresh, PaymentActivity.class).get();
        ((EditText) payment.findViewById(R.id.etPwd)).setText("654321");
        ((EditText) payment.findViewById(R.id.etPwdAgain)).setText("654321");
        tap(payment, R.id.tvSure);
        // Setting the password finishes the payment screen, which leaves the settings screen on
        // top again.
        LooperWait.untilTrue(payment::isFinishing);
        // The same Settings screen now changes the password that was just set.
        ((EditText) fresh.findViewById(R.id.etOldPwd)).setText("654321");
        ((EditText) fresh.findViewById(R.id.etNewPwd)).setText("123123");
        tap(fresh, R.id.tvChangePwd);
        LooperWait.untilTrue(() -> "支付密码修改成功".equals(getTextOfLatestToast()));
        EvaluateActivity reviews = open(EvaluateActivity.class, null, null);
        // A new user has no reviews, so the empty view shows.
        LooperWait.untilTrue(() -> reviews.findViewById(R.id.tvNoData).getVisibility() == View.VISIBLE);
    }

    @Test
    public void reviewsWithPicturesAndHelpArticles() {
        EvaluateActivity e = open(EvaluateActivity.class, null, null);
        RecyclerView list = e.findViewById(R.id.rvEvaluate);
        View first = row(list, 0);
        // The seed reviews: each row joins the service name and its format text.
        assertEquals("日常保洁2小时 规格:2小时,擦玻璃", text(first, R.id.tvGoods, R.id.tvFormat));
        assertEquals("精致洗车 规格:SUV", text(row(list, 1), R.id.tvGoods, R.id.tvFormat));
        // Taps the second picture in the first review's nested picture list.
        tap(row(first.findViewById(R.id.rvImg), 1));
        Intent big = AppRun.next(e, BigImgActivity.class).get().getIntent();
        assertEquals(2, big.getStringArrayListExtra("imgData").size());
        // The viewer gets the whole picture list of that review and the tapped index, here 2
        // pictures and position 1.
        assertEquals(1, big.getIntExtra("clickPosition", 0));

        HelpCenterActivity h = open(HelpCenterActivity.class, null, null);
        RecyclerView help = h.findViewById(R.id.rvHelp);
        tap(row(help, 1));
        // The article opens only after its content loads, so the test waits for the started
        // activity.
        LooperWait.untilTrue(() -> shadowOf(h).peekNextStartedActivity() != null);
        RichTextActivity article = AppRun.next(h, RichTextActivity.class).get();
        assertEquals("订单可以退款吗？", text(article.getWindow().getDecorView(), R.id.tvTitle));
        // The article body goes into the WebView through loadDataWithBaseURL, so the test searches
        // the data passed in that call.
        assertTrue(shadowOf((WebView) article.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("原路退回"));
    }
}
