/*
 * Checks the VIP plan screen against a TestBackend. Three plans load, tapping one recolors the
 * cards and relabels the buy button, and buying without payment reports failure. The same test
 * then empties the server's plan list and stops the server to cover empty and failed replies. A
 * second test replaces EasyPay with a shadow whose pay succeeds, so a purchase opens the
 * pay-success page. After the server makes the user a member, the home screen logs in again and
 * the user counts as VIP.
 */
package com.ixvivel.adw.main.mvp.ui.mine;

import static com.ixvivel.adw.UiWait.click;
import static com.ixvivel.adw.UiWait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvivel.adw.MainActivity;
import com.ixvivel.adw.R;
import com.ixvivel.adw.TestBackend;
import com.ixvivel.adw.main.mvp.ui.commonActivity.VIPActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.xgr.easypay.EasyPay;
import com.xgr.easypay.callback.IPayCallback;
import com.xgr.wechatpay.wxpay.WXPay;
import com.xgr.wechatpay.wxpay.WXPayInfoImpli;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** VIP center (plans, selection, unpaid and paid purchase), pay success page. */
@RunWith(RobolectricTestRunner.class)
public class MembershipTest {
    /**
     * Account that both tests log in with.
     */
    private static final String PHONE = "13900000021";

    @Rule
    public TestBackend backend = new TestBackend();

    /** The paid answer lies here among the tests alone; the billing stand-in always answers unpaid. */
    @Implements(EasyPay.class)
    public static class PaidEasyPay {
        /**
         * Active only in the test that names this shadow in its Config. It skips the payment flow
         * and calls the screen's success callback at once.
         */
        @Implementation
        protected static void pay(WXPay payWay, Activity activity, WXPayInfoImpli payInfo, IPayCallback callback) {
            callback.success();
        }
    }

    /**
     * Reads a card's background color. The cast holds only while the card background is a plain
     * ColorDrawable.
     */
    private static int cardColor(View item) {
        return ((ColorDrawable) item.findViewById(R.id.cardView).getBackground()).getColor();
    }

    /**
     * Polls until the plan list holds three item views, the plan count these tests expect. until
     * fails if the list never reaches it.
     */
    private static VIPActivity plansShown(ActivityController<VIPActivity> c) {
        LinearLayout items = c.get().findViewById(R.id.item_views_ll);
        until("plans", () -> items.getChildCount() == 3);
        return c.get();
    }

    @Test
    public void plansListedSelectedAndUnpaidPurchaseFails() {
        backend.loginAs(PHONE, 0);
        try (ActivityController<VIPActivity> c = Robolectric.buildActivity(VIPActivity.class).setup()) {
            VIPActivity vip = plansShown(c);
            LinearLayout items = vip.findViewById(R.id.item_views_ll);
            TextView buy = vip.findViewById(R.id.bt_Recharge);
            // Before any tap, the second plan shows a current price of 48 while the button offers
            // the first plan at 18, so the first plan starts selected.
            assertEquals("现价￥48", ((TextView) items.getChildAt(1).findViewById(R.id.discountPrice)).getText().toString());
            assertEquals("￥18购买1个月会员权益", buy.getText().toString());

            // Tapping the second plan gives its card bg1 and returns the other two to bg2. The
            // button text follows the chosen plan.
            click(items.getChildAt(1));
            int bg1 = ContextCompat.getColor(vip, R.color.bg1);
            int bg2 = ContextCompat.getColor(vip, R.color.bg2);
            assertEquals(bg1, cardColor(items.getChildAt(1)));
            assertEquals(bg2, cardColor(items.getChildAt(0)));
            assertEquals(bg2, cardColor(items.getChildAt(2)));
            assertEquals("￥48购买3个月会员权益", buy.getText().toString());

            // Without the paid shadow the order comes back unpaid. That ends in the 支付失败 toast and
            // starts no further screen.
            click(buy);
            until("unpaid answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
            assertNull(shadowOf(vip).getNextStartedActivity());
        }
        // a reply without plans leaves the screen empty; a failed request ends the loading and says so
        ((JsonObject) ReflectionHelpers.getField(backend.server, "catalog")).add("ranks", new JsonArray());
        try (ActivityController<VIPActivity> c = Robolectric.buildActivity(VIPActivity.class).setup()) {
            // The loading dialog closing marks the reply's arrival. The list stays empty and no
            // failure toast appears, because the request itself succeeded.
            until("empty reply", () -> !ShadowDialog.getLatestDialog().isShowing());
            assertEquals(0, ((LinearLayout) c.get().findViewById(R.id.item_views_ll)).getChildCount());
            assertFalse("网络请求失败".equals(ShadowToast.getTextOfLatestToast()));
        }
        // With the server stopped, the request fails. The screen must show the failure toast and
        // also dismiss the loading dialog.
        backend.server.stop();
        try (ActivityController<VIPActivity> c = Robolectric.buildActivity(VIPActivity.class).setup()) {
            until("failure", () -> "网络请求失败".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    @Config(shadows = PaidEasyPay.class)
    public void paidOrderOpensSuccessPageAndHomeLogsInAgain() {
        // MainActivity logs in on its own when created, so the test waits for a token that differs
        // from the one loginAs returned before reading membership.
        String firstToken = backend.loginAs(PHONE, 0).getData().getToken();
        try (ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
             ActivityController<VIPActivity> c = Robolectric.buildActivity(VIPActivity.class).setup()) {
            until("home's own login", () -> !firstToken.equals(UserManager.getLoginInfo().getData().getToken()));
            String homeToken = UserManager.getLoginInfo().getData().getToken();
            assertFalse(UserManager.isVip());

            click(plansShown(c).findViewById(R.id.bt_Recharge));
            // The screen logs the queried pay status under the payinfo tag. Waiting for that entry
            // makes sure the query finished before the started activity is read.
            until("pay status query", () -> !ShadowLog.getLogsForTag("payinfo").isEmpty());
            assertEquals("0", ShadowLog.getLogsForTag("payinfo").get(0).msg);
            Intent next = shadowOf(c.get()).getNextStartedActivity();
            assertEquals(PaySuucessActivity.class.getName(), next.getComponent().getClassName());

            // 服务器确认到账（测试专用的 makeVip 代替真实支付）后，首页收到 PaySuccessful 重新登录
            backend.server.makeVip(PHONE, 30);
            // The page is built from the very intent the VIP screen started, so it carries
            // whatever extras were set. The wait on isVip, the changed token and the login toast
            // each confirm the fresh login.
            try (ActivityController<PaySuucessActivity> pay = Robolectric.buildActivity(PaySuucessActivity.class, next).setup()) {
                until("home logs in again", UserManager::isVip);
                assertFalse(homeToken.equals(UserManager.getLoginInfo().getData().getToken()));
                assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
                // The page's next button closes it.
                click(pay.get().findViewById(R.id.next));
                assertTrue(pay.get().isFinishing());
            }
        }
    }
}
