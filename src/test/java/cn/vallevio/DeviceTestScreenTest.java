/*
 * Drives CeshiActivity under Robolectric. Tapping its switch buttons makes the screen show each
 * reply in tv_msg as a fixed label, "-----" and a JSON body, and the JSON field values are checked
 * after each reply arrives. The seek bar writes its mapped value into the same TextView, and the
 * clean button empties it.
 */
package cn.vallevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.SeekBar;
import android.widget.TextView;

import cn.vallevio.activity.CeshiActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DeviceTestScreenTest extends AppTestBase {

    @Test
    public void switchesValveAndPumpAtTheDeviceAndShowsItsReply() {
        CeshiActivity activity = Robolectric.buildActivity(CeshiActivity.class).setup().get();
        TextView msg = (TextView) activity.findViewById(R.id.tv_msg);

        click(activity.findViewById(R.id.tv_addwatervalvetoopen));
        // Spaces are stripped before the JSON check, so it holds whatever spacing the reply uses
        // between keys and values.
        waitFor("valve opened", () -> msg.getText().toString().startsWith("加水阀开启-----"));
        assertTrue(msg.getText().toString().replace(" ", "").contains("\"jiaShuiFa\":\"1\""));

        click(activity.findViewById(R.id.tv_mixingpumpon));
        waitFor("pump on", () -> msg.getText().toString().startsWith("搅拌泵开启-----"));
        click(activity.findViewById(R.id.tv_mixingpumpoff));
        waitFor("pump off", () -> msg.getText().toString().startsWith("搅拌泵关闭-----"));
        // After the pump-off reply, jiaoBanBeng reads "0" while jiaShuiFa, set by the earlier tap,
        // still reads "1".
        assertTrue(msg.getText().toString().replace(" ", "").contains("\"jiaoBanBeng\":\"0\""));
        // The valve stayed open at the device.
        assertTrue(msg.getText().toString().replace(" ", "").contains("\"jiaShuiFa\":\"1\""));
    }

    @Test
    public void seekBarShowsFiftyToTwoHundredAndClearEmptiesTheMessage() {
        CeshiActivity activity = Robolectric.buildActivity(CeshiActivity.class).setup().get();
        TextView msg = (TextView) activity.findViewById(R.id.tv_msg);
        SeekBar seekBar = (SeekBar) activity.findViewById(R.id.my_seekbar);
        // Starting from 0 makes the later setProgress(150) a real change; SeekBar notifies its
        // listener only when the progress differs.
        seekBar.setProgress(0);
        seekBar.setProgress(150);
        // The shown value is the progress plus 50: 150 gives 200, and 0 gives 50.
        assertEquals("200", msg.getText().toString());
        seekBar.setProgress(0);
        assertEquals("50", msg.getText().toString());
        click(activity.findViewById(R.id.clean));
        assertEquals("", msg.getText().toString());
    }
}
