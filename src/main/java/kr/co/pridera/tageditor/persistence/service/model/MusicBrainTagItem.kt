/*
 * Gson model for a recording search response: a count plus a list of recordings, each with its id,
 * a score kept as text, its releases and its credited artists. The nested types mirror the nesting
 * of the JSON.
 */
package kr.co.pridera.tageditor.persistence.service.model

import com.google.gson.annotations.SerializedName

class MusicBrainTagItem {
    internal var count: Int = 0
    lateinit var recordings: ArrayList<Recording>

    inner class Artist {
        lateinit var name : String
    }

    data class Release(
        var id : String,
        var title : String,
        var date : String,
        var country : String
    )

    inner class Recording {
        /**
         * Maps the hyphenated JSON key onto this property, since a Kotlin name cannot contain a
         * hyphen.
         */
        @SerializedName("artist-credit")
        lateinit var artist_credit : ArrayList<Artists>

        lateinit var releases: ArrayList<Release>
        lateinit var id: String
        lateinit var score: String
    }

    inner class Artists {
        lateinit var artist: Artist
    }
}
