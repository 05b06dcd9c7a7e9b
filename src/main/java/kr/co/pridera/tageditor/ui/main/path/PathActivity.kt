/*
 * Lists the songs of one folder, named by the PathModel extra. It titles the list with the
 * folder's displayName, observes the view model's song list and shows every song it receives
 * without filtering, then asks the view model for that folder's songs.
 */
package kr.co.pridera.tageditor.ui.main.path

import android.os.Bundle
import androidx.activity.viewModels
import kr.co.pridera.tageditor.R
import kr.co.pridera.tageditor.constants.AppConstants
import kr.co.pridera.tageditor.ext.showToastRes
import kr.co.pridera.tageditor.model.PathModel
import kr.co.pridera.tageditor.ui.main.setUpSongList
import kr.co.pridera.tageditor.ui.main.showSongs
import kr.co.pridera.tageditor.ui.viewmodel.MusicEvent
import kr.co.pridera.tageditor.ui.viewmodel.MusicViewModel

/** Folder screen: the songs of one folder; a tap opens the song in the tag editor. */
class PathActivity : PathActivityBase() {
    private val viewModel: MusicViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pathModel = intent.getParcelableExtra<PathModel>(AppConstants.MODEL)
        // With no extra there is no folder to ask for, so it shows a toast and finishes before the
        // observer or the request is set up.
        if (pathModel == null) {
            showToastRes(this, R.string.toast_valid_albumid)
            finish()
            return
        }
        val list = setUpSongList(pathModel.displayName)
        viewModel.musicList.observe(this) { result -> showSongs(list, result) }
        // The observer is already attached, so the list this request produces is shown as soon as
        // it arrives.
        viewModel.setStateEvent(MusicEvent.GetMusicEventsForPath(pathModel.displayName))
    }
}
