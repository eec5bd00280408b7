/*
 * Tests the records tab: a tab layout over a view pager whose pages list records from
 * record/irrigationRecord one page at a time, with a month filter, load-more through the footer,
 * and pull to refresh. openRecords must run first, as it sets main and records. page selects a tab
 * and returns its fragment, rows counts data rows only, and sent returns the last parameters the
 * server recorded for the endpoint. The tests rely on the server's data: pages of 10, a second
 * page of 5 for all operations, 3 records of type 2, and 2 records in last month.
 */
package cn.vallevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import cn.vallevio.XListView.XListView;
import cn.vallevio.activity.MainActivity;
import cn.vallevio.activity.RecordingDetailsActivity;
import cn.vallevio.api.ApiUrls;
import cn.vallevio.domain.RecordingInfo;
import cn.vallevio.fragment.RecordingFragment;
import cn.vallevio.fragment.WateringFragment;

import com.bigkoo.pickerview.view.TimePickerView;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class RecordsTest extends AppTestBase {
    private MainActivity main;
    private RecordingFragment records;

    /** Logs in as zhangsan and opens the records tab (its first page, all operations, loads). */
    private void openRecords() {
        login("zhangsan");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rb_recording));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // If several match, the last one found is kept; records stays null when there is none.
            if (f instanceof RecordingFragment) records = (RecordingFragment) f;
        }
    }

    /** Selects tab {@code index} as the user does and returns its page fragment. */
    private Fragment page(int index) {
        ((TabLayout) records.getView().findViewById(R.id.tabs)).getTabAt(index).select();
        idle();
        ViewPager pager = records.getView().findViewById(R.id.viewpager);
        return (Fragment) pager.getAdapter().instantiateItem(pager, index);
    }

    private static XListView list(Fragment page) {
        return page.getView().findViewById(R.id.listview);
    }

    private static int rows(Fragment page) {
        // The list wraps its adapter in a HeaderViewListAdapter for its header and footer views,
        // so only the wrapped count is the number of records.
        return ((HeaderViewListAdapter) list(page).getAdapter()).getWrappedAdapter().getCount();
    }

    private static Map<String, String> sent() {
        return server.lastParams("record/irrigationRecord");
    }

    /** Pulls the list down past the refresh threshold and lets go. */
    private static void pull(XListView list) {
        // Down at y 10, move to y 400, up at y 400, with x fixed at 10: a 390 pixel drag.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            list.onTouchEvent(MotionEvent.obtain(0, 0, e[0], 10, e[1], 0));
        }
        idle();
    }

    private static String month(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, offset);
        // Calendar.add carries across years, so offset -1 in January gives December of the year
        // before, in the year-month pattern the screen shows.
        return new SimpleDateFormat("yyyy年MM月").format(c.getTime());
    }

    @Test
    public void tabListsThisMonthAndRowOpensItsDetails() {
        openRecords();
        Fragment all = page(0);
        waitFor("first page", () -> rows(all) == 10);
        assertEquals(month(0), ((TextView) all.getView().findViewById(R.id.tv_time)).getText().toString());
        Map<String, String> sent = sent();
        // Only these four keys are compared, so other parameters the request carries, such as a
        // token, do not matter.
        sent.keySet().retainAll(List.of("pageNum", "pageSize", "opType", "time"));
        assertEquals(Map.of("pageNum", "1", "pageSize", "10", "opType", "", "time", month(0)), sent);
        View row = list(all).getChildAt(1);
        String created = ((TextView) row.findViewById(R.id.tv_time)).getText().toString();
        click(row);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(RecordingDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(created, ((RecordingInfo) opened.getSerializableExtra("item")).getCreateTime());
    }

    @Test
    public void laterPagesAppendAndRefreshReplaces() {
        openRecords();
        Fragment all = page(0);
        waitFor("first page", () -> rows(all) == 10);
        // The footer loads page 2, adding 5 rows to the first 10; the pull then fetches page 1
        // again and replaces the list instead of appending to it.
        click(list(all).getFooterView());
        waitFor("second page", () -> rows(all) == 15);
        assertEquals("2", sent().get("pageNum"));
        pull(list(all));
        waitFor("refresh", () -> !list(all).isRefreshing());
        assertEquals(10, rows(all));
        assertEquals("1", sent().get("pageNum"));
    }

    @Test
    public void eachPageSendsItsOpType() {
        openRecords();
        String[] opTypes = {"", "1", "2"};
        // Rows expected per tab; the third tab, opType "2", has only 3 records.
        int[] counts = {10, 10, 3};
        for (int i = 0; i < 3; i++) {
            Fragment page = page(i);
            int n = counts[i];
            waitFor("page " + i, () -> rows(page) == n);
            assertEquals(opTypes[i], sent().get("opType"));
        }
    }

    @Test
    public void chosenMonthIsKeptByLoadMoreAndRefresh() throws Exception {
        openRecords();
        Fragment watering = page(1);
        waitFor("first page", () -> rows(watering) == 10);
        click(watering.getView().findViewById(R.id.rl_time));
        Field field = WateringFragment.class.getDeclaredField("pickerView");
        field.setAccessible(true);
        TimePickerView picker = (TimePickerView) field.get(watering);
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        picker.getWheel(0).setValue(last.get(Calendar.YEAR));
        // Calendar months count from 0, so the month wheel gets the month plus one.
        picker.getWheel(1).setValue(last.get(Calendar.MONTH) + 1);
        picker.getSubmitButton().performClick();
        assertEquals(month(-1), ((TextView) watering.getView().findViewById(R.id.tv_time)).getText().toString());
        // The user taps "more" before the chosen month's first page has come back.
        awaitRequest("1");
        // Page 1 of the chosen month has been requested, but its response is not handled yet
        // because the main looper was not run; page 2 must still ask for that month, and the list
        // must end with the month's 2 records.
        list(watering).getFooterView().performClick();
        awaitRequest("2");
        assertEquals(month(-1), sent().get("time"));
        waitFor("chosen month", () -> rows(watering) == 2 && !list(watering).isLoadingMore());
        pull(list(watering));
        waitFor("refresh", () -> !list(watering).isRefreshing());
        assertEquals("1", sent().get("pageNum"));
        assertEquals(month(-1), sent().get("time"));
        assertEquals(2, rows(watering));
    }

    /** Waits, without running the main looper, until the server got the request for that page. */
    private static void awaitRequest(String pageNum) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        // Polls every 20 ms for up to 10 seconds, matching both the page number and last month so
        // an older request cannot satisfy it.
        while (sent() == null || !pageNum.equals(sent().get("pageNum")) || !month(-1).equals(sent().get("time"))) {
            if (System.currentTimeMillis() > deadline) fail("no request for page " + pageNum + " of the chosen month");
            Thread.sleep(20);
        }
    }

    @Test
    public void failedRefreshStopsTheSpinnerAndAPageShownAgainLeavesNoDialogOpen() {
        openRecords();
        WateringFragment all = (WateringFragment) page(0);
        waitFor("first page", () -> rows(all) == 10);
        String url = ApiUrls.irrigationRecordUrl;
        // Points the endpoint at a path the server does not serve so the refresh fails; the
        // finally block restores the URL so later requests, here and in other tests, use the real
        // one.
        ApiUrls.irrigationRecordUrl = ApiUrls.baseUrl + "missing";
        try {
            pull(list(all));
            waitForToast("数据异常");
        } finally {
            ApiUrls.irrigationRecordUrl = url;
        }
        assertFalse(list(all).isRefreshing());

        // The page is left and shown again while its refresh is still on its way.
        all.onRefresh();
        // onRefresh was called directly, and the pager leaves page 0 and returns at once, so the
        // page is shown again before that refresh answers; the wait passes only when no dialog
        // shown so far is still showing.
        ViewPager pager = records.getView().findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        pager.setCurrentItem(0);
        waitFor("no dialog left open", () -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void tabWithANewViewBuildsItsPagesAgain() {
        openRecords();
        // Detaching and attaching destroy and recreate the records fragment's view; commitNow
        // applies each step at once, and the pages must load again inside the new view.
        main.getSupportFragmentManager().beginTransaction().detach(records).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(records).commitNow();
        idle();
        Fragment all = page(0);
        waitFor("first page", () -> rows(all) == 10);
    }
}
