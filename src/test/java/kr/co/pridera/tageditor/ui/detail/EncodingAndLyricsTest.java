/*
 * Tests two editor tools on a single-song folder whose title is rewritten before the app starts.
 * openEditor stores the given title with jaudiotagger, opens the main screen, taps the only row
 * and waits until the song field is filled. One test stores a Korean title that has been
 * mis-decoded as Latin-1, picks the encoding dialog row whose preview shows the right text, and
 * expects the field to be repaired. The other checks the lyrics search dialog, the web-search
 * intent it sends, and that the clipboard ends up empty.
 */
package kr.co.pridera.tageditor.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import kr.co.pridera.tageditor.AppDriver;
import kr.co.pridera.tageditor.R;

@RunWith(RobolectricTestRunner.class)
public class EncodingAndLyricsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Activity openEditor(String garbledTitle) throws Exception {
        File music = folder.newFolder("Music");
        File song = AppDriver.makeSong(music, "one.mp3", "x", "Artist", "Album");
        AudioFile audio = AudioFileIO.read(song);
        audio.getTag().setField(FieldKey.TITLE, garbledTitle);
        // commit writes the changed title into the file, so the app sees it when it scans the
        // folder.
        audio.commit();
        Activity main = AppDriver.startMain(music).get();
        ((RecyclerView) main.findViewById(R.id.lv_media)).getChildAt(0).performClick();
        Activity editor = AppDriver.next(5000).get();
        AppDriver.waitFor(() -> ((EditText) editor.findViewById(R.id.edtSong)).length() > 0, 20000);
        return editor;
    }

    @Test
    public void choosingTheRightEncodingRepairsAGarbledTitle() throws Exception {
        // Encoding as EUC-KR and reading the bytes back as ISO-8859-1 turns each byte into one
        // Latin-1 character, so the two-character word becomes four unreadable characters until it
        // is decoded with the right charset.
        String garbled = new String("노래".getBytes("EUC-KR"), "ISO-8859-1");
        Activity editor = openEditor(garbled);
        assertEquals(garbled, ((EditText) editor.findViewById(R.id.edtSong)).getText().toString());

        editor.findViewById(R.id.btn_encoding).performClick();
        AppDriver.idle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView variants = DialogListExtKt.getRecyclerView(dialog);
        // The dialog list is measured and laid out by hand so that its rows exist as children; the
        // 4000-pixel height leaves room for many encoding rows.
        variants.measure(0, 0);
        variants.layout(0, 0, 1000, 4000);
        // If no row previews the right text, chosen stays −1, getChildAt gives null and the click
        // fails the test; if several rows match, the last one is used.
        int chosen = -1;
        for (int i = 0; i < variants.getChildCount(); i++) {
            if (((TextView) variants.getChildAt(i).findViewById(com.afollestad.materialdialogs.R.id.md_title)).getText().toString().contains("노래")) {
                chosen = i;
            }
        }
        variants.getChildAt(chosen).performClick();
        AppDriver.idle();

        assertEquals("노래", ((EditText) editor.findViewById(R.id.edtSong)).getText().toString());
    }

    @Test
    public void lyricsSearchSendsTheTypedQueryAndClearsTheClipboard() throws Exception {
        Activity editor = openEditor("Song");
        ClipboardManager clipboard = (ClipboardManager) editor.getSystemService(Context.CLIPBOARD_SERVICE);
        // A non-empty clip is set first, so the empty clip read at the end shows that the search
        // replaced it.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "old text"));
        String query = ((EditText) editor.findViewById(R.id.edtQuery)).getText().toString();

        editor.findViewById(R.id.imgv_websearch).performClick();
        AppDriver.idle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        EditText input = DialogInputExtKt.getInputField(dialog);
        // The dialog opens with the editor's query text already filled in, and that text is
        // expected to include the artist.
        assertEquals(query, input.getText().toString());
        assertTrue(query.contains("Artist"));
        input.setText("Artist Song live lyrics");
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();

        // The edited text, not the prefilled query, must reach the web-search intent as its QUERY
        // extra.
        Intent search = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_WEB_SEARCH, search.getAction());
        assertEquals("Artist Song live lyrics", search.getStringExtra(SearchManager.QUERY));
        // After the search, the primary clip is expected to hold an empty text.
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
