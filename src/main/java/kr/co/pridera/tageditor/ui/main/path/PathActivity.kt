package kr.co.pridera.tageditor.ui.main.path

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import kr.co.pridera.tageditor.R
import kr.co.pridera.tageditor.ViewIds
import kr.co.pridera.tageditor.constants.AppConstants
import kr.co.pridera.tageditor.ext.showToastRes
import kr.co.pridera.tageditor.itemclick.ItemClickSupport
import kr.co.pridera.tageditor.model.PathModel
import kr.co.pridera.tageditor.ui.detail.DetailActivity
import kr.co.pridera.tageditor.ui.main.musiclist.MusicListAdapter
import kr.co.pridera.tageditor.ui.viewmodel.MusicEvent
import kr.co.pridera.tageditor.ui.viewmodel.MusicViewModel
import kr.co.pridera.tageditor.util.Result
import kr.co.pridera.tageditor.widget.WrapContentLinearLayoutManager

/** Folder screen: the songs of one folder; a tap opens the song in the tag editor. */
class PathActivity : PathActivityBase(), ItemClickSupport.ItemClickListener {
    private val viewModel: MusicViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_song_list)
        val pathModel = intent.getParcelableExtra<PathModel>(AppConstants.MODEL)
        if (pathModel == null) {
            showToastRes(this, R.string.toast_valid_albumid)
            finish()
            return
        }
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        toolbar.title = pathModel.displayName
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        val list = findViewById<RecyclerView>(ViewIds.lv_media)
        list.layoutManager = WrapContentLinearLayoutManager(this)
        ItemClickSupport.companion.from(list).setItemClickListener(this)
        viewModel.musicList2.observe(this) { result ->
            findViewById<ProgressBar>(ViewIds.progressBar).visibility = if (result is Result.Idle) View.VISIBLE else View.GONE
            if (result is Result.Success) list.adapter = MusicListAdapter(this, ArrayList(result.data), null)
        }
        viewModel.setStateEvent(MusicEvent.GetMusicEventsForPath(pathModel.displayName))
    }

    override fun onItemClick(recyclerView: RecyclerView, position: Int, v: View) {
        val intent = Intent(this, DetailActivity::class.java)
        intent.putExtra(AppConstants.MODEL, (recyclerView.adapter as MusicListAdapter).getItem(position))
        startActivity(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
