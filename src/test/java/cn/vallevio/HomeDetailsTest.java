/*
 * Opens HomeDetailsActivity with an orchard id extra, as the home list does. It checks that the id
 * goes to garden/selectById and that each field of the reply fills its TextView, with units
 * appended to area and tree age.
 */
package cn.vallevio;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import cn.vallevio.activity.HomeDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class HomeDetailsTest extends AppTestBase {

    @Test
    public void detailsShowTheOrchardOfTheGivenId() {
        login("zhangsan");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeDetailsActivity.class).putExtra("id", "103");
        HomeDetailsActivity details = Robolectric.buildActivity(HomeDetailsActivity.class, intent).setup().get();
        // The fields start empty, so a non-empty soil number shows the reply has been applied.
        waitFor("details", () -> text(details, R.id.tv_soilno).length() > 0);

        assertEquals("103", server.lastParams("garden/selectById").get("id"));
        assertEquals("T-103", text(details, R.id.tv_soilno));
        assertEquals("河湾樱桃园", text(details, R.id.tv_soilname));
        assertEquals("4.2亩", text(details, R.id.tv_soilsize));
        assertEquals("樱桃", text(details, R.id.tv_crops));
        assertEquals("美早", text(details, R.id.tv_variety));
        assertEquals("4年", text(details, R.id.tv_treeage));
        assertEquals("栖霞市观里镇美早樱桃", text(details, R.id.tv_name));
    }
}
