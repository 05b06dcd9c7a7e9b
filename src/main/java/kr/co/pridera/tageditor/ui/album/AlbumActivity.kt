/*
 * Shows one album's songs. onCreate reads an AlbumModel from the launching intent, sets up the
 * toolbar, list and art, and asks the presenter to load the songs, which come back through
 * showSongs. Tapping a playable song opens DetailActivity for a result, and a returned edited song
 * updates the album fields. When that song still belongs to the same album, the views are rebuilt
 * and the list reloaded. albumModel is read with !! throughout, relying on onCreate finishing the
 * activity when the extra is missing.
 */
package kr.co.pridera.tageditor.ui.album

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.gms.ads.AdRequest
import javax.inject.Inject
import kr.co.pridera.tageditor.R
import kr.co.pridera.tageditor.config.Constants
import kr.co.pridera.tageditor.decoration.DividerItemDecoration
import kr.co.pridera.tageditor.util.Logger
import kr.co.pridera.tageditor.persistence.db.entry.Song
import kr.co.pridera.tageditor.g.ItemClickSupport
import kr.co.pridera.tageditor.ui.BaseActivity
import kr.co.pridera.tageditor.ui.adapter.SongListAdapter
import kr.co.pridera.tageditor.ui.detail.DetailActivity
import kr.co.pridera.tageditor.ui.main.musiclist.MusicListFragment
import kr.co.pridera.tageditor.model.AlbumModel
import kr.co.pridera.tageditor.widget.WrapContentLinearLayoutManager

/**
 * Show all songs of an album
 */
class AlbumActivity : BaseActivity(), AlbumView, ItemClickSupport.OnItemClickListener {

    lateinit var adRequest:AdRequest
    /**
     * onCreate calls loadSongs on this, so it must be injected before onCreate reaches that call.
     */
    @Inject
    lateinit var presenter: AlbumPresenter
    private var albumModel: AlbumModel? = null

    /**
     * Runs from onCreate and again after an edited song returns, so each step has to tolerate
     * being repeated.
     */
    private fun setupViews() {
        run {
            findViewById<Toolbar>(R.id.toolbar).setTitleTextColor(ContextCompat.getColor(this, R.color.textColorTab))
            findViewById<Toolbar>(R.id.toolbar).title = albumModel!!.album
            setSupportActionBar(findViewById(R.id.toolbar))
            supportActionBar!!.r(true)
            supportActionBar!!.s(true)
            // The decoration is added only when none exists, so repeated calls don't stack
            // dividers.
            if (findViewById<RecyclerView>(R.id.lv_media).itemDecorationCount == 0)
                findViewById<RecyclerView>(R.id.lv_media).h(DividerItemDecoration(this, 1))
            findViewById<RecyclerView>(R.id.lv_media).setLayoutManager(WrapContentLinearLayoutManager(this))
            findViewById<RecyclerView>(R.id.lv_media).let { recyclerView ->
                ItemClickSupport.get(recyclerView).setOnItemClickListener(this)
            }
        }
        // Both Glide caches are bypassed, so each call reloads the art and a changed cover shows
        // when setupViews runs again. A failed load shows the grey audio-track icon.
        Glide.with(this).load(albumModel!!.albumArt)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .transition(DrawableTransitionOptions.withCrossFade())
                .error(R.drawable.ic_audiotrack_grey_48dp)
                .into(findViewById<ImageView>(R.id.iv_album_art))
    }

    /** Show list of songs */
    override fun showSongs(dataList: MutableList<Song>) {
        // The cast requires the presenter to pass an ArrayList; any other MutableList throws
        // ClassCastException.
        val adapter = SongListAdapter(this, dataList as ArrayList<Song>, null)
        findViewById<RecyclerView>(R.id.lv_media).run {
            this.setAdapter(adapter)
        }
    }

    override fun onItemClick(recyclerView: RecyclerView, position: Int, v: View) {
        //handle single click event
        val viewHolder =  findViewById<RecyclerView>(R.id.lv_media).adapter as SongListAdapter

            val tempModel = viewHolder.getSong(position)
            // Songs flagged unavailable only get a toast naming their extension. Others open
            // DetailActivity with the song under the same key, using modeSingle as the request
            // code so onActivityResult can match it.
            if (!tempModel.isAvailable) {
                Toast.makeText(this,"["+tempModel.ext+"]"+getString(R.string.toast_nosupport), Toast.LENGTH_SHORT).show()

            } else {
                val intent = Intent(this@AlbumActivity, DetailActivity::class.java)
                intent.putExtra(Constants.getSelectedMusicKey(), tempModel)
                startActivityForResult(intent, Constants.modeSingle)
            }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == Constants.modeSingle && resultCode == Activity.RESULT_OK) {
            try {
                val changedSong: Song? = data!!.getParcelableExtra(Constants.getSelectedMusicKey())
                changedSong?.let {
                    albumModel!!.album = it.album
                    albumModel!!.albumArt = it.albumArt
                    albumModel!!.artist = it.artist
                    // If the edited song stays in this album, the views and list are refreshed. If
                    // it moved, for example from album 3 to 5, only albumId changes and nothing is
                    // reloaded here.
                    if (albumModel!!.albumId == it.albumId) {
                        setupViews()
                        presenter.loadSongs(albumModel!!.albumId)
                    } else {
                        albumModel!!.albumId = it.albumId
                    }
                }

            } catch (e: Exception) {
                Logger.logError(MusicListFragment.factory.getLogTag(), e)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_album)
        albumModel = intent.getParcelableExtra(Constants.getSelectedMusicKey())
        // Without the extra the activity finishes, and the return keeps setupViews from
        // dereferencing a null model.
        if (albumModel == null) {
            Toast.makeText(this, R.string.toast_valid_albumid, Toast.LENGTH_LONG).show()
            finish()
            return
        }
        setupViews()
        presenter.loadSongs(albumModel!!.albumId)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's home button closes the activity.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

}
