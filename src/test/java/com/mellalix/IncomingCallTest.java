/*
 * Tests the phone state receiver, Incoming_Screen and its listeners under Robolectric. broadcast
 * delivers manifest broadcasts. screen sets a call state and then builds the activity with the
 * caller's number extra. callState changes the state while the screen is running. pass moves the
 * clock for timers. Call states go to the shadow TelephonyManager and take effect only when the
 * main looper is idled. The application context and its telephony and audio managers are shared by
 * every test in an instance. assertToggles and pass are static so other tests can reuse them.
 */
package com.mellalix;

import static com.mellalix.SettingsTest.colour;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {

    static final String CALLER = "5550001";
    private final Application context = RuntimeEnvironment.getApplication();
    private final TelephonyManager telephony = context.getSystemService(TelephonyManager.class);
    private final AudioManager audio = context.getSystemService(AudioManager.class);

    /** Delivers a broadcast to the receivers the manifest registers. */
    static void broadcast(Intent intent) {
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // sendBroadcast only queues delivery on the main looper, and idling runs the receivers
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent ringing() {
        return new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra("incoming_number", CALLER);
    }

    /** Incoming_Screen as the receiver opens it, while the phone is in the given call state. */
    private Incoming_Screen screen(int state, Intent intent) {
        // The state is set before setup, so the screen's phone listener sees it as soon as it
        // starts listening. With RINGING this fills in the caller fields.
        shadowOf(telephony).setCallState(state, CALLER);
        return Robolectric.buildActivity(Incoming_Screen.class, intent.putExtra("number", CALLER)).setup().get();
    }

    private void callState(int state) {
        shadowOf(telephony).setCallState(state, CALLER);
        // Without idling, the new state would not reach the screen's listener before the next
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the given time pass, then runs what is due once: the duration's next tick. */
    static void pass(Duration time) {
        // e.g. after 65 seconds the duration timer has shown its latest tick, 01:05.
        ShadowSystemClock.advanceBy(time);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ringingBroadcastStartsTheServiceAndOpensTheScreen() {
        // With no "incoming" setting stored, a ringing broadcast is expected to start MyServices
        // and to open the screen, passing on the incoming_number extra as "number".
        broadcast(ringing());
        assertEquals(MyServices.class.getName(), shadowOf(context).getNextStartedService().getComponent().getClassName());
        Intent screen = shadowOf(context).getNextStartedActivity();
        assertEquals(Incoming_Screen.class.getName(), screen.getComponent().getClassName());
        assertEquals(CALLER, screen.getStringExtra("number"));
    }

    @Test
    public void nahKeepsTheScreenShutAndABroadcastWithoutExtrasDoesNothing() {
        // "NAH" stops the screen but not the service. Later, a broadcast with no state extra is
        // expected to start neither, even with the setting back to "yeah".
        AppPrefs.setString(context, "incoming", "NAH");
        broadcast(ringing());
        assertNotNull(shadowOf(context).getNextStartedService());
        assertNull(shadowOf(context).getNextStartedActivity());
        AppPrefs.setString(context, "incoming", "yeah");
        broadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        assertNull(shadowOf(context).getNextStartedService());
        assertNull(shadowOf(context).getNextStartedActivity());
    }

    @Test
    public void screenShowsTheCallerAndFollowsTheCallState() {
        // Amy is stored under CALLER, so the lookup shows her name instead of "Unknown".
        ContactsProvider.install("Amy", CALLER);
        Incoming_Screen screen = screen(TelephonyManager.CALL_STATE_RINGING, new Intent());
        assertEquals(CALLER, screen.numberText.getText().toString());
        assertEquals("Amy", screen.nameText.getText().toString());
        assertTrue(screen.acceptButton.hasOnClickListeners());
        assertTrue(screen.declineButton.hasOnClickListeners());
        callState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertEquals(View.GONE, screen.acceptLayout.getVisibility());
        assertEquals(View.VISIBLE, screen.inCallLayout.getVisibility());
        // Puts the audio in a call mode first, so the MODE_NORMAL check proves that the IDLE state
        // reset it.
        audio.setMode(AudioManager.MODE_IN_CALL);
        callState(TelephonyManager.CALL_STATE_IDLE);
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aClosedScreenNoLongerFollowsTheCallState() {
        // After destroy, a new ringing state with another number is expected to leave the old
        // number on screen, because the closed screen must no longer receive call states.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, CALLER);
        ActivityController<Incoming_Screen> controller = Robolectric.buildActivity(Incoming_Screen.class, new Intent().putExtra("number", CALLER)).setup();
        controller.destroy();
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550009");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CALLER, controller.get().numberText.getText().toString());
    }

    @Test
    public void unknownCallerAndCallTypeOpenInTheInCallLayout() {
        // No contacts are installed, so the name reads "Unknown". With the phone off hook and
        // CallType "in", the screen opens on the in-call layout.
        Incoming_Screen screen = screen(TelephonyManager.CALL_STATE_OFFHOOK, new Intent().putExtra("CallType", "in"));
        assertEquals("Unknown", screen.nameText.getText().toString());
        assertEquals(View.GONE, screen.acceptLayout.getVisibility());
        assertEquals(View.VISIBLE, screen.inCallLayout.getVisibility());
    }

    @Test
    public void acceptStartsTheDurationAndAnswersWithTheHeadsetKey() {
        Incoming_Screen screen = screen(TelephonyManager.CALL_STATE_RINGING, new Intent());
        screen.acceptButton.performClick();
        // 65 seconds shows as zero-padded minutes and seconds, 01:05.
        pass(Duration.ofSeconds(65));
        assertEquals("01:05", screen.durationText.getText().toString());
        List<KeyEvent> keys = new ArrayList<>();
        // Collects the media button broadcasts that accept sent. The expected pair is a key down
        // then a key up of the headset hook key, the key that answers a ringing call.
        for (Intent sent : shadowOf(context).getBroadcastIntents()) {
            if (Intent.ACTION_MEDIA_BUTTON.equals(sent.getAction())) {
                keys.add(sent.getParcelableExtra(Intent.EXTRA_KEY_EVENT));
            }
        }
        assertEquals(2, keys.size());
        assertEquals(KeyEvent.ACTION_DOWN, keys.get(0).getAction());
        assertEquals(KeyEvent.ACTION_UP, keys.get(1).getAction());
        assertEquals(KeyEvent.KEYCODE_HEADSETHOOK, keys.get(1).getKeyCode());
    }

    @Test
    public void declineAndHangUpEndTheCallAndIdleCloses() {
        Incoming_Screen screen = screen(TelephonyManager.CALL_STATE_RINGING, new Intent());
        // Neither decline nor the in-call hang-up button is expected to finish the screen itself;
        // only the IDLE state closes it.
        screen.declineButton.performClick();
        callState(TelephonyManager.CALL_STATE_OFFHOOK);
        screen.answeredDeclineButton.performClick();
        assertFalse(screen.isFinishing());
        callState(TelephonyManager.CALL_STATE_IDLE);
        assertTrue(screen.isFinishing());
    }

    /** Taps the button twice: the audio state and the button's icon follow each tap. */
    static void assertToggles(ImageView button, BooleanSupplier on, int onImage, int offImage) {
        // Both sides go through SettingsTest.colour, so the icon is compared with the given
        // drawable by that measure rather than by resource id.
        button.performClick();
        assertTrue(on.getAsBoolean());
        assertEquals(colour(button.getContext(), onImage), colour(button));
        button.performClick();
        assertFalse(on.getAsBoolean());
        assertEquals(colour(button.getContext(), offImage), colour(button));
    }

    @Test
    public void muteAndSpeakerToggleTheAudioAndTheirIcons() {
        Incoming_Screen screen = screen(TelephonyManager.CALL_STATE_OFFHOOK, new Intent());
        // The first tap must turn each state on, so mute and speaker both start off.
        assertToggles(screen.muteButton, audio::isMicrophoneMute, R.drawable.muteon, R.drawable.muteoff);
        assertToggles(screen.speakerButton, audio::isSpeakerphoneOn, R.drawable.speskeron, R.drawable.speskeroff);
    }

    @Test
    public void contactsOpensTheListAndTheDialerButtonTurnsItselfOff() {
        Incoming_Screen screen = screen(TelephonyManager.CALL_STATE_OFFHOOK, new Intent());
        screen.contactButton.performClick();
        assertEquals(Contact.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The dialer button is expected to stop taking clicks after its first tap.
        screen.dialerButton.performClick();
        assertFalse(screen.dialerButton.isClickable());
    }

    @Test
    public void quickReplyTextsTheCallerAndTheBackOrCancelHideThePanel() {
        // The replies are stored before the screen is built, so the panel shows them when it
        // opens.
        AppPrefs.setString(context, "Msg1", "one");
        AppPrefs.setString(context, "Msg2", "two");
        AppPrefs.setString(context, "Msg3", "three");
        Incoming_Screen screen = screen(TelephonyManager.CALL_STATE_RINGING, new Intent());
        screen.messageIcon.performClick();
        assertEquals(View.VISIBLE, screen.messagePanel.getVisibility());
        assertEquals("three", screen.msgText3.getText().toString());
        // Back is expected to hide the open reply panel rather than leave the screen.
        screen.onBackPressed();
        assertEquals(View.GONE, screen.messagePanel.getVisibility());
        screen.messageIcon.performClick();
        screen.cancelText.performClick();
        assertEquals(View.GONE, screen.messagePanel.getVisibility());
        screen.messageIcon.performClick();
        // The second reply row sends Msg2 by SMS to the number the screen was opened with.
        screen.msgLayout2.performClick();
        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals(CALLER, sms.getDestinationAddress());
        assertEquals("two", sms.getText());
    }
}
