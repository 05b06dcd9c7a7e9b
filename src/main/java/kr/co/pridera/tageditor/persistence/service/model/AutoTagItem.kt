/*
 * Data holder for one suggested tag entry: artist, title, date, score, album art.
 */
package kr.co.pridera.tageditor.persistence.service.model

data class AutoTagItem(
    var albumArt: String?,
    var score: Int?,
    var date: String,
    var artist: String?,
    var title: String
)
