package kr.co.pridera.tageditor.util

import kr.co.pridera.tageditor.model.MusicModel

/** Records which song the editor opened, so that a later crash report can name it. */
object CrashlyticsLogger {
    fun logMusicInfo(musicModel: MusicModel) {
        Logger.log(UiUtils.getClassTag(this), "${musicModel.ext} ${musicModel.path}")
    }
}
