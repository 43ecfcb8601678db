/*
 * Tests the quick reply and ringtone screens under Robolectric. Messages_List shows replies stored
 * under AppPrefs keys and edits them through a MaterialDialog with a text input. Ringtones_List
 * lists eight tones and ticks the row whose index is stored under SetRingtone. Tapping a row
 * copies that tone onto external storage and opens a dialog. From the dialog the copy can be
 * registered with the media provider as the default ringtone or opened in an audio player.
 * MediaProvider stands in the media authority, so the test can see what was inserted and can
 * choose between success and failure.
 */
package com.mellalix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MessagesAndRingtonesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static MaterialDialog latestDialog() {
        // ShadowDialog keeps the most recently shown dialog. The cast holds because these screens
        // show MaterialDialogs.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void listShowsStoredReplies() {
        AppPrefs.setString(context, "Msg1", "one");
        AppPrefs.setString(context, "Msg3", "three");
        Messages_List list = Robolectric.setupActivity(Messages_List.class);
        assertEquals("one", text(list.findViewById(R.id.msg1)));
        // A reply that was never stored shows as empty text.
        assertEquals("", text(list.findViewById(R.id.msg2)));
        assertEquals("three", text(list.findViewById(R.id.msg3)));
        assertEquals("", text(list.findViewById(R.id.msg4)));
    }

    @Test
    public void tappingARowEditsThatReply() {
        AppPrefs.setString(context, "Msg2", "old");
        Messages_List list = Robolectric.setupActivity(Messages_List.class);
        list.findViewById(R.id.ly2).performClick();
        MaterialDialog dialog = latestDialog();
        assertEquals("Change Message Text", dialog.getTitleView().getText().toString());
        assertEquals("old", dialog.getInputEditText().getText().toString());
        dialog.getInputEditText().setText("new");
        // Negative drops the edit: the stored value and the row's text both stay "old".
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals("old", AppPrefs.getString(context, "Msg2", null));
        assertEquals("old", text(list.findViewById(R.id.msg2)));
        // A second tap opens a new dialog, so it is fetched again rather than reusing the
        // dismissed one.
        list.findViewById(R.id.ly2).performClick();
        latestDialog().getInputEditText().setText("new");
        latestDialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("new", AppPrefs.getString(context, "Msg2", null));
        assertEquals("new", text(list.findViewById(R.id.msg2)));
    }

    private static ListView tones(Ringtones_List screen) {
        ListView list = screen.findViewById(R.id.listview);
        // populateItems makes the shadow build the row views, so getChildAt can read them.
        shadowOf(list).populateItems();
        return list;
    }

    private static boolean ticked(ListView list, int row) {
        return list.getChildAt(row).findViewById(R.id.tickimage).getVisibility() == View.VISIBLE;
    }

    @Test
    public void listsTheEightTonesWithTheSavedOneTicked() {
        // With nothing stored, row 0, the default tone, is expected to be ticked and row 1 not.
        ListView list = tones(Robolectric.setupActivity(Ringtones_List.class));
        assertEquals(8, list.getChildCount());
        assertEquals("Mi (Default)", text(list.getChildAt(0).findViewById(R.id.ringname)));
        assertEquals("Orange", text(list.getChildAt(7).findViewById(R.id.ringname)));
        assertEquals(true, ticked(list, 0));
        assertEquals(false, ticked(list, 1));
        // A new activity is built after the write, so the tick comes from SetRingtone at setup: 5
        // moves the tick from row 0 to row 5.
        AppPrefs.setInt(context, "SetRingtone", 5);
        list = tones(Robolectric.setupActivity(Ringtones_List.class));
        assertEquals(false, ticked(list, 0));
        assertEquals(true, ticked(list, 5));
    }

    private File tapTone(Ringtones_List screen, int row) {
        ListView list = tones(screen);
        shadowOf(list).performItemClick(row);
        assertEquals("Change Ringtone", latestDialog().getTitleView().getText().toString());
        // The path is fixed to tone2.mp3 because every test here taps row 1, which copies the
        // tone2.mp3 asset.
        return new File(Environment.getExternalStorageDirectory(), ".CallerId/tone2.mp3");
    }

    @Test
    public void tappingAToneCopiesItTicksItAndSavesIt() throws Exception {
        Ringtones_List screen = Robolectric.setupActivity(Ringtones_List.class);
        File copy = tapTone(screen, 1);
        try (InputStream asset = context.getAssets().open("tone2.mp3")) {
            // Reads the asset into a buffer sized by available() and compares it byte for byte
            // with the copied file.
            byte[] expected = new byte[asset.available()];
            asset.read(expected);
            assertArrayEquals(expected, Files.readAllBytes(copy.toPath()));
        }
        ListView list = tones(screen);
        assertEquals(false, ticked(list, 0));
        assertEquals(true, ticked(list, 1));
        // SetRingtone is expected to hold the tapped row's index, 1.
        assertEquals(1, AppPrefs.getInt(context, "SetRingtone", 0));
    }

    /** The host's media provider: rows of existing files get ids, and every row is an audio file. */
    public static class MediaProvider extends ContentProvider {
        /**
         * The values from the last insert, kept for the test to check the path and the ringtone
         * flag.
         */
        ContentValues inserted;

        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            inserted = values;
            // Returns a URI with id 7 only if the file named in DATA exists. A missing file gives
            // null, and the screen is expected to report that as a failed change.
            return new File(values.getAsString(MediaStore.MediaColumns.DATA)).exists() ? ContentUris.withAppendedId(uri, 7) : null;
        }
        @Override public String getType(Uri uri) { return "audio/mpeg"; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void setRingtoneMakesTheCopyTheDefaultOrSaysItFailed() {
        // Registered under the media authority, so the screen's insert reaches this provider.
        MediaProvider media = Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        Ringtones_List screen = Robolectric.setupActivity(Ringtones_List.class);
        File copy = tapTone(screen, 1);
        latestDialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(copy.getAbsolutePath(), media.inserted.getAsString(MediaStore.MediaColumns.DATA));
        assertEquals(true, media.inserted.getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
        Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE);
        // The default ringtone URI is expected to end in the id 7 that insert returned.
        assertEquals(7, ContentUris.parseId(ringtone));
        assertEquals("Ringtone Change Successfully", ShadowToast.getTextOfLatestToast());
        // Deleting the copy before confirming makes insert return null. So the default stays the
        // URI from the first change, and the toast reports failure.
        tapTone(screen, 1).delete();
        latestDialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(ringtone, RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE));
        assertEquals("Ringtone Change Failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playOpensTheCopyInAnAudioPlayer() {
        Ringtones_List screen = Robolectric.setupActivity(Ringtones_List.class);
        File copy = tapTone(screen, 1);
        latestDialog().getActionButton(DialogAction.NEGATIVE).performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(Uri.fromFile(copy), play.getData());
        assertEquals("audio/*", play.getType());
    }
}
