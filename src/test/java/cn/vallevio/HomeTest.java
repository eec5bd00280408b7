/*
 * Tests the home tab of MainActivity after login. The tab loads weather text and the first page of
 * orchards into an XListView, and tapping a row opens HomeDetailsActivity with its id. The
 * load-more footer appends the next page, while pull-to-refresh starts again at page 1. A failed
 * reply that arrives after the fragment is removed is expected to be dropped. OrchardAdapter is
 * also checked directly when it is given its own list again.
 */
package cn.vallevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.vallevio.XListView.XListView;
import cn.vallevio.activity.HomeDetailsActivity;
import cn.vallevio.activity.MainActivity;
import cn.vallevio.adapter.OrchardAdapter;
import cn.vallevio.api.ApiUrls;
import cn.vallevio.domain.HomeInfo;
import cn.vallevio.fragment.HomeFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class HomeTest extends AppTestBase {
    /**
     * Set by openHome and read by every helper, so each test must call openHome first.
     */
    private MainActivity main;
    private XListView list;

    /** Logs zhangsan (12 orchards) in and opens the main screen, whose first tab is home. */
    private void openHome() {
        login("zhangsan");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = main.findViewById(R.id.listview);
        // zhangsan's 12 orchards arrive in pages of 10, so the first page fills 10 rows.
        waitFor("page 1", () -> orchards() == 10);
    }

    /** Orchard rows, without the list's pull header and load-more footer. */
    private int orchards() {
        // The adapter count includes the header and footer rows: 10 orchards give a count of 12,
        // and 12 - 2 = 10.
        return list.getAdapter().getCount() - 2;
    }

    private String row(int index, int id) {
        // The index is shifted past the header. getView with a null convertView builds a fresh
        // row, so rows off screen can be read too.
        return ((TextView) list.getAdapter().getView(index + 1, null, list).findViewById(id)).getText().toString();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private void pullDown() {
        // Each pair is an action and a y coordinate: down at 0, move to 600, up at 600. This is a
        // 600-pixel downward drag on the list.
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}}) {
            list.onTouchEvent(MotionEvent.obtain(0, 0, e[0], 0, e[1], 0));
        }
        // idle runs the refresh work that the drag posted.
        idle();
    }

    @Test
    public void homeShowsWeatherAndOrchardsAndOpensTheTappedOne() {
        openHome();
        waitFor("weather", () -> text(R.id.tv_degree).equals("18°C"));
        assertEquals("山东烟台栖霞", text(R.id.tv_name));
        assertEquals("多云", text(R.id.tv_condtxt));
        assertEquals("风向:东南风", text(R.id.tv_winddir));
        assertEquals("张三的果园", row(0, R.id.tv_name));
        assertEquals("12.5亩", row(0, R.id.tv_num));
        assertEquals("苹果", row(0, R.id.tv_crops));

        // Child 1 is the first orchard row, since child 0 is the pull header, so the started
        // intent must carry its id "101".
        click(list.getChildAt(1));
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeDetailsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("101", started.getStringExtra("id"));
    }

    @Test
    public void loadMoreAppendsTheNextPageAndRefreshStartsAgainAtPageOne() {
        openHome();
        // The footer's first child is the load-more view; it is visible while more pages remain.
        View more = list.getFooterView().getChildAt(0);
        assertEquals(View.VISIBLE, more.getVisibility());

        click(list.getFooterView());
        // 10 + 2 = 12 rows covers the whole list, so the request is for pageNum 2 and the
        // load-more view must hide.
        waitFor("page 2", () -> orchards() == 12);
        assertEquals("2", server.lastParams("garden/myOrchard").get("pageNum"));
        assertEquals("12.5亩", row(0, R.id.tv_num));
        assertEquals("7.3亩", row(11, R.id.tv_num));
        assertEquals(View.GONE, more.getVisibility());

        pullDown();
        // A refresh replaces the rows instead of appending, so the count drops back to 10 and the
        // request asks for pageNum 1.
        waitFor("page 1 again", () -> orchards() == 10);
        assertEquals("1", server.lastParams("garden/myOrchard").get("pageNum"));
        assertFalse(list.isRefreshing());
        assertEquals(View.VISIBLE, more.getVisibility());
    }

    @Test
    public void failedReplyAfterLeavingHomeIsDropped() {
        openHome();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        String url = ApiUrls.myOrchardUrl;
        // Points the static URL at a path that fails. The finally block restores it so later tests
        // get the real URL.
        ApiUrls.myOrchardUrl = ApiUrls.baseUrl + "missing";
        try {
            home.onRefresh();
            // The fragment is removed while the request is in flight, so the failure arrives after
            // it has left. The test only expects the loading dialog to end up closed.
            main.getSupportFragmentManager().beginTransaction().remove(home).commitNow();
            waitFor("failed reply", () -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            ApiUrls.myOrchardUrl = url;
        }
    }

    @Test
    public void sameListGivenAgainKeepsItsRows() {
        OrchardAdapter adapter = new OrchardAdapter(RuntimeEnvironment.getApplication(), null);
        // List.of gives an unmodifiable list, so it is copied into an ArrayList that setItems may
        // change.
        List<HomeInfo> orchards = new ArrayList<>(List.of(new HomeInfo(), new HomeInfo()));
        adapter.setItems(orchards);
        // Handing over the list the adapter already holds must leave both the adapter and the list
        // at 2 items.
        adapter.setItems(orchards);
        assertEquals(2, adapter.getCount());
        assertEquals(2, orchards.size());
    }
}
