package com.mellalix;

import android.content.ContentValues;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;

/**
 * Registers the file in the activity's toneDir with MediaStore as a ringtone only, then makes the
 * new row the default ringtone. The title is the file name as given, extension included.
 */
class RingtoneSetter implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {

	final Ringtones_List activity;
	final String fileName;

	RingtoneSetter(Ringtones_List ringtones_List, String fileName) {
		this.activity=ringtones_List;
		this.fileName=fileName;
	}

	@Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
		String rawpath = activity.toneDir+"/"+fileName;
		File mp3File = new File(rawpath);
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DATA, mp3File.getAbsolutePath());
		values.put(MediaStore.MediaColumns.TITLE, fileName);
		values.put(MediaStore.MediaColumns.SIZE, mp3File.length());
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
		values.put(MediaStore.Audio.Media.ARTIST, "artist");
		values.put(MediaStore.Audio.Media.DURATION, 230);
		values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
		values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
		values.put(MediaStore.Audio.Media.IS_ALARM, false);
		values.put(MediaStore.Audio.Media.IS_MUSIC, false);
		// The content URI is picked from the file path, so the file's storage volume decides which
		// MediaStore table gets the row.
		Uri uri = MediaStore.Audio.Media.getContentUriForPath(mp3File.getAbsolutePath());
		Uri newUri = this.activity.getApplicationContext().getContentResolver().insert(uri, values);
		// A failed insert gives no row, and the default ringtone then stays as it was.
		if (newUri != null) {
			RingtoneManager.setActualDefaultRingtoneUri(this.activity.getApplicationContext(), RingtoneManager.TYPE_RINGTONE, newUri);
		}
		// The dialog passed in is cancelled only after the default ringtone has been set or left.
		dialog.cancel();
		Toast.makeText(activity, newUri != null ? "Ringtone Change Successfully" : "Ringtone Change Failed", Toast.LENGTH_SHORT).show();
	}
}
