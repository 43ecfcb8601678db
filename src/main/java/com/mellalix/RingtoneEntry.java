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
	public RingtoneEntry(Ringtones_List ringtones_List, String displayName, String fileName) {
		this.activity=ringtones_List;
		this.displayName = displayName;
		this.fileName = fileName;
	}

	/**
	 * Shown in the list.
	 */
	public String displayName;// Ringtone Name
	/**
	 * Resolved against the activity's appDir when the entry is used.
	 */
	public String fileName;   // File Name
	public boolean selected;   //Is seleted
}
