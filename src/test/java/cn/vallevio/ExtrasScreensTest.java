/*
 * Builds intents carrying ArrayList extras and starts two list screens with them.
 * FertilizerActivity must lay out one ListView row per FertilizerInfo, showing the name, the brand
 * behind a fixed prefix and a default select label. IrrigationSysUserActivity must show each
 * farmer in a GridView cell; tapping a cell finishes the screen with result code 5 and the
 * farmer's name and id as extras.
 */
package cn.vallevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.vallevio.activity.FertilizerActivity;
import cn.vallevio.activity.IrrigationSysUserActivity;
import cn.vallevio.domain.FertilizerInfo;
import cn.vallevio.domain.IrrigationActivitySysUserInfo;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The screens started from outside the app's own flow, with the extras they are given. */
public class ExtrasScreensTest extends AppTestBase {

    @Test
    public void fertilizerListShowsEachGivenFertilizer() {
        ArrayList<FertilizerInfo> list = new ArrayList<>();
        // Both entries share a brand and use their name as id, so row 1 must show the second name.
        for (String name : new String[]{"复合肥", "有机肥"}) {
            FertilizerInfo info = new FertilizerInfo();
            info.setFertilizerId(name);
            info.setFertilizerName(name);
            info.setFertilizerBrand("金正大");
            list.add(info);
        }
        // ArrayList is Serializable, so this call resolves to the Serializable overload of
        // putExtra under the key fertilizerInfos.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FertilizerActivity.class).putExtra("fertilizerInfos", list);
        FertilizerActivity activity = Robolectric.buildActivity(FertilizerActivity.class, intent).setup().get();
        ListView listView = (ListView) activity.findViewById(R.id.listview);
        // populateItems lays out the adapter's rows as real children, which getChildCount and
        // getChildAt then read.
        shadowOf(listView).populateItems();
        assertEquals(2, listView.getChildCount());
        assertEquals("有机肥", ((TextView) listView.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("品牌：金正大", ((TextView) listView.getChildAt(1).findViewById(R.id.tv_brand)).getText().toString());
        assertEquals("请选择", ((TextView) listView.getChildAt(0).findViewById(R.id.tv_select)).getText().toString());
    }

    @Test
    public void farmerPickerReturnsTheTappedFarmer() {
        ArrayList<IrrigationActivitySysUserInfo> list = new ArrayList<>();
        for (String id : new String[]{"6", "7"}) {
            IrrigationActivitySysUserInfo user = new IrrigationActivitySysUserInfo();
            user.setUserId(id);
            user.setUserName("农户" + id);
            list.add(user);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IrrigationSysUserActivity.class)
                .putExtra("irrigationActivitySysUserInfos", list);
        IrrigationSysUserActivity activity = Robolectric.buildActivity(IrrigationSysUserActivity.class, intent).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.grid_view);
        shadowOf(grid).populateItems();
        // The cell text is the user name followed by a fixed suffix, here "农户7" plus "的田地".
        assertEquals("农户7的田地", ((TextView) grid.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());

        // The tap is expected to finish the screen at once, so isFinishing and the result are
        // checked without waiting.
        grid.getChildAt(1).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        // Result code 5 carries the tapped farmer back: username "农户7" and userid "7".
        assertEquals(5, shadow.getResultCode());
        assertEquals("农户7", shadow.getResultIntent().getStringExtra("username"));
        assertEquals("7", shadow.getResultIntent().getStringExtra("userid"));
    }
}
