/*
 * Shows the details of one record identified by an "id" extra. It posts that id to the detail
 * endpoint, parses the reply into HomeDetailsInfo, and fills text views and two images from it. A
 * progress dialog covers the request, and every callback dismisses it. Server errors show the
 * reply's message, while failures in parsing or in the other callback show a fixed error toast.
 * The back view finishes the activity.
 */
package cn.vallevio.activity;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.vallevio.R;
import cn.vallevio.base.BaseActivity;
import cn.vallevio.http.RequestManager;
import cn.vallevio.callback.JsonCallback;
import cn.vallevio.api.ApiUrls;
import cn.vallevio.domain.HomeDetailsInfo;
import cn.vallevio.utils.CustomProgressDialog;
import cn.vallevio.utils.CustomRoundAngleImageView;
import cn.vallevio.utils.StatusBarUtil;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeDetailsActivity extends BaseActivity {
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_soilno)
    TextView tvSoilno;
    @BindView(R.id.tv_soilname)
    TextView tvSoilname;
    @BindView(R.id.tv_soilsize)
    TextView tvSoilsize;
    @BindView(R.id.tv_crops)
    TextView tvCrops;
    @BindView(R.id.tv_variety)
    TextView tvVariety;
    @BindView(R.id.tv_treeage)
    TextView tvTreeage;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.view_need_offset)
    CoordinatorLayout viewNeedOffset;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_pic)
    CustomRoundAngleImageView ivPic;
    private String detailId;
    private CustomProgressDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_homedetails;
    }

    @Override
    protected void initView() {

        progressDialog = CustomProgressDialog.show(this, false);
        ButterKnife.bind(this);
        // Offsets the marked CoordinatorLayout under a translucent status bar. It reads
        // viewNeedOffset, so it must run after ButterKnife.bind has assigned that field.
        StatusBarUtil.setTranslucentForOffsetView(this, 0, viewNeedOffset);
        // The starting intent must carry extras holding an "id" string. getExtras() returns null
        // when there are none, and this line would then throw.
        detailId = getIntent().getExtras().getString("id");
        loadDetails();
    }

    private void loadDetails() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        HashMap<String, Object> params = new HashMap<>();
        // The id is the only request parameter; if the extra has no "id" value, null is sent.
        params.put("id", detailId);

        RequestManager.getInstance().request(this, ApiUrls.gardenByIdUrl, params, new JsonCallback() {
            @Override
            public void onJsonResult(int resultCode, JSONObject jsonObject) throws JSONException {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                try {
                    // Only a "code" of "0" leads to parsing the "data" object. Any other code
                    // shows the server's "msg" instead.
                    if (jsonObject.getString("code").equals("0")) {
                        HomeDetailsInfo homeDetailsInfo = JSON.parseObject(jsonObject.getJSONObject("data").toString(), HomeDetailsInfo.class);
                        // Prefixing "" turns a null field into the text "null" instead of an empty
                        // view.
                        tvSoilno.setText("" + homeDetailsInfo.getSoilNo());
                        tvSoilname.setText("" + homeDetailsInfo.getSoilName());
                        // A unit suffix follows the number: a soil size of 12 shows "12亩", and a
                        // tree age of 5 shows "5年".
                        tvSoilsize.setText(homeDetailsInfo.getSoilSize() + "亩");
                        tvCrops.setText(homeDetailsInfo.getCrops());
                        tvVariety.setText(homeDetailsInfo.getVariety());
                        tvTreeage.setText(homeDetailsInfo.getTreeAge() + "年");
                        // The heading joins area name, variety and crops with no separators, so
                        // "A", "B" and "C" give "ABC".
                        tvName.setText(homeDetailsInfo.getAreaName() + homeDetailsInfo.getVariety() + homeDetailsInfo.getCrops());
                        // The crop picture shows the nopicture drawable while loading and on
                        // error. The second image below has no such fallback.
                        Glide.with(HomeDetailsActivity.this)
                                .load("" + homeDetailsInfo.getCropImage())
                                .placeholder(R.drawable.nopicture)
                                .error(R.drawable.nopicture)
                                .into(ivPic);
                        Glide.with(HomeDetailsActivity.this)
                                .load("" + homeDetailsInfo.getImage())
                                .into(iv);
                    } else {
                        Toast.makeText(HomeDetailsActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // A failure while parsing or filling views is shown as a data error.
                    e.printStackTrace();
                    Toast.makeText(HomeDetailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onResult(int responseCode, String s) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Toast.makeText(HomeDetailsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
