/*
 * Subclasses supply a layout id and override whichever of the three empty hooks they need; the
 * layout is set before any hook runs, so findViewById works in all of them.
 */
package cn.vallevio.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * 所有页面的基类：设置布局后依次调用状态栏、控件、数据的初始化方法
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        setupStatusBar();
        initView();
        initData();
    }

    /**
     * 页面布局
     */
    protected abstract int getLayoutId();

    protected void setupStatusBar() {
    }

    protected void initView() {
    }

    protected void initData() {
    }
}
