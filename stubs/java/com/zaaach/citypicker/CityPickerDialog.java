// Stand-in for CityPicker 2.x (com.zaaach.citypicker): written for this app from its calls; only the members the app uses.
package com.zaaach.citypicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocateState;
import com.zaaach.citypicker.model.LocatedCity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The picker's full-screen dialog, built in code. */
class CityPickerDialog extends Dialog {

    static final String CITIES_ASSET = "citypicker_cities.json";
    private static List<City> allCities;

    private final OnPickListener listener;
    private final TextView locatedText;
    private LocatedCity located;
    private int locateState;

    CityPickerDialog(Context context, LocatedCity located, List<HotCity> hotCities,
                     OnPickListener listener, int animationStyle) {
        super(context, android.R.style.Theme_Material_Light_NoActionBar);
        this.listener = listener;
        this.located = located;
        this.locateState = located != null ? LocateState.SUCCESS : LocateState.LOCATING;

        int pad = dp(12);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFFF5F5F5);
        TextView cancel = text("取消", 16, pad);
        cancel.setOnClickListener(v -> {
            dismiss();
            if (this.listener != null) {
                this.listener.onCancel();
            }
        });
        TextView title = text("选择城市", 17, pad);
        title.setGravity(Gravity.CENTER);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView balance = text("取消", 16, pad); // keeps the title centred
        balance.setVisibility(android.view.View.INVISIBLE);
        bar.addView(balance);
        root.addView(bar);

        // Every city becomes its own TextView inside one ScrollView, with no search box and no
        // side letter index, unlike the library, which shows cities in a recycled list that has
        // both.
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);

        list.addView(section("当前定位城市", pad));
        LinearLayout locateRow = new LinearLayout(context);
        locateRow.setGravity(Gravity.CENTER_VERTICAL);
        locatedText = text("", 16, pad);
        locatedText.setOnClickListener(v -> {
            if (locateState == LocateState.SUCCESS && this.located != null) {
                pick(0, this.located);
            } else if (locateState == LocateState.FAILURE) {
                relocate();
            }
        });
        TextView relocate = text("重新定位", 14, pad);
        relocate.setTextColor(0xFF2196F3);
        relocate.setOnClickListener(v -> relocate());
        locateRow.addView(locatedText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        locateRow.addView(relocate);
        list.addView(locateRow);

        if (hotCities != null && !hotCities.isEmpty()) {
            list.addView(section("热门城市", pad));
            LinearLayout hotRow = new LinearLayout(context);
            for (int i = 0; i < hotCities.size(); i++) {
                HotCity hot = hotCities.get(i);
                int position = i;
                TextView item = text(hot.getName(), 15, pad);
                item.setOnClickListener(v -> pick(position, hot));
                hotRow.addView(item);
            }
            HorizontalScrollView hotScroll = new HorizontalScrollView(context);
            hotScroll.addView(hotRow);
            list.addView(hotScroll);
        }

        // In this stub the cities come from assets/citypicker_cities.json, which the app must
        // ship, and a missing or unreadable file throws IllegalStateException; the library brings
        // its own city data.
        List<City> cities = cities(context);
        String letter = null;
        for (int i = 0; i < cities.size(); i++) {
            City city = cities.get(i);
            String first = city.getPinyin() == null || city.getPinyin().isEmpty()
                    ? "#" : city.getPinyin().substring(0, 1).toUpperCase();
            if (!first.equals(letter)) {
                letter = first;
                list.addView(section(letter, pad));
            }
            int position = i;
            TextView item = text(city.getName(), 16, pad);
            item.setOnClickListener(v -> pick(position, city));
            list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        setContentView(root);
        // Back key or a tap outside: reported through the dialog's (posted) cancel message.
        setOnCancelListener(d -> {
            if (this.listener != null) {
                this.listener.onCancel();
            }
        });
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (animationStyle != 0) {
                window.setWindowAnimations(animationStyle);
            }
        }
        showLocated();
    }

    /** With no located city yet, asks the app for one (called once the dialog is showing). */
    void locateIfNeeded() {
        if (locateState == LocateState.LOCATING && listener != null) {
            listener.onLocate();
        }
    }

    void setLocated(LocatedCity city, int state) {
        locateState = state;
        if (state == LocateState.SUCCESS) {
            located = city;
        }
        showLocated();
    }

    private void relocate() {
        locateState = LocateState.LOCATING;
        showLocated();
        locateIfNeeded();
    }

    private void showLocated() {
        if (locateState == LocateState.SUCCESS && located != null) {
            locatedText.setText(located.getName());
        } else if (locateState == LocateState.FAILURE) {
            locatedText.setText("定位失败，点击重试");
        } else {
            locatedText.setText("正在定位…");
        }
    }

    private void pick(int position, City city) {
        dismiss();
        if (listener != null) {
            listener.onPick(position, city);
        }
    }

    private TextView text(String value, int sp, int pad) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(0xFF333333);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private TextView section(String title, int pad) {
        TextView view = text(title, 13, pad / 2);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        view.setTextColor(0xFF888888);
        view.setBackgroundColor(0xFFF0F0F0);
        return view;
    }

    private int dp(int dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density);
    }

    /** The cities of the asset file, sorted by pinyin; read once. */
    static synchronized List<City> cities(Context context) {
        if (allCities == null) {
            List<City> cities = new ArrayList<>();
            try (InputStream in = context.getAssets().open(CITIES_ASSET)) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                JSONArray array = new JSONArray(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    cities.add(new City(o.optString("name"), o.optString("province"),
                            o.optString("pinyin"), o.optString("code")));
                }
            } catch (Exception e) {
                throw new IllegalStateException("cannot read assets/" + CITIES_ASSET, e);
            }
            Collections.sort(cities, (a, b) -> a.getPinyin().compareTo(b.getPinyin()));
            allCities = Collections.unmodifiableList(cities);
        }
        return allCities;
    }
}
