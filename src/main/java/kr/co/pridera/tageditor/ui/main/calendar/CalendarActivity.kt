package kr.co.pridera.tageditor.ui.main.calendar

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdRequest
import kr.co.pridera.tageditor.R
import kr.co.pridera.tageditor.ViewIds
import kr.co.pridera.tageditor.constants.AppConstants
import kr.co.pridera.tageditor.ext.showToastRes
import kr.co.pridera.tageditor.itemclick.ItemClickSupport
import kr.co.pridera.tageditor.model.CalendarModel
import kr.co.pridera.tageditor.ui.detail.DetailActivity
import kr.co.pridera.tageditor.ui.main.musiclist.MusicListAdapter
import kr.co.pridera.tageditor.ui.viewmodel.CalendarViewModel
import kr.co.pridera.tageditor.ui.viewmodel.SortEventBase
import kr.co.pridera.tageditor.util.Result
import kr.co.pridera.tageditor.widget.WrapContentLinearLayoutManager
import unnamed.DateFormatter

/**
 * Calendar screen: the songs of one day of the calendar list (dated as CalendarFragment dates
 * them); a tap opens the song in the tag editor.
 */
class CalendarActivity : CalendarActivityBase(), ItemClickSupport.ItemClickListener {
    @JvmField
    var adRequest: AdRequest? = null
    private val viewModel: CalendarViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_song_list)
        val day = intent.getParcelableExtra<CalendarModel>(AppConstants.MODEL)
        if (day == null) {
            showToastRes(this, R.string.toast_valid_albumid)
            finish()
            return
        }
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        toolbar.title = day.musicDate
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        val list = findViewById<RecyclerView>(ViewIds.lv_media)
        list.layoutManager = WrapContentLinearLayoutManager(this)
        ItemClickSupport.companion.from(list).setItemClickListener(this)
        viewModel.musicList.observe(this) { result ->
            findViewById<ProgressBar>(ViewIds.progressBar).visibility = if (result is Result.Idle) View.VISIBLE else View.GONE
            if (result is Result.Success) {
                val songs = result.data.filter { it.date != null && DateFormatter.formatDate(it.date!!.toLong() * 1000) == day.musicDate }
                list.adapter = MusicListAdapter(this, ArrayList(songs), null)
            }
        }
        viewModel.setStateEvent(SortEventBase.Idle.INSTANCE)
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
