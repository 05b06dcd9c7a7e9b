/*
 * Shows one album: its art, its name in the toolbar and a list of its songs. onCreate reads the
 * AlbumModel from the launching Intent and finishes with a toast if it is absent. It then sets up
 * the views, starts observing the song list and sends an ArtistSelected event with the album id so
 * the view model loads the songs. The observer toggles the progress bar and installs a new
 * MusicListAdapter on each success. Tapping a playable song opens DetailActivity, and its result
 * is copied back into _albumModel and may trigger a reload.
 */
package kr.co.pridera.tageditor.ui.main.album

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.gms.ads.AdRequest
import kr.co.pridera.tageditor.MainApplication
import kr.co.pridera.tageditor.R
import kr.co.pridera.tageditor.constants.AppConstants
import kr.co.pridera.tageditor.decoration.ListDividerItemDecoration
import kr.co.pridera.tageditor.itemclick.ItemClickSupport
import kr.co.pridera.tageditor.util.Logger
import kr.co.pridera.tageditor.model.AlbumModel
import kr.co.pridera.tageditor.model.MusicModel
import kr.co.pridera.tageditor.ext.showToastRes
import kr.co.pridera.tageditor.ui.detail.DetailActivity
import kr.co.pridera.tageditor.ui.main.musiclist.MusicListAdapter
import kr.co.pridera.tageditor.ui.viewmodel.AlbumViewModel
import kr.co.pridera.tageditor.ui.viewmodel.ArtistEventBase
import kr.co.pridera.tageditor.util.Result
import kr.co.pridera.tageditor.util.UiUtils
import kr.co.pridera.tageditor.widget.WrapContentLinearLayoutManager

class AlbumActivity : HiltAlbumActivityBase(), ItemClickSupport.ItemClickListener {
    @JvmField
    var adRequest: AdRequest? = null
    /**
     * Non-null once onCreate passes its null check; every later !! relies on that.
     */
    private var _albumModel: AlbumModel? = null
    private val viewModel: AlbumViewModel by viewModels()

    /**
     * Registered as a property initializer so it exists before the activity starts, which the
     * Activity Result API requires.
     */
    private val activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            try {
                // A missing result Intent makes !! throw; the catch logs it and nothing is
                // updated.
                val model = result.data!!.getParcelableExtra<MusicModel>(AppConstants.MODEL)
                if (model != null) {
                    // The edited album, art and artist are copied in before the ids are compared.
                    _albumModel!!.album = model.album
                    _albumModel!!.albumArt = model.albumArt
                    _albumModel!!.artist = model.artist
                    // The albums tab updates its entry from this result.
                    setResult(RESULT_OK, Intent().putExtra(AppConstants.MODEL, _albumModel))
                    // If the id is the same, the song still belongs to this album, so the title
                    // and art are redrawn and the songs are requested again. If the id differs,
                    // only the stored id changes and nothing is reloaded.
                    if (_albumModel!!.albumId == model.albumId) {
                        initViews()
                        viewModel.setStateEvent(ArtistEventBase.ArtistSelected(_albumModel!!.albumId))
                    } else {
                        _albumModel!!.albumId = model.albumId
                    }
                }
            } catch (e: Exception) {
                Logger.logError(UiUtils.getClassTag(this), e)
            }
        }
    }

    /**
     * Reads the title and art from _albumModel, so it must run after that field is set. It also
     * runs again after an edit returns, to redraw them.
     */
    private fun initViews() {
        findViewById<Toolbar>(R.id.toolbar).setTitleTextColor(ContextCompat.getColor(this, R.color.textColorTab))
        findViewById<Toolbar>(R.id.toolbar).title = _albumModel!!.album
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        // initViews runs again after an edit; the divider is added only once.
        if (findViewById<RecyclerView>(R.id.lv_media).itemDecorationCount == 0)
            findViewById<RecyclerView>(R.id.lv_media).addItemDecoration(ListDividerItemDecoration(this, 1))
        findViewById<RecyclerView>(R.id.lv_media).layoutManager = WrapContentLinearLayoutManager(this@AlbumActivity)
        ItemClickSupport.companion.from(findViewById(R.id.lv_media)).setItemClickListener(this)

        // skipMemoryCache bypasses Glide's memory cache, so each call decodes the art again
        // instead of reusing a cached bitmap.
        Glide.with(MainApplication.companion.instance)
                .load(_albumModel!!.albumArt)
                .centerCrop()
                .skipMemoryCache(true)
                .transition(DrawableTransitionOptions.withCrossFade())
                .error(R.drawable.ic_music)
                .into(findViewById<ImageView>(R.id.albumArtView))
    }

    private fun observeViewModel() {
        // Idle shows the progress bar, and Success and Error hide it. On Success, a new
        // MusicListAdapter over a copy of the songs replaces the old one; onItemClick reads that
        // adapter.
        viewModel.musicList.observe(this) { result ->
            if (result is Result.Success) {
                setLoading(false)
                val adapter = MusicListAdapter(this@AlbumActivity, ArrayList(result.data), null)
                findViewById<RecyclerView>(R.id.lv_media).adapter = adapter
            } else if (result is Result.Idle) {
                setLoading(true)
            } else if (result is Result.Error) {
                setLoading(false)
                Logger.logError(UiUtils.getClassTag(this@AlbumActivity), result.exception)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.setContentView(R.layout.activity_album)

        _albumModel = this.intent.getParcelableExtra(AppConstants.MODEL)
        if (_albumModel == null) {
            showToastRes(this, R.string.toast_valid_albumid)
            finish()
            return
        }
        initViews()
        observeViewModel()
        viewModel.setStateEvent(ArtistEventBase.ArtistSelected(_albumModel!!.albumId))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onItemClick(recyclerView: RecyclerView, position: Int, v: View) {
        // Relies on a Success having already installed a MusicListAdapter; the cast fails while
        // the list has no adapter.
        val adapter = findViewById<RecyclerView>(R.id.lv_media).adapter as MusicListAdapter
        val selected = adapter.getItem(position)
        // An unsupported song shows a toast made of its extension in brackets followed by the
        // not-supported text, and does not open.
        if (!selected.isAvailable) {
            val msg = "[" + selected.ext + "]" + getString(R.string.toast_nosupport)
            Toast.makeText(this@AlbumActivity, msg, Toast.LENGTH_SHORT).show()
            return
        }
        val intent = Intent(this@AlbumActivity, DetailActivity::class.java)
        intent.putExtra(AppConstants.MODEL, selected)
        activityResultLauncher.launch(intent)
    }

    fun setLoading(loading: Boolean) {
        if (loading) {
            showProgress()
        } else {
            hideProgress()
        }
    }

    /**
     * findViewById may return null when the layout lacks the view, and then ?. skips the change;
     * any exception is logged rather than thrown.
     */
    fun showProgress() {
        try {
            val progressBar = findViewById<ProgressBar?>(R.id.progressBar)
            progressBar?.visibility = View.VISIBLE
        } catch (e: Exception) {
            Logger.logError(UiUtils.getClassTag(this), e)
        }
    }

    fun hideProgress() {
        try {
            val progressBar = findViewById<ProgressBar?>(R.id.progressBar)
            progressBar?.visibility = View.GONE
        } catch (e: Exception) {
            Logger.logError(UiUtils.getClassTag(this), e)
        }
    }
}
