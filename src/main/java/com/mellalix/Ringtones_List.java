/*
 * Lists bundled ringtones under banner and interstitial ads. onCreate builds the fixed list,
 * starts the ads, fills RingtoneAdapter and ticks the position saved under "SetRingtone". Tapping
 * a row leads to setRingtone, which copies the asset into a .CallerId folder on external storage.
 * It then opens a dialog whose buttons set the tone through RingtoneSetter or play the copy
 * through PlayRingtoneCallback.
 */
package com.mellalix;

import android.app.Activity;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class Ringtones_List extends Activity{
	
	/**
	 * Stays null until setRingtone runs, and PlayRingtoneCallback reads it.
	 */
	File toneDir;
	com.google.android.gms.ads.InterstitialAd interstitialAd;
	AdRequest adRequest;
	ArrayList ringtones;
	RingtoneAdapter adapter;
	private com.facebook.ads.AdView ad;

	private void copyStream(InputStream in, OutputStream out) throws IOException
    {
        // Copies in 1024-byte chunks until read returns -1, writing only the bytes read each time,
        // so a short last chunk is not padded.
        byte[] buffer = new byte[1024];
        int read;
        while((read = in.read(buffer)) != -1){
            out.write(buffer, 0, read);
        }
    }
 
 
    private void copyFile(String filename) {
        AssetManager assetManager = this.getAssets();
 
        InputStream in = null;
        OutputStream out = null;
        try {
            in = assetManager.open(filename);
            // FileOutputStream truncates, so an earlier copy with the same name is overwritten.
            out = new FileOutputStream(toneDir + "/" + filename);
            copyStream(in, out);
            in.close();
            out.flush();
            out.close();
        } catch(IOException e) {
            // A missing asset or an unwritable folder is only logged, and the dialog still opens
            // afterwards.
            Log.e("tag", "Failed to copy asset file: " + filename, e);
        } finally {
            // Closes what a failed copy left open; closing a closed stream again does nothing.
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch(IOException e) {}
        }
    }
 
	private void changeRingtone(final String fileName, final String ringName){
		 new com.afollestad.materialdialogs.MaterialDialog.Builder(Ringtones_List.this)
			.title("Change Ringtone")
			.positiveText("Set Ringtone")
			.onPositive(new RingtoneSetter(this, fileName))
			.negativeText("Play Rington")
			.onNegative(new PlayRingtoneCallback(this, fileName))
			.show();
	}
	
	/**
	 * Does nothing until the ad has loaded; interstitialAd must already be set by
	 * setupInterstitialAd.
	 */
	final void showInterstitial(){
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
	
	private void setupBannerAd() {
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.adView);
        ad = new com.facebook.ads.AdView(this, AppPrefs.facebookBannerId, com.facebook.ads.AdSize.BANNER_320_50);
        rl.addView(ad);
        ad.setAdListener(new RingtonesNativeAdListener(this));
        ad.loadAd();
    }
	
	/**
	 * List order fixes the positions that "SetRingtone" stores, so reordering changes which tone a
	 * saved index ticks; position 0 is "tone3".
	 */
	public void loadRingtones(){
		// Build the list of bundled ringtones
		ringtones = new ArrayList();
		
				
		RingtoneEntry tone1 = new RingtoneEntry(this, "tone3", "Mi (Default)");
		ringtones.add(tone1);
		
		RingtoneEntry tone2 = new RingtoneEntry(this, "tone2", "Freedom");
		ringtones.add(tone2);
		
		RingtoneEntry tone8 = new RingtoneEntry(this, "tone1", "Enthusiastic");
		ringtones.add(tone8);
		
		RingtoneEntry tone3 = new RingtoneEntry(this, "tone4", "Mi Mix");
		ringtones.add(tone3);
		
		RingtoneEntry tone4 = new RingtoneEntry(this, "tone5", "Childhood");
		ringtones.add(tone4);
		
		RingtoneEntry tone5 = new RingtoneEntry(this, "tone6", "Morning Breeze");
		ringtones.add(tone5);
		
		RingtoneEntry tone6 = new RingtoneEntry(this, "tone7", "Music Box");
		ringtones.add(tone6);
		
		RingtoneEntry tone7 = new RingtoneEntry(this, "tone8", "Orange");
		ringtones.add(tone7);
		
		

	}
	
	protected void setRingtone(String fileName, String ringName){
		//copy file and set ringtone
		
		boolean success = true;
		// mkdir creates only this one level. If it fails the copy is skipped, but changeRingtone
		// still runs.
		toneDir = new File(Environment.getExternalStorageDirectory() + "/.CallerId");
		if (!toneDir.exists()) 
		{
		    success = toneDir.mkdir();
		}
		if (success) 
		{
			copyFile(fileName);
		}

		changeRingtone(fileName, ringName);
              	
	}
	public void setupInterstitialAd(){
		interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
	    interstitialAd.setAdUnitId(AppPrefs.adMobInterstitialId);
	    adRequest = new AdRequest.Builder().build();
	    interstitialAd.loadAd(adRequest);
	    interstitialAd.setAdListener(new RingtonesAdListener(this));
	}
    
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ringtone);
		
		loadRingtones();
		setupBannerAd();
		setupInterstitialAd();
		ListView ringtoneList = (ListView) findViewById(R.id.listview);
		
		adapter = new RingtoneAdapter(getApplicationContext());
		
	
		ringtoneList.setAdapter(adapter);
		// The list is filled after setAdapter; setRingtones calls notifyDataSetChanged, so the
		// ListView redraws.
		adapter.setRingtones(ringtones);
		
		
		// With nothing saved, the default 0 ticks the first entry, tone3, and false clears all the
		// others.
		int whichFile = AppPrefs.getInt(getApplicationContext(), "SetRingtone", 0);
		adapter.selectRingtone(whichFile, false);
		
		ringtoneList.setOnItemClickListener(new RingtoneClickListener(this));

	}

	
}
