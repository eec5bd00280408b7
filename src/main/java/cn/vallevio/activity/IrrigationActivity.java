/*
 * Lets a user set up and start an irrigation run, with or without fertilizer, for a box and tank
 * that the caller passes in. initView reads the mode, box number and tank id from the intent,
 * shows or hides the fertilizer rows, prefills the farmer from the login session and fetches the
 * fertilizer and farmer lists. Click handling changes the duration in half-hour steps and opens
 * bottom popups that write the chosen farmer, fertilizer or dosage into fields and labels.
 * Confirming sends those values to the start endpoint and, on a zero code, returns result code 1
 * and closes.
 */
package cn.vallevio.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.vallevio.R;
import cn.vallevio.adapter.FertilizerAdapter;
import cn.vallevio.adapter.UserAdapter;
import cn.vallevio.api.ApiUrls;
import cn.vallevio.base.BaseActivity;
import cn.vallevio.http.RequestManager;
import cn.vallevio.callback.JsonCallback;
import cn.vallevio.domain.FertilizerInfo;
import cn.vallevio.domain.IrrigationActivitySysUserInfo;
import cn.vallevio.domain.LoginInfo;
import cn.vallevio.utils.AlertDialog;
import cn.vallevio.utils.CustomProgressDialog;
import cn.vallevio.utils.LoginSession;
import cn.vallevio.utils.ToastUtils;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the current selections in fields that the popups and the submit request share; the labels
 * tvDuration and tvDurationdosage also hold the values that are sent to the server.
 */
public class IrrigationActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_field)
    RelativeLayout rlField;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_decrease)
    TextView tvDecrease;
    @BindView(R.id.rl_duration)
    RelativeLayout rlDuration;
    @BindView(R.id.rl_fertilizer)
    RelativeLayout rlFertilizer;
    @BindView(R.id.tv_durationdosage)
    TextView tvDurationdosage;
    @BindView(R.id.rl_dosage)
    RelativeLayout rlDosage;
    @BindView(R.id.ll_irrigation)
    LinearLayout llIrrigation;
    @BindView(R.id.tv_fertilizer)
    TextView tvFertilizer;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.layoutAll)
    LinearLayout layoutAll;
    /**
     * Prefilled from the logged-in user in initView and replaced when a farmer is picked; it is
     * sent as the userId parameter.
     */
    private String userId;
    private String boxNumber;
    private String tankId;
    /**
     * Each tap changes the duration by this many hours, and the checks in onViewClicked keep it
     * between 1 and maxDuration.
     */
    private double durationStep = 0.5;
    private double maxDuration = 5;
    /**
     * Filled by loadFertilizerAndUsers from the server response and null until that call succeeds;
     * the popups read it by list position.
     */
    private List<FertilizerInfo> fertilizerList;
    private List<IrrigationActivitySysUserInfo> sysUserList;
    /**
     * Mode from the intent: "2" shows the fertilizer rows, and the submit path treats "1" as plain
     * irrigation and any other value as fertilizing.
     */
    private String wateringType;
    private CustomProgressDialog progressDialog;
    private AlertDialog alertDialog;
    /**
     * Set only by choosing a fertilizer in the popup; it is required before submitting in any mode
     * other than "1".
     */
    private String fertilizerId;
    private int   screenWidth;

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        screenWidth  = displayMetrics.widthPixels;
        alertDialog = new AlertDialog(this).build();
        progressDialog = CustomProgressDialog.show(this, false);
        wateringType = getIntent().getStringExtra("wateringfertilization");//1为灌溉，2为灌溉施肥
        boxNumber = getIntent().getStringExtra("boxnumber");
        tankId = getIntent().getStringExtra("tankId");
        // Only "2" shows the fertilizer and dosage rows; null or any other value hides them.
        if ("2".equals(wateringType)) {
            rlFertilizer.setVisibility(View.VISIBLE);
            rlDosage.setVisibility(View.VISIBLE);
        } else {
            rlFertilizer.setVisibility(View.GONE);
            rlDosage.setVisibility(View.GONE);
        }
        // The lists load in the background, so a popup opened before the response arrives gets the
        // earlier list, which starts out null.
        loadFertilizerAndUsers();
        // With no logged-in user the farmer label and userId stay empty, so submitting first asks
        // the user to choose a farmer.
        LoginInfo currentUser = LoginSession.getInstance().getCurrentUser();
        if (currentUser != null) {
            tvUsername.setText("" + currentUser.getUserName());
            userId = currentUser.getUserId() + "";
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_irrigation;
    }

    /**
     * Runs the base creation first, then binds the annotated views and the click method to this
     * activity's content.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Dispatches every bound click; the confirm button checks the selections and asks for
     * confirmation before anything is sent.
     */
    @OnClick({R.id.back, R.id.rl_field, R.id.tv_add, R.id.tv_decrease, R.id.rl_fertilizer, R.id.rl_dosage, R.id.ll_irrigation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_field:
                showUserPopup();
                break;
            //时长增加
            case R.id.tv_add:
                // The label must hold a number. Each tap adds 0.5 while the value is below 5, so
                // 4.5 becomes 5.0 and the next tap only shows the limit toast; the text is written
                // back as a double, such as "1.5".
                if (Double.parseDouble(tvDuration.getText().toString()) < maxDuration) {
                    tvDuration.setText(Double.parseDouble(tvDuration.getText().toString()) + durationStep + "");
                } else {
                    ToastUtils.showShort(this, "时长不能大于5个小时");
                }
                break;
            //时长减少
            case R.id.tv_decrease:
                // Lowers the value by 0.5 only while it is above 1, so 1.5 becomes 1.0, after
                // which the limit toast shows.
                if (Double.parseDouble(tvDuration.getText().toString()) > 1) {
                    tvDuration.setText(Double.parseDouble(tvDuration.getText().toString()) - durationStep + "");
                } else {
                    ToastUtils.showShort(this, "时长不能小于1个小时");

                }
                break;
            case R.id.rl_fertilizer:
                showFertilizerPopup();
                break;
            case R.id.rl_dosage:
                showDosagePopup();
                break;
            case R.id.ll_irrigation:
                // Both modes need a farmer, and modes other than "1" also need a fertilizer;
                // returning here keeps the confirmation dialog from opening.
                if ("1".equals(wateringType)) {
                    if (TextUtils.isEmpty(userId)) {
                        ToastUtils.showShort(this, "请选择农户");
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(userId)) {
                        ToastUtils.showShort(this, "请选择农户");
                        return;
                    }
                    if (TextUtils.isEmpty(fertilizerId)) {
                        ToastUtils.showShort(this, "请选择肥料");
                        return;
                    }
                }
                // The request is sent only from the dialog's positive button; the negative button
                // has no listener.
                alertDialog.hideViews()
                        .setMsg("确定进行操作吗？")
                        .setNegativeButton("取消", R.color.progress_start, null)
                        .setPositiveButton("确定", R.color.progress_start, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                submitIrrigation();
                            }
                        }).show();
                break;

        }
    }

    /**
     * 灌溉施肥剂量
     */
    private PopupWindow popupWindow;
    /**
     * Builds a new bottom popup on every call and stores it in the popupWindow field, which the
     * dosage, fertilizer and farmer popups all share, so each dismiss handler closes whichever
     * popup was created last.
     */
    private void showDosagePopup() {
        View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.pop_dosage, null);
        TextView tvDis = contentView.findViewById(R.id.tv_dis);
        TextView tvKg = contentView.findViewById(R.id.tv_kg);
        SeekBar mySeekBar = contentView.findViewById(R.id.my_seekbar);
        tvDis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //设置SeekBar的最大值
        mySeekBar.setMax(190);
        //设置SeekBar进度条的监听事件
        mySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // The popup label gets the unit and the page label gets the bare number, because
                // submitIrrigation sends that text as fertilizerAmount; for example, progress 40
                // shows "50kg" and stores "50".
                tvKg.setText(String.valueOf(progress + 10) + "kg");
                tvDurationdosage.setText(String.valueOf(progress + 10));
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The size given here is replaced by the MATCH_PARENT width and WRAP_CONTENT height set
        // below.
        popupWindow = new PopupWindow(contentView, screenWidth, 1500);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            /*
             *popupwindow消失需要的条件
             */
            public boolean onTouch(View v, MotionEvent event) {
                // A touch outside the popup closes it and is consumed; every other touch passes
                // through to the popup content.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
		/* 设置弹出窗口特征 */
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
//设置弹出窗体可点击
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
		/* 设置点击窗口外边窗口消失 */
        popupWindow.setClippingEnabled(false);
        // Outside touches are reported only when outside-touchable is on, which the interceptor
        // above depends on; a background drawable is set along with it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
		/* 设置弹入弹出动画 */
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
		/* 设置窗口显示位置 */
        popupWindow.showAtLocation(layoutAll, Gravity.BOTTOM, 0, 0);

    }

    /**
     * 灌溉施肥肥料
     */
    private void showFertilizerPopup() {
        // Reuses the shared list popup layout with a fertilizer title, and hands the adapter the
        // current fertilizerId along with the list.
        View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.pop_irrigation, null);
        TextView tvDis = contentView.findViewById(R.id.tv_dis);
        TextView tvType = contentView.findViewById(R.id.tv_type);
        tvType.setText("选择肥料");
        ListView listview = contentView.findViewById(R.id.listview);
        FertilizerAdapter adapter = new FertilizerAdapter(this, this, fertilizerId);
        listview.setAdapter(adapter);
        adapter.setItems(fertilizerList);
        tvDis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads from fertilizerList by click position, the same list given to the adapter,
                // and records the id that validation and submit use.
                String fertilizerName = fertilizerList.get(position).getFertilizerName();
                fertilizerId = fertilizerList.get(position).getFertilizerId();
                tvFertilizer.setText(fertilizerName + "");
                popupWindow.dismiss();
            }
        });
        // Replaces the shared popupWindow reference, so the dismiss calls above act on this
        // window.
        popupWindow = new PopupWindow(contentView, screenWidth, 1500);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            /*
             *popupwindow消失需要的条件
             */
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
		/* 设置弹出窗口特征 */
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
//设置弹出窗体可点击
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
		/* 设置点击窗口外边窗口消失 */
        popupWindow.setClippingEnabled(false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
		/* 设置弹入弹出动画 */
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
		/* 设置窗口显示位置 */
        popupWindow.showAtLocation(layoutAll, Gravity.BOTTOM, 0, 0);

    }


    /**
     * 选择农户
     */
    private void showUserPopup() {
        // Uses the same layout as the fertilizer popup but keeps the layout's own title; the
        // adapter gets the current userId.
        View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.pop_irrigation, null);
        TextView tvDis = contentView.findViewById(R.id.tv_dis);
        ListView listview = contentView.findViewById(R.id.listview);
        UserAdapter userAdapter = new UserAdapter(this, this, userId);
        listview.setAdapter(userAdapter);
        userAdapter.setItems(sysUserList);
        tvDis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String name = sysUserList.get(position).getUserName();
                // Overrides the session's user id, so the request goes out for the picked farmer.
                userId = sysUserList.get(position).getUserId();
                tvUsername.setText(name + "");
                popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindow(contentView, screenWidth, 1500);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            /*
             *popupwindow消失需要的条件
             */
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
		/* 设置弹出窗口特征 */
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
//设置弹出窗体可点击
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
		/* 设置点击窗口外边窗口消失 */
        popupWindow.setClippingEnabled(false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
		/* 设置弹入弹出动画 */
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
		/* 设置窗口显示位置 */
        popupWindow.showAtLocation(layoutAll, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 客户端基础数据信息
     */
    private void loadFertilizerAndUsers() {
        // Shows the progress dialog only if it is not already up; both callbacks dismiss it.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", LoginSession.getInstance().getCurrentLoginToken() + "");
        RequestManager.getInstance().request(this, ApiUrls.clientInfoUrl, params, new JsonCallback() {
            @Override
            public void onJsonResult(int flag, JSONObject obj) throws JSONException {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                try {
                    // A code of "0" means success, and the data object holds the fertilizer and
                    // sysUser arrays, which fastjson maps onto the domain classes. A missing key
                    // throws inside the try, which only prints the trace and leaves both lists as
                    // they were.
                    if (obj.getString("code").equals("0")) {
                        JSONObject data = obj.getJSONObject("data");
                        JSONArray fertilizerArray = data.getJSONArray("fertilizer");
                        JSONArray sysUserArray = data.getJSONArray("sysUser");
                        fertilizerList = JSON.parseArray(fertilizerArray.toString(), FertilizerInfo.class);
                        sysUserList = JSON.parseArray(sysUserArray.toString(), IrrigationActivitySysUserInfo.class);
                    } else {
                        // Any other code shows the server's msg text.
                        ToastUtils.showShort(IrrigationActivity.this, obj.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onResult(int flag, String error) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                ToastUtils.showShort(IrrigationActivity.this, "数据异常");

            }
        });
    }

    /**
     * 开始灌溉
     */
    private void submitIrrigation() {
        // Builds the start request from the current selections and labels, with the progress
        // dialog showing until a callback arrives.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        Map<String, String> params = new HashMap<>();
        // Mode "1" sends empty fertilizer fields; any other mode sends the selected fertilizerId
        // and the dosage label's number, for example opType "2", irrigationTime "2.5" and
        // fertilizerAmount "50".
        if ("1".equals(wateringType)) {
            params.put("opType", wateringType);
            params.put("userId", userId);
            params.put("irrigationTime", tvDuration.getText().toString().trim());
            params.put("fertilizerId", "");
            params.put("fertilizerAmount", "");
        } else {
            params.put("opType", wateringType);
            params.put("userId", userId);
            params.put("irrigationTime", tvDuration.getText().toString().trim());
            params.put("fertilizerId", fertilizerId);
            params.put("fertilizerAmount", tvDurationdosage.getText().toString().trim());
        }
        // Box code, tank id and token are added in every mode.
        params.put("tankId", tankId + "");
        params.put("boxCode", boxNumber + "");
        params.put("token", LoginSession.getInstance().getCurrentLoginToken() + "");
        RequestManager.getInstance().request(this, ApiUrls.startIrrigationUrl, params, new JsonCallback() {
            @Override
            public void onJsonResult(int flag, JSONObject obj) throws JSONException {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                try {
                    // On code "0" the caller receives result code 1 with a result extra of "0" and
                    // the screen closes; any other code keeps it open and shows the server
                    // message.
                    if (obj.getString("code").equals("0")) {
                        Intent intent = new Intent();
                        intent.putExtra("result", "0");
                        setResult(1, intent);
                        finish();
                    } else {
                        ToastUtils.showShort(IrrigationActivity.this, obj.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResult(int flag, String error) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                ToastUtils.showShort(IrrigationActivity.this, "数据异常");
            }
        });
    }


}
