package cn.vallevio;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import cn.vallevio.utils.LoginSession;
import cn.vallevio.utils.PrefsUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import vallevio.stubs.AppServer;
import vallevio.stubs.DeviceServer;

/**
 * Starts the server and device stand-ins once on 127.0.0.1, points the app's settings at them
 * before the app reads them, and gives each test a fresh server state and a logged-out session.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final AppServer server = AppServer.start(0);
    protected static final DeviceServer device = DeviceServer.start(0);

    static {
        System.setProperty("vallevio.baseUrl", "http://127.0.0.1:" + server.port() + "/");
        System.setProperty("vallevio.deviceUrl", "http://127.0.0.1:" + device.port());
    }

    @Before
    public void freshState() throws Exception {
        server.reset();
        // LoginSession and PrefsUtils keep values in statics, which outlive one test's application.
        forgetSessionInMemory();
        setStatic(PrefsUtils.class, "sharedPrefs", null);
    }

    /** A new LoginSession, as after the process starts again: it reads what was stored. */
    protected static void forgetSessionInMemory() throws Exception {
        Constructor<LoginSession> constructor = LoginSession.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        setStatic(LoginSession.class, "INSTANCE", constructor.newInstance());
    }

    @After
    public void releaseClicks() {
        // ButterKnife's click debouncing is reset by a message on the main looper.
        idle();
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, while the app's requests run on their threads. */
    protected static void waitFor(String what, BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10000;
        idle();
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            idle();
        }
    }

    protected static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static String text(android.app.Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /** Logs in through LoginActivity as the user does. */
    protected static void login(String account) {
        cn.vallevio.activity.LoginActivity activity = Robolectric.buildActivity(cn.vallevio.activity.LoginActivity.class).setup().get();
        ((android.widget.EditText) activity.findViewById(R.id.et_account)).setText(account);
        ((android.widget.EditText) activity.findViewById(R.id.et_password)).setText("123456");
        click(activity.findViewById(R.id.tv_login));
        waitFor("login", activity::isFinishing);
    }
}
