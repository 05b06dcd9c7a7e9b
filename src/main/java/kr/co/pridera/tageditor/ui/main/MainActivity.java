/*
 * Hosts the main screen. On creation it starts ContentObserverService, initializes the mobile ads
 * SDK, builds the toolbar, a four-tab ViewPager with its TabLayout and the navigation drawer, and
 * then loads a banner ad. Every setup method fetches its views through findCachedView. A static
 * running flag, read through the companion, is set in onCreate and cleared in onDestroy. Pausing
 * sends a stop action to BackgroundSoundService, and back must be pressed twice within a debounce
 * window to leave.
 */
package kr.co.pridera.tageditor.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;

import kr.co.pridera.tageditor.R;
import kr.co.pridera.tageditor.ui.BaseActivity;
import kr.co.pridera.tageditor.config.Constants;
import kr.co.pridera.tageditor.util.Logger;
import kr.co.pridera.tageditor.persistence.service.ContentObserverService;
import kr.co.pridera.tageditor.service.BackgroundSoundService;
import kr.co.pridera.tageditor.ui.setting.SettingPreferenceActivity;
import kr.co.pridera.tageditor.util.UiUtil;

public final class MainActivity extends BaseActivity implements MainView,
        NavigationView.OnNavigationItemSelectedListener {
    public MainPresenter presenter;
    public AdRequest adRequest;

    private final String className = MainActivity.class.getName();

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the settings item opens a screen. setIntent replaces this activity's own intent, so
        // later getIntent() calls return the settings intent.
        if (id == R.id.nav_setting) {
            setIntent(new Intent(this, SettingPreferenceActivity.class));
            startActivity(getIntent());
        }

        // The drawer closes for every item, and returning true marks the item as selected.
        DrawerLayout lDrawerLayout = (DrawerLayout) findCachedView(R.id.drawer_layout);
        lDrawerLayout.closeDrawer(Gravity.START);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // A negative interval, as after a clock change, counts as a first press. Example: with a
        // 2000 ms debounce and the last press at 10000, a press at 11500 gives 1500 and closes the
        // activity; a press at 12500 gives 2500 and only restarts the window.
        long intervalTime = currentTime - getLastActionTime();

        // A second press within the allowed interval closes the activity
        if (0L <= intervalTime && getDebounceMillis() >= intervalTime) {
            super.onBackPressed();
        }
        else {
            // Recording this press starts the window that the next press is measured against.
            setLastActionTime(currentTime);
            Toast.makeText(getApplicationContext(), getString(R.string.close_string), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findCachedView call, or the lookups return null.
        setContentView(R.layout.activity_main);
        running = true;

        startService(new Intent(this, ContentObserverService.class));

        MobileAds.initialize(this);

        // initToolbar also builds the pager and tabs, so they exist before the drawer listener and
        // the ad are wired.
        initToolbar();
        ((NavigationView) findCachedView(R.id.nav_view)).setNavigationItemSelectedListener(this);
        initAds();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // running is static and shared by all instances; the onDestroy of any instance sets it to
        // false.
        running = false;
    }

    @Override
    protected void onPause() {
        // A failure to reach the sound service is logged and swallowed, so super.onPause() still
        // runs, as Android requires.
        try {
            Intent bIntent = new Intent(this, BackgroundSoundService.class);
            bIntent.setAction(BackgroundSoundService.Companion.getStopAction());
            startService(bIntent);
        }
        catch (Exception e) {
            Logger.INSTANCE.logError(className, e);
        }

        super.onPause();
    }

    public void setupViewPager() {
        final ViewPager lPager = (ViewPager) findCachedView(R.id.pager);

        MainPagerAdapter mAdapter = new MainPagerAdapter(getSupportFragmentManager());

        lPager.setAdapter(mAdapter);
        // A limit of 4 exceeds the three neighbours any of the four tabs can have, so every page
        // stays attached once created.
        lPager.setOffscreenPageLimit(4);

        TabLayout lTabLayout = (TabLayout) findCachedView(R.id.tab_layout);
        // The tabs take their labels from MainPagerAdapter.getPageTitle.
        lTabLayout.setupWithViewPager(lPager);
    }

    private HashMap<Integer, View> viewCache;

    // Looks views up once and keeps them for later calls
    public View findCachedView(int viewId) {
        // The map is created on first use. A null result from findViewById is stored but reads
        // back as a miss, so it is looked up again on the next call.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }

        View retView = viewCache.get(viewId);
        if (retView == null) {
            retView = findViewById(viewId);
            viewCache.put(viewId, retView);
        }

        return retView;
    }

    private void initToolbar() {
        Toolbar lToolbar = (Toolbar) findCachedView(R.id.toolbar);
        lToolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.textColorTab));

        lToolbar.setTitle("MusicTagEditor");

        // The font is applied after the title is set and before the toolbar becomes the action
        // bar.
        UiUtil.instance.applyFontToToolbarTitle(lToolbar, this);

        setSupportActionBar(lToolbar);

        setupViewPager();
    }

    public final void initAds() {
        AdView lAdView = (AdView) findCachedView(R.id.ad_view);
        // Each call builds a fresh request from Constants and makes the banner visible at once,
        // while loadAd completes asynchronously.
        AdRequest adRequest = Constants.INSTANCE.createAdRequest();
        lAdView.loadAd(adRequest);
        lAdView.setVisibility(View.VISIBLE);
    }

    public static final MainActivityCompanion companion = new MainActivityCompanion();
    private static boolean running = false;

    public static final class MainActivityCompanion {
        public final boolean isActive() {
            // Reports the shared static flag, not the state of any particular instance.
            return running;
        }

        private MainActivityCompanion() {
        }
    }
}
