/*
 * Checks SMS-code login through the launch and login screens against the test backend. A
 * successful login leaves the user id and invitation code in shared preferences, while an empty
 * phone requests no code and a wrong code keeps the login screen open with nothing stored.
 */
package com.elvora.lifeserve.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.elvora.lifeserve.AppRun;
import com.elvora.lifeserve.AppTest;
import com.elvora.lifeserve.LooperWait;
import com.elvora.lifeserve.R;
import com.elvora.lifeserve.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTest {

    private static String pref(String key) {
        // Reads with an empty-string default, so a key that was never written reads as empty, as
        // the failed-login check expects.
        return (String) SharedPreferencesUtil.get(RuntimeEnvironment.getApplication(), key, "");
    }

    @Test
    public void logInWithSmsCodeLandsOnMainWithUserStored() {
        AppRun.login(backend, "13800000000");
        assertEquals("1", pref("userId"));
        assertEquals("LS8K2Q", pref("Invitecode"));
    }

    @Test
    public void emptyPhoneSendsNothingAndWrongCodeStays() {
        LoginActivity login = AppRun.next(AppRun.launch().get(), LoginActivity.class).get();
        login.findViewById(R.id.tvGetCode).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        LooperWait.settle(300);
        // After the refused tap, the backend holds no code for the empty phone.
        assertNull(backend.smsCode(""));

        ((EditText) login.findViewById(R.id.etPhone)).setText("13911112222");
        login.findViewById(R.id.tvGetCode).performClick();
        LooperWait.untilTrue(() -> backend.smsCode("13911112222") != null);
        // Picks a code that is certain to differ from the one the backend sent.
        String wrong = backend.smsCode("13911112222").equals("000000") ? "111111" : "000000";
        ((EditText) login.findViewById(R.id.etCode)).setText(wrong);
        login.findViewById(R.id.tvLogin).performClick();
        LooperWait.untilTrue(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertEquals("", pref("userId"));
    }
}
