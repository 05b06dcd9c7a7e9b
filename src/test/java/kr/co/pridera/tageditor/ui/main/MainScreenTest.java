/*
 * Tests of the main screen's drawer, its two-step back press, and what it starts and tells other
 * parts when it is created and paused. Each test starts the screen over a folder holding one song.
 * start() returns the ActivityController rather than the activity, so a test can move the screen
 * through later lifecycle steps such as pause.
 */
package kr.co.pridera.tageditor.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import kr.co.pridera.tageditor.AppDriver;
import kr.co.pridera.tageditor.R;
import kr.co.pridera.tageditor.persistence.service.ContentObserverService;
import kr.co.pridera.tageditor.service.BackgroundSoundService;
import kr.co.pridera.tageditor.ui.setting.SettingPreferenceActivity;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ActivityController<Activity> start() throws Exception {
        File music = folder.newFolder("Music");
        AppDriver.makeSong(music, "one.mp3", "First Song", "Alpha", "Album A");
        return AppDriver.startMain(music);
    }

    @Test
    public void drawerSettingsOpensTheSettingsScreen() throws Exception {
        MainActivity main = (MainActivity) start().get();

        // The drawer item is found by its visible label, the same string resource the screen uses.
        AppDriver.tapDrawerItem(main, main.getString(R.string.setting_title));

        // Robolectric records the started activity instead of launching it, so the intent's target
        // class is checked.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingPreferenceActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void firstBackShowsTheToastAndASecondQuickOneCloses() throws Exception {
        MainActivity main = (MainActivity) start().get();

        // The two presses run back to back with no clock advance. The first shows the close toast
        // and keeps the activity open; the second finishes it.
        main.onBackPressed();
        assertEquals(main.getString(R.string.close_string), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void styledTitleFourTabsBannerWatcherAndPlaybackToldOnPause() throws Exception {
        ActivityController<Activity> controller = start();
        Activity main = controller.get();
        Toolbar toolbar = main.findViewById(R.id.toolbar);

        assertEquals("MusicTagEditor", toolbar.getTitle());
        // Every TextView inside the toolbar, the title included, must use a typeface other than
        // the default one.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof TextView) {
                assertNotEquals(android.graphics.Typeface.DEFAULT, ((TextView) toolbar.getChildAt(i)).getTypeface());
            }
        }
        ViewPager pager = main.findViewById(R.id.pager);
        // Page index 3 is the fourth tab.
        assertEquals("Folders", pager.getAdapter().getPageTitle(3));
        // Only the banner view's visibility is checked, not whether an ad is shown in it.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ad_view).getVisibility());
        // The first service started at creation is the content observer.
        assertEquals(ContentObserverService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());

        // Pausing must send the playback service an intent whose action is the stop action.
        controller.pause();

        Intent playback = shadowOf(main).getNextStartedService();
        assertEquals(BackgroundSoundService.class.getName(), playback.getComponent().getClassName());
        assertEquals(BackgroundSoundService.Companion.getStopAction(), playback.getAction());
    }
}
