/*
 * Watches the external audio collection in MediaStore and, when it changes while the main screen
 * is not active, posts a notification that opens the splash screen. The observer is registered in
 * onCreate and removed in onDestroy, so it exists only while the service runs. Whether anything is
 * shown also depends on a stored push preference.
 */
package kr.co.pridera.tageditor.persistence.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.IBinder
import android.provider.MediaStore
import androidx.core.app.NotificationCompat
import kr.co.pridera.tageditor.R
import kr.co.pridera.tageditor.config.Constants
import kr.co.pridera.tageditor.util.Logger
import kr.co.pridera.tageditor.ui.main.MainActivity
import kr.co.pridera.tageditor.ui.splash.SplashActivity
import kr.co.pridera.tageditor.util.PrefsUtil
import kr.co.pridera.tageditor.util.UiUtils

/**
 * 음원 MediaStore 변경 감지 서비스
 */
class ContentObserverService : Service() {
    private val LOG_TAG = ContentObserverService::class.java.name
    private var contentObserver: ContentObserver? = null

    override fun onCreate() {
        super.onCreate()

        // Handler() with no argument uses the current thread's looper, so onChange is delivered on
        // the thread that runs onCreate.
        contentObserver = object : ContentObserver(Handler()) {
            override fun onChange(selfChange: Boolean, uri: Uri) {
                super.onChange(selfChange, uri)
                try {
                    // The exact string match admits only collection-level changes: a single-track
                    // URI such as the collection URI plus "/42" arrives too, because descendants
                    // are observed, but fails this test.
                    if( uri.toString() == MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.toString() &&
                            !MainActivity.companion.isActive) {
                        showNotification()
                    }
                } catch(e: Exception){
                    // Any error is logged and swallowed so one failing change does not escape the
                    // callback.
                    Logger.logError(LOG_TAG, e)
                }
            }
        }

        // Passing true also delivers changes to URIs beneath the collection.
        contentResolver.registerContentObserver(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                true,
                this.contentObserver!!
        )
    }

    override fun onDestroy() {
        if( contentObserver != null) contentResolver.unregisterContentObserver(contentObserver!!)
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // START_STICKY asks the system to recreate the service after it is killed, so observation
        // resumes.
        return START_STICKY
    }

    fun showNotification() {
        // A missing preference counts as enabled.
        val mIsPush = PrefsUtil.Companion.getBooleanPref(Constants.INSTANCE.pushKey, true) //default true
        if( mIsPush ) {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // From Android 8 on, a notification is shown only on a channel that exists.
            val channelId = "content_observer"
            if (UiUtils.isOreoOrLater()) {
                // Re-creating a channel that already exists with the same values has no effect, so
                // this runs on every notification.
                notificationManager.createNotificationChannel(NotificationChannel(channelId,
                        getString(R.string.main_activity_label), NotificationManager.IMPORTANCE_DEFAULT))
            }
            val mBuilder = NotificationCompat.Builder(applicationContext, channelId)
            mBuilder.setSmallIcon(R.mipmap.ic_launcher)
            mBuilder.setContentTitle(getString(R.string.main_activity_label))
            mBuilder.setContentText(getString(R.string.observer_message))
            mBuilder.setContentIntent(
                    PendingIntent.getActivity(applicationContext, 0, Intent(this, SplashActivity::class.java),
                            PendingIntent.FLAG_UPDATE_CURRENT))
            mBuilder.setAutoCancel(true)
            // The fixed id 101 makes each later change replace the one notification instead of
            // adding another.
            notificationManager.notify(101, mBuilder.build())
        }
    }
}
