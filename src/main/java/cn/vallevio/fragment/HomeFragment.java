/*
 * Shows the home screen: a paged list of orchard entries and a weather panel, both filled from
 * server requests. View setup binds widgets and attaches the adapter, then starts page 1 and the
 * weather request, which share one progress dialog. Each page response sets the page number and a
 * more-pages flag, which later load-more calls read to pick the next page. A refresh resets to
 * page 1. Every page reply, success or failure, goes through finishRefresh so the list's pull
 * indicators stop.
 */
package cn.vallevio.fragment;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.vallevio.R;
import cn.vallevio.XListView.XListView;
import cn.vallevio.adapter.OrchardAdapter;
import cn.vallevio.api.ApiUrls;
import cn.vallevio.http.RequestManager;
import cn.vallevio.callback.JsonCallback;
import cn.vallevio.domain.HomeInfo;
import cn.vallevio.domain.PageInfo;
import cn.vallevio.domain.WeatherInfo;
import cn.vallevio.utils.CustomProgressDialog;
import cn.vallevio.utils.LoginSession;
import cn.vallevio.utils.StatusBarUtil;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment implements XListView.XListViewListener{

    @BindView(R.id.listview)
    XListView listview;

    /**
     * Set in onCreateView and released in onDestroyView, after which every bound view field is
     * null.
     */
    Unbinder unbinder;
    private OrchardAdapter adapter;
    private CustomProgressDialog loadingDialog;
    @BindView(R.id.view_need_offset)
    CoordinatorLayout viewNeedOffset;
    @BindView(R.id.iv_weather)
    ImageView ivWeather;
    @BindView(R.id.tv_degree)
    TextView tvDegree;
    @BindView(R.id.tv_winddir)
    TextView tvWinddir;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_condtxt)
    TextView tvCondtxt;
    /**
     * Page number reported by the server's last successful page reply, kept as a string; null
     * until then.
     */
    private String pageNum;
    /**
     * Starts false, so load-more never parses a null pageNum before a page has arrived.
     */
    private boolean hasMore;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, then bound so the annotated fields point into this view tree.
        View view = View.inflate(getActivity(), R.layout.fragment_home, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // One dialog shared by both requests, so whichever reply lands first dismisses it.
        loadingDialog = CustomProgressDialog.show(getActivity(), false);

        listview.setXListViewListener(this);
        // Pull-to-load stays off until a page reply says more pages exist.
        listview.setPullLoadEnable(false);
        adapter = new OrchardAdapter(getActivity(), getActivity());
        listview.setAdapter(adapter);
        // Needs viewNeedOffset, so it must run after binding in onCreateView.
        StatusBarUtil.setTranslucentForOffsetView(getActivity(), 0, viewNeedOffset);
        loadPage(1);
        loadWeather();
    }

    /**
     * Fetches weather with no parameters. On code "0" it parses "data" and fills the panel; any
     * other code shows the server's "msg".
     */
    private void loadWeather() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        HashMap<String, Object> params = new HashMap<>();
        RequestManager.getInstance().request(getActivity(), ApiUrls.weatherUrl, params, new JsonCallback() {
            @Override
            public void onJsonResult(int requestCode, JSONObject result) throws JSONException {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                try {
                    if (result.getString("code").equals("0")) {
                        WeatherInfo w = JSON.parseObject(result.getJSONObject("data").toString(), WeatherInfo.class);
                        // Area, city and location are joined with no separator.
                        tvName.setText(w.getAdmin_area() + w.getParent_city() + w.getLocation());
                        tvDegree.setText(w.getTmp() + "°C");
                        tvCondtxt.setText(w.getCond_txt() + "");
                        tvWinddir.setText("风向:" + w.getWind_dir());
                        tvTime.setText(w.getTime() + "  " + w.getWeek());
                        Glide.with(getActivity()).load(w.getCond_code() + "").into(ivWeather);
                    } else {
                        Toast.makeText(getActivity(), result.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // A parse or view failure is only logged, so the panel keeps whatever it
                    // showed before.
                    e.printStackTrace();
                }
            }

            @Override
            public void onResult(int requestCode, String result) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // No toast once the fragment has left its activity.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "数据异常", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }



    /**
     * Requests one page of 10 with the login token. The reply's "page" object sets hasMore and
     * pageNum, and "rows" becomes the list items.
     */
    private void loadPage(final int page) {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", page);
        params.put("pageSize", "10");
        params.put("token", LoginSession.getInstance().getCurrentLoginToken() + "");
        RequestManager.getInstance().request(getActivity(), ApiUrls.myOrchardUrl, params, new JsonCallback() {
            @Override
            public void onJsonResult(int requestCode, JSONObject result) throws JSONException {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                try {
                    if (result.getString("code").equals("0")) {
                        PageInfo p = JSON.parseObject(result.getJSONObject("page").toString(), PageInfo.class);
                        List<HomeInfo> datas = JSON.parseArray(result.getJSONArray("rows").toString(), HomeInfo.class);
                        hasMore = p.isMcode();
                        pageNum = p.getPageNum();
                        // Re-evaluated on every page, so the last page turns pull-to-load back
                        // off.
                        if (hasMore) {
                            listview.setPullLoadEnable(true);
                        } else {
                            listview.setPullLoadEnable(false);
                        }
                        // the first page replaces the list, later pages are appended
                        if (pageNum.equals("1")) {
                            adapter.setItems(datas);
                        } else {
                            adapter.addItems(datas);
                        }

                    } else {
                        Toast.makeText(getActivity(), result.getString("msg"), Toast.LENGTH_SHORT).show();
                    }

                    // Runs for both code "0" and error codes, and below when an exception is
                    // thrown above.
                    finishRefresh();
                } catch (Exception e) {
                    e.printStackTrace();
                    finishRefresh();
                }
            }

            @Override
            public void onResult(int requestCode, String result) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // Called before the toast, so the list indicators stop even if the activity is
                // gone.
                finishRefresh();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "数据异常", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        loadPage(1);
    }

    @Override
    public void onLoadMore() {
        // Example: after a reply with pageNum "2" and more pages, this requests page 3, which is
        // appended.
        if (hasMore) {
            loadPage(Integer.parseInt(pageNum) + 1);
        } else {
            // No next page is requested; switching pull-to-load off hides the footer.
            listview.setPullLoadEnable(false);
        }
    }

    /**
     * Stops both pull indicators and stamps the current time, such as 2020-01-31 08:05:09.
     */
    private void finishRefresh() {
       // A reply can arrive after onDestroyView has nulled the bound views.
       if (listview == null) {
           return;
       }
        listview.stopRefresh();
        listview.stopLoadMore();
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        listview.setRefreshTime(sdf.format(date));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding a second time throws, so this must run once per view.
        unbinder.unbind();
    }

}
