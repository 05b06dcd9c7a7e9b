/*
 * Writes three songs whose files were last modified on two different days, then checks three
 * things: the calendar list shows one row per day with its song count, its search narrows the
 * days, and the day screen lists only that day's songs. Dates on screen are compared with day(),
 * so rows must use the yyyy-MM-dd form in the default time zone.
 */
package kr.co.pridera.tageditor.ui.main.calendar;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import kr.co.pridera.tageditor.AppDriver;
import kr.co.pridera.tageditor.R;
import kr.co.pridera.tageditor.constants.AppConstants;
import kr.co.pridera.tageditor.model.CalendarModel;

@RunWith(RobolectricTestRunner.class)
public class CalendarTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * DAY_TWO is 3 × 24 × 3600 × 1000 = 259,200,000 ms after DAY_ONE, so the two fall on different
     * dates in any time zone.
     */
    private static final long DAY_ONE = 1_700_000_000_000L;
    private static final long DAY_TWO = DAY_ONE + 3 * 24 * 3600 * 1000L;

    private static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(millis);
    }


    @Test
    public void theCalendarListsDaysWithCountsAndADayItsSongs() throws Exception {
        File music = folder.newFolder("Music");
        // makeSong returns the written file, so its modification time can be set at once.
        AppDriver.makeSong(music, "one.mp3", "One", "Alpha", "A").setLastModified(DAY_ONE);
        AppDriver.makeSong(music, "two.flac", "Two", "Beta", "B").setLastModified(DAY_ONE);
        AppDriver.makeSong(music, "three.ogg", "Three", "Gamma", "C").setLastModified(DAY_TWO);
        FragmentActivity main = (FragmentActivity) AppDriver.startMain(music).get();

        // commitNow attaches the fragment synchronously, so its view and list can be read on the
        // next line.
        CalendarFragment calendar = CalendarFragment.Companion.create();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, calendar).commitNow();
        RecyclerView days = calendar.getView().findViewById(R.id.lv_media);
        List<String> titles = AppDriver.texts(days, R.id.titleText);
        // Three songs on two dates give two rows.
        assertEquals(2, titles.size());
        assertEquals("2 Items", AppDriver.texts(days, R.id.countText).get(titles.indexOf(day(DAY_ONE))));

        // Hosted over the main screen, the calendar takes over the toolbar's first search box.
        SearchView search = (SearchView) ((Toolbar) main.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.action_search).getActionView();
        // A full date as the query leaves that day's row alone.
        search.setQuery(day(DAY_TWO), false);
        AppDriver.idle();
        assertEquals(List.of(day(DAY_TWO)), AppDriver.texts(days, R.id.titleText));
        search.setQuery("", false);
        AppDriver.idle();
        assertEquals(2, AppDriver.texts(days, R.id.titleText).size());

        Intent open = new Intent(ApplicationProvider.getApplicationContext(), CalendarActivity.class)
                .putExtra(AppConstants.MODEL, new CalendarModel(1, day(DAY_TWO)));
        // The intent carries a model for DAY_TWO's date under AppConstants.MODEL, and setup() runs
        // the screen through create, start and resume.
        Activity screen = Robolectric.buildActivity(CalendarActivity.class, open).setup().get();

        assertEquals(List.of("Three"), AppDriver.texts(screen.findViewById(R.id.lv_media), R.id.titleText));
    }
}
