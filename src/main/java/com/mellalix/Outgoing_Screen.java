/*
 * Full-screen display for an outgoing call. It shows the dialed number from the "number" extra and
 * the contact name or "Unknown", may load a Facebook interstitial, and hands the mute, dialer,
 * contacts and speaker buttons to their listener classes. From onCreate until onDestroy it
 * receives call-state changes through CallStateListener. endCall hangs up through the internal
 * telephony interface by reflection and schedules FinishTask one second later.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.Timer;

public class Outgoing_Screen extends Activity {
    TextView nameText;
    TextView numberText;
    TextView durationText;
    ImageView speakerButton;
    ImageView muteButton;
    ImageView contactButton;
    ImageView dialerButton;
    ImageView facetimeButton;
    ImageView addCallButton;
    ImageView declineButton;

    Handler handler = new Handler();


    /**
     * Millisecond counters that start at zero; nothing in this class changes them, so any update
     * comes from the helper classes given this activity.
     */
    long startedAt = 0l;
    long sinceStartMillis = 0l;
    long pausedMillis = 0l;
    long elapsedMillis = 0l;
    String number = "";
    RelativeLayout rootLayout;
    /**
     * Built together with the instance, before onCreate has run, and holding this activity.
     */
    Runnable timer = new CallTimerTask(this);
    com.facebook.ads.InterstitialAd interstitialAd;
    com.telephony.service.internal.ITelephony telephonyService;
    TelephonyManager telephonyManager;
    CallStateListener phoneListener;

    /**
     * Returns the display name of the first contact that PhoneLookup matches to the number. It
     * returns null when the provider gives no cursor or no row, and closes the cursor before
     * returning.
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
     * Creates a Facebook interstitial and starts loading it; its events go to
     * OutgoingInterstitialListener.
     */
    private void initAds() {
        interstitialAd = new com.facebook.ads.InterstitialAd(Outgoing_Screen.this, AppPrefs.facebookInterstitialId);
        interstitialAd.setAdListener(new OutgoingInterstitialListener(Outgoing_Screen.this));
        interstitialAd.loadAd();
    }

    /**
     * Reflection chain: a ServiceManager object is obtained through
     * ServiceManagerNative.asInterface and a local Binder. It yields the "phone" binder, which the
     * first public nested class of ITelephony wraps so that endCall can be invoked on it.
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
            // Creates a new Timer thread on each call; FinishTask runs on it one second
            // later, off the main thread.
            new Timer().schedule(new FinishTask(this), 1000);
        } catch (Exception e) {
            // If any reflective step fails, the trace is printed and FinishTask is never
            // scheduled, so the screen stays open.
            e.printStackTrace();
        }
    }

    /**
     * super is not called, so Back does nothing here and the screen stays until it is finished by
     * other code.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.outgoing_screen);
        nameText = (TextView) findViewById(R.id.txtoutgoingname);
        numberText = (TextView) findViewById(R.id.txtoutgoingno);
        durationText = (TextView) findViewById(R.id.txtoutgoingduration);
        declineButton = (ImageView) findViewById(R.id.answered_call_btn_decline);
        speakerButton = (ImageView) findViewById(R.id.imgspeaker);
        muteButton = (ImageView) findViewById(R.id.imgmute);
        dialerButton = (ImageView) findViewById(R.id.imgdialer);
        contactButton = (ImageView) findViewById(R.id.imgcontact);
        facetimeButton = (ImageView) findViewById(R.id.imgfacetime);
        addCallButton = (ImageView) findViewById(R.id.imgaddcall);
        nameText.setSelected(true);
        // Phone Listener Declaration
        phoneListener = new CallStateListener(Outgoing_Screen.this);
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        number = getIntent().getStringExtra("number");
        numberText.setText(number);
        // When AppPrefs allows an ad, loading starts and the stored "Ad" counter is raised by one:
        // a stored 3 becomes 4, and a missing value becomes 1.
        if (AppPrefs.shouldShowAd(getApplicationContext())) {
            initAds();
            int index = AppPrefs.getInt(getApplicationContext(), "Ad", 0);
            index = index + 1;
            AppPrefs.setInt(getApplicationContext(), "Ad", index);
        }
        // The lookup runs again when a name exists. A null result is shown as "Unknown".
        if (getContactName(getApplicationContext(), number) == null) {
            nameText.setText("Unknown");
        } else {
            nameText.setText(getContactName(getApplicationContext(), number));
        }
        // Each handler is its own class constructed with this activity, which is how it reaches
        // the screen's fields.
        muteButton.setOnClickListener(new MuteClickListener(Outgoing_Screen.this));
        dialerButton.setOnClickListener(new EndCallClickListener(Outgoing_Screen.this));
        contactButton.setOnClickListener(new ContactsClickListener(Outgoing_Screen.this));
        speakerButton.setOnClickListener(new SpeakerClickListener(Outgoing_Screen.this));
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
