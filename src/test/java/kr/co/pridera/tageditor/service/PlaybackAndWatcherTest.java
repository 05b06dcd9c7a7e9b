/*
 * Covers two background parts of the app. The first test opens a song in the editor and asks to
 * play it, then hands the started intent to a BackgroundSoundService built by hand. It presses the
 * play/pause button rendered from each foreground notification and feeds the resulting intent
 * back, until a stop action makes the service stop itself. The second test builds
 * ContentObserverService and fires media-store change notifications, first with the push
 * preference off and then on, and expects a notification only in the second case. deliver and
 * pressPlayPause pass each intent and notification between the service and its buttons.
 */
package kr.co.pridera.tageditor.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import kr.co.pridera.tageditor.AppDriver;
import kr.co.pridera.tageditor.R;
import kr.co.pridera.tageditor.persistence.service.ContentObserverService;
import kr.co.pridera.tageditor.util.PrefsUtil;

@RunWith(RobolectricTestRunner.class)
public class PlaybackAndWatcherTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = ApplicationProvider.getApplicationContext();

    /** Delivers the intent to the service and returns the notification it then shows. */
    private Notification deliver(ServiceController<BackgroundSoundService> service, Intent intent) {
        // The previous notification is kept so that the wait can tell a newly posted one from it
        // by identity; on the first delivery it may be null.
        Notification before = shadowOf(service.get()).getLastForegroundNotification();
        service.withIntent(intent).startCommand(0, 1);
        // Waiting for a different notification object means the service has handled the intent and
        // reposted its foreground notification.
        AppDriver.waitFor(() -> shadowOf(service.get()).getLastForegroundNotification() != before, 10000);
        return shadowOf(service.get()).getLastForegroundNotification();
    }

    /** Presses the notification's play/pause button and returns the intent it sends. */
    private Intent pressPlayPause(Notification notification) {
        // Inflates the notification's RemoteViews into a real view tree so the button can be
        // clicked; the intent it fires is then taken as the next started service.
        View shown = notification.contentView.apply(app, new FrameLayout(app));
        shown.findViewById(R.id.status_bar_play).performClick();
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void playFromTheEditorThenPauseAndStopFromTheNotification() throws Exception {
        // Gives every data source a duration of 30000 and no preparation delay, so the shadow
        // media player can prepare and play the song.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        File music = folder.newFolder("Music");
        AppDriver.makeSong(music, "one.mp3", "First Song", "Alpha", "Album A");
        Activity main = AppDriver.startMain(music).get();
        ((RecyclerView) main.findViewById(R.id.lv_media)).getChildAt(0).performClick();
        Activity editor = AppDriver.next(5000).get();
        AppDriver.waitFor(() -> ((EditText) editor.findViewById(R.id.edtSong)).length() > 0, 20000);
        // Drains services started while the editor opened, so the next poll after the play menu
        // returns the play intent itself.
        while (shadowOf(app).getNextStartedService() != null) { }

        editor.onOptionsItemSelected(new RoboMenuItem(R.id.action_play));
        Intent play = shadowOf(app).getNextStartedService();
        assertEquals(BackgroundSoundService.Companion.getPlayAction(), play.getAction());

        // The service is only created here, and each intent reaches it through deliver, which runs
        // startCommand.
        ServiceController<BackgroundSoundService> service = Robolectric.buildService(BackgroundSoundService.class).create();
        Notification playing = deliver(service, play);
        View shown = playing.contentView.apply(app, new FrameLayout(app));
        assertEquals("First Song", ((TextView) shown.findViewById(R.id.status_bar_track_name)).getText().toString());
        assertTrue(BackgroundSoundService.Companion.isPlaying());

        // While playing, the button must send PAUSE, and after the pause it must send the play
        // action again, so the button follows the playback state.
        Intent pause = pressPlayPause(playing);
        assertEquals("PAUSE", pause.getAction());
        Notification paused = deliver(service, pause);
        assertFalse(BackgroundSoundService.Companion.isPlaying());
        assertEquals(BackgroundSoundService.Companion.getPlayAction(), pressPlayPause(paused).getAction());

        // The stop action is sent directly rather than through deliver, since no new notification
        // is awaited, and the service must then stop itself.
        service.withIntent(new Intent(BackgroundSoundService.Companion.getStopAction())).startCommand(0, 2);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void theWatcherNotifiesOfAChangedCollectionOnlyWhilePushIsOn() throws Exception {
        // An empty folder is enough, since only the change signal and not the collection's content
        // is under test.
        AppDriver.serveMedia(folder.newFolder("Music"));
        // The user has left the main screen: the watcher stays quiet while it is open.
        Robolectric.buildActivity(kr.co.pridera.tageditor.ui.main.MainActivity.class).setup().destroy();
        Robolectric.buildService(ContentObserverService.class).create();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // With push off, a change must post nothing, so the shadow notification manager stays at
        // zero entries.
        PrefsUtil.Companion.putBooleanPref("push", false);
        app.getContentResolver().notifyChange(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null);
        // The observer's callback has to run before the notifications are counted.
        AppDriver.idle();
        assertEquals(0, shadowOf(notifications).size());

        PrefsUtil.Companion.putBooleanPref("push", true);
        app.getContentResolver().notifyChange(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null);
        AppDriver.idle();
        // The watcher's notification is looked up by its id, 101, and its text must be the
        // observer_message string.
        Notification posted = shadowOf(notifications).getNotification(101);
        assertNotNull(posted);
        assertEquals(app.getString(R.string.observer_message), shadowOf(posted).getContentText());
        // From Android 8 on, a notification without an existing channel is not shown.
        assertNotNull(notifications.getNotificationChannel(posted.getChannelId()));
    }
}
