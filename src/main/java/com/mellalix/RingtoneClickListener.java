package com.mellalix;

import android.view.View;
import android.widget.AdapterView;

class RingtoneClickListener implements AdapterView.OnItemClickListener {
    final Ringtones_List activity;

    RingtoneClickListener(Ringtones_List ringtones_List) {
        this.activity = ringtones_List;
    }

    public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long id) {
        // The asset name is fileName plus ".mp3". For example, fileName "abc" copies
        // "abc.mp3", so a matching asset must exist.
        this.activity.setRingtone(this.activity.adapter.getRingtone(pos).fileName + ".mp3", this.activity.adapter.getRingtone(pos).fileName);
        this.activity.adapter.selectRingtone(pos, false);
        // The position is saved and restored by onCreate on the next visit.
        AppPrefs.setInt(this.activity.getApplicationContext(), "SetRingtone", pos);
    }
}
