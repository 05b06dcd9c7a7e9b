package kr.co.pridera.tageditor.ext

import android.content.Context
import android.widget.Toast

fun showToast(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

fun showToastRes(context: Context, messageRes: Int) {
    Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show()
}

/**
 * The text the encoding dialog shows in each candidate encoding: the song's artist, album and
 * title together, so that a wrongly decoded tag is easy to recognise.
 */
fun buildEncodingSample(context: Context, artist: String, album: String, title: String): String =
    buildShortEncodingSample(context, artist, album) + " / " + title

fun buildShortEncodingSample(context: Context, artist: String, album: String): String = "$artist / $album"
