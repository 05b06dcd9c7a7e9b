package kr.co.pridera.tageditor.util

import android.os.Build

object UiUtils {
    /** The log tag of an object: its class's simple name. */
    fun getClassTag(any: Any): String = any.javaClass.simpleName

    fun isOreoOrLater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    fun isAndroid12OrLater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
}
