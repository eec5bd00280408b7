/*
 * Lets a logged-in user change the password. submitPassword checks the three fields in order and
 * stops at the first failure with a toast. If all checks pass, it posts the old and new passwords
 * with the current login token to ApiUrls.resetPwdUrl. A reply with code "0" clears the stored
 * login token and opens LoginActivity; any other code shows the server's msg, and a failed request
 * shows a fixed toast. initView creates the progress dialog, each submission shows it, and both
 * callbacks dismiss it.
 */
package cn.vallevio.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.vallevio.R;
import cn.vallevio.api.ApiUrls;
import cn.vallevio.base.BaseActivity;
import cn.vallevio.http.RequestManager;
import cn.vallevio.callback.JsonCallback;
import cn.vallevio.utils.ActivityUtils;
import cn.vallevio.utils.CustomProgressDialog;
import cn.vallevio.utils.LoginSession;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.et_oldpassword)
    EditText etOldpassword;
    @BindView(R.id.et_newpassword)
    EditText etNewpassword;
    @BindView(R.id.et_newspassword)
    EditText etNewspassword;
    private CustomProgressDialog progressDialog;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgetpassword;
    }

    @Override
    protected void initView() {
        // Created here and reused for each submission; each use is null-checked.
        progressDialog = CustomProgressDialog.show(this, false);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back, R.id.tv_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_complete:
                submitPassword();
                break;
        }
    }

    private void submitPassword() {
        // Each value is trimmed, so spaces typed around a password are neither checked nor sent.
        String oldpassword = etOldpassword.getText().toString().trim();
        String newpassword = etNewpassword.getText().toString().trim();
        String newspassword = etNewspassword.getText().toString().trim();
        if(TextUtils.isEmpty(oldpassword)){
            Toast.makeText(ForgetPasswordActivity.this.getApplication(), "请输入旧密码", Toast.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(newpassword)){
            Toast.makeText(ForgetPasswordActivity.this.getApplication(), "请输入新密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // Length counts the trimmed characters: "12345" (5) is rejected and "123456" passes.
        if(newpassword.length()<6){
            Toast.makeText(ForgetPasswordActivity.this.getApplication(), "密码长度不少于6位", Toast.LENGTH_SHORT).show();
            return;
        }
        if(TextUtils.isEmpty(newspassword)){
            Toast.makeText(ForgetPasswordActivity.this.getApplication(), "请再输入一次新密码", Toast.LENGTH_SHORT).show();
            return;
        }if(newspassword.length()<6){
            Toast.makeText(ForgetPasswordActivity.this.getApplication(), "密码长度不少于6位", Toast.LENGTH_SHORT).show();
            return;
        }
        // equals is an exact, case-sensitive comparison of the two trimmed strings.
        if(!newpassword.equals(newspassword)){
            Toast.makeText(ForgetPasswordActivity.this.getApplication(), "两次密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }

        if (null != progressDialog && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        //提交数据
        Map<String, Object> params = new HashMap<>();
        // Only the old and new passwords are sent; the confirmation is used only locally.
        params.put("oldPassword", oldpassword);
        params.put("newPassword", newpassword);
        // Concatenating with "" makes the value a String whatever type getCurrentLoginToken
        // returns.
        params.put("token", "" + LoginSession.getInstance().getCurrentLoginToken());
        RequestManager.getInstance().request(ForgetPasswordActivity.this.getApplication(), ApiUrls.resetPwdUrl, params, new JsonCallback() {
            @Override
            public void onJsonResult(int statusCode, JSONObject job) throws JSONException {
                if (null != progressDialog) {
                    progressDialog.dismiss();
                }
                try {
                    // getString throws when "code", or later "msg", is missing. The catch only
                    // prints the trace, so no toast appears, although the dialog was already
                    // dismissed.
                    String code = job.getString("code");
                    if (code.equals("0")) {
                        //清除登录令牌并返回登录页
                        LoginSession.getInstance().clearCurrentLoginToken();
                        // LoginActivity opens before the toast; the toast uses the application
                        // context, so it is not tied to this screen's window.
                        ActivityUtils.startActivity(ForgetPasswordActivity.this, LoginActivity.class);
                        Toast.makeText(ForgetPasswordActivity.this.getApplication(), job.getString("msg"), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ForgetPasswordActivity.this.getApplication(), job.getString("msg"), Toast.LENGTH_SHORT).show();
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
                // The status code and error text are not shown; every failure gets the same fixed
                // message.
                Toast.makeText(ForgetPasswordActivity.this.getApplication(), "数据异常", Toast.LENGTH_SHORT).show();
            }
        });

    }
}
