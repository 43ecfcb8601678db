/*
 * Caches one ringtone row's name text and tick image; RingtoneAdapter stores it as the row view's
 * tag.
 */
package com.mellalix;

import android.widget.ImageView;
import android.widget.TextView;

public class RingtoneViewHolder {

	TextView nameView;
	ImageView tickView;
	final RingtoneAdapter adapter;

	public RingtoneViewHolder(RingtoneAdapter ringtoneAdapter) {
		this.adapter = ringtoneAdapter;
	}
}
