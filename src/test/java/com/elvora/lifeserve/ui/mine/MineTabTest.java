/*
 * Exercises the mine tab of the main screen after login: the profile, balances and order badges,
 * the refresh on resume, the screen each entry opens, and the order shortcuts that switch to the
 * orders tab on the matching sub-tab. Helpers tap a view by id and idle the main looper. mineTab
 * selects the tab and returns the view of the fragment tagged "3", while the orders fragment is
 * tagged "2". Further cases cover a cancelled order, an app closed mid-request, the server being
 * down, a new user and the contact screen.
 */
package com.elvora.lifeserve.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elvora.lifeserve.AppRun;
import com.elvora.lifeserve.AppTest;
import com.elvora.lifeserve.LooperWait;
import com.elvora.lifeserve.R;
import com.elvora.lifeserve.https.GetDataFromServer;
import com.elvora.lifeserve.ui.MainActivity;
import com.elvora.lifeserve.ui.home.bean.request.RequestDataBean;
import com.elvora.lifeserve.ui.mine.activity.ContactActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest extends AppTest {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View mineTab(MainActivity main) {
        tap(main.getWindow().getDecorView(), R.id.tvTabMine);
        // The tap runs before the lookup, so the fragment tagged "3" is attached and has a view.
        return main.getSupportFragmentManager().findFragmentByTag("3").getView();
    }

    @Test
    public void mineTabShowsTheUserRefreshedOnReturnAndOpensEachEntry() throws Exception {
        ActivityController<MainActivity> c = AppRun.login(backend, "13800000000");
        MainActivity main = c.get();
        View mine = mineTab(main);
        LooperWait.untilTrue(() -> "张三".equals(text(mine, R.id.tvName)));
        assertEquals("id:100001 黄金会员 500.00 36.00", text(mine, R.id.tvId) + " " + text(mine, R.id.tvMember)
                + " " + text(mine, R.id.tvBalance) + " " + text(mine, R.id.tvBounty));
        // The seed user's orders: 4 unpaid, 3 to serve, 2 to accept, 2 to review, 1 in refund.
        assertEquals("4 3 2 2 1", text(mine, R.id.tvPendNum) + " " + text(mine, R.id.tvShipNum) + " "
                + text(mine, R.id.tvToReceivedNum) + " " + text(mine, R.id.tvCommentNum) + " " + text(mine, R.id.tvAfterNum));

        // The rename goes through the service, outside the UI. Pausing and resuming the main
        // screen then shows that the tab reloads the user on resume.
        RequestDataBean rename = new RequestDataBean();
        rename.setUid("1");
        rename.setNickname("张小三");
        GetDataFromServer.getInstance(main).getService().getModify(rename).execute();
        c.pause().resume();
        LooperWait.untilTrue(() -> "张小三".equals(text(mine, R.id.tvName)));

        // entries and screens are parallel arrays: each entry id must open the activity named at
        // the same index, compared by simple class name. Both member views open
        // MemberOpenActivity.
        int[] entries = {R.id.clInfo, R.id.tvMember, R.id.ivWelfare, R.id.tvBalance, R.id.tvBounty, R.id.tvRecharge,
                R.id.tvWithdraw, R.id.llAfterSale, R.id.tvAddCar, R.id.tvComment, R.id.tvContact, R.id.tvCollection,
                R.id.tvAddress, R.id.tvPoster, R.id.tvHelp, R.id.tvSetting, R.id.tvAbout, R.id.mivTitle};
        String[] screens = {"UserInfoActivity", "MemberOpenActivity", "MemberOpenActivity", "MyBalanceActivity",
                "InviteFeeActivity", "RechargeActivity", "WithdrawActivity", "RefundListActivity", "AddVehicleActivity",
                "EvaluateActivity", "ContactActivity", "CollectionActivity", "ServiceAddressActivity",
                "InvitePosterActivity", "HelpCenterActivity", "SettingActivity", "ProtocolActivity", "PhotoActivity"};
        for (int i = 0; i < entries.length; i++) {
            tap(mine, entries[i]);
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i], opened.getComponent().getShortClassName().replaceAll(".*\\.", ""));
            // Some entries also pass extras: the balance as shown, agreement type 30, and the user
            // bean carrying the new nickname.
            if (entries[i] == R.id.tvBalance) assertEquals("500.00", opened.getStringExtra("balance"));
            if (entries[i] == R.id.tvAbout) assertEquals("30", opened.getStringExtra("type"));
            if (entries[i] == R.id.tvSetting) assertEquals("张小三", ((com.elvora.lifeserve.ui.mine.bean.UserBean.DataDTO)
                    opened.getSerializableExtra("data")).getNickname());
        }

        // Shortcut k selects orders sub-tab k: view-all is 0, followed by unpaid, to serve, to
        // accept and to review. mineTab is called again each round because every shortcut switches
        // to the orders tab.
        int[] shortcuts = {R.id.tvViewAll, R.id.llPendPay, R.id.llShip, R.id.llToReceived, R.id.llComment};
        for (int k = 0; k < shortcuts.length; k++) {
            tap(mineTab(main), shortcuts[k]);
            View orders = main.getSupportFragmentManager().findFragmentByTag("2").getView();
            assertFalse(main.getSupportFragmentManager().findFragmentByTag("2").isHidden());
            assertEquals(k, ((TabLayout) orders.findViewById(R.id.tabLayout)).getSelectedTabPosition());
        }
    }

    @Test
    public void mineShowsTheNewBadgeCountAfterAnOrderIsCancelledOnTheOrdersTab() {
        MainActivity main = AppRun.login(backend, "13800000000").get();
        View mine = mineTab(main);
        LooperWait.untilTrue(() -> "4".equals(text(mine, R.id.tvPendNum)));
        tap(mine, R.id.llPendPay);
        androidx.recyclerview.widget.RecyclerView list = main.findViewById(R.id.rvOrderList);
        LooperWait.untilTrue(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        // tvOrderLeft on an unpaid order asks for confirmation, and confirming cancels it, which
        // shrinks the list from 4 to 3.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvOrderLeft).performClick();
        AppRun.dialogButton("确定").performClick();
        LooperWait.untilTrue(() -> list.getAdapter().getItemCount() == 3);
        mineTab(main);
        // Returning to the mine tab reloads the counts, so the unpaid badge follows the
        // cancellation.
        LooperWait.untilTrue(() -> "3".equals(text(mine, R.id.tvPendNum)));
    }

    @Test
    public void aReplyAfterTheAppClosedIsDroppedAndOfflineTheUserEntriesWait() {
        // The first app instance is destroyed while its mine-tab requests may still be in flight;
        // the settle afterwards lets any late replies arrive with no screen left to update.
        ActivityController<MainActivity> c = AppRun.login(backend, "13800000000");
        LooperWait.settle(300);
        c.get().findViewById(R.id.tvTabMine).performClick();
        c.pause().stop().destroy();
        LooperWait.settle(300);

        // With the server stopped the user never loads, so the balance, withdraw and poster
        // entries start nothing when tapped.
        backend.stop();
        MainActivity main = (MainActivity) AppRun.launch().get();
        View mine = mineTab(main);
        LooperWait.settle(300);
        while (shadowOf(main).getNextStartedActivity() != null) ; // the Home tab's permission ask
        for (int id : new int[] {R.id.tvBalance, R.id.tvWithdraw, R.id.tvPoster}) {
            tap(mine, id);
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }

    @Test
    public void aNewUserHasNoBadgesAndNoMemberLevel() {
        // A new user's nickname is generated from the last four digits of the phone, so
        // 13700001111 becomes 用户1111.
        View mine = mineTab(AppRun.login(backend, "13700001111").get());
        LooperWait.untilTrue(() -> "用户1111".equals(text(mine, R.id.tvName)));
        assertEquals("0.00", text(mine, R.id.tvBalance));
        // With zero counts and no membership, these views are hidden entirely instead of showing
        // 0.
        for (int id : new int[] {R.id.tvMember, R.id.tvPendNum, R.id.tvShipNum, R.id.tvToReceivedNum,
                R.id.tvCommentNum, R.id.tvAfterNum}) {
            assertEquals(View.GONE, mine.findViewById(id).getVisibility());
        }
    }

    @Test
    public void contactShowsTheServiceAndDialsItsPhone() {
        MainActivity main = AppRun.login(backend, "13800000000").get();
        tap(mineTab(main), R.id.tvContact);
        ContactActivity contact = AppRun.next(main, ContactActivity.class).get();
        // The phone number arrives from the server after a label. The dial intent carries only the
        // number, without the label.
        LooperWait.untilTrue(() -> text(contact.getWindow().getDecorView(), R.id.tvPhone).endsWith("400-800-1234"));
        assertEquals("服务时间：每天 08:00-20:00", text(contact.getWindow().getDecorView(), R.id.tvWorktime));
        tap(contact.getWindow().getDecorView(), R.id.tvPhone);
        Intent dial = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:400-800-1234", dial.getAction() + " " + dial.getData());
    }
}
