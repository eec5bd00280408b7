/*
 * Shows the status of one irrigation box and lets the user start watering or fertilizing with it.
 * onActivityCreated sets which buttons are visible from the login session, queries the box status
 * once, and schedules refreshTask to repeat that query every 30 seconds. Each reply writes
 * responseCode, boxState, boxInfo and unknownInfo and redraws the labels, signal icon, progress
 * ring and countdown. The click handler reads those fields to decide whether to open
 * IrrigationActivity and which box code and tank id to pass. A result of "0" from that activity
 * triggers an immediate new query.
 */
package cn.vallevio.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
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
import cn.vallevio.activity.IrrigationActivity;
import cn.vallevio.api.ApiUrls;
import cn.vallevio.http.RequestManager;
import cn.vallevio.callback.JsonCallback;
import cn.vallevio.domain.BoxInfo;
import cn.vallevio.domain.IrrigationInfo;
import cn.vallevio.domain.IrrigationUnknownInfo;
import cn.vallevio.utils.AlertDialog;
import cn.vallevio.utils.CustomProgressDialog;
import cn.vallevio.utils.DensityUtil;
import cn.vallevio.utils.LoginSession;
import cn.vallevio.utils.RoundProgressBar;
import cn.vallevio.utils.SeckillRushBuyCountDownTimerView;
import cn.vallevio.utils.StatusBarUtil;
import cn.vallevio.utils.ToastUtils;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class IrrigationFragment extends Fragment{
    private View rootView;
    Unbinder unbinder;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tankname)
    ImageView tankname;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_boxnumber)
    TextView tvBoxnumber;
    @BindView(R.id.tv_wellname)
    TextView tvWellname;
    @BindView(R.id.tv_time)
    SeckillRushBuyCountDownTimerView tvTime;//倒计时
    @BindView(R.id.rl_irrigation)
    RelativeLayout rlIrrigation;
    @BindView(R.id.ll_watering)
    LinearLayout llWatering;
    @BindView(R.id.ll_fertilization)
    LinearLayout llFertilization;
    @BindView(R.id.rpb)
    RoundProgressBar rpb;//进度条
    @BindView(R.id.iv_signal)
    ImageView ivSignal;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;//操作之前提示文字
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_theremainingtime)
    TextView tvTheremainingtime;
    @BindView(R.id.ll_button)
    LinearLayout llButton;
    @BindView(R.id.tv_irrigationuser)
    TextView tvIrrigationuser; //当前操作人
    @BindView(R.id.tv_irrigationtime)
    TextView tvIrrigationtime;//操作时间
    @BindView(R.id.tv_irrigationtype)
    TextView tvIrrigationtype;//操作类型
    @BindView(R.id.ll_echo)
    LinearLayout llEcho;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.ll_iwanttofatten)
    LinearLayout llIwanttofatten;
    private CustomProgressDialog progressDialog;
    private AlertDialog alertDialog;
    private BoxInfo boxInfo; //机井箱的基本信息
    private BoxInfo lastBoxInfo;
    /**
     * Set just before openIrrigationActivity and passed on as the "wateringfertilization" extra.
     */
    private String operation = "0";//0为默认，1为浇水，2为施肥
    /**
     * Null until the first reply arrives; onViewClicked treats anything other than "0", including
     * null, as a failure.
     */
    private String responseCode;//服务器返回的code
    /**
     * A reply with a non-"0" code does not touch this field, so it keeps the value from the last
     * successful reply.
     */
    private String boxState;//1正常，0离线，2未绑定
    private String irrigationState;//灌溉状态 0灌溉中，其余未用水
    /**
     * The "BOX" object of the last online or offline reply; in the online case it wraps a second,
     * nested "BOX".
     */
    private JSONObject boxJson;
    /**
     * Parsed only when boxState is "1"; the box code sent to IrrigationActivity is read from here.
     */
    private IrrigationUnknownInfo unknownInfo;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * refreshTask runs on that thread.
     */
    private Handler handler = new Handler() ;

    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // Runs the same status query as the first load, including showing the progress dialog
            // again.
            refresh() ;
            // Reposting from inside run keeps the cycle going. Only removeCallbacks in
            // onDestroyView or onDestroy ends it; onActivityCreated starts it again with a new view.
            handler.postDelayed(this, 1000 *30) ;
        }
        /**
         * 刷新msg的内容
         */
        void refresh() {
            loadIrrigationState();
            Log.e("===刷新msg的内容=======", "===30秒刷一次======");
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; ButterKnife.bind below fills every @BindView field from this
        // root.
        rootView = View.inflate(getActivity(), R.layout.fragment_irrigation, null);
        // Changes the host activity's status bar each time the view is created: dark icons off,
        // translucent, and a colour from resources.
        StatusBarUtil.setLightStatusBar(getActivity(),false);
        StatusBarUtil.setTranslucentStatus(getActivity());
        StatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.c_00000000));
        // The Unbinder is kept so onDestroyView can clear these view references.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both dialogs are created before the first query, because loadIrrigationState only shows
        // progressDialog when it is non-null.
        alertDialog = new AlertDialog(getActivity()).build() ;
        progressDialog = CustomProgressDialog.show(getActivity(), false);
        //值为3时显示按钮、隐藏我要施肥，值为2时隐藏按钮、显示我要施肥
        if("3".equals(""+ LoginSession.getInstance().getAccessToken())){
            // Token "3" shows the watering and fertilizing row; token "2" shows the single
            // fertilize entry; any other value keeps the layout's own visibility.
            llButton.setVisibility(View.VISIBLE);
            llIwanttofatten.setVisibility(View.GONE);
        }else if("2".equals(""+ LoginSession.getInstance().getAccessToken())){
            llButton.setVisibility(View.GONE);
            llIwanttofatten.setVisibility(View.VISIBLE);
        }
        //30秒后启动刷新任务
        handler.postDelayed(refreshTask, 1000 * 30);
        //查询灌溉状态
        loadIrrigationState();
        //进度条
        rpb.setAnimationDuration(1000);
        rpb.setProgressArgbColor(true);
        rpb.setSmallCircleEnable(false);
        rpb.setCircleThickness(DensityUtil.dpToPx(getActivity(),15));
    }
    /**
     * 灌溉状态查询接口
     */
    private void loadIrrigationState() {
        // The dialog is shown only when it is not already up, so a 30-second refresh during a slow
        // reply reuses the one already open.
        if (progressDialog != null) {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
        HashMap<String, String> params = new HashMap<>();
        // The token is concatenated with "", so a null token is sent as the text "null".
        params.put("token",LoginSession.getInstance().getCurrentLoginToken()+"");
        RequestManager.getInstance().request(getActivity(), ApiUrls.boxStatusUrl, params, new JsonCallback() {
            @Override
            public void onJsonResult(int code, JSONObject json) throws JSONException {
                // The dialog is dismissed before parsing, so it closes even when parsing throws.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // Any exception below, such as a missing key or an unparsable time, is caught and
                // printed, leaving the views as far as they were updated.
                try {
                    responseCode = json.getString("code");
                    if (responseCode.equals("0")) {
                        JSONObject dataJson = json.getJSONObject("data");
                        //0离线，1在线，2未绑定
                        boxState = dataJson.getString("boxState");
                        // Offline: the signal, ring and countdown are cleared, but the box labels
                        // are still filled from the reply.
                        if ("0".equals(boxState)) {
                            boxJson = dataJson.getJSONObject("BOX");
                            tvTime.resetDisplay();
                            rpb.setMaxProgress(0);
                            rpb.setCurrentProgress(0);
                            ivSignal.setBackgroundResource(R.drawable.nosignal);
                            // Here boxInfo comes from the top-level "BOX" object, while the idle
                            // online branch reads the nested "BOX.BOX".
                            boxInfo = JSON.parseObject(boxJson.toString(), BoxInfo.class);
                            tvName.setText("" + boxInfo.getTankName());
                            tvBoxnumber.setText("盒子编号:" + boxInfo.getBoxCode());
                            tvWellname.setText("机井名称:" + boxInfo.getWellName());
                            tvPrompt.setVisibility(View.VISIBLE);
                            tvType.setText("请您在操作之前确保田间水阀已打开");
                            //值为3时显示按钮、隐藏我要施肥，值为2时隐藏按钮、显示我要施肥
                            if("3".equals(""+ LoginSession.getInstance().getAccessToken())){
                                llButton.setVisibility(View.VISIBLE);
                                llIwanttofatten.setVisibility(View.GONE);
                            }else if("2".equals(""+ LoginSession.getInstance().getAccessToken())){
                                llButton.setVisibility(View.GONE);
                                llIwanttofatten.setVisibility(View.VISIBLE);
                            }
                            llEcho.setVisibility(View.GONE);
                        } else if ("1".equals(boxState)) {
                            boxJson = dataJson.getJSONObject("BOX");
                            ivSignal.setBackgroundResource(R.drawable.signal);
                            irrigationState = boxJson.getString("irrigationState");
                            JSONObject boxinfo = boxJson.getJSONObject("BOX");
                            // Parsed before the in-use check, so both online sub-cases leave the
                            // box code available to the click handler.
                            unknownInfo = JSON.parseObject(boxinfo.toString(), IrrigationUnknownInfo.class);
                            tvName.setText("" + unknownInfo.getTankName());
                            tvBoxnumber.setText("盒子编号:" + unknownInfo.getBoxCode());
                            tvWellname.setText("机井名称:" + unknownInfo.getWellName());
                            //0灌溉中，其余未用水
                            if ("0".equals(irrigationState)) {
                                JSONObject irrigation = boxJson.getJSONObject("irrigation");
                                IrrigationInfo irrigationInfo = JSON.parseObject(irrigation.toString(), IrrigationInfo.class);
                                llButton.setVisibility(View.GONE);
                                llEcho.setVisibility(View.VISIBLE);
                                llIwanttofatten.setVisibility(View.GONE);
                                tvIrrigationuser.setText(""+irrigationInfo.getUserName());
                                tvIrrigationtime.setText(""+irrigationInfo.getOpTime());
                                tvIrrigationtype.setText(""+irrigationInfo.getOpType());
                                tvType.setText("当前设备正在使用");
                                // Long.parseLong throws on null or non-numeric text; the catch
                                // below then leaves the earlier labels set but the ring and
                                // countdown untouched.
                                long startTime = Long.parseLong(unknownInfo.getStartTime());//灌溉开始时间
                                long currentTime = Long.parseLong(unknownInfo.getCurrentTime());//灌溉当前时间
                                long stopTime = Long.parseLong(unknownInfo.getStopTime());//灌溉停止时间
                                // Example: start 1000, stop 4600 and current 2200 give total 3600
                                // and remaining 2400. The ring gets max 3600 and current 2400, and
                                // showCountdown(2400) displays 0:40:00.
                                long totalTime = stopTime-startTime;//总时间
                                long remainingTime =  stopTime-currentTime;//剩余时间
                                rpb.setMaxProgress(totalTime);
                                rpb.setCurrentProgress(remainingTime);
                                tvPrompt.setVisibility(View.GONE);
                                showCountdown(remainingTime);//倒计时跑起来
                            } else {
                                // Same object as read above; boxInfo is set here and in the
                                // offline branch, but not while in use, where it keeps the
                                // previous reply's value.
                                boxJson = dataJson.getJSONObject("BOX");
                                //得到box里面所有参数
                                JSONObject boxinfo1 = boxJson.getJSONObject("BOX");
                                //得到箱子对应的信息类
                                boxInfo = JSON.parseObject(boxinfo1.toString(), BoxInfo.class);
                                rpb.setMaxProgress(0);
                                rpb.setCurrentProgress(0);
                                //调用停止
                                tvTime.stop();
                                //将倒计时器显示置为初始状态。
                                tvTime.resetDisplay();
                                tvPrompt.setVisibility(View.VISIBLE);
                                tvType.setText("请您在操作之前确保田间水阀已打开");
                                llEcho.setVisibility(View.GONE);
                                //值为3时显示按钮、隐藏我要施肥，值为2时隐藏按钮、显示我要施肥
                                if("3".equals(""+ LoginSession.getInstance().getAccessToken())){
                                    llButton.setVisibility(View.VISIBLE);
                                    llIwanttofatten.setVisibility(View.GONE);
                                }else if("2".equals(""+ LoginSession.getInstance().getAccessToken())){
                                    llButton.setVisibility(View.GONE);
                                    llIwanttofatten.setVisibility(View.VISIBLE);
                                }
                            }
                        } else if ("2".equals(boxState)) {
                            ivSignal.setBackgroundResource(R.drawable.nosignal);
                            rpb.setMaxProgress(0);
                            rpb.setCurrentProgress(0);
                            //调用停止
                            tvTime.stop();
                            //将倒计时器显示置为初始状态。
                            tvTime.resetDisplay();
                            String msg = json.getString("msg");
                            ToastUtils.showShort(getActivity(), msg);
                        }

                    } else {
                        // A non-"0" code clears the signal and ring and toasts msg, but boxState
                        // and the labels keep the previous reply's values.
                        ivSignal.setBackgroundResource(R.drawable.nosignal);
                        rpb.setMaxProgress(0);
                        rpb.setCurrentProgress(0);
                        String msg = json.getString("msg");
                        ToastUtils.showShort(getActivity(), msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResult(int errorCode, String s) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                try {
                    ivSignal.setBackgroundResource(R.drawable.nosignal);
                    rpb.setMaxProgress(0);
                    rpb.setCurrentProgress(0);
                    ToastUtils.showShort(getActivity(), "数据异常");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Splits a count of seconds into h:m:s and starts the countdown view. Example: 3725 gives hour
     * 1, then 3725 % 3600 = 125, so minute 2 and second 5.
     */
    private void showCountdown(long countdown) {
        long totalHours = countdown / 3600;
        int hour = (int) Math.floor(totalHours);
        int minute = (int) Math.floor((countdown % 3600) / 60);
        int second = (int) Math.floor((countdown % 3600) % 60);
        tvTime.setTime(hour, minute, second);
        tvTime.start();

    }
    @SuppressLint("NewApi")
    @OnClick({ R.id.ll_watering, R.id.ll_fertilization, R.id.ll_iwanttofatten})
    public void onViewClicked(View view) {
        // Every case applies the same three checks in order: the reply code must be "0", then the
        // box must not be offline ("0"), then it must not be unbound ("2").
        switch (view.getId()) {
            case R.id.ll_watering:
                //responseCode  服务器返回的code
                //boxState  1正常，0离线，2未绑定
                //operation    0为默认，1为浇水，2为施肥
                if(!"0".equals(responseCode)) {
                    ToastUtils.showShort(getActivity(), "数据异常，请联系管理员");
                    return;
                }
                if("0".equals(boxState)) {
                    ToastUtils.showShort(getActivity(), "设备已离线或信号不好，暂时无法操作");
                    return;
                }
                if("2".equals(boxState)){
                    ToastUtils.showShort(getActivity(), "该用户未关联设备信息");
                    return;
                }
                // Watering passes "1"; the fertilize entry below passes "2" through the same
                // helper.
                operation = "1";
                openIrrigationActivity(operation);
                break;
            case R.id.ll_fertilization:
                if(!"0".equals(responseCode)) {
                    ToastUtils.showShort(getActivity(), "数据异常，请联系管理员");
                    return;
                }
                if("0".equals(boxState)) {
                    ToastUtils.showShort(getActivity(), "设备已离线或信号不好，暂时无法操作");
                    return;
                }
                if("2".equals(boxState)){
                    ToastUtils.showShort(getActivity(), "该用户未关联设备信息");
                    return;
                }
                // Builds the same extras as openIrrigationActivity("2") inline, with the same
                // request code and transition.
                Bundle bundle = new Bundle();
                bundle.putString("wateringfertilization", "2");
                // unknownInfo is filled only by a reply whose boxState is "1", and boxInfo only by
                // an offline or idle reply.
                bundle.putString("boxnumber", unknownInfo.getBoxCode());
                bundle.putString("tankId", boxInfo.getTankId());
                Intent intent = new Intent(getActivity(), IrrigationActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
                getActivity().overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
                break;
            case R.id.ll_iwanttofatten:
                if(!"0".equals(responseCode)) {
                    ToastUtils.showShort(getActivity(), "数据异常，请联系管理员");
                    return;
                }
                if("0".equals(boxState)) {
                    ToastUtils.showShort(getActivity(), "设备已离线或信号不好，暂时无法操作");
                    return;
                }
                if("2".equals(boxState)){
                    ToastUtils.showShort(getActivity(), "该用户未关联设备信息");
                    return;
                }
                operation = "2";
                openIrrigationActivity(operation);
                break;
        }
    }
    /**
     * Request code 1 is what onActivityResult checks before re-querying.
     */
    private void openIrrigationActivity(String operation) {
        Bundle bundle = new Bundle();
        bundle.putString("wateringfertilization", operation);
        bundle.putString("boxnumber", unknownInfo.getBoxCode());
        bundle.putString("tankId", boxInfo.getTankId());
        Intent intent = new Intent(getActivity(), IrrigationActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1);
        getActivity().overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 1 before data is read; a "result" of
        // "0" refreshes now, apart from the 30-second cycle.
        if (requestCode == 1 && resultCode == 1) {
            String result = data.getStringExtra("result");
            if ("0".equals(result)) {
                loadIrrigationState();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view field and detaches the three click listeners.
        unbinder.unbind();
        // No polling without the views it fills.
        handler.removeCallbacks(refreshTask);
    }

    @Override
    public void onDestroy() {
        // Calling it again after onDestroyView is harmless when nothing is pending.
        handler.removeCallbacks(refreshTask);
        super.onDestroy();
    }
}
