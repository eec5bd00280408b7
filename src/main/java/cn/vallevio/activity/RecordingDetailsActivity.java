/*
 * Shows one irrigation or fertilizing record passed as the "item" extra. initData binds the views,
 * writes each value with its unit suffix (小时, 度, 吨, 袋) and picks one of four status texts from the
 * operation type and state. The back button closes the screen.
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
import cn.vallevio.domain.RecordingInfo;

public class RecordingDetailsActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_irrigationtime)
    TextView tvIrrigationtime;
    @BindView(R.id.tv_optype)
    TextView tvOptype;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_creattime)
    TextView tvCreattime;
    @BindView(R.id.tv_createby)
    TextView tvCreateby;
    @BindView(R.id.tv_telegramamount)
    TextView tvTelegramamount;
    @BindView(R.id.tv_wateramount)
    TextView tvWateramount;
    @BindView(R.id.tv_fertilizeramount)
    TextView tvFertilizeramount;
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_recordingdetails;
    }

    @Override
    protected void initData() {
        ButterKnife.bind(this);
        // The record is read from the "item" extra, and every label below is filled from it.
        RecordingInfo item = (RecordingInfo) getIntent().getSerializableExtra("item");
        tvIrrigationtime.setText(item.getIrrigationTime()+"小时");
        tvUsername.setText(""+item.getUserName());
        tvCreattime.setText(""+item.getCreateTime());
        tvCreateby.setText(""+item.getOperName());
        tvTelegramamount.setText(item.getTelegramAmount()+"度");
        tvWateramount.setText(item.getWaterAmount()+"吨");
        tvFertilizeramount.setText(item.getFertilizerAmount()+"袋");
        // opType "1" selects the watering texts and any other value the fertilizing texts; within
        // each, state "0" means running and anything else finished. Example: opType "2" with state
        // "0" shows 正在注肥.
        if("1".equals(item.getOpType()))
        {
	        if("0".equals(item.getIrrigationState())) {//0开启
				tvOptype.setText("正在浇水");
			}else {
				tvOptype.setText("浇水已完成");
			}
		}
        else
        {
        	if("0".equals(item.getIrrigationState())) {
				tvOptype.setText("正在注肥");
			}else {
				tvOptype.setText("注肥已完成");
			}
        }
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
