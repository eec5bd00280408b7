/*
 * Shows help topics as swipeable tabs. It fetches a list from the help endpoint, builds one
 * HelpFragment per entry, and connects a pager adapter and the tab strip to that same list. A
 * progress dialog covers the request, and each callback dismisses it before handling the result.
 * The back view closes the screen.
 */
package cn.vallevio.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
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
import cn.vallevio.domain.HelpInfo;
import cn.vallevio.fragment.HelpFragment;
import cn.vallevio.utils.CustomProgressDialog;
import cn.vallevio.utils.StatusBarUtil;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HelpActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Holds one fragment per help entry, in the same order as the parsed list, so pager position i
     * maps to entry i. It is filled only inside the success callback.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private CustomProgressDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.c_32AC3A));
        StatusBarUtil.setLightStatusBar(this, false);
        progressDialog= CustomProgressDialog.show(this,false);
        loadHelpList();
    }

    /**
     * Sends the request with no parameters and builds the whole tabbed UI in the callback, so the
     * pager stays empty until a successful reply arrives.
     */
    private void loadHelpList() {
        if (progressDialog!=null && !progressDialog.isShowing()){
            progressDialog.show();
        }
        HashMap<String, Object> params = new HashMap<>();
        RequestManager.getInstance().request(getApplication(), ApiUrls.helpUrl, params, new JsonCallback() {
            @Override
            public void onJsonResult(int resultCode, JSONObject jsonObject) throws JSONException {
                if (progressDialog!=null){
                    progressDialog.dismiss();
                }
                try {
                    // Only a "code" of "0" counts as success, and getString also turns a numeric 0
                    // into "0". Any other code shows the server's "msg" text.
                    if (jsonObject.getString("code").equals("0")) {
                        // The "data" array is turned back into text and reparsed with fastjson
                        // into HelpInfo objects. An empty array yields zero fragments and zero
                        // pages.
                        final List<HelpInfo> helpList = JSON.parseArray(jsonObject.getJSONArray("data").toString(), HelpInfo.class);
                        for (int i = 0; i < helpList.size(); i++) {
                            HelpFragment helpFragment = HelpFragment.newInstance(helpList.get(i));
                            fragments.add(helpFragment);
                        }

                        // These tabs take their text from HelpInfo's string form.
                        // setupWithViewPager below rebuilds the tabs from the adapter, so the
                        // captions users see come from getPageTitle.
                        for (int i = 0; i < helpList.size(); i++) {
                            tabs.addTab(tabs.newTab().setText("" + helpList.get(i)));
                        }

                        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
                            @Override
                            public Fragment getItem(int position) {
                                return fragments.get(position);
                            }

                            @Override
                            public int getCount() {
                                // The page count comes from the same list that filled fragments in
                                // one pass, so getItem stays within range.
                                return helpList.size();
                            }

                            @Override
                            public CharSequence getPageTitle(int position) {
                                // The tab caption for each page is that entry's notice title.
                                return helpList.get(position).getNoticeTitle();
                            }
                        };
                        viewpager.setAdapter(adapter);
                        tabs.setupWithViewPager(viewpager);
                        tabs.setTabsFromPagerAdapter(adapter);
                        tabs.setSelectedTabIndicatorColor(getResources().getColor(R.color.c_238E39));
                    } else {
                        Toast.makeText(getApplication(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // An exception while parsing or building the pages is only printed. Unlike the
                    // server-error branch, no toast appears, and the dialog has already been
                    // dismissed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onResult(int responseCode, String s) {
                if (progressDialog!=null){
                    progressDialog.dismiss();
                }
                Toast.makeText(getApplication(), "数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * The generated binding forwards clicks on the back view to this method.
     */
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
