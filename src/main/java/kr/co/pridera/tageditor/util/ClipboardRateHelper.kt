/*
 * Reads and clears the system clipboard through the application context, and decides whether to
 * show a rating prompt from the install age and a stored flag. The clipboard functions stand
 * alone, while the prompt reads and writes its flag through PrefsUtil, so once that flag
 * is true later calls show nothing.
 */
package kr.co.pridera.tageditor.util

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onCancel
import kr.co.pridera.tageditor.MainApplication
import kr.co.pridera.tageditor.R
import kr.co.pridera.tageditor.config.Constants

object ClipboardRateHelper {

    fun clearClipboard() {
        val clipBoard = MainApplication.companion.appContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Replacing the primary clip with an empty plain-text clip is how the clipboard gets
        // cleared.
        val clip = ClipData.newPlainText("", "")
        clipBoard.setPrimaryClip(clip)
    }

    fun getClipboardText(): String {
        // Older platforms expose only the legacy text property, while newer ones read the primary
        // clip.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            val clipboard = MainApplication.companion.appContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            return clipboard.text.toString()
        } else {
            val clipboard =
                MainApplication.companion.appContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val item = clipboard.primaryClip
            // With no primary clip the function falls through and returns an empty string, and
            // otherwise only the first item is read.
            if (item != null) {
                return item.getItemAt(0).coerceToText(MainApplication.companion.appContext).toString()
            }
        }
        return ""
    }

    fun showRateDialogIfDue(activity: Activity) {
        try {
            val packageInfo: PackageInfo = activity.packageManager.getPackageInfo(activity.packageName, 0)
            val firstInstallTime: Long = packageInfo.firstInstallTime
            // For example, an install 25 hours ago gives a diff of 90000000, which passes the
            // one-day check.
            val diff: Long = System.currentTimeMillis() - firstInstallTime
            val isRated = PrefsUtil.Companion.getBooleanPref(Constants.INSTANCE.rateKey, false)
            // Ask only after one day (in milliseconds) since installation
            if (diff > 86400000L && !isRated) {
                val dialog = MaterialDialog(activity)
                dialog.message(R.string.dialog_rate_content)
                dialog.positiveButton(R.string.dialog_rate_positive) { NavigationHelper.openAppStore(activity) }
                // The negative choice and the callback given to onCancel both set the rated flag, which
                // stops future prompts.
                dialog.negativeButton(R.string.dialog_rate_negative) { PrefsUtil.Companion.putBooleanPref(Constants.INSTANCE.rateKey, true) }
                dialog.onCancel {
                    PrefsUtil.Companion.putBooleanPref(Constants.INSTANCE.rateKey, true)
                }
                dialog.show()
            }
        } catch (e: Exception) {
            Logger.logError(UiUtils.getClassTag(this), e)
        }
    }
}
