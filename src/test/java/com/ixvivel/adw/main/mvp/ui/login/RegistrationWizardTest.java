/*
 * Drives the registration screens in Robolectric, fills fields through the UiWait helpers, and
 * checks what each screen stores, which screen it starts next and whether it finishes. The wizard
 * test runs the screens in order because later checks read static fields of UserInfoBean and
 * preferences that earlier steps wrote. It then idles the main looper so the success screen's
 * countdown runs out. A second test logs in through TestBackend and checks that add mode posts the
 * contact to the server. A third enters one bad field at a time and checks that each screen
 * reports only its first error.
 */
package com.ixvivel.adw.main.mvp.ui.login;

import static com.ixvivel.adw.UiWait.click;
import static com.ixvivel.adw.UiWait.error;
import static com.ixvivel.adw.UiWait.type;
import static com.ixvivel.adw.UiWait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.ixvivel.adw.R;
import com.ixvivel.adw.TestBackend;
import com.ixvivel.adw.WelComeActivity;
import com.ixvivel.adw.main.mvp.ui.login.bean.UserInfoBean;
import com.ixvivel.adw.main.mvp.ui.mine.bean.ContactEntity;
import com.ixvivel.adw.main.mvp.ui.mine.bean.ContactEntity1;
import com.ixvivel.adw.utils.GsonUtil;
import com.ixvivel.adw.utils.SharedPreferencesUtil;

import java.time.Duration;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** SetPwdActivity -> SetUserInfo, SetContactsActivity -> RegisterSuccessfulActivity; AgreementActivity. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationWizardTest {
    /**
     * Gives each test its own TestBackend. The add-mode test logs in through it and reads the
     * saved contacts back from its API.
     */
    @Rule
    public TestBackend backend = new TestBackend();

    /**
     * Returns the class name of the next activity this screen started, or null if it started none.
     * Robolectric's getNextStartedActivity removes the intent it returns, so each call sees the
     * following start.
     */
    private static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void wizardSavesEachStepAndEndsOnWelcome() {
        // The agreement screen is started first and left open, so that the end of the wizard can
        // check that the success screen finishes screens that are still open.
        ActivityController<AgreementActivity> reading = Robolectric.buildActivity(AgreementActivity.class).setup();

        SetPwdActivity setPwd = Robolectric.buildActivity(SetPwdActivity.class).setup().get();
        // Six digits typed the same in both fields pass both password checks that
        // eachStepStopsAtItsFirstBadField exercises.
        type(setPwd, R.id.pwd, "246810");
        type(setPwd, R.id.rePwd, "246810");
        click(setPwd.findViewById(R.id.next));
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
        // The password lands in a static field of UserInfoBean, which is how values reach the next
        // screen here, since each screen is built fresh without the intent the previous one
        // started.
        assertEquals("246810", UserInfoBean.pwd);
        assertTrue(setPwd.isFinishing());
        assertEquals(SetUserInfo.class.getName(), nextScreen(setPwd));

        SetUserInfo info = Robolectric.buildActivity(SetUserInfo.class).setup().get();
        type(info, R.id.name, "张三");
        type(info, R.id.phoneNum, "13900000002");
        type(info, R.id.IdCard, "110101199001011234");
        click(info.findViewById(R.id.next));
        assertTrue(info.isFinishing());
        assertEquals("张三", UserInfoBean.userName);
        assertEquals("13900000002", UserInfoBean.phoneNum);
        assertEquals("110101199001011234", UserInfoBean.IdCard);

        SetContactsActivity contacts = Robolectric.buildActivity(SetContactsActivity.class).setup().get();
        type(contacts, R.id.name, "李四");
        type(contacts, R.id.phoneNum, "13900000003");
        click(contacts.findViewById(R.id.next));
        // The contacts are stored as JSON under the contactInfo preference key. Parsing them back
        // with GsonUtil shows that exactly one entry was written.
        List<ContactEntity> saved = GsonUtil.jsonToList(SharedPreferencesUtil.getString(contacts, "contactInfo", ""), ContactEntity.class);
        assertEquals(1, saved.size());
        assertEquals("李四", saved.get(0).getName());
        assertEquals("13900000003", saved.get(0).getPhone());
        assertEquals("李四", UserInfoBean.contactName);
        assertTrue(contacts.isFinishing());
        assertEquals(RegisterSuccessfulActivity.class.getName(), nextScreen(contacts));

        RegisterSuccessfulActivity success = Robolectric.buildActivity(RegisterSuccessfulActivity.class).setup().get();
        TextView enter = success.findViewById(R.id.next);
        // One second of idling lets the countdown tick. The regex accepts 2S or 1S, so the check
        // holds whether or not the first tick has landed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(enter.getText().toString().matches("进入首页\\([12]S\\)"));
        // Before the countdown ends, the success screen has started nothing.
        assertNull(nextScreen(success));
        // Two more seconds take the total past the countdown. By then the screen has saved the
        // phone as a JSON string under userInfo, finished the screens still open and started
        // WelComeActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("\"13900000002\"", SharedPreferencesUtil.getString(success, "userInfo", ""));
        assertTrue("every open screen is closed", reading.get().isFinishing());
        assertEquals(WelComeActivity.class.getName(), nextScreen(success));

        // Tapping agree must set result code 1 and close the screen.
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        click(agreement.findViewById(R.id.agree));
        assertEquals(1, shadowOf(agreement).getResultCode());
        assertTrue(agreement.isFinishing());
    }

    @Test
    public void addModeSendsContactToServerAndCloses() {
        // The token is kept so that, after the screen closes, this user's contacts can be read
        // straight from the server.
        String token = backend.loginAs("13900000004", 0).getData().getToken();
        // The isAddContact extra puts the screen in add mode. The button then reads 确定, and the
        // screen saves to the server instead of moving on to the success screen.
        Intent add = new Intent(ApplicationProvider.getApplicationContext(), SetContactsActivity.class)
                .putExtra("isAddContact", true);
        try (ActivityController<SetContactsActivity> c = Robolectric.buildActivity(SetContactsActivity.class, add).setup()) {
            SetContactsActivity activity = c.get();
            assertEquals("确定", ((TextView) activity.findViewById(R.id.next)).getText().toString());
            type(activity, R.id.name, "王五");
            type(activity, R.id.phoneNum, "13900000005");
            click(activity.findViewById(R.id.next));
            // The save goes over the network, so the test polls until the screen finishes instead
            // of asserting at once. By then the loading dialog must be dismissed.
            until("contact screen closes", activity::isFinishing);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertNull("add mode opens no success screen", nextScreen(activity));
            // blockingFirst waits for the API's first reply. A single contact with the typed name
            // and phone shows the entry reached the server.
            List<ContactEntity1.DataBean.ListBean> onServer = backend.api().getListByUser(token).blockingFirst().getData().getList();
            assertEquals(1, onServer.size());
            assertEquals("王五", onServer.get(0).getEmeContact());
            assertEquals("13900000005", onServer.get(0).getEmePhone());
        }
    }

    @Test
    public void eachStepStopsAtItsFirstBadField() {
        // Five digits fail the six-digit rule before the two entries are compared. Equal-length
        // but different entries then fail the match check, and the screen stays open.
        SetPwdActivity setPwd = Robolectric.buildActivity(SetPwdActivity.class).setup().get();
        type(setPwd, R.id.pwd, "12345");
        type(setPwd, R.id.rePwd, "12345");
        click(setPwd.findViewById(R.id.next));
        assertEquals("密码必须为六位数字", ShadowToast.getTextOfLatestToast());
        type(setPwd, R.id.pwd, "123456");
        type(setPwd, R.id.rePwd, "654321");
        click(setPwd.findViewById(R.id.next));
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(setPwd.isFinishing());

        // 个人信息：姓名、手机号、身份证号，依次只标出第一个错误
        SetUserInfo info = Robolectric.buildActivity(SetUserInfo.class).setup().get();
        // Only a partial phone is typed, so the empty name is the first bad field. The phone gets
        // no error because checking stops at the name.
        type(info, R.id.phoneNum, "139");
        click(info.findViewById(R.id.next));
        assertEquals("姓名不能为空", error(info, R.id.name));
        assertNull(error(info, R.id.phoneNum));
        type(info, R.id.name, "张三");
        click(info.findViewById(R.id.next));
        // With a name present, the short phone fails next. It is reported as a toast, not a field
        // error, and the ID card field is still unmarked.
        assertEquals("手机号码格式有误", ShadowToast.getTextOfLatestToast());
        assertNull(error(info, R.id.IdCard));
        type(info, R.id.phoneNum, "13900000002");
        click(info.findViewById(R.id.next));
        // A valid phone moves the failure on to the empty ID card field.
        assertEquals("身份证号不能为空", error(info, R.id.IdCard));
        assertFalse(info.isFinishing());

        // 紧急联系人：先手机号，再姓名
        SetContactsActivity contacts = Robolectric.buildActivity(SetContactsActivity.class).setup().get();
        // On this screen the phone is checked first, so the short phone is flagged while the empty
        // name shows no error.
        type(contacts, R.id.phoneNum, "139");
        click(contacts.findViewById(R.id.next));
        assertEquals("手机号码格式有误", error(contacts, R.id.phoneNum));
        assertNull(error(contacts, R.id.name));
        type(contacts, R.id.phoneNum, "13900000003");
        click(contacts.findViewById(R.id.next));
        assertEquals("紧急联系人姓名不能为空", error(contacts, R.id.name));
        // Nothing was stored under contactInfo, so a failed check writes no partial contact.
        assertEquals("", SharedPreferencesUtil.getString(contacts, "contactInfo", ""));
        assertFalse(contacts.isFinishing());
    }
}
