/*
 * Shows the signed-in user's profile and offers account actions. onCreateView inflates the layout,
 * makes the status bar translucent and binds the views. onActivityCreated then builds one progress
 * dialog and requests the profile with the session token, and the response fills the avatar, name,
 * phone and sex icon. onViewClicked opens the related screens or logs out, and logout clears the
 * stored token only after the server answers code "0". The profile screen is opened for a result,
 * and a reply with result code 10 and extra "result" equal to "0" reloads the profile.
 */
package cn.vallevio.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.vallevio.R;
import cn.vallevio.activity.ForgetPasswordActivity;
import cn.vallevio.activity.HelpActivity;
import cn.vallevio.activity.LoginActivity;
import cn.vallevio.activity.MyDataActivity;
import cn.vallevio.activity.VersionCodeActivity;
import cn.vallevio.api.ApiUrls;
import cn.vallevio.http.RequestManager;
import cn.vallevio.callback.JsonCallback;
import cn.vallevio.domain.MyInfo;
import cn.vallevio.utils.ActivityUtils;
import cn.vallevio.utils.CustomProgressDialog;
import cn.vallevio.utils.ImageOptions;
import cn.vallevio.utils.LoginSession;
import cn.vallevio.utils.StatusBarUtil;
import cn.vallevio.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFragment extends Fragment {
    /**
     * Returned by ButterKnife.bind and released in onDestroyView; the bound view fields are only
     * valid between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.iv_user_pic)
    ImageView ivUserPic;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rl_mydata)
    RelativeLayout rlMydata;
    @BindView(R.id.rl_forgetpassword)
    RelativeLayout rlForgetpassword;
    @BindView(R.id.rl_help)
    RelativeLayout rlHelp;
    @BindView(R.id.rl_versioncode)
    RelativeLayout rlVersioncode;
    @BindView(R.id.ll_outlogin)
    LinearLayout llOutlogin;
    @BindView(R.id.title)
    TextView title;
    private CustomProgressDialog progressDialog;
    private View rootView;
    /**
     * Profile from the last successful load; it stays null until then and is passed as it is to
     * MyDataActivity.
     */
    private MyInfo myInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so container is not used and the fragment manager attaches the
        // returned view.
        rootView = View.inflate(getActivity(), R.layout.fragment_my, null);
        StatusBarUtil.setLightStatusBar(getActivity(),false);
        StatusBarUtil.setTranslucentStatus(getActivity());
        StatusBarUtil.setStatusBarColor(getActivity(),getResources().getColor(R.color.c_00000000));
        // Binding must follow inflation, since it looks the views up inside rootView; the view
        // fields are null before this line.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This one dialog is shared by loadUserInfo and logout, which show it again only when it
        // is not already visible and dismiss it in each callback.
        progressDialog = CustomProgressDialog.show(getActivity(), false);
        loadUserInfo();
    }

    @OnClick({R.id.ll_outlogin, R.id.rl_versioncode, R.id.rl_mydata, R.id.rl_forgetpassword, R.id.rl_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_help:
                ActivityUtils.startActivity(getActivity(), HelpActivity.class);
                break;
            case R.id.ll_outlogin:
                logout();
                break;
            case R.id.rl_versioncode:
                ActivityUtils.startActivity(getActivity(), VersionCodeActivity.class);
                break;
            case R.id.rl_mydata:
                // Stored under the key "myInfo"; if the profile has not loaded yet, the value is
                // null.
                Bundle bundle = new Bundle();
                bundle.putSerializable("myInfo", myInfo);
                Intent intent = new Intent(getActivity(), MyDataActivity.class);
                intent.putExtras(bundle);
                // Request code 10 is the one onActivityResult checks before it reloads.
                startActivityForResult(intent, 10);
                getActivity().overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
                break;
            case R.id.rl_forgetpassword:
                ActivityUtils.startActivity(getActivity(), ForgetPasswordActivity.class);
                break;
        }
    }

    private void loadUserInfo() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        HashMap<String, String> map = new HashMap<>();
        // String concatenation turns a null token into the text "null" instead of sending null.
        map.put("token", "" + LoginSession.getInstance().getCurrentLoginToken());
        RequestManager.getInstance().request(getActivity(), ApiUrls.myInfoUrl, map, new JsonCallback() {
            @Override
            public void onJsonResult(int status, JSONObject object) throws JSONException {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                try {
                    // Only the string "0" counts as success; a missing "code" key makes getString
                    // throw, and the catch below logs it after the dialog is already dismissed.
                    if (object.getString("code").equals("0")) {
                        JSONObject data = object.getJSONObject("data");
                        myInfo = JSON.parseObject(data.toString(), MyInfo.class);
                        //加载头像
                        ImageLoader.getInstance().displayImage("" + myInfo.getAvatar(), ivUserPic, ImageOptions.getOptions());
                        //设置用户名
                        tvUsername.setText("" + myInfo.getUserName());
                        //设置用户手机
                        tvPhone.setText("" + myInfo.getPhonenumber());
                        //设置用户性别
                        if ("0".equals(myInfo.getSex())) {//男
                            ivSex.setBackgroundResource(R.drawable.nan);
                        } else if ("1".equals(myInfo.getSex())) {//女
                            ivSex.setBackgroundResource(R.drawable.nv);
                        } else {
                            // Any sex value other than "0" or "1", null too, uses the same drawable
                            // as "0".
                            ivSex.setBackgroundResource(R.drawable.nan);
                        }
                    } else {
                        // Any other code shows the server's "msg" text and leaves the profile
                        // views as they were.
                        ToastUtils.showShort(getActivity(), object.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResult(int status, String message) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                try {
                    ToastUtils.showShort(getActivity(), "数据异常");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 登出
     */
    private void logout() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        HashMap<String, String> map = new HashMap<>();
        // The token follows the same rule as in loadUserInfo: a null token is sent as "null".
        map.put("token", "" + LoginSession.getInstance().getCurrentLoginToken());
        RequestManager.getInstance().request(getActivity(), ApiUrls.logoutUrl, map, new JsonCallback() {
            @Override
            public void onJsonResult(int status, JSONObject object) throws JSONException {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                try {
                    if (object.getString("code").equals("0")) {
                        //清除缓存
                        LoginSession.getInstance().clearCurrentLoginToken();
                        ToastUtils.showShort(getActivity(), "已退出当前账号");
                        ActivityUtils.startActivity(getActivity(), LoginActivity.class);
                        // Finishing the host activity removes it from the back stack, so going
                        // back from the login screen does not return here.
                        getActivity().finish();
                    } else {
                        ToastUtils.showShort(getActivity(), object.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResult(int status, String message) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                try {
                    ToastUtils.showShort(getActivity(), "数据异常");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both codes must be 10: the request code set in onViewClicked and a result code set by
        // the profile screen.
        if (requestCode == 10 && resultCode == 10) {

            String result = data.getStringExtra("result");

            // "0" reloads the profile with the dialog; any other value, or a missing extra, leaves
            // the shown data unchanged.
            if ("0".equals(result)) {
                loadUserInfo();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields; the binding class throws if this runs a second time.
        unbinder.unbind();
    }
}
