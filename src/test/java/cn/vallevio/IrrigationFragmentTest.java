/*
 * Tests the well box tab (IrrigationFragment) inside MainActivity for several users. openBox logs
 * in, switches tabs and waits for the first status, and the helpers read the fragment's views. The
 * tests cover buttons that start IrrigationActivity for a result with type, box and tank extras, a
 * running run shown with a countdown ring, refusals for offline, unbound or failed-status boxes, a
 * 30-second status poll, and polling tied to the fragment's view. Timers are driven by advancing
 * the main looper with idleFor.
 */
package cn.vallevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.vallevio.activity.IrrigationActivity;
import cn.vallevio.activity.MainActivity;
import cn.vallevio.fragment.IrrigationFragment;
import cn.vallevio.utils.RoundProgressBar;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class IrrigationFragmentTest extends AppTestBase {
    /**
     * These three fields are replaced on each openBox call, so a second call in one test moves all
     * helpers to the new screen.
     */
    private MainActivity main;
    private Fragment tab;
    private View box;

    /** Logs the user in, opens the well box tab of the main screen and waits for the first status. */
    private void openBox(String user) {
        login(user);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops starts made while MainActivity set up, so later checks see only starts from the
        // box tab.
        shadowOf(main).clearNextStartedActivities();
        click(main.findViewById(R.id.rb_irrigation));
        // After the tab click, the fragment is found by type among those the manager holds.
        tab = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof IrrigationFragment).findFirst().get();
        box = tab.getView();
        waitFor("box status", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private String text(int id) {
        return ((TextView) box.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return box.findViewById(id).getVisibility();
    }

    private Intent started() {
        // The buttons start IrrigationActivity for a result; each call consumes one recorded
        // start.
        return shadowOf(main).getNextStartedActivityForResult().intent;
    }

    @Test
    public void wateringOpensTheRunScreenAndItsResultReloadsTheBox() {
        openBox("zhangsan");
        assertEquals("1号罐", text(R.id.tv_name));
        assertEquals("盒子编号:BOX001", text(R.id.tv_boxnumber));
        assertEquals("机井名称:东山1号井", text(R.id.tv_wellname));
        assertEquals(View.VISIBLE, visibility(R.id.ll_button));
        click(box.findViewById(R.id.ll_fertilization));
        // This consumes the fertilization start, so the next started() returns the watering one.
        assertEquals("2", started().getStringExtra("wateringfertilization"));

        click(box.findViewById(R.id.ll_watering));
        Intent intent = started();
        assertEquals(IrrigationActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("wateringfertilization"));
        assertEquals("BOX001", intent.getStringExtra("boxnumber"));
        assertEquals("11", intent.getStringExtra("tankId"));
        // The started intent is used to build a real IrrigationActivity, so the run begins through
        // the server as the user would start it.
        IrrigationActivity run = Robolectric.buildActivity(IrrigationActivity.class, intent).setup().get();
        click(run.findViewById(R.id.ll_irrigation));
        IrrigationActivityTest.confirm();
        waitFor("run started", run::isFinishing);

        // Hands the run's result back to MainActivity for the same intent, which is expected to
        // trigger a reload of the box.
        shadowOf(main).receiveResult(intent, shadowOf(run).getResultCode(), shadowOf(run).getResultIntent());
        waitFor("reload", () -> visibility(R.id.ll_echo) == View.VISIBLE);
        assertEquals("当前设备正在使用", text(R.id.tv_type));
        assertEquals("张三", text(R.id.tv_irrigationuser));
        assertEquals("浇水", text(R.id.tv_irrigationtype));
        assertEquals(View.GONE, visibility(R.id.ll_button));
        // A 1.0-hour run is 3600 seconds of ring progress.
        assertEquals(3600, ((RoundProgressBar) box.findViewById(R.id.rpb)).getMaxProgress());
        // The time shown is 1:00:00 or a few seconds less, depending on how long the reload took.
        assertTrue(text(R.id.tv_time), text(R.id.tv_time).matches("1:00:00|0:59:5\\d"));
    }

    @Test
    public void roleTwoGetsTheFertilizeEntryAndARunningBoxShowsItsRun() {
        openBox("lisi");
        assertEquals(View.GONE, visibility(R.id.ll_button));
        assertEquals(View.VISIBLE, visibility(R.id.ll_iwanttofatten));
        click(box.findViewById(R.id.ll_iwanttofatten));
        Intent intent = started();
        assertEquals("2", intent.getStringExtra("wateringfertilization"));
        assertEquals("BOX002", intent.getStringExtra("boxnumber"));
        assertEquals("12", intent.getStringExtra("tankId"));

        // lisi's box shows the fertilize entry instead of ll_button; qianqi's box is already
        // running a fertilizing run.
        openBox("qianqi");
        assertEquals(View.VISIBLE, visibility(R.id.ll_echo));
        assertEquals(View.GONE, visibility(R.id.ll_button));
        assertEquals(View.GONE, visibility(R.id.tv_prompt));
        assertEquals("周秀英", text(R.id.tv_irrigationuser));
        assertEquals("施肥", text(R.id.tv_irrigationtype));
        RoundProgressBar ring = box.findViewById(R.id.rpb);
        // 7200 is a 2-hour run. The remaining 1:50:00 is 6600 seconds, so the ring's current value
        // counts remaining seconds, allowing up to 100 already elapsed.
        assertEquals(7200, ring.getMaxProgress());
        assertTrue(ring.getCurrentProgress() > 6500 && ring.getCurrentProgress() <= 6600);
        String left = text(R.id.tv_time);
        assertTrue(left, left.matches("1:(50:00|49:\\d\\d)"));
        // One more second on the main looper must tick the countdown text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotEquals(left, text(R.id.tv_time));
    }

    @Test
    public void offlineAndUnboundBoxesRefuseTheButtons() {
        openBox("wangwu");
        assertEquals("3号罐", text(R.id.tv_name));
        assertEquals(View.VISIBLE, visibility(R.id.ll_button));
        click(box.findViewById(R.id.ll_watering));
        // wangwu's box is offline, so the tap is refused with a toast and nothing is started.
        assertEquals("设备已离线或信号不好，暂时无法操作", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        openBox("zhaoliu");
        // zhaoliu has no box, so the status load toasts one message and the buttons a second,
        // different one.
        assertEquals("该用户未关联设备", ShadowToast.getTextOfLatestToast());
        click(box.findViewById(R.id.ll_fertilization));
        assertEquals("该用户未关联设备信息", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void statusIsPolledEvery30SecondsAndAFailedStatusRefusesTheButtons() {
        openBox("zhangsan");
        ListView orchards = main.findViewById(R.id.listview);
        // Waits for orchard rows beyond the header and footer before resetting the server.
        waitFor("home tab", () -> orchards.getAdapter().getCount() > 2);
        server.reset(); // ends the session, so the next status is refused
        // After 29 seconds no poll has happened; the 30th second triggers one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertNull(server.lastParams("client/boxStatus"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor("polled status", () -> server.lastParams("client/boxStatus") != null);
        // The poll is refused with the expired-login toast, after which the buttons refuse with a
        // data error toast.
        waitForToast("登录已过期，请重新登录");

        click(box.findViewById(R.id.ll_watering));
        assertEquals("数据异常，请联系管理员", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void pollingStopsWithTheViewAndStartsAgainWithTheNextOne() throws Exception {
        openBox("zhangsan");
        // Detach destroys the fragment's view, which must stop the polling.
        main.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        server.reset(); // forgets the last status request
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // The real 300 ms sleep gives any request already sent time to reach the server before
        // asserting there was none.
        Thread.sleep(300);
        assertNull(server.lastParams("client/boxStatus"));

        // Attaching again builds a new view, and a status request must follow for it.
        main.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        waitFor("status of the new view", () -> server.lastParams("client/boxStatus") != null);
    }
}
