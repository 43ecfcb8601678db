/*
 * Robolectric tests of the outgoing-call flow. A new-outgoing-call broadcast opens Outgoing_Screen
 * with the dialled number, but only after 700 ms on the main looper. The screen shows the callee's
 * name and the elapsed time. When the phone goes idle it resets the audio and finishes, and once
 * destroyed it no longer reacts to call-state changes. The helpers broadcast, pass and
 * assertToggles come from IncomingCallTest. Every test drives the shadows of one application
 * context and its telephony and audio services.
 */
package com.mellalix;

import static com.mellalix.IncomingCallTest.assertToggles;
import static com.mellalix.IncomingCallTest.broadcast;
import static com.mellalix.IncomingCallTest.pass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OutgoingCallTest {

    /**
     * The tests control the call state through shadowOf(telephony) and read the audio state back
     * from the same AudioManager.
     */
    private final Application context = RuntimeEnvironment.getApplication();
    private final TelephonyManager telephony = context.getSystemService(TelephonyManager.class);
    private final AudioManager audio = context.getSystemService(AudioManager.class);

    /** Dials the number, then returns the screen the receiver opens 700 ms later, if any. */
    private Intent dial(String number) {
        broadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number));
        // Nothing may start while the broadcast is handled, which proves the screen is opened
        // later. This call also uses up any intent that was already started.
        assertNull(shadowOf(context).getNextStartedActivity());
        // Running only the tasks due within 700 ms brings the delayed start due. The next read
        // then gives null when the receiver chose not to open a screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        return shadowOf(context).getNextStartedActivity();
    }

    private Outgoing_Screen screen(String number) {
        // The phone is put off hook before the activity is created, so the screen begins during an
        // active call.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK, null);
        // setup() takes the activity through create, start and resume. The number goes in the
        // "number" extra, which is the same key dial's intent carries.
        return Robolectric.buildActivity(Outgoing_Screen.class, new Intent().putExtra("number", number)).setup().get();
    }

    @Test
    public void dialingOpensTheScreen700msLater() {
        Intent screen = dial("5550001");
        assertEquals(Outgoing_Screen.class.getName(), screen.getComponent().getClassName());
        assertEquals("5550001", screen.getStringExtra("number"));
    }

    @Test
    public void noScreenForNahShortNumbersOrCodesWithAStar() {
        // A six-digit number opens nothing, while the seven-digit one in the test above does. A
        // code containing a star opens nothing even though it ends in seven digits.
        assertNull(dial("555000"));
        assertNull(dial("*#06#5550001"));
        // "Nah" is stored capitalised here, unlike the lowercase "nah" that Settings writes, and
        // the receiver is still expected to stay quiet.
        AppPrefs.setString(context, "outgoing", "Nah");
        assertNull(dial("5550001"));
    }

    @Test
    public void screenShowsTheCalleeCountsTheCallAndClosesWhenIdle() {
        ContactsProvider.install("Amy", "5550001");
        // Only 5550001 has a contact, so 5550002 falls back to "Unknown".
        assertEquals("Unknown", screen("5550002").nameText.getText().toString());
        Outgoing_Screen screen = screen("5550001");
        assertEquals("5550001", screen.numberText.getText().toString());
        assertEquals("Amy", screen.nameText.getText().toString());
        // 125 s is 2 min 5 s, which the screen shows as two-digit minutes and seconds, "02:05".
        pass(Duration.ofSeconds(125));
        assertEquals("02:05", screen.durationText.getText().toString());
        screen.declineButton.performClick();
        // The speaker is switched on only after the decline tap, so the assertion below can show
        // that the idle state itself turns it off.
        audio.setSpeakerphoneOn(true);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        // Runs the work the call-state change posted to the main looper, so the screen's reaction
        // has happened before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(audio.isSpeakerphoneOn());
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aClosedScreenNoLongerFollowsTheCallState() {
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK, null);
        ActivityController<Outgoing_Screen> controller = Robolectric.buildActivity(Outgoing_Screen.class, new Intent().putExtra("number", "5550001")).setup();
        controller.destroy();
        // Ringing with a different number after destroy must leave the old number shown.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550009");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5550001", controller.get().numberText.getText().toString());
    }

    @Test
    public void inCallButtonsWorkAsOnTheIncomingScreen() {
        Outgoing_Screen screen = screen("5550001");
        // Each button is checked against its audio getter and its on and off images, in the same
        // way as on the incoming screen.
        assertToggles(screen.muteButton, audio::isMicrophoneMute, R.drawable.muteon, R.drawable.muteoff);
        assertToggles(screen.speakerButton, audio::isSpeakerphoneOn, R.drawable.speskeron, R.drawable.speskeroff);
        screen.contactButton.performClick();
        assertEquals(Contact.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.dialerButton.performClick();
        // After one tap the dialer button can no longer be clicked.
        assertFalse(screen.dialerButton.isClickable());
    }
}
