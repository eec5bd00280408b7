/*
 * Runs a test screen for a device host. Four buttons each send a request with no parameters to a
 * fixed path under baseUrl. Each request then writes either the raw JSON reply, or the status code
 * and error text, into tvMsg, and a clear button empties it. The four request methods share one
 * progress dialog: each shows it only if it is not already up, and both callbacks dismiss it. The
 * seek bar also writes into tvMsg, so dragging it replaces any reply on screen.
 */
package cn.vallevio.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.vallevio.R;
import cn.vallevio.base.BaseActivity;
import cn.vallevio.http.RequestManager;
import cn.vallevio.callback.JsonCallback;
import cn.vallevio.utils.ClearEditText;
import cn.vallevio.utils.CustomProgressDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Test screen that sends open and close commands for the water valve and the mixing pump to a
 * device host (setting vallevio.deviceUrl), then prints each raw reply or error in tvMsg.
 */
public class CeshiActivity extends BaseActivity {


    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_addwatervalvetoopen)
    TextView tvAddwatervalvetoopen;
    @BindView(R.id.tv_watervalveclosed)
    TextView tvWatervalveclosed;
    @BindView(R.id.tv_mixingpumpon)
    TextView tvMixingpumpon;
    @BindView(R.id.tv_mixingpumpoff)
    TextView tvMixingpumpoff;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.clean)
    LinearLayout clean;
    @BindView(R.id.ipName)
    ClearEditText ipName;
    @BindView(R.id.my_seekbar)
    SeekBar mySeekbar;

    /**
     * Read once when the activity object is built, and the default applies whenever the system
     * property is absent. Each endpoint path begins with a slash and is appended directly, so a
     * value ending in a slash produces a double slash in the request URL.
     */
    private String baseUrl=System.getProperty("vallevio.deviceUrl", "http://device-test.example");
    /**
     * Created in initView and reused for every request; each use is null-checked, so requests
     * still go out if it was never created.
     */
    private CustomProgressDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ceshi;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        progressDialog = CustomProgressDialog.show(this, false);
        // The maximum of 150 pairs with the +50 offset in onProgressChanged. Progress 0 shows 50,
        // progress 75 shows 125 and progress 150 shows 200, replacing whatever reply text tvMsg
        // held.
        mySeekbar.setMax(150);
        //滑动拖动监听
        mySeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            //进度发生改变时
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                //显示值为进度加50，即50~200
                tvMsg.setText(String.valueOf(progress + 50));
            }

            //开始拖动
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            //停止拖动
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * One handler serves all six clickable views, and the switch on the view id picks the action.
     * All four device commands receive the same baseUrl, so url in the request methods is always
     * that field.
     */
    @OnClick({R.id.back, R.id.tv_addwatervalvetoopen, R.id.tv_watervalveclosed, R.id.tv_mixingpumpon, R.id.tv_mixingpumpoff, R.id.clean})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_addwatervalvetoopen:
                //开加水阀
                openWaterValve(baseUrl);
                break;
            case R.id.tv_watervalveclosed:
                //关加水阀
                closeWaterValve(baseUrl);
                break;
            case R.id.tv_mixingpumpon:
                //开搅拌泵
                openMixingPump(baseUrl);
                break;
            case R.id.tv_mixingpumpoff:
                //关搅拌泵
                closeMixingPump(baseUrl);
                break;
            case R.id.clean:
                // Empties only the message area; the seek bar keeps its position.
                tvMsg.setText("");
                break;
                default:
                    break;
        }
    }

    /***
     * 加水阀开启
     * @param url
     */
    private void openWaterValve(String url) {
        // Calls show only when the dialog is not already up, so a second click while a request is
        // pending does not show it twice; both callbacks below dismiss it.
        if (null != progressDialog && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        // The map stays empty; the command is carried entirely by the endpoint path.
        Map<String, Object> params = new HashMap<>();
        RequestManager.getInstance().request(getApplication(), url + "/box/test/openJiaShuiFa", params, new JsonCallback() {
            @Override
            public void onJsonResult(int statusCode, JSONObject job) throws JSONException {
                // Dismissed before the try, so the dialog closes even if building or showing the
                // reply text throws.
                if (null != progressDialog) {
                    progressDialog.dismiss();
                }
                try {
                    // optString gives "" when "code" is missing, so the reply is still shown.
                    String code = job.optString("code");
                    // The whole reply is printed after the label whatever its code, so a failing
                    // command is visible here too.
                    tvMsg.setText("加水阀开启-----" + job.toString());
                    if (code.equals("0")) {

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResult(int statusCode, String error_msg) {
                // Failure path: the status code and error text from the request layer are shown
                // after the same dismissal as on success.
                if (null != progressDialog) {
                    progressDialog.dismiss();
                }
                tvMsg.setText("加水阀开启-----====statusCode=====" + statusCode + "           ======error_msg======" + error_msg);
            }
        });
    }

    /***
     * 加水阀关闭
     * @param url
     */
    private void closeWaterValve(String url) {
        // Same flow as openWaterValve; only the endpoint path and the label written to tvMsg
        // differ.
        if (null != progressDialog && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        Map<String, Object> params = new HashMap<>();
        RequestManager.getInstance().request(getApplication(), url + "/box/test/closeJiaShuiFa", params, new JsonCallback() {
            @Override
            public void onJsonResult(int statusCode, JSONObject job) throws JSONException {
                if (null != progressDialog) {
                    progressDialog.dismiss();
                }
                try {
                    String code = job.optString("code");
                    tvMsg.setText("加水阀关闭-----" + job.toString());
                    if (code.equals("0")) {

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResult(int statusCode, String error_msg) {
                if (null != progressDialog) {
                    progressDialog.dismiss();
                }
                tvMsg.setText("加水阀关闭-----====statusCode=====" + statusCode + "           ======error_msg======" + error_msg);
            }
        });
    }


    /***
     * 搅拌泵开启
     * @param url
     */
    private void openMixingPump(String url) {
        // Same flow as openWaterValve, with the mixing pump's open path and label.
        if (null != progressDialog && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        Map<String, Object> params = new HashMap<>();
        RequestManager.getInstance().request(getApplication(), url + "/box/test/openJiaoBanBeng", params, new JsonCallback() {
            @Override
            public void onJsonResult(int statusCode, JSONObject job) throws JSONException {
                if (null != progressDialog) {
                    progressDialog.dismiss();
                }
                try {
                    String code = job.optString("code");
                    tvMsg.setText("搅拌泵开启-----" + job.toString());
                    if (code.equals("0")) {

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResult(int statusCode, String error_msg) {
                if (null != progressDialog) {
                    progressDialog.dismiss();
                }
                tvMsg.setText("搅拌泵开启-----====statusCode=====" + statusCode + "           ======error_msg======" + error_msg);
            }
        });
    }

    /***
     * 搅拌泵关闭
     * @param url
     */
    private void closeMixingPump(String url) {
        // Same flow as openWaterValve, with the mixing pump's close path and label.
        if (null != progressDialog && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        Map<String, Object> params = new HashMap<>();
        RequestManager.getInstance().request(getApplication(), url + "/box/test/closeJiaoBanBeng", params, new JsonCallback() {
            @Override
            public void onJsonResult(int statusCode, JSONObject job) throws JSONException {
                if (null != progressDialog) {
                    progressDialog.dismiss();
                }
                try {
                    String code = job.optString("code");
                    tvMsg.setText("搅拌泵关闭-----" + job.toString());
                    if (code.equals("0")) {

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResult(int statusCode, String error_msg) {
                if (null != progressDialog) {
                    progressDialog.dismiss();
                }
                tvMsg.setText("搅拌泵关闭-----====statusCode=====" + statusCode + "           ======error_msg======" + error_msg);
            }
        });
    }


}
