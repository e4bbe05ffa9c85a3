/*
 * Acts first as a login gate, then builds the tab host: it adds or recovers the four tab fragments
 * in one transaction, wires each tab view to showTab, and registers for SendToTradeEvent so other
 * screens can switch tabs. showTab keeps exactly one fragment visible and one tab view selected.
 */
package com.elvora.lifeserve.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.elvora.lifeserve.R;
import com.elvora.lifeserve.event.SendToTradeEvent;
import com.elvora.lifeserve.ui.home.HomeFragment;
import com.elvora.lifeserve.ui.login.LoginActivity;
import com.elvora.lifeserve.ui.mine.MineFragment;
import com.elvora.lifeserve.ui.news.NewsFragment;
import com.elvora.lifeserve.ui.order.OrderFragment;
import com.elvora.lifeserve.utils.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The launcher: four tabs (0 Home, 1 News, 2 Orders, 3 Mine) over one container. Every tab's
 * fragment is added at start and then only shown or hidden, so each one is registered on
 * EventBus before any event is posted. Without a logged-in user it opens the login instead.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Indexes in tabIds and fragments line up: tab view i shows fragment i, and fragment i is
     * tagged String.valueOf(i).
     */
    private final int[] tabIds = {R.id.tvTabHome, R.id.tvTabNews, R.id.tvTabOrder, R.id.tvTabMine};
    private final Fragment[] fragments = {new HomeFragment(), new NewsFragment(), new OrderFragment(), new MineFragment()};
    /**
     * Starts at -1 so that the first showTab(0) is not rejected as the tab already shown.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (TextUtils.isEmpty((String) SharedPreferencesUtil.get(this, "userId", ""))) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            // Returns before setContentView, so no tabs, fragments or EventBus registration are
            // set up on this path.
            return;
        }
        setContentView(R.layout.activity_main);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabIds.length; i++) {
            // After a restore, the fragment manager already holds the tabs under their tags.
            Fragment restored = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
            if (restored != null) {
                fragments[i] = restored;
            } else {
                // Hidden as soon as it is added, so only showTab decides which fragment is
                // visible.
                transaction.add(R.id.flContainer, fragments[i], String.valueOf(i)).hide(fragments[i]);
            }
            final int position = i;
            findViewById(tabIds[i]).setOnClickListener(v -> showTab(position));
        }
        // commitNow finishes the adds synchronously, before registration and the first showTab.
        transaction.commitNow();
        EventBus.getDefault().register(this);
        showTab(0);
    }

    public void showTab(int position) {
        // Repeated or out-of-range positions are ignored, for example an event with sendType 4 or
        // the tab already shown.
        if (position == current || position < 0 || position >= fragments.length) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            View tab = findViewById(tabIds[i]);
            tab.setSelected(i == position);
            if (i == position) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commitNow();
        current = position;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendToTradeEvent event) {
        // The event's sendType is used directly as the tab index.
        showTab(event.getSendType());
    }

    @Override
    protected void onDestroy() {
        // Guarded because the login path finishes without ever registering.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
