/*
 * Shows the songs whose date falls on one calendar day, taken from the CalendarModel extra. It
 * reads the day, builds the song list titled with the day's musicDate, observes the view model's
 * song list and filters it with a per-song test, and then sends the view model the Idle event. If
 * the extra is missing, it shows a toast and closes.
 */
package kr.co.pridera.tageditor.ui.main.calendar

import android.os.Bundle
import androidx.activity.viewModels
import com.google.android.gms.ads.AdRequest
import kr.co.pridera.tageditor.R
import kr.co.pridera.tageditor.constants.AppConstants
import kr.co.pridera.tageditor.ext.showToastRes
import kr.co.pridera.tageditor.model.CalendarModel
import kr.co.pridera.tageditor.ui.main.setUpSongList
import kr.co.pridera.tageditor.ui.main.showSongs
import kr.co.pridera.tageditor.ui.viewmodel.CalendarViewModel
import kr.co.pridera.tageditor.ui.viewmodel.SortEventBase
import kr.co.pridera.tageditor.util.DateFormatter

/**
 * Calendar screen: the songs of one day of the calendar list (dated as CalendarFragment dates
 * them); a tap opens the song in the tag editor.
 */
class CalendarActivity : CalendarActivityBase() {
    @JvmField
    var adRequest: AdRequest? = null
    private val viewModel: CalendarViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val day = intent.getParcelableExtra<CalendarModel>(AppConstants.MODEL)
        // Without a day there is nothing to filter by, so the return keeps the observer and the
        // event from being set up on a closing screen.
        if (day == null) {
            showToastRes(this, R.string.toast_valid_albumid)
            finish()
            return
        }
        val list = setUpSongList(day.musicDate)
        // A song is kept only if it has a date and that date, taken as seconds and multiplied by
        // 1000 into milliseconds, formats to the same string as musicDate; for example,
        // "1700000000" is formatted as 1700000000000 ms, and songs with no date are dropped.
        viewModel.musicList.observe(this) { result ->
            showSongs(list, result) { it.date != null && DateFormatter.formatDate(it.date!!.toLong() * 1000) == day.musicDate }
        }
        viewModel.setStateEvent(SortEventBase.Idle.INSTANCE)
    }
}
