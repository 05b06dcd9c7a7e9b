/*
 * Glide target that fills the album art slot of the notification's RemoteViews and then posts the
 * service's notification in the foreground.
 */
package kr.co.pridera.tageditor.service

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.RemoteViews

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import kr.co.pridera.tageditor.R

class AlbumArtTarget(private val remoteViews : RemoteViews, private val service: BackgroundSoundService) : CustomTarget<Bitmap>() {

    /**
     * The bitmap is written into the view before startForeground, so the posted notification
     * includes the art.
     */
    override fun onResourceReady(resource : Bitmap, transition: Transition<in Bitmap>?) {
        remoteViews.setImageViewBitmap(R.id.status_bar_album_art, resource)
        service.startForeground(123, service.getNotification())
    }

    /**
     * A song without album art still gets its notification, with the slot left as it was.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        service.startForeground(123, service.getNotification())
    }

    /**
     * Empty body: the RemoteViews keep the last bitmap when Glide clears this target.
     */
    override fun onLoadCleared(placeholder: Drawable?) {

    }
}
