/*
 * Builds the details screen from a RecordingInfo passed as the "item" extra, checks every label it
 * shows, then checks that the back view finishes the activity.
 */
package cn.vallevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import cn.vallevio.activity.RecordingDetailsActivity;
import cn.vallevio.domain.RecordingInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class RecordingDetailsTest extends AppTestBase {

    @Test
    public void showsTheRecordPassedAsItem() {
        RecordingInfo item = new RecordingInfo();
        item.setOpType("2");
        item.setIrrigationState("0");
        item.setUserName("周秀英");
        item.setOperName("张三");
        item.setIrrigationTime("1.5");
        item.setCreateTime("2026-12-01 08:00:00");
        item.setTelegramAmount("1.8");
        item.setWaterAmount("12");
        item.setFertilizerAmount("7.5");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecordingDetailsActivity.class).putExtra("item", item);
        Activity a = Robolectric.buildActivity(RecordingDetailsActivity.class, intent).setup().get();
        // Operation type "2" with irrigation state "0" is expected to show the
        // fertilizing-in-progress label.
        assertEquals("正在注肥", text(a, R.id.tv_optype));
        assertEquals("周秀英", text(a, R.id.tv_username));
        assertEquals("张三", text(a, R.id.tv_createby));
        // Duration, energy, water and fertilizer values get a unit suffix, so "1.5" is shown as
        // 1.5 followed by the hour unit; the creation time is shown unchanged.
        assertEquals("1.5小时", text(a, R.id.tv_irrigationtime));
        assertEquals("2026-12-01 08:00:00", text(a, R.id.tv_creattime));
        assertEquals("1.8度", text(a, R.id.tv_telegramamount));
        assertEquals("12吨", text(a, R.id.tv_wateramount));
        assertEquals("7.5袋", text(a, R.id.tv_fertilizeramount));
        click(a.findViewById(R.id.back));
        assertTrue(a.isFinishing());
    }
}
