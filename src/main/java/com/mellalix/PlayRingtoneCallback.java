package com.mellalix;

import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;

class PlayRingtoneCallback implements MaterialDialog.SingleButtonCallback {
    final String fileName;
    final Ringtones_List activity;

    PlayRingtoneCallback(Ringtones_List ringtones_List, String str) {
        this.activity = ringtones_List;
        this.fileName = str;
    }

    public void onClick(MaterialDialog dialog, DialogAction which) {
        // setRingtone sets toneDir before the dialog opens. fileName already carries ".mp3", so
        // "tone2.mp3" resolves to toneDir/tone2.mp3.
        String fPath = this.activity.toneDir + "/" + this.fileName;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri path = Uri.fromFile(new File(fPath));
        intent.setDataAndType(path, "audio/*");
        this.activity.startActivity(intent);
    }
}
