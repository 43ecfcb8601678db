/*
 * Full-screen display for a ringing call. It shows the caller's number and the contact name or
 * "Unknown", and when the intent carries "CallType" it opens on the in-call controls instead of
 * the accept panel. From onCreate until onDestroy it receives call-state changes through
 * IncomingCallStateListener. Its fields are package-private, so the listener and runnable classes
 * built with this activity can reach them. endCall hangs up through the platform's internal
 * telephony interface by reflection, then schedules DismissScreenTask.
 */
package com.mellalix;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.ContactsContract;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.Timer;

public class Incoming_Screen extends Activity {
    TextView nameText, numberText, durationText, messageText, msgText1, msgText2, msgText3;
    ImageView acceptButton, declineButton, muteButton, speakerButton, contactButton, dialerButton, facetimeButton, addCallButton, answeredDeclineButton, messageIcon;
    LinearLayout inCallLayout, msgLayout1, msgLayout2, msgLayout3;
    FrameLayout acceptLayout, messagePanel;
    TextView cancelText;
    Handler handler = new Handler();

    Context context = getBaseContext();

    /**
     * Millisecond counters that start at zero; nothing in this class changes them, so any update
     * comes from the helper classes given this activity.
     */
    long startedAt = 0l;
    long sinceStartMillis = 0l;
    long pausedMillis = 0l;
    long elapsedMillis = 0l;
    String number = "";
    /**
     * Holds "1" while the reply panel counts as open and "0" otherwise; onBackPressed reads it and
     * resets it to "0".
     */
    String replyPanelOpen = "0";
    Runnable timer = new CallTimerRunnable(this);
    com.facebook.ads.InterstitialAd interstitialAd;
    com.telephony.service.internal.ITelephony telephonyService;
    TelephonyManager telephonyManager;
    IncomingCallStateListener phoneListener;

    /**
     * Looks the number up through PhoneLookup's filter URI and returns the display name of the
     * first matching row. It returns null when the provider gives no cursor or no row, and closes
     * the cursor before returning.
     */
    public static String getContactName(Context context, String phoneNumber) {
        ContentResolver cr = context.getContentResolver();
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
        Cursor cursor = cr.query(uri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
        if (cursor == null) {
            return null;
        }
        String contactName = null;
        if (cursor.moveToFirst()) {
            contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return contactName;
    }

    /**
     * Creates a Facebook interstitial with the id held in AppPrefs and starts loading it; its
     * events go to IncomingAdListener.
     */
    private void initAds() {
        interstitialAd = new com.facebook.ads.InterstitialAd(Incoming_Screen.this, AppPrefs.facebookInterstitialId);
        interstitialAd.setAdListener(new IncomingAdListener(Incoming_Screen.this));
        interstitialAd.loadAd();
    }

    /**
     * Reaches the phone service by reflection. ServiceManagerNative.asInterface is given a new
     * local Binder to get a ServiceManager object, and its getService("phone") returns the
     * telephony binder. The first public nested class of ITelephony then turns that binder into an
     * interface, and endCall is invoked on it.
     */
    public void endCall() {
        try {
            String serviceManagerName = "android.os.ServiceManager";
            String serviceManagerNativeName = "android.os.ServiceManagerNative";
            String telephonyName = "com.android.internal.telephony.ITelephony";
            Class<?> telephonyClass;
            Class<?> telephonyStubClass;
            Class<?> serviceManagerClass;
            Class<?> serviceManagerNativeClass;
            Method telephonyEndCall;
            Object telephonyObject;
            Object serviceManagerObject;
            telephonyClass = Class.forName(telephonyName);
            telephonyStubClass = telephonyClass.getClasses()[0];
            serviceManagerClass = Class.forName(serviceManagerName);
            serviceManagerNativeClass = Class.forName(serviceManagerNativeName);
            Method getService =
                    serviceManagerClass.getMethod("getService", String.class);
            Method tempInterfaceMethod = serviceManagerNativeClass.getMethod("asInterface", IBinder.class);
            Binder tmpBinder = new Binder();
            tmpBinder.attachInterface(null, "fake");
            serviceManagerObject = tempInterfaceMethod.invoke(null, tmpBinder);
            IBinder retbinder = (IBinder) getService.invoke(serviceManagerObject, "phone");
            Method serviceMethod = telephonyStubClass.getMethod("asInterface", IBinder.class);
            telephonyObject = serviceMethod.invoke(null, retbinder);
            telephonyEndCall = telephonyClass.getMethod("endCall");
            telephonyEndCall.invoke(telephonyObject);
            // Creates a new Timer thread on each call; DismissScreenTask runs on it one second
            // later, off the main thread.
            new Timer().schedule(new DismissScreenTask(this), 1000);
        } catch (Exception e) {
            // Any failure along the reflective path, such as a missing class or method, lands
            // here. The trace is printed and DismissScreenTask is not scheduled, so the screen
            // stays open.
            e.printStackTrace();
        }
    }

    /**
     * Back only hides the reply panel. super is never called, so the press is always consumed and
     * the screen stays, whether or not the panel was open.
     */
    @Override
    public void onBackPressed() {
        if (replyPanelOpen.equalsIgnoreCase("1")) {
            messagePanel.setVisibility(View.GONE);
            replyPanelOpen = "0";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.incoming_screen);

        nameText = (TextView) findViewById(R.id.txtincomingname);
        numberText = (TextView) findViewById(R.id.txtincomingno);
        durationText = (TextView) findViewById(R.id.txtincomingduration);
        messageText = (TextView) findViewById(R.id.txtmessage);
        msgText1 = (TextView) findViewById(R.id.txtmsg1);
        msgText2 = (TextView) findViewById(R.id.txtmsg2);
        msgText3 = (TextView) findViewById(R.id.txtmsg3);
        declineButton = (ImageView) findViewById(R.id.incalldecline);
        acceptButton = (ImageView) findViewById(R.id.incallaccept);
        answeredDeclineButton = (ImageView) findViewById(R.id.answered_call_btn_decline);
        inCallLayout = (LinearLayout) findViewById(R.id.inrlout);
        acceptLayout = (FrameLayout) findViewById(R.id.incoming_lout_accept);
        messagePanel = (FrameLayout) findViewById(R.id.lout_message);
        cancelText = (TextView) findViewById(R.id.lout_cancel);
        msgLayout1 = (LinearLayout) findViewById(R.id.lymsg1);
        msgLayout2 = (LinearLayout) findViewById(R.id.lymsg2);
        msgLayout3 = (LinearLayout) findViewById(R.id.lymsg3);
        speakerButton = (ImageView) findViewById(R.id.imgspeaker);
        muteButton = (ImageView) findViewById(R.id.imgmute);
        dialerButton = (ImageView) findViewById(R.id.imgdialer);
        facetimeButton = (ImageView) findViewById(R.id.imgfacetime);
        addCallButton = (ImageView) findViewById(R.id.imgaddcall);
        contactButton = (ImageView) findViewById(R.id.imgcontact);
        messageIcon = (ImageView) findViewById(R.id.message_icon);
        nameText.setSelected(true);
        // Phone Listener Declaration
        phoneListener = new IncomingCallStateListener(Incoming_Screen.this);
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // From here on, call-state changes from the telephony service are delivered to
        // IncomingCallStateListener.
        telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        // When AppPrefs allows an ad, loading starts and the stored "Ad" counter is raised by one:
        // a stored 3 becomes 4, and a missing value becomes 1.
        if (AppPrefs.shouldShowAd(getApplicationContext())) {
            initAds();
            int index = AppPrefs.getInt(getApplicationContext(), "Ad", 0);
            index = index + 1;
            AppPrefs.setInt(getApplicationContext(), "Ad", index);
        }
        // Only the presence of "CallType" is checked, not its value.
        if (getIntent().hasExtra("CallType")) {
            acceptLayout.setVisibility(View.GONE);
            inCallLayout.setVisibility(View.VISIBLE);
        }
        number = getIntent().getStringExtra("number");
        numberText.setText(number);
        // The lookup runs again when a name exists. A null result is shown as "Unknown".
        if (getContactName(getApplicationContext(), number) == null) {
            nameText.setText("Unknown");
        } else {
            nameText.setText(getContactName(getApplicationContext(), number));
        }
        messageIcon.setOnClickListener(new ReplyPanelListener(Incoming_Screen.this));
        muteButton.setOnClickListener(new MicMuteListener(Incoming_Screen.this));
        dialerButton.setOnClickListener(new EndCallListener(Incoming_Screen.this));
        contactButton.setOnClickListener(new OpenContactListener(Incoming_Screen.this));
        speakerButton.setOnClickListener(new SpeakerToggleListener(Incoming_Screen.this));

    }

    /**
     * However the screen closes, its call-state listener stops here, so the telephony service
     * no longer holds the screen or calls it once it is gone.
     */
    @Override
    protected void onDestroy() {
        telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        super.onDestroy();
    }
}
