/*
 * Splash screen that, in its status bar setup hook, makes the status bar translucent and
 * transparent, then posts a message delayed by 2 s. When the handler receives it, the user is sent
 * to the main or login screen depending on the stored login token, and the splash closes.
 */
package cn.vallevio.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.vallevio.R;
import cn.vallevio.base.BaseActivity;
import cn.vallevio.utils.LoginSession;
import cn.vallevio.utils.StatusBarUtil;
import cn.vallevio.utils.ActivityUtils;

/*启动页*/
public class WelcomeActivity extends BaseActivity {
    /**
     * 设置透明状态栏，并延时跳转
     */
    @Override
    protected void setupStatusBar() {
        StatusBarUtil.setLightStatusBar(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.c_00000000));
        // The message code 0 is never read; only the delay matters.
        splashHandler.sendEmptyMessageDelayed(0, 2000);
    }

    @SuppressLint("HandlerLeak")
    private Handler splashHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            navigateToNext();
            super.handleMessage(msg);
        }
    };

    public void navigateToNext() {
        // A non-empty token, e.g. one saved by an earlier login, opens MainActivity, while a null
        // or empty token opens LoginActivity; both branches call finish() so Back does not return
        // to the splash.
        if (!TextUtils.isEmpty(LoginSession.getInstance().getCurrentLoginToken()) &&
                !LoginSession.getInstance().getCurrentLoginToken().equals(null)) {
            ActivityUtils.startActivity(this, MainActivity.class);
            finish();
        } else {
            ActivityUtils.startActivity(this, LoginActivity.class);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash before the 2 s are up opens no next screen.
        splashHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }
}
