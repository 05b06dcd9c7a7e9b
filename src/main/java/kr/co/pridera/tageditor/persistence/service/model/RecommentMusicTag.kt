/*
 * Immutable tag suggestion; only the date may be null.
 */
package kr.co.pridera.tageditor.persistence.service.model

data class RecommentMusicTag(
    val artist: String,
    val title: String,
    val albumart: String,
    val date: String?
)
