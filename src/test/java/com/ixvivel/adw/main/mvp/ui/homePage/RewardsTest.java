/*
 * Covers the coin flow across three screens: the article list where sharing earns coins, the
 * category market, and the exchange screen with its rules and history tabs. Each test gets a fresh
 * server from the TestBackend rule and registers the same phone on it. Coins come either from a
 * share or from server.addPoints. The class runs on a tall screen so that every row is laid out;
 * the welfare test overrides this with a short one. Rows are reached through row(), which idles
 * the main looper first so that pending adapter updates are applied.
 */
package com.ixvivel.adw.main.mvp.ui.homePage;

import static com.ixvivel.adw.UiWait.pull;
import static com.ixvivel.adw.UiWait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.ixvivel.adw.App;
import com.ixvivel.adw.R;
import com.ixvivel.adw.TestBackend;
import com.ixvivel.adw.main.mvp.ui.mine.WebviewActivity;
import com.ixvivel.adw.widget.RuleDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 转发广告赚金币、健康专栏、金币兑换，以及分享只奖励一次、金币不足的规则。 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h900dp")
public class RewardsTest {
    /**
     * One phone serves every test; it does not clash because the rule starts a new server for each
     * test.
     */
    private static final String PHONE = "13700000030";

    @Rule
    public TestBackend backend = new TestBackend();

    @Test
    @Config(qualifiers = "w411dp-h360dp") // 列表只放得下一行，拖动要取下一行
    public void welfareListsAdsSharesOnceShowsRulesAndGatesExchange() throws Exception {
        // A member with no VIP days, so the exchange button later must refuse.
        backend.loginAs(PHONE, 0);
        Intent start = new Intent(App.getInstance(), WelfaresActivity.class).putExtra("id", "2222").putExtra("title", "转发广告赚金币");
        try (ActivityController<WelfaresActivity> c = Robolectric.buildActivity(WelfaresActivity.class, start).setup()) {
            WelfaresActivity a = c.get();
            RecyclerView list = a.findViewById(R.id.rc_history);
            // The list and the balance come from separate replies, so both are awaited together.
            until(() -> list.getAdapter().getItemCount() == 2 && text(a, R.id.tv_score).equals("我的金币:0"));
            // 回到页面：清空后重新载入，载入前拖动列表不能崩
            c.pause().resume();
            // On the 360dp-high screen only one row fits, so scrolling by 100 makes the list lay
            // out the next row while it may still be empty or reloading.
            list.scrollBy(0, 100);
            // After the reload the count must be back to 2, not 4, which shows the old rows were
            // cleared.
            until(() -> list.getAdapter().getItemCount() == 2);
            View first = row(list, 0);
            assertEquals("转发即得金币：手机信号突然变2G要警惕", ((TextView) first.findViewById(R.id.title)).getText().toString());

            // 分享：系统分享面板，选定目标后结果回到 register 的接收器，上报并刷新金币
            for (String reply : new String[]{"分享成功，获得20金币", "该文章已分享过，不再重复奖励金币"}) {
                row(list, 0).findViewById(R.id.share_ll).performClick();
                // getNextStartedActivity removes the start from the queue, so each pass sees only
                // its own chooser.
                Intent chooser = shadowOf(a).getNextStartedActivity();
                assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
                Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
                assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://www.example.com/article/a201"));
                IntentSender done = chooser.getParcelableExtra(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER);
                // Robolectric shows no chooser, so the test fires the chooser's result sender
                // itself, as the system would once a target is picked. This reaches the receiver
                // the screen registered for the share.
                done.sendIntent(a, 0, new Intent(), null, null);
                until(() -> reply.equals(ShadowToast.getTextOfLatestToast()));
                until(() -> text(a, R.id.tv_score).equals("我的金币:20"));
            }
            // 每次分享先注销上一次的接收器：两次分享后只留一个
            assertEquals(1, shadowOf(App.getInstance()).getRegisteredReceivers().stream()
                    .filter(r -> r.getIntentFilter().getAction(0).startsWith("com.ixvivel.adw.SHARE_RESULT.")).count());

            // Tapping a row opens the article itself, with the same URL that the share text ends
            // with.
            row(list, 0).performClick();
            Intent article = shadowOf(a).getNextStartedActivity();
            assertEquals(WebviewActivity.class.getName(), article.getComponent().getClassName());
            assertEquals("https://www.example.com/article/a201", article.getStringExtra("url"));

            // The action view opens the rules dialog. Its OK button closes it so that the next
            // getLatestDialog returns the membership prompt instead.
            a.findViewById(R.id.rightActionView).performClick();
            Dialog rules = ShadowDialog.getLatestDialog();
            assertTrue(rules instanceof RuleDialog && rules.isShowing());
            assertEquals("兑换规则", ((TextView) rules.findViewById(R.id.tv_rule_title)).getText().toString());
            rules.findViewById(R.id.bt_rule_ok).performClick();

            // 兑换：非会员弹出会员提示，会员进入兑换页
            a.findViewById(R.id.bt_exchange).performClick();
            assertEquals("您还不是会员哦！", dialogTitle());
            // A non-member gets only the dialog; a null here also shows the start queue is empty.
            assertNull(shadowOf(a).getNextStartedActivity());
            // Saves a new login with 30 VIP days while the screen stays open. The next click
            // passes at once, with no wait, so the membership check reads the saved login at the
            // moment of the click.
            backend.loginAs(PHONE, 30);
            a.findViewById(R.id.bt_exchange).performClick();
            assertEquals(ExchangeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }

        // The same intent is reused with an id that has no articles. The screen must then show its
        // empty view and hide the rules action.
        start.putExtra("id", "c999");
        try (ActivityController<WelfaresActivity> c = Robolectric.buildActivity(WelfaresActivity.class, start).setup()) {
            until(() -> c.get().findViewById(R.id.no_data_ll).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, c.get().findViewById(R.id.rightActionView).getVisibility());
        }
    }

    @Test
    public void marketListsCategoriesWithoutFilteredIdsRefreshesAndOpens() throws Exception {
        backend.loginAs(PHONE, 0);
        try (ActivityController<MarketActivity> c = Robolectric.buildActivity(MarketActivity.class).setup()) {
            MarketActivity a = c.get();
            RecyclerView list = a.findViewById(R.id.rc_history);
            // Waits for any rows plus the zero balance, then checks the exact count, so a late
            // duplicate load would show up as a wrong count rather than a timeout.
            until(() -> list.getAdapter().getItemCount() > 0 && text(a, R.id.tv_score).equals("我的金币:0"));
            // 2222（视频图文）和首页轮播两个分类被滤掉
            assertEquals(2, list.getAdapter().getItemCount());
            assertEquals("防骗课堂", ((TextView) row(list, 0).findViewById(R.id.tv_title)).getText().toString());
            assertEquals("健康养生", ((TextView) row(list, 1).findViewById(R.id.tv_title)).getText().toString());

            // Adds 15 coins on the server only, so the screen can show 15 only after the pull
            // reloads the balance.
            backend.server.addPoints(PHONE, 15);
            pull(a.findViewById(R.id.refresh));
            assertNull(list.findViewHolderForAdapterPosition(0)); // 清空即通知列表，旧行不再对应位置
            // 刷新清空后重新载入：等余额和列表都回来，行数不能翻倍
            until(() -> text(a, R.id.tv_score).equals("我的金币:15") && list.getAdapter().getItemCount() == 2);
            // The spinner that pull() turned on must be off again once the reload lands.
            assertFalse(((SwipeRefreshLayout) a.findViewById(R.id.refresh)).isRefreshing());

            // Row 1 is 健康养生. It opens the article list with that category's id and title, the same
            // extras the welfare test builds by hand.
            row(list, 1).performClick();
            Intent column = shadowOf(a).getNextStartedActivity();
            assertEquals(WelfaresActivity.class.getName(), column.getComponent().getClassName());
            assertEquals("c002", column.getStringExtra("id"));
            assertEquals("健康养生", column.getStringExtra("title"));
            // The market opens the exchange screen even for this non-member, unlike the article
            // list, which shows the membership prompt first.
            a.findViewById(R.id.bt_exchange).performClick();
            assertEquals(ExchangeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void exchangeConfirmsReloadsBalanceRefusesTooFewCoinsAndListsHistory() {
        // A VIP with 120 coins: enough for one 100-coin exchange but not two.
        backend.loginAs(PHONE, 30);
        backend.server.addPoints(PHONE, 120);
        try (ActivityController<ExchangeActivity> c = Robolectric.buildActivity(ExchangeActivity.class).setup()) {
            ExchangeActivity a = c.get();
            RecyclerView rules = page(a, TabFragment.class).findViewById(R.id.rc_content);
            until(() -> rules.getAdapter().getItemCount() == 3 && text(a, R.id.tv__my_score).equals("120"));
            assertEquals("￥1", ((TextView) row(rules, 0).findViewById(R.id.tv_amount)).getText().toString());

            // Each entry is {toast, balance after}. 120 - 100 leaves 20. The second try has only
            // 20 of the 100 needed, so it reports a shortfall of 80 and the balance stays 20.
            String[][] tries = {{"兑换成功，已扣除100金币", "20"}, {"金币不足，还差80金币", "20"}};
            for (String[] t : tries) {
                row(rules, 0).findViewById(R.id.bt_exchange).performClick();
                // The confirm dialog is shown through the main looper, so it is idled before
                // getLatestDialog is read.
                shadowOf(Looper.getMainLooper()).idle();
                AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
                assertEquals("确定消费100金币兑换1元红包?", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
                // Only the positive button sends the exchange request; the toast and the new
                // balance then arrive from the server.
                confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                until(() -> t[0].equals(ShadowToast.getTextOfLatestToast()));
                until(() -> text(a, R.id.tv__my_score).equals(t[1]));
            }
            // 下拉刷新清空列表时列表立即知道：应答回来前旧行已不对应任何位置，点它或滚动不会越界
            pull(page(a, TabFragment.class).findViewById(R.id.refresh));
            assertNull(rules.findViewHolderForAdapterPosition(0));
            until(() -> rules.getAdapter().getItemCount() == 3);
        }
        // A second screen over the same server: the history tab must list the one exchange that
        // went through, but not the refused one.
        try (ActivityController<ExchangeActivity> c = Robolectric.buildActivity(ExchangeActivity.class).setup()) {
            ((TabLayout) c.get().findViewById(R.id.tab_layout)).getTabAt(1).select();
            RecyclerView history = page(c.get(), TabFragment2.class).findViewById(R.id.rc_content);
            until(() -> history.getAdapter().getItemCount() == 1);
            View done = row(history, 0);
            // The time is shown as yyyy-MM-dd HH:mm:ss; only the shape is checked, since the value
            // comes from the server clock.
            assertTrue(((TextView) done.findViewById(R.id.tv_time)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
            assertEquals("处理中", ((TextView) done.findViewById(R.id.bt_exchange)).getText().toString());
            assertEquals("100金币", ((TextView) done.findViewById(R.id.tv_need_count)).getText().toString());
            pull(page(c.get(), TabFragment2.class).findViewById(R.id.refresh));
            assertNull(history.findViewHolderForAdapterPosition(0));
            until(() -> history.getAdapter().getItemCount() == 1);
        }
    }

    /**
     * Finds the first attached fragment of that class and returns its view, failing the test if
     * none is attached.
     */
    private static View page(ExchangeActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Reads the appcompat alert title, so it works only when the latest dialog is an appcompat
     * AlertDialog.
     */
    private static String dialogTitle() {
        Dialog d = ShadowDialog.getLatestDialog();
        return ((TextView) d.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Idles first so that pending layout and adapter notifications are applied. A null holder
     * means the row is not laid out (off screen or not loaded yet) and is reported as a failure
     * instead of a NullPointerException.
     */
    private static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("row " + position + " not laid out");
        return holder.itemView;
    }

}
