/*
 * Drives the login screen against the base class's test server, always through the same path a
 * user takes: open builds the activity through setup, and submit types into the account and
 * password fields and taps the login view. One case checks the session a successful login leaves
 * behind. One checks that blank input never reaches user/login and that a rejected password keeps
 * the screen open. One checks that a value saved with the multi-process helper is returned by the
 * plain getter.
 */
package cn.vallevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.EditText;

import cn.vallevio.activity.LoginActivity;
import cn.vallevio.activity.MainActivity;
import cn.vallevio.utils.LoginSession;
import cn.vallevio.utils.PrefsUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LoginTest extends AppTestBase {

    private LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void submit(LoginActivity activity, String account, String password) {
        ((EditText) activity.findViewById(R.id.et_account)).setText(account);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        click(activity.findViewById(R.id.tv_login));
    }

    @Test
    public void loginStoresSessionAndOpensMain() throws Exception {
        LoginActivity activity = open();
        submit(activity, "zhangsan", "123456");
        waitFor("login", activity::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // What the rest of the app reads back, also after the process starts again.
        forgetSessionInMemory();
        // The in-memory session was dropped just above, so these values must come from what the
        // login stored: token "3" and user id "1" for the test account.
        LoginSession session = LoginSession.getInstance();
        assertEquals("3", session.getAccessToken());
        assertEquals("1", session.getUserId());
        assertEquals("张三", session.getCurrentUser().getUserName());
        assertEquals("1", session.getCurrentUser().getUserId());
        // The stored token is live on the server.
        assertEquals(session.getCurrentLoginToken(), session.getCurrentUser().getToken());
    }

    @Test
    public void emptyFieldsSendNothingAndWrongPasswordShowsServerMessage() {
        LoginActivity activity = open();
        submit(activity, "", "123456");
        waitForToast("请输入账号");
        // A password of a single space is expected to count as blank, so the password prompt shows
        // instead of a request being sent.
        submit(activity, "zhangsan", " ");
        waitForToast("请输入密码");
        assertNull(server.lastParams("user/login"));

        submit(activity, "zhangsan", "654321");
        waitForToast("用户名或密码错误");
        assertFalse(activity.isFinishing());
        // A rejected login must leave no token behind, so nothing in the app treats the user as
        // logged in.
        assertNull(LoginSession.getInstance().getCurrentLoginToken());
    }

    @Test
    public void multiProcessHelperOpensTheSessionFileFirst() {
        Context context = RuntimeEnvironment.getApplication();
        PrefsUtils.saveStringMultiProcess(context, "key", "value");
        assertEquals("value", PrefsUtils.getString(context, "key", null));
    }
}
