/*
 * Covers the profile tab of the main screen: the data it loads from my/info, the rows that open
 * other screens, and logging out. openProfile must run first in each test, since it sets main and
 * waits until the username has arrived. opened taps a row and returns the class name of the
 * activity that tap started.
 */
package cn.vallevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import cn.vallevio.activity.ForgetPasswordActivity;
import cn.vallevio.activity.HelpActivity;
import cn.vallevio.activity.LoginActivity;
import cn.vallevio.activity.MainActivity;
import cn.vallevio.activity.MyDataActivity;
import cn.vallevio.activity.VersionCodeActivity;
import cn.vallevio.domain.MyInfo;
import cn.vallevio.utils.LoginSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class ProfileTest extends AppTestBase {
    private MainActivity main;

    /** Logs in as zhangsan, opens the profile tab and waits for my/info. */
    private void openProfile() {
        login("zhangsan");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rb_my));
        waitFor("my/info", () -> "张三".equals(((TextView) main.findViewById(R.id.tv_username)).getText().toString()));
    }

    private String opened(int row) {
        click(main.findViewById(row));
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsMyInfoAndRowsOpenTheirScreens() {
        openProfile();
        assertEquals("13800000001", ((TextView) main.findViewById(R.id.tv_phone)).getText().toString());
        // The sex icon is compared by the drawable resource it was created from, which the shadow
        // records.
        assertEquals(R.drawable.nan, shadowOf(main.findViewById(R.id.iv_sex).getBackground()).getCreatedFromResId());
        assertEquals(LoginSession.getInstance().getCurrentLoginToken(), server.lastParams("my/info").get("token"));

        click(main.findViewById(R.id.rl_mydata));
        IntentForResult edit = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MyDataActivity.class.getName(), edit.intent.getComponent().getClassName());
        // The support library puts the fragment's index in the high 16 bits of a request code
        // started from a fragment, so masking with 0xffff leaves the 10 the tab itself used.
        assertEquals(10, edit.requestCode & 0xffff);
        assertEquals("张三", ((MyInfo) edit.intent.getSerializableExtra("myInfo")).getUserName());
        assertEquals(ForgetPasswordActivity.class.getName(), opened(R.id.rl_forgetpassword));
        assertEquals(HelpActivity.class.getName(), opened(R.id.rl_help));
        assertEquals(VersionCodeActivity.class.getName(), opened(R.id.rl_versioncode));
    }

    @Test
    public void logoutEndsTheSessionAndOpensLogin() {
        openProfile();
        String token = LoginSession.getInstance().getCurrentLoginToken();
        click(main.findViewById(R.id.ll_outlogin));
        waitForToast("已退出当前账号");
        // The logout request must carry the token held before the tap, since the session holds
        // none afterwards.
        assertEquals(token, server.lastParams("user/logout").get("token"));
        assertNull(LoginSession.getInstance().getCurrentLoginToken());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
