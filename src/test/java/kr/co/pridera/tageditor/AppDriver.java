package kr.co.pridera.tageditor;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.mediastore.MediaStoreProvider;

/**
 * Runs the app as a user starts it under Robolectric: the media provider stand-in over a folder,
 * the storage permission granted or denied, the launcher intent of the manifest, and each activity
 * the app starts after it.
 */
public final class AppDriver {
    private AppDriver() {
    }

    private static MediaStoreProvider media;
    private static final java.util.Set<String> scanned = new java.util.HashSet<>();

    /** Makes the media provider stand-in serve the audio files of the folder. */
    public static void serveMedia(File folder) {
        System.setProperty(MediaStoreProvider.MEDIA_DIR_PROPERTY, folder.getAbsolutePath());
        media = Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStoreProvider.AUTHORITY);
        scanned.clear();
        scanned.addAll(org.robolectric.shadows.ShadowMediaScannerConnection.getSavedPaths());
    }

    /** Starts the launcher activity; Dexter's permission screen answers as the user would. */
    public static ActivityController<Activity> launch(boolean grantStorage) {
        Application app = ApplicationProvider.getApplicationContext();
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (grantStorage) {
            shadowOf(app).grantPermissions(storage);
        } else {
            shadowOf(app).denyPermissions(storage);
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        launcher.setClassName(app, found.get(0).activityInfo.name);
        ActivityController<Activity> splash = (ActivityController) Robolectric.buildActivity(classOf(launcher), launcher).setup();
        Intent dexter = shadowOf(app).peekNextStartedActivity();
        if (dexter != null && dexter.getComponent().getClassName().equals("com.karumi.dexter.DexterActivity")) {
            shadowOf(app).getNextStartedActivity();
            ActivityController<Activity> permissionScreen = (ActivityController) Robolectric.buildActivity(classOf(dexter), dexter).setup();
            if (!grantStorage) {
                Activity activity = permissionScreen.get();
                String[] requested = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
                int[] results = new int[requested.length];
                java.util.Arrays.fill(results, -1);
                activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, requested, results);
                shadowOf(app).getNextStartedActivity();
            }
        }
        idle();
        return splash;
    }

    /** Starts the app over the folder with permission granted and returns its main screen, list loaded. */
    public static ActivityController<Activity> startMain(File folder) {
        serveMedia(folder);
        launch(true);
        ActivityController<Activity> main = next(30000);
        androidx.recyclerview.widget.RecyclerView songs = main.get().findViewById(R.id.lv_media);
        waitFor(() -> songs.getAdapter() != null && songs.getChildCount() > 0, 30000);
        return main;
    }

    /** Builds and shows the next activity that the app started, or null when it started none. */
    public static ActivityController<Activity> next(long timeoutMillis) {
        Application app = ApplicationProvider.getApplicationContext();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null, timeoutMillis);
        if (started[0] == null) {
            return null;
        }
        return (ActivityController) Robolectric.buildActivity(classOf(started[0]), started[0]).setup();
    }

    /** Runs the main looper until the condition holds (background work included) or time is up. */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Runs the main looper, and hands the files the app asked the media scanner for to the provider. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        for (String path : org.robolectric.shadows.ShadowMediaScannerConnection.getSavedPaths()) {
            if (scanned.add(path) && media != null) {
                media.scan(path);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    /** Opens the main screen's drawer and taps the item showing the text, as a user does. */
    public static void tapDrawerItem(Activity main, String text) {
        ((androidx.drawerlayout.widget.DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(android.view.Gravity.START);
        idle();
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        main.findViewById(R.id.nav_view).findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        android.view.View item = found.get(0);
        while (!item.hasOnClickListeners()) {
            item = (android.view.View) item.getParent();
        }
        item.performClick();
        idle();
    }

    /** Taps a row of a list whose taps a gesture listener reads, with a finger's down and up. */
    public static void tapRow(androidx.recyclerview.widget.RecyclerView list, int index) {
        android.view.View cell = list.getChildAt(index);
        long now = android.os.SystemClock.uptimeMillis();
        float x = cell.getLeft() + 5;
        float y = cell.getTop() + 5;
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The texts of one view in each row of the list, once every row is laid out. */
    public static List<String> texts(androidx.recyclerview.widget.RecyclerView list, int viewId) {
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getItemCount(), 10000);
        List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((android.widget.TextView) list.getChildAt(i).findViewById(viewId)).getText().toString());
        }
        return texts;
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> classOf(Intent intent) {
        try {
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The colour at the middle of the image the view shows, or 0 while it shows no bitmap. */
    public static int centerOf(android.widget.ImageView view) {
        if (!(view.getDrawable() instanceof android.graphics.drawable.BitmapDrawable)) return 0;
        android.graphics.Bitmap shown = ((android.graphics.drawable.BitmapDrawable) view.getDrawable()).getBitmap();
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    /** Embeds the image into the song's tag as its front cover, in PNG. */
    public static void embedCover(File song, android.graphics.Bitmap image) throws Exception {
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        image.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        org.jaudiotagger.audio.AudioFile audio = org.jaudiotagger.audio.AudioFileIO.read(song);
        org.jaudiotagger.tag.images.Artwork artwork = org.jaudiotagger.tag.images.ArtworkFactory.getNew();
        artwork.setBinaryData(png.toByteArray());
        artwork.setMimeType("image/png");
        artwork.setPictureType(3);
        audio.getTag().setField(artwork);
        audio.commit();
    }

    /** Writes tagged audio files with sox and jaudiotagger, as test data and the start's example. */
    public static File makeSong(File folder, String name, String title, String artist, String album) throws Exception {
        File file = new File(folder, name);
        String ext = name.substring(name.lastIndexOf('.') + 1);
        String seconds = ext.equals("flac") ? "12" : ext.equals("ogg") ? "25" : "30";
        List<String> command = new java.util.ArrayList<>(List.of("sox", "-n", "-r", "44100", "-c", "2"));
        if (!ext.equals("flac")) {
            command.addAll(List.of("-C", ext.equals("mp3") ? "320" : "10"));
        }
        command.addAll(List.of(file.getPath(), "synth", seconds, "whitenoise", "vol", "0.3"));
        Process sox = new ProcessBuilder(command).inheritIO().start();
        if (sox.waitFor() != 0) {
            throw new IOException("sox failed for " + name);
        }
        org.jaudiotagger.audio.AudioFile audio = org.jaudiotagger.audio.AudioFileIO.read(file);
        org.jaudiotagger.tag.Tag tag = audio.getTagOrCreateAndSetDefault();
        tag.setField(org.jaudiotagger.tag.FieldKey.TITLE, title);
        tag.setField(org.jaudiotagger.tag.FieldKey.ARTIST, artist);
        if (!album.isEmpty()) {
            tag.setField(org.jaudiotagger.tag.FieldKey.ALBUM, album);
        }
        audio.commit();
        return file;
    }
}
