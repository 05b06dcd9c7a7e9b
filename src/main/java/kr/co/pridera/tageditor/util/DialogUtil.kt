package kr.co.pridera.tageditor.util

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import kr.co.pridera.tageditor.R

internal object DialogUtil {
    /**
     * 확인 다이얼로그를 노출한다.
     *
     * @param context App's Context
     */
    fun showConfirmDialog(
        context: Context, title: String, content: String,
        positiveCallback: j.a.a.f.m_2,
        neutralCallback: j.a.a.f.m_2
    ) {
        // Any exception while building or showing the dialog is logged and swallowed, so the
        // caller gets no sign that nothing appeared.
        try {
            val dialog: j.a.a.f.d = j.a.a.f.d(context)
            dialog.y(title)
            dialog.d(content)
            dialog.u(R.string.dialog_save_album_positive)
            dialog.p(R.string.dialog_save_album_neutral)
            dialog.n(R.string.toast_permission_close)
            dialog.t(positiveCallback)
            dialog.s(neutralCallback)
            dialog.w()
        } catch (e: Exception) {
            // Logged under GuiUtil's class name, not DialogUtil's, so search for that tag.
            Logger.logError(GuiUtil.getClassName(), e)
        }
    }

    /**
     * SD카드 쓰기 권한 요청 다이얼로그를 노출한다.
     */
    fun showWritePermissionDialog(
        context: Context,
        callback: j.a.a.f.m_2
    ) {
        try {
            val dialog: j.a.a.f.d = j.a.a.f.d(context)
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflated with a null parent, so the root element's layout params are not applied.
            val view = inflater.inflate(R.layout.dialog_lexadrawer, null)
            // Everything after this line sets text and an image on views of this inflated layout.
            dialog.e(view, true)
            val desc = view.findViewById(R.id.description) as TextView
            desc.setText(R.string.toast_writepermission)
            val icon = view.findViewById(R.id.icon) as ImageView
            icon.setImageResource(R.drawable.sd_operate_step)
            dialog.u(R.string.toast_permission_open)
            dialog.n(R.string.toast_permission_close)
            dialog.t(callback)
            // The same callback instance goes to both t and r, so it has to cope with being
            // invoked from either.
            dialog.r(callback)
            dialog.w()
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
        callback: j.a.a.f.h
    ) {
        // Errors are swallowed here too; an empty list is passed through as it is.
        try {
            val dialog: j.a.a.f.d = j.a.a.f.d(context)
            dialog.y(title)
            dialog.k(ar)
            dialog.m(callback)
            dialog.w()
        } catch (e: Exception) {
            Logger.logError(GuiUtil.getClassName(), e)
        }

    }
}
