/*
 * Robolectric tests of the service-address list, its add and edit form, and the map picker, all
 * run against the AppTest backend. A test logs in, opens ServiceAddressActivity through open(),
 * and follows each started screen with AppRun.next. The list reloads when it resumes, so tests
 * pause and resume its controller after a save. rows() waits for an exact item count and then
 * gives the RecyclerView a fixed size, so getChildAt(i) returns the bound row at position i. The
 * map tests set a last known GPS fix and feed the Geocoder shadow from SDKInitializer.geocoder(),
 * so the places each test expects are the ones the screen lists.
 */
package com.elvora.lifeserve.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.SDKInitializer;
import com.elvora.lifeserve.AppRun;
import com.elvora.lifeserve.AppTest;
import com.elvora.lifeserve.LooperWait;
import com.elvora.lifeserve.R;
import com.elvora.lifeserve.ui.MainActivity;
import com.elvora.lifeserve.ui.map.MapViewActivity;
import com.elvora.lifeserve.ui.mine.activity.AddressModifyActivity;
import com.elvora.lifeserve.ui.mine.activity.ServiceAddressActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowGeocoder;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ServiceAddressTest extends AppTest {

    /**
     * Callers pass null when the list is opened without extras, and an intent with "type" when it
     * is opened to pick an address.
     */
    private static ActivityController<ServiceAddressActivity> open(Intent intent) {
        return Robolectric.buildActivity(ServiceAddressActivity.class, intent).setup();
    }

    private static RecyclerView rows(Activity a, int id, int count) {
        RecyclerView rv = a.findViewById(id);
        // The count must match exactly, so this wait also proves that no extra rows were added.
        LooperWait.untilTrue(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count);
        // An unattached RecyclerView has no children until it is measured and laid out; 1080 by
        // 4000 pixels is tall enough for every row these tests load.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks id and waits for the toast; LooperWait also lets the debounced click re-arm. */
    private static void click(Activity a, int id, String toast) {
        // Idling first runs any pending work from an earlier click before this click is made.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
        // An identical toast shown earlier already satisfies the wait, which is why the
        // detail-address refusal below is checked again after a settle.
        LooperWait.untilTrue(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static View withText(View v, String text) {
        // Exact, whole-text match, depth-first; returns null when nothing matches, so a missing
        // dialog label makes the caller throw.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static void tapInDialog(String text) {
        // Uses the most recent dialog: the picker dialogs chain one after another, and a delete
        // asks for confirmation.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
    }

    @Test
    public void listShowsAddressesWithTheDefaultMarkedAndKeepsThemWhenAReloadFails() {
        AppRun.login(backend, "13800000000");
        ActivityController<ServiceAddressActivity> c = open(null);
        // The seed user has two addresses, with the default one first.
        RecyclerView rv = rows(c.get(), R.id.rvAddress, 2);
        View first = rv.getChildAt(0);
        assertEquals("张三", text(first, R.id.tvName));
        assertEquals("13800000000", text(first, R.id.tvPhone));
        assertEquals("天津市天津市和平区南京路100号", text(first, R.id.tvAddress));
        assertEquals("默认地址", text(first, R.id.tvDefault));
        assertEquals("设为默认", text(rv.getChildAt(1), R.id.tvDefault));

        // With the backend stopped, the reload on resume fails.
        backend.stop();
        c.pause().resume();
        String offline = RuntimeEnvironment.getApplication().getString(R.string.networkError);
        LooperWait.untilTrue(() -> offline.equals(ShadowToast.getTextOfLatestToast()));
        // The failed reload must end the refresh and keep the rows already shown instead of
        // clearing them.
        assertFalse(((SmartRefreshLayout) c.get().findViewById(R.id.refreshLayout)).isRefreshing());
        assertEquals(2, rv.getAdapter().getItemCount());
    }

    @Test
    public void newUserAddsAnAddressFieldByField() {
        AppRun.login(backend, "13911112222");
        ActivityController<ServiceAddressActivity> c = open(null);
        ServiceAddressActivity list = c.get();
        // A new user has no addresses, so the empty view replaces the list.
        LooperWait.untilTrue(() -> list.findViewById(R.id.tvNoData).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.findViewById(R.id.rvAddress).getVisibility());

        list.findViewById(R.id.tvAddAddress).performClick();
        AddressModifyActivity add = AppRun.next(list, AddressModifyActivity.class).get();
        // Each save is refused on the first empty field in this order: name, phone, region, then
        // detail address.
        click(add, R.id.tvAdd, "名字不能为空");
        type(add, R.id.etName, "王五");
        click(add, R.id.tvAdd, "手机号不能为空");
        type(add, R.id.etPhone, "13911112222");
        click(add, R.id.tvAdd, "地址不能为空");
        // The region picker is a chain of dialogs: choosing the city opens the district choice,
        // and the district then shows in tvArea.
        add.findViewById(R.id.tvProvince).performClick();
        tapInDialog("天津市");
        tapInDialog("南开区");
        assertEquals("南开区", text(add.getWindow().getDecorView(), R.id.tvArea));
        click(add, R.id.tvAdd, "详细地址不能为空");
        // Settling and checking again proves that nothing, such as a success toast, follows the
        // refusal.
        LooperWait.settle(200);
        assertEquals("详细地址不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.etAddress, "卫津路92号");
        click(add, R.id.tvAdd, "地址添加成功");
        // A successful add closes the form and returns to the list.
        assertTrue(add.isFinishing());

        c.pause().resume();
        RecyclerView rv = rows(list, R.id.rvAddress, 1);
        // The list row joins province, city, district and detail into one string with no
        // separators.
        assertEquals("天津市天津市南开区卫津路92号", text(rv.getChildAt(0), R.id.tvAddress));
        assertEquals(View.GONE, list.findViewById(R.id.tvNoData).getVisibility());
    }

    @Test
    public void editKeepsTheDefaultThenSetAnotherDefaultAndDelete() {
        AppRun.login(backend, "13800000000");
        ActivityController<ServiceAddressActivity> c = open(null);
        ServiceAddressActivity list = c.get();
        rows(list, R.id.rvAddress, 2).getChildAt(0).findViewById(R.id.tvEdit).performClick();
        AddressModifyActivity edit = AppRun.next(list, AddressModifyActivity.class).get();
        // The edit form fills from the address asynchronously, so the test waits for the district
        // before reading other fields.
        LooperWait.untilTrue(() -> "和平区".equals(text(edit.getWindow().getDecorView(), R.id.tvArea)));
        assertEquals("张三", text(edit.getWindow().getDecorView(), R.id.etName));
        assertEquals("南京路100号", text(edit.getWindow().getDecorView(), R.id.etAddress));
        // The default switch shows its on icon for the default address, and the edit keeps it on.
        assertEquals(R.drawable.icon_button_open,
                shadowOf(((ImageView) edit.findViewById(R.id.ivDefault)).getDrawable()).getCreatedFromResId());
        type(edit, R.id.etAddress, "南京路101号");
        click(edit, R.id.tvAdd, "地址编辑成功");

        c.pause().resume();
        // The list reloads on resume; the test waits until the edited detail address appears.
        LooperWait.untilTrue(() -> text(rows(list, R.id.rvAddress, 2).getChildAt(0), R.id.tvAddress).endsWith("101号"));
        assertEquals("默认地址", text(rows(list, R.id.rvAddress, 2).getChildAt(0), R.id.tvDefault));

        // The stand-in lists the default address first.
        rows(list, R.id.rvAddress, 2).getChildAt(1).findViewById(R.id.tvDefault).performClick();
        // After reloading, the new default moves to the first row and the old one to the second.
        LooperWait.untilTrue(() -> "李梅".equals(text(rows(list, R.id.rvAddress, 2).getChildAt(0), R.id.tvName)));
        assertEquals("默认地址", text(rows(list, R.id.rvAddress, 2).getChildAt(0), R.id.tvDefault));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("设为默认", text(rows(list, R.id.rvAddress, 2).getChildAt(1), R.id.tvDefault));

        // Deletes the old default address, now in the second row, after confirming in the dialog.
        rows(list, R.id.rvAddress, 2).getChildAt(1).findViewById(R.id.tvDelete).performClick();
        tapInDialog("确定");
        assertEquals("李梅", text(rows(list, R.id.rvAddress, 1).getChildAt(0), R.id.tvName));
        assertEquals("地址删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowTapReturnsTheAddressToTheCaller() {
        AppRun.login(backend, "13800000000");
        ServiceAddressActivity list = open(new Intent(RuntimeEnvironment.getApplication(), ServiceAddressActivity.class)
                .putExtra("type", 2)).get();
        // With "type" set to 2, tapping a row returns the address to the caller instead of opening
        // it.
        rows(list, R.id.rvAddress, 2).getChildAt(1).performClick();
        assertTrue(list.isFinishing());
        // Result code 1001 carries the address with slashes between its parts, the name and phone
        // joined without a space, and the address id.
        assertEquals(1001, shadowOf(list).getResultCode());
        Intent result = shadowOf(list).getResultIntent();
        assertEquals("北京市/北京市/朝阳区/建国路88号", result.getStringExtra("address"));
        assertEquals("李梅13900000001", result.getStringExtra("info"));
        assertEquals("202", result.getStringExtra("id"));
    }

    private static Address place(String city, String district, String name, String line, double lat) {
        // Only latitude varies between places because longitude is fixed at 117.2; the city fills
        // both admin area and locality.
        Address a = new Address(Locale.CHINA);
        a.setAdminArea(city);
        a.setLocality(city);
        a.setSubLocality(district);
        a.setFeatureName(name);
        a.setAddressLine(0, line);
        a.setLatitude(lat);
        a.setLongitude(117.2);
        return a;
    }

    /** The device was last located at (39.12, 117.2); the returned Geocoder shadow is fed the places. */
    private static ShadowGeocoder locatedAtTheFix() {
        Application app = RuntimeEnvironment.getApplication();
        // The fine-location grant and the GPS fix are set before any map screen starts, so the
        // screen can read the fix when it begins locating.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.12);
        here.setLongitude(117.2);
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        return Shadow.extract(SDKInitializer.geocoder());
    }

    @Test
    public void mapPickFillsTheFormAndTheSavedAddressEditsAgain() {
        ShadowGeocoder places = locatedAtTheFix();
        // Both places are near the fix; the map screen lists them in the order the Geocoder
        // returns them.
        places.setFromLocation(Arrays.asList(place("天津市", "和平区", "和平大悦城", "南京路189号", 39.121),
                place("天津市", "和平区", "滨江道", "滨江道1号", 39.122)));

        AppRun.login(backend, "13800000000");
        ActivityController<ServiceAddressActivity> c = open(null);
        ServiceAddressActivity list = c.get();
        list.findViewById(R.id.tvAddAddress).performClick();
        AddressModifyActivity add = AppRun.next(list, AddressModifyActivity.class).get();
        add.findViewById(R.id.tvMap).performClick();
        MapViewActivity map = AppRun.next(add, MapViewActivity.class).get();
        assertEquals("和平大悦城", text(rows(map, R.id.rvLocation, 2).getChildAt(0), R.id.tv_loc));

        // Each search reads whatever places the Geocoder shadow holds at that moment, so the list
        // is swapped before each search.
        places.setFromLocation(Collections.singletonList(place("天津市", "南开区", "天津大学", "卫津路92号", 39.108)));
        type(map, R.id.et_input, "天津大学");
        map.findViewById(R.id.btn_search).performClick();
        assertEquals("天津大学", text(rows(map, R.id.rvLocation, 1).getChildAt(0), R.id.tv_loc));
        // A single result in another city gives the no-results toast, and the list keeps its
        // previous single row.
        places.setFromLocation(Collections.singletonList(place("北京市", "海淀区", "北京大学", "颐和园路5号", 39.99)));
        click(map, R.id.btn_search, "没有检索到结果");

        rows(map, R.id.rvLocation, 1).getChildAt(0).performClick();
        // Choosing a place finishes the map with result code 1000; the next line hands that result
        // to the form.
        assertEquals(1000, shadowOf(map).getResultCode());
        shadowOf(add).receiveResult(map.getIntent(), 1000, shadowOf(map).getResultIntent());
        View form = add.getWindow().getDecorView();
        // The picked place fills province, district and detail address, so only name and phone are
        // left to type.
        assertEquals("天津市", text(form, R.id.tvProvince));
        assertEquals("南开区", text(form, R.id.tvArea));
        assertEquals("卫津路92号", text(form, R.id.etAddress));
        type(add, R.id.etName, "王五");
        type(add, R.id.etPhone, "13911112222");
        click(add, R.id.tvAdd, "地址添加成功");

        c.pause().resume();
        // The newly saved address is the third row after the two seed addresses.
        rows(list, R.id.rvAddress, 3).getChildAt(2).findViewById(R.id.tvEdit).performClick();
        AddressModifyActivity edit = AppRun.next(list, AddressModifyActivity.class).get();
        // Editing reloads the region asynchronously; once the district shows, the city is already
        // set too.
        LooperWait.untilTrue(() -> "南开区".equals(text(edit.getWindow().getDecorView(), R.id.tvArea)));
        assertEquals("天津市", text(edit.getWindow().getDecorView(), R.id.tvCity));
    }

    /** Where the map view shows a point: linear about its centre, the first fix (39.12, 117.2) at zoom 18. */
    private static float[] at(View mapView, double lat, double lng) {
        // Pixels per degree at zoom 18 with 256-pixel tiles: 256 × 262144 / 360 ≈ 186413.5, so an
        // offset of 0.0003° is about 55.9 pixels.
        double scale = 256 * Math.pow(2, 18) / 360;
        return new float[] {(float) (mapView.getWidth() / 2f + (lng - 117.2) * scale),
                (float) (mapView.getHeight() / 2f - (lat - 39.12) * scale)};
    }

    private static void touch(View v, int action, float[] p) {
        // Down and event times are 0 and the meta state is 0; the map only needs the action and
        // the position.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, p[0], p[1], 0));
    }

    @Test
    public void mapTapAndMarkerDragListThePlacesThere() {
        ShadowGeocoder places = locatedAtTheFix();
        places.setFromLocation(Collections.singletonList(place("天津市", "和平区", "和平大悦城", "南京路189号", 39.12)));

        MainActivity main = AppRun.login(backend, "13800000000").get();
        main.findViewById(R.id.tvTabMine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The Mine tab's fragment has tag "3"; its address entry opens the same list screen that
        // other tests open directly.
        main.getSupportFragmentManager().findFragmentByTag("3").getView().findViewById(R.id.tvAddress).performClick();
        ServiceAddressActivity list = AppRun.next(main, ServiceAddressActivity.class).get();
        list.findViewById(R.id.tvAddAddress).performClick();
        AddressModifyActivity add = AppRun.next(list, AddressModifyActivity.class).get();
        add.findViewById(R.id.tvMap).performClick();
        ActivityController<MapViewActivity> mc = AppRun.next(add, MapViewActivity.class);
        MapViewActivity map = mc.get();
        // The first list comes from the GPS fix and holds the one place set above.
        rows(map, R.id.rvLocation, 1);

        View mapView = map.findViewById(R.id.mapView);
        // The Geocoder result is replaced before the touch, so the lookup for the tapped point
        // returns the new place.
        places.setFromLocation(Collections.singletonList(place("天津市", "和平区", "劝业场", "和平路290号", 39.1203)));
        float[] tap = at(mapView, 39.1203, 117.2003);
        // A down and an up at the same point make a tap on the map.
        touch(mapView, MotionEvent.ACTION_DOWN, tap);
        touch(mapView, MotionEvent.ACTION_UP, tap);
        LooperWait.untilTrue(() -> "劝业场".equals(text(rows(map, R.id.rvLocation, 1).getChildAt(0), R.id.tv_loc)));

        places.setFromLocation(Collections.singletonList(place("天津市", "南开区", "天津大学", "卫津路92号", 39.1197)));
        float[] drop = at(mapView, 39.1197, 117.1997);
        // The drag starts at the tapped point, where the marker now sits, and drops it at the new
        // point.
        touch(mapView, MotionEvent.ACTION_DOWN, tap);
        touch(mapView, MotionEvent.ACTION_MOVE, drop);
        touch(mapView, MotionEvent.ACTION_UP, drop);
        LooperWait.untilTrue(() -> "天津大学".equals(text(rows(map, R.id.rvLocation, 1).getChildAt(0), R.id.tv_loc)));

        // In the background the screen stops locating, and starts again when it comes back.
        mc.pause();
        // mLocationClient is the map screen's location client; pausing stops it.
        assertFalse(map.mLocationClient.isStarted());
        mc.resume();
        assertTrue(map.mLocationClient.isStarted());
    }
}
