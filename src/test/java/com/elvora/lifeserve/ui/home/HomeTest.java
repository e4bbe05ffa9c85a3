/*
 * Tests the home tab and the screens it opens against the Backend's data. Each test begins with
 * open, which grants permissions and may fake a GPS fix and the geocoder's city. It then logs in
 * and waits for the product rows, leaving app, main and home holding that login. Helpers rebuild a
 * list as a comma-joined string of row texts and compare it through await, which polls the looper
 * until it matches. Every check therefore tolerates replies arriving off the main thread. The tall
 * h2000dp screen keeps all rows laid out, since a row's view exists only once it is laid out.
 */
package com.elvora.lifeserve.ui.home;

import static android.Manifest.permission.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.baidu.mapapi.SDKInitializer;
import com.elvora.lifeserve.AppRun;
import com.elvora.lifeserve.AppTest;
import com.elvora.lifeserve.LooperWait;
import com.elvora.lifeserve.R;
import com.elvora.lifeserve.ui.MainActivity;
import com.elvora.lifeserve.ui.home.activity.*;
import com.elvora.lifeserve.ui.login.LoginActivity;
import com.elvora.lifeserve.ui.mine.activity.SettingActivity;
import com.elvora.lifeserve.ui.text.LinkActivity;
import com.elvora.lifeserve.ui.text.RichTextActivity;
import com.elvora.lifeserve.utils.SharedPreferencesUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import okhttp3.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowGeocoder;

import java.util.Collections;
import java.util.Locale;
import java.util.function.Supplier;

/** The home tab and what it opens; a tall screen lays every row out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class HomeTest extends AppTest {
    /**
     * Set by open; a test that logs in again overwrites all three.
     */
    private ActivityController<MainActivity> app;
    private MainActivity main;
    private HomeFragment home;

    /** Logs in with the permissions granted and a fix in city (none when null); waits for the rows. */
    private void open(String phone, String city, double lat, double lng) {
        Application context = RuntimeEnvironment.getApplication();
        // Granted before login, so the app's permission checks find them granted.
        shadowOf(context).grantPermissions(READ_EXTERNAL_STORAGE, CALL_PHONE, WRITE_EXTERNAL_STORAGE, READ_CALENDAR,
                CAMERA, ACCESS_FINE_LOCATION);
        if (city != null) {
            Location here = new Location(LocationManager.GPS_PROVIDER);
            here.setLatitude(lat);
            here.setLongitude(lng);
            // The app sees these coordinates as the GPS provider's last known location.
            shadowOf(context.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
            Address place = new Address(Locale.CHINA);
            // The geocoder the app gets from SDKInitializer is given this single address, so every
            // reverse lookup answers with this city.
            place.setLocality(city);
            ((ShadowGeocoder) Shadow.extract(SDKInitializer.geocoder())).setFromLocation(Collections.singletonList(place));
        }
        app = AppRun.login(backend, phone);
        main = app.get();
        home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("0");
        // The product rows' category names show that the home data has loaded.
        await("家政服务,生活服务,车辆服务", () -> names(home.rvProductList));
    }

    private void open() {
        open("13800000000", null, 0, 0);
    }

    /**
     * Whole strings are compared, so both the contents and the order of a list must match;
     * otherwise LooperWait times out.
     */
    private static void await(String expected, Supplier<String> actual) {
        LooperWait.untilTrue(() -> expected.equals(actual.get()));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static View row(View list, int position) {
        // Idles first so pending adapter updates are laid out; a row that is not laid out gives a
        // null holder and a NullPointerException.
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String count(View list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) list).getAdapter();
        // Returns an empty string, not 0, while the list has no adapter yet.
        return adapter == null ? "" : "" + adapter.getItemCount();
    }

    /** The texts (of tvName unless given) in a list's rows, joined by commas. */
    private static String names(View list, int... id) {
        StringBuilder s = new StringBuilder();
        // Prefixing "0" turns an empty count into zero and leaves other counts unchanged: ""
        // becomes "0", and "5" becomes "05", which parses as 5.
        for (int i = 0; i < Integer.parseInt("0" + count(list)); i++) {
            // The optional id picks which TextView of a row to read.
            s.append(i > 0 ? "," : "").append(text(row(list, i).findViewById(id.length > 0 ? id[0] : R.id.tvName)));
        }
        return s.toString();
    }

    private static void tap(View view) {
        // Idles first so the view reflects replies already posted before the click.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    private static View find(View view, String text) {
        // Depth first, this matches a TextView's full text exactly and returns the first hit, or
        // null.
        if (view instanceof TextView && text.equals(text(view))) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View hit = find(((ViewGroup) view).getChildAt(i), text);
            if (hit != null) return hit;
        }
        return null;
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        return AppRun.next(from, screen).get();
    }

    private View products(int row) {
        return row(home.rvProductList, row).findViewById(R.id.rvDetailList);
    }

    private static int banners(View banner) {
        // The banner's first child is a ViewPager, and its page count is the number of banners.
        return ((ViewPager) ((ViewGroup) banner).getChildAt(0)).getAdapter().getCount();
    }

    /** A drag on the refresh layout through these heights (down, moves, up). */
    private static void pull(Activity a, int... ys) {
        for (int k = 0; k < ys.length; k++) {
            // The first height is the press, the last is the release and the rest are moves, all
            // at x 10. Falling heights, such as 400 to 100, drag upward; rising ones drag
            // downward.
            int action = k == 0 ? MotionEvent.ACTION_DOWN : k == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            a.findViewById(R.id.refreshLayout).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, ys[k], 0));
        }
    }

    @Test
    public void homeShowsTheLocatedCityThenThePickedOne() {
        open("13800000000", "北京市", 39.9, 116.4);
        assertEquals("北京市", text(home.tvCity));
        assertEquals(2, banners(home.banner));
        assertEquals("家政服务,生活服务,车辆服务", names(home.rvCategoryList, R.id.tvService));
        // products(0) is the first row's inner list, with five items; products(1) is the second
        // row's list.
        assertEquals("5 水电上门维修,开锁换锁", count(products(0)) + " " + names(products(1)));

        tap(home.tvCity);
        // Tapping the city opens a dialog of cities; find needs that city's exact text.
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "天津"));
        // The first row dropping to four items shows that the picked city's data has replaced the
        // located one.
        await("4", () -> count(products(0)));
        assertEquals("天津 11", text(home.tvCity) + " " + count(products(2)));
    }

    @Test
    public void logInAgainWithAnotherPhoneOnceTheLoggedOutMainIsDestroyed() {
        open("13800000000", "北京市", 39.9, 116.4);
        // first keeps the first login's controller, since open will overwrite app.
        ActivityController<MainActivity> first = app;
        tap(main.findViewById(R.id.tvTabMine));
        tap(main.getSupportFragmentManager().findFragmentByTag("3").getView().findViewById(R.id.tvSetting));
        ActivityController<SettingActivity> setting = AppRun.next(main, SettingActivity.class);
        tap(setting.get().findViewById(R.id.tvLogout));
        // Logout must lead to LoginActivity; that intent is consumed here.
        AppRun.next(setting.get(), LoginActivity.class);
        // The settings screen and the first MainActivity are fully destroyed before the second
        // login.
        setting.pause().stop().destroy();
        first.pause().stop().destroy();
        open("13911112222", "天津市", 39.12, 117.2);
        // The second user's fix gives another city, whose first row has four items.
        assertEquals("天津市 4", text(home.tvCity) + " " + count(products(0)));
    }

    @Test
    public void categoryListsItsServicesByTabAndSort() {
        open("13800000000", "天津市", 39.12, 117.2);
        tap(row(home.rvCategoryList, 0));
        ServiceActivity s = next(main, ServiceActivity.class);
        View list = s.findViewById(R.id.rvProductList), tabs = s.findViewById(R.id.rvTab);
        String h2 = "日常保洁2小时", h4 = "日常保洁4小时", deep = "新居开荒深度保洁", ac = "空调清洗";
        String near = String.join(",", h2, ac, deep, h4);
        // The first tab lists all four services, in the order held in near.
        await(near, () -> names(list));
        assertEquals(2, banners(s.findViewById(R.id.banner)));
        assertEquals("全部,日常保洁,深度保洁,家电清洗", names(tabs, R.id.tvTitle));
        // Tab 3 narrows the list to ac alone, and tab 0 brings all four back.
        tap(row(tabs, 3));
        await(ac, () -> names(list));
        tap(row(tabs, 0));
        await(near, () -> names(list));
        // 全部 sends two list requests: let the second reply land before the sorts.
        LooperWait.settle(300);

        int[] sorts = {R.id.tvSales, R.id.tvSales, R.id.tvPraise, R.id.tvPraise, R.id.tvDistance, R.id.tvDistance};
        // Each sort control is tapped twice, and orders[k] is the list after the k-th tap. The
        // second tap reverses the first order: sales gives deep, h4, h2, ac and then ac, h2, h4,
        // deep.
        String[][] orders = {{deep, h4, h2, ac}, {ac, h2, h4, deep}, {h4, ac, h2, deep}, {deep, h2, ac, h4},
                {h2, ac, deep, h4}, {h4, deep, ac, h2}};
        for (int k = 0; k < sorts.length; k++) {
            tap(s.findViewById(sorts[k]));
            await(String.join(",", orders[k]), () -> names(list));
        }
    }

    @Test
    public void moreOpensTheRowsCategoryPagedByTenAndRetriesAFailedPage() {
        open();
        // Row 2's More button opens that row's category, whose first page holds ten items.
        tap(row(home.rvProductList, 2).findViewById(R.id.tvMore));
        ServiceActivity s = next(main, ServiceActivity.class);
        View list = s.findViewById(R.id.rvProductList);
        assertEquals("车辆服务", text(s.findViewById(R.id.tvTitle)));
        await("10", () -> count(list));
        // Offline, a load-more and the Home tab's refresh end with the network error; the same
        // page loads once the server is back.
        backend.stop();
        // An upward drag asks for the next page.
        pull(s, 400, 300, 100, 100);
        SmartRefreshLayout layout = s.findViewById(R.id.refreshLayout);
        LooperWait.untilTrue(() -> !layout.isLoading());
        assertEquals(s.getString(R.string.networkError), getTextOfLatestToast());
        // Pausing and resuming MainActivity starts the home tab's refresh, which also fails; the
        // wait ends once it stops refreshing.
        app.pause().resume();
        LooperWait.untilTrue(() -> !home.refreshLayout.isRefreshing());
        // The new Backend goes into the field so the After method stops it, and startBackend
        // repoints baseUrl at its URL.
        backend = AppRun.startBackend();
        pull(s, 400, 300, 100, 100);
        // The same page now loads, adding one item for 11 in all.
        await("11", () -> count(list));
        pull(s, 400, 300, 100, 100);
        // Another page has nothing more, as the toast shows.
        assertEquals("暂无更多数据", getTextOfLatestToast());
        // A downward drag refreshes the list back to its first ten items.
        pull(s, 100, 200, 400, 400);
        await("10", () -> count(list));
    }

    @Test
    public void aCategoryWithoutChildrenShowsOnlyItsAllTab() {
        // 家电清洗 (13) has no children of its own.
        ServiceActivity s = Robolectric.buildActivity(ServiceActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ServiceActivity.class).putExtra("id", "13").putExtra("type", 1).putExtra("city", "天津")).setup().get();
        // Built directly with id, type and city extras and no login, the screen shows only the
        // first tab, and tvNoData becomes visible.
        await("全部", () -> names(s.findViewById(R.id.rvTab), R.id.tvTitle));
        LooperWait.untilTrue(() -> s.findViewById(R.id.tvNoData).getVisibility() == View.VISIBLE);
    }

    @Test
    public void searchSuggestsNamesAndFindsServicesOfTheCity() {
        open();
        tap(home.tvSearch);
        SearchActivity a = next(main, SearchActivity.class);
        View list = a.findViewById(R.id.rvSearch);
        EditText box = a.findViewById(R.id.etSearch);
        tap(a.findViewById(R.id.tvSearch));
        // Searching with an empty box shows a prompt toast instead.
        assertEquals("请输入搜索内容", getTextOfLatestToast());
        box.setText("保洁");
        // Typing fetches suggestions that match the text, three in this case.
        await("日常保洁2小时,日常保洁4小时,新居开荒深度保洁", () -> names(list));
        tap(row(list, 2));
        // Tapping a suggestion searches for it, and the list then holds that single service.
        await("1", () -> count(list));
        assertEquals("新居开荒深度保洁", names(list));
        tap(row(list, 0));
        // The result opens ServiceDetailActivity with the service's id in its intent.
        assertEquals("103", next(a, ServiceDetailActivity.class).getIntent().getStringExtra("id"));

        // Only in 北京: suggested, but not found in 天津.
        box.setText("油烟机");
        await("油烟机清洗", () -> names(list));
        tap(a.findViewById(R.id.tvSearch));
        await("0", () -> count(list));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tvNoData).getVisibility());
    }

    @Test
    public void classificationShowsChildrenAndAChildOpensItsCategory() {
        open();
        tap(home.tvAll);
        ClassificationActivity c = next(main, ClassificationActivity.class);
        View right = c.findViewById(R.id.rvRight);
        // The right list starts with the children of the first left entry.
        await("日常保洁,深度保洁,家电清洗", () -> names(right));
        tap(row(c.findViewById(R.id.rvLeft), 2));
        await("汽车美容,汽车保养", () -> names(right));
        tap(row(right, 1));
        ServiceActivity s = next(c, ServiceActivity.class);
        // The child's intent carries id 3 and type 2, and the title shows the parent category's
        // name.
        assertEquals("3 车辆服务 2", s.getIntent().getStringExtra("id") + " " + text(s.findViewById(R.id.tvTitle))
                + " " + s.getIntent().getIntExtra("type", 0));
        await("10", () -> count(s.findViewById(R.id.rvProductList)));
    }

    @Test
    public void partnersShowTheDetailAndTheList() {
        open();
        // The partner list has arrived once the Home tab knows which partner to open.
        LooperWait.untilTrue(() -> org.robolectric.util.ReflectionHelpers.getField(home, "busId") != null);
        tap(home.tvBusiness);
        BusinessActivity b = next(main, BusinessActivity.class);
        await("汽车服务合作", () -> text(b.findViewById(R.id.tvTitle)));
        WebView web = b.findViewById(R.id.webView);
        // The WebView's last loadDataWithBaseURL call must carry the partner's detail text.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("洗车美容门店合作"));
        await("家政服务加盟,汽车服务合作", () -> names(b.findViewById(R.id.rvBusiness), R.id.tvInfo));
        tap(row(b.findViewById(R.id.rvBusiness), 0));
        // Tapping a partner row loads that partner's detail into the same screen.
        await("家政服务加盟", () -> text(b.findViewById(R.id.tvTitle)));
    }

    @Test
    public void bannersOpenTheirLinkOrTheirText() {
        open();
        ViewPager pager = (ViewPager) home.banner.getChildAt(0);
        // Banners are tapped through the ViewPager's children; the first opens a link screen with
        // its url extra.
        tap(pager.getChildAt(0));
        assertEquals("https://www.example.com/spring", next(main, LinkActivity.class).getIntent().getStringExtra("url"));
        tap(pager.getChildAt(1));
        Intent text = next(main, RichTextActivity.class).getIntent();
        // The rich text arrives as HTML in the data extra, with type 1.
        assertEquals("<p>新用户首单立减20元</p> 1", text.getStringExtra("data") + " " + text.getIntExtra("type", 0));
    }

    @Test
    public void addressRowShowsThePromptThenTheFirstArea() throws Exception {
        // A user with no fix and, at first, no saved address.
        open("13911112222", null, 0, 0);
        await("服务地址:请添加", () -> text(home.tvAddress));
        // The userId saved at login ties the address to this user, and the single quotes are
        // swapped for double ones to make JSON.
        String address = "{'uid':'" + SharedPreferencesUtil.get(main, "userId", "") + "','contacts':'王五',"
                + "'phone':'13911112222','area':'天津市/天津市/南开区/','address':'卫津路92号'}";
        // Posted straight to the Backend with OkHttp, outside the app; the response is closed
        // unread.
        new OkHttpClient().newCall(new Request.Builder().url(backend.url() + "address/modify").post(RequestBody.create(
                MediaType.parse("application/json"), address.replace('\'', '"'))).build()).execute().close();
        // Pause and resume make the home tab reload, so it shows the new address's area.
        app.pause().resume();
        await("天津市/天津市/南开区/", () -> text(home.tvAddress));
    }
}
