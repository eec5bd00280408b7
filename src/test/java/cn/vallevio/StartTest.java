/*
 * Runs the launcher's welcome screen and checks where it sends the user after two seconds: to
 * login with no stored login, to the main screen after one. startFromLauncher advances the main
 * looper by two seconds, requires the welcome screen to be finishing, and returns the intent it
 * started.
 */
package cn.vallevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import cn.vallevio.activity.LoginActivity;
import cn.vallevio.activity.MainActivity;
import cn.vallevio.activity.WelcomeActivity;
import cn.vallevio.base.BaseApplication;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTestBase {

    private Intent startFromLauncher() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(welcome.isFinishing());
        return shadowOf(welcome).getNextStartedActivity();
    }

    @Test
    public void launcherOpensLoginWithoutTokenAfterTwoSeconds() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        // The application class is expected to have set up the image loader before any screen
        // runs.
        assertTrue(ImageLoader.getInstance().isInited());
        assertEquals(LoginActivity.class.getName(), startFromLauncher().getComponent().getClassName());
    }

    @Test
    public void launcherOpensMainWithStoredToken() {
        login("zhangsan");
        assertEquals(MainActivity.class.getName(), startFromLauncher().getComponent().getClassName());
    }
}
