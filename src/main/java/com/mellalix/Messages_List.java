/*
 * Shows four stored quick-reply texts, read from the AppPrefs keys "Msg1" to "Msg4", together with
 * a Facebook banner and an AdMob interstitial. Tapping a row goes to one of four SelectMessage
 * listener classes. showEditDialog opens an input dialog whose result goes to MessageEditCallback,
 * and onActivityResult rereads a single text from AppPrefs.
 */
package com.mellalix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Messages_List extends Activity {

    LinearLayout optionRow1, optionRow2, optionRow3, optionRow4;
    ImageView editIcon1, editIcon2, editIcon3, editIcon4;
    TextView messageText1, messageText2, messageText3, messageText4;

    com.google.android.gms.ads.InterstitialAd interstitial;
    com.google.android.gms.ads.AdRequest adRequest;
    private com.facebook.ads.AdView bannerAd;
    /**
     * Names the row, "1" to "4", that onActivityResult refreshes. It is compared with ==, so it
     * matches only when it holds the same String instance. Literals are interned in Java, so
     * assigning the literal "1" matches the literal "1" there.
     */
    String selectedOption;

    /**
     * Opens an input dialog prefilled with the current text; no is handed to MessageEditCallback
     * along with the entry.
     */
    final void showEditDialog(String message, final String no) {
        new com.afollestad.materialdialogs.MaterialDialog.Builder(Messages_List.this).title("Change Message Text").positiveText("Change").negativeText("Cancel").input(message, message, new MessageEditCallback(Messages_List.this, no)).show();

    }

    /**
     * Shows the interstitial only once it has loaded; a call made before that does nothing.
     */
    final void showInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    /**
     * Adds a 320x50 Facebook banner to the adView container and loads it; its events go to
     * EmptyAdListener.
     */
    private void initBannerAd() {
        RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.adView);
        bannerAd = new com.facebook.ads.AdView(this, AppPrefs.facebookBannerId, com.facebook.ads.AdSize.BANNER_320_50);
        adContainer.addView(bannerAd);

        bannerAd.setAdListener(new EmptyAdListener(Messages_List.this));
        bannerAd.loadAd();
    }

    public void initInterstitialAd() {
        interstitial = new com.google.android.gms.ads.InterstitialAd(this);
        interstitial.setAdUnitId(AppPrefs.adMobInterstitialId);
        // Create Ad Request.
        adRequest = new com.google.android.gms.ads.AdRequest.Builder()
                .build();
        // Begin loading your interstitial.
        interstitial.loadAd(adRequest);

        interstitial.setAdListener(new InterstitialListener(Messages_List.this));
    }

    /**
     * Only result code 2 causes a refresh, and then only the row named by selectedOption is
     * reread. Any other result code, or any other selectedOption value, leaves all four texts
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2) {
            if (selectedOption == "1") {
                messageText1.setText(AppPrefs.getString(getApplicationContext(), "Msg1", ""));
            } else if (selectedOption == "2") {
                messageText2.setText(AppPrefs.getString(getApplicationContext(), "Msg2", ""));
            } else if (selectedOption == "3") {
                messageText3.setText(AppPrefs.getString(getApplicationContext(), "Msg3", ""));
            } else if (selectedOption == "4") {
                messageText4.setText(AppPrefs.getString(getApplicationContext(), "Msg4", ""));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.messages_list);
        optionRow1 = (LinearLayout) findViewById(R.id.ly1);
        optionRow2 = (LinearLayout) findViewById(R.id.ly2);
        optionRow3 = (LinearLayout) findViewById(R.id.ly3);
        optionRow4 = (LinearLayout) findViewById(R.id.ly4);
        editIcon1 = (ImageView) findViewById(R.id.imsg1);
        editIcon2 = (ImageView) findViewById(R.id.imsg2);
        editIcon3 = (ImageView) findViewById(R.id.imsg3);
        editIcon4 = (ImageView) findViewById(R.id.imsg4);
        messageText1 = (TextView) findViewById(R.id.msg1);
        messageText2 = (TextView) findViewById(R.id.msg2);
        messageText3 = (TextView) findViewById(R.id.msg3);
        messageText4 = (TextView) findViewById(R.id.msg4);
        // Both ads are set up here. showInterstitial reads interstitial without a null check, so
        // initInterstitialAd has to run before it.
        initBannerAd();
        initInterstitialAd();
        messageText1.setText(AppPrefs.getString(getApplicationContext(), "Msg1", ""));
        messageText2.setText(AppPrefs.getString(getApplicationContext(), "Msg2", ""));
        messageText3.setText(AppPrefs.getString(getApplicationContext(), "Msg3", ""));
        messageText4.setText(AppPrefs.getString(getApplicationContext(), "Msg4", ""));
        optionRow1.setOnClickListener(new SelectMessage1Listener(Messages_List.this));
        optionRow2.setOnClickListener(new SelectMessage2Listener(Messages_List.this));
        optionRow3.setOnClickListener(new SelectMessage3Listener(Messages_List.this));
        optionRow4.setOnClickListener(new SelectMessage4Listener(Messages_List.this));

    }
}
