package kr.co.pridera.tageditor.util

import android.app.Activity
import android.content.Intent
import android.net.Uri

object NavigationHelper {
    /** Opens this app's page in the store app, for the rating prompt. */
    fun openAppStore(activity: Activity) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
    }
}
