/*
 * Builds and shows three kinds of MaterialDialog from a Context: a three-button confirm dialog, a
 * permission prompt with a custom inflated view, and a list picker. Each method configures a new
 * Builder, attaches the caller's callbacks and shows it at once. Any exception is caught and
 * logged under GuiUtil's class name, so callers get no sign that a dialog failed to appear.
 */
package kr.co.pridera.tageditor.util

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import kr.co.pridera.tageditor.R

internal object DialogUtil {
    /**
     * 확인 다이얼로그를 노출한다.
     *
     * @param context App's Context
     */
    fun showConfirmDialog(
        context: Context, title: String, content: String,
        positiveCallback: MaterialDialog.SingleButtonCallback,
        neutralCallback: MaterialDialog.SingleButtonCallback
    ) {
        try {
            val dialog: MaterialDialog.Builder = MaterialDialog.Builder(context)
            dialog.title(title)
            dialog.content(content)
            dialog.positiveText(R.string.dialog_save_album_positive)
            dialog.neutralText(R.string.dialog_save_album_neutral)
            // No handler is attached to the negative button, so pressing it calls neither
            // callback.
            dialog.negativeText(R.string.toast_permission_close)
            dialog.onPositive(positiveCallback)
            dialog.onNeutral(neutralCallback)
            dialog.show()
        } catch (e: Exception) {
            Logger.logError(GuiUtil.getClassName(), e)
        }
    }

    /**
     * SD카드 쓰기 권한 요청 다이얼로그를 노출한다.
     */
    fun showWritePermissionDialog(
        context: Context,
        callback: MaterialDialog.SingleButtonCallback
    ) {
        try {
            val dialog: MaterialDialog.Builder = MaterialDialog.Builder(context)
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(R.layout.dialog_lexadrawer, null)
            // The second argument asks the library to wrap the inflated view in a scroll view.
            dialog.customView(view, true)
            // Both lookups assume the layout holds these ids with these view types; if not, the
            // cast throws and the catch below logs it instead of showing the dialog.
            val desc = view.findViewById(R.id.description) as TextView
            desc.setText(R.string.toast_writepermission)
            val icon = view.findViewById(R.id.icon) as ImageView
            icon.setImageResource(R.drawable.sd_operate_step)
            dialog.positiveText(R.string.toast_permission_open)
            dialog.negativeText(R.string.toast_permission_close)
            dialog.onPositive(callback)
            // The same callback instance goes to both onPositive and onNegative, so it has to cope
            // with being invoked from either.
            dialog.onNegative(callback)
            dialog.show()
        } catch (e: Exception) {
            Logger.logError(GuiUtil.getClassName(), e)
        }
    }

    /**
     * 리스트 다이얼로그를 노출한다.
     */
    fun showListDialog(
        context: Context,
        title: String,
        ar: ArrayList<String>,
        callback: MaterialDialog.ListCallback
    ) {
        try {
            val dialog: MaterialDialog.Builder = MaterialDialog.Builder(context)
            dialog.title(title)
            // Items appear in list order, and the callback receives the tapped item's index and
            // text.
            dialog.items(ar)
            dialog.itemsCallback(callback)
            dialog.show()
        } catch (e: Exception) {
            Logger.logError(GuiUtil.getClassName(), e)
        }

    }
}
