/*
 * Drives IrrigationActivity, opened with type, box code and tank id extras, once its farmer and
 * fertilizer lists have loaded. Choices are made in popup windows reached through the
 * application's latest popup. The duration steps by half hours between 1 and 5. The start button
 * opens a confirm dialog whose confirm button sends client/startIrrigation. A successful start
 * finishes with result code 1, while refusals show toasts and keep the screen open. confirm is
 * package-visible and static so IrrigationFragmentTest can press the same dialog.
 */
package cn.vallevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.vallevio.activity.IrrigationActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class IrrigationActivityTest extends AppTestBase {
    /**
     * Replaced by each open call; tests log in before opening.
     */
    private IrrigationActivity activity;

    /** Opens the screen for zhangsan's box with the extras IrrigationFragment passes. */
    private void open(String type) {
        // Type "1" is used for watering and "2" for fertilizing; box BOX001 and tank 11 are
        // expected back in the start request.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IrrigationActivity.class)
                .putExtra("wateringfertilization", type).putExtra("boxnumber", "BOX001").putExtra("tankId", "11");
        activity = Robolectric.buildActivity(IrrigationActivity.class, intent).setup().get();
        // The loading dialog closing marks that the farmer and fertilizer replies have been
        // handled.
        waitFor("farmers and fertilizers", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View popup() {
        // Popup windows are not in the activity's view tree, so the latest one is taken from the
        // application shadow.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static void pick(int position) {
        ListView list = popup().findViewById(R.id.listview);
        // performItemClick needs a row view, so a fresh one is built for the same position, which
        // also serves as the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // idle runs the work posted by the selection before the screen is read.
        idle();
    }

    /** Presses "确定" in the confirm dialog the start button opens. */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Checks the dialog is the confirm prompt before pressing its button.
        assertNotNull(withText(dialog.getWindow().getDecorView(), "确定进行操作吗？"));
        click(withText(dialog.getWindow().getDecorView(), "确定"));
    }

    private static View withText(View view, String text) {
        // contentEquals compares against any CharSequence, so styled text matches as well as plain
        // strings.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Searches depth-first and returns the first match in child order. For a view that is not
        // a ViewGroup the loop condition fails at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void fertilizingSendsTheChosenFarmerFertilizerDoseAndDuration() {
        login("zhangsan");
        open("2");
        assertEquals("张三", text(R.id.tv_username));
        click(activity.findViewById(R.id.rl_field));
        // 孙小明 has no sex filled in on the server.
        pick(1);
        assertEquals("孙小明", text(R.id.tv_username));
        click(activity.findViewById(R.id.rl_fertilizer));
        // Position 2 is the third fertilizer, which is expected to be sent as fertilizerId "3".
        pick(2);
        assertEquals("氨基酸液肥", text(R.id.tv_fertilizer));
        click(activity.findViewById(R.id.rl_dosage));
        ((SeekBar) popup().findViewById(R.id.my_seekbar)).setProgress(40);
        // Progress 40 must read "50kg" and be sent as fertilizerAmount "50".
        assertEquals("50kg", ((TextView) popup().findViewById(R.id.tv_kg)).getText().toString());
        // One tap raises the duration from 1.0 by 0.5, giving the irrigationTime "1.5" checked
        // below.
        click(activity.findViewById(R.id.tv_add));

        click(activity.findViewById(R.id.ll_irrigation));
        confirm();
        waitFor("run started", activity::isFinishing);
        assertEquals(1, shadowOf(activity).getResultCode());
        assertEquals("0", shadowOf(activity).getResultIntent().getStringExtra("result"));
        Map<String, String> sent = server.lastParams("client/startIrrigation");
        assertEquals("2", sent.get("opType"));
        // userId "6" belongs to the farmer picked at position 1, not to the logged-in user.
        assertEquals("6", sent.get("userId"));
        assertEquals("1.5", sent.get("irrigationTime"));
        assertEquals("3", sent.get("fertilizerId"));
        assertEquals("50", sent.get("fertilizerAmount"));
        assertEquals("11", sent.get("tankId"));
        assertEquals("BOX001", sent.get("boxCode"));
    }

    @Test
    public void durationStaysBetweenOneAndFiveHoursInHalfHours() {
        login("zhangsan");
        open("1");
        // At the lower bound of 1.0, the decrease is refused with a toast and the value stays.
        click(activity.findViewById(R.id.tv_decrease));
        assertEquals("时长不能小于1个小时", ShadowToast.getTextOfLatestToast());
        assertEquals("1.0", text(R.id.tv_duration));
        // Eight half-hour steps take 1.0 to 5.0, the upper bound; a ninth tap is refused.
        for (int i = 0; i < 8; i++) {
            click(activity.findViewById(R.id.tv_add));
        }
        assertEquals("5.0", text(R.id.tv_duration));
        click(activity.findViewById(R.id.tv_add));
        assertEquals("时长不能大于5个小时", ShadowToast.getTextOfLatestToast());
        assertEquals("5.0", text(R.id.tv_duration));
        click(activity.findViewById(R.id.tv_decrease));
        assertEquals("4.5", text(R.id.tv_duration));
    }

    @Test
    public void fertilizingWithoutAFertilizerIsRefusedBeforeAsking() {
        login("zhangsan");
        open("2");
        click(activity.findViewById(R.id.ll_irrigation));
        assertEquals("请选择肥料", ShadowToast.getTextOfLatestToast());
        // No dialog opens here, so the latest dialog is still the closed loading dialog from open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(server.lastParams("client/startIrrigation"));
    }

    @Test
    public void wateringSendsNoFertilizerAndASecondStartShowsTheServerRefusal() {
        login("zhangsan");
        open("1");
        click(activity.findViewById(R.id.ll_irrigation));
        confirm();
        waitFor("first run", activity::isFinishing);
        assertEquals("1", server.lastParams("client/startIrrigation").get("opType"));
        // Watering sends fertilizerId as an empty string rather than leaving it out.
        assertEquals("", server.lastParams("client/startIrrigation").get("fertilizerId"));

        // A second screen for the same box replaces the field. The server now refuses the start,
        // so a toast shows and the screen stays open.
        open("1");
        click(activity.findViewById(R.id.ll_irrigation));
        confirm();
        waitForToast("设备正在使用中");
        assertFalse(activity.isFinishing());
    }
}
