/*
 * Shows the list passed in the intent extra "fertilizerInfos" in a ListView through
 * FertilizerAdapter, with a back button that closes the screen.
 */
package cn.vallevio.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.vallevio.R;
import cn.vallevio.adapter.FertilizerAdapter;
import cn.vallevio.base.BaseActivity;

import java.util.List;

public class FertilizerActivity extends BaseActivity {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.listview)
    ListView listview;

    @SuppressWarnings("unchecked")
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Raw List cast from the serializable extra. A missing extra gives null, which is passed
        // as is to setItems.
        List fertilizerInfos = (List) getIntent().getSerializableExtra("fertilizerInfos");
        FertilizerAdapter fertilizerAdapter = new FertilizerAdapter(this, FertilizerActivity.this, "");
        listview.setAdapter(fertilizerAdapter);
        fertilizerAdapter.setItems(fertilizerInfos);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fertilizer;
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
