package com.mellalix;

/**
 * Entry for a ringtone data.
 *
 */
public class RingtoneEntry {

	final Ringtones_List activity;
	/**
	 * selected is not set here, so it starts false.
	 */
	public RingtoneEntry(Ringtones_List ringtones_List, String fileName, String displayName) {
		this.activity=ringtones_List;
		this.fileName = fileName;
		this.displayName = displayName;
	}

	/**
	 * The asset's name without ".mp3", copied into the activity's toneDir when the entry is used.
	 */
	public String fileName;   // File Name
	/**
	 * Shown in the list.
	 */
	public String displayName;// Ringtone Name
	public boolean selected;   //Is seleted
}
