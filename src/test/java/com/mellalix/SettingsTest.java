package com.mellalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** The launcher intent, from the manifest, opens Settings. */
    private Settings launch() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(Settings.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(Settings.class, launch).setup().get();
    }

    /** The colour at the middle of an image, which tells the placeholder art apart. */
    static int colour(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(24, 24);
    }

    static int colour(Context context, int drawable) {
        return ((BitmapDrawable) context.getResources().getDrawable(drawable, null)).getBitmap().getPixel(24, 24);
    }

    @Test
    public void opensWithTogglesAsStoredAndStoresDefaultReplies() {
        AppPrefs.setString(context, "incoming", "NaH");
        AppPrefs.setString(context, "Msg2", "edited");
        Settings settings = launch();
        assertNotEquals(colour(context, R.drawable.toggle_on), colour(context, R.drawable.toggle_off));
        assertEquals(colour(context, R.drawable.toggle_off), colour(settings.incomingToggle));
        assertEquals(colour(context, R.drawable.toggle_on), colour(settings.outgoingToggle));
        assertEquals("Sorry, I can't talk right now.", AppPrefs.getString(context, "Msg1", null));
        assertEquals("I'm on my way", AppPrefs.getString(context, "Msg2", null));
        assertEquals("Can I call you later", AppPrefs.getString(context, "Msg3", null));
        assertEquals("Custom...", AppPrefs.getString(context, "Msg4", null));
    }
}
