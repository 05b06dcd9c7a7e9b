package kr.co.pridera.tageditor.ui.main

import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import kr.co.pridera.tageditor.R
import kr.co.pridera.tageditor.constants.AppConstants
import kr.co.pridera.tageditor.itemclick.ItemClickSupport
import kr.co.pridera.tageditor.model.MusicModel
import kr.co.pridera.tageditor.ui.detail.DetailActivity
import kr.co.pridera.tageditor.ui.main.musiclist.MusicListAdapter
import kr.co.pridera.tageditor.util.Result
import kr.co.pridera.tageditor.widget.WrapContentLinearLayoutManager

/*
 * The screens that list some of the stored songs (a folder's, a day's): a toolbar with the title
 * and a back arrow, and a list whose rows open the song in the tag editor.
 */

internal fun AppCompatActivity.setUpSongList(title: String): RecyclerView {
    setContentView(R.layout.activity_song_list)
    val toolbar = findViewById<Toolbar>(R.id.toolbar)
    toolbar.title = title
    setSupportActionBar(toolbar)
    supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    toolbar.setNavigationOnClickListener { finish() }
    val list = findViewById<RecyclerView>(R.id.lv_media)
    list.layoutManager = WrapContentLinearLayoutManager(this)
    ItemClickSupport.companion.from(list).setItemClickListener { recyclerView, position, _ ->
        val song = (recyclerView.adapter as MusicListAdapter).getItem(position)
        startActivity(Intent(this, DetailActivity::class.java).putExtra(AppConstants.MODEL, song))
    }
    return list
}

/** Shows the progress bar while the songs load, then the songs that [keep] accepts. */
internal fun AppCompatActivity.showSongs(list: RecyclerView, result: Result<List<MusicModel>>, keep: (MusicModel) -> Boolean = { true }) {
    findViewById<ProgressBar>(R.id.progressBar).visibility = if (result is Result.Idle) View.VISIBLE else View.GONE
    if (result is Result.Success) {
        list.adapter = MusicListAdapter(this, ArrayList(result.data.filter(keep)), null)
    }
}
