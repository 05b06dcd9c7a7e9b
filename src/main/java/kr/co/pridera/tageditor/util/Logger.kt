package kr.co.pridera.tageditor.util

import android.util.Log

/** The app's log: every call writes to logcat under the caller's tag. */
object Logger {
    fun log(tag: String?, message: Any?) {
        Log.i(tag, message.toString())
    }

    fun logDebug(tag: String?, message: String?) {
        Log.d(tag, message.toString())
    }

    fun logError(tag: String?, throwable: Throwable?) {
        Log.e(tag, throwable?.message, throwable)
    }

    fun logException(tag: String?, throwable: Throwable?) = logError(tag, throwable)

    fun error(tag: String?, throwable: Throwable?) = logError(tag, throwable)
}
