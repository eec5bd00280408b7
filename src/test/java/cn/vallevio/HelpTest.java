/*
 * Checks that HelpActivity creates one tab per entry of the my/help reply, and that selecting a
 * tab shows a page with that entry's title and content. Also checks that VersionCodeActivity shows
 * "v" plus the version name.
 */
package cn.vallevio;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import cn.vallevio.activity.HelpActivity;
import cn.vallevio.activity.VersionCodeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Help (HelpActivity with its HelpFragment pages) and version screens of the profile tab. */
public class HelpTest extends AppTestBase {

    @Test
    public void eachHelpEntryGetsATabAndAPage() {
        HelpActivity a = Robolectric.buildActivity(HelpActivity.class).setup().get();
        TabLayout tabs = a.findViewById(R.id.tabs);
        // Tabs exist only once the help reply has been handled, so the test waits for all three
        // before reading any.
        waitFor("my/help", () -> tabs.getTabCount() == 3);
        assertEquals("设备离线怎么办", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(2).select();
        // Selecting the tab moves the ViewPager, and idle runs the queued main-looper work so the
        // page is set up before it is read.
        idle();
        ViewPager pager = a.findViewById(R.id.viewpager);
        // instantiateItem at the current position, 2 after the select, is used to reach the page
        // fragment for the third entry.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        assertEquals("如何查看灌溉记录", ((TextView) page.getView().findViewById(R.id.tv_title)).getText().toString());
        assertEquals("在记录页选择月份和类型，可查看本设备的浇水和施肥记录。",
                ((TextView) page.getView().findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void versionShowsTheManifestVersionName() {
        VersionCodeActivity a = Robolectric.buildActivity(VersionCodeActivity.class).setup().get();
        assertEquals("v1.0.0", ((TextView) a.findViewById(R.id.tv_versioncode)).getText().toString());
    }
}
