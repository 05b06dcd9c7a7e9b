package kr.co.pridera.tageditor.util

import android.content.Intent
import kr.co.pridera.tageditor.MainApplication
import kr.co.pridera.tageditor.constants.AppConstants
import kr.co.pridera.tageditor.model.MusicModel
import kr.co.pridera.tageditor.service.BackgroundSoundService

object MediaHelper {
    /** Sends a PLAY, PAUSE or STOP action, with the song to play, to the playback service. */
    fun startBackgroundService(action: String?, musicModel: MusicModel?) {
        val context = MainApplication.companion.appContext
        val intent = Intent(context, BackgroundSoundService::class.java)
        intent.action = action
        if (musicModel != null) intent.putExtra(AppConstants.MODEL, musicModel)
        context.startService(intent)
    }
}
