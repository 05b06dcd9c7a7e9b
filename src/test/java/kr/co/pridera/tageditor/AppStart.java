/*
 * Runs the app once under Robolectric, the way a user starts it, and reports what the main screen
 * shows. It serves the media folder through AppDriver, launches with the chosen permission answer
 * and waits for the next activity started. It then prints the screen class, toolbar title, tab
 * titles and visible rows, and draws the window into a PNG. NATIVE graphics mode makes drawing
 * produce real pixels, and the qualifiers fix the screen at 360x640 dp, which at xhdpi is 720x1280
 * pixels.
 */
package kr.co.pridera.tageditor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start command (see the README), not part of the test suite: runs the app in
 * Robolectric over the audio files of -Dtageditor.media.dir, with storage permission granted (or
 * denied with -Dtageditor.permission=deny), prints what the main screen shows and writes a
 * screenshot of it to -Dtageditor.screenshot (target/main-screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        // The folder defaults to "music", relative to the working directory.
        AppDriver.serveMedia(new File(System.getProperty("tageditor.media.dir", "music")));
        // Any value other than "deny", including none, grants the permission.
        boolean grant = !"deny".equals(System.getProperty("tageditor.permission"));
        ActivityController<Activity> splash = AppDriver.launch(grant);
        // Waits up to 30 seconds; null means the app started no further activity in that time.
        ActivityController<Activity> main = AppDriver.next(30000);
        if (main == null) {
            System.out.println("The app closed without reaching the main screen (splash finishing: "
                    + splash.get().isFinishing() + ")");
            return;
        }
        Activity activity = main.get();
        RecyclerView songs = activity.findViewById(R.id.lv_media);
        // Only the adapter is awaited, not rows, so zero rows may be printed.
        AppDriver.waitFor(() -> songs.getAdapter() != null, 30000);
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        System.out.println("Toolbar: " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        ViewPager pager = activity.findViewById(R.id.pager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            System.out.println("Tab " + i + ": " + pager.getAdapter().getPageTitle(i));
        }
        // Only rows laid out as children are printed, which in a long list means just those on
        // screen.
        for (int i = 0; songs.getAdapter() != null && i < songs.getChildCount(); i++) {
            View row = songs.getChildAt(i);
            System.out.println("Row " + i + ": " + ((TextView) row.findViewById(R.id.titleText)).getText()
                    + " | " + ((TextView) row.findViewById(R.id.detailText)).getText());
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File shot = new File(System.getProperty("tageditor.screenshot", "target/main-screen.png"));
        // try-with-resources closes the file even if compression throws.
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + shot.getAbsolutePath());
    }
}
