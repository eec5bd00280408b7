/*
 * Checks that the main screen's bottom radio group swaps the page shown in the content frame, and
 * that going back to a tab shows the fragment it already had. shown scans every fragment the
 * manager holds and keeps the last one that sits in fl_content and is not hidden, so only tab
 * pages are compared.
 */
package cn.vallevio;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import cn.vallevio.activity.MainActivity;
import cn.vallevio.fragment.HomeFragment;
import cn.vallevio.fragment.IrrigationFragment;
import cn.vallevio.fragment.MyFragment;
import cn.vallevio.fragment.RecordingFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainTest extends AppTestBase {

    private Fragment shown(MainActivity activity) {
        Fragment visible = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Glide adds a headless fragment of its own beside the tabs.
            if (fragment.getId() == R.id.fl_content && !fragment.isHidden()) {
                visible = fragment;
            }
        }
        return visible;
    }

    @Test
    public void fourTabsEachMadeOnceAndKept() {
        login("zhangsan");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RadioGroup tabs = (RadioGroup) activity.findViewById(R.id.rg_tabs);
        Fragment home = shown(activity);
        assertTrue(home instanceof HomeFragment);

        tabs.check(R.id.rb_irrigation);
        idle();
        assertTrue(shown(activity) instanceof IrrigationFragment);
        tabs.check(R.id.rb_recording);
        idle();
        assertTrue(shown(activity) instanceof RecordingFragment);
        tabs.check(R.id.rb_my);
        idle();
        assertTrue(shown(activity) instanceof MyFragment);

        tabs.check(R.id.rb_home);
        idle();
        // assertSame rather than instanceof: the home page must be the very instance created at
        // start, not a rebuilt one.
        assertSame(home, shown(activity));
    }
}
