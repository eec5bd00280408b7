/*
 * Checks the two trimmed inputs, shows the progress dialog and sends them through RequestManager
 * as the form fields username and password. Both callbacks dismiss the dialog first. When the
 * response's code is the string "0", its data object is parsed into LoginInfo with fastjson and
 * copied into LoginSession, and MainActivity opens. For any other code, the server's msg text is
 * shown.
 */
package cn.vallevio.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.vallevio.R;
import cn.vallevio.api.ApiUrls;
import cn.vallevio.base.BaseActivity;
import cn.vallevio.callback.JsonCallback;
import cn.vallevio.domain.LoginInfo;
import cn.vallevio.http.RequestManager;
import cn.vallevio.utils.ActivityUtils;
import cn.vallevio.utils.CustomProgressDialog;
import cn.vallevio.utils.LoginSession;
import cn.vallevio.utils.ToastUtils;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录页：成功后保存登录令牌、当前用户、用户id和角色（角色经getAccessToken读取），进入首页
 */
public class LoginActivity extends BaseActivity {

    private EditText etAccount;
    private EditText etPassword;
    private CustomProgressDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        etAccount = findViewById(R.id.et_account);
        etPassword = findViewById(R.id.et_password);
        progressDialog = CustomProgressDialog.show(this, false);
        findViewById(R.id.tv_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        // Because of the trimming, input made only of spaces counts as empty and is rejected below
        // without a request.
        String account = etAccount.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showShort(this, "请输入账号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort(this, "请输入密码");
            return;
        }
        // The dialog is shown only if it is not already visible, so a second tap during a pending
        // request does not stack dialogs.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        Map<String, String> params = new HashMap<>();
        params.put("username", account);
        params.put("password", password);
        RequestManager.getInstance().request(this, ApiUrls.loginUrl, params, new JsonCallback() {
            @Override
            public void onJsonResult(int statusCode, JSONObject job) throws JSONException {
                // Dismissed before any field is read, so a missing code or data key, whose
                // JSONException RequestManager only logs, still leaves the dialog closed.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (job.getString("code").equals("0")) {
                    LoginInfo loginInfo = JSON.parseObject(job.getJSONObject("data").toString(), LoginInfo.class);
                    LoginSession session = LoginSession.getInstance();
                    session.setCurrentLoginToken(loginInfo.getToken());
                    session.setUserId(loginInfo.getUserId());
                    session.setAccessToken(loginInfo.getRoleCode());
                    session.setCurrentUser(loginInfo);
                    ActivityUtils.startActivity(LoginActivity.this, MainActivity.class);
                    // Finishing takes the login screen off the back stack, so Back from
                    // MainActivity does not return here.
                    finish();
                } else {
                    ToastUtils.showShort(LoginActivity.this, job.getString("msg"));
                }
            }

            @Override
            public void onResult(int statusCode, String error) {
                // Reached for non-200 statuses, unparsable bodies and network errors alike; the
                // error text is not shown to the user.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                ToastUtils.showShort(LoginActivity.this, "数据异常");
            }
        });
    }
}
