/*
 * Shows the app's version name with a "v" prefix under a colored status bar, so a version name of
 * 2.1 appears as v2.1; the back button closes the screen.
 */
package cn.vallevio.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.vallevio.R;
import cn.vallevio.base.BaseActivity;
import cn.vallevio.utils.AppInfoUtil;
import cn.vallevio.utils.StatusBarUtil;

public class VersionCodeActivity extends BaseActivity {
	
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_versioncode)
    TextView tvVersioncode;

    @Override
    protected void initData() {
        ButterKnife.bind(this);
    	StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.c_32AC3A));
    	StatusBarUtil.setLightStatusBar(this, false);
    	// The text comes from AppInfoUtil.getVersionName, and the "v" prefix is added here.
    	tvVersioncode.setText("v"+AppInfoUtil.getVersionName(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_versioncode;
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
