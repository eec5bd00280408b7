/*
 * Maps each checked radio button to a tab index, and showTab swaps fragments in the fl_content
 * container with one transaction. A tab's fragment is created on its first visit and afterwards
 * only hidden and shown, so it keeps its state while other tabs are open.
 */
package cn.vallevio.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import cn.vallevio.R;
import cn.vallevio.base.BaseActivity;
import cn.vallevio.fragment.HomeFragment;
import cn.vallevio.fragment.IrrigationFragment;
import cn.vallevio.fragment.MyFragment;
import cn.vallevio.fragment.RecordingFragment;

/**
 * 主页：首页、灌溉、记录、我的四个标签，每个页面只创建一次，切换时隐藏和显示
 */
public class MainActivity extends BaseActivity {

    private final Fragment[] fragments = new Fragment[4];
    /**
     * Index of the visible tab; it is -1 before the first selection, so showTab has nothing to
     * hide.
     */
    private int current = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        RadioGroup rgTabs = findViewById(R.id.rg_tabs);
        rgTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_home) {
                    showTab(0);
                } else if (checkedId == R.id.rb_irrigation) {
                    showTab(1);
                } else if (checkedId == R.id.rb_recording) {
                    showTab(2);
                } else if (checkedId == R.id.rb_my) {
                    showTab(3);
                }
            }
        });
        // Fires the listener registered just above and creates the home tab; the listener must be
        // set before this call.
        rgTabs.check(R.id.rb_home);
    }

    private void showTab(int index) {
        // Avoids committing a transaction for a tab that is already visible.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            // Example: going from home to irrigation hides fragments[0] and adds a new
            // IrrigationFragment; going back hides it and shows fragments[0] again.
            transaction.hide(fragments[current]);
        }
        if (fragments[index] == null) {
            fragments[index] = createTab(index);
            transaction.add(R.id.fl_content, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commit();
        current = index;
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return new HomeFragment();
            case 1:
                return new IrrigationFragment();
            case 2:
                return new RecordingFragment();
            default:
                return new MyFragment();
        }
    }
}
