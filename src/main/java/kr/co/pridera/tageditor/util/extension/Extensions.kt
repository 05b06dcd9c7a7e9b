package kr.co.pridera.tageditor.util.extension

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable

/** Tints a drawable (a loading spinner, for example) with one colour. */
fun setTintColor(drawable: Drawable, color: Int) {
    drawable.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
}
