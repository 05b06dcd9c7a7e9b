/*
 * Holds shared helpers: it reads clipboard text, exposes this class's name as a log tag for other
 * utilities, and shows a rating prompt. The prompt appears only once a day has passed since
 * install and a stored preference flag is unset. Its dismiss listener sets that flag whichever way
 * the dialog closes, so the prompt is not offered again. The positive button also opens the store
 * through RateHelper.
 */
package kr.co.pridera.tageditor.util

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import kr.co.pridera.tageditor.MainApplication
import kr.co.pridera.tageditor.R
import kr.co.pridera.tageditor.config.Constants
import kr.co.pridera.tageditor.ui.main.musiclist.MusicListFragment

object GuiUtil {
    private var CLASS_NAME = GuiUtil::class.java.name

    /**
     * 클립보드의 내용을 가져온다.
     *
     * @return 텍스트
     */
    fun getClipboardText(): String {
        var clipTxt = ""
        val clip =
            MainApplication.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Only the first item of the clip is read; with no primary clip the result stays empty.
        if (clip!!.primaryClip != null) {
            val item = clip!!.primaryClip!!.getItemAt(0)
            // coerceToText turns non-text items into text, so this always yields a string.
            clipTxt = item.coerceToText(MainApplication.instance).toString()
        }
        return clipTxt
    }

    fun getClassName(): String {
        return CLASS_NAME
    }

    fun showRateDialog(activity: Activity) {
        try {
            // Show a dialog if meets conditions
            val now = System.currentTimeMillis()
            val firstLaunchTime: Long

            val pinfo = activity.packageManager.getPackageInfo(activity.packageName, 0)
            firstLaunchTime = pinfo.firstInstallTime

            // One day in milliseconds, 86,400,000, which still fits in an Int.
            val limit = 24 * 60 * 60 * 1000
            // For example, an install 25 hours ago gives a diff of 90,000,000, which exceeds the
            // limit.
            val diff = now - firstLaunchTime
            val isRate = PrefsUtil.Companion.getBooleanPref(Constants.INSTANCE.rateKey, false)

            // 24 hours and not rated
            if (diff > limit && !isRate) {
                val dialog = MaterialDialog.Builder(activity)
                dialog.content(R.string.dialog_rate_content)
                dialog.positiveText(R.string.dialog_rate_positive)
                dialog.negativeText(R.string.dialog_rate_negative)
                dialog.onPositive(RateDialogListener(activity))
                dialog.dismissListener(DialogInterface.OnDismissListener {
                    PrefsUtil.Companion.putBooleanPref(Constants.INSTANCE.rateKey, true)	// set rated
                })
                dialog.show()
            }
        } catch (e: Exception) {
            // Failures such as a package lookup error are logged under MusicListFragment's tag.
            Logger.logError(MusicListFragment.factory.getTag(), e)
        }

    }

    private class RateDialogListener internal constructor(private val activity: Activity) : MaterialDialog.SingleButtonCallback {
        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
            RateHelper.openStore(activity)
        }
    }
}
