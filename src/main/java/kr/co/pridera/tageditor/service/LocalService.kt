/*
 * Runs as a bound service that hands clients its own instance through LocalBinder, so they call
 * its methods directly. extractAudioModel reads a song's tags with AudioHelper. searchRecordings
 * looks up matching recordings through the MusicBrainz API, trying up to three queries and
 * stopping at the first that yields results. Each query goes through queryRecordings, which waits
 * for the response and keeps only high-scoring matches.
 */
package kr.co.pridera.tageditor.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import kr.co.pridera.tageditor.persistence.db.entry.Song
import kr.co.pridera.tageditor.persistence.service.model.MusicBrainTagItem
import kr.co.pridera.tageditor.ui.detail.AudioHelper
import kr.co.pridera.tageditor.ui.detail.AudioHelper.AudioModel

class LocalService : Service() {
    // Binder given to clients
    private val binder = LocalBinder()

    /**
     * Class used for the client Binder.
     */
    inner class LocalBinder : Binder() {
        internal val service: LocalService
            get() =// Return this instance of LocalService so clients can call public methods
                this@LocalService
    }

    /**
     * Every bind returns the same binder, whose service property is this instance.
     */
    override fun onBind(intent: Intent): IBinder? {
        return binder
    }

    fun extractAudioModel(song: Song): AudioModel {
        val audioHelper = AudioHelper()
        audioHelper.loadTagsFrom(song.path, song.albumId, song.mediaId)
        return audioHelper.model
    }

    fun searchRecordings(audioModel: AudioModel, song: Song): ArrayList<MusicBrainTagItem.Recording> {
        var recordings = ArrayList<MusicBrainTagItem.Recording>()
        // With an empty title or artist no request is made and an empty list is returned.
        // Otherwise, for title A and artist B the first query is "A AND artistname:B", then B
        // alone, then the artist read from the tags.
        if (song.title.isNotEmpty() && song.artist.isNotEmpty()) {
            var query = String.format("%s AND artistname:%s", song.title, song.artist)
            recordings = queryRecordings(query)
            if (recordings.size == 0) {
                query = String.format("%s", song.artist)
                recordings = queryRecordings(query)
            }
            if (recordings.size == 0) {
                query = String.format("%s", audioModel.artist)
                recordings = queryRecordings(query)
            }
        }
        return recordings
    }

    fun queryRecordings(query: String): ArrayList<MusicBrainTagItem.Recording> {
        val call = kr.co.pridera.tageditor.persistence.service.Service.getMusicbrainzApi().getTag(query)
        // execute() blocks the calling thread until the response arrives.
        val response = call.execute()
        var tempArrayList = ArrayList<MusicBrainTagItem.Recording>()
        // A null body gives an empty list. A recording is kept when its score as an Int is 70 or
        // more, so 70 stays and 69 is dropped.
        response.body()?.let { recordingParent ->
            for (recording: MusicBrainTagItem.Recording in recordingParent.recordings) {
                if (recording.score.toInt() >= 70) {
                    tempArrayList.add(recording)
                }
            }

        }
        return tempArrayList
    }
}
