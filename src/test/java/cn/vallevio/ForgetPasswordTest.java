/*
 * Drives ForgetPasswordActivity for a logged-in user through its old, new and repeat fields and
 * the complete button. A valid change must reach user/resetPwd, clear the session token and start
 * LoginActivity. An old password the server refuses shows the server's message and keeps the
 * token. Each invalid input must raise its own toast and send no request.
 */
package cn.vallevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import cn.vallevio.activity.ForgetPasswordActivity;
import cn.vallevio.activity.LoginActivity;
import cn.vallevio.utils.LoginSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ForgetPasswordTest extends AppTestBase {

    /**
     * Logging in as zhangsan before the screen is built gives the activity a session token, which
     * the tests later expect to be cleared or kept.
     */
    private static ForgetPasswordActivity open() {
        login("zhangsan");
        return Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
    }

    /**
     * Fills the fields in the order old, new, repeat, then taps complete, which runs the screen's
     * checks.
     */
    private static void submit(ForgetPasswordActivity a, String oldPwd, String newPwd, String repeat) {
        ((EditText) a.findViewById(R.id.et_oldpassword)).setText(oldPwd);
        ((EditText) a.findViewById(R.id.et_newpassword)).setText(newPwd);
        ((EditText) a.findViewById(R.id.et_newspassword)).setText(repeat);
        click(a.findViewById(R.id.tv_complete));
    }

    @Test
    public void newPasswordIsSentThenLoginOpens() {
        ForgetPasswordActivity a = open();
        submit(a, "123456", "654321", "654321");
        waitForToast("密码修改成功，请重新登录");
        // The request must carry the typed passwords under oldPassword and newPassword.
        assertEquals("123456", server.lastParams("user/resetPwd").get("oldPassword"));
        assertEquals("654321", server.lastParams("user/resetPwd").get("newPassword"));
        // On success the token is expected to be dropped and LoginActivity started next, so the
        // user signs in again.
        assertNull(LoginSession.getInstance().getCurrentLoginToken());
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongOldPasswordShowsTheServerMessage() {
        ForgetPasswordActivity a = open();
        submit(a, "000000", "654321", "654321");
        waitForToast("旧密码错误");
        assertNotNull(LoginSession.getInstance().getCurrentLoginToken());
    }

    @Test
    public void badInputsToastAndSendNothing() {
        ForgetPasswordActivity a = open();
        // Each row holds old, new, repeat and the expected toast, in the order the screen checks.
        // " 65432 " is 7 characters but only 5 once trimmed, so it must still fail the length
        // rule. "654320" differs from "654321" only in its last digit, giving the mismatch case.
        String[][] cases = {
                {"", "654321", "654321", "请输入旧密码"},
                {"123456", "", "654321", "请输入新密码"},
                {"123456", " 65432 ", "654321", "密码长度不少于6位"},
                {"123456", "654321", "", "请再输入一次新密码"},
                {"123456", "654321", "65432", "密码长度不少于6位"},
                {"123456", "654321", "654320", "两次密码不一致"},
        };
        for (String[] c : cases) {
            // Resetting before each case makes getTextOfLatestToast report only that case's
            // message.
            ShadowToast.reset();
            submit(a, c[0], c[1], c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // Since every case is refused locally, no resetPwd request may be recorded at all.
        assertNull(server.lastParams("user/resetPwd"));
    }
}
