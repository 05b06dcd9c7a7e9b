/*
 * Plays one audio track in a started service and keeps a notification with play/pause and stop
 * buttons matched to the player state. Callers send intents whose action is PLAY, PAUSE or STOP.
 * onStartCommand routes each action to startPlayer, pausePlayer or releasePlayer and then rebuilds
 * the notification through showNotification. The notification's buttons send those same actions
 * back to this service. The foreground call normally happens once Glide delivers album art to
 * AlbumArtTarget, and a companion flag exposes the play state to the rest of the app.
 */
package kr.co.pridera.tageditor.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.IBinder
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.bumptech.glide.Glide

import kr.co.pridera.tageditor.R
import kr.co.pridera.tageditor.constants.AppConstants
import kr.co.pridera.tageditor.util.Logger
import kr.co.pridera.tageditor.model.MusicModel
import kr.co.pridera.tageditor.ui.main.MainActivity
import kr.co.pridera.tageditor.util.UiUtils

class BackgroundSoundService : Service(), MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {

    //media player
    private var mediaPlayer: MediaPlayer? = null

    /**
     * Last track received with a PLAY intent; a bare PLAY with no extra resumes this one.
     */
    private var musicModel: MusicModel? = null

    private var stopIntent: PendingIntent? = null
    private var playPauseIntent: PendingIntent? = null

    private var activityIntent: PendingIntent? = null
    private var notification: Notification? = null

    /**
     * Nulling the field makes the next startPlayer build a fresh player for the current path.
     */
    private fun releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }

    /**
     * Does nothing unless the player is actually playing.
     */
    private fun pausePlayer() {
        if (mediaPlayer != null) {
            if (mediaPlayer!!.isPlaying) {
                mediaPlayer?.pause()
            }
        }
    }

    /**
     * An existing player is reused, so after a pause this resumes from the same position.
     * MediaPlayer.create returns a prepared player or null. On null, the start call throws, and
     * the catch prints the exception.
     */
    private fun startPlayer(path: String) {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer.create(this, Uri.parse(path))?.apply {
                    setOnErrorListener(this@BackgroundSoundService)
                    setOnPreparedListener(this@BackgroundSoundService)
                }
            }
            mediaPlayer!!.start()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * showPlay is true when playback is paused, so the button shows the play icon and sends PLAY.
     * When false, the button shows pause and sends PAUSE.
     */
    private fun showNotification(model: MusicModel, showPlay: Boolean) {
        try {
            val view = RemoteViews(packageName, R.layout.notification_music)
            val stopServiceIntent = Intent(this, BackgroundSoundService::class.java)
            val playPauseServiceIntent = Intent(this, BackgroundSoundService::class.java)
            if (showPlay) {
                playPauseServiceIntent.action = PLAY_ACTION
                view.setImageViewResource(R.id.status_bar_play, R.drawable.ic_play_notification)
            } else {
                playPauseServiceIntent.action = PAUSE_ACTION
                view.setImageViewResource(R.id.status_bar_play, R.drawable.ic_pause_notification)
            }

            stopServiceIntent.action = STOP_ACTION
            val mainActivityIntent = Intent(this, MainActivity::class.java)
            // Tapping the notification opens MainActivity in a new task and clears any existing
            // task.
            mainActivityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // From Android 12 a PendingIntent must state its mutability explicitly. All three use
            // request code 0. The two service intents still stay distinct because their actions
            // differ. FLAG_UPDATE_CURRENT refreshes any existing one in place.
            if (UiUtils.isAndroid12OrLater()) {
                stopIntent = PendingIntent.getService(this, 0, stopServiceIntent, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                playPauseIntent = PendingIntent.getService(this, 0, playPauseServiceIntent, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
                activityIntent = PendingIntent.getActivity(this, 0, mainActivityIntent, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            } else {
                stopIntent = PendingIntent.getService(this, 0, stopServiceIntent, PendingIntent.FLAG_UPDATE_CURRENT)
                playPauseIntent = PendingIntent.getService(this, 0, playPauseServiceIntent, PendingIntent.FLAG_UPDATE_CURRENT)
                activityIntent = PendingIntent.getActivity(this, 0, mainActivityIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            }

            view.setOnClickPendingIntent(R.id.status_bar_play, playPauseIntent)
            view.setOnClickPendingIntent(R.id.status_bar_stop, stopIntent)

            view.setTextViewText(R.id.status_bar_track_name, model.title)
            view.setTextViewText(R.id.status_bar_artist_name, model.artist)

            if (UiUtils.isOreoOrLater()) {
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                val channel = NotificationChannel(
                    "com.example.tageditor",
                    "My Play Channel",
                    importance
                )
                // Vibration is turned off so each notification rebuild on play or pause stays
                // silent. Re-creating a channel with an existing id does not add a second channel.
                channel.vibrationPattern = longArrayOf(0)
                channel.enableVibration(false)
                val notificationManager =
                    getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(channel)

                notification =
                    NotificationCompat.Builder(this, "1").setChannelId("com.example.tageditor")
                        .setContent(view)
                        .setSmallIcon(R.mipmap.ic_launcher).build()

            } else {
                notification =
                    NotificationCompat.Builder(this, "1").setChannelId("com.example.tageditor")
                        .setContent(view)
                        .setSmallIcon(R.mipmap.ic_launcher).build()
            }

            // Assigning replaces any flags the builder set, leaving only the ongoing flag, so the
            // user cannot swipe the notification away.
            notification?.flags = Notification.FLAG_ONGOING_EVENT
            notification?.contentIntent = activityIntent
            view.setViewVisibility(R.id.status_bar_album_art, View.VISIBLE)

            // Loading is asynchronous. AlbumArtTarget puts the bitmap into this view and then
            // calls startForeground with the stored notification.
            Glide.with(this)
                .asBitmap()
                .load(model.albumArt)
                .error(R.drawable.ic_music)
                .into(AlbumArtTarget(view, this))

        } catch (ex: Exception) {
            Logger.logError(UiUtils.getClassTag(this), ex)
            // Uses the same id 123 as AlbumArtTarget, so both calls update one notification
            // instead of posting two.
            startForeground(123, notification)
        }
    }

    /**
     * Read by AlbumArtTarget; it is null until showNotification has built one.
     */
    fun getNotification(): Notification? {
        return notification
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun onDestroy() {
        releasePlayer()
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not go on to call an
     * OnCompletionListener. The failed player is dropped, so the next play opens a new one.
     */
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        mediaPlayer?.release()
        mediaPlayer = null
        return true
    }

    override fun onPrepared(mp: MediaPlayer) {
        mp.start()
    }

    /**
     * Returning null means the service is start-only and cannot be bound.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {
            if (intent != null) {
                if (intent.action == PLAY_ACTION) {
                    playing = true
                    val mModel: MusicModel? =
                        intent.getParcelableExtra(AppConstants.MODEL)

                    // A new model replaces the old track: the extras are cleared and the old
                    // player is released, so startPlayer opens the new path.
                    if (mModel != null) {
                        musicModel = mModel
                        intent.extras!!.clear()
                        releasePlayer()
                    }
                    musicModel?.apply {
                        startPlayer(path)
                        showNotification(this, false)
                    }

                } else if (intent.action == PAUSE_ACTION) {
                    playing = false
                    pausePlayer()
                    musicModel?.apply {
                        showNotification(this, true)
                    }
                } else if (intent.action == STOP_ACTION) {
                    // The player is released before stopSelf, and onDestroy releases it again only
                    // if one still exists.
                    playing = false
                    if (mediaPlayer != null) {
                        releasePlayer()
                    }
                    stopSelf()
                }
            }
        } catch (ex: Exception) {
            Logger.logError(UiUtils.getClassTag(this), ex)
        }

        // START_STICKY lets the system restart the service after it is killed. That restart may
        // bring a null intent, which the null check skips.
        return Service.START_STICKY
    }

    companion object {
        private const val PLAY_ACTION = "PLAY"
        private const val PAUSE_ACTION = "PAUSE"
        private const val STOP_ACTION = "STOP"
        private const val RESUME_ACTION = "RESUME"

        /**
         * Held in the companion, so it is shared by every instance and is readable without a
         * service reference.
         */
        private var playing = false

        fun isPlaying() = playing

        fun getPlayAction() = PLAY_ACTION

        fun getStopAction() = STOP_ACTION
    }
}
