/*
 * Robolectric tests of Settings, opened through the manifest's launch intent. On start it reads
 * the "incoming" and "outgoing" switches into toggle images and stores default texts for Msg1 to
 * Msg4 where none is saved. Tapping a row either flips a switch or opens a list screen, the store
 * page or a share chooser. Back shows a rate dialog. Images are compared by the colour of one
 * pixel, so the test needs no access to drawable ids inside the views.
 */
package com.mellalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** The launcher intent, from the manifest, opens Settings. */
    private Settings launch() {
        // Finding Settings behind the package's launch intent proves it is the manifest's launcher
        // activity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(Settings.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(Settings.class, launch).setup().get();
    }

    /** The colour at the middle of an image, which tells the placeholder art apart. */
    static int colour(ImageView view) {
        // The cast fails unless the view holds a BitmapDrawable. getPixel throws if the bitmap is
        // smaller than 25 by 25.
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(24, 24);
    }

    static int colour(Context context, int drawable) {
        // The same sample taken from a resource, loaded with no theme.
        return ((BitmapDrawable) context.getResources().getDrawable(drawable, null)).getBitmap().getPixel(24, 24);
    }

    @Test
    public void opensWithTogglesAsStoredAndStoresDefaultRepliesWhereNoneIsSaved() {
        // The mixed-case "NaH" must read as off (checked below), while "outgoing" is unset and
        // must read as on. Msg2 is saved in advance so the test can check that defaults do not
        // overwrite it.
        AppPrefs.setString(context, "incoming", "NaH");
        AppPrefs.setString(context, "Msg2", "edited");
        Settings settings = launch();
        // If both images had the same colour at this point, the colour checks would prove nothing.
        assertNotEquals(colour(context, R.drawable.toggle_on), colour(context, R.drawable.toggle_off));
        assertEquals(colour(context, R.drawable.toggle_off), colour(settings.incomingToggle));
        assertEquals(colour(context, R.drawable.toggle_on), colour(settings.outgoingToggle));
        assertEquals("Sorry, I can't talk right now.", AppPrefs.getString(context, "Msg1", null));
        assertEquals("edited", AppPrefs.getString(context, "Msg2", null));
        assertEquals("Can I call you later", AppPrefs.getString(context, "Msg3", null));
        assertEquals("Custom...", AppPrefs.getString(context, "Msg4", null));
    }

    /** Taps the row twice: the stored switch goes to "nah", then "yeah", and the image follows. */
    private void assertFlips(Settings settings, int row, String key, ImageView toggle) {
        // The first tap is expected to turn the switch off, so the switch must start on. The unset
        // value or "yeah" does this.
        settings.findViewById(row).performClick();
        assertEquals("nah", AppPrefs.getString(context, key, ""));
        assertEquals(colour(context, R.drawable.toggle_off), colour(toggle));
        settings.findViewById(row).performClick();
        assertEquals("yeah", AppPrefs.getString(context, key, ""));
        assertEquals(colour(context, R.drawable.toggle_on), colour(toggle));
    }

    @Test
    public void rowsFlipTheirSwitchAndImage() {
        Settings settings = launch();
        assertFlips(settings, R.id.lyincoming, "incoming", settings.incomingToggle);
        // After assertFlips, "incoming" is "yeah". Setting it to "nah" lets the last check show
        // that the outgoing row leaves the incoming switch alone.
        AppPrefs.setString(context, "incoming", "nah");
        assertFlips(settings, R.id.lyoutgoing, "outgoing", settings.outgoingToggle);
        assertEquals("nah", AppPrefs.getString(context, "incoming", ""));
    }

    private Intent tap(Settings settings, int row) {
        settings.findViewById(row).performClick();
        // Taking the intent removes it, so each tap reads only the activity it started itself.
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void rowsOpenTheirScreensAndTheStore() {
        Settings settings = launch();
        assertEquals(Messages_List.class.getName(), tap(settings, R.id.lychangemsg).getComponent().getClassName());
        assertEquals(Ringtones_List.class.getName(), tap(settings, R.id.lychangering).getComponent().getClassName());
        Intent rate = tap(settings, R.id.lyrateus);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("market://details?id=com.mellalix"), rate.getData());
        Intent chooser = tap(settings, R.id.lyshare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Only the ending is checked, so the wording of the share text can change freely.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.mellalix"));
        Intent more = tap(settings, R.id.lymore);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(Uri.parse("market://search?q=pub:mellalix"), more.getData());
    }

    @Test
    public void backAsksToRateThenRatesOrExits() {
        Settings settings = launch();
        settings.onBackPressed();
        // Takes the dialog shown most recently. The cast expects the dialog to be a
        // MaterialDialog.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Rate this app", dialog.getTitleView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(Uri.parse("market://details?id=com.mellalix"), shadowOf(settings).getNextStartedActivity().getData());
        // Rating opens the store but keeps Settings open.
        assertFalse(settings.isFinishing());
        // A second back press shows the dialog again, and its negative button ends the activity.
        settings.onBackPressed();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        assertTrue(settings.isFinishing());
    }
}
