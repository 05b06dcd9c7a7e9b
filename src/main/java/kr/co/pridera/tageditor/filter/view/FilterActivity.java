/*
 * Shows a song list with a filter panel: onCreate sets the layout, wires the toolbar, list and
 * panel buttons in setupToolbar, then asks the injected presenter to load songs. The presenter
 * answers through the FilterView methods: it shows a progress dialog, passes the result to
 * showSongs, then calls hideProgress. The Apply button reads four checkboxes and passes them to
 * applyFilter, which reloads and narrows the list. Views are looked up once and kept in viewCache,
 * and progressDialog holds the newest dialog so hideProgress and onDestroy can dismiss it.
 */
package kr.co.pridera.tageditor.filter.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import kr.co.pridera.tageditor.R;
import kr.co.pridera.tageditor.config.Constants;
import kr.co.pridera.tageditor.util.Logger;
import kr.co.pridera.tageditor.persistence.db.entry.Song;
import kr.co.pridera.tageditor.ui.BaseActivity;
import kr.co.pridera.tageditor.filter.adapter.SongListAdapter;
import kr.co.pridera.tageditor.itemclick.ItemClickSupport;

public final class FilterActivity extends BaseActivity implements ItemClickSupport.ItemClickListener, FilterView {
    private static final String TAG = FilterActivity.class.getSimpleName();

    /**
     * Replaced by a new adapter on every showSongs call, so it stays null until the first load
     * finishes; item clicks and returned results go through it.
     */
    public SongListAdapter adapter;
    /**
     * Only the most recently shown dialog is kept here, since each show method overwrites it.
     */
    public ProgressDialog progressDialog;


    /**
     * Call this only after setContentView, because every view is fetched through findViewCached.
     */
    private void setupToolbar() {
        ((Toolbar) findViewCached(R.id.toolbar)).setTitleTextColor(Color.WHITE);
        ((Toolbar) findViewCached(R.id.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });
        ((Toolbar) findViewCached(R.id.toolbar)).setTitle(R.string.drawer_filter);
        // The title and colour are set before the toolbar becomes the support action bar, so
        // getSupportActionBar on the next line returns it and the up arrow can be enabled.
        setSupportActionBar((Toolbar) findViewCached(R.id.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        RecyclerView songList = (RecyclerView) findViewCached(R.id.lv_media);
        songList.setLayoutManager(new LinearLayoutManager(this));
        // Registers this activity so taps on list rows reach onItemClick.
        ItemClickSupport.companion.from(songList).setItemClickListener(this);
        ((Button) findViewCached(R.id.btn_apply)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The four checkbox states map by position to applyFilter's title, album, artist
                // and albumArt parameters; the fifth argument is always false from here.
                boolean title = ((CheckBox) findViewCached(R.id.chk_title)).isChecked();
                boolean album = ((CheckBox) findViewCached(R.id.chk_album)).isChecked();
                boolean artist = ((CheckBox) findViewCached(R.id.chk_artist)).isChecked();
                boolean albumArt = ((CheckBox) findViewCached(R.id.chk_albumart)).isChecked();
                getPresenter().applyFilter(title, album, artist, albumArt, false);
                // The panel closes at once, while the filtered list arrives later through
                // showSongs.
                hideFilterPanel();
            }
        });
        ((Button) findViewCached(R.id.btn_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                hideFilterPanel();
            }
        });
    }

    private void hideFilterPanel() {
        ((Toolbar) findViewCached(R.id.filter_view)).setVisibility(View.GONE);
    }


    @Inject
    public FilterPresenter presenter;

    /**
     * onCreate and the Apply button both call through this, so the field has to be set before
     * onCreate reaches loadSongs.
     */
    public FilterPresenter getPresenter() {
        return this.presenter;
    }


    @Override
    public void onItemClick(RecyclerView recyclerView, int position, View v) {
        try {
            // A tap only reports unsupported formats: a song whose isAvailable is false gets a
            // short toast with its extension in brackets before the message, and available songs
            // do nothing; any lookup error is logged rather than thrown.
            Song song = this.adapter.getSong(position);
            if (!song.isAvailable()) {
                Toast.makeText(this, "[" + song.getExt() + "]" + this.getString(R.string.toast_nosupport), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Logger.INSTANCE.logError(TAG, e);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog still open when the activity goes away, for example while a load is
        // still running.
        this.hideProgress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filter_list);
        setupToolbar();
        getPresenter().loadSongs();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for the single-mode request code are handled; the path returned under the
        // selected-music key is removed from the current adapter, and super is called for every
        // result.
        if (requestCode == Constants.INSTANCE.getModeSingle()) {
            if (resultCode == RESULT_OK && data != null) {
                try {
                    String path = data.getStringExtra(Constants.INSTANCE.getSelectedMusicKey());
                    this.adapter.removeByPath(path);
                } catch (Exception e) {
                    Logger.INSTANCE.logError(TAG, e);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = this.getMenuInflater();
        menuInflater.inflate(R.menu.filter, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home finishes the activity and the filter action shows or hides the panel; either
            // way the superclass result is returned.
            case android.R.id.home:
                finish();
                break;
            case R.id.action_filter:
                toggleFilterPanel();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void toggleFilterPanel() {
        // Any state other than VISIBLE counts as hidden, so an INVISIBLE panel is made visible
        // here.
        if (((Toolbar) findViewCached(R.id.filter_view)).getVisibility() == View.VISIBLE) {
            hideFilterPanel();
        } else {
            ((Toolbar) findViewCached(R.id.filter_view)).setVisibility(View.VISIBLE);
        }
    }



    @Override
    public void showSongs(ArrayList<Song> songModel) {
        adapter = new SongListAdapter(this, songModel, null);
        ((RecyclerView) findViewCached(R.id.lv_media)).setAdapter(adapter);
        ActionBar supportActionBar = this.getSupportActionBar();
        // The title carries the count in parentheses: with 42 songs it reads as the drawer_filter
        // text followed by "(42)".
        String format = String.format("%s(%s)", this.getString(R.string.drawer_filter), String.valueOf(songModel.size()));
        supportActionBar.setTitle(format);
    }

    @Override
    public void showProgress() {
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setTitle(R.string.str_progressbar);
        this.progressDialog.setMessage(this.getString(R.string.str_progressbar));
        this.progressDialog.show();
    }

    @Override
    public void showAlbumArtProgress() {
        // Unlike showProgress, this dialog uses a horizontal determinate bar and is not cancelled
        // by touching outside it.
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setTitle(this.getString(R.string.dialog_filter_albumart));
        this.progressDialog.setMessage(this.getString(R.string.str_progressbar));
        this.progressDialog.setIndeterminate(false);
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        this.progressDialog.show();
    }

    @Override
    public void hideProgress() {
        // The null check covers onDestroy when no dialog was ever shown.
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }

    private HashMap<Integer, View> viewCache;

    /**
     * Creates the cache on first use, then returns the stored view for an id; a lookup that found
     * nothing stores null, so that id is searched again next time.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
