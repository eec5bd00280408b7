/*
 * Lists watering records for one month in a pull-to-refresh list, loaded page by page from the
 * irrigation record endpoint. onActivityCreated marks data as loaded and calls loadData, which
 * goes on only when the BaseLazyFragment flags allow it. loadData then requests page 1 of the
 * current month and builds the month picker. Picking a month, refreshing and loading more all go
 * through loadPage, which sends the value of the protected getOpType. The month text in tvTime
 * also serves as the time parameter for refresh and load more.
 */
package cn.vallevio.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.vallevio.R;
import cn.vallevio.XListView.XListView;
import cn.vallevio.adapter.RecordingAdapter;
import cn.vallevio.api.ApiUrls;
import cn.vallevio.base.BaseLazyFragment;
import cn.vallevio.http.RequestManager;
import cn.vallevio.callback.JsonCallback;
import cn.vallevio.domain.PageInfo;
import cn.vallevio.domain.RecordingInfo;
import cn.vallevio.utils.CustomProgressDialog;
import cn.vallevio.utils.DateUtils;
import cn.vallevio.utils.LoginSession;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WateringFragment extends BaseLazyFragment implements XListView.XListViewListener {

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.listview)
    XListView listview;
    Unbinder unbinder;
    /**
     * Built only by showTimePicker, which runs from loadData after its checks pass; a click on
     * rl_time shows it.
     */
    private TimePickerView pickerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the fragment_alloperations layout.
        View view = View.inflate(getActivity(), R.layout.fragment_alloperations, null);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    private CustomProgressDialog progressDialog;
    /**
     * Page number from the last successful response, kept as the server's string; onLoadMore adds
     * one to it.
     */
    private String pageNum;
    private RecordingAdapter adapter;
    /**
     * Last-page flag from the response; it decides whether pull to load more is enabled.
     */
    private boolean hasMore;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        progressDialog = CustomProgressDialog.show(getActivity(), false);
        // Set before loadData so that its first check can pass; loadData still returns unless
        // userVisible is true and viewReady is false.
        dataLoaded = true;
        loadData();
        // loadData only starts the request; the adapter is used later, in its callback.
        adapter = new RecordingAdapter(getActivity(), getActivity());
        listview.setAdapter(adapter);
        listview.setXListViewListener(this);
        //默认加载更多功能不显示
        listview.setPullLoadEnable(false);

    }

    @Override
    protected void loadData() {
        // The load proceeds only when dataLoaded is true, userVisible is true and viewReady is
        // false.
        if (!dataLoaded || !userVisible || viewReady) {
            return;
        }
        // A new dialog replaces the one made before, which is closed first.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = CustomProgressDialog.show(getActivity(), false);
        viewReady = false;
        // The same year-month text is sent as the time, so the label and the list start on the
        // same month.
        tvTime.setText("" + DateUtils.getCurrentYearMonth());
        loadPage(1, DateUtils.getCurrentYearMonth());
        showTimePicker();
    }


    @OnClick(R.id.rl_time)
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.rl_time://选择时间
                pickerView.show();
                break;

        }
    }

    /**
     * 选择时间
     */
    private void showTimePicker() {

        Calendar selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is January here and 11 below is December.
        startDate.set(1949, 0, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(5057, 11, 28);

        // Picking a month updates the label and restarts paging at page 1 for that month; setType
        // enables only the year and month wheels.
        pickerView = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvTime.setText("" + DateUtils.formatYearMonth(date));

                loadPage(1, DateUtils.formatYearMonth(date)+"");

            }
        }).setDate(selectedDate)
                .setSubmitColor(getActivity().getResources().getColor(R.color.c_238E39))
                .setCancelColor(getActivity().getResources().getColor(R.color.c_238E39))
                .setContentTextSize(13)
                .setRangDate(startDate, endDate)
                .setTitleSize(18)
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .build();
    }


    private void loadPage(int page, String time) {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        HashMap map = new HashMap<>();
        // The map is raw, so the page goes in as an Integer while the other values are strings.
        map.put("pageNum", page);
        // Every request uses a page size of 10 and the opType of this page.
        map.put("pageSize", "10");
        map.put("opType", getOpType());
        map.put("time", time);
        map.put("token", "" + LoginSession.getInstance().getCurrentLoginToken());
        RequestManager.getInstance().request(getActivity(), ApiUrls.irrigationRecordUrl, map, new JsonCallback() {
            @Override
            public void onJsonResult(int status, JSONObject object) throws JSONException {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                try {
                    if (object.getString("code").equals("0")) {
                        listview.setVisibility(View.VISIBLE);

                        // Both "page" and "rows" must be present; a missing one throws into the
                        // catch, which logs it and ends the refresh.
                        PageInfo pageInfo = JSON.parseObject(object.getJSONObject("page").toString(), PageInfo.class);
                        List<RecordingInfo> recordingInfos = JSON.parseArray(object.getJSONArray("rows").toString(), RecordingInfo.class);

                        hasMore = pageInfo.isMcode();
                        pageNum = pageInfo.getPageNum();

                        if (hasMore) {
                            listview.setPullLoadEnable(true);
                        } else {
                            listview.setPullLoadEnable(false);
                        }

                        // Page "1" replaces the list and any other page appends, so a month change
                        // or a refresh discards earlier rows.
                        if (pageNum.equals("1")) {
                            adapter.setItems(recordingInfos);
                        } else {
                            adapter.addItems(recordingInfos);
                        }

                    } else {
                        // A code other than "0" hides the whole list and shows the server's msg.
                        listview.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), object.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                    // Runs for both codes, and below when an exception is thrown earlier.
                    onLoadComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                    onLoadComplete();
                }
            }

            @Override
            public void onResult(int status, String message) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                onLoadComplete();
                // No toast once the fragment has left its activity.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "数据异常", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // Refresh reloads page 1 of the month tvTime shows.
        loadPage(1, tvTime.getText().toString());
    }

    @Override
    public void onLoadMore() {

        if (hasMore) {
            // For example, pageNum "2" requests page 3; the month comes from tvTime, so the latest
            // picked month is used.
            loadPage(Integer.parseInt(pageNum) + 1, tvTime.getText().toString());
        } else {
            // With hasMore false, the footer is only hidden and no request is sent.
            listview.setPullLoadEnable(false);
        }
    }

    /**
     * 操作类型：1浇水，2注肥，空为全部
     */
    protected String getOpType() {
        return "1";
    }

    private void onLoadComplete() {
        // The view may already be unbound when a response arrives after onDestroyView; then
        // nothing is reset.
        if (listview == null) {
            return;
        }

        listview.stopRefresh();
        listview.stopLoadMore();
        // 刷新时间
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The refresh header shows the local time of the last finished load, in the form
        // yyyy-MM-dd HH:mm:ss.
        listview.setRefreshTime(sdf.format(date));
    }
}
