package com.mellalix;

/**
 * Entry for a contact data.
 *
 */
public class ContactInfo {

	final Contact owner;
	/**
	 * name and mobileNo are filled in by the caller. selected starts false.
	 */
	public ContactInfo(final Contact contact) {
		owner = contact;
		selected = false;
	}

	public String name;
	public String mobileNo;
	private boolean selected;
}
