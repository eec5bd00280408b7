/*
 * Shows, in a grid, a list of farmers that the caller passes in as a serializable intent extra,
 * with a back button that closes the screen.
 */
package cn.vallevio.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.vallevio.R;
import cn.vallevio.adapter.UserPickerAdapter;
import cn.vallevio.base.BaseActivity;
import cn.vallevio.domain.IrrigationActivitySysUserInfo;

import java.util.List;

public class IrrigationSysUserActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.grid_view)
    GridView grid_view;

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // getSerializableExtra returns null when the extra is absent, and the cast to a list of
        // farmer records is unchecked.
        List<IrrigationActivitySysUserInfo> irrigationActivitySysUserInfos = (List<IrrigationActivitySysUserInfo>) getIntent().getSerializableExtra("irrigationActivitySysUserInfos");
        UserPickerAdapter userPickerAdapter = new UserPickerAdapter(this, this);
        grid_view.setAdapter(userPickerAdapter);
        userPickerAdapter.setItems(irrigationActivitySysUserInfos);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_irrigationsysuser;
    }

    /**
     * Only the back view is bound to this method, so the switch handles just that id.
     */
    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
