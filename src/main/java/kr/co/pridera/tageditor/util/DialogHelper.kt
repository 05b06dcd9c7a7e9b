/*
 * Builds and shows MaterialDialog dialogs. The confirm dialog uses a custom layout with a message
 * and a fixed illustration, plus two buttons that hand the dialog to the caller's callbacks. The
 * list dialog is a titled picker that passes on the chosen index and text. Any exception while
 * building or showing is logged and swallowed, so the caller gets neither a dialog nor an error.
 */
package kr.co.pridera.tageditor.util

import android.content.Context
import android.text.Spanned
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.list.listItems
import kr.co.pridera.tageditor.R

object DialogHelper {

    fun showConfirmDialog(context: Context, message: Spanned, positiveCallback: (MaterialDialog) -> Unit, negativeCallback: (MaterialDialog) -> Unit) {
        try {
            MaterialDialog(context).apply {
                val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                        .inflate(R.layout.dialog_lexadrawer, null)
                this.customView(view = view)

                // The layout must contain description and icon views; if either is missing, the
                // null dereference is caught below and no dialog appears.
                val body = view.findViewById<TextView>(R.id.description)
                body.text = message

                val icon = view.findViewById<ImageView>(R.id.icon)
                icon.setImageResource(R.drawable.sd_operate_step)

                positiveButton(R.string.toast_permission_open, click = positiveCallback)
                negativeButton(R.string.toast_permission_close, click = negativeCallback)

                show()
            }
        } catch (e: Exception) {
            // Outside apply, this refers to DialogHelper, so the log tag comes from it.
            Logger.logException(UiUtils.getClassTag(this), e)
        }
    }

    fun showListDialog(context: Context, titleText: String, ar: ArrayList<String>, q: ((MaterialDialog, Int, CharSequence) -> Unit)?) {
        try {
            MaterialDialog(context).apply {
                title(text = titleText)
                // q receives the dialog, the selected index and the item text; when q is null, no
                // selection callback is attached.
                listItems(items = ar, selection = q)
                show()
            }
        } catch (e: Exception) {
            Logger.logException(UiUtils.getClassTag(this), e)
        }
    }
}
