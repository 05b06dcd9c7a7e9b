/*
 * Screen for one artist: it reads an ArtistModel from the launching intent, closes with a toast
 * when none is given, and otherwise builds a toolbar titled with the artist and a two-tab pager.
 * Views are fetched through a lazily created ID-to-view map.
 */
package kr.co.pridera.tageditor.ui.main.artist;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;

import kr.co.pridera.tageditor.R;
import kr.co.pridera.tageditor.ui.BaseActivity;
import kr.co.pridera.tageditor.constants.AppConstants;
import kr.co.pridera.tageditor.model.ArtistModel;

public final class ArtistActivity extends BaseActivity {
    public AdRequest adRequest;
    private ArtistModel artistModel;
    private HashMap<Integer, View> viewCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artist);

        artistModel = getIntent().getParcelableExtra(AppConstants.MODEL);
        // Without the early return, initViews would dereference the null model.
        if (artistModel == null) {
            Toast.makeText(this, R.string.toast_valid_albumid, Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        setup();
        initViews();
    }

    public final void setup() {

    }

    private void initViews() {
        // setSupportActionBar must run before getSupportActionBar, which returns the action bar
        // installed from this toolbar.
        Toolbar toolbar = (Toolbar) findCachedViewById(R.id.toolbar);
        toolbar.setTitle(artistModel.getArtist());
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        ViewPager pager = (ViewPager) findCachedViewById(R.id.pager);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // The adapter receives the artist ID, and both of its pages are built from that value.
        pager.setAdapter(new ArtistPagerAdapter(artistModel.getArtistId(), supportFragmentManager));
        ((TabLayout) findCachedViewById(R.id.tab_layout)).setupWithViewPager(pager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button is the up arrow enabled in initViews; pressing it closes this activity.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }

    // Looks a view up once and keeps it for later calls.
    public View findCachedViewById(int id) {
        // A lookup that finds nothing stores null, which reads as a miss, so such an ID is
        // searched again on every call.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
